/*
 * Describes one attendance rule and maps it to the xUtils table Rule, where each @Column field is
 * one text column and id is the primary key. Every scalar value is a String, including times,
 * flags and coordinates, so no parsing or range checking happens here and callers must convert
 * values themselves. Check-in times come as four slots, each a time with a start and an end bound,
 * plus time5 and time6, which have no bounds. Two lists, ds and nus, hold related Department and
 * Employee objects alongside the column values.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The onCreated SQL adds a unique index over department and name when xUtils creates the table.
 * SQLite then rejects a second row with the same pair even when its id differs, so a rule name
 * need only be unique within its department.
 */
@Table(name = "Rule", onCreated = "CREATE UNIQUE INDEX index_name ON Rule(department,name)")
public class Rule implements Serializable {
    /**
     * 规则ID
     */
    @Column(isId = true, name = "id")
    private String id;

    /**
     * 用户申请部门
     */
    @Column(name = "department")
    private String department;

    /**
     * 用户申请规则名称
     * 也是部门内区别字段
     */
    @Column(name = "name")
    private String name;

    /**
     * 用户申请理由
     */
    @Column(name = "because")
    private String because;

    /**
     * 考勤时间描述
     */
    @Column(name = "time")
    private String time;

    /**
     * 申请规则人
     */
    @Column(name = "cid")
    private String cid;

    /**
     * Held as plain text; the annotation declares no foreign key, so the database enforces no
     * relation between this value and any other row.
     */
    @Column(name = "parentrid")
    private String parentrid;

    /**
     * 周期（周）(用,隔开)
     */
    @Column(name = "week")
    private String week;

    /**
     * 频率
     */
    @Column(name = "frequency")
    private String frequency;

    /**
     * 时间1
     */
    @Column(name = "time1")
    private String time1;

    /**
     * 开始时间1
     */
    @Column(name = "starttime1")
    private String starttime1;

    /**
     * 结束时间1
     */
    @Column(name = "endtime1")
    private String endtime1;

    /**
     * 时间2
     */
    @Column(name = "time2")
    private String time2;

    /**
     * 开始时间2
     */
    @Column(name = "starttime2")
    private String starttime2;

    /**
     * 结束时间2
     */
    @Column(name = "endtime2")
    private String endtime2;

    /**
     * 时间3
     */
    @Column(name = "time3")
    private String time3;

    /**
     * 开始时间3
     */
    @Column(name = "starttime3")
    private String starttime3;

    /**
     * 结束时间3
     */
    @Column(name = "endtime3")
    private String endtime3;

    /**
     * 时间4
     */
    @Column(name = "time4")
    private String time4;

    /**
     * 开始时间4
     */
    @Column(name = "starttime4")
    private String starttime4;

    /**
     * 结束时间4
     */
    @Column(name = "endtime4")
    private String endtime4;

    /**
     * 时间5（针对外勤）
     */
    @Column(name = "time5")
    private String time5;

    /**
     * 时间6（针对外勤）
     */
    @Column(name = "time6")
    private String time6;

    /**
     * Plain text column with no format fixed by this class; any value, including null, is stored
     * as given.
     */
    @Column(name = "customize")
    private String customize;

    /**
     * 坐标
     */
    @Column(name = "coordinate")
    private String coordinate;

    /**
     * 偏离范围
     */
    @Column(name = "deviation")
    private String deviation;

    /**
     * wifi开关状态(1开启,2关闭)
     */
    @Column(name = "wifistate")
    private String wifistate;

    /**
     * 多个wifi(wifi ;分割)
     */
    @Column(name = "wifi")
    private String wifi;

    /**
     * Kept in its own column apart from wifi, so updating one does not change the other.
     */
    @Column(name = "wifi_name")
    private String wifi_name;

    /**
     * 地址
     */
    @Column(name = "address")
    private String address;

    /**
     * Serializing a Rule writes this list and each Department in it, so all of them must be
     * Serializable at runtime, or writeObject throws NotSerializableException.
     */
    @Column(name = "autosign")
    private List<Department> ds;

    /**
     * Text column with no default, so it stays null until set or loaded.
     */
    @Column(name = "did")
    private String did;

    /*例外人员ID(uid : uid , )*/
    @Column(name = "notuid")
    private String notuid;

    private List<Employee> nus;

    /**
     * 有效时间
     */
    @Column(name = "effectivetime")
    private String effectivetime;

    /**
     * 过期时间
     */
    @Column(name = "expiredtime")
    private String expiredtime;

    /**
     * 规则状态
     */
    @Column(name = "state")
    private String state;

    /**
     * 是否超出上下班时间可以外勤(0关闭，1开启)默认关闭
     */
    @Column(name = "isovertime")
    private String isovertime;

    /**
     * 描述
     */
    @Column(name = "remarks")
    private String remarks;

    /**
     * 自动打卡（0关闭，1.开启）默认关闭
     */
    @Column(name = "autosign")
    private String autosign;

    /**
     * 上次更新时间
     */
    @Column(name = "updatedate")
    private String updatedate;


    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this Rule.
     */
    public List<Employee> getNus() {
        return nus;
    }

    /**
     * Keeps the caller's list reference, so later changes by the caller show up here.
     */
    public void setNus(List<Employee> nus) {
        this.nus = nus;
    }

    /**
     * Shares its list the same way as getNus: the list returned is the one held in ds.
     */
    public List<Department> getDs() {
        return ds;
    }

