/*
 * Describes one invoice: title, type, tax number, registered address and phone, bank and account,
 * receiver contact details and an image, all as strings. Every data field has only a getter, so
 * other classes cannot change it. The one exception is checkStates, a selection flag with a
 * setter.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 发票
 */
public class Invoice implements Serializable {
    private String id;
    private String invoice;
    private String invoice_type;
    private String tax_ide_num;
    private String reg_addr;
    private String reg_tel;
    private String bank;
    private String bank_account;
    private String reciever;
    private String reciever_phone;
    private String reciever_region;
    private String reciever_addr;
    private String image;
    /**
     * A boxed Boolean initialised to false, so a new invoice starts unselected. The setter also
     * accepts null; getCheckStates then returns null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean checkStates = false;

    public String getId() {
        return id;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public String getTax_ide_num() {
        return tax_ide_num;
    }

    public String getReg_addr() {
        return reg_addr;
    }

    public String getReg_tel() {
        return reg_tel;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getReciever() {
        return reciever;
    }

    public String getReciever_phone() {
        return reciever_phone;
    }

    public String getReciever_region() {
        return reciever_region;
    }

    public String getReciever_addr() {
        return reciever_addr;
    }

    public String getImage() {
        return image;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }
}
