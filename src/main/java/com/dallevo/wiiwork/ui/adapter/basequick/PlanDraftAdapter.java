/*
 * Renders saved plan drafts with a type icon, title, first custom content and an image grid, plus
 * delete, edit and submit child clicks for the host. The custom field is a JSON list parsed with
 * Gson on each bind. Image taps travel from the row's ImageVideoShowAdapter through
 * PlanDraftClickListener into onImageClick, which opens BGAPhotoPreviewActivity. The wiiworkDir
 * and photoAdapter fields are rewritten on each bind.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.PlanDraft;
import com.dallevo.wiiwork.widget.ExpandTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlanDraftAdapter extends BaseQuickAdapter<PlanDraft, BaseViewHolder> {
    private ImageVideoShowAdapter photoAdapter;
    private boolean saveToLocal = true;
    private File wiiworkDir = null;

    /**
     * Marked for injection so Dagger can build it through PlanDraftAdapterFactory.
     */
    @Inject
    public PlanDraftAdapter() {
        super(R.layout.item_plan_drafts);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDraft item) {
        bindDraft(helper, item);
    }

    /**
     * Fills one draft row. The item's context is passed on to setupImageGrid for the preview
     * launch.
     */
    protected void bindDraft(BaseViewHolder helper, PlanDraft plan) {

        // Types "1" to "4" map to the day, week, month and season icons. Any other type leaves the
        // image view unchanged from its previous bind.
        if (plan.getType().equals("1"))
            helper.setImageResource(R.id.img, R.drawable.img_day);
        else if (plan.getType().equals("2"))
            helper.setImageResource(R.id.img, R.drawable.img_week);
        else if (plan.getType().equals("3"))
            helper.setImageResource(R.id.img, R.drawable.img_month);
        else if (plan.getType().equals("4"))
            helper.setImageResource(R.id.img, R.drawable.img_season);
        helper.setText(R.id.plantitle, plan.getTitle());
        ExpandTextView contentView = helper.getView(R.id.content);
        // Custom content is shown only when the JSON string is non-empty and parses to a non-empty
        // list. In that case only the first item's content is shown; otherwise the view is hidden.
        if (!TextUtils.isEmpty(plan.getCustom())) {
            Gson gson = new Gson();
            // Gson throws JsonSyntaxException on malformed JSON, so a bad custom string fails the
            // bind.
            List<CustomItem> mData = gson.fromJson(plan.getCustom(),
                    new TypeToken<List<CustomItem>>() {
                    }.getType());
            if (!mData.isEmpty()) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(mData.get(0).getContent());
            } else
                contentView.setVisibility(View.GONE);
        } else
            contentView.setVisibility(View.GONE);

        List<PhotoInfo> images = new ArrayList<>();
        // Same comma split as the plan feed: "x.png,y.png" gives two remote, non-video photos, and
        // an empty string gives none.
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
        if (images.size() > 0)
            multiImagView.setVisibility(View.VISIBLE);
        else
            multiImagView.setVisibility(View.GONE);

        // Five columns, set again on every bind because rows are recycled.
        multiImagView.setLayoutManager(new GridLayoutManager(mContext, 5));
        multiImagView.setItemAnimator(new DefaultItemAnimator());
        setupImageGrid(multiImagView, images, mContext);

        // These three taps reach the host's child-click listener, which must tell delete, edit and
        // submit apart by view id.
        helper.addOnClickListener(R.id.delete_layout);
        helper.addOnClickListener(R.id.edit_layout);
        helper.addOnClickListener(R.id.submit_layout);
    }

    /**
     * The mContext parameter shadows the adapter's own field. The images list captured by the
     * listener is this row's list.
     */
    private void setupImageGrid(RecyclerView multiImagView, List<PhotoInfo> images, Context mContext) {
        wiiworkDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        photoAdapter = new ImageVideoShowAdapter(5);
        // The listener carries this adapter, so taps are handled by onImageClick below.
        photoAdapter.setOnItemChildClickListener(PlanDraftClickListener.create(this, images, mContext));
        photoAdapter.setNewData(images);
        multiImagView.setAdapter(photoAdapter);
    }

    /**
     * Only taps on R.id.image act; other child views are ignored. The adapter parameter is the
     * photo grid's adapter, not this one.
     */
    final void onImageClick(List images, Context context, BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.image:
                ArrayList<String> photos = new ArrayList<>();
                // Video entries are dropped. Since bindDraft builds only non-video photos,
                // position still lines up with the filtered list.
                for (PhotoInfo photo : (List<PhotoInfo>) images) {
                    if (!photo.isVideo)
                        photos.add(photo.url);
                }
                // saveToLocal is never changed, so the Wiiwork directory is always passed as the
                // save location.
                context.startActivity(BGAPhotoPreviewActivity.newIntent(context, saveToLocal ? wiiworkDir : null, photos, position));
                break;
        }
    }
}
