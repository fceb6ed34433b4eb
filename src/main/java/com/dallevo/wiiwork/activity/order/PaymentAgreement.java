/*
 * Collects a contract's payment terms: the amount or percentage received at signing, further
 * payment stages, a remark and photos, checked against the contract total before being sent back
 * to the caller. onCreate reads the contract price, any earlier stage list and images from the
 * launching intent, then initview wires every view and moves the first list entry into the signing
 * fields. The stage list, the percentage flag and the handler are shared with PayMentAdapter, and
 * the handler redraws on message 2 and reruns showOrHidden on messages 2 and 3. Pressing "完成" puts
 * the signing entry back at index 0, turns percentages into amounts when needed, and returns the
 * list and images through setResult.
 */
package com.dallevo.wiiwork.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.order.adapter.PayMentAdapter;
import com.dallevo.wiiwork.bean.Payment;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Implements OnClickListener only for the photo entry; other views get their own listeners in
 * initview.
 */
public class PaymentAgreement extends BaseActivity implements View.OnClickListener{
    /**
     * Holds a currency amount or a whole-number percentage, depending on Percentage_check; the
     * text watcher and "完成" parse it differently per mode.
     */
    public EditText shiji_money;
    /**
     * Contract total parsed from the "price_Transaction" extra; set only when that extra is
     * present, and unboxed in every comparison below.
     */
    private Double hetong_price;
    private Context context;
    private TextView sign,shownumber,total_contract_price;
    private CheckBox Percentage_check; //百分比
    /**
     * Same object as this, handed to PayMentAdapter when it is created.
     */
    private PaymentAgreement mActivity;
    public EditText remarks;//备注
    private MyListview sortListView;//已添加的付款阶段
    private PayMentAdapter myadapter;//已添加的付款阶段的适配器
    /**
     * Stage list shared with the adapter by reference; replaced by the "Payments" extra when
     * given, in which case index 0 is the signing entry until initview removes it.
     */
    private List<Payment> lists=new ArrayList<>();
    private RelativeLayout shiji_money_layout;
    /**
     * Intent action, compared in onCreate with "OrderDetailActivity" and "PlaceOrderNextActivity"
     * and also passed to the adapter.
     */
    private String action;//判断从哪个页面跳转过来的
    public Button button;//添加

    /**
     * Uri of the most recent compressed file, written in the compression callback and read right
     * after.
     */
    private Uri mUri;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Attached photos; each ImageItem carries a path and a compressed flag, and the list may be
     * replaced by the "images" extra.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();//图片路径list
    private static final int GALLERY = 3;

    private RecyclerView recyclerView;
    private LinearLayout takePhpto;
    private ImageShowAdapter madapter;

