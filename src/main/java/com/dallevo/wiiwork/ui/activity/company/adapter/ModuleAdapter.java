/*
 * List adapter over the public info list of Module entries. getView reuses a convert view through
 * a holder stored in its tag, fills name and description, gives the icon a randomly chosen circle
 * background and sets the switch open or closed from getAvailable.
 */
package com.dallevo.wiiwork.ui.activity.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Module;

import java.util.List;
import java.util.Random;

public class ModuleAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    public List<Module> info;
    Context context;
    /**
     * Four circle backgrounds; getView picks one at random for each bind.
     */
    private int[] bg = {R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng};

    public ModuleAdapter(Context context, int itemLayoutRes, List<Module> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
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
        // The id is just the position, so ids do not follow an item if the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ModuleViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; its holder is kept in the
        // tag so later binds skip the id lookups.
        if (view == null) {
            view = inflater.inflate(itemLayoutRes, null);
            viewHolder = new ModuleViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ModuleViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(info.get(i).getName());
        viewHolder.describeView.setText(info.get(i).getDescribe());
        // A fresh Random on every bind means the same row can change color each time it is
        // redrawn, e.g. when scrolled back into view.
        int number = new Random().nextInt(bg.length);
        viewHolder.icon.setBackgroundResource(bg[number]);
        // Both branches set the switch explicitly, so a recycled row never keeps the previous
        // item's switch state.
        if(info.get(i).getAvailable()){
            viewHolder.switchButton.openSwitch();
        }else{
            viewHolder.switchButton.closeSwitch();
        }
        viewHolder.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwitchClick();
            }
            private void onSwitchClick(){

            }
        });
        return view;
    }
    /**
     * Holds the four views of one row, looked up once when the row is inflated.
     */
    static class ModuleViewHolder {
        TextView icon;
        TextView nameView;
        TextView describeView;
        EaseSwitchButton switchButton;
        ModuleViewHolder(View view) {
            icon = ((TextView) view.findViewById(R.id.img1));
            nameView =  (TextView) view.findViewById(R.id.name);
            describeView = (TextView) view.findViewById(R.id.because);
            switchButton = (EaseSwitchButton) view.findViewById(R.id.switch_btn);
        }
    }


}
