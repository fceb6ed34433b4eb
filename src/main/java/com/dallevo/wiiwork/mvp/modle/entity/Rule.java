/*
 * Describes a serializable attendance rule. It holds three start/end check-in time pairs, weekday
 * selection, location and Wi-Fi limits, validity times, state flags, a free-form customize map,
 * and member and location lists. Every accessor reads or writes one field directly, with no
 * parsing or validation, so time and flag strings pass through exactly as stored. toString prints
 * every field, including nested lists and the map through their own toString.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change will not read
 * back.
 */
public class Rule implements Serializable {

    /**
     * id : 22333
     * department : sdf
     * title : sdfds
     * because : sdfsdf
     * time : 2017-08-09
     * uids : [{"uid":"aaaa"},{"uid":"bbbb"}]
     */
    private String id;
    private String department;
    private String title;
    private String because;
    private String time;
    /**
     * The trailing note calls cid the slid rule id, which is separate from id. Keep the two apart
     * when matching rules.
     */
    private String cid; //slid规则id
    /**
     * Holds the id of the preceding rule as text. No code here follows or checks that link.
     */
    private String parentrid;//上一个规则
    private String week;//星期几
    private String frequency;//每周选择周几
    /**
     * The six time fields form three start/end pairs: time1 to time2, time3 to time4, and time5 to
     * time6. Nothing here checks that a start comes before its end or that the pairs do not
     * overlap.
     */
    private String time1;//开始打卡
    private String time2;//结束打卡
    private String time3;//开始打卡
    private String time4;//结束打卡
    private String time5;//开始打卡
    private String time6;//结束打卡
   /**
    * Values are typed Object, so readers must cast each entry and should expect null for absent
    * keys.
    */
   private Map<String,Object> customize;
    /**
     * The location range is kept as text. Any distance check must parse it first and handle null.
     */
    private String deviation;//地点范围
    /**
     * wifistate is a status flag, while wifi and wifi_name hold the network details. All three are
     * independent strings with no link enforced between them.
     */
    private String wifistate;//wifi状态
    private String wifi;//wifi
    private String wifi_name;
    private String address;//地点
    /**
     * The validity window is two plain strings. No code here parses them or checks that
     * expiredtime falls after effectivetime.
     */
    private String effectivetime;//生效时间
    private String expiredtime;//失效时间
    private String state;
    private String isovertime;
    private String remark;
    private String autosign;
    private String updatedate;
    private String version;

    /**
     * Members are stored as Employee objects. The field comment above shows entries as uid
     * objects.
     */
    private List<Employee>uids;
    /**
     * Check-in locations are held separately from the single address string, and neither is
     * checked against the other.
     */
    private List<LocationTemp>location;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<LocationTemp> getLocation() {
        return location;
    }

    public void setLocation(List<LocationTemp> location) {
        this.location = location;
    }

    /**
     * Returns the stored map itself, so changes made by a caller change this rule's map too.
     */
    public Map<String, Object> getCustomize() {
        return customize;
    }

    public void setCustomize(Map<String, Object> customize) {
        this.customize = customize;
    }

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

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getTime3() {
        return time3;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public String getTime4() {
        return time4;
    }

    public void setTime4(String time4) {
        this.time4 = time4;
    }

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

    public String getDeviation() {
        return deviation;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public String getWifistate() {
        return wifistate;
    }

    public void setWifistate(String wifistate) {
        this.wifistate = wifistate;
    }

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

    public String getIsovertime() {
        return isovertime;
    }

    public void setIsovertime(String isovertime) {
        this.isovertime = isovertime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAutosign() {
        return autosign;
    }

    public void setAutosign(String autosign) {
        this.autosign = autosign;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<Employee> getUids() {
        return uids;
    }

    public void setUids(List<Employee> uids) {
        this.uids = uids;
    }

    @Override
    public String toString() {
        // Joins every field into a Rule{...} string. Strings are quoted, null appears as null, and
        // the map and lists print through their own toString. A field added to the class must also
        // be added here to appear in the output.
        return "Rule{" +
                "id='" + id + '\'' +
                ", department='" + department + '\'' +
                ", title='" + title + '\'' +
                ", because='" + because + '\'' +
                ", time='" + time + '\'' +
                ", cid='" + cid + '\'' +
                ", parentrid='" + parentrid + '\'' +
                ", week='" + week + '\'' +
                ", frequency='" + frequency + '\'' +
                ", time1='" + time1 + '\'' +
                ", time2='" + time2 + '\'' +
                ", time3='" + time3 + '\'' +
                ", time4='" + time4 + '\'' +
                ", time5='" + time5 + '\'' +
                ", time6='" + time6 + '\'' +
                ", customize=" + customize +
                ", deviation='" + deviation + '\'' +
                ", wifistate='" + wifistate + '\'' +
                ", wifi='" + wifi + '\'' +
                ", wifi_name='" + wifi_name + '\'' +
                ", address='" + address + '\'' +
                ", effectivetime='" + effectivetime + '\'' +
                ", expiredtime='" + expiredtime + '\'' +
                ", state='" + state + '\'' +
                ", isovertime='" + isovertime + '\'' +
                ", remark='" + remark + '\'' +
                ", autosign='" + autosign + '\'' +
                ", updatedate='" + updatedate + '\'' +
                ", version='" + version + '\'' +
                ", uids=" + uids +
                ", location=" + location +
                '}';
    }
}
