/*
 * Serializable plan record carrying scalar String details, boxed Boolean flags, Employee
 * references, and lists of comments, extensions, custom items and commit and copy Employees, plus
 * a draft id and a Long signcode. There are two constructors: a no-argument one for injection or
 * later setter calls, and a positional one that fills scalar fields and flags but leaves every
 * list and Employee field null. Accessors read and write fields directly with no conversion, so
 * the JSON String fields and their matching list fields are never kept in step here. toString
 * renders most fields in one line.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * Serializing a plan also writes every non-null object reachable from it, including list elements
 * and Employee objects, so those types need to be serializable too.
 */
public class Plan implements Serializable{
    /**
     * The UID is fixed at 1, so adding or removing fields keeps old serialized plans readable;
     * fields missing from an old stream come back null or zero, not their initializer values.
     * Changing the number makes streams written earlier fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String isopen;
    private String name;
    private String time;
    /**
     * The five boxed flags start as false, but the full constructor and the setters accept null,
     * and unboxing a null from the matching getter throws NullPointerException.
     */
    private Boolean checkStates = false;
    private Boolean timeStates = false;
    private Boolean depStates = false;
    private Boolean copyStates = false;
    private Boolean customStates = false;
    private String type;
    private String auditors_uid;
    private String auditorsName;
    private String auditors;
    private String starttime;
    private String endtime;
    private String images;
    private String auditors_face;
    private String creater_uid;
    private String creater_face;
    private String creater_name;
    private String has_decompose;
    private String countcomment;
    /**
     * Creator and auditor details exist both as separate String fields and as Employee objects;
     * nothing here keeps the two forms in step.
     */
    private Employee creater;
    private Employee auditors_info;
    /**
     * copyto_info, copytos and the copyto String are three separate fields, and setting one does
     * not touch the others.
     */
    private List<Employee> copyto_info;

    /**
     * comment_count and countcomment are independent Strings, both set by the full constructor;
     * neither is computed from the comment list, so they can disagree.
     */
    private String comment_count;
    private String copyto;
    private String decompose_to_me;
    private List<CustomItem> custom;
    private List<PingLunNew> comment;
    private List<PlanExtend> planExtends;
    /**
     * These are String counterparts of the custom and planExtends lists. No method here converts
     * between them, so updating a list leaves its JSON copy stale until that copy is set as well.
     */
    private String customJson;
    private String planExtendsJson;
    /**
     * This type is written with the full package name, but it is the same package as the
     * unqualified Employee, so both lists hold the same type as creater.
     */
    private List<com.dallevo.wiiwork.mvp.modle.entity.Employee> commits;
    /*抄送人*/
    private List<com.dallevo.wiiwork.mvp.modle.entity.Employee> copytos;
    private String draft_id;
    /**
     * Boxed Long, so it can be null, and the full constructor passes a null through unchanged.
     */
    private Long signcode;
    /**
     * Marks this constructor for a javax.inject-based injector; it leaves every field at its
     * declared default, which is null except for the five flags set to false.
     */
    @Inject
    public Plan(){

    }

    /**
     * Arguments are positional and mostly Strings, and their order differs from the field
     * declaration order, so swapping two adjacent String arguments compiles yet stores values in
     * the wrong fields.
     */
    public Plan(String id, String title, String isopen, String name, String time,
                String countcomment, String comment_count, String planExtendsJson,
                String draft_id, Boolean checkStates,
                Boolean timeStates, Boolean depStates, Boolean copyStates,
                Boolean customStates, String customJson,
                String type, String auditors_uid, String auditorsName, String auditors,
                String starttime, String endtime, String images, String auditors_face,
                String creater_uid, String creater_face, String creater_name,
                String has_decompose, String copyto, String decompose_to_me,
                Long signcode) {
        // Only scalar fields and flags are assigned; creater, auditors_info, copyto_info, custom,
        // comment, planExtends, commits and copytos stay null and need their setters.
        this.id = id;
        this.title = title;
        this.isopen = isopen;
        this.name = name;
        this.time = time;
        this.countcomment = countcomment;
        this.comment_count = comment_count;
        this.planExtendsJson = planExtendsJson;
        this.draft_id = draft_id;
        // A null passed for any of the five flags replaces the false default, unlike with the
        // no-argument constructor.
        this.checkStates = checkStates;
        this.timeStates = timeStates;
        this.depStates = depStates;
        this.copyStates = copyStates;
        this.customStates = customStates;
        this.customJson = customJson;
        this.type = type;
        this.auditors_uid = auditors_uid;
        this.auditorsName = auditorsName;
        this.auditors = auditors;
        this.starttime = starttime;
        this.endtime = endtime;
        this.images = images;
        this.auditors_face = auditors_face;
        this.creater_uid = creater_uid;
        this.creater_face = creater_face;
        this.creater_name = creater_name;
        this.has_decompose = has_decompose;
        this.copyto = copyto;
        this.decompose_to_me = decompose_to_me;
        this.signcode = signcode;
    }

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public String getPlanExtendsJson() {
        return planExtendsJson;
    }

