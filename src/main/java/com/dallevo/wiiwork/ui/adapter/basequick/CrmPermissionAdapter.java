/*
 * Lists CRM view permissions per person: avatar, name, the visible range, and the visible modules.
 * A static editMode flag switches every row between a right arrow and a delete button. Because the
 * flag is static it is shared by all instances, and rows pick up a change only when they are
 * rebound.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersion;
import com.dallevo.wiiwork.widget.custom.CustomFace;

/**
 * CRM查看权限
 */
public class CrmPermissionAdapter extends BaseQuickAdapter<CRMLookPersion.CRMBeen, BaseViewHolder> {

    //默认不是编辑模式
    public static boolean editMode = false;

    public CrmPermissionAdapter() {
        super(R.layout.item_crm_permission);
    }

    @Override
    protected void convert(BaseViewHolder helper, CRMLookPersion.CRMBeen item) {
        bindCrmPermission(helper, item);
    }

    protected void bindCrmPermission(BaseViewHolder helper, CRMLookPersion.CRMBeen item) {
        CustomFace face = helper.getView(R.id.face);
        if(TextUtils.isEmpty(item.getFace())){
            face.SetFaceText(item.getName());
        }else{
            face.SetFace("http://file.example/" + item.getFace());
        }
        helper.setText(R.id.name, item.getName());
        // Departments and users are joined with no separator, so departments "X" and users "Y"
        // display as 查看范围：XY.
        helper.setText(R.id.seeRange, "查看范围：" +item.getDepartments() + item.getUsers());
        helper.setText(R.id.seeContent, "查看内容：" +item.getModules());
        // Each branch sets both views, so a recycled row always matches the current mode.
        if(editMode){
            helper.getView(R.id.right).setVisibility(View.GONE);
            helper.getView(R.id.delete).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.right).setVisibility(View.VISIBLE);
            helper.getView(R.id.delete).setVisibility(View.GONE);
        }
        // Delete is registered in both modes but can only be tapped while it is visible in edit
        // mode.
        helper.addOnClickListener(R.id.delete);
    }
}
