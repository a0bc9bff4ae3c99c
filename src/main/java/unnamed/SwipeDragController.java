/*
 * Makes a floating chat view draggable, swipeable and clickable inside a parent view.
 * attachListeners installs the listeners, and handleTouch drives a per-gesture state (tracking,
 * dragging, swiping, gestureMoved) that begins on an accepted ACTION_DOWN and ends in
 * stopTracking. Positions are clamped to bounds built from the parent's padding and from bar,
 * banner and next-chat views found by id, and are written through applyPosition. With
 * fixedPosition the view stays at its default spot; with avoidOverlap, and until the user drags,
 * findFreePosition moves the default spot away from visible message areas.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.torletor.module_chat.ChatResources;
import com.tencent.qcloud.tuikit.tuichat.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SwipeDragController {

    /**
     * Receives TRUE when ACTION_DOWN starts a gesture and FALSE from stopTracking when it ends.
     */
    public final Function1<Boolean, Unit> onDraggingChanged;

    /**
     * Supplies clampDrag while the finger moves, snapOnRelease on ACTION_UP and placeDefault for
     * the default spot.
     */
    public final DragPositionCalculator positionCalculator;

    /**
     * System touch slop in pixels; movement beyond it on either axis is what first classifies a
     * gesture.
     */
    public final int touchSlop;

    /* Set once the user has dragged the view; stops automatic overlap avoidance. */
    public boolean movedByUser;

    /**
     * Screen x of ACTION_DOWN; every later event measures its horizontal delta from it.
     */
    public float downRawX;

    /**
     * Screen y of ACTION_DOWN, the origin of the vertical delta.
     */
    public float downRawY;

    /**
     * View x at ACTION_DOWN; a drag target is this plus the finger's horizontal delta.
     */
    public float startX;

    /**
     * View y at ACTION_DOWN, the base of the vertical drag target.
     */
    public float startY;

    /**
     * True between an accepted ACTION_DOWN and stopTracking; MOVE and UP are declined while it is
     * false.
     */
    public boolean tracking;

    /**
     * Set on the first move past the slop when the view is not fixed; only then does the view
     * follow the finger.
     */
    public boolean dragging;

    /**
     * Set when a mostly horizontal move passes the slop and swiping is allowed; it then blocks
     * dragging for the rest of the gesture.
     */
    public boolean swiping;

    /* A move past the touch slop while the position is fixed. */
    public boolean gestureMoved;

    /**
     * Reused buffer for the parent's screen position; computeBounds fills it before findViewOffset
     * subtracts it.
     */
    public final int[] parentLocation;

    /**
     * Reused buffer for a child view's screen position inside findViewOffset.
     */
    public final int[] viewLocation;

    /**
     * Container whose size, padding and child views define where the view may go.
     */
    public final View parentView;

    /**
     * The moving view; its x and y are written directly and its size enters every bound.
     */
    public final View draggedView;

    /**
     * Checked on every touch and click; false ends any gesture and stops onClick.
     */
    public final Function0<Boolean> canDragProvider;

    /**
     * When non-null, the default y is this many dp below the parent's top padding; when null it is
     * measured up from the bottom with defaultBottomOffsetDp.
     */
    public final Integer defaultTopOffsetDp;

    public final int defaultBottomOffsetDp;

    /**
     * Gap in dp between the view's right edge and the parent's right padding; the default x sits
     * at this right-most spot.
     */
    public final int rightMarginDp;

    /**
     * Lets moveToDefaultPosition search for a spot clear of visible message areas until the user
     * first drags.
     */
    public final boolean avoidOverlap;

    /**
     * Pins the view: moves past the slop only set gestureMoved, and the default spot uses padding
     * alone, not the bar views.
     */
    public final boolean fixedPosition;

    /**
     * Read at the first move past the slop; false turns a horizontal move into a drag.
     */
    public final Function0<Boolean> canSwipeProvider;

    /**
     * Gets the horizontal distance in pixels, negative to the left, when a swipe ends far enough.
     */
    public final Function1<Float, Unit> onSwipeCallback;

    /**
     * Reads the touch slop from the parent's context, so the parent view must be supplied ready to
     * use here.
     */
    public SwipeDragController(View parentView, View draggedView, Function0<Boolean> canDragProvider, Integer defaultTopOffsetDp, int defaultBottomOffsetDp, int rightMarginDp, boolean avoidOverlap, boolean fixedPosition, Function0<Boolean> canSwipeProvider, Function1<? super Float, Unit> onSwipeCallback, Function1<? super Boolean, Unit> onDraggingChanged) {
        this.parentView = parentView;
        this.draggedView = draggedView;
        this.canDragProvider = canDragProvider;
        this.defaultTopOffsetDp = defaultTopOffsetDp;
        this.defaultBottomOffsetDp = defaultBottomOffsetDp;
        this.rightMarginDp = rightMarginDp;
        this.avoidOverlap = avoidOverlap;
        this.fixedPosition = fixedPosition;
        this.canSwipeProvider = canSwipeProvider;
        this.onSwipeCallback = (Function1<Float, Unit>) onSwipeCallback;
        this.onDraggingChanged = (Function1<Boolean, Unit>) onDraggingChanged;
        this.positionCalculator = new DragPositionCalculator();
        this.touchSlop = ViewConfiguration.get(parentView.getContext()).getScaledTouchSlop();
        this.parentLocation = new int[2];
        this.viewLocation = new int[2];
    }

    /**
     * Constructor with a defaults mask: each set bit replaces one argument. Bit 8 gives a null top
     * offset, 16 a 300 dp bottom offset, 32 a 10 dp right margin, 64 and 128 false, and 256 to
     * 1024 the three no-op providers below; e.g. mask 24 sets both offsets at once.
     */
    public SwipeDragController(View parentView, View draggedView, Function0 canDragProvider, Integer defaultTopOffsetDp, int defaultBottomOffsetDp, int rightMarginDp, boolean avoidOverlap, boolean fixedPosition, Function0 canSwipeProvider, Function1 onSwipeCallback, Function1 onDraggingChanged, int defaultsMask, DefaultConstructorMarker marker) {
        this(parentView, draggedView, canDragProvider, (defaultsMask & 8) != 0 ? null : defaultTopOffsetDp, (defaultsMask & 16) != 0 ? 300 : defaultBottomOffsetDp, (defaultsMask & 32) != 0 ? 10 : rightMarginDp, (defaultsMask & 64) != 0 ? false : avoidOverlap, (defaultsMask & 128) != 0 ? false : fixedPosition, (defaultsMask & 256) != 0 ? new Function0() {
            @Override
            public final Object invoke() {
                return Boolean.valueOf(SwipeDragController.swipeDisabled());
            }
        } : canSwipeProvider, (defaultsMask & 512) != 0 ? new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SwipeDragController.ignoreSwipe(((Float) obj).floatValue());
            }
        } : onSwipeCallback, (defaultsMask & 1024) != 0 ? new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return SwipeDragController.ignoreDraggingChanged(((Boolean) obj).booleanValue());
            }
        } : onDraggingChanged);
    }

    /**
     * Default swipe callback; the distance is dropped.
     */
    public static final Unit ignoreSwipe(float distance) {
        return Unit.INSTANCE;
    }

    public static final Unit ignoreDraggingChanged(boolean isDragging) {
        return Unit.INSTANCE;
    }

    /**
     * Default swipe permission; false means horizontal moves are treated as drags.
     */
    public static final boolean swipeDisabled() {
        return false;
    }

    /**
     * Returns the box the view's top-left corner may occupy, or null before layout while any width
     * or height is zero. Example at density 2 with a 1080x1920 parent, zero padding, a 200x100
     * view, rightMarginDp 10 and none of the bar views found: minX 20, minY 16, maxX 1080-200-20 =
     * 860, bottom limit 1920-24 = 1896, maxY 1896-100 = 1796.
     */
    public final DragPositionCalculator.Bounds computeBounds() {
        if (this.parentView.getWidth() <= 0 || this.parentView.getHeight() <= 0 || this.draggedView.getWidth() <= 0 || this.draggedView.getHeight() <= 0) {
            return null;
        }
        // Must run before the findViewOffset calls, which subtract this location.
        this.parentView.getLocationOnScreen(this.parentLocation);
        // Bottom edge of the top bar, whether or not it is VISIBLE; the parent's top padding
        // stands in when it is absent or not laid out.
        Integer topBarBottom = findViewOffsetWithDefaults(this, ChatResources.ChatIds.topBar, true, false, 8, null);
        int topLimit = topBarBottom != null ? topBarBottom.intValue() : this.parentView.getPaddingTop();
        // The banner counts only when VISIBLE; minY is whichever edge lies lower, plus 8 dp.
        Integer bannerBottom = findViewOffset(this, ChatResources.ChatIds.topBanner, true, true);
        int minY = Math.max(topLimit, bannerBottom != null ? bannerBottom.intValue() : topLimit) + dpToPx(8);
        // Top edge of the bottom bar, again regardless of visibility, with a 12 dp gap kept above
        // it.
        Integer bottomBarTop = findViewOffsetWithDefaults(this, ChatResources.ChatIds.bottomBar, false, false, 8, null);
        int bottomLimit = (bottomBarTop != null ? bottomBarTop.intValue() : this.parentView.getHeight() - this.parentView.getPaddingBottom()) - dpToPx(12);
        // A visible next-chat view caps the bottom 8 dp above its top; subtracting the view height
        // then turns the limit into a top-left one.
        Integer nextTop = findViewOffset(this, R.id.conChatNext, false, true);
        int maxY = Math.min(bottomLimit, nextTop != null ? nextTop.intValue() - dpToPx(8) : bottomLimit) - this.draggedView.getHeight();
        // The left limit uses a fixed 10 dp while the right limit uses rightMarginDp.
        return new DragPositionCalculator.Bounds(this.parentView.getPaddingLeft() + dpToPx(10), minY, ((this.parentView.getWidth() - this.parentView.getPaddingRight()) - this.draggedView.getWidth()) - dpToPx(this.rightMarginDp), maxY);
    }

    /**
     * Fills a defaulted argument: mask bit 8 forces requireVisible to false.
     */
    public static Integer findViewOffsetWithDefaults(SwipeDragController controller, int viewId, boolean includeHeight, boolean requireVisible, int defaultsMask, Object unused) {
        if ((defaultsMask & 8) != 0) {
            requireVisible = false;
        }
        return findViewOffset(controller, viewId, includeHeight, requireVisible);
    }

    /* Vertical offset of a child view (its top, or bottom when includeHeight) relative to the parent view. */
    public static final Integer findViewOffset(SwipeDragController controller, int viewId, boolean includeHeight, boolean requireVisible) {
        View viewFound = controller.parentView.findViewById(viewId);
        if (viewFound != null) {
            // Null when the id is absent, when visibility is required but not met, or when the
            // child has no height yet, so callers fall back to padding.
            if (requireVisible && viewFound.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (viewFound.getHeight() <= 0) {
                return null;
            }
            viewFound.getLocationOnScreen(controller.viewLocation);
            // Offset relative to parentLocation, which must already be filled; e.g. child at
            // screen y 300, parent at 100, height 50 and includeHeight give 250.
            return Integer.valueOf(controller.viewLocation[1] - controller.parentLocation[1] + (includeHeight ? viewFound.getHeight() : 0));
        }
        return null;
    }

    /**
     * Moves the view to its default spot and reports success; ACTION_DOWN declines the gesture on
     * false. Fixed mode uses padding only, otherwise computeBounds is used and unlaid-out views or
     * an empty vertical range fail.
     */
    public final boolean moveToDefaultPosition() {
        if (this.fixedPosition) {
            if (this.parentView.getWidth() <= 0 || this.parentView.getHeight() <= 0 || this.draggedView.getWidth() <= 0 || this.draggedView.getHeight() <= 0) {
                return false;
            }
            float minX = this.parentView.getPaddingLeft() + dpToPx(10);
            // Right-aligned x, but never left of minX when the view is wider than the free width.
            float x = RangesKt.coerceAtLeast(((this.parentView.getWidth() - this.parentView.getPaddingRight()) - this.draggedView.getWidth()) - dpToPx(this.rightMarginDp), minX);
            // Fixed mode keeps 56 dp below the top padding and 12 dp above the bottom; maxY is
            // raised to minY so the range is never inverted.
            float minY = this.parentView.getPaddingTop() + dpToPx(56);
            float maxY = RangesKt.coerceAtLeast(((this.parentView.getHeight() - this.parentView.getPaddingBottom()) - this.draggedView.getHeight()) - dpToPx(12), minY);
            Integer num = this.defaultTopOffsetDp;
            // Example at density 2, 1920-tall parent, zero padding, 100-tall view, no top offset
            // and a 300 dp bottom offset: 1920-100-600 = 1220, clamped into [112, 1796].
            float y = RangesKt.coerceIn(num != null ? this.parentView.getPaddingTop() + dpToPx(num.intValue()) : ((this.parentView.getHeight() - this.parentView.getPaddingBottom()) - this.draggedView.getHeight()) - dpToPx(this.defaultBottomOffsetDp), minY, maxY);
            DragPositionCalculator.Position position = new DragPositionCalculator.Position(x, y);
            applyPosition(position);
            return true;
        }
        DragPositionCalculator.Bounds bounds = computeBounds();
        if (bounds == null) {
            return false;
        }
        // The bars leave no room for the view, so nothing is moved.
        if (bounds.getMaxY() < bounds.getMinY()) {
            return false;
        }
        float width = ((this.parentView.getWidth() - this.parentView.getPaddingRight()) - this.draggedView.getWidth()) - dpToPx(this.rightMarginDp);
        Integer num2 = this.defaultTopOffsetDp;
        float paddingTop = num2 != null ? this.parentView.getPaddingTop() + dpToPx(num2.intValue()) : ((this.parentView.getHeight() - this.parentView.getPaddingBottom()) - this.draggedView.getHeight()) - dpToPx(this.defaultBottomOffsetDp);
        // Each upper limit is raised to at least its lower one so coerceIn never receives an
        // inverted range.
        DragPositionCalculator.Position target = new DragPositionCalculator.Position(RangesKt.coerceIn(width, bounds.getMinX(), RangesKt.coerceAtLeast(bounds.getMaxX(), bounds.getMinX())), RangesKt.coerceIn(paddingTop, bounds.getMinY(), RangesKt.coerceAtLeast(bounds.getMaxY(), bounds.getMinY())));
        // Avoidance runs only before the user has dragged and outside an active drag; a spot it
        // finds wins over placeDefault.
        if (this.avoidOverlap && !this.movedByUser && !this.dragging) {
            DragPositionCalculator.Position freePosition = findFreePosition(bounds, target);
            if (freePosition != null) {
                applyPosition(freePosition);
                return true;
            }
        }
        // Reached when avoidance is off or findFreePosition returned null.
        applyPosition(this.positionCalculator.placeDefault(bounds, target));
        return true;
    }

    /**
     * Classifies the gesture on its first move past the slop, then moves the view while dragging.
     * A swipe needs swiping allowed, |dx| above the slop and |dx| above 1.2 times |dy|; with slop
     * 16, dx 40 and dy 30 gives 40 > 36, a swipe, while dy 35 gives 42, so a drag, or gestureMoved
     * when fixed.
     */
    public final void handleMove(MotionEvent motionEvent) {
        float deltaX = motionEvent.getRawX() - this.downRawX;
        float deltaY = motionEvent.getRawY() - this.downRawY;
        // Once any of the three flags is set, the classification stays for the rest of the
        // gesture.
        if (!this.dragging && !this.swiping && !this.gestureMoved) {
            if (this.canSwipeProvider.invoke().booleanValue() && Math.abs(deltaX) > this.touchSlop && Math.abs(deltaX) > Math.abs(deltaY) * 1.2f) {
                this.swiping = true;
            } else if (Math.abs(deltaX) > this.touchSlop || Math.abs(deltaY) > this.touchSlop) {
                if (this.fixedPosition) {
                    this.gestureMoved = true;
                } else {
                    this.dragging = true;
                }
            }
        }
        // Bounds are recomputed on every move, so bars that change mid-drag take effect; null
        // bounds leave the view where it is.
        if (this.dragging && !this.fixedPosition) {
            // Nothing in this class clears this flag, so after the first drag overlap avoidance
            // stays off for this controller.
            this.movedByUser = true;
            DragPositionCalculator.Bounds bounds = computeBounds();
            if (bounds != null) {
                applyPosition(this.positionCalculator.clampDrag(bounds, this.startX + deltaX, this.startY + deltaY));
            }
        }
    }

    /**
     * Ends a gesture at most once: the tracking guard keeps cancel, pointer-down and disable paths
     * from reporting FALSE twice. It resets the flags and lets ancestors intercept touches again.
     */
    public final void stopTracking() {
        if (!this.tracking) {
            return;
        }
        this.tracking = false;
        this.dragging = false;
        this.swiping = false;
        this.gestureMoved = false;
        ViewParent parent = this.draggedView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        this.onDraggingChanged.invoke(Boolean.FALSE);
    }

    /**
     * Looks for a spot near currentPos that keeps clear of visible message areas, returning null
     * only when VisibleMessageBounds cannot be built for the parent. The next-chat view and any
     * floating view other than this one are added as obstacles. FreeSpotFinder searches the bounds
     * widened by the view size with a 6 dp value; if it finds nothing, a column scan picks a row.
     */
    public final DragPositionCalculator.Position findFreePosition(DragPositionCalculator.Bounds bounds, DragPositionCalculator.Position currentPos) {
        VisibleMessageBounds visibleBounds = VisibleMessageBounds.Companion.invoke(this.parentView);
        if (visibleBounds == null) {
            return null;
        }
        View nextView = this.parentView.findViewById(R.id.conChatNext);
        if (nextView != null) {
            visibleBounds.addVisibleBound(nextView);
        }
        View floatingView = this.parentView.findViewById(ChatResources.ChatIds.floatingView);
        if (floatingView != null && floatingView != this.draggedView) {
            visibleBounds.addVisibleBound(floatingView);
        }
        // The bounds hold top-left limits, so adding the view size gives the outer rectangle the
        // view may cover.
        ScreenRegion.Box freeSpot = FreeSpotFinder.findSpot(new ScreenRegion.Box((int) bounds.getMinX(), (int) bounds.getMinY(), (int) (bounds.getMaxX() + this.draggedView.getWidth()), (int) (bounds.getMaxY() + this.draggedView.getHeight())), this.draggedView.getWidth(), this.draggedView.getHeight(), (int) currentPos.getX(), (int) currentPos.getY(), visibleBounds.getBounds(), dpToPx(6));
        if (freeSpot != null) {
            return new DragPositionCalculator.Position(freeSpot.left, freeSpot.top);
        }
        // Scan upwards for the spot with the least overlap; stop at the first one without any.
        int x = (int) RangesKt.coerceAtLeast(bounds.getMaxX(), bounds.getMinX());
        // The scan uses the right-most column and steps up by 24 dp, at least 12 px; at density 2
        // the step is 48.
        int step = Math.max(dpToPx(24), 12);
        // It starts 96 dp above maxY, or at minY if that is lower; with minY 16 and maxY 1796 at
        // density 2 the first row is 1604.
        int y = Math.max((int) bounds.getMinY(), (int) (bounds.getMaxY() - dpToPx(96)));
        int bestY = (int) bounds.getMinY();
        long bestOverlap = Long.MAX_VALUE;
        // When y drops below minY the least-overlapping row seen so far is used; the first row
        // checked always replaces the initial bestY.
        while (true) {
            if (y < ((int) bounds.getMinY())) {
                y = bestY;
                break;
            }
            int right = this.draggedView.getWidth() + x;
            int bottom = this.draggedView.getHeight() + y;
            long overlap = 0L;
            // Overlap is the summed intersection area with every obstacle, kept in a long; a
            // 200x100 view overlapping one box by 50x40 scores 2000.
            for (ScreenRegion.Box area : visibleBounds.getBounds()) {
                int overlapWidth = Math.min(right, area.right) - Math.max(x, area.left);
                int overlapHeight = Math.min(bottom, area.bottom) - Math.max(y, area.top);
                if (overlapWidth > 0 && overlapHeight > 0) {
                    overlap += (long) overlapWidth * overlapHeight;
                }
            }
            if (overlap < bestOverlap) {
                // A row with no overlap at all is taken immediately, leaving y on that row.
                if (overlap == 0L) {
                    break;
                }
                bestY = y;
                bestOverlap = overlap;
            }
            y -= step;
        }
        return new DragPositionCalculator.Position(x, y);
    }

    /**
     * Writes each axis only when it differs, so an unchanged position causes no setter call.
     */
    public final void applyPosition(DragPositionCalculator.Position target) {
        if (this.draggedView.getX() != target.getX()) {
            this.draggedView.setX(target.getX());
        }
        if (this.draggedView.getY() != target.getY()) {
            this.draggedView.setY(target.getY());
        }
    }

    /**
     * Returns whether the event is consumed. A disabled or non-VISIBLE view ends any gesture and
     * declines.
     */
    public static boolean handleTouch(SwipeDragController controller, View v, MotionEvent event) {
        boolean swiped;
        if (!controller.canDragProvider.invoke().booleanValue() || controller.draggedView.getVisibility() != View.VISIBLE) {
            controller.stopTracking();
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is declined and the event not consumed when the default spot cannot
                // be applied, for example before layout.
                if (!controller.moveToDefaultPosition()) {
                    return false;
                }
                // Records the start point and clears flags left by any earlier gesture before
                // tracking begins.
                controller.downRawX = event.getRawX();
                controller.downRawY = event.getRawY();
                controller.startX = controller.draggedView.getX();
                controller.startY = controller.draggedView.getY();
                controller.tracking = true;
                controller.dragging = false;
                controller.swiping = false;
                controller.gestureMoved = false;
                controller.onDraggingChanged.invoke(Boolean.TRUE);
                // Keeps ancestors such as scrolling containers from taking over the gesture;
                // stopTracking lifts this.
                ViewParent parent = controller.draggedView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!controller.tracking) {
                    return false;
                }
                // The release point is run through handleMove first, so a quick flick is still
                // classified on UP.
                controller.handleMove(event);
                // A click is a gesture that never crossed the slop, judged after that final move.
                boolean isClick = !controller.dragging && !controller.swiping && !controller.gestureMoved;
                float deltaX = event.getRawX() - controller.downRawX;
                // A swipe fires only past the larger of 24 dp and twice the slop; at density 2
                // with slop 16 that is 48 px, and a shorter swipe is neither a click nor a swipe.
                swiped = controller.swiping && Math.abs(deltaX) >= Math.max(controller.dpToPx(24), controller.touchSlop * 2);
                // A drag ends by snapping from the current position.
                if (controller.dragging && !controller.fixedPosition) {
                    controller.movedByUser = true;
                    DragPositionCalculator.Bounds bounds = controller.computeBounds();
                    if (bounds != null) {
                        controller.applyPosition(controller.positionCalculator.snapOnRelease(bounds, new DragPositionCalculator.Position(controller.draggedView.getX(), controller.draggedView.getY())));
                    }
                }
                // The gesture is ended before the swipe callback and the click run.
                controller.stopTracking();
                if (swiped) {
                    controller.onSwipeCallback.invoke(Float.valueOf(deltaX));
                }
                // performClick runs only for clicks, reaching onClick through the click listener;
                // every tracked UP is consumed.
                if (!isClick) {
                    return true;
                }
                v.performClick();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!controller.tracking) {
                    return false;
                }
                controller.handleMove(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                controller.stopTracking();
                return true;
            // Other actions, ACTION_OUTSIDE included, are consumed only while a gesture is
            // tracked.
            case MotionEvent.ACTION_OUTSIDE:
            default:
                return controller.tracking;
            // A second finger ends the gesture and leaves the view where it is.
            case MotionEvent.ACTION_POINTER_DOWN:
                controller.stopTracking();
                return true;
        }
    }

    /**
     * Routes both listeners of targetView through this controller; performClick on ACTION_UP
     * reaches onClick, but only while dragging is allowed and the dragged view is VISIBLE.
     */
    public final void attachListeners(View targetView, Function0<Unit> onClick) {
        targetView.setOnClickListener(view -> handleClick(this, onClick, view));
        targetView.setOnTouchListener((view, motionEvent) -> handleTouch(this, view, motionEvent));
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25 + 0.5, truncated to 26.
     */
    public final int dpToPx(int i) {
        return (int) ((i * this.parentView.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static final void handleClick(SwipeDragController controller, Function0 onClick, View view) {
        if (controller.canDragProvider.invoke().booleanValue() && controller.draggedView.getVisibility() == View.VISIBLE) {
            onClick.invoke();
        }
    }
}
