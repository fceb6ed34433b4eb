/*
 * Lists employees under letter headings, with each row a check box bound to a SortModel. getView
 * shows a heading only on the first row of each letter, which it finds through
 * getSectionForPosition and getPositionForSection. A click flips the model's check state and, when
 * a handler is present, sends it a message.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;

import java.util.List;

/**
 * 多选员工适配器: a row's check box flips its state and tells the screen with message 1000.
 */
public class SelectEmployeeAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel<Employee>> list;
    private final Context mContext;
    private final Handler myHandler;

    public SelectEmployeeAdapter(Context mContext, List<SortModel<Employee>> list, Handler myHandler) {
        this.mContext = mContext;
        this.list = list;
        this.myHandler = myHandler;
    }

    /**
     * This swaps the list reference itself, so later changes the caller makes to that list show up
     * here after the next redraw.
     */
    public void updateListView(List<SortModel<Employee>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_selectcontast, parent, false);
        }
        final SortModel<Employee> model = list.get(position);
        TextView catalog = (TextView) view.findViewById(R.id.catalog);
        // Example: with sort letters A, A, B, row 1 maps to section 'A', whose first row is 0, so
        // its heading is hidden. Row 2 is the first B, so its heading is shown.
        catalog.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
        catalog.setText(model.getSortLetters());
        ((TextView) view.findViewById(R.id.icon)).setText(model.getName().substring(0, 1));
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.tvTitle);
        checkBox.setText(model.getName());
        // State is restored from the model before the listener is attached. setChecked never
        // triggers an OnClickListener, so restoring state cannot flip the model.
        checkBox.setChecked(model.getCheckStates());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is captured at each bind, so on a recycled row a click flips the
                // employee currently shown there.
                model.setCheckStates(!model.getCheckStates());
                // The message carries no data, so the receiver must read the check states from the
                // list.
                if (myHandler != null) {
                    myHandler.sendEmptyMessage(1000);
                }
            }
        });
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
