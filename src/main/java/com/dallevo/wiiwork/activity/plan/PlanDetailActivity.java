/*
 * Shows a single plan as a read-only form that reuses the plan-creation layout. onCreate picks the
 * data source from the launching intent: a related plan's id, name and title when the action is
 * "ReportDetailActivity", otherwise a myPlan mode flag and a serialized Plan. initview then wires
 * the widgets, sets up the title bar for that mode and calls getPlanDetail. On success,
 * getPlanDetail fills the form and builds the image and custom-item lists that setAdapter and
 * setAddAdapter display. In mode "1", the right title button confirms and then runs deletePlan,
 * which broadcasts to the plan list and closes the screen.
 */
package com.dallevo.wiiwork.activity.plan;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.plan.adapter.CustomItemDetailAdapter;
import com.dallevo.wiiwork.bean.CustomItem;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Plan;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MyListview;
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
 * 计划详情
 */
public class PlanDetailActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private static final String Tag = "计划详情";
    private Plan plan;
    private TopBarView top_title;
    private TextView submitPerson;//审核人
    private EditText plantitle;//标题
    private CheckBox open;
    private TextView add_contact;
    private Employee employee;

    private TextView img3;
    private TextView img4;
    private LinearLayout time_layout;//时间位置

    private LinearLayout takePhpto;
    private TextView tv_starttime;
    private TextView tv_endtime;
    /**
     * Mode flag from the intent: the code treats "1" as the user's own plan (delete offered) and
     * "2" as a subordinate's plan. It stays null when the screen is opened from a report.
     */
    private String myPlan;
    private LinearLayout addplan_layout;//增加自定义项的位置
    private RelativeLayout submitPerson_layout;
    private LinearLayout picture_layout;//图片位置
    private MyListview sortListView;
    private RelativeLayout open_layout;
    private RelativeLayout decompose_layout;
    //图片
    public ArrayList<ImageItem> image = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageShowAdapter madapter;
    /**
     * Request code passed to startActivityForResult when an image is tapped.
     */
    private static final int GALLERY = 3;
    private CustomItemDetailAdapter adapter;
    /**
     * Parsed custom items. The list is shared by reference with CustomItemDetailAdapter, so
     * notifyDataSetChanged on that adapter shows items appended here.
     */
    private List<CustomItem> info = new ArrayList<>();
    /**
     * These three fields are set only on the "ReportDetailActivity" path, where plan stays null.
     * Each later use repeats the same action test to choose between them and plan.
     */
    private String relatedplanid;
    private String relatedplanName;
    private String relatedplanTitle;
    /**
     * Server flag; the value "0" hides the decomposition entry, and any other value shows it.
     */
    private String hasDecompose;


    /**
     * Handed to CustomItemDetailAdapter. A message with what == 2 refreshes the custom-item list
     * through setAddAdapter; other message codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://刷新自定义项
                    setAddAdapter();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        employee = myApp.getAccount();
        setContentView(R.layout.activity_creatplan);

        // The extras must be read before initview, because initview calls getPlanDetail, which
        // needs either relatedplanid or plan.
        if (getIntent().getAction().equals("ReportDetailActivity")) {
            relatedplanid = getIntent().getStringExtra("Planid");
            relatedplanName = getIntent().getStringExtra("PlanName");
            relatedplanTitle = getIntent().getStringExtra("PlanidTitle");
        } else {
            myPlan = getIntent().getStringExtra("myPlan");
            plan = (Plan) getIntent().getSerializableExtra("Plan");
        }
        initview();

    }

    private void initview() {
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.setActivity(PlanDetailActivity.this);
        open = (CheckBox) findViewById(R.id.open);
        open_layout = (RelativeLayout) findViewById(R.id.open_layout);
        time_layout = (LinearLayout) findViewById(R.id.time_layout);
        addplan_layout = (LinearLayout) findViewById(R.id.addplan_layout);
        decompose_layout = (RelativeLayout) findViewById(R.id.decompose_layout);
        decompose_layout.setOnClickListener(this);

        picture_layout = (LinearLayout) findViewById(R.id.picture_layout);
        sortListView = (MyListview) findViewById(R.id.sortListView);
        //触摸列表时隐藏软键盘
        sortListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard on any touch of the custom-item list unless the window's
                // soft-input mode is SOFT_INPUT_STATE_HIDDEN. Returning false lets the list still
                // handle the touch itself.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete confirmation appears only when the myPlan extra exists and equals
                // "1". In the other modes the button is hidden below, and its "否" handler just
                // lets the dialog close.
                if (getIntent().getStringExtra("myPlan") != null) {
                    if (myPlan.equals("1")) {
                        new AlertDialog.Builder(PlanDetailActivity.this)
                                .setMessage("是否删除该计划")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        deletePlan();
                                    }
                                }).setNegativeButton("否",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).show();


                    }
                }
            }
        });
        //开始结束时间选择
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(this);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(this);
        img4 = (TextView) findViewById(R.id.img4);
        img4.setOnClickListener(this);
        img3 = (TextView) findViewById(R.id.img3);
        img3.setOnClickListener(this);


        plantitle = (EditText) findViewById(R.id.plantitle);
        submitPerson = (TextView) findViewById(R.id.submitPerson);
        submitPerson_layout = (RelativeLayout) findViewById(R.id.submitPerson_layout);
        submitPerson_layout.setOnClickListener(this);
        takePhpto = (LinearLayout) findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);
        // Hidden because this screen displays photos but never adds them.
        takePhpto.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        add_contact = (TextView) findViewById(R.id.add_contact);
        add_contact.setOnClickListener(this);

        // Horizontal strip of thumbnails; SpaceItemDecoration pads each item by the dimension
        // R.dimen.space.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Chooses the title-bar setup. Mode "1" relabels the right button "删除". Mode "2" and the
        // report path hide that button. All three paths load the same details.
        if (getIntent().getStringExtra("myPlan") != null) {
            if (myPlan.equals("1")) {//我的计划
                top_title.mTvRight.setText("删除");
                top_title.mTvTitle.setText("计划详情");
                getPlanDetail();
            } else if (myPlan.equals("2")) {//下属计划
                top_title.mTvTitle.setText("计划详情");
                getPlanDetail();
                top_title.mTvRight.setVisibility(View.GONE);
            }

        } else {//消息计划
            top_title.mTvTitle.setText("计划详情");
            getPlanDetail();
            top_title.mTvRight.setVisibility(View.GONE);
        }
        // Runs after every view is found, so every input, including the custom-item list, is
        // disabled and the form acts as a viewer.
        setEditState(false);
    }

    // 获取计划详情
    private void getPlanDetail() {
        // The progress dialog is dismissed in onFinished, which the xUtils callback invokes after
        // success, error or cancellation.
        ShowProDialog(context, "正在加载计划详情..");// 显示对话框
        RequestParams params = new RequestParams(
                Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("operate", "getPlanInfo");
        // The report path sends relatedplanid as given; otherwise plan's id is sent, converted to
        // a string by concatenation.
        if (getIntent().getAction().equals("ReportDetailActivity")) {//消息计划
            params.addBodyParameter("id", relatedplanid);
        } else {
            params.addBodyParameter("id", plan.getId() + "");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // The toasts give the meaning of each state: 101 success, 103 invalid
                    // parameter, 104 no data. Any other state is ignored silently, leaving the
                    // form empty.
                    switch (obj.getString("state")) {
                        case "101":
                            JSONObject data = obj.getJSONObject("data");
                            plantitle.setText(data.getString("title"));
                            submitPerson.setText(data.getString("auditors"));
                            // Only the exact string "1" ticks the checkbox; any other value leaves
                            // it unchecked.
                            if (data.getString("isopen").equals("1")) {
                                open.setChecked(true);
                            } else {
                                open.setChecked(false);
                            }
                            open_layout.setVisibility(View.VISIBLE);
                            tv_starttime.setText(data.getString("starttime"));
                            tv_endtime.setText(data.getString("endtime"));
                            // A start time of "0" hides the whole time row, including the end time
                            // that was just set.
                            if (data.getString("starttime").equals("0")) {
                                time_layout.setVisibility(View.GONE);
                            } else {
                                time_layout.setVisibility(View.VISIBLE);
                            }
                            hasDecompose = data.getString("hasDecompose");
                            if (hasDecompose.equals("0")) {
                                decompose_layout.setVisibility(View.GONE);
                            } else {
                                decompose_layout.setVisibility(View.VISIBLE);
                            }
                            //图片展示
                            if (!data.getString("images").equals("")) {
                                String[] img = data.getString("images").split(",");
                                for (int i = 0; i < img.length; i++) {
                                    ImageItem imageitem = new ImageItem();
                                    imageitem.setImagePath(Constants.IMAGE_SERV_IP + img[i]);
                                    image.add(imageitem);
                                }
                                setAdapter();
                                picture_layout.setVisibility(View.VISIBLE);
                            } else {
                                picture_layout.setVisibility(View.GONE);
                            }
                            // Each array element is read back as a JSON string and mapped by Gson
                            // onto CustomItem. A missing "custom" key throws JSONException,
                            // leaving the fields set above in place.
                            JSONArray cd = data.getJSONArray("custom");
                            for (int i = 0; i < cd.length(); i++) {
                                CustomItem cus = new CustomItem();
                                Gson gson = new Gson();
                                cus = gson.fromJson(cd.getString(i), CustomItem.class);
                                info.add(cus);
                            }
                            setAddAdapter();
                            break;
                        case "103":
                            Toast.makeText(x.app(), "参数不是合法的!", Toast.LENGTH_SHORT).show();
                            break;
                        case "104":
                            Toast.makeText(x.app(), "未查询到数据!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                // Error handling for failed requests is delegated to onRequestErrorOperation,
                // defined outside this class.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    // 删除计划
    private void deletePlan() {
        ShowProDialog(context, "正在删除计划..");// 显示对话框
        RequestParams params = new RequestParams(
                Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("operate", "delPlan");
        // Uses plan's id. This method is reached only through the delete button, which is active
        // in mode "1", where plan came from the intent.
        params.addBodyParameter("id", plan.getId() + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    switch (obj.getString("state")) {
                        case "101":
                            Toast.makeText(x.app(), "删除成功!", Toast.LENGTH_SHORT).show();
                            // Broadcasts PlanListActivity.action before finishing, so a listener
                            // for that action can refresh its list once the plan is gone.
                            Intent intent = new Intent();
                            intent.setAction(PlanListActivity.action);
                            sendBroadcast(intent);
                            finish();
                            break;
                        case "102":
                            Toast.makeText(x.app(), "操作失败!", Toast.LENGTH_SHORT).show();
                            break;
                        case "103":
                            Toast.makeText(x.app(), "参数不是合法的!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    //图片列表间距
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels applied to the left, top and bottom of every thumbnail.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // The right offset stays 0, so neighbouring thumbnails are separated by exactly one
            // space, and the first one is also inset from the start.
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.decompose_layout:
                Intent intent = new Intent(context, LookPlanDecomposeListActivity.class);
                // Forwards the plan id, creator name and title to the decomposition list. The
                // report path uses the related-plan extras. Otherwise it uses plan's id and name
                // and the title currently shown in plantitle, which getPlanDetail filled.
                if (getIntent().getAction().equals("ReportDetailActivity")) {
                    intent.putExtra("pid", relatedplanid);
                    intent.putExtra("creatName", relatedplanName);
                    intent.putExtra("title", relatedplanTitle);
                } else {
                    intent.putExtra("pid", plan.getId());
                    intent.putExtra("creatName", plan.getName());
                    intent.putExtra("title", plantitle.getText().toString());
                }
                startActivity(intent);
                break;
        }
    }

    //图片展示
    public void setAdapter() {
        // The adapter is created lazily on the first call and bound to the shared image list.
        // Later calls only notify it that the list changed.
        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, image);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {

                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context,
                            GalleryActivity.class);
                    // The tapped position is passed along with the full list, so the gallery can
                    // open at that image.
                    intent.putExtra("IMAGES", image);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, GALLERY);

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recyclerView.setAdapter(madapter);
        } else {
            madapter.notifyDataSetChanged();
        }
    }

    //自定义项列表
    private void setAddAdapter() {
        // Same lazy pattern as setAdapter: create and attach once over info, then refresh on later
        // calls, including those triggered through handler.
        if (adapter == null) {
            adapter = new CustomItemDetailAdapter(context, R.layout.item_custom_items, info, handler);
            sortListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Enables or disables every input of the shared form together. This screen calls it only with
     * false.
     */
    private void setEditState(boolean b) {
        plantitle.setEnabled(b);
        submitPerson_layout.setEnabled(b);
        open_layout.setEnabled(b);
        open.setEnabled(b);
        img4.setEnabled(b);
        img3.setEnabled(b);
        tv_starttime.setEnabled(b);
        tv_endtime.setEnabled(b);
        add_contact.setEnabled(b);
        addplan_layout.setEnabled(b);
        takePhpto.setEnabled(b);
        sortListView.setEnabled(b);
        sortListView.setEnabled(b);
    }

}
