/*
 * Turns Chinese text into a pinyin sort key. If the text starts with a name in PLACE_READINGS,
 * that name's whole reading goes in first. Every remaining character then goes through pinyin4j
 * with the shared FORMAT and is replaced by its first reading, or kept as it is when it has none.
 * The readings are joined with nothing between them.
 */
package com.brataza.widgets.contactlist.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, used as the sort key of region names: upper case, no tones, no spaces
 * ("北京" gives "BEIJING"); other characters are kept. A character with several readings takes
 * pinyin4j's first, except in the place names listed in PLACE_READINGS.
 */
public final class PinyinUtils {
    /** Place names whose first character is read otherwise in them than on its own. */
    private static final String[][] PLACE_READINGS = {{"重庆", "CHONGQING"}};

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as V, so "女" gives "NV".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinyinUtils() {
    }

    /**
     * text must not be null: startsWith would throw NullPointerException.
     */
    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (String[] place : PLACE_READINGS) {
            // Only a prefix is matched, so "重" later in the text still takes pinyin4j's first
            // reading.
            if (text.startsWith(place[0])) {
                sb.append(place[1]);
                // The loop below resumes after the matched name, so "重庆市" gives "CHONGQING"
                // followed by the reading of "市".
                start = place[0].length();
                break;
            }
        }
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a valid combination.
            }
            // A character with no readings is kept, so "A1北" gives "A1BEI".
            sb.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return sb.toString();
    }
}
