/*
 * Shows the products and services of the signed-in user's company and routes both adding and
 * editing to AddProductServiceActivity. getListData posts the account's cid to
 * Business/B_GetList_id and appends each parsed Product to info. onFinished then stops the spinner
 * and calls setAdapter, which binds info to the ListView and swaps in the empty-state layout when
 * info is empty. A pull to refresh, or a RESULT_OK return under request code 1, clears info and
 * loads it again.
 */
package com.dallevo.wiiwork.activity.company;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.ProductAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Product;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 产品服务
 */
public class ProductServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String Tag = "ProductServiceActivity";
    private Context context;
    private SwipeRefreshLayout lay_fresh;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private ProductAdapter adapter;
    private TopBarView top_title;
    private ListView list;
    private AliTextview image_tishi;
    /**
     * The signed-in account, read once in onCreate; its cid scopes every list request.
     */
    private Employee employee;

    public List<Product> info = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productservice);
        employee = myApp.getAccount();
        initview();

    }

    private void initview() {
        context = this;
        top_title = ((TopBarView) findViewById(R.id.title));
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("产品/服务");
        // The right title text uses the icon font, so the add_coin string draws as an icon at 25
        // sp.
        top_title.mTvRight.setTypeface(iconfont);
        top_title.mTvRight.setTextSize(25);
        top_title.mTvRight.setText(R.string.add_coin);
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddProductServiceActivity.class);
                startActivityForResult(intent,1);
            }
        });
        list = (ListView) findViewById(R.id.list);
        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("还未添加产品/服务");
        image_tishi = (AliTextview) findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.product);

        // Posted so the spinner and the first load start after the layout pass.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                getListData();
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AddProductServiceActivity.class);
                // Opens the same target as the add button but carries the tapped Product under
                // "Product"; the add button passes no extra.
                intent.putExtra("Product",info.get(position));
                startActivityForResult(intent,1);
            }
        });
    }

    private synchronized void getListData() {
        // Set here too so loads started from onActivityResult or onRefresh also show the spinner.
        lay_fresh.setRefreshing(true);
        RequestParams params = new RequestParams(Constants.SERV_IP + "Business/B_GetList_id");
        params.addBodyParameter("cid",employee.getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Here state is read as an int. The org.json getInt also accepts a numeric
                    // string such as "101".
                    int state = obj.getInt("state");
                    switch (state) {
                        case 101:
                            JSONArray arr = obj.getJSONArray("data");
                            for (int i = 0; i < arr.length(); i++) {
                                String product_STR = arr.getString(i);
                                Gson gson = new Gson();
                                Product pro = gson.fromJson(product_STR, Product.class);
                                info.add(pro);
                            }
                            break;
                        case 102:
                            // On 102 info stays empty, so onFinished afterwards shows the
                            // empty-state layout behind this prompt.
                            mThis.showPrompt("获取产品/服务失败!");
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                ProductServiceActivity.this.onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onFinished() {
                // onFinished runs after success, error and cancel, so the spinner always stops and
                // the empty view always matches info. After an error on a cleared list, the prompt
                // layout is shown.
                lay_fresh.setRefreshing(false);
                setAdapter();
            }
        });
    }

    public void setAdapter() {
        if (adapter == null) {
            adapter = new ProductAdapter(context, R.layout.item_product, info);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // With zero products the list is hidden and the empty-state text set in initview shows;
        // with one or more the list shows instead.
        if (info.size() == 0) {
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if(resultCode == RESULT_OK){
                    // Cleared first because getListData only appends; otherwise every product
                    // would show twice.
                    info.clear();
                    getListData();
                }
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The adapter is notified right after clearing so the ListView never holds row positions
        // past the new size while the request is in flight.
        info.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getListData();
    }
}
