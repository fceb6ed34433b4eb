/*
 * Holds the full detail of one report as a Serializable bean: text, time and plan fields, media
 * strings, account strings for the report and copy targets, the creator, and lists of praise,
 * custom form items and comments. It has only the implicit no-argument constructor, so every field
 * starts at its default and is filled through setters. hasFavort and hasComment wrap the list
 * checks so callers can branch without testing for null.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 日志详情返回
 */

public class ReportDetail implements Serializable {

    private String id;
    private String title;//标题
    private String type;//类型
    private String isopen;//是否公开
    private String copyto;
    private String time;
    private String name;
    private String starttime;
    private String endtime;
    private String planid;//计划ID
    private String plantitle;//计划标题
    private String content;//内容
    private String images;// 图片
    private String countcomment;// 评论数
    private String support_number;//点赞数
    private String islooked;// 是否已经阅读
    /**
     * A primitive long, so a detail whose signcode was never set reports 0 instead of null, unlike
     * Report, which keeps a nullable Long.
     */
    private long signcode;
    private String voices;//语音
    private String vedios;//视频
    private String uid;
    private String reporttoid;//汇报人
    /**
     * copytoaccount and reporttoaccount are independent of copyto and reporttoid; setting one pair
     * does not fill the other.
     */
    private String copytoaccount;
    private String reporttoaccount;

    /**
     * Null until setPraise is called; hasFavort treats null and empty the same way.
     */
    private List<Employee> praise;//点赞
    private Employee creater;//发布者

    private List<CustomItem> custom;// 自定义表单
    /**
     * The element type here is PingLun, so code that reads comments must handle this class and
     * Report separately.
     */
    private List<PingLun> comment;//评论

    public Employee getCreater() {
        return creater;
    }

    public void setCreater(Employee creater) {
        this.creater = creater;
    }

    public String getCopytoaccount() {
        return copytoaccount;
    }

    public void setCopytoaccount(String copytoaccount) {
        this.copytoaccount = copytoaccount;
    }

    public String getReporttoaccount() {
        return reporttoaccount;
    }

    public void setReporttoaccount(String reporttoaccount) {
        this.reporttoaccount = reporttoaccount;
    }

    /**
     * Returns true only for a non-null praise list with at least one element; for example, size 3
     * gives true and size 0 gives false.
     */
    public boolean hasFavort() {
        return praise != null && praise.size() > 0;
    }

    /**
     * Applies the same check to comment: a null or empty list returns false.
     */
    public boolean hasComment() {
        return comment != null && comment.size() > 0;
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
     * Returns the stored list itself, so adding a comment through it changes this detail and what
     * hasComment reports.
     */
    public List<PingLun> getComment() {
        return comment;
    }

    public void setComment(List<PingLun> comment) {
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 when no value was set, so an unset signcode cannot be told apart from an explicit
     * zero.
     */
    public long getSigncode() {
        return signcode;
    }

    public void setSigncode(long signcode) {
        this.signcode = signcode;
    }

    /**
     * Like and comment counts stay strings exactly as set and are not derived from the sizes of
     * the praise or comment lists.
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

    /**
     * Null until setCustom is called; the caller's list is stored as is, not copied.
     */
    public List<CustomItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

}
