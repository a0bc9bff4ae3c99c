package unnamed;

/** A source of items by position, as IntRangeList serves them to a picker. */
public interface ItemSource {
    int size();

    Object getItem(int position);

    int indexOf(Object value);
}
