package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import android.view.View;

/**
 * Declares the callbacks a pull-to-refresh header receives: drag movement, horizontal drag,
 * release, animator start and end, and finish. onFinish returns an int. The header also exposes
 * its View and spinner style, accepts primary colours, states whether it supports horizontal drag,
 * and handles an autoOpen request.
 */
public interface RefreshHeader extends StateChangeListener {
    void onReleased(RefreshKernel kernel, int height, int maxDragHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int extendHeight);

    int onFinish(RefreshLayout layout, boolean success);

    void onEndAnimator(RefreshLayout refreshLayout, int headerHeight, int extendHeight);

    void setPrimaryColors(int... colors);

    boolean isSupportHorizontalDrag();

    boolean autoOpen(int duration, float dragRate, boolean animationOnly);

    SpinnerStyle getSpinnerStyle();

    View getView();
}
