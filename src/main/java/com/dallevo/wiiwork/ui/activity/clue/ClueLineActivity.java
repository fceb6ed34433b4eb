/*
 * Screen for editing one whole-number limit. The field is prefilled from the "CLUE_MAX" intent
 * extra, and a leading zero is stripped while the user types. The save button checks the text and
 * submits it through the presenter with operate createClueRule. When renderData gets 654, the
 * trimmed value goes back to the caller with RESULT_OK and the screen finishes. showLoading and
 * hideLoading turn the save button off and on around a request.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClueLineActivity extends WEActivity<CluePresenter> implements ClueContract.View {

  @BindView(R.id.title)
  TopBarView top_title;

  @BindView(R.id.strip)
  EditText   strip;

  private Context context;
  private String maxLimit;

  @Override
  protected View initView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_clue_line, null, false);
  }

  @Override
  protected void initData() {
    context = this;

    // If the extra is missing this is null, and setText(null) leaves the field empty.
    maxLimit = getIntent().getStringExtra("CLUE_MAX");

    strip.setText(maxLimit);

    strip.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String editable = s.toString();
        if (s.toString().length() > 1) {
          if (editable.startsWith("0")) {
            s.replace(0, 1, "");//去掉开头的0
          }
        }
      }
    });

    top_title.mTvTitle.setText("\u7ebf\u7d22\u8ba4\u9886\u4e0a\u9650");
    top_title.mTvRight.setText("\u4fdd\u5b58");

    top_title.setActivity(this);
    top_title.mTvRight.setOnClickListener(this::onSaveClick);

  }

  /**
   * The trimmed text is rejected if it is empty or exactly "0", then rejected if it contains a
   * dot. Anything else is submitted. For example, "12" is sent, while "0" and "1.5" each show a
   * toast.
   */
  private void onSaveClick(View view) {
    if (strip.getText().toString().trim().length() == 0 ||
        strip.getText().toString().trim().equals("0")) {
      Toast.makeText(context, "\u8bf7\u586b\u5199\u7ebf\u7d22\u8ba4\u9886\u4e0a\u9650", Toast.LENGTH_SHORT).show();
    } else {
      if (strip.getText().toString().trim().indexOf(".") != -1) {
        Toast.makeText(context, "\u53ea\u80fd\u8f93\u5165\u6574\u6570", Toast.LENGTH_SHORT).show();
      } else {
        submitClueLimit();
      }
    }
  }

  private void submitClueLimit() {
    Map<String, String> map = new HashMap<>();
    map.put("operate", "createClueRule");
    map.put("cid", UserSession.getCurrentEmployee().getCid());
    map.put("uid", UserSession.getCurrentEmployee().getUid());
    // The value is sent as trimmed text; it is never parsed as a number here.
    map.put("clue_up_limit", strip.getText().toString().trim());

    mPresenter.fetchSettings(map);
  }


  @Override
  public void renderData(Object data, int requestType) {
    switch (requestType) {
      case 654:

        Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onSaveSuccess);
        break;
    }
  }

  /**
   * The caller receives the same trimmed text under "clue_up_limit" with RESULT_OK, and then the
   * activity finishes.
   */
  private void onSaveSuccess(Object obj) {
    ToastUtils.showShort(context, "\u7ebf\u7d22\u8ba4\u9886\u4e0a\u9650\u8bbe\u7f6e\u6210\u529f");
    Intent it = new Intent();
    it.putExtra("clue_up_limit", strip.getText().toString().trim());
    setResult(RESULT_OK, it);
    killMyself();
  }

  @Override
  public void onRefreshComplete() {

  }

  @Override
  public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
    return null;
  }

  @Override
  public void setAdapter(DefaultAdapter adapter) {

  }

  @Override
  public void showLoading() {

    // The save button is disabled while a request runs, which keeps repeat taps from sending
    // again. observeOn makes the change run on the main thread, whichever thread calls this.
    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
      @Override
      public void call(Integer integer) {
        top_title.mTvRight.setEnabled(false);
      }
    });
  }

  @Override
  public void hideLoading() {

    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
      @Override
      public void call(Integer integer) {
        top_title.mTvRight.setEnabled(true);
      }
    });
  }

  @Override
  public void hideEmptyView() {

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
    // Injects mPresenter through ClueModule with this activity as the view; submitClueLimit relies
    // on it.
    DaggerClueComponent.builder()
        .appComponent(appComponent)
        .clueModule(new ClueModule(this))
        .build()
        .inject(this);
  }
}
