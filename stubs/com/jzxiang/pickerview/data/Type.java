// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview) data.Type.
package com.jzxiang.pickerview.data;

public enum Type {
    // year, month, day, hour, minute
    ALL(true, true, true, true, true),
    YEAR_MONTH_DAY(true, true, true, false, false),
    HOURS_MINS(false, false, false, true, true),
    YEAR_MONTH(true, true, false, false, false);

    private final boolean[] shown;

    Type(boolean... shown) {
        this.shown = shown;
    }

    /** Whether the wheel at this index (year, month, day, hour, minute) shows. */
    public boolean shows(int index) {
        return shown[index];
    }
}
