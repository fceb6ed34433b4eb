/*
 * Lists the current account's stored push messages from a local xUtils database and lets the user
 * open what each message refers to or clear them all. updateView reloads the shared list from the
 * database, and setAdapter refreshes the ListView and switches between it and the empty-state
 * layout. This runs at startup, on every push delivered to the listener set in onResume, and when
 * a detail screen started with request code 100 returns RESULT_OK. Tapping a row marks it read,
 * posts a MainEvent, then either fetches details over HTTP before opening a detail screen or opens
 * an order screen directly.
 */
package com.dallevo.wiiwork.activity.waittodo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.financial.NewOrderCollectionDetail;
import com.dallevo.wiiwork.activity.financial.OrderCollectionDetail;
import com.dallevo.wiiwork.activity.notificationannouncement.NoticeDetailActivity;
import com.dallevo.wiiwork.activity.process.ProcessApplyDetails;
import com.dallevo.wiiwork.activity.task.DailyTaskDetilActivity;
import com.dallevo.wiiwork.activity.waittodo.adapter.MessageAdapter;
import com.dallevo.wiiwork.bean.Apply;
import com.dallevo.wiiwork.bean.Notification;
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.bean.UmengMessage;
import com.dallevo.wiiwork.customInterface.MyPushListener;
import com.dallevo.wiiwork.event.MainEvent;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.CustomAlertDialog;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 消息助手
 */

