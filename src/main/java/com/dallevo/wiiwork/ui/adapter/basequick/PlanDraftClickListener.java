/*
 * Forwards image taps from a draft row's photo grid to PlanDraftAdapter.onImageClick, along with
 * that row's image list and context, which are captured once at creation. Instances are made only
 * through create.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class PlanDraftClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final PlanDraftAdapter adapter;

    /**
     * The row's PhotoInfo list, held untyped and cast back in onImageClick.
     */
    private final List images;

    private final Context context;

    private PlanDraftClickListener(PlanDraftAdapter adapter, List images, Context context) {
        this.adapter = adapter;
        this.images = images;
        this.context = context;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(PlanDraftAdapter adapter, List images, Context context) {
        return new PlanDraftClickListener(adapter, images, context);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter is the photo grid's adapter; this.adapter is the owning draft
        // adapter that handles the click.
        this.adapter.onImageClick(images, context, adapter, view, position);
    }
}
