/*
 * Shows a popup by adding an inflated overlay to the activity's content frame, instead of using a
 * Dialog window. The picker constructor builds a bottom sheet that holds a LoopView with submit
 * and cancel buttons. createContainer inflates the outer overlay and, for Alert or ActionSheet
 * style, the header and button layouts. show() attaches the overlay and plays the enter
 * animations. dismiss() plays the exit animations and removes the overlay once they end. The
 * gravity chosen during setup decides which animations AnimationRes returns, so setup must run
 * before loadAnimations.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

import java.util.ArrayList;
import java.util.List;

public class AlertView {
	/**
	 * Up to this many buttons are laid out side by side in setupAlert; with three or more, the
	 * vertical ListView is used instead.
	 */
	public final static int MAX_SINGLE_ROW_BUTTONS = 2;// 单行最大按钮数
	/**
	 * Negative, so it can never clash with a list or row position, which starts at 0.
	 */
	public final static int CANCEL_POSITION = -1;// 点击“取消”按钮，回调onItemClick的position值

	public enum AlertStyle {ActionSheet, Alert, Date}

	/*data*/
	private ArrayList<String> buttonTitles=new ArrayList<String>();
	private String title, message;
	private String cancelTitle;
	private List<String> destructiveButtons;
	/**
	 * Only the picker constructor changes this; createContainer's switch has no Date branch, so
	 * that style needs its own layout code.
	 */
	private AlertStyle style= AlertStyle.Alert;
	/**
	 * Passed to AnimationRes, so it must hold its final value before loadAnimations runs: CENTER
	 * gives the fade pair, BOTTOM the slide pair.
	 */
	private int gravity= Gravity.CENTER;

	/*dialog*/
	private Context context;
	/**
	 * True from the start of the exit animation until the overlay is removed, so repeated dismiss
	 * calls don't restart the animation.
	 */
	private boolean isDismissing;
	private LoopView loopView;

	/*view*/
	private final FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
	private ViewGroup rootView;
	private ViewGroup alertContainer, headerContainer, contentContainer;
	private Animation containerInAnim, containerOutAnim;
	private Animation bgInAnim, bgOutAnim;

	/*listener*/
	private OnDismissListener dismissListener;
	private OnAlertItemClickListener itemClickListener;
	private OnSelectListener callback;



	/**
	 * setupDate must come before loadAnimations, because it sets gravity to BOTTOM and that makes
	 * the picker slide in and out from below.
	 */
	public AlertView(String title, Context context, List<String> strings, OnSelectListener listener) {
		this.context=context;
		this.title = title;
		style= AlertStyle.Date;
		callback=listener;
		setupDate(strings );
		loadAnimations();
	}

	/**
	 * The earlier screens' form: the listener gets the chosen text with its index.
	 */
	public AlertView(String title, Context context, final List<String> strings, final OnConfirmeListener listener) {
		// Turns the index into the text of the same list given to the picker, so the picker's
		// items and this list must stay the same length.
		this(title, context, strings, new OnSelectListener() {
			@Override
			public void onSelected(int index) {
				listener.result(strings.get(index), index);
			}
		});
	}


	/**
	 * Builds the overlay, then places the content at the bottom and inflates the picker into it,
	 * since createContainer doesn't handle this style.
	 */
	private void setupDate(List<String> strings)  {
		createContainer();
		layoutParams.gravity=Gravity.BOTTOM;
		contentContainer.setLayoutParams(layoutParams);
		gravity=Gravity.BOTTOM;
		LayoutInflater inflater=LayoutInflater.from(context);
		inflatePicker(inflater,strings);

	}

	private void inflatePicker(LayoutInflater inflater, List<String> strings) {
		// With contentContainer as root, inflate attaches the layout and returns that root, so the
		// lookups below search the whole content area.
		ViewGroup holder=(ViewGroup) inflater.inflate(R.layout.alertview_data,contentContainer);
		loopView= (LoopView) holder.findViewById(R.id.year);
		TextView tvTitle = (TextView)holder.findViewById(R.id.tvTitle);
		holder.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// dismiss only starts the exit animation, so the callback below runs while the
				// sheet is still on screen.
				dismiss();
				loopView.getSelectedItem();
				// Reports the picker's selected index, not the text; the wrapping constructor
				// converts it.
				callback.onSelected(loopView.getSelectedItem());
			}
		});
		holder.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		tvTitle.setText(title);
		loopView.setItems(strings);
		loopView.initItems();
		// The selection starts at the first entry.
		loopView.setInitPosition(0);



	}

	protected void createContainer(){
		LayoutInflater inflater= LayoutInflater.from(context);

        //外层容器
		rootView= (ViewGroup) ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
		// Not attached yet; showView adds it to rootView.
		alertContainer=(ViewGroup)inflater.inflate(R.layout.layout_alertview, rootView,false);//外层容器；因为要用LayoutParams，不能为Null
		alertContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		contentContainer=(ViewGroup)alertContainer.findViewById(R.id.content_container);

        //防止click穿透
		contentContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Alert centres the content with side margins only; ActionSheet pins it to the bottom with
		// the same margin on the left, right and bottom.
		switch (style){
			case Alert:
				layoutParams.gravity=Gravity.CENTER;
				int m=context.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right);
				layoutParams.setMargins(m, 0, m, 0);
				contentContainer.setLayoutParams(layoutParams);
				gravity=Gravity.CENTER;
				setupAlert(inflater);
				break;
			case ActionSheet:
				layoutParams.gravity=Gravity.BOTTOM;
				int p=context.getResources().getDimensionPixelSize(R.dimen.margin_actionsheet_left_right);
				layoutParams.setMargins(p, 0, p, p);
				contentContainer.setLayoutParams(layoutParams);
				gravity=Gravity.BOTTOM;
				setupActionSheet(inflater);
				break;
		}
	}

	protected void setupHeader(ViewGroup holder){
		headerContainer=(ViewGroup)holder.findViewById(R.id.loAlertHeader);
		TextView tvTitle=(TextView)holder.findViewById(R.id.tvAlertTitle);
		TextView tvMsg=(TextView)holder.findViewById(R.id.tvAlertMsg);

		// A null title or message hides its TextView, so the header shrinks to what is set.
		if(title!=null) tvTitle.setText(title);
		else tvTitle.setVisibility(View.GONE);

		if(message!=null) tvMsg.setText(message);
		else tvMsg.setVisibility(View.GONE);
	}

	protected void setupButtonList(){
		ListView alertButtonListView=(ListView)contentContainer.findViewById(R.id.alertButtonListView);

        //加入取消到footer
		if(cancelTitle!=null&& style== AlertStyle.Alert){
			View footerView= LayoutInflater.from(context).inflate(R.layout.item_alertbutton,null);
			TextView tvAlert=(TextView)footerView.findViewById(R.id.tvAlert);
			tvAlert.setText(cancelTitle);
			tvAlert.setClickable(true);
			tvAlert.setTypeface(Typeface.DEFAULT_BOLD);
			tvAlert.setTextColor(context.getResources().getColor(R.color.textColor_alert_button_cancel));
			tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_bottom);
			tvAlert.setOnClickListener(new ButtonClickListener(CANCEL_POSITION));
			alertButtonListView.addFooterView(footerView);
		}

		alertButtonListView.setAdapter(new AlertViewAdapter(buttonTitles, destructiveButtons));
		alertButtonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reports the adapter position, then closes the popup whether or not a listener is
				// set.
				if(itemClickListener!=null)
					itemClickListener.onItemClicked(AlertView.this,position);
				dismiss();
			}
		});
	}

	protected void setupActionSheet(LayoutInflater inflater){
		ViewGroup contentView=(ViewGroup)inflater.inflate(R.layout.layout_alertview_actionsheet, contentContainer);
		setupHeader(contentView);
		setupButtonList();
		TextView tvCancel=(TextView)contentContainer.findViewById(R.id.tvAlertCancel);
		if(cancelTitle!=null) {
			tvCancel.setVisibility(View.VISIBLE);
			tvCancel.setText(cancelTitle);
		}
		// The click listener is set even when cancelTitle is null and the view is left as the
		// layout has it.
		tvCancel.setOnClickListener(new ButtonClickListener(CANCEL_POSITION));
	}

	protected void setupAlert(LayoutInflater inflater){
		ViewGroup contentView=(ViewGroup)inflater.inflate(R.layout.layout_alertview_alert, contentContainer);
		setupHeader(contentView);

		//按钮个数不超过2用水平按钮列表
		if(buttonTitles.size()<= MAX_SINGLE_ROW_BUTTONS){
			((ViewStub) contentContainer.findViewById(R.id.viewStubHorizontal)).inflate();
			LinearLayout loAlertButtons=(LinearLayout)contentContainer.findViewById(R.id.loAlertButtons);
			int cancelPosition=0;
			for(int i=0;i<buttonTitles.size();i++){
				//加入分隔线
				if(i!=0) {
					View diviler = new View(context);
					diviler.setBackgroundColor(context.getResources().getColor(R.color.bgColor_divier));
					loAlertButtons.addView(diviler, new LinearLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.size_divier), ViewGroup.LayoutParams.MATCH_PARENT));
				}
				//填加按钮
				View view= LayoutInflater.from(context).inflate(R.layout.item_alertbutton,null);
				TextView tvAlert=(TextView)view.findViewById(R.id.tvAlert);
				tvAlert.setClickable(true);
				// A single button gets the bottom background. With two buttons, button 0 gets the
				// left background and button 1 the right one.
				if(buttonTitles.size()==1){
					tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_bottom);
				}else{
					if(i==0) tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_left);
					else if(i==buttonTitles.size()-1) tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_right);
				}
				String buttonName=buttonTitles.get(i);
				tvAlert.setText(buttonName);
				if(buttonName==cancelTitle){
					tvAlert.setTypeface(Typeface.DEFAULT_BOLD);
					tvAlert.setTextColor(context.getResources().getColor(R.color.textColor_alert_button_cancel));
					tvAlert.setOnClickListener(new ButtonClickListener(CANCEL_POSITION));
					cancelPosition--;
				}else if(destructiveButtons!=null&&destructiveButtons.contains(buttonName)){
					tvAlert.setTextColor(context.getResources().getColor(R.color.textColor_alert_button_destructive));
				}

				tvAlert.setOnClickListener(new ButtonClickListener(cancelPosition));

				// A weight of 1.0 on every button splits the row width equally: two buttons each
				// take half.
				loAlertButtons.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2, 1.0f));
				cancelPosition++;
			}
		}else{
			((ViewStub) contentContainer.findViewById(R.id.viewStubVertical)).inflate();
			setupButtonList();
		}
	}

	/**
	 * The content's enter and exit animations depend on gravity, while the background always uses
	 * the same two animations.
	 */
	protected void loadAnimations(){
		containerInAnim=createInAnimation();
		containerOutAnim=createOutAnimation();
		bgInAnim= AnimationUtils.loadAnimation(context, R.anim.alertview_bgin);
		bgOutAnim= AnimationUtils.loadAnimation(context, R.anim.alertview_bgout);
	}

	/**
	 * headerContainer is set only in setupHeader, so this needs an Alert or ActionSheet layout.
	 */
	public AlertView addContentView(View view){
		headerContainer.addView(view);
		return this;
	}

	/**
	 * The parameter is the overlay. The background animation runs on that overlay, while the
	 * content animation runs on the field of the same name.
	 */
	private void showView(View contentContainer) {

		rootView.addView(contentContainer);
		alertContainer.startAnimation(bgInAnim);
		this.contentContainer.startAnimation(containerInAnim);
	}

	/**
	 * 显示弹窗
	 */
	public void show() {
		// The guard avoids adding an overlay that already has a parent, which ViewGroup.addView
		// rejects with an IllegalStateException.
		if (!isShowing()) {
			showView(alertContainer);
		}
	}

	/**
	 * 返回弹窗状态
	 */
	public boolean isShowing(){
		// outmost_container is found under rootView only while the overlay is attached, so this
		// changes as soon as the overlay is added or removed.
		return rootView.findViewById(R.id.outmost_container)!=null;
	}

	/**
	 * 关闭弹窗
	 */
	public void dismiss(){
		if(!isDismissing){
			//正在关闭now closing
			containerOutAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// Removal is posted to the view's message queue so it runs after the animation
					// callback returns, not inside it.
					rootView.post(new Runnable() {
						@Override
						public void run() {
							rootView.removeView(alertContainer);
							// Cleared only after removal, so a dismiss during the exit animation
							// does nothing.
							isDismissing = false;
							if(dismissListener!=null)
								dismissListener.onDismissed(AlertView.this);
						}
					});
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			contentContainer.startAnimation(containerOutAnim);
			alertContainer.startAnimation(bgOutAnim);
			isDismissing = true;
		}
	}

	public Animation createInAnimation() {
		int res =  AnimationRes.getAnimationRes(gravity, true);
		return AnimationUtils.loadAnimation(context, res);
	}


	public Animation createOutAnimation() {
		int res = AnimationRes.getAnimationRes(gravity, false);
		return AnimationUtils.loadAnimation(context, res);
	}

	//==============================================================================================
	//SET
	//==============================================================================================

	public AlertView setOnDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
		return this;
	}

	/**
	 * 设置container离弹窗底部的距离
	 */
	public void setBottomMargin(int bottomMargin) {
		// This replaces all four margins, using the Alert side margin for the left and right
		// whatever the style.
		int p=context.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right);
		layoutParams.setMargins(p, 0, p, bottomMargin);
		contentContainer.setLayoutParams(layoutParams);

	}

	/**
	 * 设置点击外部关闭
	 */
	public AlertView setCanceledOnTouchOutside(boolean cancel) {

		// When enabled, a touch on the outer area dismisses the popup; passing false removes the
		// listener.
		View outSide=alertContainer.findViewById(R.id.outmost_container);
		if(cancel)outSide.setOnTouchListener(outsideTouchListener);
		else outSide.setOnTouchListener(null);
		return this;
	}

	public LoopView getLoopView(){
		return loopView;
	}





	/**
	 * Each button keeps a fixed position, reports it to the item-click listener if there is one,
	 * then dismisses.
	 */
	class ButtonClickListener implements View.OnClickListener {

		private int position;

		public ButtonClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if(itemClickListener != null)
				itemClickListener.onItemClicked(AlertView.this, position);
			dismiss();
		}
	}

	private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				dismiss();
			}
			// Returning false leaves the touch unconsumed, so the ACTION_DOWN only starts the
			// dismiss.
			return false;
		}
	};

}
