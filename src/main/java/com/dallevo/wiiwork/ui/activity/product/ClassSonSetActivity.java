/*
 * Edits the subclasses of one product class passed in by the caller, as a drag-sortable list that
 * is saved in one request. initData reads the parent AttrTags from the intent and copies its
 * children into tagList. It then wires the title bar, adapter, drop listener and add button.
 * Deleted rows with a server id are kept in removedTags. On save, the rows are renumbered and
 * nested under a copy of the parent, and that single parent is sent as JSON. A successful save,
 * reported through updateItem, finishes the screen and posts "setClass".
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.ui.adapter.ClassSonSortAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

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

public class ClassSonSetActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    DragSortListView lv;
    @BindView(R.id.add_unit)
    TextView add_unit;

    private ClassSonSortAdapter adapter;
    public List<AttrTags> tagList = new ArrayList<>();
    public List<AttrTags> removedTags = new ArrayList<>();
    /**
     * Holds exactly one entry during a save: the rebuilt parent tag wrapping the edited children.
     */
    public List<AttrTags> savedTags = new ArrayList<>();
    /**
     * The class whose children are edited here; new rows take its id as their parentid.
     */
    private AttrTags parentTag;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_class_son_set, null, false);
    }

    @Override
    protected void initData() {
        // Requires a Serializable AttrTags under the "AttrTags" extra, which ClassSetActivity
        // supplies. Without it, parentTag is null and the next line throws.
        parentTag = (AttrTags) getIntent().getSerializableExtra("AttrTags");
        // A parent with null children simply starts with an empty list.
        if (parentTag.getChildren() != null)
            tagList.addAll(parentTag.getChildren());

        top_title.mTvTitle.setText("产品分类设置");
        top_title.mTvRight.setText("完成");

        top_title.setActivity(this);

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean empty = false;
                for (AttrTags tags : tagList) {
                    if (TextUtils.isEmpty(tags.getTitle())) {
                        empty = true;
                        break;
                    }
                }
                if (empty)
                    UiUtils.SnackbarText("请输入产品分类名称");
                else
                    saveClasses();
            }
        });

        setupAdapter();
        lv.setDropListener(dropListener);

        add_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New rows get title "", id "0", the parent's id and the employee's cid; id "0"
                // marks them as not yet saved.
                AttrTags tags = new AttrTags();
                tags.setTitle("");
                tags.setId(String.valueOf(0));
                tags.setParentid(parentTag.getId());
                tags.setCid(UserSession.getCurrentEmployee().getCid());
                tagList.add(tags);

                adapter.notifyDataSetChanged();
            }
        });

    }

    private void saveClasses() {
        // Renumbers sort by position, so after a drag, rows shown as X, Y are saved with sort "0"
        // and "1".
        for (int i = 0; i < tagList.size(); i++) {
            tagList.get(i).setSort(String.valueOf(i));
        }
        List<AttrTags> children = new ArrayList<>(tagList);
        children.addAll(removedTags);

        // A fresh parent copy carries only id, cid, title, parentid and sort, so the edited
        // children replace whatever the original parent held.
        AttrTags tag = new AttrTags();
        tag.setId(parentTag.getId());
        tag.setCid(parentTag.getCid());
        tag.setTitle(parentTag.getTitle());
        tag.setParentid(parentTag.getParentid());
        tag.setSort(parentTag.getSort());
        tag.setChildren(children);
        // Cleared first so a retried save still sends just one parent.
        savedTags.clear();
        savedTags.add(tag);

        Map map =  new HashMap();
        map.put("data", savedTags);


        Map<String, String> params = new HashMap<>();
        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(10));
        // The request uses the same operate, cid, uid, operation 5 and classid 10 as the top-level
        // save, with the parent list under "data".
        params.put("field", new Gson().toJson(map));
        mPresenter.listAttrTags(params);
    }

    private  void setupAdapter() {
        if (adapter == null) {
            adapter = new ClassSonSortAdapter(this, tagList);
            adapter.setOnItemClickListener(new ClassSonSortAdapter.ItemClickListener() {
                @Override
                public void onItemClick(ClassSonSortAdapter adapter, View view, int position) {
                }
            });

            adapter.setOnItemChildClickListener(new ClassSonSortAdapter.ItemChildClickListener() {
                @Override
                public void onItemChildClick(ClassSonSortAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.delete:
                            // Rows with a server id are flagged del "1" and kept for the save;
                            // rows with id "0" are simply dropped.
                            tagList.get(position).setDel("1");
                            if (tagList.get(position).getId() != null && !tagList.get(position).getId().equals("0"))
                                removedTags.add(tagList.get(position));
                            tagList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;

                        default:
                            break;
                    }
                }
            });

            lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private DragSortListView.DropListener dropListener =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // Reorders both the adapter and tagList, so saveClasses sees the dragged
                    // order.
                    AttrTags tag = adapter.getItem(from);
                    adapter.remove(tag);
                    adapter.insert(tag, to);
                    tagList.remove(tag);
                    tagList.add(to, tag);
                }
            };

    @Override
    public void updateItem(Object data, int requestType) {
        switch (requestType) {
            // After a save, the posted "setClass" event is what ClassSetActivity's subscriber
            // listens for to reload the top-level list with the new children.
            case 654:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                UiUtils.SnackbarText("分类设置成功");
                                killMyself();
                                EventBus.getDefault().post("setClass", "setClass");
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
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Disables the "done" button while loading is shown, so a second save can't be started until
     * hideLoading turns it back on.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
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
                        top_title.mTvRight.setEnabled(true);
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

    /**
     * Injects mPresenter through the product component, with this activity as its view.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerProductComponent
                .builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }
}
