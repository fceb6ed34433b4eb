/*
 * Shows WorkWeek entries as check boxes in a row layout chosen by the caller, reusing rows through
 * a ViewHolder kept in the view tag. Each box toggles only its own entry's check flag, so any
 * number can be selected. Callers read the choice back from the public info list.
 */
package com.dallevo.wiiwork.ui.activity.attendance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.WorkWeek;

import java.util.List;

public class WorkDaySelectAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Resources res;
    /**
     * Mutated in place by row clicks; this list is where the current selection is kept.
     */
    public List<WorkWeek> info;
    private final int itemLayoutRes;
    Context context;

    public WorkDaySelectAdapter(Context context, int itemLayoutRes, List<WorkWeek> info) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A newly inflated row stores its holder as the tag, so a recycled row skips the
        // findViewById lookup.
        if(view == null){
            view = inflater.inflate(itemLayoutRes, null);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.checkBox.setText(info.get(position).getWay());
        viewHolder.checkBox.setChecked(info.get(position).getCheck());
        // Set again on every bind because a recycled row may now show a different position; the
        // old listener would otherwise flip the wrong entry.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                    // The CheckBox toggles its own display on click, so flipping the model flag
                    // here keeps the two in step without a redraw.
                    if (info.get(position).getCheck()) {
                        info.get(position).setCheck(false);
                    } else {
                        info.get(position).setCheck(true);
                    }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int i) {
        return info.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    static class ViewHolder {
        CheckBox checkBox;
        ViewHolder(View view) {

            // The layout given as itemLayoutRes must contain a CheckBox with id checkbox, or
            // checkBox stays null and binding fails.
            checkBox = view.findViewById(R.id.checkbox);

        }
    }
}
