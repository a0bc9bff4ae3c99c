package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Cutting text to a byte budget never splits a character. */
public class Utf8UtilsTest {

    @Test
    public void theLongestWholePrefixThatFitsIsKept() {
        assertEquals("中", Utf8Utils.truncateUtf8("中文ab", 5));
        assertEquals("中文a", Utf8Utils.truncateUtf8("中文ab", 7));
        assertEquals("中文ab", Utf8Utils.truncateUtf8("中文ab", 8));
        assertEquals("", Utf8Utils.truncateUtf8("中文ab", 2));
    }
}
