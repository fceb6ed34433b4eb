/*
 * Binds the approval history of an application as a multi-type list of check records and a footer
 * row. Each record shows the checker's avatar or initial, name, a state label, time, a message
 * and, when present, a grid of attached images. Each image grid gets its own ImageVideoAdapter.
 * Its child clicks come back through PhotoClickListener to onPhotoChildClick, which opens a
 * full-screen preview of that grid's photos. Item types are registered in the constructor because
 * the view type chooses each row's layout.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProcessCheckAdapter extends BaseMultiItemQuickAdapter<Apply.CheckRecord, BaseViewHolder> {

    /**
     * Refers to the grid adapter of the last record bound; each grid keeps its own adapter through
     * its RecyclerView.
     */
    ImageVideoAdapter photoAdapter;
    private File photoDir;// 预览大图时保存图片的目录
    private boolean saveToLocal = true;// 是否保存到本地
    private int spanCount = 4;// 图片列表的列数


    public ProcessCheckAdapter(List<Apply.CheckRecord> data) {
        super(data);
        // 2：审批记录，1：底部
        addItemType(2, R.layout.item_process_check);
        addItemType(1, R.layout.layout_process_foot);
    }

    @Override
    protected void convert(BaseViewHolder helper, Apply.CheckRecord item) {
        bindCheckRecord(helper, item);
    }

    protected void bindCheckRecord(BaseViewHolder holder, Apply.CheckRecord item) {
        // The switch has no default, so an item whose view type is neither 1 nor 2 binds nothing.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.state, "重新发起申请");
                break;
            case 2:
                // With a face path the round image is shown and the text icon is hidden. Otherwise
                // the text icon shows the first character of the name, or "匿" when the name is
                // null or empty.
                if (item.getUser_face() != null && !item.getUser_face().equals("")) {
                    holder.getView(R.id.icon).setVisibility(View.GONE);
                    holder.getView(R.id.image).setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load("http://cdn.example/" + item.getUser_face())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_default_photo)
                            .transform(new CircleTransform(mContext))
                            .into(holder.getImageView(R.id.image));
                } else {
                    if (item.getUser_name() != null && !item.getUser_name().equals("")) {
                        holder.setText(R.id.icon, item.getUser_name().substring(0, 1));
                    } else {
                        holder.setText(R.id.icon, "匿");
                    }
                    holder.getView(R.id.icon).setVisibility(View.VISIBLE);
                    holder.getView(R.id.image).setVisibility(View.GONE);
                }
                holder.setText(R.id.name, item.getUser_name());
                // Only states "1", "-3", "-2" and "-8" set a label, and only "-3" and "-2" also
                // set a text colour (red and green).
                if (item.getState().equals("1")) {
                    holder.setText(R.id.state, "已通过");
                } else if (item.getState().equals("-3")) {
                    holder.setText(R.id.state, "已驳回").setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.red));
                } else if (item.getState().equals("-2")) {
                    holder.setText(R.id.state, "待审核").setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.green));
                } else if (item.getState().equals("-8")) {
                    holder.setText(R.id.state, "已转交");
                }
                holder.setText(R.id.time, item.getTime());
                // A transfer message is "转交：@", then the name, a newline and the reason, with a
                // null reason becoming empty. The coloured span starts at index 3, the "@", and
                // ends just after the name: a two-character name gives the range 3 to 6.
                // getTransfer_name must be non-null.
                if (item.getState().equals("-8")) {
                    String sendTxt = "转交：@" + item.getTransfer_name() + "\n" + (item.getReason() == null ? "" : item.getReason());
                    CharSequence wordtoSpan;
                    wordtoSpan = UserSession.colorSpan(R.color.time_active, sendTxt, 3, 3 + item.getTransfer_name().length() + 1);
                    holder.setText(R.id.message, wordtoSpan);
                } else {
                    holder.setText(R.id.message, item.getReason());
                }
                // Images come as a comma-separated list of paths: "a.jpg,b.jpg" yields two remote,
                // non-video PhotoInfo entries in that order. A null or empty string hides the
                // grid.
                if (!TextUtils.isEmpty(item.getImages())) {
                    RecyclerView recyclerView_photo = holder.getView(R.id.iamge_list);
                    recyclerView_photo.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                    recyclerView_photo.setItemAnimator(new DefaultItemAnimator());
                    recyclerView_photo.setVisibility(View.VISIBLE);
                    String[] one = item.getImages().split(",");
                    List<PhotoInfo> list = new ArrayList<>();
                    for (int i = 0; i < one.length; i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = one[i];
                        photoInfo.isVideo = false;
                        photoInfo.isLocal = false;
                        list.add(photoInfo);
                    }
                    setupPhotoList(recyclerView_photo, list);
                } else {
                    holder.getView(R.id.iamge_list).setVisibility(View.GONE);
                }
                break;
        }
    }

    private void setupPhotoList(RecyclerView recyclerView_photo, List<PhotoInfo> list) {
        // Recomputed on every grid setup as the Wiiwork folder under external storage. Previews
        // save into this folder.
        photoDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        photoAdapter = new ImageVideoAdapter(spanCount);
        // The listener holds this grid's own list, so a click in any record previews that record's
        // photos and not the last-bound ones.
        photoAdapter.setOnItemChildClickListener(PhotoClickListener.create(this, list));
        photoAdapter.setNewData(list);
        recyclerView_photo.setAdapter(photoAdapter);
    }

    /**
     * Only clicks on the image view act. Each non-video photo becomes a CDN URL. Every PhotoInfo
     * built by this adapter is non-video, so the clicked position points at the same photo in
     * details. The preview gets photoDir as its save folder only while saveToLocal is true,
     * otherwise null.
     */
    final void onPhotoChildClick(List<PhotoInfo> photoList, BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.image:
                ArrayList<String> details = new ArrayList<String>();
                for (PhotoInfo photoInfo : photoList) {
                    if (!photoInfo.isVideo) {
                        details.add("http://cdn.example/" + photoInfo.url);
                    }
                }
                mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, saveToLocal ? photoDir : null, details, position));
                break;
        }
    }
}
