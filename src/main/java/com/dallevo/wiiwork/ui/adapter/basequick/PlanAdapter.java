/*
 * Renders plan posts for a feed. bindPlan fills the avatar, comment count, title, plan type name,
 * author line and first custom content. It then turns the comma-separated image names into
 * PhotoInfo entries. setupImageGrid gives every row's RecyclerView a fresh five-column
 * ImageVideoShowAdapter. Tapping an image opens BGAPhotoPreviewActivity over that row's photo
 * URLs, with the Wiiwork folder on external storage as the save directory.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanType;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<Plan, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only ever refers to the grid of the most recently bound row.
     */
    private ImageVideoShowAdapter photoAdapter;
    /**
     * Never changed after initialisation, so the preview is always given the save directory.
     */
    private boolean saveToLocal = true;
    private File wiiworkDir = null;

    public PlanAdapter() {
        super(R.layout.item_plan_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, Plan item) {
        bindPlan(helper, item);
    }

    /**
     * Uses the creator's face image when it is non-null and non-empty, prefixed with the
     * file-server base. Otherwise the avatar shows text taken from the plan's name.
     */
    protected void bindPlan(BaseViewHolder helper, Plan plan) {
        CustomFace face = helper.getView(R.id.face);
        if (plan.getCreater().getFace()!=null&&!plan.getCreater().getFace().equals(""))
            face.SetFace( "http://file.example/" + plan.getCreater().getFace());
        else
            face.SetFaceText(plan.getName());

        helper.setText(R.id.pinglun_numb, plan.getComment_count());
        helper.setText(R.id.Title, plan.getTitle());
        // Matches the numeric plan type against each PlanType id. With no match, type_name keeps
        // whatever text it had. A non-numeric type throws NumberFormatException.
        for (int i = 0; i < PlanType.values().length; i++) {
            if (PlanType.values()[i].getId() == Integer.parseInt(plan.getType()))
                helper.setText(R.id.type_name, PlanType.values()[i].getName());
        }
        helper.setText(R.id.Name, plan.getCreater().getName() + " " + plan.getTime());
        TextView contentView = helper.getView(R.id.content);
        // Only the first custom item's content is shown. An empty list shows
        // AppConstants.dataErrorHint instead.
        if (plan.getCustom().size() > 0) {
            contentView.setText(plan.getCustom().get(0).getContent());
        } else
            contentView.setText(AppConstants.dataErrorHint);


        List<PhotoInfo> images = new ArrayList<>();
        // Splitting "a.jpg,b.jpg" yields two remote, non-video photos. Java's split drops trailing
        // empties, so "a.jpg," yields one. Null or empty images yield an empty list.
        if (!TextUtils.isEmpty(plan.getImages())) {
            String[] split = plan.getImages().split(",");
            for (int i = 0; i < split.length; i++) {
                PhotoInfo photo = new PhotoInfo();
                photo.url = "http://file.example/" + split[i];
                photo.isVideo = false;
                photo.isLocal = false;
                images.add(photo);
            }
        }
        RecyclerView multiImagView = helper.getView(R.id.multiImagView);
        // The grid is hidden when there are no images, but it still gets an adapter below.
        if (images.size() > 0)
            multiImagView.setVisibility(View.VISIBLE);
        else
            multiImagView.setVisibility(View.GONE);

        // Five columns per grid row.
        multiImagView.setLayoutManager(new GridLayoutManager(mContext, 5));
        multiImagView.setItemAnimator(new DefaultItemAnimator());
        setupImageGrid(multiImagView, images);
    }

    /**
     * Builds a new photo adapter for this row. The click listener captures this row's photos list,
     * so each grid previews its own images.
     */
    private void setupImageGrid(RecyclerView multiImagView, List<PhotoInfo> photos) {
        // Rebuilt on each bind and read by the preview launch through the field.
        wiiworkDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        photoAdapter = new ImageVideoShowAdapter(5);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.image:
                        ArrayList<String> images = new ArrayList<>();
                        // Video entries are filtered out for the previewer. Every photo built in
                        // bindPlan is non-video, so the clicked position indexes this list
                        // directly.
                        for (PhotoInfo photo : photos) {
                            if (!photo.isVideo)
                                images.add(photo.url);
                        }
                        mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, saveToLocal ? PlanAdapter.this.wiiworkDir : null, images, position));
                        break;
                }
            }
        });
        photoAdapter.setNewData(photos);
        multiImagView.setAdapter(photoAdapter);
    }
}
