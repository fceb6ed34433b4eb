/*
 * Groups transfer records under one month label, the same shape as ResponLeaveOfficeRecord but
 * with TransferRecord entries.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 按月的调动记录
 */
public class ResponTransferRecord implements Serializable {
    private String month;
    private List<TransferRecord> records;

    public String getMonth() {
        return month;
    }

    public List<TransferRecord> getRecords() {
        return records;
    }
}
