/*
 * Serializable draft of a plan. It holds its form values mostly as Strings, including decJson and
 * custom text, together with a list of copy-to Employees and an auditor Employee. There is no
 * explicit constructor, so a new draft has every field null until set. Accessors store and return
 * values directly, without validation or copying.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and any
 * field change breaks reading drafts serialized earlier; the Employee values must also be
 * serializable for writing to succeed.
 */
public class PlanDraft implements Serializable {
    private String cid;
    private String endtime;
    private String images;
    private String isopen;
    private String operate;
    private String starttime;
    private String title;
    /**
     * token is an ordinary field, so it is written out with the rest of the draft whenever the
     * object is serialized.
     */
    private  String token;
    private String type;
    private String uid;
    private String draft_id;
    private String decJson;
    /**
     * The copyto text and the copyto_info list are separate fields; setting one does not change
     * the other.
     */
    private String copyto;
    private String auditors;
    private String auditors_uid;
    private String terminal;
    private List<Employee> copyto_info;
    private Employee auditors_info;
    /**
     * custom is a single String here, whereas Plan keeps custom items as a list plus customJson,
     * so moving data between the two classes needs an explicit conversion.
     */
    private String custom;

    public String getAuditors() {
        return auditors;
    }

    public void setAuditors(String auditors) {
        this.auditors = auditors;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public List<Employee> getCopyto_info() {
        return copyto_info;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through the
     * draft.
     */
    public void setCopyto_info(List<Employee> copyto_info) {
        this.copyto_info = copyto_info;
    }

    public String getAuditors_uid() {
        return auditors_uid;
    }

    public void setAuditors_uid(String auditors_uid) {
        this.auditors_uid = auditors_uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCopyto() {
        return copyto;
    }

    public void setCopyto(String copyto) {
        this.copyto = copyto;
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

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }

    public String getDecJson() {
        return decJson;
    }

    public void setDecJson(String decJson) {
        this.decJson = decJson;
    }

    public Employee getAuditors_info() {
        return auditors_info;
    }

    public void setAuditors_info(Employee auditors_info) {
        this.auditors_info = auditors_info;
    }
}
