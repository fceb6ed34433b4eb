/*
 * Describes one approver's action, with the approver's name, face, id, a passed flag and a
 * comment, all kept as strings. Every field has a setter except uid.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Approval implements Serializable {
    private String approvalName;
    private String approver;
    /**
     * passed is text rather than a boolean, so callers compare its string value.
     */
    private String passed;
    private String time;
    private String commend;
    private String approverFace;
    private String approverId;
    private String uid;

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCommend() {
        return commend;
    }

    public void setCommend(String commend) {
        this.commend = commend;
    }

    public String getApproverFace() {
        return approverFace;
    }

    public void setApproverFace(String approverFace) {
        this.approverFace = approverFace;
    }

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getUid() {
        return uid;
    }
}
