/*
 * Shows one sales opportunity passed in through the intent, reloads its full details from the
 * server, and lets the user edit its product, followers and contacts, record an order, or mark it
 * lost. GetDeailData replaces cusBusiness, employees and contacts with the server copy and builds
 * both adapters; the edit button works only after that, and Update posts the edited fields back as
 * JSON. lost() posts state 2 and sends the broadcast named in the intent, while placing an order
 * hands cusBusiness and that name on to PlaceOrderActivity. Picker results for request codes 103
 * and 100 change product and employees in place.
 */
package com.dallevo.wiiwork.activity.salesopportunities;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.CustomGenJinActivity;
import com.dallevo.wiiwork.activity.customermanagement.ProductSingleSelectActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactAdapter;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactGridAdapter;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivity;
import com.dallevo.wiiwork.bean.Contact;
import com.dallevo.wiiwork.bean.CustomerBusiness;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Product;
import com.dallevo.wiiwork.widget.CustomAlertDialog;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SaleChanceDetailsActivity extends BaseActivity implements OnClickListener {
    private MyListview contacts_list;
    /**
     * Set from the server's bid after loading, then replaced by the product picker result; Update
     * sends its id as bid.
     */
    public Product product;
    private TextView company, business, add_contact, xiadan_sign_in, liushi_sign_in;
    private RelativeLayout business_layout, rl;
    private LinearLayout bottom_layout;
    private MyGridView memberListGV;
    private TopBarView top_title;
    private Context context;
    private ContactAdapter myAdapter;
    private ContactGridAdapter managerAdapter;
    /**
     * employees and contacts are replaced by the server's lists on a successful load, before
     * either adapter is created.
     */
    private List<Employee> employees = new ArrayList<>();
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Signed-in account; its cid and uid go into every update, and it is kept first in the
     * follower list.
     */
    private Employee Operator;
    private CustomerBusiness cusBusiness;
    /**
     * Broadcast action read from the intent; when it is null, lost() sends no broadcast.
     */
    private String mBoradcastName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followupbbusinessdetails);
        // The opportunity must be in the intent, because initview reads its state and id at once.
        cusBusiness = (CustomerBusiness) getIntent().getSerializableExtra("CustomerBusiness");
        mBoradcastName = getIntent().getStringExtra("boradcast_name");
        Operator = myApp.getAccount();
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("销售机会详情");
        top_title.setActivity(this);
        top_title.mTvRight.setText("编辑");
        top_title.mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand text is also the mode flag: "编辑" means view mode, and anything
                // else means the next tap saves.
                if (top_title.mTvRight.getText().equals("编辑")) {
                    // Both adapters exist only after GetDeailData succeeded, so editing is refused
                    // until the details have loaded.
                    if (myAdapter == null || managerAdapter == null) {
                        return;
                    }
                    setEditState(true);
                    myAdapter.edite = true;
                    myAdapter.notifyDataSetChanged();
                    managerAdapter.edite = true;
                    managerAdapter.notifyDataSetChanged();
                    top_title.mTvRight.setText("保存");
                    bottom_layout.setVisibility(View.GONE);
                } else {
                    // Edit mode is not switched off here, because a successful update finishes the
                    // activity.
                    bottom_layout.setVisibility(View.VISIBLE);
                    Update();
                }

            }
        });
        memberListGV = (MyGridView) findViewById(R.id.memberListGV);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        // State 1 or 2 (2 is what lost() writes) makes the opportunity read-only, with no action
        // bar and no edit button; null or any other state allows both.
        if (cusBusiness.getState() != null
                && (cusBusiness.getState().equals("1") || cusBusiness.getState().equals("2"))) {
            bottom_layout.setVisibility(View.GONE);
            top_title.mTvRight.setVisibility(View.GONE);
        } else {
            bottom_layout.setVisibility(View.VISIBLE);
            top_title.mTvRight.setVisibility(View.VISIBLE);
        }
        rl = (RelativeLayout) findViewById(R.id.rl);
        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow-up row opens CustomGenJinActivity with the id and state even when the
                // opportunity is read-only.
                Intent intent = new Intent(context, CustomGenJinActivity.class);
                intent.putExtra("cusbusid", cusBusiness.getId());
                intent.putExtra("cusstate", cusBusiness.getState());
                context.startActivity(intent);

            }
        });
        company = (TextView) findViewById(R.id.company);
        business_layout = (RelativeLayout) findViewById(R.id.business_layout);
        business_layout.setOnClickListener(this);
        business = (TextView) findViewById(R.id.business);
        add_contact = (TextView) findViewById(R.id.add_contact);
        add_contact.setOnClickListener(this);
        contacts_list = (MyListview) findViewById(R.id.contacts_list);
        // Starts in view mode, with the product row disabled and add-contact hidden.
        setEditState(false);
        GetDeailData();
        xiadan_sign_in = (TextView) findViewById(R.id.xiadan_sign_in);
        xiadan_sign_in.setOnClickListener(this);
        liushi_sign_in = (TextView) findViewById(R.id.liushi_sign_in);
        liushi_sign_in.setOnClickListener(this);
    }

    /**
     * Builds the body from the current lists: each contact becomes a map of name, comma-joined
     * phones, comma-joined telephones, post and id. For example, phones ["138", "139"] give
     * "138,139", and the single empty phone made by add() gives "".
     */
    private void Update() {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", contacts.get(i).getName());
            String phone = "";
            for (int j = 0; j < contacts.get(i).getPhone().size(); j++) {
                if (j == 0) {
                    phone += contacts.get(i).getPhone().get(j);
                } else {
                    phone += "," + contacts.get(i).getPhone().get(j);
                }
            }
            map.put("phone", phone);
            String tel = "";
            for (int j = 0; j < contacts.get(i).getTelephone().size(); j++) {
                if (j == 0) {
                    tel += contacts.get(i).getTelephone().get(j);
                } else {
                    tel += "," + contacts.get(i).getTelephone().get(j);
                }
            }
            map.put("tel", tel);
            map.put("post", contacts.get(i).getPost());
            map.put("id", contacts.get(i).getId());
            list.add(map);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("result", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> bus = new HashMap<>();
        // Requires product, which only a successful detail load or the product picker sets.
        bus.put("bid", product.getId());
        String id = "";
        // Followers become one comma-joined uid string; uids "5" and "7" give "5,7", and an empty
        // list gives "".
        for (int i = 0; i < employees.size(); i++) {
            if (i == 0) {
                id += employees.get(i).getUid();
            } else {
                id += "," + employees.get(i).getUid();
            }
        }
        bus.put("followid", id);
        // Saving always sends state 0, which initview treats as editable.
        bus.put("state", "0");
        bus.put("id", cusBusiness.getId());
        bus.put("uid", cusBusiness.getUid());
        JSONObject object1 = new JSONObject();
        try {
            object1.put("result", bus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShowProDialog(context, "正在修改销售机会..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/CB_Update2");
        params.addHeader("Content-Type", "application/json");
        // Gson serialises the nested map, so the contact list becomes a JSON array and bus a JSON
        // object inside the body.
        params.setAsJsonContent(true);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cid", Operator.getCid());
        paramsMap.put("uid", Operator.getUid());
        paramsMap.put("cusid", cusBusiness.getCusid());
        paramsMap.put("customer_contacts", list);
        paramsMap.put("customer_business", bus);
        params.setBodyContent(new Gson().toJson(paramsMap));
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int state = obj.getInt("state");
                    // 101 closes the screen and 102 only prompts; any other state is ignored, and
                    // a reply that is not JSON only prints a stack trace.
                    switch (state) {
                        case 101:
                            mThis.showPrompt("修改销售机会成功!");
                            finish();
                            break;
                        case 102:
                            mThis.showPrompt("修改销售机会失败!");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the progress dialog is
                // dismissed in every case.
                proDialog.dismiss();
            }
        });
    }

    // 编辑状态
    private void setEditState(boolean b) {
        business_layout.setEnabled(b);
        if (b) {
            add_contact.setVisibility(View.VISIBLE);
        } else {
            add_contact.setVisibility(View.GONE);
        }
    }

    // 获取业务详情
    private void GetDeailData() {
        ShowProDialog(context, "正在加载业务详情..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/CB_SalesChanceDetail");
        // Only the opportunity id is sent, as a form parameter under the name bid.
        params.addBodyParameter("bid", cusBusiness.getId());
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int state = obj.getInt("state");
                    switch (state) {
                        case 101:// 获取业务详情成功
                            Gson gson = new Gson();
                            // Replaces the intent copy with the server copy, so later updates and
                            // the order intent use the server's fields.
                            cusBusiness = gson.fromJson(obj.getString("data"), CustomerBusiness.class);
                            employees = cusBusiness.getFollows();
                            contacts = cusBusiness.getContacts();
                            // A product holding only the bid is created so that Update can send an
                            // id even when the picker was never used.
                            product = new Product();
                            product.setId(cusBusiness.getBid());
                            company.setText(cusBusiness.getCompany());
                            business.setText(cusBusiness.getBusiness());
                            // On this first successful load both adapters are created over the
                            // lists just assigned.
                            setAdapter();
                            setContactsAdapter();
                            break;
                        case 102:
                            mThis.showPrompt("获取业务详情失败!");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });

    }

    // 初始化成员
    private void setAdapter() {
        // Creates the grid adapter once in view mode; later calls only refresh it, which is what
        // the follower result relies on after changing employees in place.
        if (managerAdapter == null) {
            managerAdapter = new ContactGridAdapter(context, mThis, R.layout.em_grid, employees);
            managerAdapter.edite = false;
            memberListGV.setAdapter(managerAdapter);
        } else {
            managerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Given to ContactAdapter; message 2 runs setContactsAdapter, which refreshes the list and
     * re-adds a blank contact if the list became empty. Other messages are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    setContactsAdapter();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_layout:
                Intent intent = new Intent(context, ProductSingleSelectActivity.class);
                // Request code 103 matches the product branch in onActivityResult.
                startActivityForResult(intent, 103);
                break;
            case R.id.add_contact:
                // Appends a blank contact, then refreshes the list so its row appears.
                add();
                setContactsAdapter();
                break;
            case R.id.xiadan_sign_in:
                // 下单登记
                Intent intent1 = new Intent(context, PlaceOrderActivity.class);
                // The action tells PlaceOrderActivity which screen started it; the broadcast name
                // travels through TerminalDataMgr.tempMap instead of the intent, and this screen
                // then closes.
                intent1.setAction("SaleChanceDetailsActivity");
                intent1.putExtra("CustomerBusiness", cusBusiness);
                TerminalDataMgr.tempMap.put("boradcast_name", mBoradcastName);
                startActivity(intent1);
                finish();
                break;
            case R.id.liushi_sign_in:
                // 流失登记
                CustomAlertDialog dailog = new CustomAlertDialog(context);
                dailog.setTitle("提示");
                dailog.setMessage("确定将" + cusBusiness.getCompany() + "登记为流失？");
                dailog.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                        lost();
                    }
                });
                dailog.setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                    }
                });
                break;
        }
    }

    // 流失登记
    private void lost() {
        // Posts the id with state 2; on 101 it sets RESULT_OK, sends the broadcast when a name was
        // given, and finishes.
        ShowProDialog(context, "正在登记流失..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/updateState");
        params.addBodyParameter("id", cusBusiness.getId());
        params.addBodyParameter("state", "2");
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int state = obj.getInt("state");
                    switch (state) {
                        case 101:
                            setResult(RESULT_OK, null);
                            mThis.showPrompt("登记流失成功!");
                            if (mBoradcastName != null) {
                                sendBroadcast(new Intent(mBoradcastName));
                            }
                            finish();

                            break;
                        case 102:
                            mThis.showPrompt("登记流失失败!");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });

    }

    // 联系人列表
    private void setContactsAdapter() {
        // An empty list gets one blank contact so there is always a row to fill in; this changes
        // contacts itself, so an untouched blank row is sent by Update with empty fields.
        if (contacts.size() == 0) {
            add();
        }
        if (myAdapter == null) {
            // The handler lets the adapter ask this activity to refresh the list through message
            // 2.
            myAdapter = new ContactAdapter(contacts, context, handler);
            myAdapter.edite = false;
            contacts_list.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each new contact gets one empty phone and one empty telephone entry, so each shows one input
     * field and the joins in Update have one element to read.
     */
    private void add() {
        Contact contact = new Contact();
        List<String> phones = new ArrayList<>();
        phones.add(new String());
        contact.setPhone(phones);
        List<String> tels = new ArrayList<>();
        tels.add(new String());
        contact.setTelephone(tels);
        contacts.add(contact);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 carries a follower selection and 103 carries a product selection; other
        // codes and cancelled results change nothing.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    List<Employee> select = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (select != null) {
                        employees.clear();
                        employees.addAll(select);
                        // Deduplicates by uid, where a later duplicate replaces an earlier one.
                        // For example, a selection A(u1), B(u2), A(u1), Operator(u9) leaves keys
                        // u1, u2 and u9; the list is rebuilt as Operator first, then A and B in
                        // HashMap order, with u9 skipped, so the account object always stands in
                        // for the selected one.
                        Map<String, Employee> map = new HashMap<>();
                        for (int i = 0; i < employees.size(); i++) {
                            map.put(employees.get(i).getUid(), employees.get(i));
                        }
                        employees.clear();
                        employees.add(Operator);
                        for (Map.Entry<String, Employee> entry : map.entrySet()) {
                            if (!entry.getValue().getUid().equals(Operator.getUid())) {
                                employees.add(entry.getValue());
                            }
                        }
                        setAdapter();
                    }
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    // Only the shown text changes here; the new product id is sent on the next
                    // save.
                    product = (Product) data.getSerializableExtra("Product");
                    if (product != null) {
                        business.setText(product.getBusiness());
                    }
                }
                break;
        }
    }

}
