/*
 * Holds one column of a rolling text animation: the characters to scroll through, the index and
 * character currently shown, a vertical scroll offset and a column width. updateLayout caches the
 * first and last non-zero characters and their measured widths. computeFrame then sets index,
 * character, offset and width for an animation progress, and drawCharacters paints the current
 * character with its two neighbours at that offset. setCharactersAndDirection starts a new segment
 * and carries the old offset into previousOffset so it fades out over the following frames.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.yy.mobile.rollingtextview.strategy.Direction;

import java.util.List;
import java.util.ListIterator;
import kotlin.collections.CollectionsKt;

/**
 * 滚动文本渲染的单列字符逻辑载体
 * 
 * <p>封装了单个字符列在滚动动画过程中的状态管理、几何布局计算及绘制数据准备</p>
 */
public final class RollingCharColumn {
    public final CharMetrics metrics;

    public final Paint paint;

    public List<Character> characters;

    public char currentChar;

    public int currentIndex;

    /**
     * Vertical draw offset of the current character, in the units of metrics.getScale() times the
     * direction value.
     */
    public double scrollOffset;

    /**
     * Offset left over from the previous segment; computeFrame multiplies it by (1 - progress), so
     * it reaches zero at progress 1.
     */
    public double previousOffset;

    public float width;

    public Direction direction;

    public char firstChar;

    public char lastChar;

    public float firstCharWidth;

    public float lastCharWidth;

    public float previousCharWidth;

    public float nextCharWidth;

    public RollingCharColumn(CharMetrics charMetrics, Paint paint, List<Character> characterList, Direction direction) {
        this.metrics = charMetrics;
        this.paint = paint;
        this.characters = characterList;
        this.direction = direction;
        // Caches the first and last non-zero characters and their widths before any frame is
        // computed.
        updateLayout();
    }

    /**
     * Static accessor so CharDrawAction can reach the paint of the column it draws.
     */
    public static final Paint getPaint(RollingCharColumn column) {
        return column.paint;
    }

    public final List<Character> getCharacters() {
        return characters;
    }

    public final char getCurrentChar() {
        return currentChar;
    }

    public final float getWidth() {
        return width;
    }

    public final Direction getDirection() {
        return direction;
    }

    public final int getIndex() {
        return currentIndex;
    }

    /**
     * Returns 0 when the list has fewer than two entries; measureChars then measures character 0.
     */
    public final char getSecondChar() {
        return characters.size() >= 2 ? ((Character) CollectionsKt.elementAt(characters, 1)).charValue() : (char) 0;
    }

    public final char getLastChar() {
        return !characters.isEmpty() ? ((Character) CollectionsKt.last(characters)).charValue() : (char) 0;
    }

    public final void setCurrentChar(char c) {
        this.currentChar = c;
    }

    /**
     * 更新滚动字符的布局
     */
    public final void updateLayout() {
        // With fewer than two characters there is nothing to scroll, so the current character is
        // fixed to the last one, or 0 for an empty list.
        if (characters.size() < 2) {
            setCurrentChar(getLastChar());
        }

        //找到列表中的第一个non-\0值
        char firstNonEmpty = 0;
        for (Object o : characters) {
            Character character = (Character) o;
            if (character.charValue() != 0) {
                firstNonEmpty = character.charValue();
                break;
            }
        }
        firstChar = firstNonEmpty;
        // If every entry is 0, character 0 is measured here.
        firstCharWidth = metrics.measure(firstNonEmpty, paint);

        //找到最后一个非空字符
        char lastNonEmpty = 0;
        // Walking the iterator backwards from the end finds the last non-zero entry without
        // copying or reordering the list.
        List<Character> asReversed = characters;
        ListIterator<Character> listIterator = asReversed.listIterator(asReversed.size());
        while (listIterator.hasPrevious()) {
            Character character = listIterator.previous();
            if (character.charValue() != 0) {
                lastNonEmpty = character.charValue();
                break;
            }
        }
        lastChar = lastNonEmpty;
        lastCharWidth = metrics.measure(lastNonEmpty, paint);
        measureChars();
    }

