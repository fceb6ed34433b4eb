/*
 * Wraps the list of card-reissue records; getList hands back the stored list itself, or null when
 * nothing has set it.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 补卡记录列表
 */
public class ResponCardReissueRecords implements Serializable {
    private List<CardReissueRecord> list;

    public List<CardReissueRecord> getList() {
        return list;
    }
}
