/*
 * Wraps the character at an index of the bound action's column in a new one-element array. There
 * is no bounds check here, so drawAt validates the index first.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 字符查找
 * 用于在尝试绘制文本时获取字符
 */
public final class CharLookup extends Lambda implements Function1 {
    final CharDrawAction action;

    public CharLookup(CharDrawAction action) {
        super(1);
        this.action = action;
    }

    public final char[] getCharsAt(int index) {
        return new char[]{action.column.getCharacters().get(index).charValue()};
    }

    @Override
    public Object invoke(Object num) {
        return getCharsAt(((Number) num).intValue());
    }
}
