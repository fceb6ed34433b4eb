/*
 * Carries four statistics as strings, a percentage and a count for each pair, pPercent/pCount and
 * teamPercent/teamCount, with no parsing or arithmetic.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public class ReportStatistics {
    private String pPercent;
    private String pCount;
    private String teamPercent;
    private String teamCount;

    /**
     * Accessor names keep the lowercase p after get or set (getpPercent, setpCount), so callers
     * and any name-based mapping must use that exact spelling.
     */
    public String getpPercent() {
        return pPercent;
    }

    public void setpPercent(String pPercent) {
        this.pPercent = pPercent;
    }

    public String getpCount() {
        return pCount;
    }

    public void setpCount(String pCount) {
        this.pCount = pCount;
    }

    public String getTeamPercent() {
        return teamPercent;
    }

    public void setTeamPercent(String teamPercent) {
        this.teamPercent = teamPercent;
    }

    public String getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(String teamCount) {
        this.teamCount = teamCount;
    }
}
