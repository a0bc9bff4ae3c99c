/*
 * Static helpers that aggregate or pick from the chars of a CharSequence. They sum selector
 * results as BigDecimal or BigInteger, collect the chars into a sorted set, and choose the
 * greatest or least char by natural order, by a selector key or by a comparator. max, min, maxWith
 * and minWith delegate to the StringsKt OrNull functions, while maxBy and minBy scan the sequence
 * themselves. Each extremum method returns null for an empty sequence and is marked deprecated in
 * favour of its OrNull name.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;
import kotlin.jvm.functions.Function1;
import kotlin.ReplaceWith;
import kotlin.text.StringsKt;

public class CharSequenceExtensionsKt {
    /**
     * Starts from zero and adds the selector's result for each char in index order, so an empty
     * sequence yields BigDecimal zero. Example: for "12", with '1' mapped to 1.5 and '2' mapped to
     * 2, the sum is 3.5.
     */
    public static final BigDecimal sumOfBigDecimal(CharSequence receiver, Function1<? super Character, ? extends BigDecimal> selector) {
        BigDecimal sum = BigDecimal.valueOf(0);
        int i = 0;
        while (i < receiver.length()) {
            char element = receiver.charAt(i);
            i++;
            sum = sum.add(selector.invoke(Character.valueOf(element)));
        }
        return sum;
    }

    /**
     * Uses the same loop as sumOfBigDecimal but with BigInteger. Example: for "ab", mapping each
     * char to its code gives 97 + 98 = 195.
     */
    public static final BigInteger sumOfBigInteger(CharSequence receiver, Function1<? super Character, ? extends BigInteger> selector) {
        BigInteger sum = BigInteger.valueOf(0);
        int i = 0;
        while (i < receiver.length()) {
            char element = receiver.charAt(i);
            i++;
            sum = sum.add(selector.invoke(Character.valueOf(element)));
        }
        return sum;
    }

    /**
     * The TreeSet orders chars by code value and drops duplicates, so "banana" becomes [a, b, n].
     */
    public static final SortedSet<Character> toSortedSet(CharSequence receiver) {
        return StringsKt.toCollection(receiver, new TreeSet<>());
    }

    /**
     * An index outside 0 until length throws IndexOutOfBoundsException, as charAt does.
     */
    public static final char elementAt(CharSequence receiver, int index) {
        return receiver.charAt(index);
    }

    /**
     * Returns the char with the highest code value; for "cab" that is 'c'.
     */
    @kotlin.Deprecated(message = "Use maxOrNull instead.", replaceWith = @ReplaceWith(expression = "this.maxOrNull()", imports = {}))
    @kotlin.DeprecatedSinceKotlin(errorSince = "1.5", hiddenSince = "1.6", warningSince = "1.4")
    public static final Character max(CharSequence receiver) {
        return StringsKt.maxOrNull(receiver);
    }

    @kotlin.Deprecated(message = "Use maxByOrNull instead.", replaceWith = @ReplaceWith(expression = "this.maxByOrNull(selector)", imports = {}))
    @kotlin.DeprecatedSinceKotlin(errorSince = "1.5", hiddenSince = "1.6", warningSince = "1.4")
    public static final <R extends Comparable<? super R>> Character maxBy(CharSequence receiver, Function1<? super Character, ? extends R> selector) {
        if (receiver.length() == 0) {
            return null;
        }
        char maxElem = receiver.charAt(0);
        int lastIndex = StringsKt.getLastIndex(receiver);
        // With a single char the selector is never called.
        if (lastIndex == 0) {
            return Character.valueOf(maxElem);
        }
        R maxValue = selector.invoke(Character.valueOf(maxElem));
        if (1 <= lastIndex) {
            int i = 1;
            do {
                char e = receiver.charAt(i);
                R v = selector.invoke(Character.valueOf(e));
                // The strict comparison keeps the earliest char when keys tie. Example: for "aA"
                // with a lowercasing selector, 'A' does not replace 'a', so 'a' is returned.
                if (maxValue.compareTo(v) < 0) {
                    maxElem = e;
                    maxValue = v;
                }
                // Breaking at lastIndex stops the increment from running past the last char, so
                // the while condition only backs it up.
                if (i == lastIndex) {
                    break;
                }
                i++;
            } while (i <= lastIndex);
        }
        return Character.valueOf(maxElem);
    }

    @kotlin.Deprecated(message = "Use maxWithOrNull instead.", replaceWith = @ReplaceWith(expression = "this.maxWithOrNull(comparator)", imports = {}))
    @kotlin.DeprecatedSinceKotlin(errorSince = "1.5", hiddenSince = "1.6", warningSince = "1.4")
    public static final Character maxWith(CharSequence receiver, Comparator comparator) {
        return StringsKt.maxWithOrNull(receiver, comparator);
    }

    /**
     * Returns the char with the lowest code value; for "cab" that is 'a'.
     */
    @kotlin.Deprecated(message = "Use minOrNull instead.", replaceWith = @ReplaceWith(expression = "this.minOrNull()", imports = {}))
    @kotlin.DeprecatedSinceKotlin(errorSince = "1.5", hiddenSince = "1.6", warningSince = "1.4")
    public static final Character min(CharSequence receiver) {
        return StringsKt.minOrNull(receiver);
    }

    @kotlin.Deprecated(message = "Use minByOrNull instead.", replaceWith = @ReplaceWith(expression = "this.minByOrNull(selector)", imports = {}))
    @kotlin.DeprecatedSinceKotlin(errorSince = "1.5", hiddenSince = "1.6", warningSince = "1.4")
    public static final <R extends Comparable<? super R>> Character minBy(CharSequence receiver, Function1<? super Character, ? extends R> selector) {
        if (receiver.length() == 0) {
            return null;
        }
        char minElem = receiver.charAt(0);
        int lastIndex = StringsKt.getLastIndex(receiver);
        if (lastIndex == 0) {
            return Character.valueOf(minElem);
        }
        R minValue = selector.invoke(Character.valueOf(minElem));
        if (1 <= lastIndex) {
            int i = 1;
            do {
                char e = receiver.charAt(i);
                R v = selector.invoke(Character.valueOf(e));
                // Mirrors maxBy with the comparison reversed. Ties again keep the earliest char,
                // so "bB" with a lowercasing selector returns 'b'.
                if (minValue.compareTo(v) > 0) {
                    minElem = e;
                    minValue = v;
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            } while (i <= lastIndex);
        }
        return Character.valueOf(minElem);
    }

    @kotlin.Deprecated(message = "Use minWithOrNull instead.", replaceWith = @ReplaceWith(expression = "this.minWithOrNull(comparator)", imports = {}))
    @kotlin.DeprecatedSinceKotlin(errorSince = "1.5", hiddenSince = "1.6", warningSince = "1.4")
    public static final Character minWith(CharSequence receiver, Comparator comparator) {
        return StringsKt.minWithOrNull(receiver, comparator);
    }
}
