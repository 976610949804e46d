/*
 * Builds a fixed list of six paper sources, each pairing a source number with a label and a tag,
 * and looks up the tag for a given number.
 */
package com.galtetix.launcher.ui.paper.util;

import com.galtetix.launcher.util.KeyValue;

import java.util.ArrayList;

public class SourceUtil {
    public static ArrayList<KeyValue<Integer, String>> getSourceList() {
        ArrayList<KeyValue<Integer, String>> data = new ArrayList<>();
        data.add(new KeyValue<>(1, "单元卷", 110));
        data.add(new KeyValue<>(2, "月考卷", 111));
        data.add(new KeyValue<>(3, "期中卷", 112));
        data.add(new KeyValue<>(4, "期末卷", 113));
        data.add(new KeyValue<>(5, "真题卷", 115));
        data.add(new KeyValue<>(6, "模拟卷", 114));
        return data;
    }

    /**
     * Rebuilds the list on every call and returns the Tag of the first matching Key, or 0 when
     * none matches. For example, 5 gives 115 and 6 gives 114.
     */
    public static int getExamSource(int sourceId) {
        for (KeyValue k : getSourceList()) {
            if ((Integer) k.Key == sourceId)
                return (int) k.Tag;
        }
        return 0;
    }
}
