/*
 * Declares the members-injection entry points for the process and approval screens, from creating
 * and editing a process through applying and approving. Each inject method takes a concrete screen
 * and fills its injected fields from bindings in ProcessModule or from what AppComponent exposes.
 * The annotation makes each component instance keep one copy of any ActivityScope binding, so
 * screens injected from the same instance share those objects. The methods hold no order among
 * themselves; a screen is usually injected once, before it uses any injected field. Only the
 * declared parameter type's members are injected, so a subclass passed in gets no extra fields
 * filled.
 */
package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.ui.activity.process.AddApprovalStepActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.activity.process.ApprovalOpinionsActivity;
import com.dallevo.wiiwork.ui.activity.process.CopyToMeActivity;
import com.dallevo.wiiwork.ui.activity.process.CreateApprovalStep;
import com.dallevo.wiiwork.ui.activity.process.CustomFormActivity;
import com.dallevo.wiiwork.ui.activity.process.EditProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.EndShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.FieldTypeActivity;
import com.dallevo.wiiwork.ui.activity.process.FillProcessName;
import com.dallevo.wiiwork.ui.activity.process.ModifyProcessDescActivity;
import com.dallevo.wiiwork.ui.activity.process.ModifyProcessNameActivity;
import com.dallevo.wiiwork.ui.activity.process.MyShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetails;
import com.dallevo.wiiwork.ui.activity.process.ProcessClassifyActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessManagementActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessMoreSet;
import com.dallevo.wiiwork.ui.activity.process.ProcessNewActivity;
import com.dallevo.wiiwork.ui.activity.process.SelectClassifyActivity;
import com.dallevo.wiiwork.ui.activity.process.SelectItemActivity;
import com.dallevo.wiiwork.ui.activity.process.SelectProcessTemplate;

import common.AppComponent;
import dagger.Component;

/**
 * Every process screen takes its bindings from ProcessModule and AppComponent. Scoped objects are
 * kept once per component instance, not shared across separately built instances.
 */
@ActivityScope
@Component(modules = ProcessModule.class, dependencies = AppComponent.class)
public interface ProcessComponent {
    /**
     * Fills the injected fields of the new-process screen; like every method here it returns
     * nothing and changes the passed object in place.
     */
    void inject(ProcessNewActivity processNewActivity);
    // 我的审批
    void inject(MyShenPiActivity myShenPiActivity);
    // 流程管理
    void inject(ProcessManagementActivity processManagementActivity);
    // 流程分类
    void inject(ProcessClassifyActivity processClassifyActivity);
    // 选择分类
    void inject(SelectClassifyActivity selectClassifyActivity);
    /**
     * SelectItemActivity uses the same ProcessModule bindings as the other process screens.
     */
    void inject(SelectItemActivity selectItemActivity);
    // 填写流程名称
    void inject(FillProcessName fillProcessName);
    /**
     * Fills the injected fields of the process edit screen from the same component bindings as the
     * other screens, so it shares any scoped objects they get from this instance.
     */
    void inject(EditProcessActivity editProcessActivity);
    // 选择流程模版
    void inject(SelectProcessTemplate selectProcessTemplate);
    // 创建审批流程
    void inject(CreateApprovalStep createApprovalStep);
    // 自定义表单
    void inject(CustomFormActivity customFormActivity);
    // 添加审批
    void inject(AddApprovalStepActivity addApprovalStepActivity);
    // 字段类型
    void inject(FieldTypeActivity fieldTypeActivity);
    // 流程更多设置
    void inject(ProcessMoreSet processMoreSet);
    // 修改流程名称
    void inject(ModifyProcessNameActivity modifyProcessNameActivity);
    // 修改流程描述
    void inject(ModifyProcessDescActivity modifyProcessDescActivity);
    // 流程申请详情
    void inject(ProcessApplyDetails processApplyDetails);
    // 通过审批意见
    void inject(ApprovalOpinionsActivity approvalOpinionsActivity);
    // 结束审批
    void inject(EndShenPiActivity endShenPiActivity);
    // 抄送我的
    void inject(CopyToMeActivity copyToMeActivity);
    // 选择模版
    void inject(ApplyTemplateActivity applyTemplateActivity);
    // 发起申请
    void inject(ApplyProcessActivity applyProcessActivity);

}
