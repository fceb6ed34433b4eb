/*
 * Lists CustomerTable entries as rows with a name, a description and a checkbox, of which at most
 * one is left checked. A checkbox click rewrites the checked flags across the whole list. It then
 * posts message 1000 to the supplied Handler instead of refreshing the list itself, so redrawing
 * the other rows is left to whoever handles that message.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CustomerTable;

import java.util.ArrayList;

public class SingSelectAdapter extends BaseAdapter {
    private Context context;
    ArrayList<CustomerTable> mArtists;
    /**
     * Receives the what-code 1000 after every checkbox click; this adapter sends no other message.
     */
    private Handler myHandler;

    public SingSelectAdapter(ArrayList<CustomerTable> mArtists, Context context, Handler myHandler) {
        this.context = context;
        this.mArtists = mArtists;
        this.myHandler = myHandler;
    }

    @Override
    public int getCount() {
        return mArtists.size();
    }

    @Override
    public Object getItem(int i) {
        return mArtists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so the root layout params from the XML are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_singselect, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        holder.typeDescribe.setText(mArtists.get(position).getTypeDescribe());
        holder.typeName.setText(mArtists.get(position).getTypeName());
        holder.state.setChecked(mArtists.get(position).getChecked());
        // The clicked row's flag toggles and all others clear. Example: clicking an unchecked row
        // 1 checks it and unchecks rows 0 and 2. Until the handler redraws, those other rows can
        // still show their old boxes.
        holder.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < mArtists.size(); i++) {
                    if (i == position) {
                        if (mArtists.get(i).getChecked()) {
                            mArtists.get(i).setChecked(false);
                        } else {
                            mArtists.get(i).setChecked(true);
                        }
                    } else {
                        mArtists.get(i).setChecked(false);
                    }
                }
                myHandler.sendEmptyMessage(1000);
            }
        });

        return view;
    }


    public static class ViewHolder {
        public CheckBox state;
        public TextView typeDescribe, typeName;

        ViewHolder(View rootView) {
            typeDescribe = (TextView) rootView.findViewById(R.id.typeDescribe);
            typeName = (TextView) rootView.findViewById(R.id.typeName);
            state = (CheckBox) rootView.findViewById(R.id.state);
        }
    }
}
