/*
 * Binds employee entries into the same item layout that the department list uses. The label is the
 * name, or the account when the name is null. The avatar is either a remote image or a
 * one-character text badge when no avatar path exists. The image loader is taken from the
 * application component at construction, and convert passes each row to bindEmployee for
 * overriding.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;

import common.MyApplication;

public class EmployeeGridAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> {

    private ImageLoader imageLoader;

    public EmployeeGridAdapter() {
        super(R.layout.item_grid_style_2);
        imageLoader = MyApplication.getInstance().getAppComponent().getImageLoader();
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Employee item) {
        bindEmployee(baseViewHolder, item);
    }


    protected void bindEmployee(BaseViewHolder baseViewHolder, Employee employee) {

        EaseImageView imageView = baseViewHolder.getView(R.id.iv_avatar);
        imageView.setShapeType(1);


        // Only null triggers the account fallback; an empty name produces an empty label.
        if (employee.getName() != null) {
            baseViewHolder.setText(R.id.tv_name, employee.getName());
        } else {
            baseViewHolder.setText(R.id.tv_name, employee.getAccount());
        }
        // An empty or null face path selects the badge. The badge is the first character of a
        // non-empty name, so "Bob" shows "B"; otherwise it shows a fixed placeholder character.
        if (TextUtils.isEmpty(employee.getFace())) {
            if (employee.getName() != null && !employee.getName().equals("")) {
                baseViewHolder.setText(R.id.icon, employee.getName().substring(0, 1));
            } else {
                baseViewHolder.setText(R.id.icon, "匿");
            }
            // Visibility of the badge and the image is set both ways on every bind because holders
            // are recycled between rows.
            baseViewHolder.setVisible(R.id.icon, true);
            baseViewHolder.setVisible(R.id.iv_avatar, false);
        } else {
            baseViewHolder.setVisible(R.id.icon, false);
            baseViewHolder.setVisible(R.id.iv_avatar, true);
            try {
                // The face path is appended to a fixed file-server prefix, with the logo as
                // placeholder. Exceptions from building or starting the load are printed and do
                // not stop the bind.
                imageLoader.loadImage(mContext, GlideImageConfig.builder().placeholder(R.drawable.logo).url("http://file.example/" + employee.getFace()).imagerView(imageView).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These three child clicks reach the host's OnItemChildClickListener with the view id and
        // the row position.
        baseViewHolder.addOnClickListener(R.id.button_avatar);
        baseViewHolder.addOnClickListener(R.id.icon);
        baseViewHolder.addOnClickListener(R.id.iv_avatar);
    }


}
