/*
 * Keeps the old entry point as a singleton that forwards every call to the util parser's convert,
 * so both give identical results.
 */
package com.dallevo.wiiwork.activity;

/** Pinyin of Chinese text for the earlier screens' alphabetic lists ("张三" gives "zhangsan"). */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String text) {
        return com.dallevo.wiiwork.util.CharacterParser.getInstance().convert(text);
    }
}
