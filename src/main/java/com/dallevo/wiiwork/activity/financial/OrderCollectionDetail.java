/*
 * Shows one order's payment awaiting confirmation and lets a permitted user confirm it. The order
 * arrives either as a serialized Order extra or as a bare id string. initview binds the views, and
 * GetData posts the id to the detail endpoint, replaces waitOrder with the server's copy and fills
 * the price, payment, record list and proof image grid. The confirm button calls Submit only once
 * waitOrder and its pay object exist. Submit posts the payment and order ids, then reports success
 * through the activity result, a broadcast and an EventBus event before finishing. Both requests
 * show the shared progress dialog at the start and dismiss it in onFinished.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.financial.adapter.ShoukuanjiluAdapter;
import com.dallevo.wiiwork.adapter.DeptAdapter;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.event.MainEvent;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderCollectionDetail extends BaseActivity {
    private Context context;
    /**
     * Starts as the intent extra and may be null. GetData replaces it with the parsed server copy,
     * and the confirm button and Submit read that copy.
     */
    private Order waitOrder;
    private Button submit;
    private TopBarView top_title;
    private View parentView;
    private ShoukuanjiluAdapter recordadapter;
    private MyListview recordlist;
    private TextView name;
    private TextView business;
    private TextView price;
    private TextView qiandan_ren;
    private TextView numb;
    private TextView money;
    private TextView time;
    /**
     * Used as the request id only when no Order extra was passed.
     */
    private String orderId;
    private LinearLayout send_layout;
    private MyGridView noScrollgridview;
    /**
     * Request code for the gallery screen, matched in onActivityResult.
     */
    private static final int GALLERY = 3;
    /**
     * Backing list of the grid's DeptAdapter. It is filled from the payment's comma-separated
     * image string and replaced by gallery results.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    private DeptAdapter adapter;
    private TextView number_order;

    /**
     * Backing list of the record adapter. The item click handler indexes into it by position, so
     * it must hold exactly what the adapter shows.
     */
    private List<Payment> paylist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent; GetData falls back to orderId when waitOrder is null.
        waitOrder = (Order) getIntent().getSerializableExtra("ORDER");
        orderId = getIntent().getStringExtra("orderId");
        parentView = getLayoutInflater().inflate(R.layout.activity_ordercollectiondetail, null);
        setContentView(parentView);
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("待确认的收款详情");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        top_title.setActivity(this);
        recordlist = (MyListview) findViewById(R.id.recordlist);
        recordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the proof screen only when that payment has a non-empty images string,
                // which is passed on without splitting.
                if(paylist.get(position).getImages()!=null&&!paylist.get(position).getImages().equals("")){
                    Intent intent=new Intent(context,ProofPaymentActivity.class);
                    intent.putExtra("images",paylist.get(position).getImages());
                    startActivity(intent);
                }
            }
        });

        number_order = (TextView) findViewById(R.id.number_order);
        name = (TextView) findViewById(R.id.name);
        business = (TextView) findViewById(R.id.business);

        // name and business are bound just above because updateView writes to them. price and the
        // other fields are bound afterwards since only GetData sets them.
        if(waitOrder!=null) {
            updateView();
        }

        price = (TextView) findViewById(R.id.price);
        qiandan_ren = (TextView) findViewById(R.id.qiandan_ren);
        numb = (TextView) findViewById(R.id.numb);
        money = (TextView) findViewById(R.id.money);
        time = (TextView) findViewById(R.id.time);
        submit = (Button) findViewById(R.id.send);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPay is checked here because Submit needs the payment's pid. An Order from the
                // intent may lack it until GetData succeeds.
                if (waitOrder == null || waitOrder.getPay() == null) {
                    mThis.showPrompt("付款信息获取失败，请稍后再试!");
                } else {
                    Submit();
                }
            }
        });
        send_layout = (LinearLayout) findViewById(R.id.send_layout);
        // The confirm area is visible only when CommonUtils.GetJurisdiction grants code "4"; other
        // users can view the details but not confirm.
        if (CommonUtils.GetJurisdiction("4")) {
            send_layout.setVisibility(View.VISIBLE);
        } else {
            send_layout.setVisibility(View.GONE);
        }

        noScrollgridview = (MyGridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //图片点击事件
                Intent intent = new Intent(context,
                        GalleryShowActivity.class);
                // The whole image list and the tapped index go to the gallery, which may return an
                // edited selection under GALLERY.
                intent.putExtra("position", position);
                intent.putExtra("images", images);
                startActivityForResult(intent, GALLERY);
            }
        });

        // Loads last, after every view field is bound, because the success callback writes to all
        // of them.
        GetData();
    }


    private void updateView() {
        name.setText(waitOrder.getCompanyName());
        business.setText(waitOrder.getCusbusname());
    }


    private void GetData() {
        ShowProDialog(context, "正在加载订单详情..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceConfirmDetail");
        if(waitOrder!=null) {
            // Appending "" turns the numeric id into the string the body parameter takes.
            params.addBodyParameter("id", waitOrder.getId() + "");
        }else{
            params.addBodyParameter("id",orderId);
        }
        params.addBodyParameter("cid", myApp.getCompany().getId() + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only "101" fills the screen; "104" shows a failure prompt, and "102" or any
                    // other code leaves the screen unchanged.
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            Gson gson = new Gson();
                            // Replacing waitOrder here means Submit later sends the server's id
                            // and pay, not the intent's.
                            waitOrder = gson.fromJson(data, Order.class);
                            price.setText("￥" + waitOrder.getPrice());
                            qiandan_ren.setText(waitOrder.getUsername());
                            numb.setText("(第" + waitOrder.getFewtimes() + "次收款)");
                            // The inner try stops a missing pay object or a bad time from skipping
                            // the payment list and updateView below. An exception does leave the
                            // later fields in this block unset.
                            try {
                                money.setText("￥" + waitOrder.getPay().getPrice());
                                // getTime is treated as seconds and turned into milliseconds by
                                // appending three zeros as text, so 1500000000 becomes
                                // 1500000000000 before formatting as yyyy-MM-dd HH:mm. A
                                // non-numeric value throws NumberFormatException and shows an
                                // error text instead.
                                time.setText(CommonUtils.long2date(Long.valueOf(waitOrder.getPay().getTime() + "000"), "yyyy-MM-dd HH:mm"));
                                number_order.setText("(编号："+waitOrder.getContractcode()+")");
                                if(waitOrder.getPay()!=null&&waitOrder.getPay().getImages()!=null&&!waitOrder.getPay().getImages().equals("")){
                                    // The images arrive as one comma-separated string, and each
                                    // piece becomes an ImageItem path appended to images. For
                                    // example, "a.jpg,b.jpg" yields two grid cells.
                                    String [] imgs=waitOrder.getPay().getImages().split(",");
                                    if(imgs.length!=0){
                                        for (int i=0;i<imgs.length;i++){
                                            ImageItem item=new ImageItem();
                                            item.setImagePath(imgs[i]);
                                            images.add(item);
                                        }
                                        setImageAdapter();
                                    }

                                }
                            } catch (NumberFormatException e) {
                                time.setText("时间错误");
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The records go into paylist so the adapter and the item click
                            // handler share the same data.
                            if (waitOrder.getPaylist() != null) {
                                paylist.addAll(waitOrder.getPaylist());
                                setRecord();
                            }
                            updateView();
                            break;
                        case "102":
                            break;
                        case "104":
                            mThis.showPrompt("获取订单详情失败!");
                            break;
                        default:

                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog opened at the top always
                // closes.
                proDialog.dismiss();
            }
        });
    }


    /**
     * Creates the adapter once over paylist. Later calls only notify it, since the adapter holds
     * that same list.
     */
    private void setRecord() {
        if (recordadapter == null) {
            recordadapter = new ShoukuanjiluAdapter(context, R.layout.item_order_record,
                    paylist);
            recordlist.setAdapter(recordadapter);
        } else {
            recordadapter.notifyDataSetChanged();
        }
    }


    /**
     * Same pattern as setRecord, over images. Callers change images first and then call this to
     * refresh the grid.
     */
    public void setImageAdapter() {
        if (adapter == null) {
            adapter = new DeptAdapter(context, images);
            noScrollgridview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");//获取选中的图片列表
                    // A null selection, or one of 9 or more images, leaves the grid as it was.
                    if (selectimages != null && selectimages.size() < 9) {
                        images.clear();
                        images.addAll(selectimages);
                        setImageAdapter();
                    }
                }
                break;
        }
    }

    /**
     * Confirms the current payment. The caller must ensure waitOrder is non-null, as the button
     * handler does.
     */
    private void Submit() {
        ShowProDialog(context, "正在确认收款..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceConfirm");
        if(waitOrder.getPay()!=null) {
            // pid is sent only when a pay object exists; the order id and company id are always
            // sent.
            params.addBodyParameter("pid", waitOrder.getPay().getPid());
        }
        params.addBodyParameter("id", waitOrder.getId() + "");
        params.addBodyParameter("cid", myApp.getCompany().getId() + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            Intent intent = new Intent();
                            // setResult comes before finish so the caller receives RESULT_OK. The
                            // same intent is then given the list screen's action and broadcast, so
                            // that screen can react as well.
                            setResult(Activity.RESULT_OK, intent);
                            intent.setAction(FinancialManagementActivity.action);
                            sendBroadcast(intent);
                            mThis.showPrompt("确认收款成功!");
                            finish();
                            // finish only schedules closing, so this event is still posted. It
                            // carries TerminalDataMgr.Receivables and 1 for subscribers.
                            EventBus.getDefault().post(new MainEvent(TerminalDataMgr.Receivables, 1));
                            break;
                        case "102":
                            break;
                        case "104":
                            mThis.showPrompt("确认收款失败!");
                            break;
                        default:

                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }
}
