/*
 * Lists departments for assigning a sign-in rule, each with a checkbox that adds it to or removes
 * it from the shared selection TerminalDataMgr.selectDepartments. A department's checkbox appears
 * only when it has no rule yet or, when a rule id is supplied, already uses that rule. The
 * checkbox is hidden again when the department is an ancestor of any selected department, or of
 * any department that already carries a rule. Ancestors are found by walking parent ids through
 * the departments list. Each click edits the shared selection and sends message 1000 to the
 * handler so the owner can redraw.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.TerminalDataMgr;
import com.dallevo.wiiwork.bean.Department;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DepartmentRuleSelectAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private final Resources res;
    Context context;
    private Handler myHandler;
    private String signruleId;
    private final LayoutInflater inflater;
    public List<Department> info;
    /**
     * The whole department set used for parent lookups. The constructor replaces this empty list
     * with the caller's list, which getParentEntity and getSetRule then search.
     */
    public List<Department> departments = new ArrayList<Department>();
    private final int itemLayoutRes;
    public DepartmentRuleSelectAdapter(Context ctx, int itemLayoutRes, List<Department> data, String rule, Handler myHandler, List<Department> departments) {
        context = ctx;
        this.myHandler = myHandler;
        this.signruleId = rule;
        this.departments = departments;
        inflater = LayoutInflater.from(ctx);
        res = ctx.getResources();
        info = data;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
        {
            // Inflating with a null root ignores layout params declared on the item's root view.
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tv1.setText(info.get(position).getName());
        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without children
        // line up.
        if (info.get(position).getHasChild() == 0) {
            holder.right_image.setVisibility(View.INVISIBLE);
        } else {
            holder.right_image.setVisibility(View.VISIBLE);
        }
        // An empty rule id means no rule is being edited, so only departments without a rule are
        // eligible.
        if(signruleId.equals("")){
            if(info.get(position).getIsSettingSignrule() != 1){
                holder.select_sign.setVisibility(View.VISIBLE);
                List<Department> dep = new ArrayList<Department>();
                // dep collects every ancestor of the departments currently in the shared
                // selection.
                dep.addAll(getSetRule(TerminalDataMgr.selectDepartments));
                // temp keeps only departments whose rule id is non-null and non-empty, so their
                // ancestors are blocked as well.
                List<Department> temp = new ArrayList<Department>();
                for (int i = 0; i < departments.size(); i++){
                    if(departments.get(i).getSignruleid()!=null&&!departments.get(i).getSignruleid().equals("")){
                        temp.add(departments.get(i));
                    }
                }
                dep.addAll(getSetRule(temp));
                // Example: if A is the parent of B, B is the parent of C, and C is selected, dep
                // holds B and A, so rows A and B hide their checkbox while C keeps it.
                for(int i = 0; i < dep.size(); i++){
                    if(info.get(position).getId().equals(dep.get(i).getId())){
                        holder.select_sign.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
                // status appears only in the else branches, for departments already set up with a
                // rule (a different rule when a rule id is given).
                holder.status.setVisibility(View.GONE);
            }else{
                holder.select_sign.setVisibility(View.INVISIBLE);
                holder.status.setVisibility(View.VISIBLE);
            }
        }else{
            // Besides rule-free departments, those whose rule id equals the one being edited also
            // stay eligible.
            if(info.get(position).getIsSettingSignrule() != 1||info.get(position).getSignruleid().equals(signruleId)){
                holder.select_sign.setVisibility(View.VISIBLE);
                List<Department> dep = new ArrayList<Department>();
                dep.addAll(getSetRule(TerminalDataMgr.selectDepartments));
                List<Department> temp = new ArrayList<Department>();
                for (int i = 0; i < departments.size(); i++){
                    if(departments.get(i).getSignruleid()!=null&&!departments.get(i).getSignruleid().equals("")){
                        temp.add(departments.get(i));
                    }
                }
                dep.addAll(getSetRule(temp));
                for(int i = 0; i < dep.size(); i++){
                    if(info.get(position).getId().equals(dep.get(i).getId())){
                        holder.select_sign.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
                holder.status.setVisibility(View.GONE);
            }else{
                holder.select_sign.setVisibility(View.INVISIBLE);
                holder.status.setVisibility(View.VISIBLE);
            }
        }
        // The checkbox mirrors the model's checkStates flag. A recycled row gets a fresh listener
        // below, which replaces the one for its previous position.
        holder.select_sign.setChecked(info.get(position).getCheckStates());
        holder.select_sign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (info.get(position).getCheckStates()) {
                    info.get(position).setCheckStates(false);
                    // iterator.remove drops every entry with this id during the walk without index
                    // shifting.
                    Iterator<Department> iterator = TerminalDataMgr.selectDepartments.iterator();
                    while (iterator.hasNext()) {
                        Department depart = iterator.next();
                        if(depart.getId().equals(info.get(position).getId())){
                            iterator.remove();
                        }
                    }
                } else {
                    // Selection is refused when this department is already selected or when one of
                    // its direct children is. Only the direct parent link of each selected entry
                    // is compared.
                    boolean insert = true;
                    for (int i = 0; i < TerminalDataMgr.selectDepartments.size(); i++) {
                        try {
                            if(TerminalDataMgr.selectDepartments.get(i).getId().equals(info.get(position).getId()) || TerminalDataMgr.selectDepartments.get(i).getParent().equals(info.get(position).getId())){
                                insert = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // When the selection is refused, the model flag stays false, so the row shows
                    // unchecked once the owner redraws.
                    if(insert){
                        info.get(position).setCheckStates(true);
                        TerminalDataMgr.selectDepartments.add(info.get(position));
                    }
                }
                // Sent after either branch, including a refused selection.
                myHandler.sendEmptyMessage(1000);
            }
        });
        return convertView;
    }

    /**
     * Walks each given department up to its root and returns every ancestor found, nearest first.
     * The input department itself is not added, and an ancestor shared by several inputs is added
     * once per input.
     */
    public List<Department> getSetRule(List<Department> lists) {
        List<Department> dep = new ArrayList<Department>();
        for(int j =0;j<lists.size();j++){
            Department de = lists.get(j);
            do{
                de = getParentEntity(de);
                if(de!=null){
                    dep.add(de);
                }
            }while(de != null);
        }
        return dep;
    }

    /**
     * Linear search of departments for the entry whose id equals de's parent id. It returns null
     * for a root, for a null parent or for a parent absent from the list, which ends getSetRule's
     * walk.
     */
    public Department getParentEntity(Department de) {
        Department department = null;
        for (int i = 0; i < departments.size(); i++){
            if(de.getParent() != null && de.getParent().equals(departments.get(i).getId())){
                department = departments.get(i);
                break;
            }
        }
        return department;
    }

    static class ViewHolder {
        TextView tv1,status;
        CheckBox select_sign;
        ImageView right_image;

        ViewHolder(View view) {
            tv1 = (TextView) view.findViewById(R.id.tv1);
            select_sign = (CheckBox) view.findViewById(R.id.select_sign);
            status = (TextView) view.findViewById(R.id.status);
            right_image = (ImageView) view.findViewById(R.id.right_image);
        }
    }
}
