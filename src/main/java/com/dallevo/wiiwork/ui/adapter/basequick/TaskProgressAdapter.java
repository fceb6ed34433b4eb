/*
 * Binds TaskProgress entries into feed rows: avatar, name, content, time, like and comment counts,
 * and an optional image grid. The images string is split on commas into PhotoInfo entries, which
 * feed a nested ImageVideoShowAdapter. Tapping an image opens BGAPhotoPreviewActivity at that
 * index with the non-video URLs. A File under external storage is built each time an image list is
 * set up, and it is passed to the preview only while useExternalDir is true.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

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
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgress;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskProgressAdapter extends BaseQuickAdapter {
    /**
     * Number of columns in the nested image grid. The same count is given to both
     * GridLayoutManager and ImageVideoShowAdapter.
     */
    private int columnCount = 5;
    /**
     * When true, the preview receives cacheDir as its directory; when false, it receives null.
     */
    private boolean useExternalDir = true;
    private File cacheDir = null;

    public TaskProgressAdapter() {
        super(R.layout.layout_task_progress);

    }

    protected void renderProgress(BaseViewHolder helper, TaskProgress bean) {

        CustomFace face= helper.getView(R.id.face);
        // With no face path, the avatar falls back to text built from the name. Otherwise the path
        // is joined to a fixed URL prefix.
        if(TextUtils.isEmpty(bean.getFace())){
            face.SetFaceText(bean.getName());
        }else{
            face.SetFace("http://cdn.example/"+bean.getFace());
        }

        // A null or empty name leaves the name view as it was.
        if (bean.getName() != null && !bean.getName().equals("")) {
            helper.setText(R.id.name, bean.getName());
        }
        helper.setText(R.id.content, bean.getInfo());
        helper.setText(R.id.time, bean.getCreate_time());
        // Concatenating with "" turns the support number into text. The comment number is passed
        // as it stands.
        helper.setText(R.id.dianzan_numb, "" + bean.getSupport_number());
        helper.setText(R.id.pinglun_numb, bean.getComment_number());
        if (bean.getImages() != null && !bean.getImages().equals("")) {
            RecyclerView list = helper.getView(R.id.images_RecyclerView);
            list.setLayoutManager(new GridLayoutManager(mContext, columnCount));
            list.setItemAnimator(new DefaultItemAnimator());
            list.setVisibility(View.VISIBLE);
            List<PhotoInfo> photos = new ArrayList<>();
            if(!bean.getImages().equals("")){
                // Splitting "a.jpg,b.jpg" gives two remote, non-video entries. A string of just
                // "," splits into an empty array, so the size check below sets no adapter during
                // this bind.
                String[] imgs = bean.getImages().split(",");
                for (int j = 0; j < imgs.length; j++) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.url = "http://cdn.example/" + imgs[j];
                    photo.isVideo = false;
                    photo.isLocal = false;
                    photos.add(photo);
                }
            }
            if (photos.size() > 0) {
                setupImageList(list, photos);
            }
        } else {
            helper.getView(R.id.images_RecyclerView).setVisibility(View.GONE);
        }


    }

    /**
     * Holds the adapter of the last image grid set up; each call to setupImageList replaces it.
     */
    ImageVideoShowAdapter imageAdapter;
    private void setupImageList(RecyclerView list, final List<PhotoInfo> photos) {
        cacheDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        imageAdapter = new ImageVideoShowAdapter(columnCount);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                switch (v.getId()) {
                    case R.id.image:
                        ArrayList<String> datas = new ArrayList<>();
                        // Only non-video URLs go to the preview. Every entry built in this class
                        // has isVideo false, so the tapped position matches the preview index.
                        for (PhotoInfo photo : photos) {
                            if (!photo.isVideo) {
                                datas.add(photo.url);
                            }

                        }
                        mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, useExternalDir ? cacheDir : null, datas, position));
                        break;
                }
            }
        });
        imageAdapter.setNewData(photos);
        list.setAdapter(imageAdapter);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderProgress(helper, (TaskProgress) item);
    }
}
