/*
 * Main assistant screen: a pull-to-refresh list of article groups above a bottom bar that swaps
 * between a row of function buttons and a text input. requestAssistants sends the current page
 * number to the presenter. handleAssistantData wraps each returned group in an Assistant, adds it
 * to the list the adapter was given, and scrolls. Each refresh raises pageNumber before
 * requesting, so later pages land above earlier ones. The call button and each number in the call
 * dialog both go through PermissionUtil.callPhone with permissionHelper. showInputBar must run
 * before switchToMainMenu or sendMessage, because it creates the views and animations they use.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.PermissionUtil;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Assistant;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.assistant.adapter.AssistantMultiAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuDialog;
import com.dallevo.wiiwork.widget.bottommenu.BottomMenuItem;
import com.dallevo.wiiwork.widget.bottommenu.MenuItemClickListener;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 此类是吱鸟助理的主页面
 *
 */
public class WiiWorkAssistantActivity extends WEActivity<OfficePresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OfficeContract.OfficeView {
    /**
     * These three fields are filled by WiiWorkAssistantActivity_ViewBinding from the inflated
     * layout and set back to null by its unbind.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Context context;
    /**
     * Given to the adapter in initAdapter, then changed in place by handleAssistantData before it
     * calls notifyDataSetChanged.
     */
    public List<Assistant> assistants = new ArrayList<>();
    /**
     * Sent as "page" in each request. It starts at 1 and grows by one on every pull-to-refresh,
     * and handleAssistantData scrolls to the bottom only while it is still 1.
     */
    private int pageNumber = 1;
    private AssistantMultiAdapter adapter;

    /**
     * Created in setupActivityComponent, handed to every PermissionUtil.callPhone call, and
     * returned by getRxPermissions.
     */
    private RxPermissions permissionHelper;//权限调用提供者

    private LinearLayout bottomLayout;//底部导航栏

    /**
     * bottomMenuLayout1 holds the function buttons. bottomMenuLayout2 and bottomMenuView stay null
     * until showInputBar first runs.
     */
    private LinearLayout bottomMenuLayout1;
    private LinearLayout bottomMenuLayout2;
    private View bottomMenuView;

    private AliTextview keyboardButton;
    private RelativeLayout tutorialButton;
    private RelativeLayout announcementButton;
    private RelativeLayout callButton;
    private RelativeLayout extraButton;

