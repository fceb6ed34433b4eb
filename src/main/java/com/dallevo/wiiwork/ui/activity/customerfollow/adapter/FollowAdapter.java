/*
 * Binds each CustomerFollow into an item_follow row: text fields, a type label, support and
 * comment counts, and, when the follow has images or videos, a nested grid of media. bindItem
 * turns the comma-separated image and video names into PhotoInfo entries, images first and videos
 * after. setupPhotos installs a new ImageVideoShowAdapter for that grid, whose FollowClickListener
 * routes taps back to onChildClick. onChildClick opens VideoShowActivity for a video, or the photo
 * preview for an image. setupPhotos is also what sets wiiworkDir, and a grid tap can only arrive
 * after it has run.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow.adapter;

import android.content.Intent;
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
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.ui.activity.VideoShowActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoShowAdapter;
import com.dallevo.wiiwork.util.TextLinkifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<CustomerFollow, BaseViewHolder> {

    /**
     * Column count of the nested grid, passed both to its GridLayoutManager and to each
     * ImageVideoShowAdapter.
     */
    private int         spanCount  = 5;

    /**
     * Replaced on every bind that has media, so it only holds the grid adapter built most
     * recently.
     */
    ImageVideoShowAdapter listAdapter;
    /**
     * Never changed in the shown code, so onChildClick always hands wiiworkDir to the preview.
     */
    private boolean saveEnabled = true;
    /**
     * Null until the first setupPhotos call.
     */
    private File    wiiworkDir  = null;

    public FollowAdapter() {
        super(R.layout.item_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFollow item) {

        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, CustomerFollow customerFollow) {
        TextView textView = (TextView) holder.getView(R.id.content);
        textView.setText(TextLinkifier.linkify(customerFollow.getContent()));
        // Registers content and custom_name as child click targets, so the listener set on this
        // adapter with setOnItemChildClickListener receives taps on them.
        holder.addOnClickListener(R.id.content);
        holder.addOnClickListener(R.id.custom_name);
        holder.setText(R.id.custom_name, customerFollow.getCustomer());
        holder.setText(R.id.time, customerFollow.getCtime());
        // Type "1" shows 会话沟通; any other value shows 现场拜访.
        if (customerFollow.getType().equals("1")) {
            holder.setText(R.id.state, "会话沟通");
        } else holder.setText(R.id.state, "现场拜访");
        holder.setText(R.id.dianzan_numb, customerFollow.getSupport_num());
        holder.setText(R.id.pinglun_numb, customerFollow.getComment_num());
        // The grid shows when either the image string or the video string is non-null and
        // non-empty; otherwise it is hidden, so a recycled row does not keep a previous item's
        // media.
        if ((customerFollow.getImages() != null && !customerFollow.getImages().equals(""))|| (customerFollow.getVideos() != null && !customerFollow.getVideos().equals(""))) {
            RecyclerView images = (RecyclerView) holder.getView(R.id.images_RecyclerView);
            images.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            images.setItemAnimator(new DefaultItemAnimator());
            // Keeps the grid from scrolling on its own inside the outer list.
            images.setNestedScrollingEnabled(false);
            images.setVisibility(View.VISIBLE);
            List<PhotoInfo> photos = new ArrayList<>();
            if(!TextUtils.isEmpty(customerFollow.getImages())){
                // Example: "a.jpg,b.jpg" yields two image entries, each URL being the media host
                // prefix followed by the name.
                String[] strings = customerFollow.getImages().split(",");
                for (int j = 0; j < strings.length; j++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = "http://media.example/" + strings[j];
                    photoInfo.isVideo = false;
                    photoInfo.isLocal = false;
                    photos.add(photoInfo);
                }
            }
            // Videos are appended after all images; onChildClick relies on this order to map
            // positions into the image-only preview list.
            if(customerFollow.getVideos()!=null&&!customerFollow.getVideos().equals("")){
                String[] strings2 = customerFollow.getVideos().split(",");
                for (int j = 0; j < strings2.length; j++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.videourl = "http://media.example/" + strings2[j];
                    // the video's preview image shares its name, with jpg in place of mp4
                    photoInfo.urlonline = "http://media.example/" + strings2[j].replace("mp4", "jpg");
                    photoInfo.isVideo = true;
                    photos.add(photoInfo);
                }
            }
            // An adapter is installed only when parsing produced at least one entry.
            if(photos.size()>0){

                setupPhotos(images, photos);
            }

        } else {
            holder.getView(R.id.images_RecyclerView).setVisibility(View.GONE);
        }
    }


    private void setupPhotos(RecyclerView recyclerView, List<PhotoInfo> datas) {
        wiiworkDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        listAdapter = new ImageVideoShowAdapter(spanCount);
        // The listener keeps the same list the grid shows, so a click position can be looked up in
        // it.
        listAdapter.setOnItemChildClickListener(FollowClickListener.create(this,datas));
        listAdapter.setNewData(datas);
        recyclerView.setAdapter(listAdapter);
    }


    /**
     * Called by FollowClickListener; only taps on the R.id.image child do anything, and other ids
     * fall through the switch.
     */
    final void onChildClick(List datas, BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.image:
                if (((PhotoInfo) datas.get(position)).isVideo) {
                    Intent intent = new Intent(mContext, VideoShowActivity.class);
                    intent.putExtra("remotepath", ((PhotoInfo) datas.get(position)).videourl);
                    mContext.startActivity(intent);
                } else {
                    // Images come before videos in datas, so an image's position in datas equals
                    // its index in imgurls. Example: images a, b and video c give datas [a, b, c];
                    // tapping b (position 1) opens the preview of [a, b] at index 1.
                    ArrayList<String> imgurls = new ArrayList<>();
                    for (PhotoInfo photoInfo : (List<PhotoInfo>) datas) {
                        if (!photoInfo.isVideo) {
                            imgurls.add(photoInfo.url);
                        }
                    }
                    mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, saveEnabled ? wiiworkDir : null, imgurls, position));
                }
                break;
        }

    }
}
