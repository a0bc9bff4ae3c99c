/*
 * Tracks per-page visibility flags and scroll offsets for a pager, and forwards each change to an
 * optional Listener before recording it. In mode 0, onScrolled forces every page but the current
 * one visible at offset 1 and hides the current page; other modes update the two pages around the
 * scroll position. selectPage moves the current page, and setPageCount clears all recorded state,
 * so it should be called before scrolling starts.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class SlideTracker {
	public Listener listener;
	public int pageCount;
	public float lastPosition;
	public SparseBooleanArray visited = new SparseBooleanArray();
	public SparseArray<Float> offsets = new SparseArray<>();
	public int previousPage;
	public int currentPage;
	public int mode = 0;
	public boolean smooth;
	
	public final void markVisible(int position) {
		Listener l = listener;
		if (l != null) {
			l.onMarkVisible(position, pageCount);
		}
		visited.put(position, true);
	}
	
	public final void setOffset(int position, float offset, boolean reverse, boolean full) {
		// Stores 1 - offset, the inverse of what updateOffset stores, so setOffset(p, 1f, ...)
		// records 0.
		if ((smooth || position == currentPage || mode == 1 || full)) {
			Listener l = listener;
			if (l != null) {
				l.onOffsetSet(position, pageCount, offset, reverse);
			}
			offsets.put(position, 1f - offset);
		}
	}
	
	public final void updateOffset(int position, float offset, boolean reverse, boolean full) {
		// Besides the flags, neighbours of currentPage pass when their stored offset (0 if unset)
		// is not exactly 1.
		if ((smooth || position == previousPage || mode == 1 || (((position == currentPage - 1) || (position == currentPage + 1)) && offsets.get(position, 0f) != 1f) || full)) {
			Listener l = listener;
			if (l != null) {
				l.onOffsetUpdated(position, pageCount, offset, reverse);
			}
			offsets.put(position, offset);
		}
	}
	
	public final void markHidden(int position) {
		Listener l = listener;
		if (l != null) {
			l.onMarkHidden(position, pageCount);
		}
		visited.put(position, false);
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	public int getMode() {
		return mode;
	}
	
	public int getPageCount() {
		return pageCount;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public void onScrolled(int position, float offset, int positionOffsetPixels) {
		float cp = position + offset;
		// reverse is true when the position has not decreased, which includes no movement.
		boolean reverse = lastPosition <= cp;
		if (mode == 0) {
			for (int i = 0; i < pageCount; i++) {
				if (i != currentPage) {
					if (!visited.get(i)) {
						markVisible(i);
					}
					if (offsets.get(i, 0f) != 1f) {
						updateOffset(i, 1f, false, true);
					}
				}
			}
			setOffset(currentPage, 1f, false, true);
			markHidden(currentPage);
		} else {
			// If the position has not moved, it returns early and leaves lastPosition unchanged.
			if (cp == lastPosition) {
				return;
			}
			int secondPage = position + 1;
			boolean defaultFlow = true;
			// At a whole position while reverse is true, the partner page is the previous one
			// instead of the next.
			if (offset == 0f && reverse) {
				secondPage = position - 1;
				defaultFlow = false;
			}
			for (int i = 0; i < pageCount; i++) {
				if (i != position && i != secondPage) {
					if (offsets.get(i, 0f) != 1f) {
						updateOffset(i, 1f, reverse, true);
					}
				}
			}
			if (defaultFlow) {
				if (reverse) {
					updateOffset(position, offset, true, false);
					setOffset(secondPage, offset, true, false);
				} else {
					// Complements the offset before both calls, so 0.25 becomes 0.75 and setOffset
					// then stores 0.25.
					offset = 1f - offset;
					updateOffset(secondPage, offset, false, false);
					setOffset(position, offset, false, false);
				}
			} else {
				offset = 1f - offset;
				updateOffset(secondPage, offset, true, false);
				setOffset(position, offset, true, false);
			}
		}
		lastPosition = cp;
	}
	
	public void selectPage(int position) {
		// The old page is kept here so that updateOffset can still let it through.
		previousPage = currentPage;
		currentPage = position;
		markHidden(position);
		for (int i = 0; i < pageCount; i++) {
			if (i != currentPage && !visited.get(i)) {
				markVisible(i);
			}
		}
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	public void setSmooth(boolean smooth) {
		this.smooth = smooth;
	}
	
	public void setPageCount(int count) {
		pageCount = count;
		visited.clear();
		offsets.clear();
	}

	public interface Listener {
		void onOffsetSet(int index, int count, float offset, boolean reverse);
		void onMarkVisible(int index, int count);
		void onMarkHidden(int index, int count);
		void onOffsetUpdated(int index, int count, float offset, boolean reverse);
	}
}
