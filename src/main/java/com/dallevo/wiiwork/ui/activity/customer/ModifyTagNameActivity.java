/*
 * Lets the user type a name for a new customer tag or rename an existing one, then sends it to the
 * server through the presenter. initData picks the mode from the "Tag" extra, fills the text box,
 * and keeps the shared tag object's title in step with typing. The "完成" button checks the name
 * against cached tags for duplicates before submitTag builds the request. When the presenter
 * reports result type 654, renderData posts the tag on the event bus, under an add or an update
 * key chosen by whether its id is "0", and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.clue.ClueTagsActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ModifyTagNameActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {

    private Context context;// 定义上下文对象
    /**
     * Tag being created or edited; its title follows the text box and is what gets submitted and
     * posted on the event bus.
     */
    private AttrTags tag;
    /**
     * Intent action, compared with ClueTagsActivity's simple name to switch both the hint text and
     * the classid sent to the server.
     */
    private String action;
    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.edit)
    EditText edit;

    @BindView(R.id.tiptext)
    TextView tiptext;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_tag_modifyname, null, false);
    }

    @Override
    protected void initData() {
        action = getIntent().getAction();
        if (action != null && action.equals(ClueTagsActivity.class.getSimpleName()))
            tiptext.setText("如：线索分级、线索来源等");

        context = this;
        tag = (AttrTags) getIntent().getSerializableExtra("Tag");
        // With no "Tag" extra the screen is in add mode: a blank tag with id "0" and the current
        // employee's cid is made, and that id "0" later tells renderData to post an add event
        // rather than an update.
        if (tag == null) {
            top_title.mTvTitle.setText("填写标签名称");
            tag = new AttrTags();
            tag.setId("0");
            tag.setTitle("");
            tag.setCid(UserSession.getCurrentEmployee().getCid());
        }
        else
            top_title.mTvTitle.setText("编辑标签名称");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit.getText().toString().length() == 0)
                    UiUtils.SnackbarText("请输入标签名称");
                else {
                    // Tags cached on the device under "customerTags"; this may be null when
                    // nothing is cached.
                    List<AttrTags> tags = (List<AttrTags>) DataHelper.getDeviceData(context, "customerTags");

                    // Add or edit mode is read back from the title text set in initData, so
                    // changing that string there must be matched here.
                    if (!top_title.mTvTitle.getText().toString().equals("填写标签名称")) {
                        // Edit mode: the cached entry with the same id takes the new title, so
                        // renaming to a title another tag already has shows up as a duplicate
                        // below.
                        if (tags != null) for (AttrTags mtag : tags) {
                            if (mtag.getId().equals(tag.getId())){
                                mtag.setTitle(tag.getTitle());
                                break;
                            }
                        }
                    }
                    else{
                        // Add mode: the new tag is appended before the check; with no cached list
                        // an empty one is made, so the check is skipped and the tag is submitted.
                        if (tags != null)
                            tags.add(tag);
                        else
                            tags = new ArrayList<AttrTags>();
                    }
                    if (tags != null && tags.size() > 0) {
                        List<String> titles = new ArrayList<>();
                        for (AttrTags tag : tags) {
                            titles.add(tag.getTitle());
                        }
                        // Example: cached titles "A" and "B" plus a new tag "B" give ["A", "B",
                        // "B"], so the snackbar shows and nothing is sent.
                        if (UserSession.hasDuplicates(titles)) {
                            UiUtils.SnackbarText("标签已存在");
                            return;
                        }
                    }
                    submitTag();
                }
            }
        });
        top_title.setActivity(this);

        // The text is set before the watcher is attached, so this first fill does not pass through
        // onTextChanged.
        edit.setText(tag.getTitle());
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text is copied, so clearing the box leaves the tag's last title;
                // the button handler rejects an empty name by reading the box directly.
                if (s != null && s.length() > 0) {
                    tag.setTitle(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Sends a one-element copy of the tag as JSON of the form {"data":[tag]} in the "field"
     * parameter, along with the current employee's cid and uid.
     */
    private void submitTag() {

        List<AttrTags> tags = new ArrayList<>();
        AttrTags mtag = new AttrTags();
        mtag.setTitle(tag.getTitle());
        mtag.setId(tag.getId());
        mtag.setCid(tag.getCid());
        tags.add(mtag);
        Map<String, List<AttrTags>> map = new HashMap<>();
        map.put("data", tags);
        Map<String, String> params = new HashMap<>();
        params.put("operate", "updateCrmCustom");//参数
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        // When launched from the clue tag screen, classid is 11; otherwise it is 3.
        if (action != null && action.equals(ClueTagsActivity.class.getSimpleName()))
            params.put("classid", String.valueOf(11));
        else
            params.put("classid", String.valueOf(3));
        params.put("field", new Gson().toJson(map));
        mPresenter.submitCustomerChange(params);
    }

    @Override
    public void renderData(Object o, int type) {
        // Only result type 654 from the presenter is handled; any other type is ignored.
        switch (type) {
            case 654:
                // The outcome runs on the main thread because it shows a toast and finishes the
                // activity.
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // An id still "0" means the tag was created here, so listeners get
                                // "AddCustomerTag"; an id carried in by the "Tag" extra gives
                                // "UpdateCustomerTag".
                                if (tag.getId().equals("0")) {
                                    ToastUtils.showShort(context, "新增标签成功");
                                    EventBus.getDefault().post(tag, "AddCustomerTag");
                                } else {
                                    ToastUtils.showShort(context, "标签修改成功");
                                    EventBus.getDefault().post(tag, "UpdateCustomerTag");
                                }
                                killMyself();
                            }
                        });
                break;
        }
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // No permission helper is supplied to callers.
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

        // Moves to the main thread so the loading dialog is only shown from the UI thread,
        // whatever thread the presenter calls from.
        Observable.just(1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingDialog((Integer)o);
            }

            public void showLoadingDialog(Integer obj) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingDialog((Integer)o);
            }

            public void hideLoadingDialog(Integer obj) {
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
        // Builds the Dagger component with this activity as the view, which injects mPresenter;
        // submitTag calls that presenter.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this)).
                build().inject(this);
    }
}
