/*
 * Shows one report read-only by reusing the report-creation layout with every input disabled.
 * onCreate reads the signed-in account, the "myReport" mode and the Serializable Report from the
 * intent, then initview wires the views and, for mode "1" or "2", fills them through
 * getReportDetail. getReportDetail builds the shared image and info lists and binds both adapters.
 * In mode "1" the top-right button confirms and then posts delReport; on success it broadcasts
 * ReportListActivity.action so the list screen reloads, then closes this screen. Tapping an image
 * opens GalleryActivity, and tapping the related-plan row opens PlanDetailActivity.
 */
package com.dallevo.wiiwork.activity.report;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDetailActivity;
import com.dallevo.wiiwork.activity.report.adapter.CustomReportItemDetailAdapter;
import com.dallevo.wiiwork.bean.CustomItem;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Report;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportDetailActivity extends BaseActivity {


    private static final String Tag = "汇报详情";

    private Context context;

    /**
     * Request code passed to startActivityForResult when an attachment image is tapped.
     */
    private static final int GALLERY = 3;
    private RecyclerView recyclerView;
    private TopBarView top_title;
    private TextView submitPerson;
    private TextView add_contact;
    private RelativeLayout submitPerson_layout, open_layout;
    private TextView img3, img4;
    private LinearLayout addplan_layout;
    private EditText plantitle;
    private LinearLayout takePhpto;
    private ImageShowAdapter madapter;

    private RelativeLayout decompose_layout;

    private CustomReportItemDetailAdapter adapter;

    /**
     * Mode from the "myReport" extra: "1" shows a delete button, "2" hides the right button; with
     * no extra the fields are never filled.
     */
    private  String myReport;

    private CheckBox open;

    private TextView copy;//抄送人

    private RelativeLayout copy_layout;

    private MyListview  sortListView;/*自定义控件*/

    private Employee employee;

    private TextView tv_starttime, tv_endtime;

    private LinearLayout picture_layout,time_layout;

    private RelativeLayout relation_layout;

    private TextView tv_relation;//相关计划

    private Report report;

    /**
     * Built by getReportDetail from the report's comma-separated image names; the same list backs
     * ImageShowAdapter and is passed whole to GalleryActivity.
     */
    public ArrayList<ImageItem> image = new ArrayList<ImageItem>();
    /**
     * Detached copies of the report's custom items; this list, not the report's own, backs
     * CustomReportItemDetailAdapter.
     */
    private List<CustomItem> info = new ArrayList<>();

    //收到消息 2 时刷新自定义项列表
    private Handler handler = new Handler() {
        // The handler is handed to CustomReportItemDetailAdapter in setAddAdapter, so the adapter
        // can post what == 2 to make this screen re-notify it; other message codes are ignored.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    setAddAdapter();
                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initview because the click listeners and adapters built there use this
        // context.
        context=this;
        employee=myApp.getAccount();
        setContentView(R.layout.activity_creat_report);
        myReport=getIntent().getStringExtra("myReport");
        // Must be non-null whenever myReport is "1" or "2", since getReportDetail and the click
        // listeners read it without a check.
        report= (Report) getIntent().getSerializableExtra("Report");
        initview();
    }

    private void initview() {
        top_title=(TopBarView)findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.setActivity(this);
        open = (CheckBox) findViewById(R.id.open);
        open_layout = (RelativeLayout) findViewById(R.id.open_layout);
        time_layout = (LinearLayout) findViewById(R.id.time_layout);

        addplan_layout = (LinearLayout) findViewById(R.id.addplan_layout);
        decompose_layout = (RelativeLayout) findViewById(R.id.decompose_layout);
        copy = (TextView) findViewById(R.id.copy);
        copy_layout = (RelativeLayout) findViewById(R.id.copy_layout);
        picture_layout = (LinearLayout) findViewById(R.id.picture_layout);
        tv_relation = (TextView) findViewById(R.id.relation);
        relation_layout = (RelativeLayout) findViewById(R.id.relation_layout);
        // Row is visible only when the report has a plan id other than "0"; the action string
        // tells PlanDetailActivity which screen opened it.
        relation_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlanDetailActivity.class);
                intent.putExtra("Planid", report.getPlanid());
                intent.putExtra("PlanName", report.getCreater());
                intent.putExtra("PlanidTitle", report.getPlantitle());
                intent.setAction("ReportDetailActivity");
                startActivity(intent);
            }
        });
        sortListView = (MyListview) findViewById(R.id.sortListView);
        // Hides the soft keyboard when the custom-item list is touched; returning false lets the
        // list still handle the touch.
        sortListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is offered only in mode "1"; in mode "2" this button is hidden, and
                // with no extra the tap does nothing.
                if (getIntent().getStringExtra("myReport") != null){
                if (myReport.equals("1")) {
                    new AlertDialog.Builder(ReportDetailActivity.this).setMessage("是否删除该汇报")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deletePort();
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
                }
            }
        });
        tv_starttime = (TextView)findViewById(R.id.tv_starttime);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        img4 = (TextView) findViewById(R.id.img4);
        img3 = (TextView) findViewById(R.id.img3);
        plantitle = (EditText) findViewById(R.id.plantitle);
        submitPerson = (TextView) findViewById(R.id.submitPerson);
        submitPerson_layout = (RelativeLayout) findViewById(R.id.submitPerson_layout);
        takePhpto = (LinearLayout) findViewById(R.id.takePhpto);
        takePhpto.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        add_contact = (TextView) findViewById(R.id.add_contact);
        // The attachment strip scrolls horizontally, with SpaceItemDecoration adding gaps around
        // each thumbnail.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (getIntent().getStringExtra("myReport") != null) {
            if (myReport.equals("1")) {
                top_title.mTvRight.setText("删除");
                top_title.mTvTitle.setText("汇报详情");
                getReportDetail();
            } else if (myReport.equals("2")) {
                top_title.mTvTitle.setText("汇报详情");
                getReportDetail();
                top_title.mTvRight.setVisibility(View.GONE);
            }
        }
        // Runs last, after the fields are filled, so every input on the shared layout ends up
        // read-only.
        setEditState(false);
    }

    private void getReportDetail() {

        //标题
        plantitle.setText(report.getTitle());
        //汇报人-汇报对象
        submitPerson.setText(report.getName());
        //抄送人

        if (!report.getCopyto().equals(""))
        {
            // An empty copy-to string hides the whole copy-to row instead of showing a blank
            // value.
            copy.setText(report.getCopyto());
            copy_layout.setVisibility(View.VISIBLE);
        }else
        {
            copy_layout.setVisibility(View.GONE);
        }


        // "1" marks the report as open; any other value leaves the box unchecked, and the row is
        // shown either way.
        if ( report.getIsopen().equals("1")) {
            open.setChecked(true);
        } else {
            open.setChecked(false);
        }
        open_layout.setVisibility(View.VISIBLE);



        //开始时间

        tv_starttime.setText(report.getStarttime());
            tv_endtime.setText(report.getEndtime());

        // A start time of "0" means the report has no time range, so the start/end row is hidden.
        if (report.getStarttime().equals("0"))
        {
            time_layout.setVisibility(View.GONE);
        }
        else {
            time_layout.setVisibility(View.VISIBLE);
        }
        if (!report.getPlanid().equals("0")) {
            tv_relation.setText(report.getPlantitle());
            relation_layout.setVisibility(View.VISIBLE);
        } else {
            relation_layout.setVisibility(View.GONE);
        }
        // For example "a.jpg,b.jpg" yields two ImageItems whose paths are Constants.IMAGE_SERV_IP
        // + "a.jpg" and Constants.IMAGE_SERV_IP + "b.jpg"; an empty string hides the attachment
        // area and no adapter is created.
        if (!report.getImages().equals("")) {
            String[] img = report.getImages().split(",");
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
            // The custom-item area is always shown here, while the add-contact control used when
            // creating a report is hidden.
            addplan_layout.setVisibility(View.VISIBLE);
            sortListView.setVisibility(View.VISIBLE);
            add_contact.setVisibility(View.GONE);

        // Only title and content are copied from each custom item into a fresh CustomItem.
        for (int i = 0; i < report.getCustom().size(); i++) {
            CustomItem cus = new CustomItem();
            cus.setContent(report.getCustom().get(i).getContent());
            cus.setTitle(report.getCustom().get(i).getTitle());
            info.add(cus);
        }
        setAddAdapter();

    }

    /**
     * 删除汇报
     */
    private void deletePort() {
        // The dialog is dismissed in onFinished, which runs after success, error or cancel alike.
        ShowProDialog(context,"正在删除汇报..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Report/reportApi");
        params.addBodyParameter("operate", "delReport");
        params.addBodyParameter("id",report.getId()+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state=obj.getString("state");
                    // "101" broadcasts the list-refresh action and finishes this screen; "102" and
                    // "103" only toast; any other state does nothing visible.
                    switch(state){
                        case "101":
                            Toast.makeText(x.app(),"删除成功!", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent();
                            intent.setAction(ReportListActivity.action);
                            sendBroadcast(intent);
                            finish();
                            break;
                        case "102":
                            Toast.makeText(x.app(),"操作失败!", Toast.LENGTH_SHORT).show();
                            break;
                        case "103":
                            Toast.makeText(x.app(),"参数不是合法的!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; the dialog still closes through
                    // onFinished and the screen stays open.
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

    /**
     * 设置附件适配器
     */
    public void setAdapter() {
                // The adapter is created and attached on the first call; later calls only notify
                // it, because it already holds the image list.
                if (null == madapter) {
                    madapter = new ImageShowAdapter(context, R.layout.item_show, image);
                    madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(context, GalleryActivity.class);
                            // The full list plus the tapped index is sent so the gallery can open
                            // at that image.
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

    private void setAddAdapter() {
        if (null == adapter) {
            adapter = new CustomReportItemDetailAdapter(context, R.layout.item_custom_items, info, handler);
            sortListView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * One flag drives every input on the shared layout; the detail screen always passes false.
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



    /**
     * Spaces attachment thumbnails: each item gets space pixels on its left, top and bottom and
     * none on its right, so for space = 8 two adjacent thumbnails sit 8 px apart.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
