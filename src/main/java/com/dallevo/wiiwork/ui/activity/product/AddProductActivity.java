/*
 * Runs one screen for adding, editing or viewing a product, chosen by the launching Intent's
 * action: "AddProduct", "EditProduct", or anything else for read-only detail. initData sets the
 * mode and wires the title bar's right text as the submit button, which validates the fields and
 * then builds a JSON request. Add mode first asks the presenter for custom attribute definitions;
 * the other modes ask for the product's details. Presenter results return through updateItem,
 * keyed by an int type, and fill the fields and the dynamic CustomCrmView rows under custom_view.
 * Unit, state and class choices live in the selected* fields, set by picker results, an EventBus
 * subscriber or the loaded detail, and are read when the payload is built.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ProductState;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddProductActivity extends WEActivity<ProductDataPresenter> implements View.OnClickListener, ProductContract.ProductView {

    /**
     * Title bar whose right-hand text view is the submit control; showLoading and hideLoading
     * disable and re-enable it around network and compression work.
     */
    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.inputName)
    EditText inputName;
    @BindView(R.id.productUnit)
    TextView productUnit;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.productClass)
    TextView productClass;
    @BindView(R.id.stock)
    EditText stock;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.decript)
    EditText decript;

    @BindView(R.id.productUnit_layout)
    RelativeLayout productUnit_layout;
    @BindView(R.id.state_layout)
    RelativeLayout state_layout;
    @BindView(R.id.productClass_layout)
    RelativeLayout productClass_layout;

    /**
     * Set to this in initData so anonymous listeners and compression callbacks can build toasts,
     * intents and views; it is null before initData runs.
     */
    private Context hostContext;

    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;

    @BindView(R.id.bianhao_layout)
    LinearLayout bianhao_layout;

    /**
     * Attribute definitions collect here across every type-201 response, because addAll appends
     * without clearing, and entries whose is_source is "1" are then removed.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>();

    /**
     * Add mode starts this with id "1" and name "上架中"; a picker result (request 104) or the loaded
     * detail replaces it, and submission sends its id.
     */
    private ProductState selectedState;
    private AttrTags selectedClass;
    private AttrTags selectedUnit;

    /**
     * Comes from the "Product" Intent extra; non-add modes need it because loadProductDetail reads
     * its id. In edit mode it is updated in place and posted on the "UpdateProduct" tag.
     */
    public Product product;

    /**
     * Read with equals() in several places, so a launching Intent without an action throws
     * NullPointerException in initData.
     */
    private String action;
    private Employee currentEmployee;


    /**
     * Receives the class chosen on the class screen, which is opened with startActivity rather
     * than for a result; a null event leaves the current choice and label unchanged.
     */
    @Subscriber(tag = "SendSelectClass")
    protected void GetSelectClass(AttrTags classs) {
        if (classs != null) {
            selectedClass = classs;
            productClass.setText(selectedClass.getTitle());
        }
    }

    @Override
    protected View initView() {
        // Inflates without a parent, so layout params on the root are not applied at this point.
        return LayoutInflater.from(this).inflate(R.layout.activity_product_add, null, false);
    }

    @Override
    protected void initData() {
        currentEmployee = UserSession.getCurrentEmployee();
        action = getIntent().getAction();
        product = (Product) getIntent().getSerializableExtra("Product");
        hostContext = this;

        // The mode decides the title, whether the photo grid and inputs are editable, and which
        // data load starts at the end of this method.
        if (action.equals("AddProduct")) {
            top_title.mTvTitle.setText("添加产品");
            top_title.mTvRight.setText("完成");

            selectedState = new ProductState();
            selectedState.setStateName("上架中");
            selectedState.setId("1");
            state.setText("上架中");

            images_layout.SetEditable(true);
            setFieldsEnabled(true);
        } else if (action.equals("EditProduct")) {
            top_title.mTvTitle.setText("编辑产品");
            top_title.mTvRight.setText("完成");

            images_layout.SetEditable(true);
            setFieldsEnabled(true);
        } else {
            images_layout.SetEditable(false);
            top_title.mTvTitle.setText("产品详情");
            setFieldsEnabled(false);
            images_layout.mPicture.setVisibility(View.GONE);
        }
        // Checks run in order: name, unit, price, state, and the first failure shows a toast and
        // stops. Price may be blank; otherwise it must parse and not exceed 1000000000. For
        // example, "abc" gives the format toast, "2000000000" gives the too-large toast, and
        // "1000000000" passes.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (inputName.getText().toString().trim().length() == 0) {
                    Toast.makeText(hostContext, "请填写产品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (productUnit.getText().toString().trim().length() == 0) {
                    Toast.makeText(hostContext, "请选择产品单位", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // Without braces, the outer if governs only the inner if, so the range check
                    // runs just for non-empty text; a parse failure jumps to the catch below.
                    if (price.getText().toString().length() != 0)
                        if (Double.parseDouble(price.getText().toString()) > 1000000000) {
                            Toast.makeText(hostContext, "产品单价太大,不能超过1000000000", Toast.LENGTH_SHORT).show();
                            return;
                        }
                } catch (NumberFormatException e) {
                    Toast.makeText(hostContext, "请输入正确的产品单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (state.getText().toString().trim().length() == 0) {
                    Toast.makeText(hostContext, "请输入产品状态", Toast.LENGTH_SHORT).show();
                    return;
                }
                // In read-only mode neither branch matches, so a tap that passes validation sends
                // nothing.
                if (action.equals("AddProduct")) {
                    submitNewProduct();
                } else if (action.equals("EditProduct")) {
                    submitEditProduct();
                }
            }
        });

        top_title.setActivity(this);

        productUnit_layout.setOnClickListener(this);
        state_layout.setOnClickListener(this);
        productClass_layout.setOnClickListener(this);

        // Edit and view modes show the saved product, and its props bring their own rows. Add mode
        // instead builds empty rows from the attribute definitions.
        if (!action.equals("AddProduct")) {
            loadProductDetail();
        } else {
            loadCustomAttributes();
        }
    }


    /**
     * Builds a separate request object and mirrors the changed name, price, class, state and unit
     * into product, so the copy posted after a successful edit (type 603) matches what was sent.
     * Stock and description are sent but not copied into product.
     */
    private void submitEditProduct() {
        Product JsonPost = new Product();
        JsonPost.setId(product.getId());
        // Class, state and unit are sent only when a selection exists with a non-empty id, so the
        // server does not get an empty id for them.
        if (selectedClass != null)
            if (!TextUtils.isEmpty(selectedClass.getId())) {
                JsonPost.setClass_id(selectedClass.getId());
                product.setClass_id(selectedClass.getId());
                product.setClass_name(selectedClass.getTitle());
            }

        JsonPost.setDesc(decript.getText().toString());
        JsonPost.setProduct(inputName.getText().toString());
        product.setProduct(inputName.getText().toString());
        JsonPost.setStock(stock.getText().toString());
        if (price.getText().toString().length() != 0) {
            JsonPost.setU_price(price.getText().toString());
            product.setU_price(price.getText().toString());
        }

        if (selectedState != null)
            if (!TextUtils.isEmpty(selectedState.getId())) {
                JsonPost.setState(selectedState.getId());
                product.setState(selectedState.getStateName());
                product.setState_value(selectedState.getId());
            }
        if (selectedUnit != null)
            if (!TextUtils.isEmpty(selectedUnit.getId())) {
                JsonPost.setUnit_id(selectedUnit.getId());
                product.setUnit_id(selectedUnit.getId());
                product.setUnit_name(selectedUnit.getTitle());
            }

        // Joins the grid's URLs with commas: urls a, b and c give "a,b,c", and an empty grid gives
        // "".
        StringBuilder ImagePathBuilder = new StringBuilder();
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (i == 0)
                ImagePathBuilder.append(images_layout.photos.get(i).url);
            else
                ImagePathBuilder.append("," + images_layout.photos.get(i).url);
        }
        JsonPost.setImages(ImagePathBuilder.toString());

        // Each child of custom_view is assumed to be a CustomCrmView. Its mId must be a decimal
        // integer, or Integer.parseInt throws NumberFormatException and nothing is submitted.
        List<Product.PropsBean> mDataList = new ArrayList<>();
        if (custom_view != null) {
            for (int i = 0; i < custom_view.getChildCount(); i++) {
                CustomCrmView customCrmView = (CustomCrmView) custom_view.getChildAt(i);
                Product.PropsBean productAttribut = new Product.PropsBean();
                productAttribut.setId(Integer.parseInt(customCrmView.mId));
                productAttribut.setValue(customCrmView.mValue.getText().toString());
                mDataList.add(productAttribut);
            }
            JsonPost.setProps(mDataList);
        }

        // The request is a flat string map; the product itself travels as Gson JSON under "data"
        // with the employee's cid and uid beside it.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "modifyProduct");
        map.put("cid", currentEmployee.getCid());
        map.put("uid", currentEmployee.getUid());
        map.put("data", new Gson().toJson(JsonPost));

        mPresenter.updateProduct(map);
    }

    /**
     * Reads the session employee again instead of currentEmployee, and sends only the product id
     * read from the Intent extra.
     */
    private void loadProductDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "infoProduct");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("productid", product.getId());
        mPresenter.listProducts(map);
    }

    /**
     * Asks for the custom attribute definitions that the type-201 branch of updateItem turns into
     * input rows; the operation and classid values are sent as decimal strings.
     */
    private void loadCustomAttributes() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(3));
        map.put("classid", String.valueOf(8));
        mPresenter.listProductAttributes(map);
    }


    /**
     * Disables the picker rows as well as the inputs. Android does not deliver clicks to disabled
     * views, so the listeners registered in initData do nothing in read-only mode.
     */
    private void setFieldsEnabled(boolean enabled) {
        inputName.setEnabled(enabled);
        price.setEnabled(enabled);
        stock.setEnabled(enabled);
        number.setEnabled(enabled);
        decript.setEnabled(enabled);
        productUnit.setEnabled(enabled);
        state.setEnabled(enabled);
        productClass.setEnabled(enabled);
        productUnit_layout.setEnabled(enabled);
        state_layout.setEnabled(enabled);
        productClass_layout.setEnabled(enabled);
    }

    /**
     * Unlike the edit path, this sends a selection's id even when it is empty and does not touch
     * product; state always has a value here because add mode sets a default.
     */
    private void submitNewProduct() {
        Product JsonPost = new Product();
        if (selectedClass != null)
            JsonPost.setClass_id(selectedClass.getId());
        JsonPost.setDesc(decript.getText().toString());
        JsonPost.setProduct(inputName.getText().toString());
        JsonPost.setStock(stock.getText().toString());
        if (price.getText().toString().length() != 0)
            JsonPost.setU_price(price.getText().toString());
        if (selectedState != null)
            JsonPost.setState(selectedState.getId());
        if (selectedUnit != null)
            JsonPost.setUnit_id(selectedUnit.getId());

        StringBuilder ImagePathBuilder = new StringBuilder();
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (i == 0)
                ImagePathBuilder.append(images_layout.photos.get(i).url);
            else
                ImagePathBuilder.append("," + images_layout.photos.get(i).url);
        }
        JsonPost.setImages(ImagePathBuilder.toString());

        List<Product.PropsBean> mDataList = new ArrayList<>();
        if (custom_view != null) {
            for (int i = 0; i < custom_view.getChildCount(); i++) {
                CustomCrmView customCrmView = (CustomCrmView) custom_view.getChildAt(i);
                Product.PropsBean productAttribut = new Product.PropsBean();
                productAttribut.setId(Integer.parseInt(customCrmView.mId));
                productAttribut.setValue(customCrmView.mValue.getText().toString());
                mDataList.add(productAttribut);
            }
            JsonPost.setProps(mDataList);
        }

        Map<String, String> map = new HashMap<>();
        map.put("cid", currentEmployee.getCid());
        map.put("uid", currentEmployee.getUid());
        map.put("operate", "addProduct");
        map.put("data", new Gson().toJson(JsonPost));

        mPresenter.saveProduct(map);
    }

    /**
     * Unit and state pickers return through onActivityResult with request codes 103 and 104. The
     * class screen starts with the current class as "classproduct", and its choice comes back
     * through GetSelectClass.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productUnit_layout:
                startActivityForResult(new Intent(hostContext, SelectUnitActivity.class), 103);
                break;
            case R.id.state_layout:
                startActivityForResult(new Intent(hostContext, SelectStateActivity.class), 104);
                break;
            case R.id.productClass_layout:
                Intent intent = new Intent(hostContext, SelectClassActivity.class);
                if (selectedClass != null) {
                    intent.putExtra("classproduct", selectedClass);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void updateItem(final Object data, final int type) {
        switch (type) {
            case 999: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Upload result: entries marked isLocal are removed from the grid, then
                        // each returned URL is appended as a remote photo. The grid refreshes only
                        // when the response carries a non-null image list.
                        ResponVideoImage responVideoImage = (ResponVideoImage) UserSession.parseResponse(o);
                        // Removal goes through the Iterator because removing from the list inside
                        // a for-each loop would throw ConcurrentModificationException.
                        Iterator<PhotoInfo> iterator = images_layout.photos.iterator();
                        while (iterator.hasNext()) {
                            PhotoInfo temp = iterator.next();
                            if (temp.isLocal) {
                                iterator.remove();
                            }
                        }
                        if (responVideoImage != null)
                            if (responVideoImage.getImages() != null) {
                                for (int i = 0; i < responVideoImage.getImages().size(); i++) {
                                    PhotoInfo photoInfo = new PhotoInfo();
                                    photoInfo.url = responVideoImage.getImages().get(i);
                                    photoInfo.isVideo = false;
                                    photoInfo.isLocal = false;
                                    images_layout.photos.add(photoInfo);
                                }

                                images_layout.refresh();
                            }
                    }
                });
                break;
            }
            case 201: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The parsed response is cast unchecked to a list of
                                // ProductAttribut; a null parse result skips the whole branch.
                                List<ProductAttribut> ProductAttr =
                                        (List<ProductAttribut>) UserSession.parseResponse(o);
                                if (ProductAttr != null) {
                                    productAttributes.addAll(ProductAttr);
                                    // The attribute titled "产品编号" controls the number row: it is
                                    // shown when that attribute's is_choose is "1" and hidden
                                    // otherwise. If no such attribute exists, the row keeps its
                                    // layout visibility.
                                    for (int i = 0; i < productAttributes.size(); i++) {
                                        if (productAttributes.get(i).getTitle().equals("产品编号")) {
                                            if (productAttributes.get(i).getIs_choose().equals("1")) {
                                                bianhao_layout.setVisibility(View.VISIBLE);
                                            } else {
                                                bianhao_layout.setVisibility(View.GONE);
                                            }
                                        }
                                    }

                                    // Attributes with is_source "1" are dropped from the shared
                                    // list, so they never get an input row.
                                    Iterator<ProductAttribut> iterator = productAttributes.iterator();
                                    while (iterator.hasNext()) {
                                        ProductAttribut productAttribut = iterator.next();
                                        if (productAttribut.getIs_source().equals("1"))
                                            iterator.remove();
                                    }
                                    // Only attributes with is_choose "1" become rows. Each row's
                                    // mId is the attribute id, which submission later parses as an
                                    // int.
                                    for (ProductAttribut productAttribut : productAttributes) {
                                        if (productAttribut.getIs_choose() != null)
                                            if (productAttribut.getIs_choose().equals("1")) {
                                                CustomCrmView customCrmView = new CustomCrmView(hostContext);
                                                customCrmView.mName.setText(productAttribut.getTitle());
                                                customCrmView.mValue.setHint("请输入" +
                                                        productAttribut.getTitle());
                                                customCrmView.mId = productAttribut.getId();

                                                custom_view.addView(customCrmView);
                                            }
                                    }
                                }
                            }
                        });

                break;
            }
            case 601: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Fills the inputs and rebuilds unit, state and class selections from the
                        // detail. This lets an edit resend the current values when the user opens
                        // no picker; the rebuilt class has an id but no title.
                        Product detailProduct = (Product) UserSession.parseResponse(o);
                        inputName.setText(detailProduct.getProduct());
                        productUnit.setText(detailProduct.getUnit_name());
                        price.setText(detailProduct.getU_price());
                        state.setText(detailProduct.getState());
                        productClass.setText(detailProduct.getClass_name());
                        stock.setText(detailProduct.getStock());
                        decript.setText(detailProduct.getDesc());

                        selectedUnit = new AttrTags();
                        selectedUnit.setId(detailProduct.getUnit_id());
                        selectedUnit.setTitle(detailProduct.getUnit_name());
                        selectedState = new ProductState();
                        selectedState.setId(detailProduct.getState_value());
                        selectedState.setStateName(detailProduct.getState());
                        selectedClass = new AttrTags();
                        selectedClass.setId(detailProduct.getClass_id());
                        if (detailProduct.getImages() != null) {
                            // Only the whole string is trimmed, not each part. "u1,u2" gives two
                            // remote photos, and a blank string adds none and skips the refresh.
                            String pictures = detailProduct.getImages().trim();
                            if (!pictures.equals("")) {
                                String[] path = pictures.split(",");
                                for (int i = 0; i < path.length; i++) {
                                    PhotoInfo photoInfo = new PhotoInfo();
                                    photoInfo.url = path[i];
                                    photoInfo.isVideo = false;
                                    photoInfo.isLocal = false;

                                    images_layout.photos.add(photoInfo);
                                }
                                images_layout.refresh();
                            }
                        }
                        // One row per saved prop, editable only in edit mode; the prop's numeric
                        // id becomes the row's string mId for a later resubmit.
                        for (int i = 0; i < detailProduct.getProps().size(); i++) {
                            CustomCrmView customCrmView = new CustomCrmView(hostContext);
                            customCrmView.mValue.setText(detailProduct.getProps().get(i).getValue());
                            if (action.equals("EditProduct"))
                                customCrmView.mValue.setEnabled(true);
                            else
                                customCrmView.mValue.setEnabled(false);
                            customCrmView.mName.setText(detailProduct.getProps().get(i).getName());
                            customCrmView.mId = String.valueOf(detailProduct.getProps().get(i).getId());
                            custom_view.addView(customCrmView);
                        }
                    }
                });

                break;
            }
            case 603: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // After an edit, posts the string "deleteProduct" on tag "RefereshProduct"
                        // and the updated product on tag "UpdateProduct", then finishes this
                        // screen.
                        ToastUtils.showShort(hostContext, "编辑产品成功");
                        EventBus.getDefault().post("deleteProduct", "RefereshProduct");
                        EventBus.getDefault().post(product, "UpdateProduct");
                        killMyself();
                    }
                });
                break;
            }
            case 358: {
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // After an add, finishes with RESULT_OK and an empty Intent, so a caller
                        // that started this screen for a result can reload.
                        ToastUtils.showShort(hostContext,"新增产品成功");
                        setResult(RESULT_OK, new Intent());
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
        // observeOn(mainThread) moves the dialog and button change onto the main thread, so
        // compression callbacks can call this from any thread. Disabling the submit text blocks a
        // second submit while work runs.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                loading.show();
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Counterpart of showLoading, also run on the main thread. Compression calls it once the
        // last photo is done, just before starting the upload request.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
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
        // Builds the Dagger graph with a ProductModule given this view and injects the fields of
        // this activity, including the presenter used as mPresenter.
        DaggerProductComponent.builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }


    /**
     * Request code matched below for photo-picker results; this class never starts the picker
     * itself.
     */
    private static final int PHOTO_PICK_REQUEST = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PHOTO_PICK_REQUEST:
                // Picked photos appear in the grid at once and are then
                // compressed and uploaded. The upload result replaces them (case 999).
                if (resultCode == RESULT_OK) {
                    // The picker's selected file paths become PhotoInfo entries and show in the
                    // grid at once; only these new entries go to compression.
                    ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> photoInfo = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        PhotoInfo photoInfoItem = new PhotoInfo();
                        photoInfoItem.url = photos.get(i);
                        photoInfoItem.isVideo = false;
                        photoInfo.add(photoInfoItem);
                    }

                    images_layout.photos.addAll(photoInfo);
                    images_layout.refresh();

                    compressAndUpload(photoInfo);
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK without the "Unit" extra sets selectedUnit to null but leaves
                    // the old label text on screen.
                    selectedUnit = (AttrTags) data.getSerializableExtra("Unit");
                    if (selectedUnit != null)
                        productUnit.setText(selectedUnit.getTitle());
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    // Same rule as the unit case: the label changes only when a state actually
                    // came back.
                    selectedState = (ProductState) data.getSerializableExtra("State");
                    if (selectedState != null)
                        state.setText(selectedState.getStateName());
                }
                break;
            default:
                break;
        }
    }

    // Compresses the photos one after another; once the last one is done, all paths are uploaded.
    private void compressAndUpload(List<PhotoInfo> photos) {
        // paths, handler and tasks are shared by every compression callback. The handler binds to
        // the calling thread's looper, the main thread from onActivityResult, so each task starts
        // there.
        final ArrayList<String> paths = new ArrayList<>();
        final Handler handler = new Handler();
        final LinkedList<Runnable> tasks = new LinkedList<>();
        // Every task is queued before any runs. With photos A, B and C, A is popped and posted at
        // the end, A's success posts B, and C's success finds the queue empty and uploads all
        // three paths.
        for (PhotoInfo photoInfo : photos) {
            Runnable task = new CompressRunnable(photoInfo.url) {
                @Override
                public void run() {
                    // Each Luban run reports through the listener; onStart shows the loading
                    // dialog again for every photo in the chain.
                    Luban.get(hostContext)
                            .load(new File(path))
                            .putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Paths are added in completion order, and since each task
                                    // starts only after the previous one succeeds, that matches
                                    // the picked order.
                                    paths.add(file.getPath());
                                    if (!tasks.isEmpty()) {
                                        handler.post(tasks.pop());
                                    } else {
                                        hideLoading();
                                        Map<String, String> map = new HashMap<>();
                                        map.put("uid", UserSession.getCurrentEmployee().getUid());
                                        map.put("cid", UserSession.getCurrentEmployee().getCid());
                                        map.put("operate", "upload_img_legwork");
                                        mPresenter.uploadImages(map, paths, hostContext);
                                    }
                                }

                                // An error sends the original photo in place of the compressed
                                // one, so the queue continues and the upload is still sent.
                                @Override
                                public void onError(Throwable e) {
                                    // Passing the source file through onSuccess keeps both the
                                    // path count and the queue chaining identical to a successful
                                    // compression.
                                    onSuccess(new File(path));
                                }
                            })
                            .launch();
                }
            };
            tasks.add(task);
        }
        // Starts the chain. The list must hold at least one photo, because pop() on an empty
        // LinkedList throws NoSuchElementException.
        handler.post(tasks.pop());
    }

    /**
     * Carries each photo's path into its task, so the anonymous run method and its listener can
     * reach the file to compress or send.
     */
    private abstract class CompressRunnable implements Runnable {
        protected String path;

        protected CompressRunnable(String path) {
            this.path = path;
        }
    }

}