    public void setDs(List<Department> ds) {
        this.ds = ds;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getParentrid() {
        return parentrid;
    }

    public void setParentrid(String parentrid) {
        this.parentrid = parentrid;
    }

    /**
     * Returns the raw text. This class does no splitting, so callers split on the separator
     * themselves and must handle null.
     */
    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Text, not a number; parse before comparing, since as strings "10" sorts before "9".
     */
    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Slot 1 of the four bounded slots. time1, starttime1 and endtime1 are independent columns,
     * and nothing here keeps start before end.
     */
    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getStarttime1() {
        return starttime1;
    }

    public void setStarttime1(String starttime1) {
        this.starttime1 = starttime1;
    }

    public String getEndtime1() {
        return endtime1;
    }

    public void setEndtime1(String endtime1) {
        this.endtime1 = endtime1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getStarttime2() {
        return starttime2;
    }

    public void setStarttime2(String starttime2) {
        this.starttime2 = starttime2;
    }

    public String getEndtime2() {
        return endtime2;
    }

    public void setEndtime2(String endtime2) {
        this.endtime2 = endtime2;
    }

    public String getTime3() {
        return time3;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public String getStarttime3() {
        return starttime3;
    }

    public void setStarttime3(String starttime3) {
        this.starttime3 = starttime3;
    }

    public String getEndtime3() {
        return endtime3;
    }

    public void setEndtime3(String endtime3) {
        this.endtime3 = endtime3;
    }

    public String getTime4() {
        return time4;
    }

    public void setTime4(String time4) {
        this.time4 = time4;
    }

    public String getStarttime4() {
        return starttime4;
    }

    public void setStarttime4(String starttime4) {
        this.starttime4 = starttime4;
    }

    public String getEndtime4() {
        return endtime4;
    }

    public void setEndtime4(String endtime4) {
        this.endtime4 = endtime4;
    }

    /**
     * Times 5 and 6 have no start or end columns, unlike slots 1 to 4.
     */
    public String getTime5() {
        return time5;
    }

    public void setTime5(String time5) {
        this.time5 = time5;
    }

    public String getTime6() {
        return time6;
    }

    public void setTime6(String time6) {
        this.time6 = time6;
    }

    public String getCustomize() {
        return customize;
    }

    public void setCustomize(String customize) {
        this.customize = customize;
    }

    /**
     * Raw text, not split into numeric parts here.
     */
    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Text; parse it before using it as a number.
     */
    public String getDeviation() {
        return deviation;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    /**
     * A String, so compare with the string values listed on the field, for example equals("1"),
     * not with an int.
     */
    public String getWifistate() {
        return wifistate;
    }

    public void setWifistate(String wifistate) {
        this.wifistate = wifistate;
    }

    /**
     * Returns all networks as one joined string; splitting is left to the caller.
     */
    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getNotuid() {
        return notuid;
    }

    public void setNotuid(String notuid) {
        this.notuid = notuid;
    }

    /**
     * Effective and expired times are text with no format enforced. Comparing them as strings
     * orders them correctly only if both use the same fixed-width format.
     */
    public String getEffectivetime() {
        return effectivetime;
    }

    public void setEffectivetime(String effectivetime) {
        this.effectivetime = effectivetime;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * No value is assigned in this class, so a new Rule returns null here until it is set or
     * loaded.
     */
    public String getIsovertime() {
        return isovertime;
    }

    public void setIsovertime(String isovertime) {
        this.isovertime = isovertime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Like isovertime, this returns null on a new Rule, since no value is assigned here.
     */
    public String getAutosign() {
        return autosign;
    }

    public void setAutosign(String autosign) {
        this.autosign = autosign;
    }

    /**
     * String primary key from isId=true. It is independent of the unique department and name pair,
     * and both must hold for a row to be inserted.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBecause() {
        return because;
    }

    public void setBecause(String because) {
        this.because = because;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Builds one line naming every field. Each scalar is quoted, and ds and nus print through
     * List.toString, which calls each element's toString. A null scalar prints in quotes as the
     * word null: a Rule with only id set to 7 starts Rule{id='7', department='null'.
     */
    @Override
    public String toString() {
        // The order differs from the field order: updatedate follows autosign, and the two lists
        // come last.
        return "Rule{" +
                "id='" + id + '\'' +
                ", department='" + department + '\'' +
                ", name='" + name + '\'' +
                ", because='" + because + '\'' +
                ", time='" + time + '\'' +
                ", cid='" + cid + '\'' +
                ", parentrid='" + parentrid + '\'' +
                ", week='" + week + '\'' +
                ", frequency='" + frequency + '\'' +
                ", time1='" + time1 + '\'' +
                ", starttime1='" + starttime1 + '\'' +
                ", endtime1='" + endtime1 + '\'' +
                ", time2='" + time2 + '\'' +
                ", starttime2='" + starttime2 + '\'' +
                ", endtime2='" + endtime2 + '\'' +
                ", time3='" + time3 + '\'' +
                ", starttime3='" + starttime3 + '\'' +
                ", endtime3='" + endtime3 + '\'' +
                ", time4='" + time4 + '\'' +
                ", starttime4='" + starttime4 + '\'' +
                ", endtime4='" + endtime4 + '\'' +
                ", time5='" + time5 + '\'' +
                ", time6='" + time6 + '\'' +
                ", customize='" + customize + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", deviation='" + deviation + '\'' +
                ", wifistate='" + wifistate + '\'' +
                ", wifi='" + wifi + '\'' +
                ", address='" + address + '\'' +
                ", did='" + did + '\'' +
                ", notuid='" + notuid + '\'' +
                ", effectivetime='" + effectivetime + '\'' +
                ", expiredtime='" + expiredtime + '\'' +
                ", state='" + state + '\'' +
                ", isovertime='" + isovertime + '\'' +
                ", remarks='" + remarks + '\'' +
                ", autosign='" + autosign + '\'' +
                ", updatedate='" + updatedate + '\'' +
                ", ds=" + ds +
                ", nus=" + nus +
                '}';
    }
}
