/*
 * Supplies PlanDraftAdapter instances to Dagger. get builds a new adapter on each call and runs
 * the given members injector on it. create is the static entry point that wraps an injector.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PlanDraftAdapterFactory implements Factory<PlanDraftAdapter> {
    private final MembersInjector<PlanDraftAdapter> memberInjector;

    public PlanDraftAdapterFactory(MembersInjector<PlanDraftAdapter> memberInjector) {
        // Checked only when JVM assertions are enabled.
        assert memberInjector != null;
        this.memberInjector = memberInjector;
    }

    @Override
    public PlanDraftAdapter get() {
        // Returns a fresh adapter each call, never a shared one.
        return MembersInjectors.injectMembers(memberInjector, new PlanDraftAdapter());
    }

    public static Factory<PlanDraftAdapter> create(MembersInjector<PlanDraftAdapter> memberInjector) {
        return new PlanDraftAdapterFactory(memberInjector);
    }
}
