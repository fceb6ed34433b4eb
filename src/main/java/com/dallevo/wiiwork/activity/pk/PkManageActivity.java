/*
 * Lets the user edit the company's PK rule images, choose which one is the default, and pick a PK
 * type. On creation it fetches the saved rule: each entry of its comma-separated image list
 * becomes a remote PkRuleImgItem, and the entry equal to default_image is marked as the default.
 * Photos chosen in the picker are appended as local items. mRuleImages is the one list shared by
 * the adapter, the delete and default handler and the upload, so every change to it is followed by
 * setAdapter. Tapping "完成" posts remote paths as old_images, local files as images[] parts and the
 * default path, then closes the screen once a reply is parsed.
 */
package com.dallevo.wiiwork.activity.pk;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.pk.adapter.ImgListAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PkRuleImgItem;
import com.dallevo.wiiwork.bean.PkType;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类 名  PkManageActivity
 * 类描述  PK规则管理
 */
@ContentView(R.layout.activity_pk_manage)
public class PkManageActivity extends BaseActivity implements OnClickListener, BGAOnItemChildClickListener {

	private Context context;
	private Employee mEmployee;
	private TopBarView top_title;
	@ViewInject(R.id.parentView)
	View parentView;//主view
	@ViewInject(R.id.pk_type_select)
	RelativeLayout pk_type_select;//选择类型触发
	@ViewInject(R.id.pk_type)
	TextView pk_type;//显示类型描述
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	@ViewInject(R.id.takePhpto)
	LinearLayout takePhpto;//图片选择触发
	/**
	 * Matched in onActivityResult against the picker result; the type screen uses the literal 100,
	 * so the two codes must stay different.
	 */
	private static final int REQUEST_CODE_CHOOSE_PHOTO = 1; // 选择图片
	private ListView mListView;
	private ImgListAdapter mImgListAdapter;
	private PkType select;

