/*
 * Adapter section entity that is either a header, built with a title and a more flag, or an item
 * that wraps a value. The item constructor leaves isMore false.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 更多选项
 */
public class CommonSection<T> extends SectionEntity<T> {
    private boolean isMore;

    public CommonSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public CommonSection(T t) {
        super(t);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
