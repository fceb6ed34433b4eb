/*
 * Shows the details of one cooperative-business record passed in the intent under
 * "CustomerBusiness", after fetching the full record from CB_detail by its id. A progress dialog
 * is shown before the POST and closed in onFinished whatever the outcome. On state "101", fields
 * of the returned data object fill the header views, and each element of the optional follows
 * array is parsed into a CustomerFollow and appended to follows, which backs the list adapter.
 * onCreate must read the extra before initview, because GetData uses the record's id.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customerfollow.adapter.MyFollowAdapter;
import com.dallevo.wiiwork.bean.CustomerBusiness;
import com.dallevo.wiiwork.bean.CustomerFollow;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HeZuoDetailActivity extends BaseActivity {
    private TopBarView top_title;
    private ListView list;
    private MyFollowAdapter adapter;
    /**
     * Backing list for MyFollowAdapter; it is only appended to, so the adapter built over this
     * instance sees every new row.
     */
    public List<CustomerFollow> follows=new ArrayList<>();
    private TextView company_name,productName,money,waitPayMoney,singer,taskState,count;
    private Context context;
    /**
     * Starts as the record from the intent and is replaced by Gson's parse of the server data on
     * success.
     */
    public CustomerBusiness customerbusiness;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hezuodetail);
        // Read before initview because GetData sends this record's getId() as the request body.
        customerbusiness=(CustomerBusiness)getIntent().getSerializableExtra("CustomerBusiness");
        initview();
    }
    private void initview() {
        context=this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("合作业务详情");
        top_title.setActivity(this);
        list = (ListView) findViewById(R.id.list);
        company_name = (TextView) findViewById(R.id.company_name);
        productName = (TextView) findViewById(R.id.productName);
        money = (TextView) findViewById(R.id.money);
        waitPayMoney = (TextView) findViewById(R.id.waitPayMoney);
        singer = (TextView) findViewById(R.id.singer);
        taskState = (TextView) findViewById(R.id.taskState);
        count = (TextView) findViewById(R.id.count);
        GetData();
    }
    private void GetData() {
        ShowProDialog(context, "正在加载..");
        // POSTs to the server base address plus the endpoint path, with the record id as bid.
        final RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/CB_detail");
        params.addBodyParameter("bid",customerbusiness.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // The state is compared as a string; org.json's getString also turns a numeric
                    // state into its text, so 101 and "101" both reach the first case.
                    String state=obj.getString("state");
                    switch (state)
                    {
                        case "101":
                        {
                            Gson gson2=new Gson();
                            // Gson parses the whole data object, but only the company name is
                            // taken from the bean; the other labels read their keys straight from
                            // the JSON.
                            customerbusiness=gson2.fromJson(obj.getString("data"),CustomerBusiness.class);
                            company_name.setText(customerbusiness.getCompany());//客户
                            productName.setText(obj.getJSONObject("data").getString("businessName"));
                            money.setText(obj.getJSONObject("data").getString("oprice"));
                            waitPayMoney.setText(obj.getJSONObject("data").getString("debt"));
                            singer.setText(obj.getJSONObject("data").getString("signUserName"));
                            taskState.setText(obj.getJSONObject("data").getString("taskState"));
                            // follows is optional; when the key is absent, the count label and the
                            // list keep their layout defaults.
                            if(obj.getJSONObject("data").has("follows")){
                                JSONArray array = obj.getJSONObject("data").getJSONArray("follows");
                                for (int i = 0; i < array.length(); i++) {
                                    CustomerFollow task = new CustomerFollow();
                                    task = gson2.fromJson(array.getString(i), CustomerFollow.class);
                                    follows.add(task);
                                }
                                // The label shows the total size of follows, e.g. three parsed
                                // elements give "(3)".
                                count.setText("跟进记录("+follows.size()+")");
                                setAdapter();
                            }
                            break;
                        }
                        // Other states only show a prompt, and "104" and unknown states leave the
                        // screen unchanged.
                        case "102":{mThis.showPrompt("修改客户信息失败!");break;}
                        case "106":{mThis.showPrompt("客户信息没有变更!");break;}
                        case "104":break;
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing key inside "101", is only printed, so the views
                    // filled before the failing key keep their new text.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR",ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

                // onFinished runs after success, error or cancel, so the dialog opened in GetData
                // is always dismissed.
                proDialog.dismiss();
            }
        });

    }
    /**
     * Creates the adapter over follows on first use and only notifies it afterwards.
     */
    public void setAdapter()
    {
        if(adapter==null) {
            adapter = new MyFollowAdapter(follows, context);
            list.setAdapter(adapter);

        }
        else
        {
            adapter.notifyDataSetChanged();
        }
    }
}
