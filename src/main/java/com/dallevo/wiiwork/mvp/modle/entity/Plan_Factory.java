/*
 * A Dagger factory written as a single-element enum; each get() call builds a fresh Plan.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import dagger.internal.Factory;

public enum Plan_Factory implements Factory<Plan> {
    INSTANCE;

    @Override
    public Plan get() {
        return new Plan();
    }

    public static Factory<Plan> create() {
        return INSTANCE;
    }
}
