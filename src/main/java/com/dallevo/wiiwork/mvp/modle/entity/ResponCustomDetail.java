/*
 * Holds one customer's full detail: identity, location and state as strings, five counts also kept
 * as strings, and lists of contacts, custom fields, tags, users and follow-ups. All fields are
 * read only through getters and nothing here assigns them, so any of them may be null. Tags use
 * the nested TagBean type, which carries its own id, title and parentid.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户详情
 */
public class ResponCustomDetail implements Serializable {
    private String id;
    private String uid;
    private String customer;
    private String addr;
    private String coor;
    private String ctime;
    private String remark;
    private String state;
    private String industry;
    private String industry_id;
    /**
     * The five count fields are text; parse them before arithmetic, e.g. "12" to 12, and keep in
     * mind that null means never set, not zero.
     */
    private String product_count;
    private String orders_count;
    private String contract_count;
    private String pay_count;
    private String follow_count;
    private List<Contacter> contact;
    private List<CustomBean> custom;
    /**
     * Element type is the nested TagBean, not the AttrTags type that ResponClueDetail uses, so
     * tag-handling code cannot be shared between the two without conversion.
     */
    private List<TagBean> tag;
    private List<Employee> user;
    private List<CustomerFollow> follow;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getCustomer() {
        return customer;
    }

    public String getAddr() {
        return addr;
    }

    public String getCoor() {
        return coor;
    }

    public String getCtime() {
        return ctime;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getProduct_count() {
        return product_count;
    }

    public String getOrders_count() {
        return orders_count;
    }

    public String getContract_count() {
        return contract_count;
    }

    public String getPay_count() {
        return pay_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public List<Contacter> getContact() {
        return contact;
    }

    public List<CustomBean> getCustom() {
        return custom;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public List<Employee> getUser() {
        return user;
    }

    public List<CustomerFollow> getFollow() {
        return follow;
    }

    /**
     * 客户的标签
     */
    public static class TagBean implements Serializable {
        /**
         * Held as text; the class stores no child list, so any tag tree must be built by matching
         * parentid against tag_id.
         */
        private String parentid;
        private String tag_title;
        private String tag_id;

        public String getParentid() {
            return parentid;
        }

        public String getTag_title() {
            return tag_title;
        }

        public String getTag_id() {
            return tag_id;
        }
    }
}
