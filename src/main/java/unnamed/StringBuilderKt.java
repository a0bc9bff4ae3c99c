/*
 * Static helpers that append to a caller-owned StringBuilder and return that same builder, so
 * calls can be chained. Two further methods create a fresh builder, hand it to a callback and
 * return the text it built. Each method whose name ends in Ln appends its value and then a single
 * '\n' character.
 */
package unnamed;

import kotlin.DeprecationLevel;

public class StringBuilderKt extends StringBuilderExtensionsBase {
    @NonNull2
    public static final StringBuilder appendBooleanLn(StringBuilder builder, boolean value) {
        // Appends "true" or "false", then '\n'; for true the builder gains "true\n".
        builder.append(value);
        builder.append('\n');
        return builder;
    }

    @NonNull2
    public static final StringBuilder appendCharArrayLn(StringBuilder builder, char[] value) {
        // append(char[]) copies the characters rather than the array's toString, so {'h','i'} adds
        // "hi\n".
        builder.append(value);
        builder.append('\n');
        return builder;
    }

    public static final String buildStringWithCapacity(int capacity, UnaryFunction<? super StringBuilder, VoidResult> action) {
        // Capacity is only an initial size hint, and the builder grows past it as needed; a
        // negative value makes the constructor throw NegativeArraySizeException.
        StringBuilder stringBuilder = new StringBuilder(capacity);
        // The callback's return value is discarded; only what it appends counts, and the text is
        // read after the callback returns.
        action.invoke(stringBuilder);
        return stringBuilder.toString();
    }

    public static final String buildString(UnaryFunction<? super StringBuilder, VoidResult> action) {
        StringBuilder stringBuilder = new StringBuilder();
        action.invoke(stringBuilder);
        return stringBuilder.toString();
    }

    /** 
     * @deprecated WARNING
     */
    @DeprecationNotice(level = DeprecationLevel.WARNING, message = "Use append(value: Any?) instead", replaceWith = @ReplacementHint(expression = "append(value = obj)", imports = {}))
    @NonNull2
    public static final StringBuilder appendObject(StringBuilder builder, Object value) {
        // Adds no trailing newline, unlike appendObjectLn; a null value adds "null".
        builder.append(value);
        return builder;
    }

    /** 
     * @deprecated ERROR
     */
    @DeprecationNotice(level = DeprecationLevel.ERROR, message = "Use appendRange instead.", replaceWith = @ReplacementHint(expression = "this.appendRange(str, offset, offset + len)", imports = {}))
    @NonNull2
    public static final StringBuilder appendCharArrayRange(StringBuilder builder, char[] str, int offset, int len) {
        throw new NotImplementedException(null, 1, null);
    }

    @NonNull2
    public static final StringBuilder appendAllObjects(StringBuilder builder, Object ... objects) {
        // Elements are appended in order with no separator, and nulls become "null". So (1, "a",
        // null) adds "1anull", and an empty call adds nothing.
        for (Object object : objects) {
            builder.append(object);
        }
        return builder;
    }

    @NonNull2
    public static final StringBuilder appendAllStrings(StringBuilder builder, String ... strings) {
        for (String string : strings) {
            builder.append(string);
        }
        return builder;
    }

    @NonNull2
    public static final StringBuilder appendLine(StringBuilder builder) {
        // Always '\n', never the platform line separator.
        builder.append('\n');
        return builder;
    }

    @NonNull2
    public static final StringBuilder appendCharLn(StringBuilder builder, char c) {
        builder.append(c);
        builder.append('\n');
        return builder;
    }

    @NonNull2
    public static final StringBuilder appendCharSequenceLn(StringBuilder builder, CharSequence charSequence) {
        builder.append(charSequence);
        builder.append('\n');
        return builder;
    }

    @NonNull2
    public static final StringBuilder appendObjectLn(StringBuilder builder, Object value) {
        builder.append(value);
        builder.append('\n');
        return builder;
    }

    @NonNull2
    public static final StringBuilder appendStringLn(StringBuilder builder, String value) {
        builder.append(value);
        builder.append('\n');
        return builder;
    }
}