    private TopBarView top_title;
    /**
     * Runs on the main thread; 2 refreshes the stage list and the add-button state, 3 only
     * recomputes the add-button state.
     */
    private Handler handler =new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what)
            {
                case 2:
                    setAdapter();
                    showOrHidden();
                    break;
                case 3:
                    showOrHidden();
                    break;
            }
        }
    };

    /**
     * 判断当合同添加到总额时  再添加付款阶段是不显示 并隐藏
     */
    private void showOrHidden()
    {
        // An empty signing field counts as zero so the parse below cannot fail on "".
        String number;
        if(shiji_money.getText().toString().equals("")){ number = "0"; }
        else{number = shiji_money.getText().toString();}
        // Percentage mode: the signing percentage plus every filled stage percentage is compared
        // with 100, e.g. 30 + 50 + 20 = 100 hides the add button.
        if(myadapter.checked){
            double total = Double.parseDouble(number);
            for (int i = 0; i < lists.size(); i++) {
                // Blank stage prices are skipped, so a freshly added stage does not change the
                // sum.
                if (lists.get(i).getPrice()!=null && !lists.get(i).getPrice().equals("")){
                    total = total + Double.parseDouble(lists.get(i).getPrice()) ;
                }
            }
            if(total >= 100){
                button.setVisibility(View.GONE);
            }else{
                button.setVisibility(View.VISIBLE);
            }
        }else{
            // Amount mode compares against the contract total instead, e.g. total 10000 with 4000
            // + 6000 hides the add button.
            double total = Double.parseDouble(number);
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getPrice()!=null && !lists.get(i).getPrice().equals("")){
                    total = total + Double.parseDouble(lists.get(i).getPrice()) ;
                }
            }
            if(total >= hetong_price){
                button.setVisibility(View.GONE);
            }else{
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentagreement);
        // The caller must set an action, since it is compared with equals below.
        action=getIntent().getAction();
        // Every extra is optional; without one, the field keeps its initial value.
        if(getIntent().getStringExtra("price_Transaction")!=null)
            hetong_price= Double.parseDouble(getIntent().getStringExtra("price_Transaction"));//合同总价格
        if(getIntent().getSerializableExtra("Payments")!=null)
            lists= (List<Payment>) getIntent().getSerializableExtra("Payments");//付款信息
        if(getIntent().getSerializableExtra("images")!=null)
            images= (ArrayList<ImageItem>)getIntent().getSerializableExtra("images");//瞬时图片存储类
        // initview must run first, because it creates myadapter, which the branches below write
        // to.
        initview();

        if(action.equals("OrderDetailActivity"))//从合同详情跳转过来的
        {
            // The "state" extra decides editing: "true" enables the inputs and the finish text,
            // any other value locks them.
            myadapter.state=getIntent().getStringExtra("state");
            if(myadapter.state.equals("true"))
            {
                setEditState(true);
                top_title.mTvRight.setVisibility(View.VISIBLE);
            }
            else
            {
                setEditState(false);
                top_title.mTvRight.setVisibility(View.GONE);
            }
        }
        else if(action.equals("PlaceOrderNextActivity"))//从发起合同跳转过来的
        {
            // A contract being created is always editable.
            myadapter.state="true";
            top_title.mTvRight.setVisibility(View.VISIBLE);
        }
    }



    private void initview() {
        context=this;
        mActivity=this;
        top_title= (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("付款约定");
        top_title.mTvRight.setText("完成");
        shiji_money_layout= (RelativeLayout) findViewById(R.id.shiji_money_layout);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty signing field stops the submission with a prompt.
                if(shiji_money.getText().toString().equals(""))
                {
                    Toast.makeText(x.app(), "请填写付款金额", Toast.LENGTH_LONG).show();
                    return;
                }
                // The signing amount and every stage price are summed as decimal numbers.
                double total=Double.parseDouble(shiji_money.getText().toString());//当前输入的金额

                for(int i=0;i<lists.size();i++)
                {
                    // Any stage still blank also stops the submission.
                    if(lists.get(i).getPrice().equals(""))
                    {
                        Toast.makeText(x.app(), "请填写付款金额", Toast.LENGTH_LONG).show();
                        return;
                    }
                    total=total+Double.parseDouble(lists.get(i).getPrice());
                }
                total=Math.round(total*100)/100.0;//rounded to cents, so decimal sums compare exactly

                // A zero sum is rejected before the mode checks.
                if(total==0)
                {
                    Toast.makeText(x.app(), "请填写付款金额", Toast.LENGTH_LONG).show();
                }
                else if(myadapter.checked)
                {
                    if(total<100)
                    {
                        Toast.makeText(x.app(), "你输入的付款金额不能小于合同总价", Toast.LENGTH_LONG).show();
                    }
                    else if(total>100)
                    {
                        Toast.makeText(x.app(), "你输入的付款金额不能大于合同总价", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Intent intent = new Intent();
                        Payment pay = new Payment();
                        pay.setPrice(shiji_money.getText().toString());
                        pay.setRemarks(remarks.getText().toString());
                        pay.setTime(String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000));
                        // The signing entry goes back to index 0, the position initview reads and
                        // removes when the screen is reopened with this list.
                        lists.add(0, pay);
                        //如果选择了百分比
                        if(myadapter.checked)
                        {
                            for(int i=0;i<lists.size();i++)
                            {
                                // Each price is read as a whole-number percentage and replaced by
                                // its amount as a string, e.g. 25 of a 8000 total becomes
                                // "2000.0".
                                lists.get(i).setPrice(Integer.parseInt(lists.get(i).getPrice()) * hetong_price / 100 + "");
                            }
                        }
                        intent.putExtra("images",images);
                        intent.putExtra("Payments", (Serializable) lists);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                else if(total<hetong_price)
                {
                    Toast.makeText(x.app(), "你输入的付款金额小于合同总价", Toast.LENGTH_LONG).show();
                }
                else if(total>hetong_price)
                {
                    Toast.makeText(x.app(), "你输入的付款金额不能大于合同总价", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Same result building as the percentage path, reached only in amount mode, so
                    // prices are returned as typed.
                    Intent intent = new Intent();
                    Payment pay = new Payment();
                    pay.setPrice(shiji_money.getText().toString());
                    pay.setRemarks(remarks.getText().toString());
                    pay.setTime(String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000));
                    lists.add(0, pay);
                    //如果选择了百分比
                    if(myadapter.checked)
                    {
                        for(int i=0;i<lists.size();i++)
                        {
                            lists.get(i).setPrice(Integer.parseInt(lists.get(i).getPrice()) * hetong_price / 100 + "");
                        }
                    }
                    intent.putExtra("images",images);
                    intent.putExtra("Payments", (Serializable) lists);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        top_title.setActivity(this);

        total_contract_price= (TextView) findViewById(R.id.total_contract_price);//合同总额
        // Shows the Double's own text, e.g. 12000 appears as "￥12000.0".
        total_contract_price.setText("￥"+hetong_price);

        sign= (TextView) findViewById(R.id.sign);//添加货币符号或百分比符号
        shownumber= (TextView) findViewById(R.id.shownumber);//切换后显示百分比或合同总额
        Percentage_check= (CheckBox) findViewById(R.id.Percentage_check);
        // Switching mode clears the signing field, the preview and all stages, since values
        // entered in one unit mean nothing in the other.
        Percentage_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox is the input; the adapter's checked flag mirrors it so showOrHidden
                // and the finish check read the same mode.
                if(isChecked)
                {
                    shiji_money.setHint("请输入付款百分比");
                    sign.setText("%");
                    myadapter.checked=true;
                }
                else
                {
                    shiji_money.setHint("签单时实际收到金额");
                    sign.setText("￥");
                    myadapter.checked=false;
                }
                shownumber.setText("");
                shiji_money.setText("");
                lists.clear();
                myadapter.notifyDataSetChanged();
            }
        });

        shiji_money= (EditText) findViewById(R.id.shiji_money);//签单时实际收到金额
        remarks= (EditText) findViewById(R.id.remarks);//备注

        // The first entry is shown in the signing and remark fields and removed, so the adapter
        // lists only the later stages.
        if(lists.size()>0)
        {
            shiji_money.setText(lists.get(0).getPrice());//金额
            remarks.setText(lists.get(0).getRemarks());//备注
            lists.remove(0);
        }
        //用来监听签单时实际收到金额输入框  在该监听里控制切换显示百分比或合同总额
        shiji_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String number;
                if(s.toString().equals("")){ number = "0"; }
                else{number = s.toString();}
                if(Percentage_check.isChecked())
                {
                    // In percentage mode the text is parsed as a long, so only whole percentages
                    // are accepted here.
                    if(Long.parseLong(number)>100)//百分比不能大于100
                    {
                        Toast.makeText(context, "当前支付金额不能大于合同总额", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        long num= Long.parseLong(number);
                        // The preview amount is cut to an int, e.g. 25% of 9999 gives 2499.75 and
                        // shows "￥2499".
                        shownumber.setText("￥" + ((int) (num * hetong_price / 100)));
                        //如果添加到合同总额  则隐藏添加付款阶段
                        if(num==100)
                            button.setVisibility(View.GONE);
                        else
                            button.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // Above the total, the field is cleared; that setText re-enters this watcher
                    // with "" and so previews zero.
                    if(Long.parseLong(number)>hetong_price)//数字不能大于合同总额
                    {
                        Toast.makeText(context, "当前支付金额不能大于合同总额", Toast.LENGTH_SHORT).show();
                        shiji_money.setText("");
                    }
                    else
                    {
                        double num=Double.parseDouble(number);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        // The ratio is rounded to two decimals before scaling, e.g. 2500 of 10000
                        // gives "0.25" and shows "25.0%".
                        shownumber.setText(Double.parseDouble(df.format(num/hetong_price))*100 + "%");
                        //如果添加到合同总额  则隐藏添加付款阶段
                        if(num==hetong_price)
                            button.setVisibility(View.GONE);
                        else
                            button.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Taps on the photo entry go to this activity's onClick, which opens the picker.
        takePhpto= (LinearLayout) findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);

        // Thumbnails scroll horizontally, spaced by SpaceItemDecoration.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);//图片展示列表
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        int spacingInPixels =  getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        sortListView= (MyListview) findViewById(R.id.sortListView);//已添加的付款阶段
        // Touching the stage list hides the soft keyboard unless the window is set to keep it
        // hidden; returning false lets the list still handle the touch.
        sortListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        // The photo adapter is built before the stage adapter, since it only needs the images list
        // and context.
        setImagesAdapter();

        button= (Button) findViewById(R.id.button);//添加付款阶段
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time in whole seconds, the same unit used for the signing entry on finish.
                String time = String.valueOf(Calendar.getInstance().getTime().getTime() / 1000);
                // Built from the current list size, an empty string and the time; the blank price
                // is what showOrHidden skips and what blocks "完成" until it is filled.
                Payment payment = new Payment(lists.size(), "", time);
                payment.setState(1);
                lists.add(payment);
                setAdapter();
            }
        });
        // Creates the stage adapter last, after button and the input fields exist, so its later
        // handler messages find every view set.
        setAdapter();
    }

    /**
     * 根据操作状态不同布局显示不同
     * @param b
     */
    private void setEditState(boolean b) {
        // Locks or unlocks every input; the add button and photo entry are hidden outright when
        // locked.
        Percentage_check.setEnabled(b);
        shiji_money.setEnabled(b);
        remarks.setEnabled(b);
        if(b)
        {
            takePhpto.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
        }
        else
        {
            takePhpto.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
    }

    public void setImagesAdapter() {
        // Created once; later calls only refresh, since the adapter holds the same images list
        // that is edited in place.
        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {

                @Override
                public void onItemClick(View view, int position) {

                    // A thumbnail tap opens GalleryActivity with the whole list and the tapped
                    // index; its result comes back under GALLERY.
                    Intent intent = new Intent(context, GalleryActivity.class);
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, GALLERY);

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
     * Pads each thumbnail on the left, top and bottom but not the right, so neighbours are
     * separated by a single space.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    /**
     *设置已添加的付款阶段的适配器
     */
    private void setAdapter() {
        // Built lazily; the contract total is given to the adapter only at creation, later calls
        // just refresh the shared list.
        if(myadapter == null)
        {
            myadapter = new PayMentAdapter(context, 1, lists,handler,action,mActivity);
            myadapter.Total_contract_price=hetong_price;
            sortListView.setAdapter(myadapter);
        }
        else
        {
            myadapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.takePhpto:
                choicePhotoWrapper();
                break;

            default:
                break;
        }
    }

    /**
     * Photos taken with the camera are stored under a "WiiWork" folder in external storage.
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);

    }


    /**
     * Compresses each uncompressed image above 100 KB on an I/O thread and, on the main thread,
     * replaces the item at the same index with a compressed one.
     */
    private void compressWithRx1() {

        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).getImagePath());
            // Sizes are logged in KB by integer division, e.g. 150000 bytes shows as "146k".
            Log.e(TAG, "原文件大小：" + (file.length() / 1024) + "k");

            if (!images.get(i).isCompressed() && (file.length() / 1024) > 100) {
                // The index is copied into a final local because the callback runs later, after
                // the loop has moved on.
                final int finalI = i;
                Luban.get(this)
                        .load(file)
                        .putGear(Luban.THIRD_GEAR)
                        .asObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                            @Override
                            public Observable<? extends File> call(Throwable throwable) {
                                return Observable.empty();
                            }
                        })
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {

                                Log.i("path", file.getAbsolutePath());
                                Log.e(TAG, "大小：" + (file.length() / 1024) + "k");
                                Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext()).getImageSize(file.getPath())[0] + " * "
                                        + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);
                                // mUri is updated only when the output is a regular file; the new
                                // item then takes its path from mUri.
                                if (file.isFile()) {
                                    mUri = Uri.fromFile(file);

                                }
                                ImageItem takePhoto = new ImageItem();
                                takePhoto.setCompressed(true);
                                takePhoto.setImagePath(mUri.getPath());
                                // Replacing rather than appending keeps positions aligned with the
                                // thumbnails shown.
                                images.set(finalI,takePhoto);
                                setAdapter();


                            }
                        });

            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are appended as uncompressed items, shown, then passed to compression.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i = 0; i < imgs.size(); i++) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }
                    setImagesAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                    compressWithRx1();
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");
                    // Gallery results replace the whole list only when present and holding fewer
                    // than 9 items; otherwise the current list is kept.
                    if (selectimages != null && selectimages.size() < 9) {

                        images.clear();
                        images.addAll(selectimages);
                        setImagesAdapter();
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }
    }
}
