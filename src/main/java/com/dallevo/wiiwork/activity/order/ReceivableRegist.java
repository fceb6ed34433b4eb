/*
 * Registers a payment received against an order: it loads the order's payment records from the
 * server, lists them, and lets the user enter an amount and attach proof images before posting
 * them back. onCreate reads the order passed in the intent, and initview wires the views and calls
 * GetData, whose response replaces that order and feeds setAdapter. Picked images collect in the
 * images list, which ImageShowAdapter shows and compressWithRx1 shrinks in place. CheckIn uploads
 * whatever paths that list holds at the moment submit is pressed. setAdapter hides the
 * registration and approval areas once the recorded payments reach the order price.
 */
package com.dallevo.wiiwork.activity.order;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.financial.ProofPaymentActivity;
import com.dallevo.wiiwork.activity.order.adapter.ReceivableAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class ReceivableRegist extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes told apart in onActivityResult: the photo picker returns under 1 and the
     * gallery preview under 3.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int GALLERY =3;
    private Context context;
    /**
     * 接收对象
     */
    private Order order;
    private Employee employee;
    private TopBarView top_title;
    private TextView name;
    private TextView submit;
    private TextView business;
    private TextView price;
    private TextView textView4;
    private TextView qiandan_ren;
    private TextView takephone_icon;
    private MyListview recordlist;
    private RecyclerView recyclerView;
    /**收款记录适配*/
    private ReceivableAdapter adapter;
    private EditText money;
    private ImageShowAdapter madapter;
    private Uri mUri;
    /**登记收款*/
    private LinearLayout dengji_layout;
    /**查看审批*/
    private LinearLayout send_layout;
    /**选择图片*/
    private LinearLayout picture_layout;
    /**
     * Selected proof images, shared by three parts of the code: the image adapter shows them, the
     * compressor swaps entries by index, and CheckIn uploads each path; a gallery result may
     * replace the whole content.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivableregist);
        // The order must arrive as the "Order" extra, since initview reads its company and
        // business names straight away; GetData later swaps it for the server's copy.
        order=(Order)getIntent().getSerializableExtra("Order");

        initview();
    }

    private void initview() {

        context = this;
        employee=myApp.getAccount();
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("收款登记");
        submit=(TextView) findViewById(R.id.submit);
        dengji_layout=(LinearLayout) findViewById(R.id.dengji_layout);
        send_layout=(LinearLayout) findViewById(R.id.send_layout);
        picture_layout=(LinearLayout) findViewById(R.id.picture_layout);

        picture_layout.setOnClickListener(this);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; any other text in the amount field goes to the
                // server as it stands.
                if (money.getText().toString().length()==0){
                    Toast.makeText(x.app(),"请填写本次收款金额",Toast.LENGTH_LONG).show();
                }else{
                    CheckIn();
                }
            }
        });
        top_title.setActivity(this);
        name=(TextView)findViewById(R.id.name);
        name.setText(order.getCompanyName());
        business=(TextView)findViewById(R.id.business);
        business.setText(order.getCusbusname());
        price=(TextView)findViewById(R.id.price);
        textView4=(TextView)findViewById(R.id.textView4);
        qiandan_ren=(TextView)findViewById(R.id.qiandan_ren);
        recordlist=(MyListview)findViewById(R.id.recordlist);
        money=(EditText)findViewById(R.id.money);
        recordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(context, ProofPaymentActivity.class);
                // The clicked row's position indexes directly into the order's payment records, so
                // the rows must stay in the same order as getPayrecord().
                intent.putExtra("images",order.getPayrecord().get(position).getImages());
                startActivity(intent);
            }
        });
        takephone_icon=(TextView)findViewById(R.id.takephone_icon);
        takephone_icon.setTypeface(iconfont);
        takephone_icon.setTextSize(30);
        takephone_icon.setOnClickListener(this);
        /**
         * 选中图片RecyclerView
         * */
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        //水平滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        //设置图片的间隔（间距）
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        // The decoration is added once here and pads every thumbnail, including the first, by the
        // space dimension.
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Loading starts as soon as the views exist; setAdapter is first reached from this
        // request's response, so the records list stays empty until then.
        GetData();


    }

    /**
     * Posts the payment: the order id, its business id, the signed-in employee's company id, the
     * order's uid and the typed amount, plus every image in images as a multipart part named
     * images[] with type image/jpg.
     */
    private void CheckIn() {
        ShowProDialog(context,"正在登记收款..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Orders/Order_PayIncome");
        params.addBodyParameter("id",order.getId()+"");
        params.addBodyParameter("bid",order.getBusid());
        params.addBodyParameter("cid",employee.getCid()+"");
        params.addBodyParameter("uid",order.getUid()+"");
        params.addBodyParameter("money",money.getText().toString());
        // Paths are read at submit time, so an image whose compression has already finished is
        // sent in its smaller form, and one still compressing or skipped is sent as originally
        // picked.
        for (int i=0; i<images.size();i++){
            params.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg");
        }
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // State 101 means success and closes the screen; 104 shows a failure prompt;
                    // 102 and any other state change nothing but still run setAdapter below.
                    switch (state) {
                        case "101":{
                            mThis.showPrompt("登记收款信息成功");
                            finish();
                        }
                        break;
                        case "102":{
                        }
                        break;
                        case "104":{
                            mThis.showPrompt("获取客户信息失败!");
                        }
                        break;
                    }
                    setAdapter();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);

                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            // Runs after success, error or cancel alike, so the progress dialog opened at the
            // start of the request is closed in every case.
            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    /**
     * 数据加载
     */
    private void GetData() {
        ShowProDialog(context,"正在加载收款信息..");

        // Asks the server for the order's receipt data by order id alone.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Orders/Order_Receipt");
        params.addBodyParameter("id",order.getId()+"");
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":{
                            String data = obj.getString("data");
                            Gson gson = new Gson();
                            // The parsed order replaces the one from the intent, so the price,
                            // contract code, signer and payment records below all come from this
                            // response.
                            order = gson.fromJson(data, Order.class);
                            price.setText("￥"+order.getPrice());
                            textView4.setText(order.getContractcode());
                            qiandan_ren.setText(order.getUsername());

                        }
                        break;
                        case "102":{
                        }
                        break;
                        case "104":{
                            mThis.showPrompt("获取客户信息失败!");
                        }
                        break;
                    }
                    // Reached for every parsed state, not only 101; after a non-101 reply,
                    // setAdapter works on the order that came with the intent.
                    setAdapter();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);

                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });

    }
    /**
     * 数据适配
     */
    public void setAdapter() {
        // The adapter is created on the first call with the current order's record list; later
        // calls only call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ReceivableAdapter(context, R.layout.item_receivable, order.getPayrecord());
            recordlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        /**判断是否可跟进*/
        long id = 0;
        // Each record's price is a string parsed as a whole number and summed. For example,
        // records "2000" and "3000" give 5000, which against an order price of 5000 hides both
        // areas, while an order price of 6000 keeps them visible. A record price that is not an
        // integer string makes parseLong throw.
        for (int i=0; i<order.getPayrecord().size();i++){
            id += Long.parseLong(order.getPayrecord().get(i).getPrice());
        }
        if (id >= order.getPrice()){
            dengji_layout.setVisibility(View.GONE);
            send_layout.setVisibility(View.GONE);
        }else {
            dengji_layout.setVisibility(View.VISIBLE);
            send_layout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            // The icon and the picture row both open the same picker.
            case R.id.takephone_icon:
            case R.id.picture_layout:{   choicePhotoWrapper();         }break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // New picks are appended rather than substituted, so repeated picker visits
                    // add up; the list is then shown and compressWithRx1 runs over all of it.
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i = 0; i < imgs.size(); i++) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }
                    setImageAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                    compressWithRx1();
                }
                break;
            case GALLERY:{
                if (resultCode==RESULT_OK){
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>)data.getSerializableExtra("IMAGES");
                    // The gallery screen returns its edited list. It is taken over wholesale only
                    // when present and holding fewer than nine items; otherwise the current list
                    // is kept.
                    if (selectimages != null && selectimages.size() < 9) {
                        images.clear();
                        images.addAll(selectimages);
                        setImageAdapter();
                    }
                }

            }
        }
    }

    /**
     * 拍照和选择照片
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");

        // 9 is the most images the picker lets the user choose in one visit; photos taken with the
        // camera are saved under the WiiWork folder of external storage.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }
    //压缩图片
    private void compressWithRx1() {
        // Each pass checks every image, so items already marked compressed are skipped and only
        // the rest are sent to Luban.
        for(int i =0; i < images.size(); i++) {
            // The index is copied into a final variable because the subscriber below runs later
            // and must know which slot to overwrite.
            final int finalI = i;
            File file = new File(images.get(i).getImagePath());
            Log.e(TAG, "原文件大小：" + (file.length() / 1024) + "k");
            if (!images.get(i).isCompressed()) {
                // Size is in whole kilobytes by integer division, so only files of 101 KB and more
                // are compressed. For example, 150000 bytes gives 146 and is compressed, while
                // 103000 bytes gives 100 and is left alone.
                if ((file.length() / 1024) > 100) {
                    // Compression runs on an I/O thread and the result is delivered on the Android
                    // main thread, where the list and views are touched.
                    Luban.get(this)
                            .load(file)//传入要压缩的图片
                            .putGear(Luban.THIRD_GEAR)//设定压缩档次，默认三挡
                            .asObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // 压缩失败
                                    throwable.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    // A failure is logged by doOnError and then turned into an
                                    // empty stream, so the subscriber never runs and that image
                                    // stays uncompressed in the list.
                                    return Observable.empty();
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    Log.i("path", file.getAbsolutePath());
                                    Log.e(TAG, "大小：" + (file.length() / 1024) + "k");
                                    Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext()).getImageSize(file.getPath())[0] + " * " + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);

                                    if (file.isFile()){
                                        // mUri is reassigned only when the output is a regular
                                        // file.
                                        mUri = Uri.fromFile(file);
                                    }
                                    /**存储压缩的后图片*/
                                    ImageItem takePhoto = new ImageItem();
                                    takePhoto.setCompressed(true);
                                    takePhoto.setImagePath(mUri.getPath());
                                    // The compressed copy replaces the entry at its original index
                                    // with a fresh item flagged as compressed, so a later
                                    // compressWithRx1 pass skips it.
                                    images.set(finalI,takePhoto);
                                    setAdapter();

                                }
                            });
                }
            }
        }
    }
    /**
     * 数据适配
     */
    public void setImageAdapter() {
        // Created on the first call with images and a click listener; later calls only call
        // notifyDataSetChanged.
        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping a thumbnail opens the gallery with the whole list and the tapped
                    // position; the edited list comes back under GALLERY in onActivityResult.
                    Intent mIntent = new Intent(context, GalleryActivity.class);
                    mIntent.putExtra("IMAGES", images);
                    mIntent.putExtra("position",position);
                    startActivityForResult(mIntent,GALLERY);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });

            recyclerView.setAdapter(madapter);

        } else {
            madapter.notifyDataSetChanged();
        }



    }
    /**
     * Spacing for the horizontal thumbnail strip. With a space of 8 px, each thumbnail gets 8 px
     * on its left, top and bottom, so neighbours sit 8 px apart and nothing is added after the
     * last one.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpaceItemDecoration( int space){
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //只设置上、左、下，不设置右边的间距，为的就是更好的适应RecyclerView的宽度。。
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

}
