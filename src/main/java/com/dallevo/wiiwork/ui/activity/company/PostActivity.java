/*
 * Shows a department's posts in a swipeable list and lets the user create or delete them through
 * the injected OfficePresenter. initData reads the department and an initial post list from the
 * launching Intent, copies the posts into roleList, which the adapter displays, and wires the
 * title bar's right button to an add dialog that calls createRole. Swiping a row stores its
 * position in swipePosition, and the swipe menu's delete item confirms, then asks the presenter to
 * remove that post. Results come back through updateItem: code 201 drops the row at swipePosition
 * and 202 appends the parsed new post, and both then broadcast roleList on the EventBus.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.adapter.SwapRecyclerAdapter;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenu;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenuItem;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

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

/**
 * Serves both as the OfficeView the presenter reports to and as the SwipeMenuProvider whose
 * getSwipeMenuView builds the row menu.
 */
public class PostActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView,SwipeMenuProvider {

    @BindView(R.id.postlist)
    SwapRecyclerView recyclerView;

    @BindView(R.id.title)
    TopBarView top_title;

    private SwapRecyclerAdapter adapter;

    /**
     * Raw list taken from the "Roles" extra; it may be null and is read only once, to seed
     * roleList.
     */
    private List<Post> roles;// 所有岗位

    /**
     * Working list that the adapter shows and that updateItem edits; this same instance is what
     * gets posted on the EventBus after each change.
     */
    public List<Post> roleList = new ArrayList<>(); // 岗位

    /**
     * Must be present in the Intent before a post is added, because createRole reads its id for
     * the "did" field.
     */
    private Department department;

