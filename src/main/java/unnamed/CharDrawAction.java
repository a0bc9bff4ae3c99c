/*
 * Draws one character of a rolling column onto a canvas at x 0 and a given vertical offset, using
 * the column's paint. It also acts as a two-argument function whose invoke unboxes its numbers and
 * forwards to drawAt.
 */
package unnamed;

import android.graphics.Canvas;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 字符绘制执行单元
 * 
 * <p>负责将字符列的抽象数据转化为具体的 Canvas 绘制调用</p>
 */
public final class CharDrawAction extends Lambda implements Function2 {
    final RollingCharColumn column;
    final Canvas target;

    /**
     * @param column   字符列数据源，提供字符序列及渲染上下文
     * @param canvas   绘制目标画布
     */
    public CharDrawAction(RollingCharColumn column, Canvas canvas) {
        super(2);
        this.column = column;
        this.target = canvas;
    }

    /**
     * 在指定索引处渲染字符
     * 
     * <p>执行边界校验与有效性检查，若目标字符无效则跳过渲染</p>
     * 
     * @param index   字符在列表中的索引
     * @param offsetY 垂直方向的绘制偏移量
     */
    public final void drawAt(int index, float offsetY) {
        // The lookup is bound to this action, so it reads from the same column's character list
        // that the bounds check below uses.
        CharLookup charLookup = new CharLookup(this);

        // 仅当目标索引在合法范围内且字符不是 \0 时才绘制
        if (index >= 0 && index < column.getCharacters().size()) {
            if (column.getCharacters().get(index).charValue() != 0) {
                // 只绘制数组中的首个字符
                target.drawText(charLookup.getCharsAt(index), 0, 1, 0.0f, offsetY, RollingCharColumn.getPaint(column));
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments must be Number instances; any other type fails the cast before anything
        // is drawn.
        drawAt(((Number) obj).intValue(), ((Number) obj2).floatValue());
        return Unit.INSTANCE;
    }
}
