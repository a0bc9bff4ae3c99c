package unnamed;

/**
 * One kind of row of a multi-layout list: its view type and the layout that shows it.
 */
public class MultiItemType {
    private final int viewType;
    private final int layoutRes;

    public MultiItemType(int viewType, int layoutRes) {
        this.viewType = viewType;
        this.layoutRes = layoutRes;
    }

    public int getViewType() {
        return viewType;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
