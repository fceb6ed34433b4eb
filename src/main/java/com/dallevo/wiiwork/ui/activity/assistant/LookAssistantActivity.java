/*
 * Shows a single announcement: the Article passed in the launching intent fills the title and time
 * views, while the body view gets a fixed string literal rather than anything from the Article.
 * Views come from activity_look_assistant, and the presenter is injected through the page
 * component. Every view-contract callback is empty because this screen never requests data.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

public class LookAssistantActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.contant)
    TextView contant;
    private Context context;
    Article article;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_look_assistant, null, false);
    }

    @Override
    protected void initData() {
        // The launching intent must carry a Serializable Article under "articles"; without it
        // article stays null and the setText calls below throw.
        article = (Article) getIntent().getSerializableExtra("articles");
        context = this;
        // Looks up the same view the binding already assigned to top_title, so the field ends up
        // holding the same TopBarView either way.
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("查看公告");
        top_title.setActivity(this);
        title1.setText(article.getTitle());
        time.setText(article.getTime());
        // The body is a hard-coded literal, so every announcement opened here shows the same text
        // whatever the Article holds.
        contant.setText("\u3000\u3000碰到这个问题之后困扰了好久。我的editText写在了一个popupWindow上面。很奇怪，一开始点击editText还会弹出软键盘。当我改了改这个页面的功能之后（没有改editText相关的任何东西），再点击editText之后就弹不出软键盘了。\n" +
                "\n" +
                "当我点击editText时，logCat显示一条信息：TextView does not support text selection.Action mode cancelled.百度了好多终于看到一个有用的建议：将popupWindow换成DialogFragment。这个应该是android的一个bug。问题出在popupWindow上，换成DialogFragment之后就好了，亲测可用。希望大家以后碰到这个问题的时候不用再走弯路~\n" +
                "\n" +
                "\n" +
                "\n" +
                "p.s.建议以后需要在布局中添加editText时不要用popupWindow作");
    }

    /**
     * These contract callbacks do nothing, so loading, message, navigation and list-update calls
     * sent to this screen have no visible effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void updateItem(Object object, int port) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a page component on top of the shared AppComponent, passing this activity into
        // PageModule, and injects this activity's fields from it.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Returns null, so any caller asking this view for an RxPermissions instance gets none.
        return null;
    }
}
