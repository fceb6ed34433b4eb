/*
 * Pairs a scanned Wi-Fi network with a selection flag.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import android.net.wifi.ScanResult;

import java.io.Serializable;

public class WifiInfo implements Serializable {

    private ScanResult scanResult;
    /**
     * A boxed Boolean that is null until set. Unboxing it in an if or into a boolean throws
     * NullPointerException.
     */
    private Boolean checkStates;

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public Boolean getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(Boolean checkStates) {
        this.checkStates = checkStates;
    }
}
