/*
 * Exercises applications, approvals, copies to me and workflow design in two ways: through the
 * screens under Robolectric, and through direct posts to App/Process/entry whose raw JSON replies
 * are checked by substring. The helpers apply, process and workflows build those setup requests
 * from login ids, and apply returns the new application's id so later calls can target it. fill
 * and typeRow operate on the form and field-type screens. Because the substring checks match exact
 * JSON text, a change in key order or in quoting a value breaks them even when the meaning is the
 * same.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.activity.process.ApprovalOpinionsActivity;
import com.dallevo.wiiwork.ui.activity.process.AddApprovalStepActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.CopyToMeActivity;
import com.dallevo.wiiwork.ui.activity.process.CreateApprovalStep;
import com.dallevo.wiiwork.ui.activity.process.CustomFormActivity;
import com.dallevo.wiiwork.ui.activity.process.EditProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.EndShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.FillProcessName;
import com.dallevo.wiiwork.ui.activity.process.ModifyProcessNameActivity;
import com.dallevo.wiiwork.ui.activity.process.ModifyProcessDescActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessClassifyActivity;
import com.dallevo.wiiwork.ui.activity.process.SelectClassifyActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessManagementActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessMoreSet;
import com.dallevo.wiiwork.ui.activity.process.SelectProcessTemplate;
import com.dallevo.wiiwork.ui.activity.process.MyShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetails;
import com.dallevo.wiiwork.ui.activity.process.ProcessNewActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;

import org.junit.Test;

/** Applications from templates, my applications, approving, copies to me, workflow design. */
@org.robolectric.annotation.Config(qualifiers = "+w360dp-h2000dp")
public class ProcessTest extends AppHost {

