/*
 * Hands a BigDecimal amount to MoneyFormat.format and returns that string unchanged, adding no
 * formatting of its own.
 */
package com.dallevo.wiiwork.utils;

import com.dallevo.wiiwork.util.MoneyFormat;

import java.math.BigDecimal;

/** Money as the earlier screens show it: thousands separators and two decimals (1234.5 gives 1,234.50). */
public class MoneyUtils {

    public static String accountantMoney(BigDecimal money) {
        return MoneyFormat.format(money);
    }
}
