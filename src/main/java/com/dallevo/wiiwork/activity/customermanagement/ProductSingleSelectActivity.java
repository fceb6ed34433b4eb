/*
 * Single-choice picker that loads the company's business items from B_GetList_id by cid and shows
 * them through ProductSAdapter. It returns the chosen Product under "Product" with RESULT_OK when
 * the right title button is tapped. The adapter reports check changes by sending message 1000 to
 * myHandler, which scans info for the checked item and rebinds. A swipe refresh or an OK result
 * for request 1 clears info and reloads it, and an empty list is replaced by a hint layout.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ProductSAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Product;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProductSingleSelectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Log tag used when printing the raw list response.
     */
    private static final String Tag="ProductServiceActivity";
    private Context context;
    private TopBarView top_title;
    private RelativeLayout tishi_layout;
    private TextView image_tishi;
    private ProductSAdapter adapter;
    private ListView list;
    private SwipeRefreshLayout lay_fresh;
    private TextView TEXT_TISHI;
    private Employee employee;
    /**
     * Backs the adapter; it is cleared and appended to in place so notifyDataSetChanged reflects
     * every reload.
     */
    public List<Product> info=new ArrayList<>();
    /**
     * Item picked by the handler's scan; it stays null until some item reports itself checked.
     */
    private Product selectProduct;
    /**
     * Created while the activity is constructed on the main thread, so messages from the adapter
     * are handled on the UI thread.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // If several items are checked, the last one in list order wins; if none is,
                    // selectProduct keeps its previous value.
                    for (int i = 0; i < info.size(); i++) {
                        if (info.get(i).getCheckStates()) {
                            selectProduct = info.get(i);
                        }
                    }
                    setAdapter();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productservice);
        employee=myApp.getAccount();
        initview();
    }
    @Override
    public void onRefresh() {
        // Clears and notifies before the request, so stale rows disappear while new data loads and
        // results are not appended onto the old ones.
        info.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getListData();
    }
    private void initview() {
        context=this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择合作业务");
        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.jihui);
        image_tishi.setTextSize(30);
        lay_fresh = (SwipeRefreshLayout)
                findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // Returns whatever selectProduct currently holds; the caller reads it under the
                // key "Product".
                intent.putExtra("Product",selectProduct);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        list = (ListView) findViewById(R.id.list);
        // Posting waits until the layout is attached, so the spinner set here is actually shown
        // during the first load.
        lay_fresh.post(new Runnable() {

            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                getListData();

            }
        });


    }
    /**
     * Appends the parsed items to info without clearing it, so every caller clears info first; the
     * dialog and spinner are both closed in onFinished.
     */
    private synchronized void getListData() {
        ShowProDialog(context, "正在加载业务信息..");
        final RequestParams params = new RequestParams(Constants.SERV_IP + "Business/B_GetList_id");
        params.addBodyParameter("cid",employee.getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Here the state is read as an int, and only 101 fills the list.
                    int state=obj.getInt("state");
                    switch (state)
                    {
                        case 101:
                        {
                            JSONArray arr = obj.getJSONArray("data");
                            for(int i = 0; i<arr.length();i++){
                                String product_STR = arr.getString(i);
                                Product pro = new Product();
                                Gson gson =new Gson();
                                // Each array element's JSON text is parsed by Gson into a Product
                                // and appended in server order.
                                pro = gson.fromJson(product_STR,Product.class);
                                info.add(pro);
                            }
                            setAdapter();
                            break;
                        }
                        case 102:{mThis.showPrompt("获取产品/服务失败!");break;}
                        default:break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Errors go to BaseActivity's shared handler and leave info as it was.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs for every outcome, stopping both the swipe spinner and the progress dialog.
                lay_fresh.setRefreshing(false);

                proDialog.dismiss();
            }
        });
    }
    public void setAdapter()
    {
        if(adapter==null) {
            // The handler is passed in so rows can post message 1000 when their check state
            // changes.
            adapter = new ProductSAdapter(context,R.layout.item_product_text,info,myHandler);
            list.setAdapter(adapter);

        }
        else
        {
            adapter.notifyDataSetChanged();
        }
        // Re-run on every bind, e.g. a reply with zero items hides the list and shows tishi_layout
        // with its no-data text.
        if(info.size()==0)
        {
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }
        else
        {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1:
                // An OK result for request 1 reloads the list from scratch; any other result keeps
                // the current rows.
                if (resultCode == RESULT_OK) {
                    info.clear();
                    getListData();
                }
                break;
            default:break;
        }
    }
}
