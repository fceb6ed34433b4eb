/*
 * Holds one shared navigator slot; each setNavigator replaces the previous one, and navigate
 * forwards to whatever is held at call time.
 */
package com.dallevo.wiiwork.router;

import android.os.Bundle;

/**
 * Hands a picked contact to whichever screen waits for it: that screen sets a navigator, the
 * picking screen calls navigate.
 */
public class ContactRouter {

    public interface Navigator {
        void navigate(Bundle bundle);
    }

    private static final ContactRouter INSTANCE = new ContactRouter();
    /**
     * Stays set until it is replaced or set to null; nothing in this class clears it.
     */
    private Navigator navigator;

    public static ContactRouter getInstance() {
        return INSTANCE;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    /** Passes bundle to the waiting screen; without one it is dropped. */
    public void navigate(Bundle bundle) {
        if (navigator != null) {
            navigator.navigate(bundle);
        }
    }
}
