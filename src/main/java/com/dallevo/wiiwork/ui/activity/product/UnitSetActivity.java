/*
 * Edits a company's list of units. Units whose cid is "0" go to a separate default list; the rest
 * can be renamed, added, deleted and reordered by drag. initData wires the buttons and the drop
 * listener, builds both adapters, then loads units through the presenter. The presenter answers
 * through updateItem: type 201 fills the lists and type 654 closes the screen after a save. On the
 * "完成" button, every title must be non-empty and unique before submitUnits sends the kept units
 * together with the deleted ones.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.DefaultUnitAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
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

public class UnitSetActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    DragSortListView lv;
    @BindView(R.id.default_list)
    RecyclerView default_list;
    @BindView(R.id.add_unit)
    TextView add_unit;// 添加单位按钮

    /**
     * Assigned in initData before setupUnitList runs, because UnitAdapter's constructor reads it.
     */
    private Context context;

    public List<AttrTags> defaultTags = new ArrayList<>();
    /**
     * Editable units in display order; UnitAdapter is built over this list, and submitUnits turns
     * each index into that unit's sort.
     */
    public List<AttrTags> unitTags = new ArrayList<>();
    /**
     * Holds removed units that had a saved id, that is, not null and not "0". They carry del "1"
     * and are appended to the request by submitUnits.
     */
    public List<AttrTags> deletedTags = new ArrayList<>();

    private UnitAdapter unitAdapter;
    private DefaultUnitAdapter defaultAdapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_set, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("单位设置");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The blank check runs first, so titles ["kg", ""] show the empty-name message and
                // send nothing, even though the titles are not duplicated.
                boolean hasEmpty = false;
                for (AttrTags tag : unitTags) {
                    if (TextUtils.isEmpty(tag.getTitle())) {
                        hasEmpty = true;
                        break;
                    }
                }

                if (hasEmpty) {
                    //给个提示
                    UiUtils.SnackbarText("请输入单位名称");
                    return;
                }

                //筛选是否有重复的名称
                List<String> titles = new ArrayList<String>();
                for (AttrTags tag : unitTags) {
                    titles.add(tag.getTitle());
                }

                // Titles are collected in list order and judged by UserSession.hasDuplicates; a
                // true result blocks the save with a snackbar.
                if (UserSession.hasDuplicates(titles)) {
                    UiUtils.SnackbarText("单位名称不能重复");
                    return;
                }
                submitUnits();

            }
        });
        lv.setDropListener(dropListener);
        add_unit.setText("添加单位");
        add_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new row starts with an empty title and id "0"; the delete handler treats id
                // "0" as never saved, so such a row is not added to deletedTags.
                AttrTags tag = new AttrTags();
                tag.setTitle("");
                tag.setId("0");
                tag.setCid(UserSession.getCurrentEmployee().getCid());
                unitTags.add(tag);
                unitAdapter.notifyDataSetChanged();
            }
        });

        // Both adapters must exist before loadUnits, because the 201 handler calls
        // notifyDataSetChanged on each.
        setupUnitList();
        default_list.setHasFixedSize(true);
        default_list.setLayoutManager(new LinearLayoutManager(this));
        default_list.setNestedScrollingEnabled(false);
        initDefaultList();

        loadUnits();
    }

    private void initDefaultList() {
        defaultAdapter = new DefaultUnitAdapter();
        defaultAdapter.setNewData(defaultTags);
        default_list.setAdapter(defaultAdapter);
    }

    /**
     * Numbers units by position, so three rows top to bottom get sort "0", "1" and "2". It then
     * sends them as JSON under "data" in the field parameter, using operate updateCrmCustom and
     * the same operation 5 and classid 9 as loadUnits. Deleted tags keep whatever sort they
     * already had.
     */
    private void submitUnits() {
        for (int i = 0; i < unitTags.size(); i++) {
            unitTags.get(i).setSort(String.valueOf(i));
        }
        // 删除的单位一并提交
        List<AttrTags> sent = new ArrayList<>(unitTags);
        sent.addAll(deletedTags);
        Map<String, Object> request = new HashMap<>();
        request.put("data", sent);
        Map<String, String> params = new HashMap<>();
        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(9));
        params.put("field", new Gson().toJson(request));
        mPresenter.listAttrTags(params);
    }

    private void loadUnits() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(9));
        mPresenter.searchProducts(params);
    }

    private void setupUnitList() {
        if (unitAdapter == null) {
            unitAdapter = new UnitAdapter(unitTags);
            lv.setAdapter(unitAdapter);
        } else {
            unitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The type chooses the handler; any value other than 201 or 654 is ignored.
     */
    @Override
    public void updateItem(Object o, int type) {
        switch (type) {
            case 201:
                // Observable.just emits at subscription time, and subscribeOn moves that
                // subscription to the main thread, so the list and adapter changes run there.
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                // The parsed response is cast unchecked to a list of AttrTags; a
                                // null result adds nothing, and items are appended to what the
                                // lists already hold.
                                List<AttrTags> list = (List<AttrTags>) UserSession.parseResponse(data);
                                if (list != null) {
                                    for (AttrTags tag : list) {
                                        // getCid() must not return null here. For example, a tag
                                        // with cid "0" goes to defaultTags, and one with cid "12"
                                        // goes to unitTags.
                                        if (tag.getCid().equals("0")) {
                                            defaultTags.add(tag);
                                            defaultAdapter.notifyDataSetChanged();
                                        } else {
                                            unitTags.add(tag);
                                            unitAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });

                break;
            case 654:
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object aObject) {
                                // Shows the message, finishes the activity, then posts "setUnit"
                                // under tag "setUnit" on the simple EventBus for any subscriber of
                                // that tag.
                                UiUtils.SnackbarText("单位设置成功");
                                killMyself();
                                EventBus.getDefault().post("setUnit", "setUnit");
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
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Switches to the main thread, disables the "完成" button while the dialog shows so another save
     * cannot start, and leaves re-enabling to hideLoading.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showLoadingOnMain((Integer) o);
                    }

                    public void showLoadingOnMain(Integer one) {
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading on the main thread: it dismisses the dialog first, then re-enables
        // the "完成" button.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        hideLoadingOnMain((Integer) o);
                    }

                    public void hideLoadingOnMain(Integer one) {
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerProductComponent
                .builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }

    /**
     * ArrayAdapter over unitTags. The base class inflates jazz_unit_list_item and puts each item's
     * toString into artist_name_textview; getView adds the title editor and the delete button.
     */
    class UnitAdapter extends ArrayAdapter<AttrTags> {
        public boolean disabled = false;

        public UnitAdapter(List<AttrTags> objects) {
            super(context, R.layout.jazz_unit_list_item, R.id.artist_name_textview, objects);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A view that differs from convertView was newly inflated, so its holder is built once
            // and stored as the view's tag. Recycled rows reuse their holder.
            final View v = super.getView(position, convertView, parent);

            if (v != convertView && v != null) {
                final ItemHolder holder = new ItemHolder();
                holder.titleEdit = (EditText) v.findViewById(R.id.artist_albums_textview);
                holder.deleteButton = (ImageView) v.findViewById(R.id.delete);
                holder.dragHandle = (AliTextview) v.findViewById(R.id.drag_handle);
                v.setTag(holder);
            }

            final ItemHolder holder = (ItemHolder) v.getTag();
            final AttrTags item = unitTags.get(position);

            // A recycled row still carries the watcher of the unit it showed before. Removing it
            // before setText keeps this unit's title from being written into the old unit.
            if (holder.titleEdit.getTag() instanceof TextWatcher)
                holder.titleEdit.removeTextChangedListener((TextWatcher) holder.titleEdit.getTag());

            holder.titleEdit.setText(item.getTitle());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty edit stores "" rather than null, so the blank check on "完成" still
                    // sees the title.
                    if (TextUtils.isEmpty(s)) {
                        item.setTitle("");
                    } else {
                        item.setTitle(s.toString());
                    }
                }
            };
            holder.titleEdit.addTextChangedListener(watcher);
            // The watcher is stored as the EditText's tag so the next binding of this row can
            // remove it.
            holder.titleEdit.setTag(watcher);

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound. A unit with id "35" is
                    // kept in deletedTags, while a row just added with id "0" is only removed;
                    // notifyDataSetChanged then rebinds the rows with fresh positions.
                    unitTags.get(position).setDel("1");
                    // 已保存过的单位需要带删除标记提交
                    if (unitTags.get(position).getId() != null && !unitTags.get(position).getId().equals("0"))
                        deletedTags.add(unitTags.get(position));
                    unitTags.remove(position);
                    notifyDataSetChanged();
                }
            });
            return v;
        }
    }

    /**
     * Moves the dragged unit from index from to index to. For example, from 0 to 2 on [a, b, c]
     * gives [b, c, a], and submitUnits later turns that order into sort values.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            AttrTags item = unitAdapter.getItem(from);
            unitAdapter.remove(item);
            unitAdapter.insert(item, to);
            unitTags.remove(item);
            unitTags.add(to, item);
        }
    };


    /**
     * The row's views, looked up once per inflated row and found again through the row's tag.
     */
    private class ItemHolder {
        EditText titleEdit;
        ImageView deleteButton;
        AliTextview dragHandle;
    }
}
