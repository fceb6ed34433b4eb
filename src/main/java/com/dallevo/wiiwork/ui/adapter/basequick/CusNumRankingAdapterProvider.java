/*
 * Dagger factory for CusNumRankingAdapter. Each get call constructs a fresh adapter, runs the
 * stored members injector on it, and returns that same instance.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * CusNumRankingAdapter 的注入工厂
 */
public final class CusNumRankingAdapterProvider implements Factory<CusNumRankingAdapter> {
    private final MembersInjector<CusNumRankingAdapter> source;

    public CusNumRankingAdapterProvider(MembersInjector<CusNumRankingAdapter> source) {
        // This check runs only when the JVM has assertions enabled.
        assert source != null;
        this.source = source;
    }

    @Override
    public CusNumRankingAdapter get() {
        return MembersInjectors
                .injectMembers(source, new CusNumRankingAdapter());
    }

    /**
     * Static entry point that wraps the given members injector in a new factory.
     */
    public static Factory<CusNumRankingAdapter> create(
            MembersInjector<CusNumRankingAdapter> source) {
        return new CusNumRankingAdapterProvider(source);
    }
}
