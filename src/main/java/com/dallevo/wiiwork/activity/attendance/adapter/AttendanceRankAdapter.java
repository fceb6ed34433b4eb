/*
 * Binds AttendanceRanking rows into a RecyclerView, and lets the user send a like or a down vote
 * on a row to the server. mParam1 selects the mode: "Page3" shows a duration and always a like
 * button, while "Page1" and "Page2" show a clock time and pick like or down according to
 * getLatetime or getEarlytime. The vote button is tinted green when the current account's uid is
 * in the row's comma-separated uid list. signSupport posts the vote, and on success increments the
 * row's counter in the shared ranks list and rebinds everything. Row clicks are forwarded to the
 * listener set through setOnItemClickLitener.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.financial.adapter.ConfirmationCollectionAdapter;
import com.dallevo.wiiwork.bean.AttendanceRanking;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AttendanceRankAdapter extends RecyclerView.Adapter<AttendanceRankAdapter.ItemViewHolder> {
    private final LayoutInflater inflater;
    Context context;
    List<AttendanceRanking> ranks;
    private String mParam1;
    private String TAG = "日志";
    /**
     * Loaded once per adapter from assets, and applied in every bind to dianzan_img, whose text is
     * R.string.dianzan or R.string.cai_coin.
     */
    protected Typeface iconfont = null;
    private final Resources res;
    private final int itemLayoutRes;
    /**
     * item is the row layout inflated for each holder. The list reference is kept as given, so
     * signSupport's counter updates change the caller's objects. mParam1 must be non-null because
     * onBindViewHolder calls equals on it; any value other than Page1, Page2 or Page3 leaves the
     * time and vote views as the recycled holder had them.
     */
    public AttendanceRankAdapter(Context context, int item, List<AttendanceRanking> ranks, String mParam1) {
        this.context = context;
        iconfont =Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.ranks = ranks;
        this.mParam1 = mParam1;
        itemLayoutRes = item;
    }

    private ConfirmationCollectionAdapter.OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(ConfirmationCollectionAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return ranks == null ? 0 : ranks.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.title.setText(ranks.get(position).getUser_name());
        holder.department_name.setText(ranks.get(position).getDepartment_name());
        holder.dianzan_img.setTypeface(iconfont);
        holder.dianzan_img.setTextSize(20);
        // Page3 always offers a like, reading getCount and getUids.
        if (mParam1.equals("Page3")) {
            holder.time.setText(ranks.get(position).getTimelen());
            holder.dianzan_img.setText(R.string.dianzan);
            holder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signSupport("1", position);
                }
            });
            holder.dianzan_numb.setText(ranks.get(position).getCount());
            String uid = ranks.get(position).getUids();
            if(uid==null){
                uid ="";
            }
            // Example: uids "12,34" with current uid "34" splits into ["12","34"], the second
            // matches, and the button turns green. A null list was replaced with "" above, so
            // split yields one empty element and the loop still runs safely.
            String[] uids = uid.split(",");
            boolean sign =false;
            for(int i = 0;i<uids.length;i++){
                if(uids[i].equals(MyApplication.getInstance().getAccount().getUid())){
                    sign =true;
                }
            }
            if(sign){
                holder.dianzan_img.setTextColor(ContextCompat.getColor(context, R.color.green));
            }else {
                holder.dianzan_img.setTextColor(ContextCompat.getColor(context, R.color.text_zi));
            }
        } else if (mParam1.equals("Page1")) {
            // getClocktime holds whole seconds; appending "000" turns it into milliseconds for
            // long2date, so "1234" becomes 1234000. It must be a decimal integer string, or
            // Long.parseLong throws.
            holder.time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong((ranks.get(position).getClocktime()) + "000")), "HH:mm:ss"));
            String uid;
            // A positive late time switches the row to the down button, with getDown_count and
            // getDown_uids; zero or negative keeps the like button with getCount and getUids. The
            // value must parse as a long.
            if(Long.parseLong(ranks.get(position).getLatetime())>0){
                holder.dianzan_img.setText(R.string.cai_coin);
                holder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signSupport("2", position);
                    }
                });
                holder.dianzan_numb.setText(ranks.get(position).getDown_count());
                uid = ranks.get(position).getDown_uids();
            }else {

                holder.dianzan_img.setText(R.string.dianzan);
                holder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signSupport("1", position);
                    }
                });
                holder.dianzan_numb.setText(ranks.get(position).getCount());
                uid = ranks.get(position).getUids();
            }
            if(uid==null){
                uid ="";
            }
            String[] uids = uid.split(",");
            boolean sign =false;
            for(int i = 0;i<uids.length;i++){
                if(uids[i].equals(MyApplication.getInstance().getAccount().getUid())){
                    sign =true;
                }
            }
            if(sign){
                holder.dianzan_img.setTextColor(ContextCompat.getColor(context, R.color.green));
            }else {
                holder.dianzan_img.setTextColor(ContextCompat.getColor(context, R.color.text_zi));
            }

        } else if (mParam1.equals("Page2")) {
            holder.time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong((ranks.get(position).getClocktime()) + "000")), "HH:mm:ss"));
            String uid;
            // Same as the Page1 branch, but getEarlytime decides between the down and like
            // buttons.
            if(Long.parseLong(ranks.get(position).getEarlytime())>0){
                holder.dianzan_img.setText(R.string.cai_coin);
                holder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signSupport("2", position);
                    }
                });
                holder.dianzan_numb.setText(ranks.get(position).getDown_count());
                uid = ranks.get(position).getDown_uids();
            }else {
                holder.dianzan_img.setText(R.string.dianzan);
                holder.dianzan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signSupport("1", position);
                    }
                });
                holder.dianzan_numb.setText(ranks.get(position).getCount());
                uid = ranks.get(position).getUids();
            }
            if(uid==null){
                uid ="";
            }
            String[] uids = uid.split(",");
            boolean sign =false;
            for(int i = 0;i<uids.length;i++){
                if(uids[i].equals(MyApplication.getInstance().getAccount().getUid())){
                    sign =true;
                }
            }
            if(sign){
                holder.dianzan_img.setTextColor(ContextCompat.getColor(context, R.color.green));
            }else {
                holder.dianzan_img.setTextColor(ContextCompat.getColor(context, R.color.text_zi));
            }
        }

        // Both visibilities are set on every bind because holders are recycled; showing one view
        // without hiding the other would leave a stale avatar.
        if (ranks.get(position).getUser_face() != null && !ranks.get(position).getUser_face().equals("")) {
            holder.icon.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            CommonUtils.showImage(holder.image, Constants.IMAGE_SERV_IP + ranks.get(position).getUser_face(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
        } else {
            if (ranks.get(position).getUser_name() != null && !ranks.get(position).getUser_name().equals("")) {
                // Takes the first UTF-16 char of the name as a text avatar; "匿" is used when the
                // name is null or empty.
                String str = ranks.get(position).getUser_name().substring(0, 1);
                holder.icon.setText(str);
            } else {
                holder.icon.setText("匿");
            }
            holder.icon.setVisibility(View.VISIBLE); //设置图标为可见
            holder.image.setVisibility(View.GONE); //设置图片为隐藏
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a normal click when the touch ends.
                    return false;
                }
            });
        }
    }

    /**
     * Looks each child view up once when the holder is created, so binding doesn't repeat the
     * findViewById calls.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, icon, department_name, dianzan_img, time, dianzan_numb;

        public ItemViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            icon = (TextView) view.findViewById(R.id.icon);
            department_name = (TextView) view.findViewById(R.id.department_name);
            dianzan_img = (TextView) view.findViewById(R.id.dianzan_img);
            time = (TextView) view.findViewById(R.id.time);
            dianzan_numb = (TextView) view.findViewById(R.id.dianzan_numb);

        }
    }

    /**
     * type "1" sends a like and anything else takes the down path, matching how the bind code
     * calls it. position is the one captured at bind time and indexes ranks both in the request
     * and in the callback. Network errors and cancellation are ignored without any message.
     */
    private void signSupport(final String type, final int position) {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Sign/signApi");
        params.addBodyParameter("operate","addSignSupport");
        params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
        params.addBodyParameter("sid", ranks.get(position).getId()); //排行榜id
        params.addBodyParameter("type", type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            if (type.equals("1")) {
                                Toast.makeText(context, "您给了" + ranks.get(position).getUser_name() + "一个赞！", Toast.LENGTH_SHORT).show();
                                // The counter is incremented locally instead of being reloaded, so
                                // getCount must hold a decimal integer; "5" becomes "6".
                                ranks.get(position).setCount(String.valueOf(Long.parseLong( ranks.get(position).getCount())+1));
                            } else {
                                Toast.makeText(context, "您踩了一下" + ranks.get(position).getUser_name(), Toast.LENGTH_SHORT).show();
                                ranks.get(position).setDown_count(String.valueOf(Long.parseLong( ranks.get(position).getDown_count())+1));
                            }
                            // Rebinds every row so the new count shows. The uid lists aren't
                            // touched, so the button's colour stays as it was.
                            notifyDataSetChanged();
                            break;
                        // "107" only shows a toast; no counter changes.
                        case "107":
                            if (type.equals("1")) {
                                Toast.makeText(context, "您已经赞过了", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "您已经踩过了", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Declares the same two callbacks, item click and item long click, each taking the row view
     * and its position.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }
}
