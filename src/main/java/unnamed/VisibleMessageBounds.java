/*
 * Collects the visible rectangles of a chat message list, relative to a root view.
 * Companion.invoke finds the list inside the root and takes its visible rectangle, inset by 10dp
 * and 8dp, as the anchor. It then gathers rectangles from the visible children, letting
 * self-message holders contribute their own, and shifts each one by the root's on-screen location.
 * addVisibleBound lets callers append more views afterwards to the same mutable list.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_chat.R;
import com.torletor.module_chat.view.act.SelfImMessageHolder;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class VisibleMessageBounds {
    public final ScreenRegion.Box anchor;
    /**
     * Mutable list filled by invoke and addVisibleBound; the anchor is kept separately.
     */
    public final List<ScreenRegion.Box> bounds;
    /**
     * Root's on-screen position, subtracted from every rectangle passed to offset.
     */
    public final int offsetX;
    public final int offsetY;
    public static final Companion Companion = new Companion(null);

    public VisibleMessageBounds(ScreenRegion.Box anchor, List<ScreenRegion.Box> bounds, int offsetX, int offsetY) {
        this.anchor = anchor;
        this.bounds = bounds;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public VisibleMessageBounds(ScreenRegion.Box anchor, List<ScreenRegion.Box> bounds, int offsetX, int offsetY, DefaultConstructorMarker marker) {
        this(anchor, bounds, offsetX, offsetY);
    }

    public final ScreenRegion.Box getAnchor() {
        return this.anchor;
    }

    public final List<ScreenRegion.Box> getBounds() {
        return this.bounds;
    }

    // Converts a screen rectangle into coordinates relative to the root view.
    public final ScreenRegion.Box offset(Rect rect) {
        return new ScreenRegion.Box(rect.left - this.offsetX, rect.top - this.offsetY, rect.right - this.offsetX, rect.bottom - this.offsetY);
    }

    public final void addVisibleBound(View view) {
        Rect rect = new Rect();
        // Hidden views and views with no visible area add nothing.
        if (view.isShown() && view.getGlobalVisibleRect(rect)) {
            this.bounds.add(this.offset(rect));
        }
    }

    /**
     * Static form of offset, used by the companion's mapping loop.
     */
    public static final ScreenRegion.Box toOffsetRect(VisibleMessageBounds visibleMessageBounds, Rect rect) {
        return visibleMessageBounds.offset(rect);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns null when the message list has no visible area. The root must contain a
         * RecyclerView with that id, because the cast and the calls that follow do not check for
         * null.
         */
        public final VisibleMessageBounds invoke(View root) {
            RecyclerView messageList = (RecyclerView) root.findViewById(R.id.message_list);
            Rect anchorRect = new Rect();
            if (!messageList.getGlobalVisibleRect(anchorRect)) {
                return null;
            }
            int[] recyclerRoot = new int[2];
            root.getLocationOnScreen(recyclerRoot);
            float density = root.getResources().getDisplayMetrics().density;
            int originX = recyclerRoot[0];
            int originY = recyclerRoot[1];
            // The list area is inset by 10dp horizontally and 8dp vertically.
            int insetX = (int) (10.0F * density);
            // For example, a density of 2.0 gives insets of 20 and 16 pixels; the int cast
            // truncates any fraction.
            int insetY = (int) (8.0F * density);
            // The anchor shrinks by the insets on each side: a list spanning 0 to 1080 with insetX
            // 20 and origin 0 gives left 20 and right 1060.
            VisibleMessageBounds result = new VisibleMessageBounds(new ScreenRegion.Box(anchorRect.left - originX + insetX, anchorRect.top - originY + insetY, anchorRect.right - originX - insetX, anchorRect.bottom - originY - insetY), new ArrayList<ScreenRegion.Box>(), recyclerRoot[0], recyclerRoot[1], null);
            ArrayList<Rect> collected = new ArrayList<Rect>();
            int count = messageList.getChildCount();
            int childIndex = 0;
            while (childIndex < count) {
                View child = messageList.getChildAt(childIndex);
                RecyclerView.ViewHolder holder = messageList.getChildViewHolder(child);
                // Self-message holders add their own rectangles to the list; other children add
                // their whole visible rectangle, if they have one.
                if (holder instanceof SelfImMessageHolder) {
                    ((SelfImMessageHolder) holder).collectVisibleRects(collected);
                } else {
                    Rect localRect = new Rect();
                    if (child.getGlobalVisibleRect(localRect)) {
                        collected.add(localRect);
                    }
                }
                ++childIndex;
            }
            List<ScreenRegion.Box> targetList = result.getBounds();
            // Rectangles are mapped into a temporary list, then added in one step, so the bounds
            // keep the order of the children.
            ArrayList<ScreenRegion.Box> localList = new ArrayList<ScreenRegion.Box>(CollectionsKt.collectionSizeOrDefault(collected, 10));
            int size = collected.size();
            int index = 0;
            while (index < size) {
                Rect item = collected.get(index);
                ++index;
                localList.add(VisibleMessageBounds.toOffsetRect(result, item));
            }
            targetList.addAll(localList);
            return result;
        }
    }
}
