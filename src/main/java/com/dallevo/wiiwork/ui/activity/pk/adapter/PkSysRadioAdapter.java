package com.dallevo.wiiwork.ui.activity.pk.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PkType;

import java.util.List;

public class PkSysRadioAdapter extends BaseAdapter{

    private final int itemLayoutRes;
    List<PkType> sysList;
    List<PkType> cusList;
    private Handler myHandler;
    Context context;

    public PkSysRadioAdapter(int itemLayoutRes, List<PkType> ml,List<PkType> cl,Handler h) {
        this.sysList = ml;
        this.cusList = cl;
        this.myHandler = h;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        return sysList.size();
    }

    @Override
    public Object getItem(int i) {
        return sysList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        context = viewGroup.getContext();
        view = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        final SysRadioHolder holder = new SysRadioHolder(view);
        view.setTag(holder);
        holder.checkBox.setText(sysList.get(position).getType_name());
        holder.checkBox.setChecked(sysList.get(position).getCheckStates());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<cusList.size();i++){
                    cusList.get(i).setCheckStates(false);
                }
                for(int i=0;i<sysList.size();i++){
                    if(i==position){
                        if(!sysList.get(i).getCheckStates()) {
                            sysList.get(i).setCheckStates(true);
                        }
                    }else{
                        sysList.get(i).setCheckStates(false);
                    }
                }
                myHandler.sendEmptyMessage(1000);
            }
        });
        return view;
    }

    static class SysRadioHolder {

        CheckBox checkBox;

        SysRadioHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.productName);
        }
    }
}
