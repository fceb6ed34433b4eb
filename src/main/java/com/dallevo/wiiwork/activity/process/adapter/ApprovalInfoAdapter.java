/*
 * Shows the steps of an approval chain, one Approval per row. Each row holds the step name, a
 * status glyph coloured by outcome, the approver, the time and the comment. It also shows either
 * the approver's face image or a one-character text badge. Views are reused through a ViewHolder
 * stored in the row's tag.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Approval;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;

import java.util.List;

public class ApprovalInfoAdapter extends BaseAdapter {

	Context context;
	private final Resources res;
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    /**
     * Public and read directly by getView, getCount and getItem, so its current contents decide
     * what is shown.
     */
    public List<Approval> steps;	

	public ApprovalInfoAdapter(Context context, int itemLayoutRes,List<Approval> items) {
		this.context = context;
        this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		steps = items;
		this.itemLayoutRes = itemLayoutRes;
	}


	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
		holder.title.setText(steps.get(position).getApprovalName());
		// A null passed value means the step is still open and gets the orange glyph. "1" gets the
		// green glyph and "0" gets the red one. Other values set neither text nor colour here.
		if(steps.get(position).getPassed()==null){
			holder.state_icon.setText(R.string.qiankuan);
			holder.state_icon.setTextColor(ContextCompat.getColor(context, R.color.orange));
		}else if(steps.get(position).getPassed().equals("1")){
			holder.state_icon.setText(R.string.hexiao_icon);
			holder.state_icon.setTextColor(ContextCompat.getColor(context, R.color.green));
		}else if(steps.get(position).getPassed().equals("0")){
			holder.state_icon.setText(R.string.bohui_icon);
			holder.state_icon.setTextColor(ContextCompat.getColor(context, R.color.red));
		}
		holder.name.setText(steps.get(position).getApprover());
		holder.time.setText(steps.get(position).getTime());
		holder.message.setText(steps.get(position).getCommend());
		// With a non-empty face path, the text badge is hidden and the image is loaded from
		// Constants.IMAGE_SERV_IP plus that relative path.
		if(steps.get(position).getApproverFace()!=null&&!steps.get(position).getApproverFace().equals("")) {
			holder.icon.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			CommonUtils.showImage(holder.image, Constants.IMAGE_SERV_IP + steps.get(position).getApproverFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
		}else{
			// The badge is the first character of the approver's name, so "Wang" shows "W". A null
			// or empty name shows a fixed character. Both visibilities are set in every branch
			// because a recycled row may come from the other branch.
			if(steps.get(position).getApprover()!=null&&!steps.get(position).getApprover().equals("")){
				String s = steps.get(position).getApprover().substring(0, 1);
				holder.icon.setText(s);
			}else{
				holder.icon.setText("匿");
			}
			holder.icon.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
		}
		return view;
	}

    static class ViewHolder {

        TextView title;
		AliTextview state_icon;
		TextView name;
		TextView time;
		TextView message;
		ImageView image;
		TextView icon;

        ViewHolder(View view) {
			title = (TextView) view.findViewById(R.id.title);
			state_icon = (AliTextview) view.findViewById(R.id.state_icon);
			name = (TextView) view.findViewById(R.id.name);
			time = (TextView) view.findViewById(R.id.time);
			message = (TextView) view.findViewById(R.id.message);
			image = (ImageView) view.findViewById(R.id.image);
			icon = (TextView) view.findViewById(R.id.icon);
        }

    }

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



}
