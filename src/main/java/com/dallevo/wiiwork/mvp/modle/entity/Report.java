/*
 * Carries one report as a Serializable bean: string fields for its text, times, plan and media, a
 * boxed signcode, and lists of employees, custom form items and comments. The 25-argument
 * constructor fills the scalar fields in one step but leaves reportto, creater and the five list
 * fields null until their setters run, and the no-argument constructor leaves everything null.
 * hasFavort and hasComment turn the praise and comment lists into yes/no checks, and toString
 * prints most fields for logging.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

public class Report implements Serializable {
    /**
     * Pins the serialization version instead of letting Java compute one from the class shape, so
     * a compatible change such as adding a field does not by itself make earlier serialized
     * reports unreadable.
     */
    private static final long serialVersionUID = 1L; //序列化ID

    private String id;
    private String title;//标题
    private String type;//类型
    private String isopen;//是否公开
    private String copyto;//抄送人
    private String time;
    private String name;
    private String starttime;
    private String endtime;
    private String planid;
    private String draft_id;// 草稿id
    private String plantitle;
    private String content;
    private String images;// 图片
    private String countcomment;// 评论数
    private String support_number;//点赞数
    private String islooked;// 是否已经阅读
    /**
     * A boxed Long, so it can be null and getSigncode may return null; ReportDetail keeps the same
     * value as a primitive long that defaults to 0.
     */
    private Long signcode;
    private String voices;//语音
    private String vedios;//视频

    private String reporttoid;//汇报人
    private String uid;
    /**
     * plantitle and plan_title are separate fields; the constructor sets both from separate
     * arguments, and nothing copies one into the other.
     */
    private String plan_title;
    private String reportto_name;
    private String reportto_face;
    /**
     * Not a constructor argument, so it stays null unless setReportto is called; toString prints
     * it without quotes.
     */
    private String reportto;

    private Employee creater;//发布者
    private List<Employee> copytos;//抄送人
    /**
     * copytos and copyto_info are two separate lists, and the string copyto is a third field;
     * setting one does not update the others.
     */
    private List<Employee> copyto_info;//抄送人
    private List<Employee> praise;//点赞

    private List<CustomItem> custom;// 自定义表单
    private List<PingLunNew> comment;//评论

    public List<Employee> getCopytos() {
        return copytos;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    /**
     * True only when praise is non-null and holds at least one entry; null and empty both give
     * false, so callers need no null check of their own.
     */
    public boolean hasFavort() {
        return praise != null && praise.size() > 0;
    }

    /**
     * The same rule applies to comment: a null list or a list of size 0 returns false, and a list
     * with one comment returns true.
     */
    public boolean hasComment() {
        return comment != null && comment.size() > 0;
    }

    /**
     * Arguments are assigned by position and almost all are String, so swapping two still compiles
     * and silently stores values in the wrong fields; for example, passing title second, where uid
     * is expected, causes this. The parameter order also differs from the field order above.
     */
    public Report(String id, String uid, String title, String isopen, String copyto, String name, Long signcode, String starttime, String endtime, String planid, String plantitle, String images, String voices, String vedios, String reporttoid, String type, String reportto_name, String reportto_face, String plan_title, String draft_id, String content, String time, String countcomment, String support_number, String islooked) {
        this.id = id;
        this.uid = uid;
        this.title = title;
        this.isopen = isopen;
        this.copyto = copyto;
        this.name = name;
        this.signcode = signcode;
        this.starttime = starttime;
        this.endtime = endtime;
        this.planid = planid;
        this.plantitle = plantitle;
        this.images = images;
        this.voices = voices;
        this.vedios = vedios;
        this.reporttoid = reporttoid;
        this.type = type;
        this.reportto_name = reportto_name;
        this.reportto_face = reportto_face;
        this.plan_title = plan_title;
        this.draft_id = draft_id;
        this.content = content;
        this.time = time;
        this.countcomment = countcomment;
        this.support_number = support_number;
        this.islooked = islooked;
    }

    /**
     * Leaves every field null for setters to fill afterwards; hasFavort and hasComment still
     * return false on such an instance.
     */
    public Report() {

    }

    /**
     * Returns the literal 1L rather than reading serialVersionUID, so the two stay equal only if
     * both are edited together.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    public List<Employee> getCopyto_info() {
        return copyto_info;
    }

    public void setCopyto_info(List<Employee> copyto_info) {
        this.copyto_info = copyto_info;
    }

    public String getReportto_name() {
        return reportto_name;
    }

    public void setReportto_name(String reportto_name) {
        this.reportto_name = reportto_name;
    }

    public String getReportto_face() {
        return reportto_face;
    }

    public void setReportto_face(String reportto_face) {
        this.reportto_face = reportto_face;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getReportto() {
        return reportto;
    }

    public void setReportto(String reportto) {
        this.reportto = reportto;
    }

    public void setCopytos(List<Employee> copytos) {
        this.copytos = copytos;
    }

    public List<Employee> getPraise() {
        return praise;
    }

    public void setPraise(List<Employee> praise) {
        this.praise = praise;
    }

    public String getIslooked() {
        return islooked;
    }

    public void setIslooked(String islooked) {
        this.islooked = islooked;
    }

    /**
     * Holds PingLunNew items, while ReportDetail.getComment uses PingLun, so comment lists cannot
     * be passed between the two classes without conversion.
     */
    public List<PingLunNew> getComment() {
        return comment;
    }

    public void setComment(List<PingLunNew> comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReporttoid() {
        return reporttoid;
    }

    public void setReporttoid(String reporttoid) {
        this.reporttoid = reporttoid;
    }

    public String getVoices() {
        return voices;
    }

    public void setVoices(String voices) {
        this.voices = voices;
    }

    public String getVedios() {
        return vedios;
    }

    public void setVedios(String vedios) {
        this.vedios = vedios;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the boxed value; unboxing it to a long when no signcode was set throws
     * NullPointerException.
     */
    public Long getSigncode() {
        return signcode;
    }

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }

    /**
     * Like and comment counts are kept as strings exactly as set; nothing here compares them with
     * the sizes of praise or comment.
     */
    public String getSupport_number() {
        return support_number;
    }

    public void setSupport_number(String support_number) {
        this.support_number = support_number;
    }

    public String getCountcomment() {
        return countcomment;
    }

    public void setCountcomment(String countcomment) {
        this.countcomment = countcomment;
    }

    public String getPlantitle() {
        return plantitle;
    }

    public void setPlantitle(String plantitle) {
        this.plantitle = plantitle;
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

    public String getCopyto() {
        return copyto;
    }

    public void setCopyto(String copyto) {
        this.copyto = copyto;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }

    public Employee getCreater() {
        return creater;
    }

    public void setCreater(Employee creater) {
        this.creater = creater;
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    /**
     * Builds a one-line dump in which string fields are quoted, lists and creater are printed
     * through their own toString, and null fields appear as null. uid, draft_id, plan_title,
     * reportto_name, reportto_face and copyto_info are left out, so they do not show in logs.
     */
    @Override
    public String toString() {
        return "Report{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", isopen='" + isopen + '\'' +
                ", copyto='" + copyto + '\'' +
                ", name='" + name + '\'' +
                ", signcode=" + signcode +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", planid='" + planid + '\'' +
                ", plantitle='" + plantitle + '\'' +
                ", images='" + images + '\'' +
                ", voices='" + voices + '\'' +
                ", vedios='" + vedios + '\'' +
                ", reporttoid='" + reporttoid + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", creater=" + creater +
                ", reportto=" + reportto +
                ", copytos=" + copytos +
                ", custom=" + custom +
                ", countcomment='" + countcomment + '\'' +
                ", support_number='" + support_number + '\'' +
                ", islooked='" + islooked + '\'' +
                ", comment=" + comment +
                ", praise=" + praise +
                '}';
    }

    public void setSigncode(Long signcode) {
        this.signcode = signcode;
    }
}
