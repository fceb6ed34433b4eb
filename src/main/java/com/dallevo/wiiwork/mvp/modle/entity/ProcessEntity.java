/*
 * Holds one approval process definition as a plain Serializable bean. Scalar fields are strings,
 * and the form items, approval steps, copy recipients and users are held as lists. Each accessor
 * reads or replaces a single field. Nothing derives one field from another or checks a value, so
 * related fields stay consistent only if callers set them together.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also writes the lists it holds, so when those lists contain
 * elements, CustomerTable, Approval and Employee must be serializable too, or writing fails with
 * NotSerializableException.
 */
public class ProcessEntity implements Serializable {

    private String id;
    private String name;
    private String state;//状态
    private String type;
    private String ctime;//发起时间
    private List<CustomerTable> formitems;//自定义表单项
    private ArrayList<Approval> steps;//审批人
    /**
     * Starts as "0" instead of null, so getSkip returns "0" on a fresh instance until setSkip is
     * called.
     */
    private String skip="0";//是否跳过
    private String sort;//排序
    private String desc;//描述
    private List<Employee> copyto_users;//抄送给
    private String teamplate;
    private String operate;
    private String cid;
    private String ptid;
    /**
     * dids with dname, uids with unames, and class_id with class_name are stored separately; each
     * setter updates only its own field.
     */
    private String dids;//部门
    private String uids;//员工ids
    private String dname;//部门名字
    private String class_id;//标签id
    private String unames;//员工名字
    private String class_name;
    /**
     * Independent of copyto_users and copyto_user_name; setting any one of the three leaves the
     * other two unchanged.
     */
    private String copyto;//抄送给
    private String icon;
    private List<Employee> users;
    private String copyto_user_name;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Null until setUsers is called; the same list object is returned, not a copy.
     */
    public List<Employee> getUsers() {
        return users;
    }

    public void setUsers(List<Employee> users) {
        this.users = users;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entity; it is null until
     * setCopyto_users is called.
     */
    public List<Employee> getCopyto_users() {
        return copyto_users;
    }

    public void setCopyto_users(List<Employee> copyto_users) {
        this.copyto_users = copyto_users;
    }

    public String getTeamplate() {
        return teamplate;
    }

    public void setTeamplate(String teamplate) {
        this.teamplate = teamplate;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public String getDids() {
        return dids;
    }

    public void setDids(String dids) {
        this.dids = dids;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getUnames() {
        return unames;
    }

    public void setUnames(String unames) {
        this.unames = unames;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getCopyto() {
        return copyto;
    }

    public void setCopyto(String copyto) {
        this.copyto = copyto;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * Null until set, so callers iterating the form items need a null check first.
     */
    public List<CustomerTable> getFormitems() {
        return formitems;
    }

    public void setFormitems(List<CustomerTable> formitems) {
        this.formitems = formitems;
    }

    /**
     * Typed as ArrayList rather than List, so a caller holding only a List must copy it into an
     * ArrayList before calling setSteps.
     */
    public ArrayList<Approval> getSteps() {
        return steps;
    }

    public void setSteps(ArrayList<Approval> steps) {
        this.steps = steps;
    }

    public String getSkip() {
        return skip;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCopyto_user_name() {
        return copyto_user_name;
    }

    public void setCopyto_user_name(String copyto_user_name) {
        this.copyto_user_name = copyto_user_name;
    }
}
