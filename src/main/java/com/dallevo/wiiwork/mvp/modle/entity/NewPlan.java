/*
 * Serializable data carrier for a plan record. Scalar details such as the title, times, auditor
 * fields and creator fields are kept as Strings, alongside a creator Employee and lists of
 * comments, extensions and custom items. Every accessor reads or writes its field directly, with
 * no validation, conversion or copying. No method depends on another, so there is no required call
 * order. Fields left unset stay null, except checkStates, which starts as false.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields makes previously serialized instances fail to deserialize.
 */
public class NewPlan implements Serializable{
    private String id;
    private String title;
    private String isopen;
    private String name;
    private String time;
    /**
     * This is a boxed Boolean that starts as false, but setCheckStates accepts null, and unboxing
     * a null result from the getter into a boolean then throws NullPointerException.
     */
    private Boolean checkStates = false;
    private String type;
    private String auditors_uid;
    private String auditors;
    private String starttime;
    private String endtime;
    private String images;
    private String auditors_face;
    private String creater_uid;
    private String creater_face;
    private String creater_name;
    private String has_decompose;
    /**
     * The count is kept as a String and is not derived from the comment list, so the two can
     * disagree unless the caller updates both.
     */
    private String countcomment;
    private Employee creater;
    /**
     * Java serialization of a plan with a non-null list also serializes each element, so the
     * element types must themselves be serializable or writing fails.
     */
    private List<PingLunNew> comment;
    private List<PlanExtend> planExtends;
    private List<CustomItem> custom;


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

    /**
     * Getters return the stored list itself, not a copy, so adding to or clearing the result
     * changes this plan.
     */
    public List<CustomItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }

    public List<PlanExtend> getPlanExtends() {
        return planExtends;
    }


    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this object.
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
}
