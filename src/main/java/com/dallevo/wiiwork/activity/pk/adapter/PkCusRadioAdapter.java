/*
 * Lists custom PK types as checkboxes that behave like one radio group spanning two lists.
 * Clicking any row clears every system type, checks the clicked custom type and clears the other
 * custom ones. It then sends an empty message with what = 1000 to the handler passed in so its
 * owner can react. The adapter itself never calls notifyDataSetChanged.
 */
package com.dallevo.wiiwork.activity.pk.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.PkType;

import java.util.List;

public class PkCusRadioAdapter extends BaseAdapter {

    private final int itemLayoutRes;
    Context context;
    private final LayoutInflater inflater;
    private final Resources res;

    List<PkType> cusList;
    /**
     * sysList is only read here to clear its flags; both lists are held by reference to the
     * caller's objects.
     */
    List<PkType> sysList;

    private
    Handler myHandler;

    public PkCusRadioAdapter(Context context, int itemLayoutRes, List<PkType> sysList, List<PkType> cusList, Handler handler)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.sysList = sysList;
        this.myHandler = handler;
        this.cusList = cusList;
        this.itemLayoutRes = itemLayoutRes;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View convertViews = inflater.inflate(itemLayoutRes, null);
        PkCusRadioAdapter.ViewHolder holder = new PkCusRadioAdapter.ViewHolder(convertViews);


        convertViews.setTag(holder);
        //绑定数据
        holder.productName.setText(cusList.get(position).getType());
        // The checkbox state comes from the model, so rows drawn again by getView reflect the
        // latest selection.
        holder.productName.setChecked(cusList.get(position).getCheckStates());

        holder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0 ; i < sysList.size(); i++ ){
                    sysList.get(i).setCheckStates(false);
                }

                for (int i=0 ; i < cusList.size(); i++ ){
                    if(i == position){
                        // Clicking the already checked item leaves it checked in the model, so at
                        // most one custom type is checked and tapping it again does not clear the
                        // selection.
                        if(!cusList.get(i).getCheckStates()){
                            cusList.get(i).setCheckStates(true);
                        }
                    }else{
                        cusList.get(i).setCheckStates(false);
                    }

                }
                myHandler.sendEmptyMessage(1000);
            }
        });
        return convertViews;
    }


    @Override
    public int getCount() {
        return cusList.size();
    }

    @Override
    public Object getItem(int position) {
        return cusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder{
        CheckBox productName;
        ViewHolder(View convertViews){
            this.productName = (CheckBox)convertViews.findViewById(R.id.productName);
        }
    }

}
