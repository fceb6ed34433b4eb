/*
 * Callback that hands a single received UmengMessage to its listener.
 */
package com.dallevo.wiiwork.customInterface;

import com.dallevo.wiiwork.bean.UmengMessage;

public interface MyPushListener {
    void onMessageReceived(UmengMessage message);
}
