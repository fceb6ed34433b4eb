/*
 * Shows one submitted process application and lets the current user approve, reject or withdraw
 * it. onCreate reads the Apply object and the intent action, then initview fills the header, form
 * items, attached images and approval steps from that object. initview also merges each recorded
 * reason into its step and decides whether the bottom action bar appears. Button clicks open a
 * confirmation dialog, and confirming calls adopt or cancel, which post to the process API through
 * xUtils. On state "101" the activity returns RESULT_OK, closes and broadcasts a MainEvent.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.circlefriends.ImagePagerActivity;
import com.dallevo.wiiwork.activity.process.adapter.ApplyInfoAdapter;
import com.dallevo.wiiwork.activity.process.adapter.ApprovalInfoAdapter;
import com.dallevo.wiiwork.bean.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.event.MainEvent;
import com.dallevo.wiiwork.widget.CustomAlertDialog;
import com.dallevo.wiiwork.widget.MultiImageView;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 流程申请内容详情
 */

public class ProcessApplyDetails extends BaseActivity implements View.OnClickListener{

    /**
     * Assigned to this activity in initview; dialogs, adapters and the image pager launch all use
     * it.
     */
    private Context context;
    private TextView noadopt,adopt,icon,name,time,processName,cancel;
    private MyListview apply_list,check_list;
    private LinearLayout bottom_layout,images_layout;
    private TopBarView top_title;
    private ImageView image;
    public MultiImageView multiImageView;
    /**
     * Read from the "Apply" intent extra and dereferenced throughout initview without a null
     * check, so callers must always supply it.
     */
    private Apply apply;
    /**
     * Intent action; when it is null the approval-step check is skipped and the bottom action bar
     * stays hidden.
     */
    private String action;

