/*
 * Builds the ordered list of approval steps for a process passed in under the PROCESS extra. The
 * add row opens a CustomDialog asking for a step name and an approver. The approver is picked in
 * SelectEmployeeSingleActivity under request code 99 and held in checker until the dialog's
 * confirm creates an Approval and appends it to mArtists. Steps can be reordered by dragging, and
 * the adapter shows each step's name, approver and current position. The Next button stores
 * mArtists on the process, hands it to ProcessMoreSet and closes this screen.
 */
package com.dallevo.wiiwork.activity.process;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.company.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.bean.Approval;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.widget.CustomDialog;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class CreateApprovalStep extends BaseActivity {

	private TopBarView top_title;
	private CustomDialog dailog;
	private LinearLayout add_layut;
	private DragSortListView lv;
	private Context context;
	private TextView img;
	/**
	 * Approver chosen for the step currently being added; reset to null each time the add dialog
	 * opens.
	 */
	private Employee checker;
	private ProcessEntity process;

	// Approval steps shown in the draggable list
	private ArrayList<Approval> mArtists = new ArrayList<Approval>();

	private JazzAdapter adapter;


	//iconfont支持
	protected Typeface iconfont = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createapprovalstep);
		// Process being configured; its steps are filled in only when Next is pressed.
		process = (ProcessEntity) getIntent().getSerializableExtra("PROCESS");
		initview();
	}

	private void initview(){
		context = this;

		//iconfont支持
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTvTitle.setText("创建审批步骤");
		top_title.mTvRight.setText("下一步");
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps are saved in their current list order, which dragging may have changed.
				process.setSteps(mArtists);
				Intent intent = new Intent(context,ProcessMoreSet.class);
				intent.putExtra("PROCESS", process);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so the flow continues in
				// ProcessMoreSet.
				finish();
			}
		});
		top_title.setActivity(this);
        img = (TextView) findViewById(R.id.tv_img);
        img.setTypeface(iconfont);
        img.setTextSize(30);
		add_layut = (LinearLayout) findViewById(R.id.add_layut);
		lv = (DragSortListView) findViewById(R.id.list);

		add_layut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the previous pick means an approver must be chosen again for every new
				// step.
				checker = null;

				dailog = new CustomDialog(context);
				// Both branches number the new step as the count plus one; with two steps already
				// added the title reads 第3步.
				if(mArtists.size() == 0){
					dailog.setTitle("第1步");
				}else{
					dailog.setTitle("第"+(mArtists.size()+1)+"步");
				}
				dailog.setEditText("步骤名称");
				dailog.setSelectTitle("审批人");

				dailog.setPositiveButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String edit_name = dailog.getEditText();
						// An empty name or a missing approver keeps the dialog open with a
						// warning; only a complete entry dismisses it and adds the step.
						if(edit_name.length() == 0){
							new AlertDialog.Builder(context)
									.setTitle("提示")
									.setMessage("请输入步骤名称")
									.setPositiveButton("确定", null)
									.show();
							return;
						}else if(checker == null){
							Toast.makeText(context,"请选择审批人",Toast.LENGTH_SHORT).show();
							return;
						}else{
							dailog.dismiss();

							Approval mArtist = new Approval();
							mArtist.setApprover(checker.getName());
							mArtist.setApproverFace(checker.getFace());
							mArtist.setApproverId(checker.getUid());
							mArtist.setApprovalName(edit_name);
							mArtists.add(mArtist);
							// A new adapter is set after each addition so the list shows the
							// appended step.
							adapter = new JazzAdapter(mArtists);
							lv.setAdapter(adapter);

						}
					}
				});
				dailog.setNegativeButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dailog.dismiss();
					}
				});
				dailog.setSelectLayoutClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,SelectEmployeeSingleActivity.class);
						startActivityForResult(intent, 99);
					}
				});

			}
		});

		// Set our listeners
		lv.setDropListener(onDrop);

	}


	/**
	 * Sets the adapter on the drag sort list view.
	 */
	private void SetAdapter() {
		adapter = new JazzAdapter(mArtists);
		lv.setAdapter(adapter);
	}


	/**
	 * ArrayAdapter.remove and insert change the list the adapter was built on, mArtists. A drag
	 * from 0 to 2 therefore moves the first step to third place in what Next saves.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			Approval item = adapter.getItem(from);

			adapter.remove(item);
			adapter.insert(item, to);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case 99:
				if(resultCode == RESULT_OK){
					//处理返回的数据
					if(data.getSerializableExtra("selectemployee") != null){
						Employee employee = (Employee) data.getSerializableExtra("selectemployee");
						checker = employee;
						dailog.select_name.setText(checker.getName());
					}
				}
				break;
		}
	}

	/**
	 * ArrayAdapter backed by the list of approval steps. Displays each step's
	 * name, approver and position in the list.
	 */
	class JazzAdapter extends ArrayAdapter<Approval> {
		public JazzAdapter(List<Approval> artists) {
			super(CreateApprovalStep.this, R.layout.jazz_artist_list_item,
					R.id.artist_name_textview, artists);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// ArrayAdapter inflates or reuses the row and fills artist_name_textview with the
			// item's string form.
			View v = super.getView(position, convertView, parent);

			// Here we initialize the ViewHolder, basically this just
			// saves us from having to call findViewById() on row inflations
			// more than once
			if (v != convertView && v != null) {
				ViewHolder holder = new ViewHolder();
				holder.tv = ((TextView) v
						.findViewById(R.id.artist_albums_textview));
				holder.drag_handle = ((TextView) v.findViewById(R.id.drag_handle));
				holder.xuhao = ((TextView) v.findViewById(R.id.xuhao));
				holder.checker = ((TextView) v.findViewById(R.id.checker));
				v.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) v.getTag();

			// Step name, approver and position
			holder.tv.setText(getItem(position).getApprovalName());
			holder.checker.setText("("+getItem(position).getApprover()+")");
			// Position numbers start at 1 and follow the adapter's order, so they update after a
			// drag.
			holder.xuhao.setText("" + (position + 1));
			holder.drag_handle.setTypeface(iconfont);
			holder.drag_handle.setTextSize(30);


			return v;
		}

	}

	private class ViewHolder {
		TextView tv;
		TextView drag_handle;
		TextView xuhao;
		TextView checker;
	}
}
