/*
 * Shows one new order's payment details and lets the user confirm that payment with the server.
 * onCreate reads an Order or an orderId from the Intent and binds the views, then GetData fetches
 * the full order from Finance/FinanceDetail, replaces the order field with the server copy and
 * fills price, payment amount, time, contract code and voucher images. Submit posts the
 * confirmation to Finance/FinanceConfirm using that same order field, so it relies on GetData
 * having loaded the order's pay record. On success it returns RESULT_OK, broadcasts to
 * FinancialManagementActivity and finishes.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.financial.adapter.VoucherImageAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.event.MainEvent;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Both network callbacks run on the UI thread and write straight into the view fields bound in
 * initview, so initview must finish before any response arrives.
 */
public class NewOrderCollectionDetail extends BaseActivity{

	private Context context;
	
	private Employee employee;
	
	private TopBarView top_title;
	
	private TextView numb;
	private TextView name;
	private TextView business;
	private TextView price;
	private TextView qiandan_ren;
	private TextView submit;
	
	private TextView money;
	private TextView time;
	private TextView number_order;
	
	private RecyclerView recyclerView;
	private VoucherImageAdapter madapter;
	/**
	 * Filled from the comma-separated image list of the order's pay record and shared by reference
	 * with the adapter and the gallery intent.
	 */
	public ArrayList<ImageItem> images = new ArrayList<ImageItem>();
	
