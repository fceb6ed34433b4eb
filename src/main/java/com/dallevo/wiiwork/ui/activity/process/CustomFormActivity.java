/*
 * Screen where the user builds the custom form fields of a process: it loads a ProcessEntity saved
 * under "processEntityTemp", shows its form items in a drag-sortable list, and lets the user add,
 * edit, delete and reorder them through CustomInputDialog. Each change is made on formItems and
 * then written back with processEntity.setFormitems. onPause and the next button save
 * processEntity under the same key. The type picker FieldTypeActivity returns its choice through
 * onActivityResult into selectedField, and the open dialog's confirm handler reads it.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CustomFormActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
	@BindView(R.id.title)
	TopBarView top_title;
	@BindView(R.id.add_layout)
	LinearLayout add_layout;
	@BindView(R.id.preview_layout)
	LinearLayout preview_layout;
	@BindView(R.id.list)
	DragSortListView lv;
	@BindView(R.id.layout_null_data_process)
	LinearLayout nullview;
	private Context context;
	/**
	 * Type template for the field being added or edited: a new OneLine field on add, the clicked
	 * item on edit, or the picker result; confirm copies type, type name, description, text value
	 * and select value from it.
	 */
	private CustomerTable selectedField;
	/**
	 * The dialog created most recently; onActivityResult writes the picked type name into this
	 * one, so it follows whichever add or edit dialog was opened last.
	 */
	private CustomInputDialog dialog;
	/**
	 * Working list of form items, filled from processEntity in initData; every adapter in this
	 * class is built over this list.
	 */
	private ArrayList<CustomerTable> formItems = new ArrayList<>();
	private FormItemAdapter adapter;
	private ProcessEntity processEntity;

	@Override
	protected View initView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_customer_form, null, false);
	}

	@Override
	protected void initData() {
		context = this;
		// Reads the entity stored under this key by the previous screen or by this screen's
		// onPause and onNextClick.
		processEntity = (ProcessEntity) DataHelper.getDeviceData(context, "processEntityTemp");
		if (processEntity.getFormitems() != null) {
			formItems.addAll(processEntity.getFormitems());
		}

		top_title.mTvTitle.setText("\u81ea\u5b9a\u4e49\u8868\u5355");
		// When started with EditProcessActivity's simple name as action, the next button is hidden
		// so the screen only edits the form; otherwise it leads on to CreateApprovalStep.
		if (getIntent().getAction() != null && getIntent().getAction().equals(EditProcessActivity.class.getSimpleName())) {
			top_title.mTvRight.setVisibility(View.GONE);
		} else {
			top_title.mTvRight.setText("\u4e0b\u4e00\u6b65");
			top_title.mTvRight.setOnClickListener(this::onNextClick);
		}
		top_title.setActivity(this);
		// Builds the first adapter and chooses between list and empty view before the click and
		// drop listeners are attached.
		refreshList();
		preview_layout.setOnClickListener(this::onPreviewClick);
		add_layout.setOnClickListener(this::onAddFieldClick);
		lv.setDropListener(dropListener);
	}

	/**
	 * 拖动监听
	 */
	private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
		// from and to are list positions reported by DragSortListView; the item is taken out at
		// from and put back at to in the adapter and in formItems, and the result is stored into
		// processEntity.
		@Override
		public void drop(int from, int to) {     // 数据条目移动监听
            /*   from: 初始位置，即移动的位置
             *   to: 移动到哪个位置
             */
			CustomerTable item = adapter.getItem(from);
			adapter.remove(item);
			adapter.insert(item, to);
			formItems.remove(item);
			formItems.add(to, item);
			processEntity.setFormitems(formItems);
		}
	};

	final void onNextClick(View view) {
		// For process type "1" the user may not continue while processEntity has no form item
		// list; it gets one on the first add, edit, delete or drag, and a list loaded as non-null
		// passes even when empty.
		if (processEntity.getType().equals("1")) {
			if (processEntity.getFormitems() == null) {
				Toast.makeText(context, "您选择的是自定义模版，请先设置模版选项", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Intent intent = new Intent(context, CreateApprovalStep.class);
		// Saving before starting the next screen leaves the current entity under the key initData
		// reads.
		DataHelper.saveDeviceData(context, "processEntityTemp", processEntity);
		startActivity(intent);
	}

	final void onPreviewClick(View view) {
		Intent intent = new Intent(context, ApplyTemplateActivity.class);
		intent.setAction(CustomFormActivity.class.getSimpleName());
		// Sends the entity's stored list and marks the intent with this class's simple name as
		// action.
		intent.putExtra("CustomerTable", (Serializable) processEntity.getFormitems());
		startActivity(intent);
	}

	final void onAddFieldClick(View view) {
		// Defaults to the OneLine type, so confirming without opening the type picker adds a
		// OneLine field.
		selectedField = new CustomerTable();
		selectedField.setType("OneLine");
		selectedField.setTypeName("\u5355\u884c\u6587\u672c");
		dialog = new CustomInputDialog(context);
		dialog.setTitle("\u6dfb\u52a0\u5b57\u6bb5");
		dialog.setCheckboxText("\u5fc5\u586b");
		dialog.setSelectTitle("\u5b57\u6bb5\u7c7b\u578b");
		dialog.setSelectName(selectedField.getTypeName());

		dialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name = dialog.getInputText();
				// An empty name keeps the dialog open with a toast; a null selectedField does the
				// same.
				if (name.length() == 0) {
					Toast.makeText(context, "\u8bf7\u8f93\u5165\u5b57\u6bb5\u540d\u79f0", Toast.LENGTH_SHORT).show();
				} else if (selectedField == null) {
					Toast.makeText(context, "\u8bf7\u9009\u62e9\u5b57\u6bb5\u7c7b\u578b", Toast.LENGTH_SHORT).show();
				} else {
					dialog.close();
					CustomerTable item = new CustomerTable();
					item.setName(name);
					item.setType(selectedField.getType());
					item.setTypeName(selectedField.getTypeName());
					item.setTypeDescribe(selectedField.getTypeDescribe());
					// Edit is set to 1 in both branches; only state follows the switch, 1 when
					// open and 0 when closed, and the edit dialog reads state back to set its
					// switch.
					if (dialog.switchButton.isSwitchOpen()) {
						item.setEdit(1);
						item.setState(1);
					} else {
						item.setEdit(1);
						item.setState(0);
					}
					item.setTextValue(selectedField.getTextValue());
					item.setSelectValue(selectedField.getSelectValue());
					formItems.add(item);
					refreshList();
					processEntity.setFormitems(formItems);
				}
			}
		});

		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.close();
			}
		});
		dialog.setSelectListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, FieldTypeActivity.class);
				// Request code 100 is the one onActivityResult checks before taking the picked
				// type.
				startActivityForResult(intent, 100);
			}
		});
		dialog.setSwitchListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog.switchButton.isSwitchOpen()) {
					dialog.switchButton.closeSwitch();
				} else {
					dialog.switchButton.openSwitch();
				}
			}
		});
	}

	@Override
	protected void onPause() {
		// Persists every change made on this screen, including reorders, under the key read on the
		// next start.
		DataHelper.saveDeviceData(context, "processEntityTemp", processEntity);
		super.onPause();
	}

	/**
	 * Recreates the adapter over formItems each time; an empty list hides the list and preview and
	 * shows the empty view.
	 */
	private void refreshList() {
		adapter = new FormItemAdapter(formItems);
		lv.setAdapter(adapter);
		if (formItems.size() == 0) {
			preview_layout.setVisibility(View.GONE);
			nullview.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		} else {
			preview_layout.setVisibility(View.VISIBLE);
			nullview.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 100 with a CustomerTable extra replaces
		// selectedField and the dialog's type label.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			if (data.getSerializableExtra("CustomerTable") != null) {
				selectedField = (CustomerTable) data.getSerializableExtra("CustomerTable");
				dialog.selectNameView.setText(selectedField.getTypeName());
			}
		}
	}

	/**
	 * Uses item_process_table_item, with artist_name_textview as the text view ArrayAdapter fills
	 * itself.
	 */
	class FormItemAdapter extends ArrayAdapter<CustomerTable> {
		public FormItemAdapter(List<CustomerTable> items) {
			super(CustomFormActivity.this.context, R.layout.item_process_table_item, R.id.artist_name_textview, items);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// A view different from convertView is freshly inflated and gets a new holder;
			// recycled views already carry theirs as tag.
			if (view != convertView && view != null) {
				ViewHolder holder = new ViewHolder();
				holder.imageView = (AliTextview) view.findViewById(R.id.img);
				holder.titleView = (TextView) view.findViewById(R.id.title);
				holder.subtitleView = (TextView) view.findViewById(R.id.title_fu);
				holder.dragHandle = (AliTextview) view.findViewById(R.id.drag_handle);
				view.setTag(holder);
			}
			ViewHolder vh = (ViewHolder) view.getTag();
			// Title and subtitle are filled from formItems at this position, the same list the
			// adapter wraps.
			vh.titleView.setText(formItems.get(position).getName());
			vh.subtitleView.setText(formItems.get(position).getTypeName());
			vh.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starting from the existing item keeps its type unless the picker returns a
					// new one.
					selectedField = formItems.get(position);
					dialog = new CustomInputDialog(context);
					dialog.setTitle("\u7f16\u8f91\u5b57\u6bb5");
					dialog.setInputText(formItems.get(position).getName());
					dialog.setCheckboxText("\u5fc5\u586b");
					dialog.setSelectTitle("\u5b57\u6bb5\u7c7b\u578b");
					dialog.setSelectName(formItems.get(position).getTypeName());

					dialog.setConfirmListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							String name = dialog.getInputText();
							if (name.length() == 0) {
								Toast.makeText(context, "\u8bf7\u8f93\u5165\u5b57\u6bb5\u540d\u79f0", Toast.LENGTH_SHORT).show();
							} else if (selectedField == null) {
								Toast.makeText(context, "\u8bf7\u9009\u62e9\u5b57\u6bb5\u7c7b\u578b", Toast.LENGTH_SHORT).show();
							} else {
								dialog.close();
								CustomerTable item = new CustomerTable();
								item.setName(name);
								item.setType(selectedField.getType());
								item.setTypeName(selectedField.getTypeName());
								item.setTypeDescribe(selectedField.getTypeDescribe());

								if (dialog.switchButton.isSwitchOpen()) {
									item.setEdit(1);
									item.setState(1);
								} else {
									item.setEdit(1);
									item.setState(0);
								}
								item.setTextValue(selectedField.getTextValue());
								item.setSelectValue(selectedField.getSelectValue());
								// The edited field is a new object replacing the old one at the
								// position captured when this row was bound; the adapter is then
								// rebuilt.
								formItems.set(position, item);
								adapter = new FormItemAdapter(formItems);
								lv.setAdapter(adapter);
								processEntity.setFormitems(formItems);
							}
						}
					});
					dialog.setCancelListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.close();
						}
					});
					dialog.setSelectListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(context, FieldTypeActivity.class);
							startActivityForResult(intent, 100);
						}
					});
					// The switch starts from the stored state, 1 meaning open.
					if (selectedField.getState() == 1) {
						dialog.switchButton.openSwitch();
					} else {
						dialog.switchButton.closeSwitch();
					}
					dialog.setSwitchListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (dialog.switchButton.isSwitchOpen()) {
								dialog.switchButton.closeSwitch();
							} else {
								dialog.switchButton.openSwitch();
							}
						}
					});
					dialog.setDeleteListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Deletes by the bound position and rebuilds the adapter so row
							// positions match formItems again.
							formItems.remove(position);
							adapter = new FormItemAdapter(formItems);
							lv.setAdapter(adapter);
							processEntity.setFormitems(formItems);
							dialog.close();
						}
					});
				}
			});
			return view;
		}
	}

	/**
	 * Per-row view references cached in the row's tag; dragHandle is looked up but not set here.
	 */
	private class ViewHolder {
		AliTextview imageView, dragHandle;
		TextView titleView, subtitleView;
	}

	/**
	 * These list and permission callbacks of the view contract do nothing on this screen, and
	 * getRxPermissions returns null.
	 */
	@Override
	public void updateItem(Object items, int pos) {

	}

	@Override
	public void startLoadMore() {

	}

	@Override
	public void endLoadMore() {

	}

	@Override
	public RxPermissions getRxPermissions() {
		return null;
	}

	@Override
	public void showLoading() {
		// Posting through the main-thread scheduler lets the presenter call this from any thread
		// while loading is shown on the UI thread.
		Observable.just(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer integer) {
						loading.show();
					}
				});
	}

	@Override
	public void hideLoading() {
		// Same main-thread posting as showLoading, for dismissing the dialog.
		Observable.just(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer integer) {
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
		// Builds the process component from the app component with a module bound to this view,
		// then injects this activity.
		DaggerProcessComponent
				.builder()
				.appComponent(appComponent)
				.processModule(new ProcessModule(this))
				.build()
				.inject(this);
	}
}
