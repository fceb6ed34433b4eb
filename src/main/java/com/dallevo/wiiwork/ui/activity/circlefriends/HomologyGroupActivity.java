/*
 * Shows the colleague feed as a paged list of CircleItem posts with likes and comments, driven by
 * a CommentPresenter through the CircleContract.View callbacks. Refresh asks for page 1 and
 * replaces the adapter data; load more advances page and appends. A refresh is started on
 * creation, on any broadcast with ACTION, and when CreatGroupActivity returns RESULT_OK.
 * showCommentBox stores the CommentConfig that the send button later passes to the presenter. The
 * broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.contract.CircleContract;
import com.dallevo.wiiwork.mvp.presenter.CommentPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.CircleItem;
import com.dallevo.wiiwork.mvp.modle.entity.CommentConfig;
import com.dallevo.wiiwork.mvp.modle.entity.CommentItem;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.FavortItem;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.adapter.CircleAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.CommentListView;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.List;

/*
* 同事圈
* */
public class HomologyGroupActivity extends BaseActivity implements CircleContract.View {
    /**
     * Passed to the presenter with each request and handed back to showCircles, where it chooses
     * between replacing and appending the list.
     */
    private static final int TYPE_REFRESH = 1;
    private static final int TYPE_LOAD_MORE = 2;

    protected static final String TAG = HomologyGroupActivity.class.getSimpleName();
    private Context context;
    private SwipeRecyclerView recyclerView;
    private CircleAdapter adapter;
    private LinearLayout editBody;
    private EditText commentInput;
    private ImageView sendButton;
    private CommentConfig commentConfig;
    private LinearLayoutManager layoutManager;
    private CommentPresenter presenter;

    private int itemHeight;//一条item的高度
    private int replyOffset;//回复条目时偏移的位置

    private TopBarView titleBar;
    /**
     * One-based page index: reset to 1 on refresh and incremented before each load-more request.
     */
    private int page = 1;
    private View emptyView;
    private RelativeLayout emptyLayout;
    private AliTextview emptyIcon;
    private TextView emptyText;
    private Employee employee;
    /**
     * Any broadcast with this action makes the feed start refreshing, through ReceiveBroadCast.
     */
    public static String ACTION = "MyDynamicActivity";
    private ReceiveBroadCast receiver;
    private int REQUEST_CREATE = 100;