	private Order order;
	/**
	 * Used as the request id only when no Order extra was passed, which lets the screen open from
	 * just an id.
	 */
	private String orderId;
	private LinearLayout send_layout;
	private View parentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		employee = myApp.getAccount();
		order = (Order) getIntent().getSerializableExtra("Order");
		orderId = getIntent().getStringExtra("orderId");
		parentView = getLayoutInflater().inflate(R.layout.activity_waitordercollectiondetail, null);
        setContentView(parentView);
		initview();
	}
	
	private void initview(){
		context = this;
		top_title = (TopBarView)findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("新订单详情");
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		top_title.setActivity(this);
		numb = (TextView)findViewById(R.id.numb);
		
		name = (TextView)findViewById(R.id.name);
		
		business = (TextView)findViewById(R.id.business);
		// Fills name and business from the order passed in, so they show before the detail request
		// returns; updateView touches only those two views, which is why it can run before price
		// and the others are bound.
		if(order!=null){
			updateView();
		}
			
		price = (TextView) findViewById(R.id.price);
		qiandan_ren = (TextView)findViewById(R.id.qiandan_ren);
		submit = (TextView)findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The server copy loaded by GetData replaces order, so this check sees the fetched
				// pay record; until that arrives, or if it has none, only the toast is shown.
				if(order != null && order.getPay() != null){
					Submit();
				}else{
					Toast.makeText(context, "本次收款为空", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		send_layout = (LinearLayout) findViewById(R.id.send_layout);
		// The send layout holding the confirm button is visible only when
		// CommonUtils.GetJurisdiction grants the "4" code.
		if (CommonUtils.GetJurisdiction("4")) {
			send_layout.setVisibility(View.VISIBLE);
		} else {
			send_layout.setVisibility(View.GONE);
		}
		
		money = (TextView)findViewById(R.id.money);
		time = (TextView)findViewById(R.id.time);
		number_order = (TextView)findViewById(R.id.number_order);
		
		recyclerView = (RecyclerView)findViewById(R.id.recycler_view_field);
		recyclerView.setHasFixedSize(true); // 使RecyclerView保持固定的大小
		
		//设置布局管理器  
		LinearLayoutManager layoutManager=new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.HORIZONTAL);//设置为横向滑动
		layoutManager.canScrollHorizontally();
		//设置空格间距
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space); 
		recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator()); //设置动画
		
		// Runs last because its callback writes to price, money, time, number_order and
		// recyclerView, which must all be bound by now.
		GetData();
		
	}
	
	
	//间距调整
	  public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	        private int space;
	        public SpaceItemDecoration(int space) {
	            this.space = space;
	        }
	        @Override
	        public void getItemOffsets(Rect outRect, View view,
	                                   RecyclerView parent, RecyclerView.State state) {

	        	outRect.left = space;
	        	 outRect.bottom = space;
	            outRect.top = space;
	        }
	    }
	
	private void Submit(){
		// The dialog shown here is dismissed in onFinished, which runs after success, error or
		// cancellation alike.
		ShowProDialog(context,"正在确认收款..");
		final RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceConfirm");
		if(order.getPay()!=null){
			// pid identifies the payment being confirmed; the click handler has already required a
			// non-null pay record.
			params.addBodyParameter("pid", order.getPay().getPid());
		}
		params.addBodyParameter("id", ""+order.getId());
		params.addBodyParameter("cid", ""+myApp.getCompany().getId());
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					String str = jsonObject.getString("state");
					switch (str) {
					// On success the result is set before finish so NewOrderListActivity sees
					// RESULT_OK for request 100 and reloads. The broadcast and the MainEvent for
					// TerminalDataMgr.Receivables let other screens refresh their data too.
					case "101":
						Intent intent = new Intent();
						NewOrderCollectionDetail.this.setResult(RESULT_OK, intent);
						intent.setAction(FinancialManagementActivity.action);
						sendBroadcast(intent);
						mThis.showPrompt("确认收款成功!");
						finish();
						EventBus.getDefault().post(
								new MainEvent(TerminalDataMgr.Receivables,1));
						break;
					// A failure state only shows a prompt and keeps the screen open for another
					// try; any other state code is ignored.
					case "104":
						
						mThis.showPrompt("确认收款失败!");
						break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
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

	private void GetData() {
		ShowProDialog(context,"正在加载订单详情..");
		final RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceDetail");
		// The id comes from the passed Order when there is one, otherwise from the orderId extra.
		if(order!=null){
			params.addBodyParameter("id", ""+order.getId());
		}else{
			params.addBodyParameter("id", orderId);
		}
		
		params.addBodyParameter("cid", ""+myApp.getCompany().getId());
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					String str = jsonObject.getString("state");
					switch (str) {
					case "101":
						String data=jsonObject.getString("data");
						Gson gson=new Gson();
						// From here on order holds the server's full record, not the lighter list
						// item it was opened with.
						order=gson.fromJson(data, Order.class);
						
						price.setText("￥"+order.getPrice());
						qiandan_ren.setText(order.getUsername());
						
						// Fewtimes is parsed as an integer and shown as the ordinal of this
						// collection.
						numb.setText("(第"+Integer.parseInt(order.getFewtimes())+"次收款)");
						if(order.getPay()!=null){
							money.setText("￥"+order.getPay().getPrice());
							try {
								// The pay time is in seconds, and appending "000" turns it into
								// milliseconds, e.g. "1500000000" becomes 1500000000000; a value
								// that is not numeric shows an error text instead.
								time.setText(CommonUtils.long2date(Long.parseLong(order.getPay().getTime()+"000"),"yyyy年MM月dd日 HH:mm"));
							} catch (NumberFormatException e) {
								time.setText("时间错误");
								e.printStackTrace();
							}
							number_order.setText("(编号："+order.getContractcode()+")");
							if (order.getPay().getImages()!=null&&!order.getPay().getImages().equals("")) {
								// A value like "a.jpg,b.jpg" yields two ImageItems. A string made
								// only of commas splits to an empty array, so the length check
								// then skips creating the adapter.
								String[] imgs = order.getPay().getImages().split(",");
								if(imgs.length!=0){
									for (int i = 0; i < imgs.length; i++) {
										ImageItem item = new ImageItem();
										item.setImagePath(imgs[i]);
										images.add(item);
									}
									// Called only when at least one image was added, so the
									// RecyclerView has no adapter when the order has no voucher
									// images.
									setShowImage();
								}
							}
							
						}
						updateView();
						
						break;
					case "102":
						
						
						break;
					case "104":
						mThis.showPrompt("获取订单详情失败!");
						
						break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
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
	
	private void updateView(){
		name.setText(order.getCompanyName());
		business.setText(order.getCusbusname());
		
		
	}
	
	/**
	 * Builds the adapter on first use and attaches it; later calls only notify it, because it
	 * already holds the same images list.
	 */
	private void setShowImage() {
		if (madapter == null) {
			madapter = new VoucherImageAdapter(context,
					R.layout.item_show, images);
			madapter.setOnItemClickLitener(new VoucherImageAdapter.OnItemClickLitener() {

				@Override
				public void onItemClick(View view, int position) {//查看
					// Passes the whole image list and the tapped index so the gallery opens on
					// that image.
					Intent startIntent = new Intent(NewOrderCollectionDetail.this.context,
							GalleryShowActivity.class);
					startIntent.putExtra("position", position);
					startIntent.putExtra("images", images);
					context.startActivity(startIntent);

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
	
	
	
}
