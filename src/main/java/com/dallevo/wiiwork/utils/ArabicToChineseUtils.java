/*
 * Hands an int to ChineseNumerals.toChineseNumeral and returns its Chinese numeral text.
 */
package com.dallevo.wiiwork.utils;

import com.dallevo.wiiwork.util.ChineseNumerals;

/** A number in Chinese numerals (3 gives 三, 12 gives 十二). */
public class ArabicToChineseUtils {

    public static String foematInteger(int number) {
        return ChineseNumerals.toChineseNumeral(number);
    }
}
