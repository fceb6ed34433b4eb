/*
 * Shows reward records in a pager. When the "reward_type_name" extra is exactly "收到的打赏" or "发出的打赏"
 * it runs in mode 1 with one tab for that type; any other value or none selects mode 2, with one
 * tab each for the launching and receiving sides of the PK passed as "pk". With a PK, a "打赏"
 * button opens an amount dialog; a valid integer is submitted as a reward to the side under the
 * selected tab, and renderData then refreshes that tab's fragment.
 */
package com.dallevo.wiiwork.ui.activity.pk;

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
import com.dallevo.wiiwork.mvp.contract.PkContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.mvp.presenter.PkPresenter;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.ui.adapter.FragmentTabAdapter;
import com.dallevo.wiiwork.ui.fragemnt.PkAssistantFragment;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RewardList extends BaseActivity implements PkContract.View {

    private Context context;
    private TopBarView topBar;
    private String mode="";//1:收到/发送的打赏列表 2：PK打赏列表
    private String rewardTypeName="";//打赏类型名称
    private Employee employee;
    /**
     * Null when no "pk" extra is passed; then no reward button is set up. Mode 2 needs it, since
     * setupViewPager reads both sides' names.
     */
    private PKbean pkBean;
    private PkPresenter presenter = new PkPresenter(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.xml_pk_reward_list);
        //获得PK打赏传递参数用于请求数据
        Intent intent = getIntent();
        String reward_type_name=intent.getStringExtra("reward_type_name");
        // Only the two exact strings select mode 1; a null extra falls to mode 2.
        if(reward_type_name!=null&&(reward_type_name.equals("收到的打赏")||reward_type_name.equals("发出的打赏")))
        {
            mode="1";
            rewardTypeName=reward_type_name;
        }
        else {
            mode="2";
        }
        // getExtras() must be non-null, so callers must pass at least one extra even in mode 1.
        pkBean = (PKbean)intent.getExtras().getSerializable("pk");
        initViews();
    }

    private void initViews() {
        employee=application.getAccount();
        topBar=findViewById(R.id.title);
        topBar.mTvTitle.setText("打赏记录");
        if(pkBean!=null)
        {
            topBar.mTvRight.setText("打赏");
            topBar.mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRewardDialog();
                }
            });
        }
        topBar.setActivity(this);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The tab strip is made visible only in mode 2, where there are two sides to choose from.
        if(mode.equals("2"))
        {
            tabLayout.setVisibility(View.VISIBLE);
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
    }
    private TabLayout tabLayout;
    private ViewPager viewPager;
    //打赏对话框
    private CustomInputDialog inputDialog;
    /**
     * Tab 0 is the launching side and any other tab the receiving side, matching the order
     * setupViewPager adds them.
     */
    private void showRewardDialog()
    {
        Log.d(this.className, "当前tab："+tabLayout.getSelectedTabPosition());
        inputDialog = new CustomInputDialog(this);
        String title="";
        if(tabLayout.getSelectedTabPosition()==0)
        {
            title=pkBean.getLaunch_info().getName();
        }
        else {
            title=pkBean.getReceive_info().getName();
        }
        inputDialog.setTitle("打赏："+title);
        inputDialog.setInputHint("打赏金额");
        // The input is limited to numbers, and the pattern below checks it again on confirm.
        inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts an optional sign followed by digits: "12" and "-5" pass, "" and "1.5"
                // fail.
                Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$"); // 判断整数
                if (pattern.matcher(inputDialog.getInputText()).matches()) {
                    inputDialog.close();
                    submitReward(inputDialog.getInputText());
                } else {
                    Toast.makeText(context, "只能是整数!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        inputDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.close();
            }
        });
    }
    private FragmentTabAdapter pagerAdapter;
    private void submitReward(String amount)
    {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "reward");
        params.put("cid", employee.getCid());
        params.put("uid", employee.getUid());
        params.put("pkid", pkBean.getId());
        // The reward goes to the uid of the side under the selected tab, the same choice as the
        // dialog title.
        params.put("rewardid", (tabLayout.getSelectedTabPosition() == 0 ? pkBean.getLaunch_info() : pkBean.getReceive_info()).getUid());
        params.put("rewardmoney", amount);
        presenter.submit(params);
    }

    /**
     * The reward is stored: the side's tab lists it.
     */
    @Override
    public void renderData(Object data, int tag) {
        ((PkAssistantFragment) pagerAdapter.getItem(tabLayout.getSelectedTabPosition())).refresh();
    }
    /**
     * Mode 1 adds one fragment keyed "U" with the type name and an empty title; mode 2 adds "A"
     * (launch) then "B" (receive), titled with each side's name, so tab index 0 always maps to the
     * launcher.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),this);
        if(mode.equals("1"))
        {
            pagerAdapter.addFragment(new PkAssistantFragment().newInstanceWithRewardType("U",rewardTypeName), "");
        }
        else {
            pagerAdapter.addFragment(new PkAssistantFragment().newInstanceForLaunch("A","launch",pkBean), pkBean.getLaunch_info().getName());
            pagerAdapter.addFragment(new PkAssistantFragment().newInstanceForLaunch("B","receive",pkBean), pkBean.getReceive_info().getName());
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
