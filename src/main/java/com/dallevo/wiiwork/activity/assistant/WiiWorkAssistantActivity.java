/*
 * Runs the assistant screen: a refreshable list of articles with a bottom bar that switches
 * between a menu and a text input. A refresh empties the list and asks the presenter for database
 * rows and then network rows. The network reply is merged by id with what is held, saved back, and
 * the database is read again. The database callback replaces the list and redraws it, scrolling to
 * the last row. keyboardClick must run before menuClick or sendClick, because it is the only place
 * that assigns the second bar, the animations and the input field.
 */
package com.dallevo.wiiwork.activity.assistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.mvp.contract.ArticleContract;
import com.dallevo.wiiwork.activity.mvp.presenter.AriticlePresenter;
import com.dallevo.wiiwork.adapter.AssistantAdapter;
import com.dallevo.wiiwork.bean.Article;
import com.dallevo.wiiwork.bean.ArticleForTag;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
* WIIWORK助理
*/

public class WiiWorkAssistantActivity extends BaseActivity implements View.OnClickListener, ArticleContract.View {

    private static final String Tag = WiiWorkAssistantActivity.class.getSimpleName();

    private TopBarView top_title;
    private Context context;

    private LinearLayout bottomLayout;
    private LinearLayout bottomMenuLayout1;
    private LinearLayout bottomMenuLayout2;
    private LinearLayout popLayout3;
    private LinearLayout childLayout;
    private LayoutInflater inflater;
    private View view;
    private View view2;

    private RelativeLayout btn1;
    private RelativeLayout btn2;
    private RelativeLayout btn3;

    private AliTextview keyboard;
    private EditText inputText;
    private AliTextview send;
    private AliTextview menu;
    private Animation animEnter;
    private Animation animExit;

    private SwipeRecyclerView bodySwipeRecyclerView;
    private AssistantAdapter bodyAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same object.
     */
    public List<Article> articles = new ArrayList<>();

    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;

    AriticlePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiiwork_assistant);
        initview();
        // Deferred so the refresh indicator is set after onCreate, once the view is ready.
        bodySwipeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                bodySwipeRecyclerView.setRefreshing(true);
            }
        });
    }

    private void initview(){

        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("WIIWORK助理");
        top_title.setActivity(this);


        presenter = new AriticlePresenter(this);
        inflater = this.getLayoutInflater();
        popLayout3 = (LinearLayout)findViewById(R.id.pop_layout3);
        bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        bottomMenuLayout1 = (LinearLayout)findViewById(R.id.bottom_menu_layout1);

        bodySwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.bodySwipeRecyclerView);
        bodySwipeRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        bodySwipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // This list never pages, so load-more is switched off and onLoadMore does nothing.
        bodySwipeRecyclerView.setLoadMoreEnable(false);
        bodySwipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is emptied first so the network merge only sees the rows the
                        // database read brings back.
                        articles.clear();
                        presenter.loadAriticleFromDb();//数据库读取
                        presenter.loadAriticleNet();//网络加载
                        bodySwipeRecyclerView.complete();
                    }
                }, 1000);//延迟1秒执行
            }

            @Override
            public void onLoadMore() {

            }
        });

        //提示文本
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无评论");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        keyboard = (AliTextview)findViewById(R.id.keyboard);
        btn1 = (RelativeLayout)findViewById(R.id.btn1);
        btn2 = (RelativeLayout)findViewById(R.id.btn2);
        btn3 = (RelativeLayout)findViewById(R.id.btn3);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        keyboard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add:
                sendClick();
                break;
            case R.id.keyboard:
                keyboardClick();
                break;
            case R.id.btn1:
                //操作手册按钮
                btn1Click();
                break;
            case R.id.btn2:
                //历史文章按钮
                btn2Click();
                break;
            case R.id.btn3:
                btn3Click();
                break;
            case R.id.menu:
                menuClick();
                break;
            default:
                break;
        }
    }

    //操作手册点击事件
    private void btn1Click(){
        Intent intent = new Intent(context,WorkBookActivity.class);
        startActivity(intent);

    }

    //历史文章按钮
    private void btn2Click(){
        Intent intent = new Intent(context,HistoryAriticleActivity.class);
        startActivity(intent);
    }

    /**
     * True until the child menu has been inflated into popLayout3; inflating again would add a
     * second copy.
     */
    private boolean open = true;//判断是否第一次调用

    //首次点击时加载子布局，之后通过flag记录子布局状态，切换显示与隐藏
    public void btn3Click(){
        if (open){
            view = inflater.inflate(R.layout.child_menu,popLayout3,true);
            childLayout = (LinearLayout)view.findViewById(R.id.child_layout);
            open = false;
        }

        // flag holds whether the child menu is visible, so each tap flips it between VISIBLE and
        // GONE.
        if (!flag){
            flag = true;
            childLayout.setVisibility(View.VISIBLE);
        }else {
            flag = false;
            childLayout.setVisibility(View.GONE);
        }


    }

    //发送消息
    public void sendClick(){
        // Empty input only raises a toast. Otherwise the field is cleared, the text is sent as a
        // keyword search and it is also recorded as a message.
        String text = inputText.getEditableText().toString();
        if (text.length() == 0){
            Toast.makeText(x.app(),"请不要发送空消息",Toast.LENGTH_LONG).show();
        }else {
            inputText.setText("");
            presenter.loadAriticleNetByKey(text);
            presenter.RecordMessage(text);
        }

    }

    public void menuClick(){
        // The input bar slides out and the first menu bar slides back in, reversing keyboardClick.
        bottomMenuLayout2.startAnimation(animExit);
        bottomMenuLayout2.setVisibility(View.GONE);
        bottomMenuLayout1.startAnimation(animEnter);
        bottomMenuLayout1.setVisibility(View.VISIBLE);
    }

    public void keyboardClick(){
        // menu, inputText and send are bound to the views inflated by the first call. sendClick and
        // menuClick rely on them being set.
        if (view2 == null){
            // Inflated once and kept in view2, so repeated taps reuse the same bar instead of
            // stacking copies under bottomLayout.
            view2 = inflater.inflate(R.layout.bottom_menu_layout2,bottomLayout,true);
        }
        bottomMenuLayout2 = (LinearLayout) view2.findViewById(R.id.bottom_menu_layout2);


        animEnter = AnimationUtils.loadAnimation(this,
                R.anim.pop_enter_anim);
        animExit = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);
        // The enter animation starts 200 ms late so the outgoing bar's exit animation plays first.
        animEnter.setStartOffset(200);


        bottomMenuLayout1.startAnimation(animExit);
        bottomMenuLayout1.setVisibility(View.GONE);
        bottomMenuLayout2.startAnimation(animEnter);
        bottomMenuLayout2.setVisibility(View.VISIBLE);

        menu = (AliTextview)view2.findViewById(R.id.menu);
        inputText = (EditText)view2.findViewById(R.id.input_text);
        send = (AliTextview)view2.findViewById(R.id.add);
        menu.setOnClickListener(this);
        send.setOnClickListener(this);


        inputClick();
    }

    /**
     * Visibility state of the child menu toggled by btn3Click; starts hidden.
     */
    private boolean flag = false;

    public void inputClick(){
        // Both branches set the same label, so the send button reads the same whether or not the
        // field has focus.
        inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    send.setText("发送");
                }else {
                    send.setText("发送");
                }
            }
        });
    }

    @Override
    public void updateAriticleFromDb(List<Article> datas) {
        // Database rows fully replace the list, and setAdapter then redraws it.
        articles.clear();
        articles.addAll(datas);
        setAdapter();

    }

    @Override
    public void updateloadAriticleNet(List<Article> datas) {

        // Merge keyed by article id, where server rows overwrite held rows with the same id. For
        // example, held A(1), B(2) and reply B'(2), C(3) give A, B', C. HashMap values come back
        // in no set order.
        Map<String,Article> dbMap = new HashMap<String,Article>();
        //把原数据保存到hashMap
        for (int i = 0;i < articles.size();i++){
            dbMap.put(articles.get(i).getId(),articles.get(i));
        }

        if (articles.size() == 0){
            //合并服务器返回的数据并保存到数据库
            for (int i = 0;i  < datas.size();i++){
                dbMap.put(datas.get(i).getId(),datas.get(i));
            }
            articles.clear();
            articles.addAll(dbMap.values());
            // The merged set is written back through the presenter, whose reply here only logs.
            presenter.saveandupdateDb(articles);
        }else {
            for (int i = 0;i  < datas.size();i++){
                dbMap.put(datas.get(i).getId(),datas.get(i));
            }
            articles.clear();
            articles.addAll(dbMap.values());
            presenter.saveandupdateDb(articles);
        }

        // Reading the database again makes updateAriticleFromDb the single place that fills and
        // draws the list.
        presenter.loadAriticleFromDb();
    }

    private void setAdapter(){
        if (bodyAdapter == null){
            bodyAdapter = new AssistantAdapter(context,articles);
            bodyAdapter.setOnItemClickLitener(new AssistantAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only articles whose type is null or "0" open in the web view; taps on other
                    // types do nothing.
                    if (articles.get(position).getType() == null || articles.get(position).getType().equals("0")){
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("Article",articles.get(position));
                        startActivity(intent);
                    }

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            bodySwipeRecyclerView.setAdapter(bodyAdapter);
        }else {
            bodyAdapter.notifyDataSetChanged();
        }

        // Scrolls to the last row; with an empty list the position is -1.
        int position = bodyAdapter.getItemCount()-1;
        bodySwipeRecyclerView.getRecyclerView().scrollToPosition(position);
    }

    /**
     * A keyword search reply is not shown directly; the list is reloaded from the database
     * instead.
     */
    @Override
    public void updateloadAriticleNetByKey(List<Article> datas) {
        //从数据库显示数据
        presenter.loadAriticleFromDb();
    }

    @Override
    public void updatesaveandupdateDb(List<Article> datas) {
        Log.e(TAG,"更新数据库");
    }

    @Override
    public void updatGetHistoryArticles(List<Article> datas,int status,int pageNum,int total) {

    }

    @Override
    public void updateGetArticleTags(List<ArticleForTag> datas) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