    public void setPlanExtendsJson(String planExtendsJson) {
        this.planExtendsJson = planExtendsJson;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this plan directly.
     */
    public List<com.dallevo.wiiwork.mvp.modle.entity.Employee> getCommits() {
        return commits;
    }

    public void setCommits(List<com.dallevo.wiiwork.mvp.modle.entity.Employee> commits) {
        this.commits = commits;
    }

    public List<com.dallevo.wiiwork.mvp.modle.entity.Employee> getCopytos() {
        return copytos;
    }

    public void setCopytos(List<com.dallevo.wiiwork.mvp.modle.entity.Employee> copytos) {
        this.copytos = copytos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuditors_uid() {
        return auditors_uid;
    }

    public void setAuditors_uid(String auditors_uid) {
        this.auditors_uid = auditors_uid;
    }

    public String getAuditors() {
        return auditors;
    }

    public void setAuditors(String auditors) {
        this.auditors = auditors;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAuditors_face() {
        return auditors_face;
    }

    /**
     * This may be null on plans built by either constructor until setCopyto_info is called.
     */
    public List<Employee> getCopyto_info() {
        return copyto_info;
    }

    public void setCopyto_info(List<Employee> copyto_info) {
        this.copyto_info = copyto_info;
    }

    public String getAuditorsName() {
        return auditorsName;
    }

    public void setAuditorsName(String auditorsName) {
        this.auditorsName = auditorsName;
    }

    public void setAuditors_face(String auditors_face) {
        this.auditors_face = auditors_face;
    }

    public String getCreater_uid() {
        return creater_uid;
    }

    public void setCreater_uid(String creater_uid) {
        this.creater_uid = creater_uid;
    }

    public String getCreater_face() {
        return creater_face;
    }

    public void setCreater_face(String creater_face) {
        this.creater_face = creater_face;
    }

    public String getCreater_name() {
        return creater_name;
    }

    public void setCreater_name(String creater_name) {
        this.creater_name = creater_name;
    }

    public String getHas_decompose() {
        return has_decompose;
    }

    public void setHas_decompose(String has_decompose) {
        this.has_decompose = has_decompose;
    }

    public Employee getCreater() {
        return creater;
    }

    public void setCreater(Employee creater) {
        this.creater = creater;
    }

    public String getCountcomment() {
        return countcomment;
    }

    public void setCountcomment(String countcomment) {
        this.countcomment = countcomment;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    /**
     * Stores the caller's list without copying, and does not update customJson.
     */
    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }

    public Employee getAuditors_info() {
        return auditors_info;
    }

    public void setAuditors_info(Employee auditors_info) {
        this.auditors_info = auditors_info;
    }

    public List<PlanExtend> getPlanExtends() {
        return planExtends;
    }


    /**
     * Stores only the list reference; planExtendsJson is left as it was.
     */
    public void setPlanExtends(List<PlanExtend> planExtends) {
        this.planExtends = planExtends;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PingLunNew> getComment() {
        return comment;
    }

    public void setComment(List<PingLunNew> comment) {
        this.comment = comment;
    }

    public String getCopyto() {
        return copyto;
    }

    public void setCopyto(String copyto) {
        this.copyto = copyto;
    }

    public Long getSigncode() {
        return signcode;
    }

    public void setSigncode(Long signcode) {
        this.signcode = signcode;
    }

    /**
     * Static accessor for the class constant, which is always 1 whatever the instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getDecompose_to_me() {
        return decompose_to_me;
    }

    public void setDecompose_to_me(String decompose_to_me) {
        this.decompose_to_me = decompose_to_me;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public Boolean getTimeStates() {
        return timeStates;
    }

    public void setTimeStates(Boolean timeStates) {
        this.timeStates = timeStates;
    }

    public Boolean getDepStates() {
        return depStates;
    }

    public void setDepStates(Boolean depStates) {
        this.depStates = depStates;
    }

    public Boolean getCopyStates() {
        return copyStates;
    }

    public void setCopyStates(Boolean copyStates) {
        this.copyStates = copyStates;
    }

    public Boolean getCustomStates() {
        return customStates;
    }

    public void setCustomStates(Boolean customStates) {
        this.customStates = customStates;
    }

    /**
     * Builds a single-line dump: String fields are wrapped in single quotes, while lists,
     * Employees, flags and signcode use their own toString, and nulls print as the text null. A
     * plan with only id "7" set starts Plan{id='7', title='null', isopen='null'.
     */
    @Override
    public String toString() {
        // auditorsName, auditors_info, copyto_info and draft_id are left out of the output, so two
        // plans differing only in those fields print identically.
        return "Plan{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", isopen='" + isopen + '\'' +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", countcomment='" + countcomment + '\'' +
                ", comment_count='" + comment_count + '\'' +
                ", planExtends=" + planExtends +
                ", checkStates=" + checkStates +
                ", timeStates=" + timeStates +
                ", depStates=" + depStates +
                ", copyStates=" + copyStates +
                ", customStates=" + customStates +
                ", custom=" + custom +
                ", customJson='" + customJson + '\'' +
                ", creater=" + creater +
                ", type='" + type + '\'' +
                ", auditors_uid='" + auditors_uid + '\'' +
                ", auditors='" + auditors + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", images='" + images + '\'' +
                ", auditors_face='" + auditors_face + '\'' +
                ", creater_uid='" + creater_uid + '\'' +
                ", creater_face='" + creater_face + '\'' +
                ", creater_name='" + creater_name + '\'' +
                ", has_decompose='" + has_decompose + '\'' +
                ", comment=" + comment +
                ", copyto='" + copyto + '\'' +
                ", decompose_to_me='" + decompose_to_me + '\'' +
                ", commits=" + commits +
                ", copytos=" + copytos +
                ", signcode=" + signcode +
                '}';
    }
}
