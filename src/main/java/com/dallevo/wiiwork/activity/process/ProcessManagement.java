/*
 * Shows the company's process rules in a drag-sortable list, loads them from the server and saves
 * a new order. GetData appends server entries to lists, and setAdapter binds the single MyAdapter
 * to that same list or redraws it. The drop listener reorders lists through the adapter, and
 * startSort posts the resulting order. The top-right label also serves as the mode flag: "排序"
 * means browse mode and "完成" means sort mode. A reload always clears lists first; it is triggered
 * either by the edit screen returning RESULT_OK or by a CreateProcessEvent.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.event.CreateProcessEvent;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.process.EditProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.FillProcessName;

public class ProcessManagement extends BaseActivity {
    /**
     * Backing list shared by the adapter, the drop listener and startSort. GetData only appends to
     * it, so every reload must clear it first.
     */
    List<ProcessEntity> lists=new ArrayList<>();
    private DragSortListView lv;
    private MyAdapter myAdapter;
    private Context context;
    private TopBarView top_title;
    private RelativeLayout create;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processmanagement);
        initview();
        // Registers only when nothing is subscribed to CreateProcessEvent yet; the subscription
        // lets a finished creation flow trigger a reload here.
        if (!EventBus.getDefault().hasSubscriberForEvent(CreateProcessEvent.class)){
            EventBus.getDefault().register(this);
        }
    }

    private void  initview(){
        context=this;
        top_title= (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("流程管理");
        top_title.mTvRight.setText("排序");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after the first load response arrives, so taps before
                // that do nothing.
                if (myAdapter==null){
                    return;
                }
                // The label text is the mode state. Leaving sort mode is what sends the new order,
                // so dragging alone saves nothing.
                if (top_title.mTvRight.getText().equals("排序")){
                    myAdapter.edite=true;
                    top_title.mTvRight.setText("完成");
                }else {
                    myAdapter.edite=false;
                    top_title.mTvRight.setText("排序");
                    startSort();
                }
                // Redraw every row so drag handles and right icons swap visibility for the new
                // mode.
                myAdapter.notifyDataSetChanged();
            }
        });

        create= (RelativeLayout) findViewById(R.id.create);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,FillProcessName.class);
                startActivity(intent);
            }
        });
        lv=(DragSortListView) findViewById(R.id.list);
        lv.setDropListener(onDrop);
        // Runs before the list has an adapter; setAdapter creates one when the response arrives.
        GetData();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry opens only outside sort mode, so a tap while reordering does not leave
                // the screen.
                if (top_title.mTvRight.getText().equals("排序")){
                    Intent intent=new Intent(ProcessManagement.this,EditProcessActivity.class);
                    intent.putExtra("ProcessEntity", (Serializable) lists.get(position));
                    // Request code 1 is matched in onActivityResult to reload after an edit.
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CreateProcessEvent event) {
        Log.e(TAG, "ProcessManagement消息已改变......");
        // Only the creation message reloads, and the list is cleared because GetData appends.
        if (event.getMsg().equals(TerminalDataMgr.CreateApplication)) {
            lists.clear();
            GetData();
        }
    }

    private void startSort(){
        ShowProDialog(context, "正在保存排序");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("operate", "sortProcessRuleList");
        // ids and sorts are parallel comma-separated lists, and each sort value is the 1-based
        // position in lists. For ids 12, 5 and 9 in that order, the body carries ids "12,5,9" and
        // sorts "1,2,3". An empty list sends two empty strings.
        StringBuilder idsSB = new StringBuilder();
        StringBuilder sortsSB = new StringBuilder();
        for (int i = 0; i < lists.size(); i++) {
            if (i == 0) {
                idsSB.append(lists.get(i).getId());
                sortsSB.append(i + 1);
            } else {
                idsSB.append("," + lists.get(i).getId());
                sortsSB.append("," + (i + 1));
            }
        }
        params.addBodyParameter("ids", idsSB.toString());
        params.addBodyParameter("sorts", sortsSB.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // The two known states differ only in the prompt, and any other state shows
                    // nothing. The adapter is refreshed in every case.
                    switch (state) {
                        case "101":
                            mThis.showPrompt("保存排序成功");
                            break;
                        case "102":
                            mThis.showPrompt("保存排序成功!");
                            break;
                    }
                        setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the progress dialog is always
                // closed.
                proDialog.dismiss();
            }
        });
    }
    /**
     * Appends parsed entries to lists without clearing it, so callers that reload clear it first.
     * An entry that fails to parse is skipped and the rest still load.
     */
    private void GetData() {
        ShowProDialog(context, "正在加载流程列表");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("did", myApp.getAccount().getDid());
        params.addBodyParameter("operate", "processRuleListMain");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // On "102" nothing is added, but setAdapter still runs so an existing adapter
                    // redraws.
                    switch (state) {
                        case "101":
                            if (obj.has("data")) {
                                JSONArray data = obj.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    try {
                                        Gson gson = new Gson();
                                        ProcessEntity process = gson.fromJson(data.getString(i), ProcessEntity.class);
                                        lists.add(process);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    /**
     * Binds MyAdapter to lists once; later calls only redraw, which works because the adapter and
     * lists share the same list object.
     */
    private void setAdapter(){
        if(myAdapter==null){
            myAdapter=new MyAdapter(lists);
            lv.setAdapter(myAdapter);
        }else {
            myAdapter.notifyDataSetChanged();
        }
    }
    /**
     * ArrayAdapter edits the list it was given, so remove then insert reorders lists directly.
     * Dropping from 0 to 2 on [A, B, C] gives [B, C] and then [B, C, A], which startSort later
     * sends.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            ProcessEntity item = myAdapter.getItem(from);
            myAdapter.remove(item);
            myAdapter.insert(item, to);
        }};
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen started with code 1 triggers a reload, and only when it reports
        // RESULT_OK.
        if (requestCode==1){
            if (resultCode==RESULT_OK){
                lists.clear();
                GetData();
            }
        }
    }
    /**
     * Rows come from item_process_list; edite chooses between drag handles in sort mode and the
     * right icon in browse mode.
     */
    class MyAdapter extends ArrayAdapter<ProcessEntity> {
        public boolean edite=false;
        public MyAdapter(List<ProcessEntity> artists) {
            // super.getView writes each entity's toString into artist_name_textview; the other
            // fields are filled in getView.
            super(context, R.layout.item_process_list, R.id.artist_name_textview, artists);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            // A new holder is built only when super.getView inflated a fresh row; recycled rows
            // keep the holder stored in their tag.
            if (v != convertView && v != null) {
                ViewHolder holder = new ViewHolder();
                holder.title = (TextView) v.findViewById(R.id.title);
                holder.dname = (TextView) v.findViewById(R.id.dname);
                holder.drag_handle= (AliTextview) v.findViewById(R.id.drag_handle);
                holder.right_img= (AliTextview) v.findViewById(R.id.img);
                v.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) v.getTag();
            holder.title.setText(lists.get(position).getTitle());
            // A null or empty dname shows the company-wide scope text.
            if (lists.get(position).getDname()==null||lists.get(position).getDname().equals("")) {
                holder.dname.setText("适用范围：全公司");
            } else {
                holder.dname.setText("适用范围：" + lists.get(position).getDname());
            }
            holder.right_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            if (edite){
                holder.drag_handle.setVisibility(View.VISIBLE);
                holder.right_img.setVisibility(View.GONE);
            }else {
                holder.drag_handle.setVisibility(View.GONE);
                holder.right_img.setVisibility(View.VISIBLE);
            }
            return v;
        }
    }
    private class ViewHolder {
        TextView title;
        TextView dname;
        AliTextview drag_handle;
        AliTextview right_img;
    }
}
