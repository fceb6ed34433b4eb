/*
 * Shows the current employee's own circle posts in a paged, swipeable list and lets the user
 * delete them. Page requests go to CommentPresenter.onResult with a refresh or load-more code, the
 * page number and the uid, each after a 50 ms delay. showCircles merges the returned items into
 * dynamicList, which the lazily built ImageGridAdapter displays, and decides whether more pages
 * may load. Deletion starts from the swipe menu or from a long-press dialog through
 * presenter.deleteCircle, and removeCircle drops the row, sets RESULT_OK and sends a broadcast.
 * dynamicList, page and adapter are shared by all these callbacks.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.contract.CircleContract;
import com.dallevo.wiiwork.mvp.modle.entity.CircleItem;
import com.dallevo.wiiwork.mvp.modle.entity.CommentConfig;
import com.dallevo.wiiwork.mvp.modle.entity.CommentItem;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.FavortItem;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.presenter.CommentPresenter;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.adapter.ImageGridAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.swaprecyclerview.MySwipeRecyclerView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenu;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenuItem;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends BaseActivity implements CircleContract.View, SwipeMenuProvider {
    /**
     * Request codes passed to presenter.onResult and matched again in showCircles: refresh
     * replaces the list, load-more appends to it.
     */
    private static final int REFRESH_ACTION = 1;
    private static final int LOAD_MORE_ACTION = 2;

    private static final String TAG = MyDynamicActivity.class.getSimpleName();

    private Context context;

    private CommentPresenter presenter;

    private MySwipeRecyclerView swipeRecyclerView;

    private View emptyView;

    private RelativeLayout emptyLayout;

    private TextView emptyText;

    private AliTextview emptyIcon;

    private ImageGridAdapter adapter;

    private TopBarView topBar;

    private Employee employee;

    private LinearLayoutManager layoutManager;

    /**
     * The same list instance is handed to ImageGridAdapter, so it is only cleared, appended to or
     * removed from, never reassigned; otherwise the adapter would keep showing the old list.
     */
    public List<CircleItem> dynamicList = new ArrayList<>();

    /**
     * One-based page index: refresh resets it to 1, and each load-more increments it before the
     * request, so the first load-more asks for page 2.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydynamic);
        initViews();
        // Deferred with post so the refresh indicator is switched on after onCreate has finished
        // and the view's queued work runs.
        swipeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                swipeRecyclerView.setRefreshing(true);
            }
        });
    }


    private void initViews() {
        presenter = new CommentPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        employee = application.getAccount();
        context = this;

        topBar = (TopBarView) findViewById(R.id.title);
        topBar.mTvTitle.setText("我的动态列表");
        topBar.setActivity(this);

        swipeRecyclerView = (MySwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(
                R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        swipeRecyclerView.setRefreshEnable(false);

        swipeRecyclerView.setOnLoadListener(new MySwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so the delayed runnable also runs
                // there, 50 ms after the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // The uid comes from UserSession at request time, not from the employee
                        // field read in initViews.
                        presenter.onResult(REFRESH_ACTION,page, UserSession.getCurrentEmployee().getUid());
                    }
                }, 50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        presenter.onResult(LOAD_MORE_ACTION,page, UserSession.getCurrentEmployee().getUid());
                    }
                }, 50);
            }

        });
        swipeRecyclerView.getRecyclerView().setOnSwipeListener(new SwapRecyclerView.SwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });

        // Inflated without a parent; it is attached only when showCircles receives statusType 0.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.tishi_layout);
        emptyText = (TextView) emptyView.findViewById(R.id.TEXT_TISHI);
        emptyText.setText("暂无数据");
        emptyIcon = (AliTextview) emptyView.findViewById(R.id.image_tishi);
        emptyIcon.setText(R.string.dingdan_coin);
    }


    /**
     * i is the row position and index is the menu item position. getSwipeMenuView builds a single
     * item, so index 0 is always delete. The menu closes before the delete request, and the toast
     * shows the tapped item's title.
     */
    private SwipeMenuView.SwipeMenuItemClickListener swipeMenuListener =
            new SwipeMenuView.SwipeMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int i, SwipeMenu swipeMenu, int index) {
                    Toast.makeText(context, swipeMenu.getMenuItem(index).getTitle(), Toast.LENGTH_LONG).show();
                    if (index == 0) {
                        swipeRecyclerView.getRecyclerView().closeMenu(i);
                        presenter.deleteCircle(dynamicList.get(i).getId(),i);
                    }
                }
            };

    @Override
    public SwipeMenuView getSwipeMenuView() {
        // A new menu is built on each call, holding one red "删除" item with white 15-size text.
        SwipeMenu swipeMenu = new SwipeMenu(this);
        SwipeMenuItem editItem = new SwipeMenuItem(context);
        editItem.setTitle("删除").setTitleColor(Color.WHITE).setTitleSize(15).setBackground(new ColorDrawable(Color.RED));
        swipeMenu.addMenuItem(editItem);
        SwipeMenuView swipeMenuView = new SwipeMenuView(swipeMenu);
        swipeMenuView.setOnMenuItemClickListener(swipeMenuListener);
        return swipeMenuView;
    }

    @Override
    public void updateFavort(int pos, FavortItem favortItem) {

    }

    @Override
    public void removeCircle(int circlePosition) {
        // Removes by position and refreshes the whole adapter. The same intent is then used as the
        // activity result and sent as a broadcast with action "MyDynamicActivity".
        dynamicList.remove(circlePosition);
        adapter.notifyDataSetChanged();
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        intent.setAction("MyDynamicActivity");
        sendBroadcast(intent);
    }

    /**
     * 更改数据
     */
    @Override
    public void showCircles(int requestCode, final List<CircleItem> status, int statusType, int total) {
        // A request code other than the two known ones leaves dynamicList untouched, but the
        // adapter is still created or notified below.
        if(requestCode==REFRESH_ACTION){
            // complete() ends the refresh indicator; stopLoadingMore below ends the load-more
            // indicator for appended pages.
            swipeRecyclerView.complete();
            dynamicList.clear();
            dynamicList.addAll(status);
        }else if(requestCode==LOAD_MORE_ACTION){
            swipeRecyclerView.stopLoadingMore();
            dynamicList.addAll(status);
        }
        // The adapter is built once, on the first result, and bound to dynamicList; later results
        // only call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ImageGridAdapter(MyDynamicActivity.this.context, R.layout.item_dynamic, dynamicList);
            adapter.setItemListener(new ImageGridAdapter.ItemListener<CircleItem>() {
                @Override
                public void onItemClick(View publishView, RecyclerView.ViewHolder holder, CircleItem publishBean, int position) {

                }

                @Override
                public boolean onItemLongClick(View publishView, RecyclerView.ViewHolder holder, final CircleItem publishBean, final int position) {
                    // 跳出提示框 ，删除 事件
                    new AlertDialog.Builder(MyDynamicActivity.this).setMessage("您确定要删除该动态吗?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is the one captured when the long press fired; the
                                    // id is read from dynamicList when "是" is tapped.
                                    presenter.deleteCircle(dynamicList.get(position).getId(),position);
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                    return false;
                }
            });
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // statusType 1 stops paging; 0 stops paging and shows the empty view. Any other value
        // compares the loaded count with total: 20 items loaded of 45 keeps load-more on, and 45
        // of 45 turns it off.
        if(statusType==1){
            swipeRecyclerView.setLoadMoreEnable(false);
        }else if (statusType==0){
            swipeRecyclerView.setLoadMoreEnable(false);
            swipeRecyclerView.setEmptyView(emptyView);
        }else{
            if (dynamicList.size() >= total) {
                swipeRecyclerView.setLoadMoreEnable(false);
            } else {
                swipeRecyclerView.setLoadMoreEnable(true);
            }
        }
    }


    /**
     * This and the callbacks below it are CircleContract.View methods that this screen leaves
     * empty.
     */
    @Override
    public void showPhotos(List<PhotoInfo> photos) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCommentBox(int position, CommentConfig commentConfig) {

    }

    @Override
    public void hideCommentBox() {
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showCommentError(int type, String errorStr) {
    }
    @Override
    public void updateComment(int circlePosition, CommentItem comment) {

    }

    @Override
    public void showCommentSuccess(int circlePosition, String objectId) {
    }

}
