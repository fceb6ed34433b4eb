/*
 * Shows the reward records of a PK in a pager and lets the user reward one side. onCreate picks a
 * page mode from the intent, then initView sets up the title bar and calls setupViewPager to build
 * the pages. The title bar's right-hand text opens the amount dialog from reward(). An accepted
 * amount goes to requireReward, which posts it and, on success, refreshes the current tab's
 * fragment. Both methods turn the selected tab index into a participant, so the page order and
 * that mapping must stay in step.
 */
package com.dallevo.wiiwork.activity.pk;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.MyViewPagerAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PKbean;
import com.dallevo.wiiwork.fragment.PkRewardListFragment;
import com.dallevo.wiiwork.widget.CustomDialog;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RewardList extends BaseActivity  {
    private Context mContext;
    private Employee mEmployee;

    /**
     * Page mode is "1" for one list selected by mRewardName and "2" for one tab per participant of
     * mPKbean; onCreate sets it before initView reads it.
     */
    private String mRewardType = "";
    private String mRewardName = "";
    private PKbean mPKbean;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyViewPagerAdapter adapter;
    private CustomDialog dailog;
    private TopBarView top_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.xml_pk_reward_list);

        Intent intent = getIntent();
        String reward_name = intent.getStringExtra("reward_type_name");

        // Only the two exact label strings select mode "1"; null or any other name selects mode
        // "2".
        if(reward_name != null && (reward_name.equals("收到的打赏") || reward_name.equals("发出的打赏"))) {
            mRewardType = "1";
            mRewardName = reward_name;
        }else{
            mRewardType = "2";
        }

        // getExtras() is null when the intent has no extras, so callers must attach a bundle.
        // Without a "pk" entry, mPKbean stays null and the reward button is not set up.
        mPKbean = (PKbean) intent.getExtras().getSerializable("pk");


        initView();
    }

    private void initView() {

        mEmployee = myApp.getAccount();
        // title bar
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("打赏记录");
        if(mPKbean != null){
            top_title.mTvRight.setText("打赏");
            top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reward();
                }
            });
        }
        top_title.setActivity(RewardList.this);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        if(mRewardType.equals("2")){
            tabLayout.setVisibility(View.VISIBLE);
        }



        viewPager = (ViewPager) findViewById(R.id.pager);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }




    }

    /**
     * Tab 0 names the launcher and tab 1 the receiver, matching the order of the pages added in
     * setupViewPager.
     */
    private void reward() {
        Log.d(TAG,"当前tab："+tabLayout.getSelectedTabPosition());
        dailog = new CustomDialog(this);
        String name = tabLayout.getSelectedTabPosition() == 0 ? mPKbean.getLaunch_info().getName() :  mPKbean.getReceive_info().getName();
        dailog.setTitle("打赏："+name );
        dailog.setEditText("打赏金额");
        dailog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dailog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Accepts an optional sign followed by digits. "50" closes the dialog and goes to
                // requireReward, while "5.5" or an empty field keeps the dialog open and shows a
                // toast.
                Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                if(pattern.matcher(dailog.getEditText()).matches()){
                    dailog.dismiss();

                    requireReward(dailog.getEditText());
                }else {
                    Toast.makeText(mContext,"只能是整数!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dailog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
            }
        });

    }

    /**
     * Posts operate=reward to the Pk/entry endpoint with cid, the PK id, the current account's
     * uid, the uid of the participant on the selected tab as rewardid, and the amount string
     * exactly as typed.
     */
    private void requireReward(String money ) {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
        params.addBodyParameter("operate","reward");
        params.addBodyParameter("cid",mEmployee.getCid());
        params.addBodyParameter("pkid",mPKbean.getId());
        params.addBodyParameter("uid",mEmployee.getUid());
        params.addBodyParameter("rewardid", tabLayout.getSelectedTabPosition() == 0 ? mPKbean.getLaunch_info().getUid() :  mPKbean.getReceive_info().getUid());
        params.addBodyParameter("rewardmoney",money);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG,s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String state = jsonObject.getString("state");
                    // The state string is first mapped to an index, and the index then picks the
                    // reaction; any state other than 101, 102 or 103 stays at -1 and shows
                    // nothing.
                    int position = -1;
                    switch (state){
                        case "101":
                            position = 0;
                            break;
                        case "102":
                            position = 1;
                            break;
                        case "103":
                            position = 2;
                            break;


                    }
                    switch (position){
                        case 0:

                            // On state 101 the fragment for the selected tab reloads its records,
                            // so the new reward appears on the page it was sent from.
                            PkRewardListFragment  mPkRewardFragment = (PkRewardListFragment) adapter.getItem(tabLayout.getSelectedTabPosition());
                            mPkRewardFragment.rewardRefresh();
                            Toast.makeText(mContext,"谢谢打赏!", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(mContext,"谢谢失败!", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(mContext,"打赏异常!", Toast.LENGTH_SHORT).show();
                            break;

                    }

                } catch (JSONException e) {
                    // A body that isn't JSON, or that lacks "state", is only printed, with no
                    // message to the user.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                onRequestErrorOperation(throwable);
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

    /**
     * Mode "1" adds one untitled page built from "U" and the reward name. Mode "2" adds page "A"
     * for the launcher and then "B" for the receiver, each titled with that participant's name.
     * setupWithViewPager comes after setAdapter so the tabs are created from those titles.
     */
    private void setupViewPager(ViewPager viewPager) {
         adapter = new MyViewPagerAdapter(getSupportFragmentManager(),this);
        if(mRewardType.equals("1")){
            adapter.addFragment(PkRewardListFragment.newInstance("U",mRewardName),"");
        }else{
            adapter.addFragment(PkRewardListFragment.newInstance("A","launch",mPKbean), mPKbean.getLaunch_info().getName());
            adapter.addFragment(PkRewardListFragment.newInstance("B","receive",mPKbean), mPKbean.getReceive_info().getName());
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


}
