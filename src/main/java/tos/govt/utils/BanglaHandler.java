/*
 * Decides on each call whether to keep Unicode Bangla or rewrite it for SutonnyMJ. The rewrite
 * looks each character up in a map built once from PAIRS, and tracks where the current consonant
 * cluster began in the output.
 */
package tos.govt.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepares Bangla text for display. Where the platform draws Unicode Bangla the text is kept as it
 * is; elsewhere it is converted to the Bijoy encoding that the SutonnyMJ font draws.
 */
public class BanglaHandler {

    /** Unicode character, then the Bijoy text that SutonnyMJ draws for it. */
    private static final String[] PAIRS = {
            "\u0985", "A", "\u0986", "Av", "\u0987", "B", "\u0988", "C", "\u0989", "D", "\u098a", "E",
            "\u098b", "F", "\u098f", "G", "\u0990", "H", "\u0993", "I", "\u0994", "J", "\u0995", "K",
            "\u0996", "L", "\u0997", "M", "\u0998", "N", "\u0999", "O", "\u099a", "P", "\u099b", "Q",
            "\u099c", "R", "\u099d", "S", "\u099e", "T", "\u099f", "U", "\u09a0", "V", "\u09a1", "W",
            "\u09a2", "X", "\u09a3", "Y", "\u09a4", "Z", "\u09a5", "_", "\u09a6", "`", "\u09a7", "a",
            "\u09a8", "b", "\u09aa", "c", "\u09ab", "d", "\u09ac", "e", "\u09ad", "f", "\u09ae", "g",
            "\u09af", "h", "\u09b0", "i", "\u09b2", "j", "\u09b6", "k", "\u09b7", "l", "\u09b8", "m",
            "\u09b9", "n", "\u09dc", "o", "\u09dd", "p", "\u09df", "q", "\u09ce", "r", "\u0982", "s",
            "\u0983", "t", "\u0981", "u", "\u09be", "v", "\u09bf", "w", "\u09c0", "x", "\u09c1", "y",
            "\u09c2", "~", "\u09c3", "\u2026", "\u09c7", "\u2021", "\u09c8", "\u2030", "\u09d7", "\u0160", "\u09cd", "&",
            "\u09e6", "0", "\u09e7", "1", "\u09e8", "2", "\u09e9", "3", "\u09ea", "4", "\u09eb", "5",
            "\u09ec", "6", "\u09ed", "7", "\u09ee", "8", "\u09ef", "9", "\u0964", "|"
    };
    /**
     * The static block fills this from PAIRS read two at a time, so PAIRS needs an even length.
     * Only the first character of each key string is used.
     */
    private static final Map<Character, String> BIJOY = new HashMap<>();

    static {
        for (int i = 0; i < PAIRS.length; i += 2) {
            BIJOY.put(PAIRS[i].charAt(0), PAIRS[i + 1]);
        }
    }

    public static String formatBangla(String text) {
        return Constants.isBanglaSupported ? text : formatToDisplay(text);
    }

    /**
     * Unicode Bangla to Bijoy: each character maps through the table, the pre-base vowel signs
     * (i, e, oi) move before their consonant cluster, and o and au split into the e sign before the
     * cluster and their second part after it. Characters outside the table pass through.
     */
    public static String formatToDisplay(String text) {
        // These replacements run before the walk. The walk then sees single precomposed letters
        // instead of nukta pairs, and sees the two-part vowels already split into a pre-base sign
        // plus a second part.
        String unicode = text.replace("\u09a1\u09bc", "\u09dc").replace("\u09a2\u09bc", "\u09dd")
                .replace("\u09af\u09bc", "\u09df").replace("\u09cb", "\u09c7\u09be").replace("\u09cc", "\u09c7\u09d7");
        StringBuilder out = new StringBuilder();
        // Indexes out, not unicode, because one character can map to several output characters.
        int clusterStart = 0;
        for (int i = 0; i < unicode.length(); i++) {
            char c = unicode.charAt(i);
            boolean consonant = (c >= '\u0995' && c <= '\u09b9') || (c >= '\u09dc' && c <= '\u09df');
            if (consonant && (i == 0 || unicode.charAt(i - 1) != '\u09cd')) {
                clusterStart = out.length();
            }
            String mapped = BIJOY.containsKey(c) ? BIJOY.get(c) : String.valueOf(c);
            // clusterStart moves only at consonants, so a sign with no consonant before it is
            // inserted at 0.
            if (c == '\u09bf' || c == '\u09c7' || c == '\u09c8') {
                out.insert(clusterStart, mapped);
            } else {
                out.append(mapped);
            }
        }
        return out.toString();
    }
}
