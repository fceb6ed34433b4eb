/*
 * Renders one row per approval workflow. Each row shows the approver's name, a second label and an
 * edit button whose taps go to the adapter's child-click listener. Below them sits a four-column
 * nested grid of the employees taken from the workflow's steps, and every bind gives that grid a
 * fresh EmployeeGridAdapter.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.OrderApprover;

import java.util.ArrayList;
import java.util.List;

public class ApproverStepAdapter extends BaseQuickAdapter<OrderApprover, BaseViewHolder> {

	/**
	 * Holds only the adapter built by the most recent bind; each earlier row keeps its own
	 * instance through its RecyclerView.
	 */
	EmployeeGridAdapter employeeAdapter;

    public ApproverStepAdapter() {
        super(R.layout.item_approver_step);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderApprover item) {
        bindApprover(helper,item);
    }
    protected void bindApprover(BaseViewHolder helper,OrderApprover approver){
        helper.setText(R.id.title, approver.getName());
        helper.addOnClickListener(R.id.edit_btn);
        helper.setText(R.id.Range, approver.getDname());
        RecyclerView recyclerView = helper.getView(R.id.approvers);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        List<Employee> employeeList = new ArrayList<>();
        // Adds one employee per step, in step order, so a workflow with three steps shows three
        // cells.
        for (OrderApprover.StepsBean step: approver.getSteps()) {
			employeeList.add(step.getEmployee());
		}

        setupEmployeeList(recyclerView, employeeList);
    }

	private void setupEmployeeList(RecyclerView recyclerView, List<Employee> employeeList) {
		employeeAdapter = new EmployeeGridAdapter();
		recyclerView.setAdapter(employeeAdapter);
		employeeAdapter.setNewData(employeeList);
	}
}
