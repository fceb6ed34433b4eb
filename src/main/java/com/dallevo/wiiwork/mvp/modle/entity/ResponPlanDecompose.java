/*
 * Wraps a list of PlanExtend entries behind a read-only accessor.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

public class ResponPlanDecompose {
    private List<PlanExtend>list;

    /**
     * With no setter or constructor, no method of this class assigns the list. It stays null until
     * the field is filled by other means.
     */
    public List<PlanExtend> getList() {
        return list;
    }
}
