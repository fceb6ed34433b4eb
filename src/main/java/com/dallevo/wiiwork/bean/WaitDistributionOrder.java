/*
 * Read-only record with String fields and getters only. contractstarttime and contractendtime are
 * plain Strings, so any date comparison or range check has to parse them outside this class.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class WaitDistributionOrder implements Serializable {
    private String id;
    private String business;
    private String name;
    private String contractstarttime;
    private String contractendtime;

    public String getId() {
        return id;
    }

    public String getBusiness() {
        return business;
    }

    public String getName() {
        return name;
    }

    public String getContractstarttime() {
        return contractstarttime;
    }

    public String getContractendtime() {
        return contractendtime;
    }
}
