/*
 * Callback interface that passes changed information along as a Bundle of arguments.
 */
package com.dallevo.wiiwork.customInterface;

import android.os.Bundle;

/**
 * listener to notify that some info changed
 */
public interface ChangeListenerInfo {
    void processData(Bundle args);
}
