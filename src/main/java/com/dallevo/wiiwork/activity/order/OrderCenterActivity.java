/*
 * Acts as the order-management menu screen: it sets up the top bar, two rows that open the
 * personal and department order lists, and a right-hand top-bar action that opens
 * PlaceOrderActivity. initView runs once from onCreate and wires every listener. The department
 * row is shown or hidden according to the logged-in account, so only the personal row is always
 * reachable.
 */
package com.dallevo.wiiwork.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderCenterActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout department_order_layout;
    private RelativeLayout my_order_layout;
    private TopBarView top_title;

    /**
     * Set to this activity in initView before any listener can fire, and used as the Intent
     * context by both click handlers.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center);

        this.initView();
    }

    private void initView() {

        this.context=this;

        top_title=(TopBarView)findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("签单管理");
        top_title.mTvRight.setText("签单");


        department_order_layout=(RelativeLayout)findViewById(R.id.department_order_layout);
        department_order_layout.setOnClickListener(this);
        my_order_layout=(RelativeLayout)findViewById(R.id.my_order_layout);
        my_order_layout.setOnClickListener(this);

        // Department orders are only shown to principals
        if(myApp.getAccount().getIsPrincipal().equals("0")){
            // The check is an exact string match on "0"; any other value, including an empty
            // string, leaves the row visible.
            department_order_layout.setVisibility(View.GONE);
        }else{
            department_order_layout.setVisibility(View.VISIBLE);
        }


        top_title.setActivity(this);

        // The right text view serves as the button for creating an order; it gets its own listener
        // because onClick below only dispatches the two row ids.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PlaceOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the two rows are registered with this listener, so any other id falls through
        // without starting anything.
        switch (v.getId()){
            case R.id.my_order_layout:
                Intent intent1=new Intent(context,OrderListActivity.class);
                startActivity(intent1);
                break;
            case R.id.department_order_layout:
                Intent intent2=new Intent(context, OrderDepartmentActivity.class);
                startActivity(intent2);
                break;
        }

    }
}
