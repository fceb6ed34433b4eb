/*
 * Edits a company's VAT invoice settings. The screen is filled from an Invoice passed in the
 * launching Intent, and the user can change the text fields, pick a region and add photos. Save
 * checks every field before sending the whole form to the presenter. Picked photos are compressed
 * one at a time through a queue of Runnables on a Handler, then uploaded together. The presenter's
 * answers come back through updateItem, where state 200 closes the screen and state 999 replaces
 * local photo entries with the returned URLs; images_layout.photos is the list that loading,
 * picking, uploading and saving all share.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.lljjcoder.citypickerview.widget.CityPicker;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Invoice;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VATInvoiceSetActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.companyName)
    ClearEditText companyName;
    @BindView(R.id.code)
    ClearEditText code;
    @BindView(R.id.registAddress)
    ClearEditText registAddress;
    @BindView(R.id.registphone)
    ClearEditText registphone;
    @BindView(R.id.bank)
    ClearEditText bank;
    @BindView(R.id.bankAccount)
    ClearEditText bankAccount;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.detailAddress)
    ClearEditText detailAddress;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.selectAdress)
    RelativeLayout selectAdress;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    /**
     * Only results that arrive with this request code are handled in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    /**
     * Read from the Intent in initData and used only to prefill the fields; the save builds its
     * request from the views instead.
     */
    private Invoice invoice;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vat_invoice_set, null, false);
    }

    @Override
    protected void initData() {
        this.context = this;
        images_layout.SetEditable(true);
        // The caller must put a non-null Invoice under the "INVOICE" key, because every getter
        // below is called on it without a null check.
        invoice = (Invoice) getIntent().getSerializableExtra("INVOICE");
        top_title.mTvTitle.setText("增值税发票信息设置");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        companyName.setText(invoice.getInvoice());
        code.setText(invoice.getTax_ide_num());
        name.setText(invoice.getReciever());
        phone.setText(invoice.getReciever_phone());
        address.setText(invoice.getReciever_region());
        detailAddress.setText(invoice.getReciever_addr());
        registAddress.setText(invoice.getReg_addr());
        registphone.setText(invoice.getReg_tel());
        bank.setText(invoice.getBank());
        bankAccount.setText(invoice.getBank_account());
        // The stored image field is a comma-separated list of server URLs. For example,
        // "a.jpg,b.jpg" becomes two PhotoInfo entries marked neither video nor local, so the 999
        // handler in updateItem keeps them.
        if (!TextUtils.isEmpty(invoice.getImage())) {
            String[] array = invoice.getImage().split(",");
            for (int i = 0; i < array.length; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = array[i];
                photoInfo.isVideo = false;
                photoInfo.isLocal = false;
                images_layout.photos.add(photoInfo);
            }
            images_layout.refresh();
        }
        // Checks run in a fixed order and only the first empty field gets a toast. Trimming means
        // a field holding only spaces counts as empty, and the save is sent only when all ten
        // checks pass.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (companyName.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写单位名称", Toast.LENGTH_SHORT).show();
                } else if (code.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写纳税人识别码", Toast.LENGTH_SHORT).show();
                } else if (registAddress.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写注册地址", Toast.LENGTH_SHORT).show();
                } else if (registphone.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写注册电话", Toast.LENGTH_SHORT).show();
                } else if (bank.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写开户行名称", Toast.LENGTH_SHORT).show();
                } else if (bankAccount.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写银行账户", Toast.LENGTH_SHORT).show();
                } else if (name.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
                } else if (phone.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写收件人电话", Toast.LENGTH_SHORT).show();
                } else if (address.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请选择地址", Toast.LENGTH_SHORT).show();
                } else if (detailAddress.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写具体地址", Toast.LENGTH_SHORT).show();
                } else {
                    // The request goes out here with trimmed values, while the result Intent
                    // carries the company name and tax code as typed, untrimmed. The screen closes
                    // later, in updateItem, when state 200 arrives.
                    submitInvoice();
                    Intent intent = new Intent();
                    intent.putExtra("COMPANYNAME", companyName.getText().toString());
                    intent.putExtra("CODE", code.getText().toString());
                    setResult(RESULT_OK, intent);
                }

            }
        });
        // Tapping the region row opens the province, city and district picker that fills address.
        selectAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityPicker();
            }
        });
    }

    /**
     * Builds the save request as a flat string map from the trimmed field values, the current
     * employee's cid and uid, and a fixed invoice_type. It then hands the map to
     * mPresenter.loadInfo, and the response comes back through updateItem.
     */
    private void submitInvoice() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "invoiceSetting");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("reciever", name.getText().toString().trim());
        map.put("reciever_phone", phone.getText().toString().trim());
        map.put("reciever_region", address.getText().toString().trim());
        map.put("reciever_addr", detailAddress.getText().toString().trim());
        map.put("invoice_type", "2");
        map.put("invoice", companyName.getText().toString().trim());
        map.put("tax_ide_num", code.getText().toString().trim());
        map.put("reg_addr", registAddress.getText().toString().trim());
        map.put("reg_tel", registphone.getText().toString().trim());
        map.put("bank", bank.getText().toString().trim());
        map.put("bank_account", bankAccount.getText().toString().trim());
        // Joins every photo URL with commas, the same format initData splits; for example, photos
        // x and y give "x,y". A comma is added only once the builder already holds text.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (TextUtils.isEmpty(builder.toString())) {
                builder.append(images_layout.photos.get(i).url);
            } else {
                builder.append("," + images_layout.photos.get(i).url);
            }
        }
        map.put("image", builder.toString());
        mPresenter.loadInfo(map);
    }


    /**
     * Appends the picked photos to the grid at once so they show immediately, then compresses and
     * uploads them. A cancelled pick or any other request code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> selectesPhotos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> infos = new ArrayList<>();
                    for (int i = 0; i < selectesPhotos.size(); i++) {
                        PhotoInfo item = new PhotoInfo();
                        item.url = selectesPhotos.get(i);
                        item.isVideo = false;
                        infos.add(item);
                    }
                    images_layout.photos.addAll(infos);
                    images_layout.refresh();
                    compressAndUpload(infos);
                }
                break;

        }
    }

    // Compresses the images one after another; once the queue is empty, all compressed files are uploaded.
    private void compressAndUpload(List<PhotoInfo> selects) {
        // Queue of pending compress jobs. The first job is posted at the end of this method, and
        // each job's success handler posts the next, so the chain runs one compression at a time.
        LinkedList<Runnable> linkedList = new LinkedList<>();
        // Collects output paths in completion order, which matches the input order because the
        // jobs run one after another.
        final List<String> selectesPicUrls = new ArrayList<>();
        // Bound to the Looper of the calling thread, which is the main thread when called from
        // onActivityResult, so every queued job runs there.
        final Handler handler = new Handler();
        for (PhotoInfo item : selects) {
            // A local class, so each job keeps its own source path in curUrl, which the onError
            // fallback also reads.
            class luban implements Runnable {
                String curUrl;

                luban(String url) {
                    curUrl = url;
                }

                @Override
                public void run() {
                    Luban.get(context)
                            .load(new File(curUrl))                     //传人要压缩的图片
                            .putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    String path = file.getPath();
                                    selectesPicUrls.add(path);
                                    // Example with three photos a, b and c: the queue starts as
                                    // [a, b, c] and popping a leaves [b, c]. a's success posts b,
                                    // b's posts c, and c's success finds the queue empty and
                                    // uploads all three paths in one call.
                                    if (!linkedList.isEmpty()) {
                                        Runnable runnable = linkedList.pop();
                                        handler.post(runnable);
                                    } else {
                                        // The loading shown by each job's onStart is hidden only
                                        // after the last compression. uploadImages receives the
                                        // compressed paths, and its result arrives in updateItem
                                        // with state 999.
                                        hideLoading();
                                        Map<String, String> map = new HashMap<>();
                                        map.put("uid", UserSession.getCurrentEmployee().getUid());
                                        map.put("cid", UserSession.getCurrentEmployee().getCid());
                                        map.put("operate", "upload_img_legwork");
                                        mPresenter.uploadImages(map, selectesPicUrls, context);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Falls back to the original file so the chain and upload go on.
                                    onSuccess(new File(curUrl));
                                }
                            }).launch();//启动压缩
                }
            }
            linkedList.add(new luban(item.url));
        }
        // Starts the chain. selects must not be empty, because LinkedList.pop throws
        // NoSuchElementException on an empty list.
        handler.post(linkedList.pop());
    }

    /**
     * Shows a three-level picker preset to a default province, city and district. On confirm, the
     * three names are joined without separators into address, which the save sends as
     * reciever_region.
     */
    private void showCityPicker(){
        CityPicker cityPicker = new CityPicker.Builder(context)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(-1610612736)
                .titleBackgroundColor("#C7C7C7")
                .titleTextColor("#000000")
                .backgroundPop(-1610612736)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("贵州省")
                .city("贵阳市")
                .district("南明区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... strings) {
                // Relies on the picker returning three strings, which holds while
                // onlyShowProvinceAndCity is false.
                address.setText(strings[0] + strings[1] + strings[2]);
            }

            @Override
            public void onCancel() {
                // Cancelling leaves address as it was and only shows a toast.
                Toast.makeText(context, "已取消", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Receives presenter results keyed by a status code; codes other than 200 and 999 are ignored.
     */
    @Override
    public void updateItem(Object object, int state) {
        switch (state) {
            case 200:
                // subscribeOn the main thread makes the just-emission, and so this callback, run
                // on the main thread, where the toast and finish are made.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(context, "发票添加成功！", Toast.LENGTH_SHORT).show();
                        // Notifies subscribers registered for the "RefereshVat" tag, then closes
                        // this screen.
                        EventBus.getDefault().post("", "RefereshVat");
                        killMyself();
                    }
                });
                break;
            case 999:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Photos flagged isLocal are removed first, then every returned URL is
                        // appended as a remote entry. If the response or its image list is null,
                        // the removal still happens, but nothing is added and the grid is not
                        // refreshed.
                        ResponVideoImage response = (ResponVideoImage) UserSession.parseResponse(o);
                        for (Iterator<PhotoInfo> photoItemIterator = images_layout.photos.iterator(); photoItemIterator.hasNext(); ) {
                            PhotoInfo item = photoItemIterator.next();
                            if (item.isLocal) {
                                photoItemIterator.remove();
                            }
                        }
                        if (response != null && response.getImages() != null) {
                            for (int i = 0; i < response.getImages().size(); i++) {
                                PhotoInfo item = new PhotoInfo();
                                item.url = response.getImages().get(i);
                                item.isVideo = false;
                                item.isLocal = false;
                                images_layout.photos.add(item);
                            }
                            images_layout.refresh();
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
    public void showLoading() {
        // observeOn the main thread lets this be called from the compression callbacks. Save stays
        // disabled while the inherited loading dialog is shown.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // Dismisses the dialog and re-enables Save, undoing showLoading.
                loading.dismiss();
                top_title.mTvRight.setEnabled(true);
            }
        });
    }

    @Override
    public void endLoadMore() {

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
        // Injects this activity's dependencies through a component built from the app component
        // and a PageModule that holds this view.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

}