    /**
     * Kept so the anonymous listeners can build dialogs and resolve colors with the activity as
     * context.
     */
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_post, null, false);
    }


    @Override
    protected void initData() {
        // Set first because the dialog listeners and getSwipeMenuView read this field.
        context = this;
        department = (Department) getIntent().getSerializableExtra("DEPARTMENT");
        // The extra must have been stored as a Serializable list of Post; the cast is unchecked,
        // so a wrong element type only fails when an element is read.
        roles = (List<Post>) getIntent().getSerializableExtra("Roles");
        // With no "Roles" extra, roleList stays empty and the screen starts with a blank list.
        if (roles != null){
            roleList.addAll(roles);
        }

        top_title.mTvTitle.setText("岗位列表");
        top_title.mTvRight.setText("添加岗位");
        top_title.setActivity(this);

        // The adapter is given roleList, so every later change to roleList has to be followed by
        // an adapter removal or notification call.
        adapter = new SwapRecyclerAdapter<>(roleList,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        // Only the end of a swipe matters: the row position is kept so that updateItem case 201
        // knows which row to remove.
        recyclerView.setOnSwipeListener(new SwapRecyclerView.SwipeListener() {
            @Override
            public void onSwipeStart(int pos) {
            }

            @Override
            public void onSwipeEnd(int pos) {
                swipePosition = pos;
            }
        });


        // Item taps do nothing, and the long-click handler returns true to mark the long click as
        // consumed.
        adapter.setOnItemClickListener(new SwapRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                return true;
            }
        });

        // Add-post flow: a dialog with a name field and a switch that marks the post as the
        // responsible post.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.setTitle("添加岗位");
                dialog.setHint("请填写岗位名称!");
                dialog.setGravity(Gravity.LEFT);
                dialog.setContent("");
                dialog.setCheckItem("是否为负责人岗位",false);
                dialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String roleName = dialog.getContent();
                        // An empty name shows a snackbar and leaves the dialog open; a name made
                        // only of spaces still passes this check.
                        if(roleName.length() == 0) {
                            UiUtils.SnackbarText("请填写岗位名称!");
                        } else {
                            // The switch state becomes the admin flag. The dialog closes before
                            // any reply, and the list only grows later, in updateItem case 202.
                            createRole(roleName,dialog.switchButton.isSwitchOpen());
                            dialog.dismiss();
                        }
                    }
                },"保存");

                dialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                },"取消");

                // The switch is flipped by hand on each tap, open to closed and back, and
                // createRole reads its state on save.
                dialog.setSwitchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.switchButton.isSwitchOpen()){
                            dialog.switchButton.closeSwitch();
                        } else {
                            dialog.switchButton.openSwitch();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the role_create request from the department id, the entered name and the admin flag;
     * for example, a responsible post named "A" in department "5" sends operate=role_create,
     * did=5, name=A, admin=1, and admin=0 when are is false.
     */
    private void createRole(String roleName,boolean are){
        Map<String, String> map = new HashMap<>();
        map.put("operate", "role_create");
        map.put("did", department.getId());
        map.put("name",roleName);
        if (are) {
            map.put("admin","1");
        } else {
            map.put("admin","0");
        }
        // No local list change happens here; roleList changes only when updateItem receives code
        // 202.
        mPresenter.loadPost(map);
    }

    /**
     * Last row position reported by onSwipeEnd. It is 0 until a swipe ends, and updateItem case
     * 201 removes the row at this index.
     */
    private int swipePosition;
    /**
     * Handles taps on swipe-menu buttons; only menuPosition 0, the single delete item that
     * getSwipeMenuView adds, does anything.
     */
    private SwipeMenuView.SwipeMenuItemClickListener swipeMenuListener = new SwipeMenuView.SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(int pos, SwipeMenu menu, int menuPosition) {
            if(menuPosition == 0) {
                // The confirmation names the post at pos, and "yes" sends that post's id as rid in
                // a role_delete request; nothing is removed locally until updateItem gets code
                // 201, and "no" just closes the dialog.
                new AlertDialog.Builder(context).setMessage("您确定要删除 '" + roleList.get(pos).getName() + "' 吗").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> map = new HashMap<>();
                        map.put("operate", "role_delete");
                        map.put("rid", roleList.get(pos).getId());
                        mPresenter.removePost(map); //请求删除数据
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();


            }
        }
    };


    /**
     * Builds a fresh menu holding one 60 dp delete item on the combg color and attaches
     * swipeMenuListener, so menu index 0 is the delete action.
     */
    @Override
    public SwipeMenuView getSwipeMenuView() {
        SwipeMenu menu = new SwipeMenu(this);
        SwipeMenuItem Item = new SwipeMenuItem(this);
        Item.setBackground(new ColorDrawable(ContextCompat.getColor(context,R.color.combg)))
                .setWidth(UserSession.dpToPx(context,60))
                .setIcon(R.drawable.icon_delete);
        menu.addMenuItem(Item);

        SwipeMenuView menuView = new SwipeMenuView(menu);
        menuView.setOnMenuItemClickListener(swipeMenuListener);
        return menuView;
    }


    @Override
    public void updateItem(Object data,int i) {
        // The code says which server result arrived; any code other than 201 or 202 is ignored.
        switch (i){
            case 201:
                // subscribeOn the main-thread scheduler makes the subscriber run on the UI thread,
                // where list and view changes have to happen.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // All three steps use swipePosition, so it must still point at the
                                // swiped row: the menu is closed, then the post is removed from
                                // roleList and the adapter, and the shorter list is broadcast.
                                recyclerView.closeMenu(swipePosition);
                                roleList.remove(swipePosition);
                                adapter.removeItem(swipePosition);
                                EventBus.getDefault().post(roleList,"RefereshDepartmentDetailsActivityPost");
                            }
                        });
                break;
            case 202:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                UiUtils.SnackbarText("岗位创建成功!");
                                // The response is parsed into a Post. If parsing gives null, the
                                // success snackbar has already shown but the list and listeners
                                // are left unchanged.
                                Post post = (Post) UserSession.parseResponse(o);
                                if (post != null) {
                                    roleList.add(post);
                                    // notifyDataSetChanged redraws every row rather than animating
                                    // only the appended one.
                                    adapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(roleList,"RefereshDepartmentDetailsActivityPost");
                                }
                            }
                        });
                break;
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
        return null;
    }

    @Override
    public void showLoading() {
        // Moves to the main thread before showing the loading dialog, so the presenter may call
        // this from any thread; hideLoading does the same for dismissing it.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showProgress((Integer)o);
            }

            public void showProgress(Integer o) {
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideProgress((Integer)o);
            }

            public void hideProgress(Integer o) {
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
        // Must run before mPresenter is used: it builds the page component around this view and
        // injects the OfficePresenter into the activity.
        DaggerPageComponent // «使用 Dagger 注入»
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK redraws the list; every other result goes only to
        // the superclass.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

}