    private ApplyInfoAdapter applyInfoAdapter;
    private ApprovalInfoAdapter approvalInfoAdapter;
    /**
     * Filled once in initview from the comma-separated image string and read again by the image
     * click listener to build the pager's URL list.
     */
    List<PhotoInfo> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processapply);

        // Both values must be read before initview, which depends on them.
        apply = (Apply) getIntent().getSerializableExtra("Apply");
        action = getIntent().getAction();
        initview();

    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("流程审批");
        top_title.setActivity(this);

        image = (ImageView) findViewById(R.id.image);
        icon = (TextView) findViewById(R.id.icon);
        // With a face path the remote image is shown; otherwise the text icon shows the first
        // character of the user name, or "匿" when the name is null or empty.
        if (apply.getUser_face()!= null && !apply.getUser_face().equals("")){
            icon.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            x.image().bind(image,Constants.IMAGE_SERV_IP+apply.getUser_face(), imageOptions);
        }else {
            if (apply.getUser_name()!=null && !apply.getUser_name().equals("")){
                String str = apply.getUser_name().substring(0, 1);
                icon.setText(str);
            }else {
                icon.setText("匿");
            }
            icon.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
        name = (TextView) findViewById(R.id.name);
        name.setText(apply.getUser_name());
        time = (TextView) findViewById(R.id.time);
        time.setText(apply.getTime());
        processName = (TextView) findViewById(R.id.processName);
        processName.setText(apply.getTitle());

        apply_list = (MyListview) findViewById(R.id.apply_list);

        images_layout = (LinearLayout) findViewById(R.id.images_layout);
        // Without form items no adapter is set and the list stays empty.
        if (apply.getFormitems()!=null){
            applyInfoAdapter = new ApplyInfoAdapter(context,R.layout.item_text_process,apply.getFormitems());
            apply_list.setAdapter(applyInfoAdapter);
        }

        multiImageView = (MultiImageView) findViewById(R.id.multiImagView);
        // The image string is split on commas and each part is prefixed with IMAGE_SERV_IP; for
        // example "a.jpg,b.jpg" yields two PhotoInfo entries and shows the images layout.
        if (apply.getImages()!=null && !apply.getImages().equals("")){
            images_layout.setVisibility(View.VISIBLE);
            String[] img = apply.getImages().split(",");
            for (int i=0;i<img.length;i++){
                PhotoInfo photo = new PhotoInfo();
                photo.url = Constants.IMAGE_SERV_IP+img[i];
                photos.add(photo);
            }
            multiImageView.setList(photos);
            multiImageView.setOnItemClickListener(new MultiImageView.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked thumbnail's measured size is passed to the pager as an
                    // ImageSize, together with the full URL list and the tapped index.
                    int width = view.getMeasuredWidth();
                    int height = view.getMeasuredHeight();
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(width, height);
                    List<String> photoUrls = new ArrayList<>();
                    for(PhotoInfo photoInfo : photos){
                        photoUrls.add(photoInfo.url);
                    }
                    ImagePagerActivity.startImagePagerActivity(context,photoUrls, position, imageSize);
                }
            });
        }

        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        adopt = (TextView) findViewById(R.id.adopt);
        adopt.setOnClickListener(this);
        noadopt = (TextView) findViewById(R.id.noadopt);
        noadopt.setOnClickListener(this);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        check_list = (MyListview) findViewById(R.id.check_list);

        // Each step is matched to reasons by approver id equal to reason uid, and the reason's
        // time, comment and passed flag are copied onto the step; when several reasons share a
        // uid, the last one in the list wins.
        if (apply.getSteps() != null) {
            for (int i = 0; i < apply.getSteps().size(); i++) {
                if (apply.getReason() != null) {
                    for (int k = 0; k < apply.getReason().size(); k++) {
                        if (apply.getSteps().get(i).getApproverId().equals(apply.getReason().get(k).getUid())) {
                            apply.getSteps().get(i).setTime(apply.getReason().get(k).getTime());
                            apply.getSteps().get(i).setCommend(apply.getReason().get(k).getCommend());
                            apply.getSteps().get(i).setPassed(apply.getReason().get(k).getPassed());
                        }
                    }
                }
            }
            approvalInfoAdapter = new ApprovalInfoAdapter(context, R.layout.item_process_check, apply.getSteps());
            check_list.setAdapter(approvalInfoAdapter);

            // The bar is shown only for a step whose approver is the current user, while the apply
            // state is "0" or "1" and the step is not yet passed (passed null or "0"). With skip
            // "1" any such step qualifies. Otherwise the first step always qualifies, and a later
            // step needs the previous step's passed value to be "1". For example, with steps [A
            // passed "1", B = me passed null] and skip "0", i=1 sees A passed "1" and shows the
            // bar.
            if (action != null) {
                for (int i = 0; i < apply.getSteps().size(); i++) {
                    if (apply.getSteps().get(i).getApproverId().equals(myApp.getAccount().getUid()) &&
                        (apply.getState().equals("0") || apply.getState().equals("1")))
                        {
                            if (apply.getSteps().get(i).getPassed() == null || apply.getSteps().get(i).getPassed().equals("0")) {
                                if (apply.getSkip().equals("1")) {
                                    UpdateView();
                                } else {
                                    if (i != 0) {
                                        if (apply.getSteps().get(i - 1).getPassed() != null && apply.getSteps().get(i - 1).getPassed().equals("1")) {
                                            UpdateView();
                                        }
                                    } else {
                                        UpdateView();
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Can run more than once in the loop above; repeating only resets the same visibility. The
     * withdraw button also appears when the applicant is the current user.
     */
    private void UpdateView(){
        bottom_layout.setVisibility(View.VISIBLE);
        if (apply.getUid().equals(myApp.getAccount().getUid()))
            cancel.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The approve dialog accepts an empty reason and sends it as the comment with status
            // 1.
            case R.id.adopt:
                final CustomAlertDialog dailog = new CustomAlertDialog(context);
                dailog.setTitle("提示");
                dailog.setEditText("请输入理由");
                dailog.setMessage("确定通过"+apply.getUser_name()+"的"+apply.getTitle());
                dailog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String reason = dailog.getEditText();
                        dailog.dismiss();
                        adopt(1,reason);
                    }
                });
                dailog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                    }
                });
                break;
            // The reject reason is required: an empty entry shows a toast and leaves the dialog
            // open, and only a non-empty reason dismisses it and calls adopt with status 0.
            case R.id.noadopt:
                final CustomAlertDialog dailog2 = new CustomAlertDialog(context);
                dailog2.setTitle("提示");
                dailog2.setEditText("请输入驳回理由(必填)");
                dailog2.setMessage("确定驳回" + apply.getUser_name() + "的" + apply.getTitle());
                dailog2.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String reason = dailog2.getEditText();
                        if (reason.length() == 0) {
                            Toast.makeText(context, "请填写驳回理由", Toast.LENGTH_SHORT).show();
                        } else {
                            dailog2.dismiss();
                            adopt(0, reason);
                        }
                    }
                });
                dailog2.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog2.dismiss();
                    }
                });
                break;
            // Confirming withdrawal dismisses the dialog before starting the request, so its
            // progress dialog is the only one left on screen.
            case R.id.cancel:
                final CustomAlertDialog dailogcancel = new CustomAlertDialog(context);
                dailogcancel.setTitle("提示");
                dailogcancel.setMessage("确定撤回"+apply.getTitle()+"申请么？");
                dailogcancel.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailogcancel.dismiss();
                        cancel();
                    }
                });
                dailogcancel.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailogcancel.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Posts company id, current user id, the cancelApplyProcess operation and the application id;
     * the progress dialog shown here is dismissed in onFinished.
     */
    private void cancel() {
        ShowProDialog(context, "正在撤销申请");
        String url = Constants.SERV_IP + "Process/processApi";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("operate", "cancelApplyProcess");
        params.addBodyParameter("process_id", apply.getId());

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing "state" key throws JSONException, which is only printed; a state
                    // other than "101" or "102" does nothing.
                    String ret = object.getString("state");
                    switch (ret) {
                        case "101":
                            mThis.showPrompt("撤销申请成功");
                            // The result is set before finish so the caller receives RESULT_OK.
                            // The MainEvent is then posted so other subscribers can refresh the
                            // process list.
                            setResult(RESULT_OK, null);
                            finish();
                            EventBus.getDefault().post(new MainEvent("process",1));
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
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
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the progress
                // dialog is always closed here.
                proDialog.dismiss();
            }
        });

    }


    /**
     * Status 1 sends passed "1"; any other value sends "0". The reason is sent as commend,
     * together with the application id and its process type.
     */
    private void adopt(final int status, String reason) {
        ShowProDialog(context, "正在提交更改");
        String url = Constants.SERV_IP + "Process/processApi";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("operate", "processApproval");
        if (status == 1) {
            params.addBodyParameter("passed", "1");
        } else {
            params.addBodyParameter("passed", "0");
        }
        params.addBodyParameter("commend", reason);
        params.addBodyParameter("process_id", apply.getId());
        params.addBodyParameter("process_type", apply.getProcess_type());

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    String ret = object.getString("state");
                    switch (ret) {
                        case "101":
                            // Both branches set RESULT_OK and finish and differ only in the prompt
                            // text; the event below is posted either way.
                            if (status == 1) {
                                mThis.showPrompt("审批通过!已同意申请");
                                setResult(RESULT_OK, null);
                                finish();
                            } else {
                                mThis.showPrompt("审批不通过!已驳回申请");
                                setResult(RESULT_OK, null);
                                finish();
                            }
                            EventBus.getDefault().post(new MainEvent("process",1));
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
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
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after every outcome, including error and cancellation, so the progress
                // dialog opened at the start of adopt never stays open.
                proDialog.dismiss();
            }
        });
    }

    /**
     * Inner, non-static decoration that pads each RecyclerView item by the same number of pixels
     * on its left, top and bottom sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space){
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The right offset is not assigned, so items get no extra spacing on that side.
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

}
