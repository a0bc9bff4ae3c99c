/*
 * Index helpers behind reversed list views. An index counted from the end is turned into the
 * backing list's index, with or without a range check, and the asReversed methods null-check a
 * list and wrap it in a reversed view.
 */
package unnamed;

import java.util.List;

public class ListUtils2 extends Iterables {
    public static final int accessCheckReverseElementIndex(List list, int i) {
        return checkReverseElementIndex(list, i);
    }

    public static final int accessReverseElementIndexUnchecked(List list, int i) {
        return reverseElementIndexUnchecked(list, i);
    }

    public static final int accessCheckReversePositionIndex(List list, int i) {
        return checkReversePositionIndex(list, i);
    }

    public static <T> List<T> asReversedList(List<? extends T> list) {
        list.getClass();
        return new ReversedListView<>(list);
    }

    public static final <T> List<T> asReversedMutableList(List<T> list) {
        list.getClass();
        return new ReversedMutableListView<>(list);
    }

    public static final int checkReverseElementIndex(List<?> list, int i) {
        // Element indexes run from 0 to lastIndex; with a lastIndex of 4, index 1 maps to 3.
        if (i < 0 || i > ArraysJVM.lastIndex(list)) {
            throw new IndexOutOfBoundsException("Element index " + i + " must be in range [" + new IntRange2(0, ArraysJVM.lastIndex(list)) + "].");
        }
        return ArraysJVM.lastIndex(list) - i;
    }

    public static final int checkReversePositionIndex(List<?> list, int i) {
        // A position index may equal size, as an insertion point can; with size 5, position 0 maps
        // to 5 and position 5 maps to 0.
        if (i < 0 || i > list.size()) {
            throw new IndexOutOfBoundsException("Position index " + i + " must be in range [" + new IntRange2(0, list.size()) + "].");
        }
        return list.size() - i;
    }

    public static final int reverseElementIndexUnchecked(List<?> list, int i) {
        return ArraysJVM.lastIndex(list) - i;
    }
}
