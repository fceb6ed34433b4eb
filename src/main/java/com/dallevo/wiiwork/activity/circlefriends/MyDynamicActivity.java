/*
 * Lists the signed-in user's own posts in a swipe recycler view, with pull-to-refresh, paging and
 * delete. The refresh and load-more listeners wait one second and then call
 * presenter.loadDataByUid with a load type and page number. The presenter answers through
 * update2loadData, which replaces or extends the shared info list, creates the adapter on the
 * first answer and turns load-more on or off. A post is deleted from the swipe menu or from a
 * long-press dialog; both call presenter.deleteDynamic with the post id and list position, and
 * update2DeleteCircle then removes that index.
 */
package com.dallevo.wiiwork.activity.circlefriends;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.circlefriends.adapter.DynamicAdapter;
import com.dallevo.wiiwork.activity.mvp.contract.CircleContract;
import com.dallevo.wiiwork.activity.mvp.presenter.CirclePresenter;
import com.dallevo.wiiwork.bean.CircleItem;
import com.dallevo.wiiwork.bean.CommentConfig;
import com.dallevo.wiiwork.bean.CommentItem;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.FavortItem;
import com.dallevo.wiiwork.bean.PhotoInfo;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.swaprecyclerview.MySwipeRecyclerView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuBuilder;
import com.dallevo.wiiwork.widget.swaprecyclerview.bean.SwipeMenu;
import com.dallevo.wiiwork.widget.swaprecyclerview.bean.SwipeMenuItem;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends BaseActivity implements CircleContract.View,SwipeMenuBuilder
{
    private TopBarView top_title;
    private Context context;
    private Employee employee;
    private MySwipeRecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private DynamicAdapter mAdapter;
    private CirclePresenter presenter;
    /**
     * The adapter gets this same list, so rows follow the in-place clear, addAll and remove calls
     * made here.
     */
    public List<CircleItem> info = new ArrayList<>();
    /**
     * Set back to 1 on refresh and raised before each load-more request, so the first load-more
     * asks for page 2.
     */
    private int page = 1;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    /**
     * These two values are passed as loadType and are compared again in update2loadData to choose
     * between replacing and appending.
     */
    private static final int TYPE_PULLREFRESH = 1;// 下拉刷新数据
    private static final int TYPE_UPLOADREFRESH = 2;// 上拉加载数据
    private static final String TAG = MyDynamicActivity.class.getSimpleName();
    private View viewPrompt;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydynamic);
        initview();
        // Posted so that setRefreshing runs after the view is attached.
        mRecyclerView.post(new Runnable()
        {
            @Override
            public void run()
            {
                mRecyclerView.setRefreshing(true);
            }
        });
    }

    private void initview()
    {
        presenter=new CirclePresenter(this);
        layoutManager = new LinearLayoutManager(this);
        employee = myApp.getAccount();
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("我的动态列表");
        top_title.setActivity(this);
        mRecyclerView = (MySwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        mRecyclerView.setRefreshEnable(false);
        mRecyclerView.setOnLoadListener(new MySwipeRecyclerView.OnLoadListener()
        {
            @Override
            public void onRefresh()
            {
                // 下拉刷新
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        page = 1;
                        // The user id is read from the application's account on every call, not
                        // from the employee field.
                        presenter.loadDataByUid(TYPE_PULLREFRESH, page,MyApplication.getInstance().getAccount().getUid());
                    }
                }, 1000);

            }
            @Override
            public void onLoadMore()
            {
                // 上拉加载
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        page++;
                        presenter.loadDataByUid(TYPE_UPLOADREFRESH, page, MyApplication.getInstance().getAccount().getUid());
                    }
                }, 1000);
            }
        });
        mRecyclerView.getRecyclerView().setOnSwipeListener(new SwapRecyclerView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        // Inflated without a parent and kept until update2loadData gets state 0, when it becomes
        // the list's empty view.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
    }
    /**
     * Index 0 is the only menu item, the delete item built in create. Tapping it closes the open
     * menu and asks the presenter to delete the post at pos.
     */
    private SwipeMenuView.OnMenuItemClickListener mOnSwipeItemClickListener = new SwipeMenuView.OnMenuItemClickListener()
    {
        @Override
        public void onMenuItemClick(int pos, SwipeMenu menu, int index) {
            Toast.makeText(context, menu.getMenuItem(index).getTitle(), Toast.LENGTH_LONG).show();
            if (index==0)
            {
                mRecyclerView.getRecyclerView().smoothCloseMenu(pos);
                presenter.deleteDynamic(info.get(pos).getId(),pos);
            }
        }
    };

    @Override
    public SwipeMenuView create()
    {
        // Builds a new menu with one red delete item each time it is called and hooks it to
        // mOnSwipeItemClickListener.
        SwipeMenu menu = new SwipeMenu(this);
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                context);
        // set item background
        deleteItem.setTitle("删除").setTitleColor(Color.WHITE).setTitleSize(15)
                .setBackground(new ColorDrawable(Color.RED));
        menu.addMenuItem(deleteItem);
        SwipeMenuView view = new SwipeMenuView(menu);
        view.setOnMenuItemClickListener(mOnSwipeItemClickListener);
        return view;
    }
    @Override
    public void update2DeleteCircle(int postion)
    {

        // postion is the index that was passed to deleteDynamic. If info changes before the
        // callback arrives, for example after a refresh, a different row is removed.
        info.remove(postion);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddFavorite(int circlePosition, FavortItem addItem) {

    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {

    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem addItem) {

    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {

    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {

    }

    @Override
    public void update2loadData(int loadType, List<CircleItem> datas, int state, int total)
    {
        // A refresh replaces all rows and a load-more appends. Any other loadType changes no rows
        // but still updates the adapter and load-more state.
        if (loadType == TYPE_PULLREFRESH)
        {
            mRecyclerView.complete();
            info.clear();
            info.addAll(datas);
        }
        else if (loadType == TYPE_UPLOADREFRESH)
        {
            mRecyclerView.stopLoadingMore();
            info.addAll(datas);
        }
        // The adapter is built on the first answer over info; later answers only notify it.
        if (mAdapter == null)
        {
            mAdapter = new DynamicAdapter(context, R.layout.item_dynamic, info);
            mAdapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener<CircleItem>()
            {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, CircleItem o, int position)
                {
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, CircleItem o, final int position)
                {
                    new AlertDialog.Builder(MyDynamicActivity.this).setMessage("您确定要删除该动态吗?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Uses the position captured when the long press happened.
                                    presenter.deleteDynamic(info.get(position).getId(),position);
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
        else
        {
            mAdapter.notifyDataSetChanged();
        }

        // state 1 turns load-more off. state 0 turns it off and shows the empty view. Any other
        // state compares the loaded count with total: for example, with total 25, 20 loaded rows
        // leave load-more on and 25 turn it off.
        if (state == 1)
        {
            mRecyclerView.setLoadMoreEnable(false);
        }
        else if (state == 0)
        {
            mRecyclerView.setLoadMoreEnable(false);
            mRecyclerView.setEmptyView(viewPrompt);
        }
        else
        {
            if (info.size() >= total) {
                mRecyclerView.setLoadMoreEnable(false);
            }
            else
            {
                mRecyclerView.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void updatePubishDynamic()
    {

    }

    @Override
    public void updateUploadFile(List<PhotoInfo> photos)
    {

    }

    @Override
    public void showLoading(String msg)
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void showError(String errorMsg)
    {

    }
}
