/*
 * Lets the user split a plan into entries, each pairing an explanation with chosen departments and
 * employees, and shows them in a list whose rows swipe open a delete button. The entries live in
 * info, which is also handed to the application object through myApp.setPlanExtends and read back
 * from it when the activity starts, unless the "Decompose" extra is present. The add dialog gets
 * the department and employee choice back through a NotifyMessageManager change listener, which
 * fills the dialog's text and the dids and uids strings used when the entry is confirmed.
 * setAdapter is the one place that binds or refreshes the list and switches between the list and
 * the empty-state hint.
 */
package com.dallevo.wiiwork.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.plan.adapter.PlanDecomposeAdapter;
import com.dallevo.wiiwork.bean.CustomItem;
import com.dallevo.wiiwork.bean.DepAndPerson;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PlanExtend;
import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.CustomDialogStyle;
import com.dallevo.wiiwork.widget.TopBarView;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuCreator;
import com.yinglan.swiperefresh.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the swipe-refresh listener so that onRefresh can clear the entries and reload them
 * from the application object.
 */
public class PlanDecomposeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Context context;

    private TopBarView top_title;
    private PullToRefreshSwipeListView list;
    private PlanDecomposeAdapter adapter;
    private LinearLayout add_layout;

    private RelativeLayout tishi_layout;
    private AliTextview  image_tishi;
    private TextView TEXT_TISHI;
    private Button add;
    private EditText input_title;
    private EditText objectdescribe;

    private String title;
    private String auditors;
    private String type;

    private String isopen;
    private String starttime;
    private String endtime;
    private String description;
    private String measures;

    private String edittitle;
    private String editcontact;

    /**
     * Entries shown in the list; the same list object is passed to the adapter and to
     * myApp.setPlanExtends, so changes made here are seen through both.
     */
    public List<PlanExtend> info = new ArrayList<PlanExtend>();

    private List<Employee> selectcontacts = new ArrayList<Employee>();
    private List<Department> selectdepartments = new ArrayList<Department>();

    /**
     * Comma-joined ids from the latest selection, for example "3,5"; they are not reset after an
     * entry is added, so a new entry reuses them until another selection arrives.
     */
    private String dids = "";
    private String uids = "";

    private Employee employee;

    private int page = 1;
    private int pageNum = 1;
    private String total = "0";
    private String pageSize="";

    public ArrayList<ImageItem> image = new ArrayList<ImageItem>();

    private List<CustomItem> custom = new ArrayList<CustomItem>();

    private  List<DepAndPerson> depAndPersons = new ArrayList<>();
    private static final String Tag = "计划分解";
    private String  Decompose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_decompose);
        title = getIntent().getStringExtra("title");
        auditors = getIntent().getStringExtra("auditors");
        // A non-null value here skips loading the entries stored on the application object.
        Decompose = getIntent().getStringExtra("Decompose");
        initview();
        if (Decompose == null){
            getPlanExtend();
        }
    }

    private void initview() {
        context = this;
        employee = myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("计划分解列表");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        add = (Button) findViewById(R.id.add);
        add_layout = (LinearLayout) findViewById(R.id.add_layout);
        add_layout.setVisibility(View.VISIBLE);
        // The save button only leaves the screen; it finishes the activity when at least one entry
        // exists and otherwise shows a toast asking the user to split the plan.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.size() == 0){
                    Toast.makeText(context, "请分解计划", Toast.LENGTH_SHORT).show();
                }else {
                    finish();
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final CustomDialogStyle dialog = new CustomDialogStyle(context);
                dialog.setTitle2("分解到:");
                dialog.setSelectLayoutClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "parent" extra of "0" is what the selection screen gets; its result
                        // comes back through the listener registered below, not through
                        // onActivityResult.
                        Intent intent = new Intent(context, SelectDepartmentsOrEmployeesActivity.class);
                        intent.putExtra("parent","0");
                        startActivity(intent);
                    }
                });
                dialog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editcontact = dialog.getContent();
                        // Checks run in order: first that a department or person was chosen (the
                        // dialog's text), then that an explanation was typed; each failure shows
                        // an alert and returns, leaving the dialog open.
                        if (dialog.text.toString().length() == 0) {
                            new AlertDialog.Builder(context)
                                    .setTitle("提示")
                                    .setMessage("请选择部门或个人")
                                    .setPositiveButton("确定", null)
                                    .show();
                            return;
                        }else if (editcontact.length() == 0) {
                            new AlertDialog.Builder(context)
                                    .setTitle("提示")
                                    .setMessage("请输入内容")
                                    .setPositiveButton("确定", null)
                                    .show();
                            return;
                        }else {
                            dialog.dismiss();
                            // Clears the static selection lists held on TerminalDataMgr once the
                            // entry is confirmed.
                            TerminalDataMgr.selectDepartments.clear();
                            TerminalDataMgr.selectEmployees.clear();

                            PlanExtend planext = new PlanExtend();

                            // The entry takes the lists and id strings as they stand at this
                            // moment, together with the plan title from the intent.
                            planext.setDepartments(selectdepartments);
                            planext.setEmployees(selectcontacts);
                            planext.setExplain(editcontact);
                            planext.setPlanName(title);
                            planext.setDids(dids);
                            planext.setUids(uids);
                            // Stamps the entry with the current date, formatted with the pattern
                            // "yyyy年MM月dd日".
                            planext.setTime(CommonUtils.long2date(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月dd日"));

                            info.add(planext);
                            // Stores the updated list on the application object so that
                            // getPlanExtend can later read it back.
                            myApp.setPlanExtends(info);
                            setAdapter();
                        }
                    }
                });
                dialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Registered each time the add dialog opens; processData turns the selected
                // departments and contacts into display text and id strings for this dialog.
                NotifyMessageManager.getInstance().setChangeListener(new ChangeListenerInfo() {
                    @Override
                    public void processData(Bundle data) {
                        selectdepartments = (List<Department>) data.getSerializable("departments");
                        selectcontacts    = (List<Employee>)data.getSerializable("contacts");
                        // Example: departments A (id 3) and B (id 5) with contact C (id 9) give
                        // the text "A,B,C", dids "3,5" and uids "9".
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sbdids  = new StringBuilder();
                        for (int i = 0; i < selectdepartments.size(); i++) {
                            if (i == 0) {
                                sb.append(selectdepartments.get(i).getName());
                                sbdids.append(selectdepartments.get(i).getId());
                            } else {
                                sb.append("," + selectdepartments.get(i).getName());
                                sbdids.append("," + selectdepartments.get(i).getId());
                            }
                        }
                        StringBuilder sbuids  = new StringBuilder();
                        for (int i = 0; i < selectcontacts.size(); i++) {
                            // With no departments, the first contact name starts the text without
                            // a comma; when departments exist, every contact name is prefixed with
                            // a comma so it follows the department names.
                            if (selectdepartments == null || selectdepartments.size() == 0) {
                                if (i == 0) {
                                    sb.append(selectcontacts.get(i).getName());
                                } else {
                                    sb.append("," + selectcontacts.get(i).getName());
                                }
                            } else {
                                sb.append("," + selectcontacts.get(i).getName());
                            }
                            if (i == 0) {
                                sbuids.append(selectcontacts.get(i).getId());
                            } else {
                                sbuids.append("," + selectcontacts.get(i).getId());
                            }
                        }
                        dids = sbdids.toString();
                        uids = sbuids.toString();
                        // The text set here is what the positive button later checks to decide
                        // whether a choice was made.
                        dialog.setText(sb.toString());
                    }
                });
            }
        });
        list = (PullToRefreshSwipeListView) findViewById(R.id.list);
        list.setPullToRefreshEnabled(false);
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("还未添加分解");
        image_tishi = (AliTextview)findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.product);
    }

    /**
     * Passed to the adapter when it is built; a message with what equal to 2 rebuilds or refreshes
     * the list through setAdapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    setAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The first call builds the adapter on info and attaches the swipe menu and its click
     * handling; later calls only notify the adapter, so it keeps the list object it was built
     * with.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new PlanDecomposeAdapter(context,R.layout.item_plan_decompose,info,handler);
            list.setAdapter(adapter);
            list.getRefreshableView().setOnMenuItemClickListener(adapter);
            list.getRefreshableView().setMenuCreator(creator);
        } else {
            adapter.notifyDataSetChanged();
        }
        // With no entries, the list is hidden and the "no split added yet" hint is shown instead.
        if (info.size() == 0){
            list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else {
            list.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    private SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // Only view type 0 gets a menu; rows of any other type get none.
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
            }
        }

        private void createMenu1(SwipeMenu menu) {
            SwipeMenuItem item1 = new SwipeMenuItem(context);
            // A single delete item on a pink-red background, 90dp wide.
            item1.setBackground(new ColorDrawable(Color.rgb(229, 24, 94)));
            item1.setWidth(dp2px(90));
            item1.setIcon(R.drawable.del_icon_normal);
            menu.addMenuItem(item1);
        }

        // Converts dp to pixels with the screen density; for example, at density 2.0, 90dp becomes
        // 180 pixels, and the cast drops any fraction.
        private int dp2px(int dp) {
            return (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                            .getDisplayMetrics());
        }
    };

    @Override
    public void onRefresh() {
        // Empties the current entries before reloading them from the application object.
        info.clear();
        getPlanExtend();
    }

    private void getPlanExtend(){
        // When the application object holds no list, the list is hidden and the empty hint shown
        // without building an adapter.
        if (this.myApp.getPlanExtends() != null){
            // Takes the application object's list as info itself, so both refer to the same
            // entries afterwards.
            info = this.myApp.getPlanExtends();
            setAdapter();
        }else {
            this.list.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }
    }
}