    /**
     * Loaded again on every showInputBar call; switchToMainMenu reuses whichever pair was loaded
     * last.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    private AliTextview menuButton;
    private AliTextview sendButton;
    private EditText inputText;

    private LayoutInflater inflater;

    private View placeholderView;

    @Override
    protected View initView() {
        // Inflated with no parent, so the layout attributes on the root are not applied until a
        // parent adds the view.
        return LayoutInflater.from(this).inflate(R.layout.activity_wiiwork_assistant, null, false);
    }

    @Override
    protected void initData() {

        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("吱鸟助理");
        top_title.setActivity(this);

        // The activity itself is the refresh listener, so each swipe calls onRefresh.
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        inflater = getLayoutInflater();

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        bottomMenuLayout1 = (LinearLayout) findViewById(R.id.bottom_menu_layout1);

        // Nested scrolling is turned off so the list does not pass its scroll to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter has to exist before the first request, because handleAssistantData notifies
        // and scrolls through it.
        initAdapter();
        requestAssistants(true);

        // 功能按钮事件的初始化
        keyboardButton = (AliTextview) findViewById(R.id.keyboard);
        tutorialButton = (RelativeLayout) findViewById(R.id.btn1);
        announcementButton = (RelativeLayout) findViewById(R.id.btn2);
        callButton = (RelativeLayout) findViewById(R.id.btn3);
        extraButton = (RelativeLayout) findViewById(R.id.btn4);

        // All five controls share onClick, which dispatches on the view id.
        tutorialButton.setOnClickListener(this);
        announcementButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        extraButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
    }

    private void requestAssistants(boolean showPop) {
        // The parameters are a fixed operate value, the current employee's cid and uid, and the
        // page as a string, for example "3" after two refreshes.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "wiiHelper");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("page", String.valueOf(pageNumber));
        mPresenter.loadArticleGroups(map, showPop);
    }

    @Override
    public void onClick(View v) {
        // The menu and add ids exist only in the input bar that showInputBar inflates, so those
        // two cases can fire only after it has run.
        switch (v.getId()) {
            case R.id.keyboard:
                showInputBar();
                break;
            case R.id.btn1:
                openTutorials();
                break;
            case R.id.btn2:
                openAnnouncements();
                break;
            case R.id.btn3:
                // The dialog opens only after the phone permission is granted through
                // permissionHelper. A refusal shows the denied dialog naming the call action.
                PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        showCallDialog();
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(WiiWorkAssistantActivity.this, "拨打电话");
                    }
                }, permissionHelper);

                break;
            case R.id.menu:
                switchToMainMenu();
                break;
            case R.id.add:
                sendMessage();
                break;
        }
    }

    private void openTutorials() {
        Intent intent = new Intent(context, UseTutorialsActivity.class);
        startActivity(intent);
    }

    private void openAnnouncements() {
        Intent intent = new Intent(context, WiiAnnouncementActivity.class);
        startActivity(intent);
    }


    public void showCallDialog() {
        // The string is split on commas so each comma-separated number becomes one menu entry;
        // this string has no comma, so there is a single entry.
        final String number = "4000000000";
        final String[] numbers = number.split(",");
        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.setTitle("是否拨打客服电话？");
        List<BottomMenuItem> menuList2 = new ArrayList<>();
        for (int i = 0; i < numbers.length; i++) {
            // Copied into a final local so the anonymous listener can read the loop index.
            final int index = i;
            BottomMenuItem item = new BottomMenuItem();
            item.setSubtitle(numbers[i]);
            menuList2.add(item);
            item.setListener(new MenuItemClickListener(dialog, item) {

                @Override
                public void onItemClicked(View view, BottomMenuItem menuItem) {
                    // The permission is checked again at tap time because ACTION_CALL places the
                    // call directly and needs the call permission to be held.
                    PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {

                        @Override
                        public void onRequestPermissionSuccess() {
                            Uri uri = Uri.parse("tel:" + numbers[index]);
                            Intent intent = new Intent(Intent.ACTION_CALL, uri);
                            startActivity(intent);
                        }

                        @Override
                        public void onRequestPermissionFail() {
                            UserSession.showPermissionDeniedDialog(WiiWorkAssistantActivity.this, "拨打电话");
                        }
                    }, permissionHelper);
                }
            });
        }
        dialog.setMenuItems(menuList2);
        dialog.show(getFragmentManager(), "BottomMenuFragment");
    }


    public void sendMessage() {
        // Empty input shows a long toast and leaves the field unchanged. Any other text, even "
        // " with length 3, is cleared.
        int length = inputText.getEditableText().toString().length();
        if (length == 0) {
            Toast.makeText(context, "请不要发送空消息", Toast.LENGTH_LONG).show();
            return;
        }
        inputText.setText("");
    }


    public void switchToMainMenu() {
        // Reverse of showInputBar: it hides the input bar and brings the button row back. It needs
        // showInputBar to have run first, since bottomMenuLayout2 and both animations are set only
        // there.
        bottomMenuLayout2.startAnimation(hideAnimation);
        bottomMenuLayout2.setVisibility(View.GONE);

        bottomMenuLayout1.startAnimation(showAnimation);
        bottomMenuLayout1.setVisibility(View.VISIBLE);
    }


    public void showInputBar() {
        //加载输入栏并直接添加到底部布局中
        if (bottomMenuView == null) {
            // With attachToRoot true, the layout is added to bottomLayout and inflate returns
            // bottomLayout itself. The null check stops repeated taps from adding another copy.
            bottomMenuView = inflater.inflate(R.layout.bottom_menu_layout2, bottomLayout, true);
        }

        bottomMenuLayout2 = bottomMenuView.findViewById(R.id.bottom_menu_layout2);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_enter_anim);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);
        // The incoming bar waits 200 ms, so the outgoing row's exit animation starts first.
        showAnimation.setStartOffset(200);

        bottomMenuLayout1.startAnimation(hideAnimation);
        bottomMenuLayout1.setVisibility(View.GONE);

        bottomMenuLayout2.startAnimation(showAnimation);
        bottomMenuLayout2.setVisibility(View.VISIBLE);

        // Looked up on every show. Because the layout is inflated only once, these resolve to the
        // same views, and the click and focus listeners are simply set again.
        menuButton = bottomMenuView.findViewById(R.id.menu);
        inputText = bottomMenuView.findViewById(R.id.input_text);
        sendButton = bottomMenuView.findViewById(R.id.add);

        menuButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        setInputFocusListener();
    }

    public void setInputFocusListener() {
        inputText.setOnFocusChangeListener(AssistantFocusChangeListener.create(this));
    }


    @SuppressWarnings("unused")
    void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            sendButton.setText("发送");
        } else {
            sendButton.setText("发送");
        }
    }


    private void initAdapter() {
        adapter = new AssistantMultiAdapter(assistants);
        adapter.setOnItemClickListener(AssistantItemClickListener.create(this));
        adapter.setNewData(assistants);
        mRecyclerView.setAdapter(adapter);
    }


    @SuppressWarnings("unused")
    final void onAssistantItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only items of type 1 react: they open WebViewActivity with an announcement title and the
        // group's first article. That needs a non-empty article list whose first element is
        // Serializable.
        if (assistants.get(position).getItemType() == 1) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("Title", "查看公告");
            intent.putExtra("Article", (Serializable) assistants.get(position).getArticles().get(0));
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The value is emitted to the action created for this activity and observed on the main
        // thread, so hideLoading can be called off the UI thread. stopRefreshing, which clears the
        // spinner, ignores its argument.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(AssistantIntegerAction.create(this));
    }

    @SuppressWarnings("unused")
    void stopRefreshing(Integer aInteger) {
        lay_fresh.setRefreshing(false);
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
    public void updateItem(Object data, int TaskId) {
        // Only task id 267 is handled: its data goes to the action created for this activity. All
        // other ids are ignored.
        switch (TaskId) {

            case 267:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(AssistantDataAction.create(this));
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    void handleAssistantData(Object data) {
        // The parsed result is cast to a list of lists. A null result skips everything below,
        // including the notify and the scroll.
        List oristr = (List) UserSession.parseResponse(data);
        if (oristr != null) {
            if (oristr.size() > 0) {
                for (List articleModles : (List<List>) oristr) {
                    Assistant assistant = new Assistant();
                    assistant.setArticles(articleModles);
                    // Worked order: starting empty with groups [A, B, C] gives [A], then [B, A],
                    // then [C, B, A]. Starting with [X] and groups [A, B] gives [A, X], then [B,
                    // A, X].
                    if (assistants.size() == 0) {
                        assistants.add(assistant);
                    } else {
                        assistants.add(0, assistant);
                    }
                }
            } else {
                adapter.setEmptyView(nullview);
            }
            adapter.notifyDataSetChanged();
            // On page 1 the list scrolls to its last item, so the first load shows the bottom.
            // Later pages scroll to the top, where their groups were inserted. If the adapter
            // reports no items, position is -1 and no scroll happens.
            if (pageNumber == 1) {
                int position = adapter.getItemCount() - 1;
                LogUtils.debugInfo("position:" + position);
                if (position != -1) {
                    ((LinearLayoutManager)
                            mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(
                            position, 0);
                }
            } else {
                ((LinearLayoutManager)
                        mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(
                        0, 0);
            }
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return permissionHelper;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        permissionHelper = new RxPermissions(this);
        // Builds the page component from the app component, with a PageModule wrapping this
        // activity, and injects into this activity.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        // Incremented before the request, so the first swipe asks for page 2 and the next for page
        // 3. Nothing here ever resets it.
        pageNumber++;
        requestAssistants(true);
    }
}
