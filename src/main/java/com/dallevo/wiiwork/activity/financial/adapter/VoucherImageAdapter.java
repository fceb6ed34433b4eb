/*
 * Shows a payment's voucher pictures by passing everything to ImageShowAdapter and adding no
 * members of its own.
 */
package com.dallevo.wiiwork.activity.financial.adapter;

import android.content.Context;

import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.utils.ImageItem;

import java.util.List;

/** The voucher pictures of a payment, shown like the picked pictures of ImageShowAdapter. */
public class VoucherImageAdapter extends ImageShowAdapter {

    /**
     * All three arguments go to the parent unchanged.
     */
    public VoucherImageAdapter(Context context, int itemLayoutRes, List<ImageItem> images) {
        super(context, itemLayoutRes, images);
    }
}