    /**
     * Puts the list into its refreshing state, the same call used at start-up and after a new
     * post.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            recyclerView.setRefreshing(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; the receiver must be removed here or it stays
        // registered after the activity is gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_homologygroup);
        receiver = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        registerReceiver(receiver, filter);
        presenter = new CommentPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        initViews();
        initListeners();
        // Queued on the view so the refresh state is set after onCreate has finished building the
        // views.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });

    }

    private void initListeners() {
    }

    @SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
    private void initViews() {
        employee = application.getAccount();
        titleBar = (TopBarView) findViewById(R.id.title);
        titleBar.mTvTitle.setText("同事圈");
        titleBar.mTvRight.setText(R.string.add_coin1);
        titleBar.mTvRight.setTypeface(typeface);
        titleBar.mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleBar.setActivity(this);
        titleBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreatGroupActivity.class);
                startActivityForResult(intent, REQUEST_CREATE);
            }
        });

        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        // Both callbacks wait 50 ms on a main-thread Handler before asking the presenter for data.
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        presenter.praiseCircle(TYPE_REFRESH, page);
                    }
                }, 50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        // The page is advanced before the request, so for example the third
                        // load-more after a refresh asks for page 4.
                        presenter.praiseCircle(TYPE_LOAD_MORE, page);
                    }
                }, 50);
            }
        });
        // Inflated once here and handed to the list only when showCircles receives code 0.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.tishi_layout);
        emptyText = (TextView) emptyView.findViewById(R.id.TEXT_TISHI);
        emptyText.setText("暂无数据");
        emptyIcon = (AliTextview) emptyView.findViewById(R.id.image_tishi);
        emptyIcon.setText(R.string.dingdan_coin);
        editBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        commentInput = (EditText) findViewById(R.id.circleEt);
        sendButton = (ImageView) findViewById(R.id.sendIv);
        //发送评论
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is rejected.
                String content = commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(HomologyGroupActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.sendComment(content, commentConfig);
                // Hiding the box also resets commentConfig to null, so the next comment needs
                // showCommentBox to supply a config again.
                showCommentBox(View.GONE, null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the create screen reloads the feed; cancelling leaves it
        // as is.
        if (requestCode == REQUEST_CREATE && resultCode == RESULT_OK) {
            recyclerView.setRefreshing(true);
        }
    }

    @Override
    public void showPhotos(List<PhotoInfo> list) {

    }

    @Override
    public void removeCircle(int circlePosition) {
        // Removes by list index and redraws the whole list.
        adapter.getData().remove(circlePosition);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void updateFavort(int circlePosition, FavortItem newItem) {
        if (newItem != null) {
            CircleItem circleItem = (CircleItem) adapter.getData().get(circlePosition);
            boolean liked = false;
            // Scans every like on the post for the current user's uid; if one matches, a toast is
            // shown and newItem is not added.
            for (int i = 0; i < circleItem.getFavorters().size(); i++) {
                if (circleItem.getFavorters().get(i).getUser().getUid().equals(UserSession.getCurrentEmployee().getUid())) {
                    liked = true;
                }
            }
            if (liked) {
                Toast.makeText(context, "您已经点过赞了", Toast.LENGTH_SHORT).show();
                return;
            }
            circleItem.getFavorters().add(newItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCommentSuccess(int commentId, String id) {
        // Despite its name, this removes from the post at position commentId the first like whose
        // id equals id.
        List<FavortItem> favorters = ((CircleItem) adapter.getData().get(commentId)).getFavorters();
        for (int i = 0; i < favorters.size(); i++) {
            if (id.equals(favorters.get(i).getId())) {
                favorters.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void updateComment(int circlePosition, CommentItem newItem) {
        if (newItem != null) {
            CircleItem circleItem = (CircleItem) adapter.getData().get(circlePosition);
            circleItem.getComments().add(newItem);
            adapter.notifyDataSetChanged();
        }
        // The input is cleared even when newItem is null.
        commentInput.setText("");
    }

    @Override
    public void showCommentError(int commentId, String id) {
        // Removes from the post at position commentId the first comment whose id equals id, then
        // redraws.
        List<CommentItem> comments = ((CircleItem) adapter.getData().get(commentId)).getComments();
        for (int i = 0; i < comments.size(); i++) {
            if (id.equals(comments.get(i).getId())) {
                comments.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showCommentBox(int visibility, CommentConfig commentConfig) {
        // Stores the config even when it is null, which is how closing the box forgets the comment
        // target.
        this.commentConfig = commentConfig;
        editBody.setVisibility(visibility);
        scrollToComment(commentConfig);
        // Visible focuses the input and opens the keyboard; gone closes it; any other visibility
        // leaves the keyboard untouched.
        if (View.VISIBLE == visibility) {
            commentInput.requestFocus();
            UserSession.showSoftInput(commentInput.getContext());
        } else if (View.GONE == visibility) {
            UserSession.hideSoftInput(commentInput.getContext(), commentInput);
        }
    }

    private void scrollToComment(CommentConfig commentConfig) {
        if (commentConfig == null) {
        } else {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            // Converts the adapter position to a child index of the visible rows, for example
            // circle 5 with first visible 3 gives child 3.
            View selectCommentItem = layoutManager.getChildAt(commentConfig.circlePosition + 1 -
                    firstPosition);
            if (selectCommentItem != null) {
                itemHeight = selectCommentItem.getHeight();
            }
            if (selectCommentItem != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
                CommentListView commentLv = (CommentListView) selectCommentItem.findViewById(R.id.commentList);
                if (commentLv != null) {
                    View selectCommentItemItem = commentLv.getChildAt(commentConfig.commentPosition);
                    if (selectCommentItemItem != null) {
                        replyOffset = 0;
                        View parentView = selectCommentItemItem;
                        // Walks up from the reply row to the post row, adding at each level the
                        // space below the child inside its parent.
                        do {
                            int subItemBottom = parentView.getBottom();
                            parentView = (View) parentView.getParent();
                            if (parentView != null) {
                                replyOffset += (parentView.getHeight() - subItemBottom);
                            }
                        } while (parentView != null && parentView != selectCommentItem);
                    }
                }
            }
        }
    }

    @Override
    public void showCircles(int refresh, List<CircleItem> circleItems, int code, int total) {
        // The adapter is created on the first result, so callbacks that use adapter before any
        // list has arrived would find it null.
        if (adapter == null) {
            adapter = new CircleAdapter(this);
            adapter.setPresenter(presenter);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Refresh replaces the data and ends the refresh state; load more appends and ends the
        // loading-more state.
        if (refresh == TYPE_REFRESH) {
            recyclerView.complete();
            adapter.setData(circleItems);
        } else if (refresh == TYPE_LOAD_MORE) {
            recyclerView.stopLoadingMore();
            adapter.getData().addAll(circleItems);
            adapter.notifyDataSetChanged();
        }
        // Codes 1 and 0 both stop further paging, and 0 also shows the empty view. Otherwise
        // paging stays on while fewer items than total are loaded: with total 25, 20 loaded keeps
        // it on and 25 turns it off.
        if (code == 1) {
            recyclerView.setLoadMoreEnable(false);
        } else if (code == 0) {
            recyclerView.setLoadMoreEnable(false);
            recyclerView.setEmptyView(emptyView);
        } else {
            if (adapter.getData().size() >= total) {
                recyclerView.setLoadMoreEnable(false);
            } else {
                recyclerView.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void hideCommentBox() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press while the comment box is visible only closes the box; held-key
        // repeats and presses with the box hidden go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && editBody != null && editBody.getVisibility() == View.VISIBLE) {
            showCommentBox(View.GONE, null);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
