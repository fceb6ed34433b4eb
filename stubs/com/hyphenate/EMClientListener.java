// Stand-in for the Hyphenate IM SDK's EMClientListener: client events (never sent by the in-process stand-in).
package com.hyphenate;

public interface EMClientListener {
    void onMigrate2x(boolean success);
}
