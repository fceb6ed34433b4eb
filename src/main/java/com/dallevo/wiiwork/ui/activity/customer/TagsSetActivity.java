/*
 * Edits one tag group passed in the launching intent: its child tags appear in a drag-sortable
 * list where they can be renamed, added, removed and reordered, and the group itself can be
 * deleted. Both the save path and the delete path build a parameter map with a JSON "field" entry
 * and hand it to the presenter's submitCustomerChange. isSaveMode records which path ran, so
 * onSaveSuccess, reached through renderData, shows the matching toast and posts the matching
 * EventBus event before finishing. The children list is shared by the activity, the adapter and
 * the drop listener, so every edit lands in the list that saveTags later sends.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.ui.activity.clue.ClueTagsActivity;
import com.dallevo.wiiwork.h.util.ToastUtils;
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
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TagsSetActivity extends WEActivity<CustomerPresenter> implements CustomerContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    DragSortListView lv;
    /**
     * Child tags being edited; initData swaps in the passed tag's own children list when it has
     * one, and the adapter is built on this same list object.
     */
    private List<AttrTags> children = new ArrayList<>();
    @BindView(R.id.add_unit)
    TextView add_unit;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.delete)
    TextView delete;

    /**
     * Collects removed children whose id is neither null nor "0"; rows added in this session and
     * removed again are never recorded here.
     */
    private List<AttrTags> deletedTags = new ArrayList<>();
    private TagAdapter adapter;
    private AttrTags tag;
    private Context context;
    private String action;
    /**
     * True for a save of the children, false once delete() runs; onSaveSuccess reads it to choose
     * the toast and the event tag, so it must be set before the request goes out.
     */
    private boolean isSaveMode = true;

    /**
     * Receives a tag posted under "UpdateCustomerTag" and copies only its title onto the held tag
     * and the header, leaving children and ids untouched.
     */
    @Subscriber(tag = "UpdateCustomerTag")
    private void UpdateCustomerTag(AttrTags tags) {
        tag.setTitle(tags.getTitle());
        name.setText(tag.getTitle());
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_custom_settags, null, false);
    }

    @Override
    protected void initData() {
        // The action is null unless the launcher set one; only the ClueTagsActivity simple name
        // switches the screen to clue wording and classid 11.
        action = getIntent().getAction();
        context = this;
        // The "Tag" extra is required, since it is dereferenced right away.
        tag = (AttrTags) getIntent().getSerializableExtra("Tag");
        // Without children the empty default list is kept, so the adapter and the add button
        // always have a list to work on.
        if (tag.getChildren() != null) {
            children = tag.getChildren();
        }
        if (action != null && action.equals(ClueTagsActivity.class.getSimpleName())) {
            top_title.mTvTitle.setText("编辑线索标签");
        } else {
            top_title.mTvTitle.setText("编辑客户标签");
        }
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        // Done refuses to save while any child has an empty title; new rows start with an empty
        // title, so each added row must be filled in before saving.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasEmpty = false;
                for (AttrTags tag : children) {
                    if (TextUtils.isEmpty(tag.getTitle())) {
                        hasEmpty = true;
                        break;
                    }
                }
                if (hasEmpty) {
                    UiUtils.SnackbarText("请输入标签名称");
                } else {
                    saveTags();
                }

            }
        });
        name.setText(tag.getTitle());
        // A group whose cid is "0" is read-only: delete is hidden, the name's drawables are
        // cleared and no rename click is attached. getCid() must be non-null here.
        if (tag.getCid().equals("0")) {
            delete.setVisibility(View.GONE);
            name.setCompoundDrawables(null, null, null, null);
        } else {
            delete.setVisibility(View.VISIBLE);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The rename screen receives the same tag, and the clue action is passed on
                    // only when this screen was opened with it.
                    Intent ModifyTag = new Intent(context, ModifyTagNameActivity.class);
                    if(action != null && action.equals(ClueTagsActivity.class.getSimpleName())){
                        ModifyTag.setAction(ClueTagsActivity.class.getSimpleName());
                    }
                    ModifyTag.putExtra("Tag", tag);
                    startActivity(ModifyTag);
                }
            });
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
        /* setup drop listener */
        lv.setDropListener(dragListener);
        refreshList();

        add_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new child starts with an empty title and id "0", points to the group through
                // parentid and takes the current employee's cid; because its id is "0", removing
                // it before saving leaves no trace in deletedTags.
                AttrTags unit = new AttrTags();
                unit.setTitle("");
                unit.setId(String.valueOf(0));
                unit.setParentid(tag.getId());
                unit.setCid(UserSession.getCurrentEmployee().getCid());
                children.add(unit);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes the whole group, not a child: a single entry with the group's title and id and del
     * "1" is sent, using the same operate, operation and classid values as saveTags.
     */
    private void delete() {
        isSaveMode = false;
        List<AttrTags> result = new ArrayList<>();
        AttrTags delete = new AttrTags();
        delete.setTitle(tag.getTitle());
        delete.setId(tag.getId());
        delete.setDel("1");
        result.add(delete);
        Map<String, Object> data = new HashMap<>();
        data.put("data", result);
        //创建Map集合，用于传参
        Map<String, String> params = new HashMap<>();
        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        if (action != null && action.equals(ClueTagsActivity.class.getSimpleName())) {
            params.put("classid", String.valueOf(11));
        } else {
            params.put("classid", String.valueOf(3));
        }
        Gson gson = new Gson();
        // Gson turns the map into one string such as {"data":[...]}, which travels as the single
        // "field" parameter.
        params.put("field", gson.toJson(data));
        mPresenter.submitCustomerChange(params);
    }

    /**
     * Sends the group itself, with its children replaced by the ordered rows plus the removed
     * ones.
     */
    private void saveTags() {
        isSaveMode = true;
        // Sort values are rewritten from list position, so the current drag order is what the
        // server receives; three children end up with sort "0", "1" and "2".
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setSort(String.valueOf(i));
        }
        // Deleted children travel in a copy of the list after the ordered ones, marked by del "1".
        List<AttrTags> sent = new ArrayList<>(children);
        sent.addAll(deletedTags);
        Map<String, Object> data = new HashMap<>();
        List<AttrTags> result = new ArrayList<>();
        // The held tag now carries the combined list, removed entries included, and this is the
        // object the success event later posts.
        tag.setChildren(sent);
        result.add(tag);
        data.put("data", result);
        //创建Map集合，用于传参
        Map<String, String> params = new HashMap<>();
        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        if (action != null && action.equals(ClueTagsActivity.class.getSimpleName())) {
            params.put("classid", String.valueOf(11));
        } else {
            params.put("classid", String.valueOf(3));
        }
        Gson gson = new Gson();
        params.put("field", gson.toJson(data));
        mPresenter.submitCustomerChange(params);
    }

    /**
     * 构造1个DragSortListView.DropListener回调接口监听
     */
    private DragSortListView.DropListener dragListener = new DragSortListView.DropListener() {
        // Moves the dragged item from index from to index to in both the adapter and children, so
        // saveTags numbers the rows in the order the user sees.
        @Override
        public void drop(int from, int to) {
            AttrTags unit = adapter.getItem(from);
            adapter.remove(unit);
            adapter.insert(unit, to);
            children.remove(unit);
            children.add(to, unit);
        }
    };

    /**
     * The first call builds the adapter over children and attaches it to the list; later calls
     * only redraw.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new TagAdapter(children);
            lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Only result type 654 leads to onSaveSuccess, whose toast and event depend on isSaveMode, not
     * on the result; every other type is ignored.
     */
    @Override
    public void renderData(final Object object, int type) {
        switch (type) {
            case 654:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onSaveSuccess(result));
                break;
            default:
                break;
        }
    }

    private void onSaveSuccess(Object object) {
        if (isSaveMode) {
            ToastUtils.showShort(context, "标签设置成功");
            // Subscribers under "UpdateCustomerTagChildren" receive the group whose children were
            // set in saveTags.
            EventBus.getDefault().post(tag, "UpdateCustomerTagChildren");
        } else {
            ToastUtils.showShort(context, "删除标签成功");
            EventBus.getDefault().post(tag, "DeleteCustomerTag");
        }
        // Both outcomes end by closing the screen.
        killMyself();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }


    /**
     * Done is disabled while loading so it cannot submit twice; observeOn moves the view work to
     * the main thread.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            public void call(Object integer) {
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }


    /**
     * Re-enables Done, on the main thread, once the request ends.
     */
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            public void call(Object integer) {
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
        DaggerCustomerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }


    /**
     * Row adapter over children; ArrayAdapter inflates item_tags_set and fills
     * artist_name_textview, while getView wires the title editor and the delete button.
     */
    class TagAdapter extends ArrayAdapter<AttrTags> {

        public TagAdapter(List<AttrTags> units) {
            super(context, R.layout.item_tags_set, R.id.artist_name_textview, units);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            // A holder is created only for freshly inflated rows; a recycled convertView already
            // carries its holder in its tag.
            if (v != convertView && v != null) {
                TagViewHolder holder = new TagViewHolder();
                holder.titleEdit = (EditText) v.findViewById(R.id.artist_albums_textview);
                holder.deleteButton = (ImageView) v.findViewById(R.id.delete);
                holder.dragHandle = (AliTextview) v.findViewById(R.id.drag_handle);
                v.setTag(holder);
            }
            final TagViewHolder holder = (TagViewHolder) v.getTag();
            holder.titleEdit.setHint("输入分类名称");

            final AttrTags unit = children.get(position);

            // A recycled row's EditText still holds the watcher of the item it showed before;
            // removing it first keeps setText below and later typing from writing into that old
            // item.
            if (holder.titleEdit.getTag() instanceof TextWatcher) {
                holder.titleEdit.removeTextChangedListener((TextWatcher) holder.titleEdit.getTag());
            }
            // Children with cid "0" are locked, with editing disabled and delete hidden; a null
            // cid counts as editable.
            if (children.get(position).getCid() != null && children.get(position).getCid().equals("0")) {
                holder.titleEdit.setEnabled(false);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.titleEdit.setEnabled(true);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            // The text is set before the new watcher is attached, so filling the field does not
            // fire it.
            holder.titleEdit.setText(unit.getTitle());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit is written straight into the item, so the Done check and saveTags
                    // see typed titles without reading the views.
                    if (TextUtils.isEmpty(editable)) unit.setTitle("");
                    else unit.setTitle(editable.toString());
                }
            };
            holder.titleEdit.addTextChangedListener(textWatcher);
            // The watcher is kept in the view's tag so the next bind of this row can remove it.
            holder.titleEdit.setTag(textWatcher);

            // Removing a row marks it del "1" and drops it from children; only items with an id
            // that is not null and not "0" are kept for sending. The position used is the one this
            // row was last bound to.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    children.get(position).setDel("1");
                    if (children.get(position).getId() != null && !children.get(position).getId().equals("0")) {
                        deletedTags.add(children.get(position));
                    }
                    children.remove(position);
                    TagAdapter.this.notifyDataSetChanged();
                }
            });

            return v;
        }
    }

    /**
     * View references for one row, cached in the row's tag by getView.
     */
    private class TagViewHolder {
        ImageView deleteButton;
        EditText titleEdit;
        AliTextview dragHandle;
    }

}
