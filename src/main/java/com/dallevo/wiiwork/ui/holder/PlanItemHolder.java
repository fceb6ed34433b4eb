/*
 * Renders one plan entry: the creator's avatar or a name text, the title, the type name, the
 * creator's name with the time, the first custom content, and a grid of images. bindPlan fills the
 * text views and turns the comma-separated image field into PhotoInfo items. It then hands them to
 * setupImageList, which builds a new adapter on each bind and opens a photo preview when an image
 * is tapped. The adapter and the preview's directory live in fields that each bind overwrites.
 */
package com.dallevo.wiiwork.ui.holder;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseHolder;
import com.dallevo.wiiwork.AppConstants;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanType;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoShowAdapter;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PlanItemHolder extends BaseHolder {

    @Nullable
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.Name)
    TextView Name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.multiImagView)
    RecyclerView multiImageView;
    @Nullable
    @BindView(R.id.face)
    CustomFace face;
    @BindView(R.id.type_name)
    TextView type_name;


    /**
     * Replaced on every bind, so it always holds the current row's images.
     */
    ImageVideoShowAdapter adapter;
    /**
     * Never changed in the shown code, so the preview always receives cameraFile.
     */
    private boolean hasCameraFile = true;
    /**
     * Assigned in setupImageList to a "Wiiwork" folder under the external storage root.
     */
    private File cameraFile = null;

    @Override
    public void setData(Object data) {
        bindPlan((Plan) data);
    }

    public PlanItemHolder(View itemView) {
        super(itemView);

    }

    /**
     * getCreater() and getCustom() must be non-null. face is an optional binding but is used here
     * without a check.
     */
    public void bindPlan(Plan plan) {
        //先显示头像或名字文字
        if (plan.getCreater().getFace() == null || plan.getCreater().getFace().equals("")) {
            // A null or empty face path shows the plan name as text. Otherwise the avatar loads
            // from a fixed base URL prefix plus the path.
            face.SetFaceText(plan.getName());
        } else {
            face.SetFace("http://files.example/" + plan.getCreater().getFace());
        }
        //设置标题
        Observable.just(plan.getTitle()).subscribe(RxTextView.text(Title));
        //设置类型名称
        for (int i = 0; i < PlanType.values().length; i++) {
            // Scans every enum value and parses the plan type on each pass. A non-numeric type
            // throws NumberFormatException. If nothing matches, type_name keeps its previous text;
            // if several match, the last one wins.
            if (PlanType.values()[i].getId() == Integer.parseInt(plan.getType()))
                Observable.just(PlanType.values()[i].getName()).subscribe(RxTextView.text(type_name));
        }
        // For example, creator name "A" and time "10:00" give "A 10:00".
        Observable.just(plan.getCreater().getName() + " " + plan.getTime()).subscribe(RxTextView.text(Name));
        // Only the first custom entry is shown; an empty list shows the shared data error hint
        // instead.
        if (plan.getCustom().size() > 0) {//只显示第一条自定义内容
            content.setText(plan.getCustom().get(0).getContent());
        } else {
            content.setText(AppConstants.dataErrorHint);
        }
        //显示图片
        final List<PhotoInfo> photos = new ArrayList<>();
        if (plan.getImages() != null && !plan.getImages().equals("")) {
            // For "a.jpg,b.jpg" this gives two photos, each URL being the base prefix plus one
            // name. String.split drops trailing empty pieces, so a trailing comma adds no photo.
            String[] uls = plan.getImages().split(",");
            for (int i = 0; i < uls.length; i++) {
                PhotoInfo photo = new PhotoInfo();
                photo.url = "http://files.example/" + uls[i];
                photo.isVideo = false;
                photo.isLocal = false;
                photos.add(photo);
            }
        }
        // The grid is hidden when there are no images, but the adapter is still rebuilt below.
        if (photos.size() > 0) multiImageView.setVisibility(View.VISIBLE);
        else multiImageView.setVisibility(View.GONE);

        // A new five-column layout manager is set on every bind.
        multiImageView.setLayoutManager(new GridLayoutManager(this.itemView.getContext(), 5));
        multiImageView.setItemAnimator(new DefaultItemAnimator());
        setupImageList(multiImageView, photos, this.itemView.getContext());
    }

    private void setupImageList(final RecyclerView recyclerView, final List<PhotoInfo> photos, final Context context) {
        cameraFile = new File(Environment.getExternalStorageDirectory(), "Wiiwork");


        adapter = new ImageVideoShowAdapter(5);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image://图片点击
                        // Only non-video images go to the preview. Every photo built in bindPlan
                        // has isVideo false, so the preview list lines up with the adapter
                        // positions one to one.
                        List<PhotoInfo> allImages = photos;
                        ArrayList<String> dataPhotos = new ArrayList<>();

                        for (PhotoInfo imgBean : allImages) {
                            if (!imgBean.isVideo) {
                                dataPhotos.add(imgBean.url);
                            }
                        }
                        // The preview opens at the tapped position.
                        context.startActivity(BGAPhotoPreviewActivity.newIntent(context, hasCameraFile ? cameraFile : null, dataPhotos, position));
                        break;
                }
            }
        });
        // The data is loaded before the adapter is attached to the RecyclerView.
        adapter.setNewData(photos);
        recyclerView.setAdapter(adapter);
    }
}
