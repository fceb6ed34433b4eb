/*
 * Binds saved report drafts into rows with a type icon, the title, the first custom content entry
 * as plain text and a five-column grid of attached images. Delete, edit and submit controls are
 * reported to the host as child clicks. Each bind splits the comma-separated image list into a
 * fresh ImageVideoShowAdapter. Tapping an image goes through onPhotoChildClick, which opens a
 * full-screen preview starting at that image.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Report;
import com.dallevo.wiiwork.widget.ExpandTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReportDraftsAdapter extends BaseQuickAdapter<Report, BaseViewHolder> {

    /**
     * This field is replaced on every bind, so it refers only to the photo adapter of the row
     * bound last.
     */
    private ImageVideoShowAdapter photoAdapter;
    /**
     * Decides whether the preview receives storageDir or null as its save directory.
     */
    private boolean saveEnabled = true;
    private File storageDir = null;

    @Inject
    public ReportDraftsAdapter() {
        super(R.layout.item_report_drafts);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, Report item) {
        bindDraft(baseViewHolder, item);
    }

    protected void bindDraft(BaseViewHolder baseViewHolder, Report item) {

        // Type "1" and "2" each get their own icon, and every other value gets the third icon.
        if (item.getType().equals("1")) {
            baseViewHolder.setImageResource(R.id.img1,R.drawable.icon_report_day_s);
        } else if (item.getType().equals("2")) {
           baseViewHolder.setImageResource(R.id.img1,R.drawable.icon_report_week_s);
        } else {
            baseViewHolder.setImageResource(R.id.img1,R.drawable.icon_report_month_s);
        }
        baseViewHolder.setText(R.id.reportTitle, item.getTitle());

        ExpandTextView contentView = baseViewHolder.getView(R.id.content);
        if (item.getCustom() != null && item.getCustom().size() > 0) {
            // The first custom entry is shown as plain text, without link conversion. A null or
            // empty list shows the shared data-error hint.
            contentView .setText(item.getCustom().get(0).getContent());
        } else {
            contentView.setText(AppConstants.dataErrorHint);
        }

        // A value like "x.png,y.png" yields two remote image entries under the file-server prefix.
        // An empty or null value yields none and hides the grid.
        List<PhotoInfo> photoInfos = new ArrayList<>();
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
        // The layout manager and animator are reset on each bind because the nested list travels
        // with its recycled row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupPhotos(recyclerView, photoInfos, mContext);

        // The host's OnItemChildClickListener receives one of these three view ids along with the
        // row position, and uses them to pick which draft to delete, edit or submit.
        baseViewHolder.addOnClickListener(R.id.delete_layout);
        baseViewHolder.addOnClickListener(R.id.edit_layout);
        baseViewHolder.addOnClickListener(R.id.submit_layout);
    }

    private void setupPhotos(RecyclerView recyclerView,final List<PhotoInfo> photos, final Context context) {
        // This is recomputed on every call as the "Wiiwork" folder under the root of external
        // storage.
        storageDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        photoAdapter = new ImageVideoShowAdapter(5);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The photo list and context are captured per row, so each grid previews only its
                // own draft's images.
                onPhotoChildClick(photos, context, adapter, view, position);
            }
        });
        photoAdapter.setNewData(photos);
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * 多图预览
     */
    final void onPhotoChildClick(List<PhotoInfo> photos, Context context, BaseQuickAdapter adapter, View view, int position) {
        // Only the image view id is handled; child clicks with any other id do nothing.
        switch (view.getId()) {
            case R.id.image:
                // Only non-video URLs are gathered. The entries built in bindDraft are all images,
                // so position indexes this list directly.
                final ArrayList<String> strings = new ArrayList<String>();
                for (PhotoInfo photoInfo :
                        photos) {
                    if (!photoInfo.isVideo) {
                        strings.add(photoInfo.url);
                    }
                }
                // The preview starts at the tapped image, and a save directory is passed only when
                // saveEnabled is true.
                context.startActivity(BGAPhotoPreviewActivity.newIntent(context, saveEnabled ? storageDir : null, strings, position));
                break;
        }
    }


}
