/*
 * Holds named char constants for common typographic symbols, plus a singleton instance. The empty
 * static methods carry annotations, and the two for the Typo-named constants deprecate them in
 * favour of leftGuillemet and rightGuillemet.
 */
package unnamed;

import kotlin.ReplaceWith;
import kotlin.Deprecated;

public final class Typography {
    public static final char quote = '"';
    public static final char dollar = '$';
    public static final char ampersand = '&';
    public static final char less = '<';
    public static final char greater = '>';
    public static final char leftSingleQuote = '‘';
    public static final char rightSingleQuote = '’';
    public static final char lowSingleQuote = '‚';
    public static final char leftDoubleQuote = '“';
    public static final char rightDoubleQuote = '”';
    public static final char lowDoubleQuote = '„';
    public static final char dagger = '†';
    public static final char doubleDagger = '‡';
    public static final char bullet = '•';
    public static final char ellipsis = '…';
    public static final char prime = '′';
    public static final char doublePrime = '″';
    public static final char euro = '€';
    public static final char trademark = '™';
    /**
     * This is written as an escape because the non-breaking space U+00A0 looks like an ordinary
     * space in source.
     */
    public static final char nbsp = '\u00a0';
    public static final char cent = '¢';
    public static final char pound = '£';
    public static final char section = '§';
    public static final char copyright = '©';
    public static final char leftGuillemet = '«';
    /**
     * Holds the same character as leftGuillemet, so both names compare equal.
     */
    public static final char leftGuillemetTypo = '«';
    public static final char rightGuillemet = '»';
    /**
     * Holds the same character as rightGuillemet.
     */
    public static final char rightGuillemetTypo = '»';
    public static final char almostEqual = '≈';
    public static final char notEqual = '≠';
    public static final char lessOrEqual = '≤';
    public static final char greaterOrEqual = '≥';
    public static final char times = '×';
    public static final char registered = '®';
    public static final char degree = '°';
    public static final char plusMinus = '±';
    public static final char para = '¶';
    public static final char middleDot = '·';
    public static final char frac12 = '½';
    /**
     * The en dash and em dash look alike in many fonts but are different chars.
     */
    public static final char enDash = '–';
    public static final char emDash = '—';
    /**
     * Singleton for callers that reach the constants through an instance; the class has no state.
     */
    public static final Typography INSTANCE = new Typography();

    // Holders for the annotations of the guillemet constants.
    public static void leftGuillemetAnnotations() {
    }

    /**
     * The ReplaceWith expression lets Kotlin tooling rewrite uses of leftGuillemetTypo to
     * Typography.leftGuillemet, and DeprecatedSinceKotlin sets the deprecation level to a warning.
     */
    @Deprecated(message = "This constant has a typo in the name. Use leftGuillemet instead.", replaceWith = @ReplaceWith(expression = "Typography.leftGuillemet", imports = {}))
    @kotlin.DeprecatedSinceKotlin(warningSince = "1.6")
    public static void leftGuillemetTypoAnnotations() {
    }

    public static void rightGuillemetAnnotations() {
    }

    @Deprecated(message = "This constant has a typo in the name. Use rightGuillemet instead.", replaceWith = @ReplaceWith(expression = "Typography.rightGuillemet", imports = {}))
    @kotlin.DeprecatedSinceKotlin(warningSince = "1.6")
    public static void rightGuillemetTypoAnnotations() {
    }
}
