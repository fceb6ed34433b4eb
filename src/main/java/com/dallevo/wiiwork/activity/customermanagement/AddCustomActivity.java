/*
 * Runs a form screen for creating a customer: name, address with map coordinates, customer state,
 * cooperating product, optional industry, an editable list of contacts and a grid of follow-up
 * employees. Picker screens are opened with startActivityForResult, and onActivityResult writes
 * their choices into fields and labels using the same request codes (100 to 104). The "完成" button
 * validates the form and then calls submit, which posts one JSON body to the server. On the
 * success state, the activity may create a chat group for the followers and then closes itself.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactAdapter;
import com.dallevo.wiiwork.activity.customermanagement.adapter.ContactGridAdapter;
import com.dallevo.wiiwork.activity.order.SelectIndustryActivity;
import com.dallevo.wiiwork.bean.Contact;
import com.dallevo.wiiwork.bean.CustomerState;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Industry;
import com.dallevo.wiiwork.bean.Product;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The contacts and employees lists are shared with their adapters, so they are edited in place and
 * the adapters are then told to refresh instead of being replaced.
 */
public class AddCustomActivity extends BaseActivity implements View.OnClickListener{
    private Context context;
    private static final String Tag = "AddCustomActivity";
    private TopBarView top_title;
    private EditText customerAddress;
    private TextView customerAddress_coin;
    EaseExpandGridView userGridview;
    private String address = null;
    private String coordinate;
    private ContactGridAdapter managerAdapter;
    private Employee Operator;//操作的人员实体类
    private RelativeLayout customerState_layout,business_layout,industry_layout;
    private ContactAdapter myAdapter;
    private EditText customerName;
    private MyListview contacts_list;
    private TextView add_contact,customerState,business,industry;
    public Industry industryEntity;
    private String opportunitType;
    public Product product;
    private List<Employee> employees = new ArrayList<Employee>();//员工列表
    private List<Contact> contacts = new ArrayList<Contact>();//客户联系人列表
    /**
     * Defaults to state id "1", which submit sends as cusstate unless request 102 returns another
     * state.
     */
    private CustomerState selectCustomerState=new CustomerState("1", "新客户", false);;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcustom);
        context=this;
        // Read into opportunitType; nothing else in this class uses it.
        opportunitType=getIntent().getStringExtra("type");
        // Must be set before initview, which adds this account as the first follower.
        Operator= myApp.getAccount();
        initview();
    }
    private void initview(){
        top_title=(TopBarView)findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("新建客户");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast. Name and address
                // are trimmed before the empty test, but the state and business labels are not.
                if(customerName.getText().toString().trim().length()==0){
                    Toast.makeText(context, "请填写客户名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(customerAddress.getText().toString().trim().length()==0){
                    Toast.makeText(context, "请填写客户地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(customerState.getText().toString().length()==0){
                    Toast.makeText(context, "请选择客户状态", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(business.getText().toString().length()==0){
                    Toast.makeText(context, "请选择合作业务", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each contact needs a non-empty name and a non-null phone list in which every
                // entry is non-empty and passes CommonUtils.isMobile. Telephones and posts are not
                // checked, and an empty contact list passes.
                for (int k=0;k<contacts.size();k++){
                    Contact con=contacts.get(k);
                    if(con.getName()==null ||con.getName().equals("")){
                        Toast.makeText(context, "请填写联系人姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(con.getPhone()==null ){
                        Toast.makeText(context, "请填写联系人手机号", Toast.LENGTH_SHORT).show();
                        return;}
                    // Empty entries are rejected here, before the isMobile loop, so a blank field
                    // gets the "please fill in" toast rather than the "invalid number" one.
                    for (int j=0;j<con.getPhone().size();j++){
                        if(con.getPhone().get(j).equals("")){
                            Toast.makeText(context, "请填写联系人手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    for (int j=0;j<con.getPhone().size();j++){
                        String phone=con.getPhone().get(j);
                        Boolean  ismobile= CommonUtils.isMobile(phone);
                        if(ismobile==false){
                            Toast.makeText(context, "您输入的手机号不合法", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // The operator is added at startup and re-added after each follower selection, so
                // this check only matters if the list is emptied some other way.
                if(employees.size()==0){
                    Toast.makeText(context, "请至少选择一个跟进人", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit();
            }
        });
        top_title.setActivity(this);
        customerAddress_coin=(TextView)findViewById(R.id.customerAddress_coin);
        customerAddress_coin.setTypeface(iconfont);
        customerAddress_coin.setTextSize(20);
        customerAddress_coin.setText(R.string.grid1);
        userGridview=(EaseExpandGridView)findViewById(R.id.gridview);
        // The operator is added before setAdapter so the grid's first item is the current account.
        employees.add(Operator);
        setAdapter();
        customerState_layout=(RelativeLayout)findViewById(R.id.customerState_layout);
        customerState_layout.setOnClickListener(this);
        business_layout=(RelativeLayout)findViewById(R.id.business_layout);
        business_layout.setOnClickListener(this);
        industry_layout=(RelativeLayout)findViewById(R.id.industry_layout);
        industry_layout.setOnClickListener(this);
        add_contact=(TextView)findViewById(R.id.add_contact);
        add_contact.setOnClickListener(this);
        customerState=(TextView)findViewById(R.id.customerState);
        customerAddress_coin.setOnClickListener(this);
        customerAddress=(EditText)findViewById(R.id.customerAddress);
        customerName=(EditText)findViewById(R.id.customerName);
        // The listener fires on both gaining and losing focus, so each focus change sends one name
        // query.
        customerName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                CheckCustomerName();
            }
        });
        business=(TextView)findViewById(R.id.business);
        industry=(TextView)findViewById(R.id.industry);
        contacts_list=(MyListview)findViewById(R.id.contacts_list);
        setContactsAdapter();
    }

    /**
     * Posts the company id and the current name text to the vague-query endpoint. The response is
     * logged and its "state" string is read; the branches for "101", "102" and "104" change no
     * fields or views.
     */
    private void CheckCustomerName() {
        RequestParams params;
        params = new RequestParams(Constants.SERV_IP + "Customer/vagueQueryByCompany");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("company", customerName.getText().toString());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // TAG here is not the Tag field declared in this class.
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state){
                        case "101":
                            JSONArray array= obj.getJSONArray("data");
                            for (int i=0;i<array.length();i++){

                            }
                            break;
                        case "102":

                            break;
                        case "104":

                            break;
                    }

                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                // Error handling is delegated to BaseActivity's onRequestErrorOperation.
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Each new contact starts with one empty phone and one empty telephone, so the adapter shows
     * one input of each. The empty phone fails validation until the user fills it in.
     */
    private void add(){
        Contact contact=new Contact();
        List<String> phones=new ArrayList<String>();
        phones.add(new String());
        contact.setPhone(phones);
        List<String> tels=new ArrayList<String>();
        tels.add(new String());
        contact.setTelephone(tels);
        contacts.add(contact);
    }
    /**
     * Keeps at least one contact row on screen by adding a blank contact when the list is empty.
     * The adapter is created once, with the handler so it can request refreshes, and is only
     * notified after that.
     */
    private void setContactsAdapter(){
        if(contacts.size()==0){
            add();
        }
        if(myAdapter==null){
            myAdapter=new ContactAdapter(contacts,context,handler);
            contacts_list.setAdapter(myAdapter);
        }else{
            myAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Message what=2 re-runs setContactsAdapter, which refreshes the list and adds a blank contact
     * again if it has become empty. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    setContactsAdapter();
                    break;
            }
        }

    };
    /**
     * Builds the request from the validated form. Each contact becomes a map whose phone and tel
     * lists are joined with commas, so phones ["a","b"] become "a,b" and a single blank telephone
     * becomes "". Follower uids are joined the same way: u1, u2, u3 give "u1,u2,u3".
     */
    private void submit(){
        List<Map<String,String>> list=new ArrayList<>();
        for (int i=0;i<contacts.size();i++){
            Map<String,String> map=new HashMap<>();
            map.put("name",contacts.get(i).getName());
            String phone="";
            for (int j=0;j<contacts.get(i).getPhone().size();j++){
                if(j==0){
                    phone=phone+contacts.get(i).getPhone().get(j);
                }else{
                    phone=phone+","+contacts.get(i).getPhone().get(j);
                }
            }
            map.put("phone",phone);
            String tel="";
            for (int j=0;j<contacts.get(i).getTelephone().size();j++){
                if(j==0){
                    tel=tel+contacts.get(i).getTelephone().get(j);
                }else{
                    tel=tel+","+contacts.get(i).getTelephone().get(j);
                }
            }
            map.put("tel",tel);
            map.put("post",contacts.get(i).getPost());
            list.add(map);
        }
        Map<String,String> bus=new HashMap<>();
        // product is set only by request 103. Validation requires a non-empty business label, and
        // that label is set only when a non-null product comes back.
        bus.put("bid",product.getId());
        String id="";
        for (int i=0;i<employees.size();i++){
            if(i==0){
                id=id+employees.get(i).getUid();
            }else{
                id=id+","+employees.get(i).getUid();
            }
        }
        bus.put("followid",id);
        // The business link is always sent with state "0".
        bus.put("state","0");
        // The dialog opened here is closed in onFinished, which runs after success, error or
        // cancel.
        ShowProDialog(context,"正在保存客户信息..");

        RequestParams params;
        params = new RequestParams(Constants.SERV_IP + "Customer/customer_Add");
        // The JSON content type and setAsJsonContent make xUtils send the Gson string below as the
        // raw body instead of form fields.
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cid", Operator.getCid());
        paramsMap.put("uid", Operator.getUid());
        paramsMap.put("company", customerName.getText().toString().trim());
        paramsMap.put("address",customerAddress.getText().toString().trim());
        // coordinate is filled only by the map picker (request 101), so it is still null if the
        // address was typed by hand.
        paramsMap.put("coordinate",coordinate);
        // Industry is optional and is sent only after request 104 returned one, using its level-2
        // value.
        if(industryEntity!=null){
            paramsMap.put("industry",industryEntity.getLevel2());
        }
        paramsMap.put("cusstate",selectCustomerState.getId());
        paramsMap.put("customer_contacts",list);
        paramsMap.put("customer_business", bus);


        params.setBodyContent(new Gson().toJson(paramsMap));

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("AddCustomActivity",result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // The state is read with getInt here, while CheckCustomerName reads it as a
                    // string. Any state other than 101, 102 or 103 shows nothing.
                    int state = obj.getInt("state");
                    switch (state) {

                        case 101:
                            mThis.showPrompt("新增客户成功!");
                            // A group is created only when someone besides the operator follows
                            // the customer. Each member id is the account plus "_" plus the
                            // company id. The group name is the product business followed by the
                            // suffix, and its description prefixes the customer name.
                            if(employees.size()>1){
                                String[] members=new String[employees.size()];
                                for (int i=0;i<employees.size();i++){
                                    members[i]=employees.get(i).getAccount()+"_"+myApp.getCompany().getId();
                                }
                                CommonUtils.CreatGroup(context,product.getBusiness()+"销售跟进群组",customerName.getText().toString()+product.getBusiness()+"销售跟进群组",true,true,members);
                            }
                            // The activity closes only on state 101, so on failure or "already
                            // exists" the form stays open for correction.
                            finish();
                            break;
                        case 102:
                            mThis.showPrompt("新增客户失败!");
                            break;
                        case 103:
                            mThis.showPrompt("该客户已经存在!");
                            break;
                    }

                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });

    }
    /**
     * Same create-once, notify-after pattern as setContactsAdapter, backing the follower grid with
     * the shared employees list.
     */
    private void setAdapter() {
        if (managerAdapter == null) {
            managerAdapter = new ContactGridAdapter(context, mThis, R.layout.em_grid, employees);
            userGridview.setAdapter(managerAdapter);
        } else{
            managerAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The returned selection is merged into a map keyed by uid, so duplicates collapse to
            // the last one with that uid. The operator is then put back at position 0 and skipped
            // in the map. For example, operator A with a selection [B, A, B] becomes [A, B].
            // Entries after the operator follow HashMap iteration order, not selection order.
            case 100:  //选择跟进人
                if (resultCode == RESULT_OK) {
                    // No request in this class starts code 100; the selection screen is presumably
                    // opened from the grid adapter, which receives mThis.
                    List<Employee> select=(List<Employee>) data.getSerializableExtra("selectemployee");
                    if(select!=null){
                        employees.clear();
                        employees.addAll(select);
                        Map<String,Employee> map=new HashMap<>();
                        for (int i=0;i<employees.size();i++){
                            map.put(employees.get(i).getUid(),employees.get(i));
                        }
                        employees.clear();
                        employees.add(Operator);
                        for(Map.Entry<String,Employee> entry: map.entrySet()){
                            if (!entry.getValue().getUid().equals(Operator.getUid())) {
                                employees.add(entry.getValue());
                            }
                        }
                        setAdapter();
                    }

                }
                break;
            case 101: //选择地图地址
                if (resultCode == RESULT_OK) {
                    // The coordinate is stored even when address is null, but the address field is
                    // only overwritten with a non-null value.
                    address=data.getStringExtra("address");
                    coordinate=data.getStringExtra("coordinate");
                    if(address!=null){
                        customerAddress.setText(address);
                    }
                }
                break;
            case 102: //选择客户状态
                if (resultCode == RESULT_OK) {
                    // The field is assigned before the null check, so a missing extra sets
                    // selectCustomerState to null while the label keeps the old text. submit then
                    // reads its id.
                    selectCustomerState=(CustomerState) data.getSerializableExtra("CustomerState");
                    if(selectCustomerState!=null){
                        customerState.setText(selectCustomerState.getName());
                    }
                }
                break;
            case 103: //选择合作商品
                if (resultCode == RESULT_OK) {
                    // As with the state, a missing extra leaves product null while the business
                    // label still shows the earlier choice.
                    product=(Product) data.getSerializableExtra("Product");
                    if(product!=null){
                        business.setText(product.getBusiness());
                    }
                }
                break;
            case 104: //选择行业
                if (resultCode == RESULT_OK) {
                    industryEntity=(Industry) data.getSerializableExtra("Industry");
                    if(industryEntity!=null){
                        industry.setText(industryEntity.getLevel2());
                    }
                }
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    /**
     * Each picker row starts its own screen with the request code that onActivityResult handles:
     * 101 map address, 102 state, 103 product, 104 industry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.business_layout:
                Intent intent3 =new Intent(context,ProductSingleSelectActivity.class);
                startActivityForResult(intent3, 103);
                break;
            case R.id.add_contact:
                // A new blank contact is appended and the list refreshes. Rows already present are
                // kept, so nothing entered is lost.
                add();
                setContactsAdapter();
                break;
            case R.id.customerAddress_coin:
                Intent intent =new Intent(context,GetLocationInfoActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.customerState_layout:
                Intent intent2 =new Intent(context,SelectCustomerStateActivity.class);
                startActivityForResult(intent2, 102);
                break;
            case R.id.industry_layout:
                Intent intent4 =new Intent(context,SelectIndustryActivity.class);
                startActivityForResult(intent4, 104);
                break;
        }
    }
}
