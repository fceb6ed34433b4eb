/*
 * Read-only report: creator, title, name, times, images, copy and open markers, comment count, and
 * a list of CustomItem sections. It refers to a plan by both id and title. Every value is a String
 * or a list, filled only by reflection or Java deserialization.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;
import java.util.List;

public class Report implements Serializable {
    private String creater;
    private String title;
    private String time;
    /**
     * This holds the same CustomItem sections that Plan uses. It may be null when unfilled.
     */
    private List<CustomItem> custom;
    private String images;
    private String id;
    /**
     * The plan id and plan title are stored side by side. Nothing here checks that they match.
     */
    private String planid;
    private String plantitle;
    private String name;
    private String copyto;
    /**
     * This flag is a String, not a boolean.
     */
    private String isopen;
    private String starttime;
    private String endtime;
    private String countcomment;

    public String getCreater() {
        return creater;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    public String getImages() {
        return images;
    }

    public String getId() {
        return id;
    }

    public String getPlanid() {
        return planid;
    }

    public String getPlantitle() {
        return plantitle;
    }

    public String getName() {
        return name;
    }

    public String getCopyto() {
        return copyto;
    }

    public String getIsopen() {
        return isopen;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getCountcomment() {
        return countcomment;
    }
}
