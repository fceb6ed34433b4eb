/*
 * Pairs an Android ScanResult with a checkStates flag, both held as set with plain getters and
 * setters.
 */
package com.dallevo.wiiwork.bean;

import android.net.wifi.ScanResult;

import java.io.Serializable;

public class WifiInfo implements Serializable {
    private ScanResult scanResult;
    /**
     * Has no default, so it reads null until set; unboxing it in a boolean test before then throws
     * NullPointerException.
     */
    private  Boolean checkStates;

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
