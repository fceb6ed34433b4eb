/*
 * Lets the user compose and publish a colleague-circle post from three inputs: a location chosen
 * in GetLocationInfoActivity, photos from the BGA photo picker, and typed text. The top bar's
 * right button checks the inputs and calls presenter.compressWithRx1 with the photo list. The
 * presenter answers through updateUploadFile, which calls commitData, and then through
 * updatePubishDynamic, which shows a toast, returns RESULT_OK and finishes. The publishing flag is
 * set when commitData starts and cleared in hideLoading, and the button starts a new compression
 * only while it is false.
 */
package com.dallevo.wiiwork.activity.circlefriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.GetLocationInfoActivity;
import com.dallevo.wiiwork.activity.mvp.contract.CircleContract;
import com.dallevo.wiiwork.activity.mvp.presenter.CirclePresenter;
import com.dallevo.wiiwork.bean.CircleItem;
import com.dallevo.wiiwork.bean.CommentConfig;
import com.dallevo.wiiwork.bean.CommentItem;
import com.dallevo.wiiwork.bean.FavortItem;
import com.dallevo.wiiwork.bean.PhotoInfo;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MultiImageView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CreatGroupActivity extends BaseActivity implements View.OnClickListener ,CircleContract.View
{
    private static final String Tag = "同事圈";//Log使用的TAG标签
    /**
     * Request code for the photo picker; onActivityResult uses it to pick the branch that appends
     * the chosen paths.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int GALLERY = 3;// 选择照片
    private TopBarView top_title;
    private TextView customerAddress_coin;
    private EditText customerAddress;
    private LinearLayout takePhpto;
    private EditText edit;
    private Context context;
    public MultiImageView multiImageView;
    /**
     * Filled from the location activity's result extras on request code 101.
     */
    private String address;
    private String coordinate;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CirclePresenter presenter;
    /**
     * Volatile, so a value written on another thread is seen by the button's click handler.
     */
    private volatile boolean publishing;
    /**
     * Every photo picked so far, in picker order; each accepted picker result appends to it and
     * nothing here removes entries.
     */
    List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_creatgroup);
        initview();
    }

    private void initview()
    {
        // The presenter reports back through the CircleContract.View callbacks this class
        // implements.
        presenter = new CirclePresenter(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("同事圈");
        top_title.mTvRight.setText("创建");
        top_title.setActivity(this);
        customerAddress_coin = (TextView) findViewById(R.id.customerAddress_coin);
        customerAddress_coin.setTypeface(iconfont);
        customerAddress_coin.setTextSize(20);
        customerAddress_coin.setText(R.string.grid1);
        customerAddress_coin.setOnClickListener(this);
        customerAddress = (EditText) findViewById(R.id.customerAddress);
        edit = (EditText) findViewById(R.id.edit);
        takePhpto = (LinearLayout)findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Checks run in order, address first and then text, and each failure shows its own
                // toast; an empty photo list passes.
                if (customerAddress.getText().toString().length() == 0)
                {
                    Toast.makeText(context, "请先插入您的位置！", Toast.LENGTH_SHORT).show();
                }
                else if (edit.getText().toString().length() == 0)
                {
                    Toast.makeText(context, "请输入您的动态内容！", Toast.LENGTH_SHORT).show();
                }
                else if (!publishing)
                {
                    // Only starts the compression step; the upload goes on in updateUploadFile
                    // once the presenter calls back.
                    presenter.compressWithRx1(photos);
                }
            }
        });
        multiImageView = (MultiImageView)findViewById(R.id.multiImagView);
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The viewer gets the measured size of the tapped tile.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                        view.getMeasuredHeight());
                List<String> photoUrls = new ArrayList<String>();
                // URLs keep the order of photos, so the tapped position points to the same image
                // in the pager.
                for (PhotoInfo photoInfo : photos)
                {
                    photoUrls.add(photoInfo.url);
                }
                ImagePagerActivity.startImagePagerActivity(context, photoUrls, position, imageSize);
            }
        });
    }
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.customerAddress_coin:
                Intent intent = new Intent(context, GetLocationInfoActivity.class);
                intent.setAction(GetLocationInfoActivity.class.getSimpleName());
                // Request code 101 must match the case in onActivityResult that fills address,
                // coordinate and the address field.
                startActivityForResult(intent,101);
                break;
            case R.id.takePhpto:
                choicePhotoWrapper();
                break;
            default:
                break;
        }
    }

    private void choicePhotoWrapper()
    {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        // The 9 limits a single pick only; photos picked earlier stay in photos, so the total can
        // grow past 9 over several picks.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false),
                REQUEST_CODE_CHOOSE_PHOTO);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case REQUEST_CODE_CHOOSE_PHOTO:
                // 选择照片
                if (resultCode == RESULT_OK)
                {
                    // Selected paths are appended to photos rather than replacing it, and then the
                    // whole list is shown again.
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i=0;i<imgs.size();i++){
                        PhotoInfo photo = new PhotoInfo();
                        photo.url = imgs.get(i);
                        photos.add(photo);
                    }
                    multiImageView.setList(photos);
                }
                break;
            case GALLERY:
                if(resultCode == RESULT_OK)
                {
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");
                    if (selectimages != null && selectimages.size() < 9){
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK)
                {
                    // 选择位置后回填地址
                    address = data.getStringExtra("address");
                    coordinate = data.getStringExtra("coordinate");
                    // coordinate is stored even when address is null; the address field changes
                    // only for a non-null address.
                    if (address != null)
                    {
                        customerAddress.setText(address);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void update2DeleteCircle(int postion) {

    }

    @Override
    public void update2AddFavorite(int circlePosition, FavortItem addItem) {

    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {

    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem addItem) {

    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {

    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {

    }

    @Override
    public void update2loadData(int loadType, List<CircleItem> datas, int state, int total)
    {

    }

    @Override
    public void updatePubishDynamic()
    {
        // Uses the xUtils application context, so the toast is not bound to this activity, which
        // finishes right after.
        Toast.makeText(x.app(), "发布成功!", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void updateUploadFile(List<PhotoInfo> photos)
    {
        // Set before commitData, so repeated taps on the create button start no new compression
        // until hideLoading clears the flag.
        publishing = true;
        // Sends the fields' current text with the photo list the presenter passed back; that
        // parameter hides the photos field.
        presenter.commitData(customerAddress.getText().toString(),edit.getText().toString(),photos);
    }

    @Override
    public void showLoading(String msg)
    {
        // Hands setRefreshing to the main thread through a one-item Observable, so the presenter
        // can call this from any thread; msg is not used.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>()
        {
            @Override
            public void call(Integer integer)
            {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading()
    {
        // Resets the flag as well as the spinner, so a failed or finished publish lets the button
        // work again.
        mSwipeRefreshLayout.setRefreshing(false);
        publishing = false;
    }

    @Override
    public void showError(String errorMsg) {

    }
}
