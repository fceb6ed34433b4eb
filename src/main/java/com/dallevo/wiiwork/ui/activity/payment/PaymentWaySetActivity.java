/*
 * Lets the user edit, reorder, add and delete payment-collection methods, then save them in one
 * request. load() asks for the list, and renderData case 201 appends the reply to ways and builds
 * the drag-sortable list. ways is the shared working list: the adapter is built on it, add appends
 * blank entries with id "0", row edits write titles into its items, and drags reorder it. The
 * title bar's right button rejects empty titles and calls save(). save numbers sort by position,
 * appends deletedWays and posts the whole list as JSON; renderData case 654 shows a confirmation
 * and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import android.content.Context;
import android.content.Intent;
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
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.SortEntity;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PaymentWaySetActivity extends WEActivity<PaymentPresenter> implements PaymentContract.View
{

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.list)
    DragSortListView lv;

    /**
     * Set at the start of initData. WaySetAdapter's constructor reads it, so the adapter must not
     * be created before initData runs.
     */
    private Context context;

    private WaySetAdapter adapter;

    /**
     * Working list shown by the list view; its order becomes the saved sort values.
     */
    public List<AttrTags> ways = new ArrayList<>();

    public List<SortEntity> sortEntities = new ArrayList<>();

    // Removed entries that already exist on the server; sent along with del="1" on save
    public List<AttrTags> deletedWays = new ArrayList<>();

    @BindView(R.id.unit)
    TextView add_AttrTags;

    /**
     * Moves the dragged item from index from to index to. For example, dragging index 0 to 2 in
     * [A,B,C] yields [B,C,A], and that order is what save() numbers.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            AttrTags item = adapter.getItem(from);
            adapter.remove(item);
            adapter.insert(item, to);

            ways.remove(item);
            ways.add(to , item);
        }
    };


    @Override
    protected View initView() {
        // Inflated without a parent; the base activity attaches the returned view.
        return LayoutInflater.from(this).inflate(R.layout.activity_product_set, null , false);
    }

    @Override
    protected void initData() {
        this.context = this;

        top_title.mTvTitle.setText("回款方式设置");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats a null title from the server as empty too, so one blank
                // or null entry blocks the whole save.
                boolean isEmpty = false;

                for (AttrTags tag : ways) {
                    if (TextUtils.isEmpty(tag.getTitle())) {
                        isEmpty = true;
                        break;
                    }
                }

                if (isEmpty) {
                    UiUtils.SnackbarText("请输入回款方式名称");
                }
                else {
                    save();
                }
            }
        });

        lv.setDropListener(dropListener);

        add_AttrTags.setText("添加回款方式");
        add_AttrTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // New entries start with an empty title and id "0". The delete handler relies on
                // that id to leave them out of deletedWays.
                AttrTags tag = new AttrTags();
                tag.setTitle("");
                tag.setId(String.valueOf(0));
                tag.setCid(UserSession.getCurrentEmployee().getCid());

                ways.add(tag);

                // Creates the adapter if the initial load has not returned yet, so rows added
                // early still appear.
                refreshList();
            }
        });

        // Runs last, after the title bar, drop listener and add button are set up.
        load();
    }

    /**
     * Writes each entry's position as its sort string before sending. For [A,B,C], A gets "0", B
     * "1" and C "2".
     */
    private void save() {
        for (int i = 0 ; i < ways.size() ; i++) {
            ways.get(i).setSort(String.valueOf(i));
        }

        // Deleted entries go in the same payload, marked with del "1", appended to a copy of ways.
        List<AttrTags> sent = new ArrayList<>(ways);
        sent.addAll(deletedWays);

        // The server expects the list wrapped as {"data":[...]} and serialized into the single
        // field parameter.
        Map<String, List<AttrTags>> map = new HashMap<>();
        map.put("data", sent);

        // Same identifying parameters as load(), except for operate and the added field payload.
        Map<String, String> maps = new HashMap<>();
        maps.put("operate", "updateCrmCustom");
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        maps.put("uid", UserSession.getCurrentEmployee().getUid());
        maps.put("operation", String.valueOf(5));
        maps.put("classid", String.valueOf(6));
        maps.put("field", new Gson().toJson(map));

        mPresenter.fetchRecord(maps);
    }

    private void load() {
        Map<String, String> maps = new HashMap<>();
        maps.put("operate", "getCrmCustom");
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        maps.put("uid", UserSession.getCurrentEmployee().getUid());
        maps.put("operation", String.valueOf(5));
        maps.put("classid", String.valueOf(6));

        mPresenter.fetchAttrTags(maps);
    }

    /**
     * The first call creates the adapter over ways; later calls only notify it. This works because
     * ways is changed in place and never replaced.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new WaySetAdapter(ways);
            lv.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void renderData(Object obj, int modelType) {
        switch (modelType) {
            case 201:
            {
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Unchecked cast: the parsed response is assumed to be a list of
                                // AttrTags.
                                List<AttrTags> attrTags = (List<AttrTags>) UserSession.parseResponse(o);

                                // Appended, so any blank rows the user added before the reply
                                // arrived stay in front.
                                ways.addAll(attrTags);

                                refreshList();
                            }
                        });
                break;
            }
            case 654:
            {
                Observable.just(obj)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Reached for case 654; shows the success message and closes the
                                // screen.
                                UiUtils.SnackbarText("回款方式设置成功");

                                killMyself();
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Posts to the main thread, disables the 完成 button so save cannot be triggered again, and
     * shows the inherited loading dialog.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showLoadingView((Integer) o);
                    }
                    public void showLoadingView(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                });
    }

    /**
     * Reverses showLoading: dismisses the dialog and re-enables the 完成 button.
     */
    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        hideLoadingView((Integer) o);
                    }
                    public void hideLoadingView(Integer integer) {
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
        DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);
    }

    /**
     * Lets ArrayAdapter inflate jazz_unit_list_item rows, then binds each row's EditText and
     * delete button through a view holder cached in the row's tag.
     */
    class WaySetAdapter extends ArrayAdapter<AttrTags>
    {
        public boolean editable = false;

        public WaySetAdapter(List<AttrTags> attrTags) {
            super(PaymentWaySetActivity.this.context, R.layout.jazz_unit_list_item, R.id.artist_name_textview, attrTags);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row that differs from convertView was just inflated, so only that row gets a new
            // holder; recycled rows reuse the holder already in their tag.
            View row = super.getView(position, convertView, parent);
            if (row != convertView && row != null) {
                WaySetViewHolder holder = new WaySetViewHolder();
                holder.editText = (EditText)row.findViewById(R.id.artist_albums_textview);
                holder.deleteButton = (ImageView)row.findViewById(R.id.delete);
                holder.dragHandle = (AliTextview) row.findViewById(R.id.drag_handle);

                row.setTag(holder);
            }

            WaySetViewHolder holder = (WaySetViewHolder) row.getTag();
            // Reads from ways by position, so the row and ways must stay in the same order.
            final AttrTags attrTags = ways.get(position);
            // Drop the watcher left over from the recycled row before setting new text
            if (holder.editText.getTag() instanceof TextWatcher) {
                holder.editText.removeTextChangedListener((TextWatcher) holder.editText.getTag());
            }
            // Set after removing the old watcher, so it cannot copy this text into the previous
            // item. It is also set before adding the new watcher, so binding does not fire the new
            // one.
            holder.editText.setText(attrTags.getTitle());

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is stored as "" so the 完成 check treats the entry as blank.
                    if (TextUtils.isEmpty(s)) {
                        attrTags.setTitle("");
                    } else {
                        attrTags.setTitle(s.toString());
                    }
                }
            };

            holder.editText.addTextChangedListener(watcher);
            // Kept in the tag so the next bind of this EditText can find and remove it.
            holder.editText.setTag(watcher);

            // Marks the item with del "1" and keeps it only if its id is set and not "0", then
            // removes it from ways. For example, a loaded entry with id "12" is sent on save with
            // del "1", while a blank row with id "0" is just dropped.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ways.get(position).setDel("1");

                    if(ways.get(position).getId() != null && !ways.get(position).getId().equals("0")) {
                        deletedWays.add(ways.get(position));
                    }

                    ways.remove(position);

                    // Re-binds every row, so each delete listener again captures a position that
                    // matches ways.
                    WaySetAdapter.this.notifyDataSetChanged();
                }
            });

            return row;
        }
    }

    private class WaySetViewHolder
    {
        EditText editText;
        ImageView deleteButton;
        AliTextview dragHandle;
    }
}
