package com.ralrorex.ball.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The first letter of a name in lower case, for an A–Z index: a Latin letter gives itself, a
 * Chinese character the first letter of its pinyin, anything else "#".
 */
public class FirstLetterUtil {

    /**
     * Where each initial's run starts in GB2312's first level of characters, which is ordered by
     * pinyin; the code of a character is (first byte - 160) * 100 + (second byte - 160).
     */
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] SECTION_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final Charset GB2312 = Charset.forName("GB2312");

    public static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.trim().isEmpty() ? ' ' : name.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(first).toLowerCase(Locale.ROOT);
        }
        byte[] bytes = String.valueOf(first).getBytes(GB2312);
        if (bytes.length < 2) {
            return "#";
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < SECTION_LETTERS.length; i++) {
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return String.valueOf(SECTION_LETTERS[i]);
            }
        }
        return "#";
    }
}
