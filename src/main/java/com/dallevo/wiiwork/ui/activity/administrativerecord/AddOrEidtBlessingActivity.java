/*
 * Lets the user write a new blessing message or edit an existing one. The intent action picks the
 * mode: "add" starts with an empty editor, and any other action reads the "id" and "content"
 * extras and fills the editor with that content. A text watcher caps the input at MAX_LENGTH
 * characters and keeps the counter text current. The top bar's right button checks for non-blank
 * text, then submitWish builds a request map for the presenter. When renderData gets code 100 it
 * shows a toast for the mode, closes the screen and posts an EventBus event tagged "RefereshWish".
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.di.component.DaggerAttendanceComponent;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddOrEidtBlessingActivity extends WEActivity<AttendancePresenter> implements AttendanceContract.View {
    /**
     * Points at this activity, so the anonymous listeners can pass it to Toast.
     */
    private Context context;
    /**
     * Holds the intent action read in initData. submitWish and renderData compare it with "add",
     * so initData must run before either of them.
     */
    private String  action;
    /**
     * Set only in edit mode and sent as the "id" request parameter.
     */
    private String wishId;
    private String content;
    @BindView(R.id.title)
    @Nullable
    TopBarView top_title;
    @BindView(R.id.blessWord)
    EditText blessWord;
    @BindView(R.id.number)
    TextView number;


    /**
     * The afterTextChanged handler enforces this cap, and the counter text shows it as the
     * denominator.
     */
    private static final int MAX_LENGTH = 200;
    /**
     * Kept as a string because it is only used to build the counter text.
     */
    private String currentCount = "0";
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_add_or_eidt_bless, null, false);
    }


    @Override
    protected void initData() {
        // The action is read first because the title, the extras and the later requests all branch
        // on it.
        action=getIntent().getAction();
        context=AddOrEidtBlessingActivity.this;
        // Only the exact action "add" selects add mode. Every other action is treated as an edit.
        if(action.equals("add")) {
            top_title.mTvTitle.setText("添加祝福语");
        }else {
            top_title.mTvTitle.setText("编辑祝福语");
            wishId=getIntent().getStringExtra("id");
            content=getIntent().getStringExtra("content");
            blessWord.setText(content);
        }
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        // Shows the starting counter, for example "0/200字符".
        number.setText(currentCount+"/"+String.valueOf(MAX_LENGTH)+"字符");
        blessWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims any overflow right away. Pasting text that brings the length to 205
                // deletes positions 200 to 205 and leaves 200. The deletion fires the watcher
                // again, but the second pass sees length 200 and deletes nothing, so the call
                // chain ends.
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length()); // 删除多出来的字符
                }
                currentCount = String.valueOf(s.length());
                number.setText(currentCount + "/" + MAX_LENGTH + "字符");
            }
        });
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // The content is trimmed, so text made only of whitespace counts as empty;
                    // that case shows a toast and sends nothing.
                    if(blessWord.getText().toString().trim().length()==0){
                        Toast.makeText(context,"请填写祝福语内容！",Toast.LENGTH_SHORT).show();
                    }else {
                        // Passes true as pullToRefresh, which goes straight on to the presenter
                        // call.
                        submitWish(true);
                    }


            }
        });
    }

    /**
     * Builds the request map for the current mode and hands it to the presenter. The method is
     * synchronized on the activity.
     */
    private synchronized void submitWish(boolean pullToRefresh) {
        Map<String, String> map = new HashMap<>();
        // Add mode sends the "addWishMsg" operation with no id. Edit mode sends "updateWishMsg"
        // together with the id taken from the intent.
        if(action.equals("add")){
            map.put("operate","addWishMsg");
        }else {
            map.put("operate","updateWishMsg");
            map.put("id",wishId);
        }

        // The company and user ids come from the logged-in employee held by UserSession.
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        // Trimmed the same way as in the click check, so the text that was validated is the text
        // that is sent.
        map.put("content", blessWord.getText().toString().trim());
        mPresenter.fetchDepartments(map, pullToRefresh);

    }

    @Override
    public void renderData(Object data, int what) {
        switch (what) {
            case 100://添加或修改祝福
                // Wraps the reply in an Observable and handles it in the Action1 below. The data
                // value itself is not read.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(action.equals("add")) {
                            Toast.makeText(context,"添加祝福语成功！",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"编辑祝福语成功！",Toast.LENGTH_SHORT).show();
                        }
                        // Closes the screen first, then posts an empty-string event tagged
                        // "RefereshWish" for any subscriber to that tag.
                        killMyself();
                        EventBus.getDefault().post("","RefereshWish");//刷新祝福语列表

                    }

                });
                break;
            default:
                break;

        }

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Nullable
    @Override
    public RxPermissions getRxPermissions() {
        // Returns null; nothing on this screen uses RxPermissions.
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Emits a dummy value on the main thread with observeOn, so loading.show() runs on the UI
        // thread whichever thread calls this.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingIndicator((Integer) o);
            }

            public void showLoadingIndicator(Integer o) {
                loading.show();
            }
        });
    }


    @Override
    public void hideLoading() {
        // Uses the same main-thread hop as showLoading, this time to dismiss the loading dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingIndicator((Integer) o);
            }

            public void hideLoadingIndicator(Integer o) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with an AttendanceModule bound to this view and injects the
        // activity, which supplies mPresenter.
        DaggerAttendanceComponent.builder()
                .appComponent(appComponent)
                .attendanceModule(new AttendanceModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
