/*
 * Lists a company's professional titles and lets the user add, edit or delete them. The add button
 * in the title bar opens a two-field dialog. Swiping a row reveals the menu built by
 * getSwipeMenuView, where item 0 edits the title and item 1 deletes it. Each action sends a
 * parameter map to the presenter, tagged with an operate value and the current employee's cid, and
 * the results come back through updateItem as an operation code. Edit and delete store the row
 * index in selectedPosition before sending, so the reply is applied to the right row. Reloads
 * always clear titles first because the list reply is appended rather than replacing the list.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.ui.adapter.base.SwipeMenuAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenu;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenuItem;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * # 职称管理
 */
public class ProfessionalManagerActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView, SwipeMenuProvider {
    @BindView(R.id.title)
    TopBarView                                     top_title;
    @BindView(R.id.swipeRecyclerView)
    SwapRecyclerView                               mRecyclerView;
    private Employee                               employee;
    /**
     * Row index of the title being edited or deleted. The 365 response replaces the entry at this
     * index, and the 102 response removes it.
     */
    private int                                    selectedPosition;
    /**
     * Same object as this; used by the dialogs and by the resource lookups in getSwipeMenuView.
     */
    private Context                                context;
    private ProfessionalTitle                      selectedTitle;
    /**
     * Wraps the titles list directly, so every change to titles must be followed by
     * notifyDataSetChanged to appear on screen.
     */
    private SwipeMenuAdapter.ProfessionalSwipeAdapter adapter;
    /**
     * Rows in display order. A row's index is used both for the request in updateTitle or
     * deleteTitle and for the later change in updateItem.
     */
    private List<ProfessionalTitle>                titles            = new ArrayList<ProfessionalTitle>();
    /**
     * Placeholder view inflated in initData with a message and an icon; the next three fields hold
     * its parts.
     */
    private View                                   emptyView;
    private RelativeLayout                         emptyLayout;
    private TextView                               emptyTextView;
    private AliTextview                            emptyImageView;
    /**
     * 菜单点击监听
     */
    private SwipeMenuView.SwipeMenuItemClickListener menuClickListener = new SwipeMenuView.SwipeMenuItemClickListener() {
        @Override
        public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
            if (index == 0) {
                final TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.setTitle("编辑职称");
                // Fills the dialog with the row's current name and code so the user edits the
                // existing values.
                dialog.setContent(titles.get(position).getName());
                dialog.setContent2(titles.get(position).getCode());
                dialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String toDepName = dialog.getContent();
                        String toCode    = dialog.getContent2();
                        // Both fields must be non-empty. The name is checked first, so when both
                        // are blank only the name prompt appears and nothing is sent.
                        if (toDepName.length() == 0) {
                            UiUtils.SnackbarText("请填职称名称");
                        } else if (toCode.length() == 0) {
                            UiUtils.SnackbarText("请填职称等级");
                        } else {
                            // Stored before the request so that the reply replaces this row and
                            // not one chosen by a later swipe.
                            selectedPosition = position;
                            updateTitle(toDepName, toCode, position);
                            dialog.dismiss();
                        }
                    }
                }, "保存");
                // The second button only closes the dialog; nothing is sent.
                dialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, "取消");
            } else if (index == 1) {
                // Deleting asks for confirmation first. Only the confirm button sends a request.
                final TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.setTitle("提示");
                dialog.setTipsContent("删除此职称后，拥有该职称人员将恢复到无职称状态，您确定要继续删除该职称吗？");
                dialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembered so that the delete reply removes this same row.
                        selectedPosition = position;
                        deleteTitle(position);
                        dialog.dismiss();
                    }
                }, "继续");
                dialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, "知道了");
            }
        }
    };

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_professional_manager, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        employee = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("职称管理");
        top_title.mTvRight.setText("添加职称");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog with both fields blank and example hints.
                final TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.setTitle("添加职称");
                dialog.setHint("职称名称，如高级经济师");
                dialog.setContent("");
                dialog.setSecondHint("职称等级，如高级、助理级");
                dialog.setContent2("");
                dialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String toDepName = dialog.getContent();
                        String toCode    = dialog.getContent2();
                        // Same checks as the edit dialog: a blank name or a blank grade stops the
                        // request and shows a prompt.
                        if (toDepName.length() == 0) {
                            UiUtils.SnackbarText("请填职称名称");
                        } else if (toCode.length() == 0) {
                            UiUtils.SnackbarText("请填职称等级");
                        } else {
                            // The created title returned by the server is appended to the end of
                            // the list in updateItem code 300.
                            addTitle(toDepName, toCode);
                            dialog.dismiss();
                        }
                    }
                }, "保存");
                dialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, "取消");
            }
        });
        top_title.setActivity(this);
        //RecyclerView
        adapter = new SwipeMenuAdapter.ProfessionalSwipeAdapter(titles);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        //初始化缺省图
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.tishi_layout);
        emptyTextView = (TextView) emptyView.findViewById(R.id.TEXT_TISHI);
        emptyTextView.setText("暂无数据");
        emptyImageView = (AliTextview) emptyView.findViewById(R.id.image_tishi);
        // The icon is shown as text taken from a string resource.
        emptyImageView.setText(R.string.dingdan_coin);
        // Clearing and notifying before loadTitles matters because the list reply is added to what
        // is already in titles.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                titles.clear();
                adapter.notifyDataSetChanged();
                loadTitles();
            }
        });
    }


    /**
     * Sends a level_create request for the current company. The dialog is dismissed without
     * waiting for the reply.
     */
    private void addTitle(String name, String code) {
        Map<String, String> prams = new HashMap<>();
        prams.put("cid", UserSession.getCurrentEmployee().getCid());
        prams.put("name", name);
        prams.put("operate", "level_create");
        prams.put("code", code);
        prams.put("sort", "");
        mPresenter.createProfessionalTitle(prams);
    }

    /**
     * Requests every title of the current company. The reply is appended in updateItem code 356,
     * so callers clear titles before calling this.
     */
    private void loadTitles() {
        Map<String, String> prams = new HashMap<>();
        prams.put("cid", UserSession.getCurrentEmployee().getCid());
        prams.put("operate", "level_list");
        mPresenter.loadTitleList(prams);
    }

    @Override
    public void updateItem(Object data, int operation) {
        // 300 appends one created title, 356 appends a list, 365 replaces the row at
        // selectedPosition and 102 (a delete that succeeded) removes it. Other codes are ignored.
        switch (operation) {
            case 300:
                // just emits when it is subscribed, and subscribeOn the main thread moves that
                // subscription there, so titles and the adapter are only changed on the UI thread.
                // The other cases below follow the same pattern.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ProfessionalTitle tempTitle = (ProfessionalTitle) UserSession.parseResponse(o);
                                // A null parse result leaves the list unchanged.
                                if (tempTitle != null) {
                                    titles.add(tempTitle);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case 356:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                List<ProfessionalTitle> tempTitles = (List<ProfessionalTitle>) UserSession.parseResponse(o);
                                // A null or empty list leaves titles as it is; after a clear, this
                                // means the screen stays empty.
                                if (tempTitles != null && tempTitles.size() > 0) {
                                    titles.addAll(tempTitles);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case 365:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ProfessionalTitle tempTitle = (ProfessionalTitle) UserSession.parseResponse(o);
                                if (tempTitle != null) {
                                    // Removing and then inserting at the same index replaces the
                                    // row. For example, with five rows and selectedPosition 2, the
                                    // list still has five rows and the updated title is at index
                                    // 2.
                                    titles.remove(selectedPosition);
                                    titles.add(selectedPosition, tempTitle);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case 102:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The reply body is not read; the row stored by the delete dialog
                                // is removed.
                                titles.remove(selectedPosition);
                                adapter.notifyDataSetChanged();
                            }
                        });
                break;
            default:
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showLoadingOnMain((Integer) o);
                    }

                    public void showLoadingOnMain(Integer i) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        hideLoadingOnMain((Integer) o);
                    }

                    public void hideLoadingOnMain(Integer i) {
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
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //refresh
            titles.clear();
            adapter.notifyDataSetChanged();
            loadTitles();
        }
        if (requestCode == 77 && resultCode == RESULT_OK) {
            //refresh
            titles.clear();
            adapter.notifyDataSetChanged();
            loadTitles();
        }
    }

    @Override
    public SwipeMenuView getSwipeMenuView() {
        // create "edit" item
        SwipeMenu swipeMenu = new SwipeMenu(this);

        SwipeMenuItem jxItem = new SwipeMenuItem(this);
        jxItem.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.combg)))
                .setWidth(UserSession.dpToPx(context, 60)).setImage(R.drawable.icon_edit_permission);
        swipeMenu.addMenuItem(jxItem);

        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(this);
        deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.combg))).setWidth(UserSession.dpToPx(context, 60)).setImage(R.drawable.icon_delete);
        swipeMenu.addMenuItem(deleteItem);

        SwipeMenuView menuView = new SwipeMenuView(swipeMenu);
        menuView.setOnMenuItemClickListener(menuClickListener);
        return menuView;
    }


    /**
     * Sends a level_update request for the row's id with the new name and code. The caller has
     * already set selectedPosition to the same position, and updateItem uses it to place the
     * updated title.
     */
    private void updateTitle(String name, String code, int position) {
        Map<String, String> prams = new HashMap<>();
        prams.put("lid", titles.get(position).getId());
        prams.put("operate", "level_update");
        prams.put("cid", UserSession.getCurrentEmployee().getCid());
        prams.put("name", name);
        prams.put("code", code);
        mPresenter.loadArchive(prams);
    }

    /**
     * Sends a level_delete request for the row's id. The row itself is removed only later, in
     * updateItem, using selectedPosition.
     */
    private void deleteTitle(int position) {
        Map<String, String> prams = new HashMap<>();
        prams.put("lid", titles.get(position).getId());
        prams.put("operate", "level_delete");
        prams.put("cid", UserSession.getCurrentEmployee().getCid());
        mPresenter.processRecord(prams);
    }
}
