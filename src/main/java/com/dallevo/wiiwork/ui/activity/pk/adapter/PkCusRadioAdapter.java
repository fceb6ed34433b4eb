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

public class PkCusRadioAdapter extends BaseAdapter{

    private final int itemLayoutRes;
    List<PkType> sysList;
    List<PkType> cusList;
    private Handler myHandler;
    Context context;

    public PkCusRadioAdapter(int itemLayoutRes, List<PkType> ml,List<PkType> cl, Handler h,OnItemLongClickListener listener) {
        this.listener=listener;
        this.sysList = ml;
        this.myHandler = h;
        this.cusList=cl;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        return cusList.size();
    }

    @Override
    public Object getItem(int i) {
        return cusList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        context = viewGroup.getContext();
        view = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        final CusRadioHolder holder = new CusRadioHolder(view);
        view.setTag(holder);
        holder.checkBox.setText(cusList.get(position).getType_name());
        holder.checkBox.setChecked(cusList.get(position).getCheckStates());
        holder.checkBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener!=null){
                    listener.onItemLongClick(holder.checkBox, position);
                }
                return false;
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<sysList.size();i++){
                    sysList.get(i).setCheckStates(false);
                }
                for(int i=0;i<cusList.size();i++){
                    if(i==position){
                        if(!cusList.get(i).getCheckStates()) {
                            cusList.get(i).setCheckStates(true);
                        }
                    }else{
                        cusList.get(i).setCheckStates(false);
                    }
                }
                myHandler.sendEmptyMessage(1000);
            }
        });
        return view;
    }

    public OnItemLongClickListener listener;

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
    static class CusRadioHolder {

        CheckBox checkBox;

        CusRadioHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.productName);
        }

    }

}
