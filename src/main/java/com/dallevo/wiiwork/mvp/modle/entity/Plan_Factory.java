package com.dallevo.wiiwork.mvp.modle.entity;

import a.a.e_2;

/**
 * Single-instance enum. get() builds a new Plan on every call and never caches it.
 */
public enum Plan_Factory implements e_2<Plan> {
    INSTANCE;

    @Override
    public Plan get() {
        return new Plan();
    }

    public static e_2<Plan> create() {
        return INSTANCE;
    }
}
