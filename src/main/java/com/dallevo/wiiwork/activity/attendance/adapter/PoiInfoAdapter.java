/*
 * Lists POI address choices as checkboxes and keeps at most one of them selected. A click toggles
 * the pressed item and clears every other one, then sends message 0 to the handler so the owner
 * can redraw from the model flags.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.PoiInfoPackage;

import java.util.List;

public class PoiInfoAdapter extends BaseAdapter {
	
    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	private final Resources res;
    Context context;
    private Handler handler;
	private final LayoutInflater inflater;
	public List<PoiInfoPackage> info;
	private final int itemLayoutRes;
	public PoiInfoAdapter(Context ctx, int itemLayoutRes, List<PoiInfoPackage> data, Handler handler) {
		context = ctx;
		this.handler = handler;
		inflater = LayoutInflater.from(ctx);
		res = ctx.getResources();
		info = data;
        this.itemLayoutRes = itemLayoutRes;
	}
	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder holder;
		 if (convertView == null) {
			 convertView = inflater.inflate(itemLayoutRes, null);
			 holder = new ViewHolder(convertView);
			 convertView.setTag(holder);
		 }else{
			 holder = (ViewHolder)convertView.getTag();
		 }
		 // The CheckBox carries the address as its own text, so one view serves as both the label
		 // and the selection control.
		 holder.tv1.setChecked(info.get(position).getChecked());
		 holder.tv1.setText(info.get(position).getPoiInfo().address);
		 holder.tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with items 0 to 2 and item 1 checked, clicking 2 checks 2 and clears 1;
				// clicking 2 again leaves none checked.
				for(int i = 0; i < info.size(); i++){
					if(i == position){
						if(info.get(i).getChecked()){
							info.get(i).setChecked(false);
						}else{
							info.get(i).setChecked(true);
						}
					}else{
						info.get(i).setChecked(false);
					}
				}
				// The owner is notified after every click, so the displayed states can be
				// refreshed from the updated flags.
				handler.sendEmptyMessage(0);
			}
		});
		 return convertView;
	 }
	 static class ViewHolder {
		 CheckBox tv1;
		 ViewHolder(View view) {
			 tv1=(CheckBox) view.findViewById(R.id.address);
		 }
	 }
}
