/*
 * Comparator for sort models that puts the "@" group first, the "#" group last and the letters A
 * to Z between them, ordering names within one group by their converted pinyin.
 */
package com.dallevo.wiiwork.util;

import com.dallevo.wiiwork.mvp.modle.entity.SortModel;

import java.util.Comparator;

/**
 * Orders sort models by their letter: "@" first, "#" last, A-Z between; same letter by name pinyin.
 */
public class PinyinComparator implements Comparator<SortModel<?>> {

    @Override
    public int compare(SortModel<?> o1, SortModel<?> o2) {
        // A model with no letter falls into the "#" group at the end.
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            CharacterParser parser = CharacterParser.getInstance();
            // Within one group the names are compared by the text CharacterParser.convert gives
            // for them.
            return parser.convert(o1.getName()).compareTo(parser.convert(o2.getName()));
        }
        // Here l1 and l2 differ, so "@" on the left or "#" on the right settles it alone; ("#",
        // "@") misses this test and returns 1 below.
        if (l1.equals("@") || l2.equals("#")) {
            return -1;
        }
        if (l1.equals("#") || l2.equals("@")) {
            return 1;
        }
        return l1.compareTo(l2);
    }
}
