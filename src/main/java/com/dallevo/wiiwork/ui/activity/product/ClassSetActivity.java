/*
 * Edits a company's top-level product classes as a drag-sortable list of AttrTags, then saves the
 * whole list in one request. initData wires the title bar, adapter, drop listener and add button,
 * then loads the current classes through the presenter. Rows are changed in place in tagList, and
 * deleted rows that exist on the server move to removedTags. On save, each remaining row gets its
 * position as its sort value, and the rows plus removedTags are sent as JSON. Presenter results
 * come back through updateItem by request type. The "setClass" and "RefereshProcess" subscribers
 * clear tagList before reloading, so a reload doesn't duplicate rows.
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
import com.dallevo.wiiwork.ui.adapter.ClassSortAdapter;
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
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClassSetActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    DragSortListView lv;
    @BindView(R.id.add_unit)
    TextView add_unit;

    private ClassSortAdapter adapter;
    /**
     * The rows shown and edited; the adapter is built on this list, and every reload path empties
     * it first.
     */
    public List<AttrTags> tagList = new ArrayList<>();
    /**
     * Deleted rows that carry a server id; they are sent with the next save, flagged del "1", so
     * the server can drop them.
     */
    public List<AttrTags> removedTags = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_class_set, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("产品分类设置");
        top_title.mTvRight.setText("完成");

        top_title.setActivity(this);

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save is refused if any row still has an empty or null title, such as a row just
                // added and not yet typed into.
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

        // New rows get title "", id "0" and the current employee's cid; id "0" is what later marks
        // them as never saved.
        add_unit.setText("添加一级分类");
        add_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttrTags tags = new AttrTags();
                tags.setTitle("");
                tags.setId(String.valueOf(0));
                tags.setCid(UserSession.getCurrentEmployee().getCid());
                tagList.add(tags);

                adapter.notifyDataSetChanged();
            }
        });

        // tagList is still empty on this first load, so the 201 branch of updateItem can simply
        // append.
        loadClasses();
    }

    private void saveClasses() {
        // Sort values follow list position: three rows in display order A, B, C get sort "0", "1"
        // and "2", which is how a drag reorder is saved.
        for (int i = 0;i < tagList.size(); i++) {
            tagList.get(i).setSort(String.valueOf(i));
        }
        // Removed rows go after the live ones in a copy, so tagList itself stays unchanged for
        // display.
        List<AttrTags> sendList = new ArrayList<>(tagList);
        sendList.addAll(removedTags);

        Map map =  new HashMap();
        map.put("data", sendList);

        Map<String, String> params = new HashMap<>();
        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(10));
        // The rows travel as one JSON string under "field", shaped as an object whose "data"
        // member holds the list.
        params.put("field", new Gson().toJson(map));
        mPresenter.listAttrTags(params);
    }

    /**
     * The request uses operate "getCrmCustom" with the same cid, uid, operation 5 and classid 10
     * that the save sends.
     */
    private void loadClasses() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(5));
        map.put("classid", String.valueOf(10));
        mPresenter.removeProduct(map);
    }

   /**
    * Clears and reloads the list when a "RefereshProcess" event arrives; setupAdapter only
    * notifies here, because the adapter already exists.
    */
   @Subscriber(tag = "RefereshProcess")
    private void RefereshProcess(String s) {
        tagList.clear();
        setupAdapter();
        loadClasses();
    }

    /**
     * The first call builds the adapter and its listeners; later calls only refresh the existing
     * one.
     */
    private  void setupAdapter() {
        if (adapter == null) {
            adapter = new ClassSortAdapter(this, tagList);
            adapter.setOnItemClickListener(new ClassSortAdapter.ItemClickListener() {
                @Override
                public void onItemClick(ClassSortAdapter adapter, View view, int position) {
                }
            });

            adapter.setOnItemChildClickListener(new ClassSortAdapter.ItemChildClickListener() {
                @Override
                public void onItemChildClick(ClassSortAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.delete:
                            // A deleted row is flagged before removal. With rows A (id "7") and B
                            // (id "0"), deleting A queues it in removedTags, while deleting B just
                            // drops it, since the server never had it.
                            tagList.get(position).setDel("1");
                            if (tagList.get(position).getId() != null && !tagList.get(position).getId().equals("0"))
                                removedTags.add(tagList.get(position));
                            tagList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;

                        // Tapping a row's number view opens the subclass screen for that row,
                        // passing the whole AttrTags as the "AttrTags" extra with request code
                        // 999.
                        case R.id.number:
                            Intent intent = new Intent(ClassSetActivity.this, ClassSonSetActivity.class);
                            intent.putExtra("AttrTags", tagList.get(position));
                            startActivityForResult(intent, 999);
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
                // Moves the dragged row in both the adapter and tagList, so the order saveClasses
                // numbers matches what the user sees.
                @Override
                public void drop(int from, int to) {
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
            // Load result: parsed tags are appended, and a null parse leaves the list as it is.
            case 201:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                List<AttrTags> tmpTagList = UserSession.parseResponse(o);
                                if (tmpTagList != null) {
                                    tagList.addAll(tmpTagList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;

            // Save result: shows a success message, finishes the screen and posts the "setClass"
            // event.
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

    /**
     * Reloads from the server on "setClass", the event that both this screen and
     * ClassSonSetActivity post after a successful save.
     */
    @Subscriber(tag = "setClass")
    private void setClass(String s) {
        tagList.clear();
        loadClasses();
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
     * Disables the "done" button while loading shows, so it can't be tapped to send the save again
     * until hideLoading re-enables it.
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
     * Builds the product component with this activity as the view, which injects mPresenter.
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
