/*
 * Builds the numeral by walking the decimal digits from the left, pairing each nonzero digit with
 * its place unit and folding any run of zeros into a single 零 before the next nonzero digit.
 * Values outside 0 to 9999 come back as plain Arabic digits.
 */
package com.dallevo.wiiwork.util;

/**
 * Writes a number from 1 to 9999 in Chinese numerals (1 gives 一, 12 gives 十二, 105 gives 一百零五).
 * 0 gives 日: the rule form passes week ids, in which 0 is Sunday (周日).
 */
public class ChineseNumerals {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    private ChineseNumerals() {
    }

    public static String toChineseNumeral(int number) {
        if (number < 0 || number > 9999) {
            return String.valueOf(number);
        }
        if (number == 0) {
            return "日";
        }
        String digits = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        // The zero flag is acted on only before a later nonzero digit, so trailing zeros add
        // nothing: 1200 gives 一千二百, and 1005 gives 一千零五.
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            // 10-19 are read 十, 十一 ... not 一十.
            if (!(d == 1 && unit == 1 && i == 0)) {
                sb.append(DIGITS[d]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