    /**
     * Fills the goods tile's form, adds one approval step with the added employee, submits, and
     * then expects the server to list the application with its note and state "0".
     */
    @Test
    public void submitFromTemplateTile() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        addEmployee(admin, "白波");
        MainActivity main = startSignedIn(admin);
        openTile(main, "物品领用");
        ApplyTemplateActivity apply = next(main, ApplyTemplateActivity.class);
        // The three values go into the form's first three text fields in order.
        fill(apply, "纸", "3", "办公用");
        tapText(apply, "添加审批步骤");
        tapText(apply, "请选择审批人");
        SelectEmployeeSingleActivity picker = next(apply, SelectEmployeeSingleActivity.class);
        // The picker loads people asynchronously, so the row is awaited before tapping it.
        waitFor(() -> findText(picker.getWindow().getDecorView(), "白波") != null);
        tapItem(picker, "白波");
        snap(apply, "process_apply");
        tapText(apply, "完成");
        waitFor(apply::isFinishing);
        String mine = post("App/Process/entry", "operate", "query_process", "uid", loginField(admin, "id"), "condition1", "2");
        // The reply doubles as the assertion message, so a failure prints what the server
        // returned.
        assertTrue(mine, mine.contains("物品领用") && mine.contains("办公用") && mine.contains("\"state\":\"0\""));
    }

    /** Files an application from the goods template as the applicant, with the approvers' uids as its steps (setup). */
    static String apply(String applicant, String copyTo, String... approvers) throws Exception {
        // Appends a comma before every entry after the first, since the length is over 1 only once
        // "[" has something after it. For approvers 7 and 9 this gives
        // [{"user_id":"7"},{"user_id":"9"}], and for none it gives [].
        StringBuilder steps = new StringBuilder("[");
        for (String uid : approvers) {
            steps.append(steps.length() > 1 ? "," : "").append("{\"user_id\":\"").append(uid).append("\"}");
        }
        // The form items are fixed to one 物品名称 field valued 纸, which is what the copy-recipient
        // test later expects to see in the details.
        String reply = post("App/Process/entry", "operate", "apply_process", "uid", loginField(applicant, "id"), "prid", "16",
                "steps", steps + "]", "copyto", copyTo, "formitems", "[{\"name\":\"物品名称\",\"key\":\"goods\",\"type\":\"OneLine\",\"state\":1,\"textValue\":\"纸\"}]");
        // The new application's id is read from data.id. A reply without a data object fails here
        // with an exception.
        return new com.google.gson.JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    /** The application's state and step approvers as the applicant's list shows them (setup reads). */
    static String process(String phone, String id, String action, String... more) throws Exception {
        // The first six slots hold operate, uid and id. Extra arguments are copied after them and
        // must come as key/value pairs. For example, process(bo, id, "process_approval", "state",
        // "1") posts eight entries.
        String[] kv = new String[6 + more.length];
        kv[0] = "operate"; kv[1] = action; kv[2] = "uid"; kv[3] = loginField(phone, "id"); kv[4] = "id"; kv[5] = id;
        System.arraycopy(more, 0, kv, 6, more.length);
        return post("App/Process/entry", kv);
    }

    /**
     * With bo as the only approver, bo finds the application in the waiting list, approves it, and
     * the server then reports state "1".
     */
    @Test
    public void approveWhatWaitsForMe() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        String id = apply(admin, "", loginField(bo, "id"));
        MainActivity main = startSignedIn(bo);
        // The settings button followed by the 流程审批 entry opens the process hub, a route the tests
        // here repeat.
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "流程审批");
        ProcessNewActivity processes = next(main, ProcessNewActivity.class);
        processes.findViewById(R.id.layout_examine_approve_process).performClick();
        MyShenPiActivity waiting = next(processes, MyShenPiActivity.class);
        waitFor(() -> findText(waiting.getWindow().getDecorView(), "物品领用") != null);
        snap(waiting, "process_waiting");
        tapText(waiting, "物品领用");
        ProcessApplyDetails details = next(waiting, ProcessApplyDetails.class);
        snap(details, "process_approver");
        // The approver sees reject and transfer but not withdraw, which belongs to the applicant.
        assertTrue(details.findViewById(R.id.noadopt).isShown() && details.findViewById(R.id.Transfer).isShown() && !details.findViewById(R.id.cancel).isShown());
        details.findViewById(R.id.adopt).performClick();
        ApprovalOpinionsActivity opinion = next(details, ApprovalOpinionsActivity.class);
        snap(opinion, "process_opinion");
        tapText(opinion, "确定");
        waitFor(opinion::isFinishing);
        // There is only one step, so this approval completes the application.
        assertTrue(process(bo, id, "query_process_by_id").contains("\"state\":\"1\""));
        tapText(waiting, "已审批");
        EndShenPiActivity done = next(waiting, EndShenPiActivity.class);
        // Lets the approved list finish loading before the screenshot.
        settle();
        snap(done, "process_done");
    }

    /**
     * The admin is the applicant here and withdraws the application from its details after
     * confirming.
     */
    @Test
    public void withdrawMyApplication() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String id = apply(admin, "", loginField(addEmployee(admin, "白波"), "id"));
        MainActivity main = startSignedIn(admin);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "流程审批");
        ProcessNewActivity processes = next(main, ProcessNewActivity.class);
        waitFor(() -> findText(processes.getWindow().getDecorView(), "物品领用") != null);
        snap(processes, "process_mine");
        tapText(processes, "物品领用");
        ProcessApplyDetails details = next(processes, ProcessApplyDetails.class);
        // The applicant's withdraw controls appear only after the details have loaded.
        waitFor(() -> details.findViewById(R.id.cancel_layout).getVisibility() == android.view.View.VISIBLE);
        snap(details, "process_applicant");
        assertTrue(!details.findViewById(R.id.adopt).isShown() && !details.findViewById(R.id.Transfer).isShown());
        details.findViewById(R.id.cancel).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The 确定 button is looked up inside the dialog's own window, because it is not part of the
        // activity's view tree.
        findText(confirm.getWindow().getDecorView(), "确定").performClick();
        waitFor(details::isFinishing);
        // The server records the withdrawal as state "-2".
        assertTrue(process(admin, id, "query_process_by_id").contains("\"state\":\"-2\""));
    }

    /** A colleague opens an application copied to him; it counts as read. */
    @Test
    public void readCopiedToMe() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        // bo gets the copy and the admin is the only approver, so bo has nothing to act on.
        String id = apply(admin, loginField(bo, "id"), loginField(admin, "id"));
        MainActivity main = startSignedIn(bo);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "流程审批");
        ProcessNewActivity processes = next(main, ProcessNewActivity.class);
        processes.findViewById(R.id.layout_copy_process).performClick();
        CopyToMeActivity copies = next(processes, CopyToMeActivity.class);
        waitFor(() -> findText(copies.getWindow().getDecorView(), "物品领用") != null);
        snap(copies, "process_copies");
        tapText(copies, "物品领用");
        ProcessApplyDetails details = next(copies, ProcessApplyDetails.class);
        assertTrue(findText(details.getWindow().getDecorView(), "物品名称：纸") != null);
        snap(details, "process_copied");
        // A copy recipient sees no operation bar.
        assertTrue(!details.findViewById(R.id.operation_layout).isShown());
        // The condition cannot throw a checked exception, so a failed post is rethrown as an
        // AssertionError. The read is recorded asynchronously, hence the polling for bo's id in
        // read_uid.
        waitFor(() -> {
            try {
                return process(bo, id, "query_process_by_id").contains("\"read_uid\":\"" + loginField(bo, "id") + "\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The admin designs a workflow from the goods template with one approval step; it is listed under its class. */
    @Test
    public void designWorkflow() throws Exception {
        // Designs a workflow through the full wizard: name, template, form, one step with bo as
        // approver, then a new class 行政. Finally the stored rule is checked on the server.
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        MainActivity main = startSignedIn(admin);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "流程审批");
        ProcessNewActivity processes = next(main, ProcessNewActivity.class);
        processes.findViewById(R.id.text_manage_title_new_process).performClick();
        ProcessManagementActivity manage = next(processes, ProcessManagementActivity.class);
        manage.findViewById(R.id.create).performClick();
        FillProcessName name = next(manage, FillProcessName.class);
        ((EditText) name.findViewById(R.id.edit)).setText("领用审批");
        snap(name, "process_name");
        tapText(name, "下一步");
        SelectProcessTemplate templates = next(name, SelectProcessTemplate.class);
        waitFor(() -> findText(templates.getWindow().getDecorView(), "物品领用") != null);
        snap(templates, "process_templates");
        tapText(templates, "物品领用");
        CustomFormActivity form = next(templates, CustomFormActivity.class);
        // Picking the goods template brings its 数量 field into the form.
        assertTrue(findText(form.getWindow().getDecorView(), "数量") != null);
        tapText(form, "下一步");
        CreateApprovalStep steps = next(form, CreateApprovalStep.class);
        steps.findViewById(R.id.add_layout).performClick();
        AddApprovalStepActivity step = next(steps, AddApprovalStepActivity.class);
        ((EditText) step.findViewById(R.id.step_name)).setText("主管审批");
        snap(step, "process_step");
        step.findViewById(R.id.name).performClick();
        SelectEmployeeSingleActivity picker = next(step, SelectEmployeeSingleActivity.class);
        waitFor(() -> findText(picker.getWindow().getDecorView(), "白波") != null);
        tapItem(picker, "白波");
        tapText(step, "完成");
        returnResult(steps, step);
        snap(steps, "process_steps");
        // The added step shows its approver, and the list's artist_name_textview is not shown.
        assertTrue(findText(steps.getWindow().getDecorView(), "审批人：白波") != null
                && !steps.findViewById(R.id.list).findViewById(R.id.artist_name_textview).isShown());
        tapText(steps, "下一步");
        ProcessMoreSet more = next(steps, ProcessMoreSet.class);
        ((EditText) more.findViewById(R.id.info)).setText("领用办公用品");
        more.findViewById(R.id.classification_layout).performClick();
        SelectClassifyActivity classes = next(more, SelectClassifyActivity.class);
        ((com.dallevo.wiiwork.widget.TopBarView) classes.findViewById(R.id.title)).mTvRight.performClick();
        ProcessClassifyActivity labels = next(classes, ProcessClassifyActivity.class);
        labels.findViewById(R.id.add_layout).performClick();
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) labels.findViewById(R.id.classify_lists);
        // Adding one class gives one editable row, and its name is typed in place.
        waitFor(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.text_view)).setText("行政");
        snap(labels, "process_class_edit");
        ((com.dallevo.wiiwork.widget.TopBarView) labels.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(labels::isFinishing);
        // After the editor closes, its result is returned to the picker and the picker settles so
        // the new class is listed before row 0 is picked.
        returnResult(classes, labels);
        settle();
        snap(classes, "process_class_pick");
        clickRow((android.support.v7.widget.RecyclerView) classes.findViewById(R.id.classify_lists), 0);
        returnResult(more, classes);
        assertEquals("行政", ((android.widget.TextView) more.findViewById(R.id.classification_text)).getText().toString());
        snap(more, "process_more");
        tapText(more, "完成");
        waitFor(() -> findText(manage.getWindow().getDecorView(), "领用审批") != null);
        String rules = post("App/Process/entry", "operate", "get_process_rule", "uid", loginField(admin, "id"));
        // The substring requires user_id to come directly after step_name in the stored step, so
        // the server's key order matters.
        assertTrue(rules, rules.contains("\"step_name\":\"主管审批\",\"user_id\":\"" + loginField(bo, "id") + "\"") && rules.contains("数量"));
    }

    /** The admin opens a workflow in the editor, turns on skipping, renames it, adds a form field and saves; the list shows the new name, the steps stay. */
    @Test
    public void editWorkflow() throws Exception {
        // Seeds a workflow with one step, opens it in the editor, changes its skip switch, name,
        // description and form, and saves. The server must then hold the new values and the
        // original step.
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String uid = loginField(admin, "id");
        post("App/Process/entry", "operate", "add_process_rule", "uid", uid, "name", "领用审批", "type", "16",
                "steps", "[{\"step_name\":\"主管审批\",\"user_id\":\"" + uid + "\"}]");
        MainActivity main = startSignedIn(admin);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "流程审批");
        ProcessNewActivity processes = next(main, ProcessNewActivity.class);
        processes.findViewById(R.id.text_manage_title_new_process).performClick();
        ProcessManagementActivity manage = next(processes, ProcessManagementActivity.class);
        settle();
        snap(manage, "process_manage");
        tapText(manage, "领用审批");
        EditProcessActivity edit = next(manage, EditProcessActivity.class);
        assertEquals("主管审批", ((android.widget.TextView) edit.findViewById(R.id.approvalProcedureName)).getText().toString());
        // This switch's change is what the server later reports as "skip":"1".
        edit.findViewById(R.id.switch_btn).performClick();
        edit.findViewById(R.id.processName_layout).performClick();
        ModifyProcessNameActivity rename = next(edit, ModifyProcessNameActivity.class);
        ((EditText) rename.findViewById(R.id.edit)).setText("办公用品审批");
        snap(rename, "process_rename");
        // Nothing is saved on the rename screen. Pausing it and resuming the editor is enough for
        // the editor to show the new name.
        new android.app.Instrumentation().callActivityOnPause(rename);
        new android.app.Instrumentation().callActivityOnResume(edit);
        assertEquals("办公用品审批", ((android.widget.TextView) edit.findViewById(R.id.processName)).getText().toString());
        edit.findViewById(R.id.processDesc_layout).performClick();
        ModifyProcessDescActivity desc = next(edit, ModifyProcessDescActivity.class);
        ((EditText) desc.findViewById(R.id.process_desc)).setText("领用办公用品");
        snap(desc, "process_desc");
        new android.app.Instrumentation().callActivityOnPause(desc);
        new android.app.Instrumentation().callActivityOnResume(edit);
        edit.findViewById(R.id.processTemplate_layout).performClick();
        CustomFormActivity form = next(edit, CustomFormActivity.class);
        form.findViewById(R.id.add_layout).performClick();
        android.app.Dialog field = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) field.findViewById(R.id.content)).setText("用途");
        // The new 用途 field is confirmed in the dialog, and the form screen is then left the same
        // way as the rename screen.
        field.findViewById(R.id.confirm).performClick();
        new android.app.Instrumentation().callActivityOnPause(form);
        new android.app.Instrumentation().callActivityOnResume(edit);
        snap(edit, "process_edit");
        tapText(edit, "保存");
        waitFor(edit::isFinishing);
        waitFor(() -> findText(manage.getWindow().getDecorView(), "办公用品审批") != null);
        // The old name must no longer be listed, so the edit replaced the workflow instead of
        // adding a second one.
        assertTrue(findText(manage.getWindow().getDecorView(), "领用审批") == null);
        String rules = post("App/Process/entry", "operate", "get_process_rule", "uid", uid);
        // The single reply must show the new name, the kept step, the added field, the description
        // and skip set, and no trace of the old name.
        assertTrue(rules, rules.contains("\"name\":\"办公用品审批\"") && rules.contains("\"step_name\":\"主管审批\"") && rules.contains("\"name\":\"用途\"") && rules.contains("领用办公用品") && !rules.contains("\"name\":\"领用审批\"") && rules.contains("\"skip\":\"1\""));
    }

    /** A designed workflow is offered on the apply screen; its application follows the workflow's steps. */
    @Test
    public void applyThroughWorkflow() throws Exception {
        // Seeds a workflow whose only step names the admin. bo applies through it, and his
        // application must carry that step.
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        post("App/Process/entry", "operate", "add_process_rule", "uid", loginField(admin, "id"), "name", "领用审批", "type", "16",
                "formitems", "[{\"name\":\"物品名称\",\"key\":\"goods\",\"type\":\"OneLine\",\"state\":1}]",
                "steps", "[{\"step_name\":\"主管审批\",\"user_id\":\"" + loginField(admin, "id") + "\"}]");
        MainActivity main = startSignedIn(bo);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "流程审批");
        ProcessNewActivity processes = next(main, ProcessNewActivity.class);
        snap(processes, "process_main");
        processes.findViewById(R.id.text_apply_title_new_process).performClick();
        ApplyProcessActivity choose = next(processes, ApplyProcessActivity.class);
        snap(choose, "process_choose");
        tapText(choose, "领用审批");
        ApplyTemplateActivity apply = next(choose, ApplyTemplateActivity.class);
        fill(apply, "纸");
        tapText(apply, "完成");
        waitFor(apply::isFinishing);
        String mine = post("App/Process/entry", "operate", "query_process", "uid", loginField(bo, "id"), "condition1", "2");
        // Here the step's state appears as an unquoted 0, unlike the quoted "0" of the application
        // state elsewhere, and the substring depends on that.
        assertTrue(mine, mine.contains("领用审批") && mine.contains("\"user_id\":\"" + loginField(admin, "id") + "\",\"state\":0"));
    }

    /** A custom form: the name is required; fields added with their types from the type list (a date field as date and time) show in the form and its preview. */
    @Test
    public void customFormPreview() throws Exception {
        // Builds a custom form in the wizard with a multi-line text field and a date-and-time
        // field, then checks the preview.
        MainActivity main = startAsNewAdmin();
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "流程审批");
        ProcessNewActivity processes = next(main, ProcessNewActivity.class);
        processes.findViewById(R.id.text_manage_title_new_process).performClick();
        ProcessManagementActivity manage = next(processes, ProcessManagementActivity.class);
        manage.findViewById(R.id.create).performClick();
        FillProcessName name = next(manage, FillProcessName.class);
        // An empty name is refused with an alert. It is dismissed so that 下一步 can be tapped again
        // once the name is typed.
        tapText(name, "下一步");
        android.app.AlertDialog refused = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入流程名称", org.robolectric.Shadows.shadowOf(refused).getMessage().toString());
        refused.dismiss();
        ((EditText) name.findViewById(R.id.edit)).setText("外勤报备");
        tapText(name, "下一步");
        SelectProcessTemplate templates = next(name, SelectProcessTemplate.class);
        templates.findViewById(R.id.Custom_templates).performClick();
        CustomFormActivity form = next(templates, CustomFormActivity.class);
        form.findViewById(R.id.add_layout).performClick();
        android.app.Dialog field = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) field.findViewById(R.id.content)).setText("用途");
        snap(field, "process_field");
        field.findViewById(R.id.select_layout).performClick();
        android.app.Activity types = next(form, com.dallevo.wiiwork.ui.activity.process.FieldTypeActivity.class);
        // A type is chosen by its row's state control, and 确定 plus the returned result carry it
        // back to the open field dialog.
        typeRow(types, "多行文本").findViewById(R.id.state).performClick();
        tapText(types, "确定");
        returnResult(form, types);
        field.findViewById(R.id.confirm).performClick();
        waitFor(() -> findText(form.findViewById(R.id.list), "多行文本") != null);
        form.findViewById(R.id.add_layout).performClick();
        android.app.Dialog second = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.content)).setText("时间");
        second.findViewById(R.id.select_layout).performClick();
        android.app.Activity kinds = next(form, com.dallevo.wiiwork.ui.activity.process.FieldTypeActivity.class);
        typeRow(kinds, "日期").findViewById(R.id.state).performClick();
        // Lets the date row update after it is chosen, so its radio group is ready. The second
        // choice in the group is date and time, which the form then lists as 日期-时间.
        settle();
        android.widget.RadioGroup dateKinds = (android.widget.RadioGroup) typeRow(kinds, "日期").findViewById(R.id.group);
        dateKinds.getChildAt(1).performClick();
        snap(kinds, "process_field_types");
        tapText(kinds, "确定");
        returnResult(form, kinds);
        second.findViewById(R.id.confirm).performClick();
        waitFor(() -> findText(form.findViewById(R.id.list), "日期-时间") != null);
        snap(form, "process_form");
        form.findViewById(R.id.preview_layout).performClick();
        ApplyTemplateActivity preview = next(form, ApplyTemplateActivity.class);
        snap(preview, "process_preview");
        EditText text = (EditText) ((LinearLayout) preview.findViewById(R.id.content_View)).getChildAt(0).findViewById(R.id.text);
        // The preview turns the first field's name into the hint 请输入用途.
        assertEquals("请输入用途", text.getHint().toString());
    }

    /** The row of the field-type list that shows the type's name. */
    static android.view.View typeRow(android.app.Activity types, String name) {
        // Climbs from the view showing the name to the ancestor that is a direct child of the
        // RecyclerView, which is the whole row. If the name is not shown, or no such ancestor
        // exists, this fails with an exception.
        android.view.View row = findText(types.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    /** Workflows: the editor deletes one; only process managers save them, with a name; a deleted class leaves its workflows under 其他. */
    @Test
    public void workflowRules() throws Exception {
        // Checks through direct posts that only a manager may add a rule and that it needs a name,
        // and that removing a class moves its workflows to 其他. The screens then delete one
        // workflow in the editor.
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波"), uid = loginField(admin, "id");
        assertTrue(post("App/Process/entry", "operate", "add_process_rule", "uid", loginField(bo, "id"), "name", "请假审批").contains("没有该操作的权限"));
        // A name of a single space is refused just like a missing name.
        assertTrue(post("App/Process/entry", "operate", "add_process_rule", "uid", uid, "name", " ").contains("请填写流程名称"));
        String classes = post("App/Process/entry", "operate", "process_class_manager", "uid", uid, "datas", "[{\"id\":0,\"name\":\"行政\"}]");
        // The class id is taken from the first entry of the reply's data array.
        String cls = new com.google.gson.JsonParser().parse(classes).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        post("App/Process/entry", "operate", "add_process_rule", "uid", uid, "name", "用章审批", "class_id", cls);
        // One workflow goes into the new class and the other is given none.
        post("App/Process/entry", "operate", "add_process_rule", "uid", uid, "name", "领用审批");
        com.google.gson.JsonObject groups = workflows(uid);
        assertEquals("用章审批", groups.getAsJsonArray("行政").get(0).getAsJsonObject().get("name").getAsString());
        // The assertion that follows shows this update removing the class: its workflow joins the
        // classless one, giving two under 其他.
        post("App/Process/entry", "operate", "process_class_manager", "uid", uid, "datas", "[{\"id\":" + cls + ",\"ot\":1}]");
        assertTrue(!workflows(uid).has("行政") && workflows(uid).getAsJsonArray("其他").size() == 2);

        MainActivity main = startSignedIn(admin);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "流程审批");
        ProcessNewActivity processes = next(main, ProcessNewActivity.class);
        processes.findViewById(R.id.text_manage_title_new_process).performClick();
        ProcessManagementActivity manage = next(processes, ProcessManagementActivity.class);
        tapText(manage, "领用审批");
        EditProcessActivity edit = next(manage, EditProcessActivity.class);
        edit.findViewById(R.id.delete).performClick();
        tapText(edit, "是");
        // After the deletion only the other workflow remains in the manager's list.
        waitFor(() -> findText(manage.getWindow().getDecorView(), "领用审批") == null && findText(manage.getWindow().getDecorView(), "用章审批") != null);
    }

    /** The company's workflows by class, as the server lists them (setup read). */
    static com.google.gson.JsonObject workflows(String uid) throws Exception {
        // The reply's data object is keyed by class name, and each value is an array of that
        // class's workflows.
        return new com.google.gson.JsonParser().parse(post("App/Process/entry", "operate", "get_process_rule", "uid", uid)).getAsJsonObject().getAsJsonObject("data");
    }

    /** Approve advances to the next step and the last one finishes; hand on replaces the approver; reject and withdraw end it. */
    @Test
    public void approvalStateMachine() throws Exception {
        // Approvals are driven directly on the server with two steps: bo first, then cy.
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波"), cy = addEmployee(admin, "陈阳");
        String id = apply(admin, "", loginField(bo, "id"), loginField(cy, "id"));
        // cy holds the second step, so the server refuses cy while the first step is open.
        assertTrue(process(cy, id, "process_approval", "state", "1").contains("当前不需要您审批"));
        // bo's approval completes only step one, so the application stays at state "0".
        assertTrue(process(bo, id, "process_approval", "state", "1").contains("\"state\":\"0\""));
        // The transfer moves cy's step to the admin, so cy is refused again and the admin's
        // approval completes the application as state "1".
        assertTrue(process(cy, id, "transfer_approval", "target_uid", loginField(admin, "id")).contains("已转交"));
        assertTrue(process(cy, id, "process_approval", "state", "1").contains("当前不需要您审批"));
        assertTrue(process(admin, id, "process_approval", "state", "1").contains("\"state\":\"1\""));
        // A completed application can no longer be withdrawn.
        assertTrue(process(admin, id, "cancel_process").contains("不能撤回"));

        String rejected = apply(admin, "", loginField(bo, "id"), loginField(cy, "id"));
        // A rejection at the first step ends the application at "-3", so the second approver has
        // nothing left to approve.
        assertTrue(process(bo, rejected, "process_approval", "state", "-3").contains("\"state\":\"-3\""));
        assertTrue(process(cy, rejected, "process_approval", "state", "1").contains("当前不需要您审批"));

        String withdrawn = apply(admin, "", loginField(bo, "id"));
        // Only the applicant can withdraw. After the withdrawal the approver is refused.
        assertTrue(process(bo, withdrawn, "cancel_process").contains("只有申请人可以撤回"));
        assertTrue(process(admin, withdrawn, "cancel_process").contains("\"state\":\"-2\""));
        assertTrue(process(bo, withdrawn, "process_approval", "state", "1").contains("当前不需要您审批"));
    }

    /** Types the values into the form's text fields, in order. */
    static void fill(ApplyTemplateActivity apply, String... values) {
        // n counts only the fields filled, so rows without a text field are skipped without using
        // up a value. Values beyond the number of fields are ignored, and fields beyond the values
        // stay as they were. For example, fill(apply, "纸") on a form with three text fields fills
        // only the first.
        LinearLayout form = (LinearLayout) apply.findViewById(R.id.content_View);
        int n = 0;
        for (int i = 0; i < form.getChildCount(); i++) {
            EditText text = (EditText) form.getChildAt(i).findViewById(R.id.text);
            if (text != null && n < values.length) {
                text.setText(values[n++]);
            }
        }
    }
}
