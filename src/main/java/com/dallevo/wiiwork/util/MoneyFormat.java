/*
 * Turns a BigDecimal into money text; a null amount prints as zero.
 */
package com.dallevo.wiiwork.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Writes an amount of money with thousands separators and two decimals (1234.5 gives 1,234.50).
 */
public class MoneyFormat {

    private MoneyFormat() {
    }

    public static String format(BigDecimal amount) {
        if (amount == null) {
            return "0.00";
        }
        // DecimalFormat rounds half-even, so 2.345 gives 2.34 and 2.355 gives 2.36.
        return new DecimalFormat(",##0.00").format(amount);
    }
}
