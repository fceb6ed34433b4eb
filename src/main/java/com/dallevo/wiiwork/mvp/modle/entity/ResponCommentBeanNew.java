/*
 * Wraps a list of PingLunNew comments; the package-access field is null until set.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.util.List;

public class ResponCommentBeanNew {
    List<PingLunNew> list;

    public List<PingLunNew> getList() {
        return list;
    }

    public void setList(List<PingLunNew> list) {
        this.list = list;
    }
}