	/**
	 * Ordered list backing the adapter, which receives this same instance through setData; items
	 * are remote (server path) or local (file path), and the handlers keep at most one flagged as
	 * default.
	 */
	ArrayList<PkRuleImgItem> mRuleImages = new ArrayList<PkRuleImgItem>();
	/**
	 * Index last made default by a tap, or 0 after the default is deleted; -1 means no tap yet, so
	 * the image-click branch falls back to scanning for the current default.
	 */
	private int mPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
	}

	private void initview() {
		// mEmployee supplies cid to both requests, so it must be set before GetRule runs at the
		// end of initview.
		mEmployee = myApp.getAccount();
		context = this;

		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("管理");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("完成");
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateRule();
			}
		});
		top_title.setActivity(this);
		pk_type_select.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.pk_rule_listview);
		takePhpto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				choicePhotoWrapper();
			}
		});

		// The fetch runs last because its success path fills mListView through setAdapter, which
		// needs the list view found above.
		GetRule();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.takePhpto:
				ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.pk_type_select:
				Intent intent = new Intent(context, PkTypeActivity.class);
				// Request code 100 pairs with the first check in onActivityResult; PkTypeActivity
				// returns its choice under the "PkType" extra.
				startActivityForResult(intent, 100);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK){
			// This is null when the type screen's "完成" is tapped with nothing checked; the label
			// then keeps its previous text.
			select = (PkType) data.getSerializableExtra("PkType");
			if(select != null){
				pk_type.setText(select.getType());
			}
		}

		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
			// Picked paths are appended as local, non-default items after the existing ones; for
			// example, two remote images plus three picks gives five rows, with indexes 2 to 4
			// local.
			ArrayList<String> images = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
			for (int i = 0; i < images.size(); i++) {
				PkRuleImgItem pkRuleImgItem = new PkRuleImgItem(images.get(i), false, true);
				mRuleImages.add(pkRuleImgItem);
			}
			setAdapter();
		}
	}

	private void choicePhotoWrapper() {
		// The picker gets this folder for camera shots, 15 as its maximum choice count and null as
		// the preselected list.
		File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
		startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 15, null, false), REQUEST_CODE_CHOOSE_PHOTO);
	}

	/**
	 * Builds the adapter on the first call and only notifies afterwards; this works because the
	 * adapter holds the mRuleImages instance, so assigning a new list to that field would stop
	 * updates.
	 */
	private void setAdapter() {
		if (mImgListAdapter == null) {
			mImgListAdapter = new ImgListAdapter(context);
			mImgListAdapter.setData(mRuleImages);
			mImgListAdapter.setOnItemChildClickListener(this);
			mListView.setAdapter(mImgListAdapter);
		} else {
			mImgListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemChildClick(ViewGroup parent, View childView, int position) {
		if (childView.getId() == R.id.delete) {
			// Deleting the default promotes the new first item so one default remains; for
			// example, deleting c from [a, b, c*] leaves [a*, b]. mPosition is reset to 0 to
			// match, even when the list becomes empty.
			if(mRuleImages.get(position).isDefaultImg()) {
				mRuleImages.remove(position);
				//删除默认的同时将第一张做为默认图片
				if(mRuleImages.size() > 0){
					mRuleImages.get(0).setDefaultImg(true);
				}
				mPosition = 0;
			}else{
				mRuleImages.remove(position);
			}
			setAdapter();
		}else if(childView.getId() == R.id.image){

			// Clears the old default before marking the tapped item: the remembered index is used
			// while it is in range and still default; otherwise the first default found by a scan
			// is cleared.
			if(mPosition != -1 && mPosition < mRuleImages.size() && mRuleImages.get(mPosition).isDefaultImg()){
				mRuleImages.get(mRuleImages.size()==mPosition ? mPosition -1:mPosition).setDefaultImg(false);
			}else {
				for (PkRuleImgItem ruleImage : mRuleImages) {
					if (ruleImage.isDefaultImg()) {
						ruleImage.setDefaultImg(false);
						break;
					}
				}
			}

			// Tapping the current default clears it and then sets it again, so it stays the
			// default.
			mRuleImages.get(position).setDefaultImg(true);
			mPosition = position;
			setAdapter();
		}
	}

	/*
	* 获取规则设置
	* */
	private void GetRule() {
		// onFinished dismisses this dialog; xUtils calls it after success, error or cancel alike.
		ShowProDialog(context, "请求中..");
		RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
		params.addBodyParameter("operate", "getPkRule");
		params.addBodyParameter("cid", mEmployee.getCid());

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					// Only state "101" fills the list; any other state leaves it empty and shows
					// no message.
					switch (state) {
						case "101":
							String data = obj.getString("data");
							JSONObject object = new JSONObject(data);
							// Empty pieces, such as those from an empty string or "a,,b", are
							// skipped below; "a,b" with default_image "b" yields [a, b*].
							String [] images = object.getString("images").split(",");
							String defaultImg = object.getString("default_image");
							for(int j = 0; j<images.length;j++){
								if(!images[j].equals("")){
									if(images[j].equals(defaultImg))
										mRuleImages.add(new PkRuleImgItem(images[j],true,false));//设置默认图片
									else
										mRuleImages.add(new PkRuleImgItem(images[j],false,false));
								}
							}
							// The adapter is only created when at least one image was parsed.
							if(mRuleImages.size()>=1)
							setAdapter();
							break;
					}
				} catch (JSONException t) {
					t.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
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
	 * Sends the whole list in its current order; the server receives kept remote images by path
	 * and new ones as file uploads.
	 */
	private void updateRule() {
		ShowProDialog(context, "请求中..");
		RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
		params.addBodyParameter("operate", "pkManager");
		params.addBodyParameter("cid", mEmployee.getCid());
		String old_images = "";
		for(int i=0;i<mRuleImages.size();i++){
			//判断网络图片
			if(!mRuleImages.get(i).isLocal()) {
				// Each remote path is added with a leading comma, which is stripped below; remote
				// "a" and "b" give ",a,b" and then "a,b", and no remote items send "".
				old_images += "," + mRuleImages.get(i).getPath();
			}else {
				// Each local file is its own images[] multipart part, always labelled image/jpg.
				params.addBodyParameter("images[]", new File(mRuleImages.get(i).getPath()), "image/jpg");
			}
			//默认图片路径
			if(mRuleImages.get(i).isDefaultImg()) {
				// For a local default this sends the device file path, not a server path.
				params.addBodyParameter("default_img", mRuleImages.get(i).getPath());
			}
		}

		//去掉开头的“，”
		if(old_images.length() > 1) {
			old_images = old_images.substring(1);
		}else {
			old_images = "";
		}
		params.addBodyParameter("old_images", old_images);

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					switch (state) {
						case "101":
							// If homebanner is absent, getString throws JSONException, and the
							// catch below is reached without calling finish().
							if(obj.getString("homebanner")!=null && !obj.getString("homebanner").equals("")) {
                                PkAssistantActivity.setHomeBanner(Constants.IMAGE_SERV_IP + obj.getString("homebanner"));
                            }
							mThis.showPrompt("设置成功!");
							break;
						case "103":
							mThis.showPrompt("设置异常!");
							break;
					}
					// Reached for every parsed state, including ones with no case above, so the
					// screen closes after any well-formed reply.
					finish();
				} catch (JSONException t) {
					t.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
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
}
