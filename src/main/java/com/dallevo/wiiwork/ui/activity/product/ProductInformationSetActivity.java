/*
 * Edits the list of custom product attributes. initData sends a "getCrmCustom" request, and
 * updateItem appends the returned attributes and builds the adapter. The add button and each row's
 * edit dialog then change that list in place, while deleting a row moves already-saved attributes
 * into deletedAttributes. Tapping 完成 sends a filtered copy as JSON, and the 654 reply shows a
 * toast and closes the screen; while loading, the 完成 button is disabled.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.ui.adapter.ProductAttributeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProductInformationSetActivity extends WEActivity<ProductDataPresenter> implements View.OnClickListener , ProductContract.ProductView{

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.add_attribute)
    TextView add_attribute;

    @BindView(R.id.list)
    RecyclerView list;

    private Context context;

    private ProductAttributeAdapter attributeAdapter;

    /**
     * The list on screen. The adapter is built on this same instance, so additions, edits and
     * removals show up after a notify.
     */
    public List<ProductAttribut> attributes = new ArrayList<>();

    /**
     * Removed attributes that had a real id; saveAttributes sends them with del set to "1".
     */
    public List<ProductAttribut> deletedAttributes = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.add_attribute:

                final CustomInputDialog dialog = new CustomInputDialog(context);

                dialog.setTitle("添加产品属性");

                dialog.setInputHint("如：编码");

                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String inputText=dialog.getInputText();

                        // An empty name shows a toast and leaves the dialog open.
                        if(inputText.length()==0){
                            Toast.makeText(context,"请输入属性名称",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            dialog.close();

                            // A new attribute gets id "0", the value the delete handler checks in
                            // order to drop it instead of keeping it in deletedAttributes. The
                            // other flag strings are sent as set here.
                            ProductAttribut productAttribut =new ProductAttribut();

                            productAttribut.setTitle(inputText);
                            productAttribut.setIs_choose("1");
                            productAttribut.setIs_custom("1");
                            productAttribut.setIs_default("0");
                            productAttribut.setIs_source("0");
                            productAttribut.setTabtype("3");
                            productAttribut.setField_type("1");
                            productAttribut.setId("0");

                            attributes.add(productAttribut);

                            // Creates the adapter if the load reply has not done so yet, and
                            // otherwise only notifies it.
                            setupAdapter();
                        }

                    }
                });

                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.close();
                    }
                });

                break;
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_information_set,null,false);
    }

    @Override
    protected void initData() {
        this.context=this;
        top_title.mTvTitle.setText("产品信息设置");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        // 完成 starts the save; the screen closes only when updateItem's 654 branch runs.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveAttributes();

            }
        });

        list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setNestedScrollingEnabled(false);

        add_attribute.setOnClickListener(this);


        // The list stays empty until the load reply reaches updateItem's 201 branch.
        loadAttributes();

    }
    //保存产品属性
    private void saveAttributes() {

        List<ProductAttribut> sent=new ArrayList<>(attributes);
        Iterator<ProductAttribut> iterator=sent.iterator();

        while(iterator.hasNext()){
            ProductAttribut temp=iterator.next();
            // Attributes whose is_default is "1" are left out of the request. Every attribute
            // needs a non-null is_default, since equals is called on it; added ones carry "0".
            if(temp.getIs_default().equals("1")){
                iterator.remove();
            }
        }
        // This changes a copy, not the shown list: defaults leave it and deleted attributes join it.
        sent.addAll(deletedAttributes);

        Map<String, String> params = new HashMap<>();

        params.put("operate", "updateCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());

        // operation 3 and classid 8 are the same pair that loadAttributes sends, so load and save
        // address the same attribute set.
        params.put("operation",String.valueOf(3));
        params.put("classid",String.valueOf(8));


        // Gson turns the map into JSON of the form {"data":[...]}, with one object for each
        // attribute's fields, and that JSON goes in as the field parameter.
        Map<String, List<ProductAttribut>> m = new HashMap<>();
        m.put("data", sent );

        params.put("field",new Gson().toJson(m));

        mPresenter.listAttrTags(params);
    }

    private void loadAttributes() {
        Map<String, String> params = new HashMap<>();

        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());

        params.put("operation",String.valueOf(3));
        params.put("classid",String.valueOf(8));

        mPresenter.listProductAttributes(params);
    }

    public void setupAdapter(){
        if(attributeAdapter==null){
            // Only the row's edit icon (R.id.img) reacts. It opens a dialog prefilled with that
            // row's title and offers save, cancel and delete.
            attributeAdapter=new ProductAttributeAdapter(context,attributes);

            attributeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                    switch(view.getId()){
                        case R.id.img:
                            final CustomInputDialog dialog = new CustomInputDialog(context);

                            dialog.setTitle("编辑产品属性");
                            dialog.setInputText(attributes.get(position).getTitle());

                            dialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String inputText=dialog.getInputText();

                                    if(inputText.length()==0){
                                        Toast.makeText(context,"请输入属性名称",Toast.LENGTH_SHORT).show();
                                    }
                                    else{
                                        dialog.close();

                                        // The attribute object is changed in place, and tabtype
                                        // becomes "3", the same value new attributes carry.
                                        attributes.get(position).setTitle(inputText);
                                        attributes.get(position).setTabtype("3");
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            });

                            dialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.close();
                                }
                            });

                            dialog.setDeleteListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The position captured when the dialog opened is used once
                                    // here. Only an attribute with a non-null id other than "0" is
                                    // remembered for the save request; an unsaved one just leaves
                                    // the list.
                                    ProductAttribut productAttribut = attributes.remove(position);
                                    productAttribut.setDel("1");

                                    if(productAttribut.getId()!=null&&!productAttribut.getId().equals("0")){
                                        deletedAttributes.add(productAttribut);
                                    }

                                    adapter.notifyDataSetChanged();
                                    dialog.close();
                                }
                            });

                            break;
                    }
                }
            });

            attributeAdapter.setNewData(attributes);
            list.setAdapter(attributeAdapter);
        }
        else{
            attributeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object data, int what) {

        switch (what){
            case 201://获取产品属性

                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The parsed reply is cast to a list and appended to attributes,
                                // not put in their place.
                                List<ProductAttribut> crmOptionLists= (List<ProductAttribut>) UserSession.parseResponse(o);

                                attributes.addAll(crmOptionLists);

                                setupAdapter();
                            }
                        });

                break;
            case 654://产品设置属性

                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {


                                ToastUtils.showShort(context,"产品信息设置成功");
                                killMyself();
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
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // observeOn(mainThread) moves the button and loading changes to the main thread from
        // whatever thread calls showLoading; the emitted 1 is not used for anything.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                applyLoading((Integer) o);
            }

            public void applyLoading(Integer o) {
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Mirror of showLoading: re-enables 完成 and dismisses loading on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                applyLoading((Integer) o);
            }

            public void applyLoading(Integer o) {
                top_title.mTvRight.setEnabled(true);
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
        // Injects mPresenter, with this activity passed to ProductModule.
        DaggerProductComponent.builder().appComponent(appComponent).productModule(new ProductModule(this)).build().inject(this);
    }
}
