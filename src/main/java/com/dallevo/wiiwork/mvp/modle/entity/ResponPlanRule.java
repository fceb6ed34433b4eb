/*
 * Holds plan-rule switches as strings, where the documented values are 1 and -1, along with a rule
 * id. Accessors only store and return the text.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public class ResponPlanRule {


    /**
     * id : 11111
     * startstop : 1      //开启规则  1是开启 -1是禁用
     * images : 1/-1
     * decompose : 1/-1
     * custom : 1/-1
     * isopen : 1                    //是否开通自建项目  1是开通 -1是关闭
     * copyto : 1                    //是抄送部门   1是抄送部门 -1是抄送自己和操作人
     */

    private String id;
    /**
     * A flag held as text, not a boolean. "1".equals(getStartstop()) gives false for null instead
     * of throwing, unlike calling equals on the field itself.
     */
    private String startstop;
    private String images;
    private String decompose;
    private String custom;
    /**
     * Same 1/-1 text convention as startstop. A value that is neither 1 nor -1 is kept unchanged,
     * because nothing here validates it.
     */
    private String isopen;
    /**
     * Per the note above, -1 means copying to the user and the operator rather than to the
     * department. The class only stores the text.
     */
    private String copyto;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartstop() {
        return startstop;
    }

    public void setStartstop(String startstop) {
        this.startstop = startstop;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDecompose() {
        return decompose;
    }

    public void setDecompose(String decompose) {
        this.decompose = decompose;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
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

}
