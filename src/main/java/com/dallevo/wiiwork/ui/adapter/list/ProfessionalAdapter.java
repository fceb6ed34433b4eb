/*
 * Lists professional titles through DefaultAdapter. Each row inflates item_professional, the same
 * layout used by ProfessionalSwipeAdapter, and getHolder wraps it in a ProfessionalItemHolder,
 * which fills it from one title.
 */
package com.dallevo.wiiwork.ui.adapter.list;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.ui.holder.ProfessionalItemHolder;

import java.util.List;

public class ProfessionalAdapter extends DefaultAdapter<ProfessionalTitle> {

    public ProfessionalAdapter(List<ProfessionalTitle> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<ProfessionalTitle> getHolder(View view) {
        return new ProfessionalItemHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_professional;
    }
}