    /**
     * 测量相邻字符并计算列宽
     */
    public final void measureChars() {
        //测量第二个字符
        this.previousCharWidth = metrics.measure(getSecondChar(), this.paint);

        //测量最后一个字符
        this.nextCharWidth = metrics.measure(getLastChar(), this.paint);

        //确定列宽
        this.width = Math.max(this.previousCharWidth, this.firstCharWidth);
    }

    /**
     * 重置为最后一个字符，并清零滚动偏移量
     */
    public final void reset() {
        // previousOffset is cleared too, so no leftover offset leaks into the next computeFrame.
        setCurrentChar(getLastChar());
        this.scrollOffset = 0.0d;
        this.previousOffset = 0.0d;
    }

    /**
     * 计算指定滚动动画进度下的列状态
     * @param clampedIndex 目标字符索引
     * @param charScrollDistance 字符滚动距离
     * @param animProgress 列滚动进度
     * @return 包含当前帧动画参数的 CharFrame 对象，用于渲染
     */
    public final CharFrame computeFrame(int clampedIndex, double charScrollDistance, double animProgress) {
        // Example: previousOffset 10, progress 0.5, distance 2, scale 20 and direction value 1
        // give scrollOffset 10 × 0.5 + 2 × 20 × 1 = 45; with first width 10 and last width 20,
        // progress 0.25 gives width 12.5.
        this.currentIndex = clampedIndex;


        // List.get throws IndexOutOfBoundsException when clampedIndex lies outside 0 to size - 1,
        // so callers must clamp it first.
        setCurrentChar(((Character) this.characters.get(this.currentIndex)).charValue());

        // 上一段遗留的偏移量随进度衰减，并叠加当前的滚动距离
        this.scrollOffset = this.previousOffset * (1.0d - animProgress) + (charScrollDistance * this.metrics.getScale() * ((double) this.direction.getValue()));

        // 跟踪宽度动画的线性插值
        this.width = this.firstCharWidth + ((this.lastCharWidth - this.firstCharWidth) * ((float) animProgress));

        //相关参数打包为 CharFrame
        return new CharFrame(this.currentIndex, charScrollDistance, animProgress, this.currentChar, this.width);

    }


    public final void setCharacters(List<Character> charList) {
        // Unlike setCharactersAndDirection, this does not call updateLayout, so the cached first
        // and last characters and widths still describe the earlier list.
        this.characters = charList;
    }

    public final void setCharactersAndDirection(List<Character> charList, Direction dir) {
        this.characters = charList;
        this.direction = dir;
        updateLayout();


        this.currentIndex = 0;
        // previousOffset has to take scrollOffset before the next line zeroes it, otherwise the
        // old offset could not fade out in computeFrame.
        this.previousOffset = this.scrollOffset;
        this.scrollOffset = 0.0d;
    }

    public final void setWidth(float w) {
        this.width = w;
    }

    public final void setDirection(Direction direction) {
        this.direction = direction;
    }

    public final void setIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * 执行字符列的绘制动作
     * 
     * @param canvas 绘制目标画布
     */
    public final void drawCharacters(Canvas canvas) {
        // 创建绘制操作代理
        // 将 Canvas 上下文与 Column 数据源进行绑定
        CharDrawAction drawAction = new CharDrawAction(this, canvas);

        // 依次绘制下一个、当前和上一个字符，相邻字符相隔一个字符高度
        drawAction.drawAt(currentIndex + 1, (float) scrollOffset - metrics.getScale() * direction.getValue());

        // Example: scrollOffset 5, scale 20 and direction value 1 put the next character at -15,
        // the current one at 5 and the previous at 25; drawAt skips neighbours whose index falls
        // outside the list.
        drawAction.drawAt(currentIndex, (float) (scrollOffset));

        drawAction.drawAt(currentIndex - 1, (float) scrollOffset + metrics.getScale() * direction.getValue());

    }
}
