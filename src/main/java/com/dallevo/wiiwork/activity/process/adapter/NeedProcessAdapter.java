/*
 * A RecyclerView adapter for applications. Each row shows the applicant's name, a status label
 * coloured by state code, the time, the title and the applicant's face image. Clicks and long
 * clicks are passed to an OnItemClickLitener. The listener is checked when a row is bound, so it
 * must be set before binding, or the rows must be bound again afterwards.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Apply;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class NeedProcessAdapter extends RecyclerView.Adapter<NeedProcessAdapter.ViewHolder> {

	Context context;
	private OnItemClickLitener mOnItemClickLitener;
	private final Resources res;
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    /**
     * Public and read directly. A null list counts as empty in getItemCount.
     */
    public List<Apply> applys;

	public NeedProcessAdapter(Context context, int itemLayoutRes,List<Apply> items) {
		this.context = context;
        this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		applys = items;
		this.itemLayoutRes = itemLayoutRes;
	}

	/**
	 * The callbacks receive the row's current layout position, not the position it had when it was
	 * bound.
	 */
	public interface OnItemClickLitener
	{
		void onItemClick(View view, int position);
		void onItemLongClick(View view , int position);
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
		TextView name;
		TextView state;
		TextView time;
		TextView type;

        ViewHolder(View view) {
            super(view);
			img = (ImageView) view.findViewById(R.id.img);
			name = (TextView) view.findViewById(R.id.name);
			state = (TextView) view.findViewById(R.id.state);
			time = (TextView) view.findViewById(R.id.time);
			type = (TextView) view.findViewById(R.id.type);
        }

    }

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(itemLayoutRes,parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		holder.name.setText(applys.get(position).getUser_name());
		// State "0" and "1" are shown in blue and orange. "2" is green, and "-1" and "-2" are red.
		// Other codes leave the label untouched.
		if(applys.get(position).getState().equals("0")){
			holder.state.setText("待审批");
			holder.state.setTextColor(ContextCompat.getColor(context, R.color.blue));
		}else if(applys.get(position).getState().equals("1")){
			holder.state.setText("审批中");
			holder.state.setTextColor(ContextCompat.getColor(context, R.color.orange));
		}else if(applys.get(position).getState().equals("2")){
			holder.state.setText("通过");
			holder.state.setTextColor(ContextCompat.getColor(context, R.color.green));
		}else if(applys.get(position).getState().equals("-1")){
			holder.state.setText("未通过");
			holder.state.setTextColor(ContextCompat.getColor(context, R.color.red));
		}else if(applys.get(position).getState().equals("-2")){
			holder.state.setText("已撤销");
			holder.state.setTextColor(ContextCompat.getColor(context, R.color.red));
		}

		holder.time.setText(applys.get(position).getTime());
		holder.type.setText(applys.get(position).getTitle());
		// The face value is passed as given, with no server prefix added in front of it.
		CommonUtils.showImage(holder.img, applys.get(position).getUser_face(), R.drawable.login, true,ImageView.ScaleType.FIT_CENTER);

		// Listeners are attached only if one was set when this row was bound.
		if (mOnItemClickLitener != null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time, so it stays correct after items above
					// this row are inserted or removed.
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);

				}
			});

			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false leaves the long press unconsumed, so Android may also
					// deliver a normal click once the finger lifts.
					return false;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return applys == null ?0 : applys.size();
	}

}
