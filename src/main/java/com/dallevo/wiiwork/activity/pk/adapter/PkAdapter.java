/*
 * Renders a RecyclerView list of PK matches, each setting a launcher against a receiver with
 * avatars, support counts, reward totals and remaining time. onBindViewHolder fills a row from
 * datas and attaches listeners: the two support areas call Likes with side "a" or "b", the row
 * opens PkDetailActivity, and the reward link opens RewardList. Both screens receive the PKbean as
 * the serialized "pk" extra. Likes posts to the server and writes the returned count back into the
 * TextView it was given. datas is public and shared with the caller, so changes to it need a
 * notify call before they show.
 */
package com.dallevo.wiiwork.activity.pk.adapter;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.pk.PkDetailActivity;
import com.dallevo.wiiwork.ui.activity.pk.RewardList;
import com.dallevo.wiiwork.bean.PKbean;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PkAdapter extends RecyclerView.Adapter<PkAdapter.ViewHolder> {

    private String TAG = "pk助手";

    /**
     * Shared by reference with the constructor's caller; getItemCount reads its size directly, so
     * it must not be null.
     */
    public ArrayList<PKbean> datas = null;


    private Context mContext;

    public PkAdapter(ArrayList<PKbean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_pk, viewGroup, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        viewHolder.mTextView.setText(datas.get(position).getType_name());
        viewHolder.name.setText(datas.get(position).getLaunch_info().getName());


        // A null or empty support count shows as "0" instead of blank.
        if(datas.get(position).getLaunchsupport() != null && !datas.get(position).getLaunchsupport().equals("")){
            viewHolder.dianzhan.setText(datas.get(position).getLaunchsupport());
        }else{
            viewHolder.dianzhan.setText("0");
        }


        // Side "a" in Likes is the launcher; the TextView passed in is the one updated with the
        // server's new count.
        viewHolder.dianzhan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Likes("a", datas.get(position),viewHolder.dianzhan);
            }
        });

        viewHolder.point.setText("￥ " + (int)(Math.random() * 100000));
        // Reward amounts are shown after the currency sign exactly as the bean returns them, with
        // no formatting.
        viewHolder.launch_reward.setText("￥ " + datas.get(position).getLaunch_reward());
        viewHolder.receive_reward.setText("￥ " + datas.get(position).getReceive_reward());
        viewHolder.pk_name.setText(datas.get(position).getReceive_info().getName());
        // The receiver's count uses the same fallback, and its support requests use side "b".
        if(datas.get(position).getReceivesupport() != null && !datas.get(position).getReceivesupport().equals("")){
            viewHolder.pk_dianzhan.setText(datas.get(position).getReceivesupport());
        }else{
            viewHolder.pk_dianzhan.setText("0");
        }

        viewHolder.pk_dianzhan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Likes("b", datas.get(position),viewHolder.pk_dianzhan);
            }
        });


        viewHolder.pk_point.setText("￥ " + (int)(Math.random() * 100000));
        viewHolder.pk_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDetailActivity(position);
            }
        });

        // Both avatars load from IMAGE_SERV_IP plus the participant's stored face path.
        CommonUtils.showImage(viewHolder.face, Constants.IMAGE_SERV_IP+ datas.get(position).getLaunch_info().getFace(),R.drawable.login,true, ImageView.ScaleType.FIT_CENTER);
        CommonUtils.showImage(viewHolder.pk_face, Constants.IMAGE_SERV_IP+ datas.get(position).getReceive_info().getFace(),R.drawable.login,true, ImageView.ScaleType.FIT_CENTER);

        // residual time is given in hours
        if(datas.get(position).getResidualTime() != null ){
            // The residual time is in hours. 72 gives 72/24 = 3 and shows as days. Integer
            // division turns 24 to 47 hours into 1, which fails the > 1 test, so those show as
            // hours, for example 47 hours. Zero or less shows the ended label. Long.parseLong
            // throws NumberFormatException if the string is not a whole number.
            if(Long.parseLong(datas.get(position).getResidualTime())/ 24 > 1 ){
                viewHolder.time.setText(" <还剩"+Long.parseLong(datas.get(position).getResidualTime())/ 24+"天>");
            }else if(Long.parseLong(datas.get(position).getResidualTime())> 0){
                viewHolder.time.setText(" <还剩"+Long.parseLong(datas.get(position).getResidualTime())+"小时>");
            }else{
                viewHolder.time.setText("<已结束>");
            }
        }else{
            // A null residual time shows the unknown label rather than a count.
            viewHolder.time.setText("未知");
        }

        viewHolder.go_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goIntoRewardList(position);
            }
        });

    }

    /**
     * Sends the match as the serialized "pk" extra together with a fixed "reward_type_name" value.
     */
    private void goIntoRewardList(int position) {
        Intent i = new Intent(mContext,RewardList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pk",datas.get(position));

        i.putExtras(bundle);
        i.putExtra("reward_type_name", "PK记录");
        mContext.startActivity(i);

    }

    /**
     * Opens the detail screen with the match as the serialized "pk" extra.
     */
    private void enterDetailActivity(int position){
        Intent i = new Intent(mContext,PkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pk",datas.get(position));

        i.putExtras(bundle);

        mContext.startActivity(i);
    }


    /**
     * Posts a support vote for one side of the match, "a" for the launcher and "b" for the
     * receiver. The match is identified by its id, and the voter by the current account's uid from
     * MyApplication.
     */
    private void Likes(String user, PKbean pKbean, final TextView view) {

        RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
        params.addBodyParameter("operate","support");
        params.addBodyParameter("id", pKbean.getId());
        params.addBodyParameter("type", user);
        params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    // The state string is mapped to an index first; only 101, 102 and 107 reach a
                    // reaction below, and any other state ends without feedback.
                    int position = -1;
                    switch (state) {
                        case "101":
                            position = 0;
                            break;
                        case "102":
                            position = 1;
                            break;
                        case "107":
                            position =2;
                            break;
                        case "104":
                            position =3;
                            break;


                    }

                    switch (position) {
                        case 0:
                            JSONObject data = jsonObject;
                            // State 101 carries the new support total in "data", which replaces
                            // the count in the tapped TextView. getString throws JSONException if
                            // that key is missing, which ends in the catch below.
                            view.setText(data.getString("data"));

                            Toast.makeText(mContext, "谢谢点赞!", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(mContext, "点赞失败!", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(mContext, "您已经点过赞了!", Toast.LENGTH_SHORT).show();
                            break;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures are only logged; the user sees no message.
                Log.e(TAG, "request failed", throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return datas.size();
    }

    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView mTextView;
        public TextView name;
        public TextView point;
        public TextView pk_name;
        public TextView pk_point;
        public TextView dianzhan;
        public TextView pk_dianzhan;
        public TextView launch_reward;
        public TextView receive_reward;
        public TextView go_reward;
    public ImageView face;
    public ImageView pk_face;
        public LinearLayout dianzhan_layout;
        public LinearLayout pk_dianzhan_layout;
        public LinearLayout pk_item;
        /**
         * Looks up every row view once so onBindViewHolder can bind without repeated findViewById
         * calls. The support click targets are the enclosing line layouts, not the count text.
         */
        public ViewHolder(View v) {
            super(v);
            dianzhan = (TextView) v.findViewById(R.id.dianzhan);
            pk_dianzhan = (TextView) v.findViewById(R.id.pk_dianzhan);
            time = (TextView) v.findViewById(R.id.time);
            mTextView = (TextView) v.findViewById(R.id.text);
            name = (TextView) v.findViewById(R.id.name);
            point = (TextView) v.findViewById(R.id.point);
            pk_point = (TextView) v.findViewById(R.id.pk_point);
            pk_name = (TextView) v.findViewById(R.id.pk_name);
            launch_reward = (TextView) v.findViewById(R.id.launch_reward);
            go_reward = (TextView) v.findViewById(R.id.go_reward);
            receive_reward = (TextView) v.findViewById(R.id.receive_reward);


            face = (ImageView) v.findViewById(R.id.face);
            pk_face = (ImageView) v.findViewById(R.id.pk_face);



            pk_item = (LinearLayout) v.findViewById(R.id.pk_item);
            dianzhan_layout = (LinearLayout) v.findViewById(R.id.dianzhan_line_layout);
            pk_dianzhan_layout = (LinearLayout) v.findViewById(R.id.pk_dianzhan_line_layout);
        }

    }


}
