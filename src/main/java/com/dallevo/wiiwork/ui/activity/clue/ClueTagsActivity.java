/*
 * Shows the clue tag list, lets the user open a tag's settings or create a tag, and switches to a
 * second list for reordering. Both RecyclerView adapters are handed the same tagList. loadTags
 * fills it through the presenter and renderData, and event-bus handlers edit it when tags are
 * added, renamed or deleted elsewhere. The title bar's right-hand text doubles as the mode flag,
 * and leaving sort mode stamps each tag with its index and submits the order through saveTagSort.
 * Both adapters are built in initData before the first loadTags, since every refresh path calls
 * notifyDataSetChanged on them.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.activity.customer.ModifyTagNameActivity;
import com.dallevo.wiiwork.ui.activity.customer.TagsSetActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomTagAdapter;
import com.dallevo.wiiwork.ui.adapter.sort.TagSortAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClueTagsActivity extends WEActivity<CluePresenter> implements ClueContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.create)
    LinearLayout create;
    @BindView(R.id.sort_list)
    RecyclerView sort_list;
    private CustomTagAdapter tagAdapter;
    private Context context;
    /**
     * One list instance, given to both adapters and never reassigned. It is cleared, refilled and
     * edited in place, so the adapters see each change after a notify.
     */
    private List<AttrTags> tagList = new ArrayList<>();

    /**
     * Removes every entry whose id equals the deleted tag's id. The iterator's own remove is used
     * because removing from tagList inside a for-each loop would throw
     * ConcurrentModificationException. Nothing is reloaded from the server here.
     */
    @Subscriber(tag = "DeleteCustomerTag")
    @TargetApi(Build.VERSION_CODES.N)
    private void DeleteCustomerTag(AttrTags deleteAttr) {
        Iterator<AttrTags> iterator = tagList.iterator();
        while (iterator.hasNext()) {
            AttrTags attrValue = iterator.next();
            if (attrValue.getId().equals(deleteAttr.getId()))
                iterator.remove();
        }
        tagAdapter.notifyDataSetChanged();
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * The tag is appended and shown at once, and then loadTags asks for the server's list. When
     * that response arrives, renderData clears tagList and refills it, so the server's copy
     * replaces the local append.
     */
    @Subscriber(tag = "AddCustomerTag")
    private void AddCustomerTag(AttrTags AddTag) {
        tagList.add(AddTag);
        tagAdapter.notifyDataSetChanged();
        sortAdapter.notifyDataSetChanged();
        loadTags();
    }

    /**
     * A change to a tag's children only triggers a full reload; the event payload is not read.
     */
    @Subscriber(tag = "UpdateCustomerTagChildren")
    private void UpdateCustomerTagChildren(AttrTags updateTag) {
        loadTags();
    }

    /**
     * Renames every entry with a matching id in place, keeping its position and other fields.
     */
    @Subscriber(tag = "UpdateCustomerTag")
    private void UpdateCustomerTag(AttrTags Tag) {
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getId().equals(Tag.getId())) {
                tagList.get(i).setTitle(Tag.getTitle());
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_list_tag,null,false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("线索标签设置");
        top_title.setActivity(this);
        top_title.mTvRight.setText("排序");
        // The current text records the mode, not a separate field. "排序" means the normal list is
        // showing, and anything else means the sort list is showing.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (top_title.mTvRight.getText().equals("排序")) {
                    top_title.mTvRight.setText("完成");
                    list.setVisibility(View.GONE);
                    create.setVisibility(View.GONE);
                    sort_list.setVisibility(View.VISIBLE);
                } else {
                    top_title.mTvRight.setText("排序");
                    list.setVisibility(View.VISIBLE);
                    create.setVisibility(View.VISIBLE);
                    sort_list.setVisibility(View.GONE);
                    //提交排序
                    saveTagSort();
                }
            }
        });
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters must exist before loadTags at the end of this method, because renderData
        // and the event handlers refresh both.
        initTagAdapter();
        sort_list.setHasFixedSize(true);
        sort_list.setLayoutManager(new LinearLayoutManager(this));
        initSortAdapter();

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModifyTagNameActivity.class);
                intent.setAction(ClueTagsActivity.class.getSimpleName());
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
            }
        });
        loadTags();
    }

    /**
     * Created in initSortAdapter and refreshed by the event handlers and renderData, so it must
     * exist before any of those run.
     */
    private TagSortAdapter sortAdapter;

    private void initSortAdapter() {
        sortAdapter = new TagSortAdapter(sort_list,tagList);
        sort_list.setAdapter(sortAdapter);
    }

    /**
     * Writes each tag's current index as its sort value, so three tags in order A, B, C get "0",
     * "1" and "2". The list is wrapped as {"data": [...]} and serialised by Gson into the "field"
     * parameter. The cid, uid, operation and classid values match those that loadTags sends.
     */
    private void saveTagSort() {
        for (int i = 0; i < tagList.size(); i++) {
            tagList.get(i).setSort(String.valueOf(i));
        }
        Map<String,Object> b = new HashMap<>();
        b.put("data",tagList);

        Map<String,String> optionMap = new HashMap();
        optionMap.put("operate", "updateCrmCustom");
        optionMap.put("cid", UserSession.getCurrentEmployee().getCid());
        optionMap.put("uid", UserSession.getCurrentEmployee().getUid());
        optionMap.put("operation", String.valueOf(5));
        optionMap.put("classid", String.valueOf(11));
        optionMap.put("field",  new Gson().toJson(b));
        mPresenter.fetchSettings(optionMap);
    }

    /**
     * Requests the tag list. The same request is sent on start and after add or child-update
     * events.
     */
    private void loadTags() {
        Map<String, String> optionMap = new HashMap();
        optionMap.put("operate", "getCrmCustom");
        optionMap.put("cid", UserSession.getCurrentEmployee().getCid());
        optionMap.put("uid", UserSession.getCurrentEmployee().getUid());
        optionMap.put("operation", String.valueOf(5));
        optionMap.put("classid", String.valueOf(11));
        mPresenter.fetchAttrTags(optionMap);
    }

    private void initTagAdapter() {
        tagAdapter = new CustomTagAdapter();
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id number are handled. Position indexes tagList
                // directly, which lines up because the adapter was given that same list. The
                // AttrTags goes into the intent as an extra, so it must be Serializable or
                // Parcelable.
                switch (view.getId()) {
                    case R.id.number: {
                        //设置属性
                        Intent it = new Intent(context, TagsSetActivity.class);
                        it.setAction(ClueTagsActivity.class.getSimpleName());
                        it.putExtra("Tag", tagList.get(position));
                        startActivity(it);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        tagAdapter.setNewData(tagList);
        list.setAdapter(tagAdapter);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerClueComponent.builder().appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build().inject(this);
    }

    @Override
    public void showLoading() {
        // Posts to the main thread through observeOn and switches on the tag adapter's load
        // animation; the emitted 1 is not used.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        startLoadAnimation((Integer) o);
                    }

                    private void startLoadAnimation(Integer o) {
                        tagAdapter.openLoadAnimation();
                    }
                });

    }

    @Override
    public void hideLoading() {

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
    public void renderData(Object object, int type) {
        switch (type) {
            // Treats the parsed response as the tag list. A null result leaves tagList untouched,
            // and an empty one clears it and sets the empty view. Each tag then gets itemId index
            // + 1000, so the third tag gets 1002. The list is cached on the device under
            // "customerTags" before both adapters refresh.
            case 147: {
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        List<AttrTags> tagsList = (List<AttrTags>) UserSession.parseResponse(o);
                        if (tagsList != null) {
                            tagList.clear();
                            if (tagsList.size() > 0) {
                                tagList.addAll(tagsList);
                            } else {
                                tagAdapter.setEmptyView(nullview);
                            }
                            for (int i = 0; i < tagList.size(); i++) {
                                tagList.get(i).setItemId(i+1000);
                            }
                            DataHelper.saveDeviceData(context, "customerTags", tagList);
                            tagAdapter.notifyDataSetChanged();
                            sortAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            break;

            // Only shows the success toast and redraws the normal list, since tagList already
            // holds the new sort values.
            case 654: {
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "排序成功");

                        tagAdapter.notifyDataSetChanged();
                    }
                });
            }
            break;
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
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }
}
