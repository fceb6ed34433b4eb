/*
 * Lets the user pick a post from a list and hands it back to the caller as the result. The list
 * comes from a Roles extra when one is passed with entries. When that extra is absent or empty, it
 * comes from a presenter request filtered by the DEPARTMENT extra. Both paths fill the posts list
 * the adapter shows, and the request's answer arrives in updateItem, which appends it and
 * refreshes. Tapping a row returns that entry under the key Post and finishes.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.list.PostSelectAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectPostActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.postlist)
     RecyclerView recyclerView;
    /**
     * Posts handed in by the caller, read only once in initData.
     */
    private List<Post> roles;
    private PostSelectAdapter adapter;
    private Department department;
    /**
     * Rows shown by the adapter; the click handler uses the tapped position as an index into this
     * list, so it must stay in the adapter's order.
     */
    public List<Post> posts=new ArrayList<>();
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_post_list,null,false);
    }

    @Override
    protected void initData() {
     roles=(List<Post>)getIntent().getSerializableExtra("Roles");
     // With no usable Roles extra, the list is fetched instead; DEPARTMENT may be missing, and
     // then the request goes out with no department filter.
     if (roles == null || roles.size() == 0) {
         department= (Department)getIntent().getSerializableExtra("DEPARTMENT");
         loadRoles();
     }else{
        // Given roles are copied into posts, so the list shows without any request.
        posts.addAll(roles);
     }
        top_title.mTvTitle.setText("选择岗位");
        top_title.setActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the next statement sets the click listener on it.
        setupAdapter();
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent();
                intent.putExtra("Post", posts.get(position));
                SelectPostActivity.this.setResult(RESULT_OK, intent);
                killMyself();
            }
        });
    }

    // 初始化适配器
    private void setupAdapter() {

        adapter = new PostSelectAdapter(posts);
        recyclerView.setAdapter(adapter);
    }
    private void loadRoles(){
        Map<String, String> data = new HashMap<>();
        data.put("operate", "role_list");
        // did is sent only when a department was passed; for example, with no DEPARTMENT extra the
        // request holds just operate=role_list.
        if(department!=null){
            data.put("did", department.getId());
        }
        mPresenter.loadPostList(data);
    }
    @Override
    public void updateItem(Object object, int code) {
        switch (code) {
            // Only code 777 is handled. The parsed posts are appended to whatever posts already
            // holds. A null result leaves the view as it was, and an empty one still refreshes it.
            case 777:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                List<Post> allplan = (List<Post>) UserSession.parseResponse(o);
                                if (allplan != null) {
                                    if (allplan.size() > 0) {
                                        posts.addAll(allplan);
                                    }
                                    adapter.notifyDataSetChanged();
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Posted through the main-thread scheduler, so the dialog is touched only on the UI
        // thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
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
}
