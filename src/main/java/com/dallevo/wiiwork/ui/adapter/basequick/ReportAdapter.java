/*
 * Binds submitted reports into feed rows. Each row shows the creator's avatar and name, the title,
 * a type label, expandable linked content, the comment count, the time, a read-state tag shown
 * only to the recipient, and a five-column grid of attached images. Tapping an image opens a
 * full-screen preview. Each bind builds a new ImageVideoShowAdapter for the row's nested
 * RecyclerView from the comma-separated image list. Taps on the content body are forwarded by
 * adapter position through PositionCallback.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.content.Context;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Report;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.TextLinkifier;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.ExpandTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<Report, BaseViewHolder> {

    /**
     * Each call to setupPhotos replaces this field, so it holds the photo adapter of the row bound
     * most recently.
     */
    private ImageVideoShowAdapter photoAdapter;
    /**
     * When true, the preview screen receives storageDir as its save directory; when false, it
     * receives null.
     */
    private boolean saveEnabled = true;
    private File storageDir = null;
    /**
     * Receives content taps and must be set before any row's content is tapped, because
     * notifyItemClick calls it directly.
     */
    private PositionCallback positionCallback;

    public ReportAdapter() {
        super(R.layout.item_report);
    }

    public void setPositionCallback(PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, Report item) {
        bindReport(baseViewHolder, item);
    }

    protected void bindReport(final BaseViewHolder baseViewHolder, Report item) {

        EaseImageView imageView = baseViewHolder.getView(R.id.img1);
        imageView.setShapeType(1);
        // The avatar URL is the fixed file-server prefix plus the creator's face path. Glide
        // caches it on disk in every form and crops it to a circle, and the default photo shows
        // while it loads.
        Glide.with(mContext).load("http://file.example/" + item.getCreater().getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default_photo)
                .transform(new CircleTransform(mContext))
                .into(imageView);

        baseViewHolder.setText(R.id.reportTitle, item.getTitle());
        baseViewHolder.setText(R.id.reportName, item.getCreater().getName());
        // Types "1" and "2" have their own labels, and every other value gets the third label.
        if (item.getType().equals("1")) {
            baseViewHolder.setText(R.id.type_name, "日志");
        } else if (item.getType().equals("2")) {
            baseViewHolder.setText(R.id.type_name, "周汇报");
        } else {
            baseViewHolder.setText(R.id.type_name, "月汇报");
        }
        ExpandTextView contentView = baseViewHolder.getView(R.id.content);
        // The expandable view handles its own clicks, so this listener sends a tap on the body to
        // positionCallback with the row's position.
        contentView.setOnContentClickListener(new ExpandTextView.OnContentClickListener() {
            @Override
            public void onContentClick() {
                notifyItemClick(baseViewHolder);
            }
        });
        // Only the first custom entry is shown, with its text turned into links. A null or empty
        // list shows the shared data-error hint instead.
        if (item.getCustom() != null && item.getCustom().size() > 0) {
            contentView.setText(TextLinkifier.linkify(item.getCustom().get(0).getContent()));
        } else {
            contentView.setText(AppConstants.dataErrorHint);
        }
        baseViewHolder.addOnClickListener(R.id.content);
        // The count is concatenated into a string, so 3 comments shows "3". Passing an int to
        // setText would be read as a string-resource id.
        baseViewHolder.setText(R.id.comment, item.getComment().size() + "");
        baseViewHolder.setText(R.id.time, item.getTime());
        // The tag appears only when the signed-in employee's uid equals the report's recipient id.
        // An islooked value of "1" gets the viewed label and color; any other value, including
        // null, gets the pending label and color.
        if (UserSession.getCurrentEmployee().getUid().equals(item.getReporttoid())) {
            baseViewHolder.getView(R.id.lookstate).setVisibility(View.VISIBLE);
            if (item.getIslooked() != null && item.getIslooked().equals("1")) {
                baseViewHolder.setText(R.id.lookstate, "已查看");
                baseViewHolder.setTextColor(R.id.lookstate, ContextCompat.getColor(mContext, R.color.tab_text_color));
            } else {
                baseViewHolder.setText(R.id.lookstate, "待查阅");
                baseViewHolder.setTextColor(R.id.lookstate, ContextCompat.getColor(mContext, R.color.look_state));
            }
        } else {
            baseViewHolder.getView(R.id.lookstate).setVisibility(View.GONE);
        }

        List<PhotoInfo> photoInfos = new ArrayList<>();
        // A list such as "a.jpg,b.jpg" becomes two remote, non-video PhotoInfo entries, each with
        // the file-server prefix. An empty or null list yields no entries and hides the grid.
        if (!TextUtils.isEmpty(item.getImages())) {
            String[] imageStr = item.getImages().split(",");
            for (int i = 0; i < imageStr.length; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = "http://file.example/" + imageStr[i];
                photoInfo.isVideo = false;
                photoInfo.isLocal = false;
                photoInfos.add(photoInfo);
            }
        }
        RecyclerView recyclerView = baseViewHolder.getView(R.id.multiImagView);
        if (photoInfos.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // The layout manager and animator are set again on every bind because the nested
        // RecyclerView is recycled along with its row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupPhotos(recyclerView, photoInfos, mContext);
    }

    /**
     * getAdapterPosition is read at click time, so the callback receives the row's current data
     * position even if items moved after binding.
     */
    private void notifyItemClick(BaseViewHolder baseViewHolder) {
        positionCallback.onPositionClick(baseViewHolder.getAdapterPosition());
    }

    private void setupPhotos(RecyclerView recyclerView, final List<PhotoInfo> photos, final Context context) {
        // Each call recomputes this directory as the "Wiiwork" folder at the root of external
        // storage.
        storageDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        photoAdapter = new ImageVideoShowAdapter(5);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image:
                        // Only non-video entries are collected. Every entry built in bindReport is
                        // an image, so the tapped position is also the index of that image in this
                        // list.
                        final ArrayList<String> strings = new ArrayList<String>();
                        for (PhotoInfo photoInfo :
                                photos) {
                            if (!photoInfo.isVideo) {
                                strings.add(photoInfo.url);
                            }
                        }
                        // The preview opens at the tapped image and offers saving only when
                        // saveEnabled is true.
                        context.startActivity(BGAPhotoPreviewActivity.newIntent(context, saveEnabled ? storageDir : null, strings, position));
                        break;
                }
            }
        });
        photoAdapter.setNewData(photos);
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * The host implements this to react to a tap on a report's content, given the row's adapter
     * position.
     */
    public interface PositionCallback{
        void onPositionClick(int pos);
    }

}
