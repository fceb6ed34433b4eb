/*
 * Binds birthday list rows showing an employee's name, birthday and round avatar. The "next" view
 * and the avatar are both reported as child clicks. Avatars are loaded through the app-wide image
 * loader from the application component, with a default drawable as fallback.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;

import common.MyApplication;

public class BirthdayAdapter extends BaseQuickAdapter<Employee,BaseViewHolder> {

    /**
     * Set from the application component on each bind and used only inside that bind.
     */
    private ImageLoader imageLoader;

    public BirthdayAdapter(){
        super(R.layout.item_birthday);
    }
    @Override
    protected void convert(BaseViewHolder helper, Employee item) {
        bindBirthday(helper,item);
    }
    protected void bindBirthday(BaseViewHolder helper,Employee item){
        // The application context must be a MyApplication or the cast fails. The loader is looked
        // up again on every bind.
        MyApplication app = (MyApplication) mContext.getApplicationContext();
        imageLoader = app.getAppComponent().getImageLoader();

        EaseImageView face = helper.getView(R.id.face);
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.time,item.getBirthday());

        // 1：圆形头像
        face.setShapeType(1);

        // A null or empty face path skips loading and shows the default picture directly. A
        // non-empty path shows that same picture as a placeholder until the CDN image replaces it.
        if(item.getFace()!=null&&!item.getFace().equals("")){
            imageLoader.loadImage(app,
                    GlideImageConfig
                            .builder()
                            .placeholder(R.drawable.icon_default_photo)
                            .url("http://cdn.example/" + item.getFace())
                            .imagerView(face)
                            .build());
        }else{
            face.setImageResource(R.drawable.icon_default_photo);
        }
        helper.addOnClickListener(R.id.next);
        helper.addOnClickListener(R.id.face);
    }
}
