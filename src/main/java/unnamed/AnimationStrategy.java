package unnamed;

import com.yy.mobile.rollingtextview.strategy.Direction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The rolling text's strategy: for one character slot, the characters it rolls through from the
 * old text to the new one, and which way. Char 0 is a slot a text doesn't cover.
 */
public abstract class AnimationStrategy {

    public abstract ApiResult<List<Character>, Direction> computeStep(CharSequence from, CharSequence to, int position,
            List<? extends Collection<Character>> bounds);

    /**
     * Along the first character order that holds both characters: the run from `from` to `to`,
     * forward (down) or backward (up); else the two characters alone, down.
     */
    public ApiResult<List<Character>, Direction> resolveStep(char from, char to, int position,
            List<? extends Collection<Character>> bounds) {
        List<Character> steps = new ArrayList<>();
        for (Collection<Character> bound : bounds) {
            List<Character> order = new ArrayList<>(bound);
            int start = order.indexOf(from);
            int end = order.indexOf(to);
            if (start < 0 || end < 0) continue;
            for (int i = start; i != end; i += start < end ? 1 : -1) steps.add(order.get(i));
            steps.add(to);
            return new ApiResult<>(steps, start <= end ? Direction.SCROLL_DOWN : Direction.SCROLL_UP);
        }
        steps.add(from);
        steps.add(to);
        return new ApiResult<>(steps, Direction.SCROLL_DOWN);
    }
}
