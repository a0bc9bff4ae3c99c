package unnamed;

import kotlin.reflect.KClass;

/**
 * One kind of row of a multi-layout list: the item class it shows, its layout, and its view
 * type, which the adapter assigns on first use when it is still -1.
 */
public class MultiItemType {
    private final KClass<?> itemClass;
    private final int layoutId;
    private int viewType;

    public MultiItemType(KClass<?> itemClass, int layoutId, int viewType) {
        this.itemClass = itemClass;
        this.layoutId = layoutId;
        this.viewType = viewType;
    }

    public MultiItemType(KClass<?> itemClass, int layoutId) {
        this(itemClass, layoutId, -1);
    }

    public KClass<?> getItemClass() {
        return itemClass;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
