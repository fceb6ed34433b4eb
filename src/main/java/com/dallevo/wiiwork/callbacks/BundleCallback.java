/*
 * Callback contract that hands an implementer an Android Bundle of data.
 */
package com.dallevo.wiiwork.callbacks;

import android.os.Bundle;

public interface BundleCallback {
    void receiveBundle(Bundle data);
}