public class MessageSecretaryActivity extends BaseActivity{
  /**
   * Set to this in initview and used for dialogs, intents and the adapter.
   */
  private Context  context;
  private RelativeLayout tishi_layout;   //暂无消息
  private TextView TEXT_TISHI,image_tishi;    // 暂无消息的提示                 图片
  private TopBarView top_title;
  /**
   * Opened in onCreate before initview, because initview ends with updateView, which reads from
   * it.
   */
  private DbManager db;
  /**
   * The adapter is built on this very list, so it is only changed in place with clear and addAll
   * and never reassigned, keeping the adapter and the list in step.
   */
  public List<UmengMessage> lists = new ArrayList<UmengMessage>();
  private ListView list;
  private int page = 1;
  private MessageAdapter adapter;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_list);
    db = x.getDb(CommonUtils.daoConfig);
    initview();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The listener is set again on each resume; pushListener is a field initialiser, so it is
    // already non-null when this runs.
    NotifyMessageManager.getInstance().setPushListener(pushListener);
  }

  /**
   * Any push reloads the whole list from the database rather than adding msg, so the screen always
   * matches what is stored.
   */
  MyPushListener pushListener = new MyPushListener() {     //接收到消息通知
    @Override
    public void onMessageReceived(UmengMessage msg) {
      updateView();
    }
  };

  private void updateView() {
    // Clear then addAll keeps the same list instance the adapter holds.
    lists.clear();
    // Only messages for the logged-in account's uid are loaded.
    lists.addAll(CommonUtils.GetMessageFromDb(myApp.getAccount().getUid(), db));
    setAdapter();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initview() {
    context = this;
    top_title = (TopBarView) findViewById(R.id.title);
    top_title.mTopBack.setVisibility(View.VISIBLE);
    top_title.mTvTitle.setText("小秘书");
    top_title.setActivity(this);
    // The right-hand top bar button clears every message, but only after the user confirms in the
    // dialog.
    top_title.mTvRight.setText("清空");
    top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final CustomAlertDialog dailog= new CustomAlertDialog(context);
        dailog.setTitle("提示");
        dailog.setMessage("确定清空所有消息么？");
        dailog.setPositiveButton("确定",new View.OnClickListener(){
          @Override
          public void onClick(View v) {
            dailog.dismiss();
            deleteMessage();
          }

        });
        dailog.setNegativeButton("取消",new View.OnClickListener(){

          @Override
          public void onClick(View v) {
            dailog.dismiss();
          }
        });
      }
    });

    list = (ListView) findViewById(R.id.list);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {    //列表项点击事件
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
          // Status "0" is written to the tapped message and saved. If the database update throws,
          // the error is only printed and navigation below still happens.
          lists.get(position).setStatus("0");
          db.update(lists.get(position));
          adapter.notifyDataSetChanged();
        } catch (DbException e) {
          e.printStackTrace();
        }
        // This event is posted on every tap, even when the database update failed.
        EventBus.getDefault().post(new MainEvent("ApplyEvent",1));
        // A null type skips navigation. An unknown type only marks the message read. addNotice,
        // task and process fetch details by id first, while newOrder and oldOrder open their
        // screen at once with an orderId extra.
        if(lists.get(position).getType() != null) {
          if (lists.get(position).getType().equals("addNotice")) {
            GetNoticeInfo(lists.get(position).getId());
          }
          if (lists.get(position).getType().equals("task")) {
            getTask(lists.get(position).getId());
          }
          if (lists.get(position).getType().equals("process")) {
            getProcess(lists.get(position).getId());
          }
          if (lists.get(position).getType().equals("newOrder")) {
            Intent intent = new Intent(context,NewOrderCollectionDetail.class);
            intent.putExtra("orderId",lists.get(position).getId());
            startActivity(intent);
          }
          if (lists.get(position).getType().equals("oldOrder")) {
            Intent intent = new Intent(context,OrderCollectionDetail.class);
            intent.putExtra("orderId",lists.get(position).getId());
            startActivity(intent);
          }
        }
      }
    });


    tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
    TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
    TEXT_TISHI.setText("暂无消息");
    image_tishi = (TextView) findViewById(R.id.image_tishi);
    image_tishi.setText(R.string.message_manager_icon);
    // The first load comes after tishi_layout is found, because setAdapter switches its visibility
    // and would throw on a null view.
    updateView();
  }

  /**
   * POSTs operate and id. State "101" parses data into an Apply and opens ProcessApplyDetails.
   * State "102" shows a no-data prompt. Any other state does nothing, and malformed JSON is only
   * printed.
   */
  private void getProcess(final String id) {
    ShowProDialog(context,"正在加载...");
    RequestParams params = new RequestParams("http://203.0.113.10/app.php/Process/processApi");
    params.addBodyParameter("operate", "getMyApprovalDetail");
    params.addBodyParameter("id", id);
    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        Log.e(TAG,result);
        try {
          JSONObject obj = new JSONObject(result);
          String state = obj.getString("state");
          switch (state) {
            case "101":
              Gson gson = new Gson();
              Apply apply = gson.fromJson(obj.getString("data"), Apply.class);
              Intent intent = new Intent(context, ProcessApplyDetails.class);
              intent.setAction("MyShenPiActivity");
              intent.putExtra("Apply",apply);
              // Request code 100 is the one onActivityResult checks, so a RESULT_OK return from
              // the detail screen reloads the list.
              startActivityForResult(intent,100);
              break;
            case "102":
              mThis.showPrompt("没有数据!");
              break;
          }
        } catch (JSONException t) {
          t.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        MessageSecretaryActivity.this.onRequestErrorOperation(ex);
      }

      @Override
      public void onCancelled(CancelledException cex) {

      }

      @Override
      public void onFinished() {
        // xUtils calls onFinished after success, error or cancel, so the loading dialog from
        // ShowProDialog is always closed.
        proDialog.dismiss();
      }
    });
  }

  /**
   * Follows the same state handling as getProcess, but parses a Task and opens
   * DailyTaskDetilActivity with it under "TASK", also with request code 100.
   */
  private void getTask(String id) {
    ShowProDialog(context,"正在加载...");
    RequestParams params = new RequestParams("http://203.0.113.10/app.php/Task/getTaskDetail");
    params.addBodyParameter("id", id);
    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        Log.e(TAG,result);
        try {
          JSONObject obj = new JSONObject(result);
          String state = obj.getString("state");
          switch (state) {
            case "101":
              Gson gson = new Gson();
              Task task = gson.fromJson(obj.getString("data"), Task.class);
              Intent intent = new Intent(context, DailyTaskDetilActivity.class);
              intent.putExtra("TASK",task);
              startActivityForResult(intent,100);
              break;
            case "102":
              mThis.showPrompt("没有数据!");
              break;
          }
        } catch (JSONException t) {
          t.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        MessageSecretaryActivity.this.onRequestErrorOperation(ex);
      }

      @Override
      public void onCancelled(CancelledException cex) {

      }

      @Override
      public void onFinished() {
        proDialog.dismiss();
      }
    });
  }

  /**
   * Deletes exactly the rows held in lists, then empties the list so setAdapter shows the empty
   * state, and posts the same MainEvent as a row tap.
   */
  private void deleteMessage() {
    try {
      // If the delete throws, clear and the refresh are skipped, so the screen still matches the
      // database.
      db.delete(lists);
      lists.clear();
      setAdapter();
      EventBus.getDefault().post(new MainEvent("ApplyEvent",1));
    } catch (DbException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same state handling as the other fetches, but NoticeDetailActivity is opened with
   * startActivity, not for a result, so coming back from a notice does not reload the list.
   */
  private void GetNoticeInfo(String mid) {
    ShowProDialog(context,"正在加载...");
    RequestParams params = new RequestParams("http://203.0.113.10/app.php/Notice/noticeApi");
    params.addBodyParameter("operate", "noticeInfo");
    params.addBodyParameter("id", mid);
    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        Log.e(TAG,result);
        try {
          JSONObject obj = new JSONObject(result);
          String state = obj.getString("state");
          switch (state) {
            case "101":
              Gson gson = new Gson();
              Notification notice = gson.fromJson(obj.getString("data"), Notification.class);
              Intent intent = new Intent(context, NoticeDetailActivity.class);
              intent.putExtra("Notification", notice);
              startActivity(intent);
              break;
            case "102":
              mThis.showPrompt("没有数据!");
              break;
          }
        } catch (JSONException t) {
          t.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        MessageSecretaryActivity.this.onRequestErrorOperation(ex);
      }

      @Override
      public void onCancelled(CancelledException cex) {

      }

      @Override
      public void onFinished() {
        proDialog.dismiss();
      }
    });
  }

  /**
   * The first call creates the adapter on lists and attaches it; later calls only notify it, since
   * it already sees the updated list.
   */
  public void setAdapter(){
    if(adapter==null){
      adapter = new MessageAdapter(context,R.layout.item_message,lists);
      list.setAdapter(adapter);
    }else {
      adapter.notifyDataSetChanged();
    }
    // An empty list, for example right after deleteMessage, hides the ListView and shows the
    // empty-state layout instead.
    if(lists.size()==0) {
      list.setVisibility(View.GONE);
      tishi_layout.setVisibility(View.VISIBLE);
    }else {
      list.setVisibility(View.VISIBLE);
      tishi_layout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only process and task detail screens use code 100, and only a RESULT_OK from them triggers a
    // reload.
    if(requestCode == 100 && resultCode == RESULT_OK){
        updateView();
    }
  }
}
