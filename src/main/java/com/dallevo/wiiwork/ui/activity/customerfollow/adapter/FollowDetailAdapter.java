/*
 * Binds each CustomerFollow into an item_follow_details row, which adds the author's face and name
 * to the fields of the plain list row. bindItem sets the text, the type label and the counts, then
 * builds PhotoInfo entries from the comma-separated image and video names, images first.
 * setupPhotos puts those entries into a new ImageVideoShowAdapter, whose FollowDetailClickListener
 * sends taps back to onChildClick. onChildClick opens VideoShowActivity for a video, or the photo
 * preview for an image. Because wiiworkDir is only set in setupPhotos, a grid tap always comes
 * after that assignment.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow.adapter;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.ui.activity.VideoShowActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoShowAdapter;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FollowDetailAdapter extends BaseQuickAdapter<CustomerFollow, BaseViewHolder> {

    /**
     * Column count shared by the GridLayoutManager and each ImageVideoShowAdapter.
     */
    private int          spanCount  = 5;

    /**
     * Overwritten on each bind that has media, so it only refers to the most recently built grid
     * adapter.
     */
    ImageVideoShowAdapter listAdapter;
    /**
     * Never changed in the shown code, so onChildClick always passes wiiworkDir to the preview.
     */
    private boolean      saveEnabled = true;
    private File         wiiworkDir  = null;

    public FollowDetailAdapter() {
        super(R.layout.item_follow_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFollow item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder,CustomerFollow customerFollow) {

        CustomFace face = (CustomFace) holder.getView(R.id.face);
        // With no face path, CustomFace is given the name to show as text; otherwise it gets the
        // face path with the media host prefix in front.
        if(TextUtils.isEmpty(customerFollow.getFace())){
            face.SetFaceText(customerFollow.getName());
        }else {
            face.SetFace("http://media.example/"+customerFollow.getFace());
        }
        // The name view is only written when the name is non-null and non-empty; otherwise its
        // current text is left as it is.
        if(customerFollow.getName()!=null&&!customerFollow.getName().equals("")){
            holder.setText(R.id.name,customerFollow.getName());
        }

        // Content is set as plain text here, without the TextLinkifier step the list row applies.
        holder.setText(R.id.content,customerFollow.getContent());
        holder.addOnClickListener(R.id.content);
        holder.addOnClickListener(R.id.custom_name);
        holder.setText(R.id.custom_name, customerFollow.getCustomer());
        holder.setText(R.id.time, customerFollow.getCtime());
        // Type "1" shows 会话沟通; every other value shows 现场拜访.
        if (customerFollow.getType().equals("1")) {
            holder.setText(R.id.state, "会话沟通");
        } else holder.setText(R.id.state, "现场拜访");
        holder.setText(R.id.dianzan_numb, customerFollow.getSupport_num());
        holder.setText(R.id.pinglun_numb, customerFollow.getComment_num());

        // The grid is made visible when either media string has content; otherwise it is hidden so
        // a recycled row shows nothing from an earlier item.
        if ((customerFollow.getImages() != null && !customerFollow.getImages().equals(""))|| (customerFollow.getVideos() != null && !customerFollow.getVideos().equals(""))) {
            RecyclerView images = (RecyclerView) holder.getView(R.id.images_RecyclerView);
            images.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            images.setItemAnimator(new DefaultItemAnimator());
            images.setVisibility(View.VISIBLE);
            List<PhotoInfo> photoInfos = new ArrayList<>();
            if(customerFollow.getImages()!=null&&!customerFollow.getImages().equals("")){
                // Example: "a.jpg,b.jpg" becomes two image entries whose URLs are the media host
                // prefix followed by each name.
                String[] strings = customerFollow.getImages().split(",");
                for (int j = 0; j < strings.length; j++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = "http://media.example/" + strings[j];
                    photoInfo.isVideo = false;
                    photoInfo.isLocal = false;
                    photoInfos.add(photoInfo);
                }
            }
            // Videos are added after every image, which keeps image positions in photoInfos equal
            // to their positions in the image-only preview list.
            if(customerFollow.getVideos()!=null&&!customerFollow.getVideos().equals("")){
                String[] strings2 = customerFollow.getVideos().split(",");
                for (int j = 0; j < strings2.length; j++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.videourl = "http://media.example/" + strings2[j];
                    // the video's preview image shares its name, with jpg in place of mp4
                    photoInfo.urlonline = "http://media.example/" + strings2[j].replace("mp4", "jpg");
                    photoInfo.isVideo = true;
                    photoInfos.add(photoInfo);
                }
            }
            // setupPhotos runs only when parsing produced at least one entry.
            if(photoInfos.size()>0){
                setupPhotos(images, photoInfos);
            }

        } else {
            holder.getView(R.id.images_RecyclerView).setVisibility(View.GONE);
        }

    }


    private void setupPhotos(RecyclerView recyclerView, List<PhotoInfo> datas) {
        wiiworkDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        listAdapter = new ImageVideoShowAdapter(spanCount);
        // Hands the listener the exact list shown in the grid, so the click position indexes it
        // directly.
        listAdapter.setOnItemChildClickListener(FollowDetailClickListener.create(this,datas));
        listAdapter.setNewData(datas);
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Invoked by FollowDetailClickListener; only R.id.image taps are handled.
     */
    final void onChildClick(List datas,BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.image:
                if (((PhotoInfo) datas.get(position)).isVideo) {
                    Intent intent = new Intent(mContext, VideoShowActivity.class);
                    intent.putExtra("remotepath", ((PhotoInfo) datas.get(position)).videourl);
                    mContext.startActivity(intent);
                } else {
                    // Example: images a, b and video c give datas [a, b, c]; tapping b at position
                    // 1 builds [a, b] and opens the preview at index 1, which is b because images
                    // precede videos.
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
