/*
 * Edits a PK rule: it loads the current rule's type name and images, lets the user pick another
 * type in PkTypeActivity, add photos from the picker, delete images or choose a default, and
 * submits the result when "完成" is tapped. Server images and picked local files share one list,
 * imgItems, told apart by isLocal(). Loading runs initViews → loadData → presenter.loadRule →
 * renderData(258). Saving runs saveRules → presenter.upload when local files exist →
 * renderData(999) → sendRules → presenter.submit → renderData with any other tag, which closes the
 * screen.
 */
package com.dallevo.wiiwork.ui.activity.pk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.contract.PkContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PkRuleImgItem;
import com.dallevo.wiiwork.mvp.modle.entity.PkType;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.PkPresenter;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.ui.activity.pk.adapter.ImgListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PkManageActivity extends BaseActivity implements View.OnClickListener, BGAOnItemChildClickListener, PkContract.View {
    private  Context context;
    private Employee employee;
    private PopupWindow popupWindow = null;
    @BindView(R.id.pk_type_select)
    RelativeLayout pk_type_select;
    private LinearLayout imageContainer;
    @BindView(R.id.parentView)
    View parentView;
    private TopBarView titleBar;
    private ImgListAdapter imgAdapter;
    /**
     * Holds loaded server images (not local) and picked files (local) in display order; sendRules
     * relies on this order to match uploaded paths back to local items, and the adapter holds this
     * same list, so it is changed in place, never replaced.
     */
    ArrayList<PkRuleImgItem> imgItems=new ArrayList<>();
    private PkType pkType;
    /**
     * The presenter answers through renderData, with a tag telling which request the data belongs
     * to.
     */
    private PkPresenter presenter = new PkPresenter(this);
    @BindView(R.id.pk_type)
    TextView pk_type;
    private ListView ruleListView;
    @BindView(R.id.takePhpto)
    LinearLayout takePhpto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_manage);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // employee must be set before params() runs, which is why loadData is the last step here.
        employee=application.getAccount();
        context=this;
        titleBar=findViewById(R.id.title);
        titleBar.mTvTitle.setText("管理");
        titleBar.mTvRight.setVisibility(View.VISIBLE);
        titleBar.mTvRight.setText("完成");
        titleBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRules();
            }
        });
        titleBar.setActivity(this);
        pk_type_select.setOnClickListener(this);
        ruleListView=findViewById(R.id.pk_rule_listview);
        takePhpto.setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        presenter.loadRule(params("getPkRule"));
    }

    /**
     * Every request carries these three keys; callers add operation-specific keys to the returned
     * map.
     */
    private Map<String, String> params(String operate) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", operate);
        params.put("cid", employee.getCid());
        params.put("uid", employee.getUid());
        return params;
    }

    /**
     * 258 brings the rule: its type and its images ("a,b"), one of them the default; 999 the paths
     * of the images just uploaded, and the rule is sent; 654 the rule saved.
     */
    @Override
    public void renderData(Object data, int tag) {
        // Splitting "a,,b" yields "a", "" and "b"; the empty piece is skipped, so two items are
        // added, and an empty images value adds none.
        if (tag == 258) {
            Map<String, String> rule = UserSession.<Map<String, String>>parseResponse(data);
            pk_type.setText(rule.get("type_name"));
            for (String image : rule.get("images").split(",")) {
                if (!image.isEmpty()) {
                    // An image is flagged as default only when its path equals default_image
                    // exactly; loaded items are never local.
                    imgItems.add(new PkRuleImgItem(image, image.equals(rule.get("default_image")), false));
                }
            }
            refreshImageList();
        } else if (tag == 999) {
            sendRules(((ResponVideoImage) data).getImages());
        } else {
            Toast.makeText(context, "设置成功!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pk_type_select:
                Intent objIntent = new Intent(context, PkTypeActivity.class);
                startActivityForResult(objIntent, 100);
                break;
            case R.id.takePhpto:
                openPhotoPicker();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the type picker; a null PkType leaves the shown type name unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK)
        {
            pkType = (PkType) data.getSerializableExtra("PkType");
            if (pkType != null)
            {
                pk_type.setText(pkType.getType_name());
            }
        }
        // Each picked path becomes a local, non-default item appended after the existing ones.
        if (resultCode == RESULT_OK && requestCode == photoRequestCode) {
            ArrayList<String> selectedImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            for(int i=0;i<selectedImages.size();i++){
                PkRuleImgItem imgItem=new PkRuleImgItem(selectedImages.get(i),false,true);
                imgItems.add(imgItem);
            }
            refreshImageList();
        }
    }
    // 拍照  相册  请求码
    private final static int photoRequestCode = 1;
    /**
     * Taken photos are kept in a "WiiWork" folder on external storage; the picker's result returns
     * to onActivityResult under photoRequestCode.
     */
    private void openPhotoPicker() {
        // 此处  自定义创建了   缓存 文件夹：WiiWork
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 15, null, false), photoRequestCode);
    }

    /**
     * Picked images are uploaded first; the rule is sent once their paths come back.
     */
    private void saveRules(){
        // Local paths are collected in imgItems order, the same order sendRules later consumes the
        // uploaded paths.
        List<String> picked = new ArrayList<>();
        for (PkRuleImgItem imgItem : imgItems) {
            if (imgItem.isLocal()) {
                picked.add(imgItem.getPath());
            }
        }
        // With no local files the upload is skipped and the rule is sent with an empty images
        // value.
        if (picked.isEmpty()) {
            sendRules(picked);
        } else {
            presenter.upload(picked);
        }
    }

    /**
     * The type, the images kept (old_images), those just uploaded (images) and the default one's path.
     */
    private void sendRules(List<String> uploaded) {
        // type_name is whatever the label shows: the loaded name, or the one picked in
        // PkTypeActivity.
        Map<String, String> params = params("pkManager");
        params.put("type_name", pk_type.getText().toString());
        params.put("images", TextUtils.join(",", uploaded));
        List<String> kept = new ArrayList<>();
        // next walks uploaded in step with the local items. Example: items [server A, local x,
        // local y (default)] with uploaded [U1, U2] give images "U1,U2", old_images "A" and
        // default_img "U2". uploaded must hold one path per local item.
        int next = 0;
        for (PkRuleImgItem imgItem : imgItems) {
            String path = imgItem.isLocal() ? uploaded.get(next++) : imgItem.getPath();
            if (!imgItem.isLocal()) {
                kept.add(path);
            }
            // When no item is flagged, default_img is left out of the request.
            if (imgItem.isDefaultImg()) {
                params.put("default_img", path);
            }
        }
        params.put("old_images", TextUtils.join(",", kept));
        presenter.submit(params);
    }
    private void refreshImageList() {
        // The first call builds the adapter on imgItems; later calls only notify it, since it
        // already sees the mutated list.
        if (imgAdapter == null) {
            imgAdapter = new com.dallevo.wiiwork.ui.activity.pk.adapter.ImgListAdapter(context);
            imgAdapter.setData(imgItems);
            imgAdapter.setOnItemChildClickListener(this);
            ruleListView.setAdapter(imgAdapter);
        } else {
            imgAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Position of the image last tapped as default; -1 until the user taps one, and reset to 0
     * after the default image is deleted.
     */
    private int defaultImgIndex=-1;
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.delete) {
            // Deleting the default promotes the first remaining image, so a non-empty list keeps a
            // default.
            if(imgItems.get(position).isDefaultImg()){
                imgItems.remove(position);
                if(imgItems.size()>0){
                    imgItems.get(0).setDefaultImg(true);
                }
                defaultImgIndex=0;
            }else{
                imgItems.remove(position);
            }
            refreshImageList();
        } else if (childView.getId() == R.id.image) {
            // The isDefaultImg check catches an index left stale by a removal before it; in that
            // case the first flagged item found by scanning is cleared instead.
            if(defaultImgIndex==-1||defaultImgIndex>=imgItems.size()||!imgItems.get(defaultImgIndex).isDefaultImg()){
                for(PkRuleImgItem imgItem:imgItems){
                    if(imgItem.isDefaultImg()){
                        imgItem.setDefaultImg(false);
                        break;
                    }
                }
            }else{
                if(imgItems.size()==defaultImgIndex){
                    imgItems.get(defaultImgIndex-1).setDefaultImg(false);
                }else{
                    imgItems.get(defaultImgIndex).setDefaultImg(false);
                }
            }
            // The tapped image becomes the single default, and its position is remembered for the
            // next tap.
            imgItems.get(position).setDefaultImg(true);
            defaultImgIndex = position;
            refreshImageList();
        }
    }
}
