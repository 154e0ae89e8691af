/*
 * Checks BanglaHandler's two paths. formatBangla returns Unicode text unchanged while
 * Constants.isBanglaSupported is true and converts it otherwise, and formatToDisplay maps it to
 * the legacy glyph encoding that the test names as Bijoy.
 */
package tos.govt.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class BanglaHandlerTest {

    /**
     * isBanglaSupported is a static flag shared by all tests, so it is set back to true after each
     * one.
     */
    @After
    public void unicodeDevice() {
        Constants.isBanglaSupported = true;
    }

    @Test
    public void unicodeTextStaysAsItIsWhereTheDeviceDrawsBangla() {
        Constants.isBanglaSupported = true;
        assertEquals("\u09ac\u09bf\u09ad\u09be\u0997", BanglaHandler.formatBangla("\u09ac\u09bf\u09ad\u09be\u0997"));
        Constants.isBanglaSupported = false;
        // With the flag false, the result equals formatToDisplay's, as the next test shows for the
        // same input.
        assertEquals("wefvM", BanglaHandler.formatBangla("\u09ac\u09bf\u09ad\u09be\u0997"));
    }

    @Test
    public void bijoyMovesPreBaseSignsAndSplitsO() {
        // ba + i: the sign goes before its consonant
        assertEquals("wefvM", BanglaHandler.formatToDisplay("\u09ac\u09bf\u09ad\u09be\u0997"));
        // ba + o, as one sign and as e + aa
        assertEquals("\u2021evb", BanglaHandler.formatToDisplay("\u09ac\u09cb\u09a8"));
        assertEquals("\u2021evb", BanglaHandler.formatToDisplay("\u09ac\u09c7\u09be\u09a8"));
        // ma + au
        assertEquals("\u2021g\u0160", BanglaHandler.formatToDisplay("\u09ae\u09cc"));
        // ka + hasanta + la + i: the sign goes before the whole conjunct
        assertEquals("wK&j", BanglaHandler.formatToDisplay("\u0995\u09cd\u09b2\u09bf"));
        // ya with nukta, digits and text outside the table
        assertEquals("q 12 A", BanglaHandler.formatToDisplay("\u09af\u09bc \u09e7\u09e8 A"));
    }
}
