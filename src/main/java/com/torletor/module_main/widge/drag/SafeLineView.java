/*
 * Concrete drag view whose child is the view_safe_line layout, which contains a conversation
 * banner. Its start position sits near the bottom-right of the screen. bindChild fills the banner
 * with conversations that auto-scroll and open the matching chat when tapped.
 */
package com.torletor.module_main.widge.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.torletor.module_main.R;
import com.youth.banner.Banner;

import java.util.List;

import unnamed.Navigator;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import com.blankj.utilcode.util.ScreenUtils;

public final class SafeLineView extends AbsParentDragView {

    /**
     * Only the attribute constructor exists, as used when inflating from XML.
     */
    public SafeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChildAction(View child) {
    }

    /**
     * Short taps reported by the base class do nothing here; conversation taps come from the
     * banner's own listener.
     */
    @Override
    public void onChildClick() {
    }

    @Override
    public void bindChild(View view, List<? extends ConversationInfo> list) {
        // Binding is serialized on this view, and a null child is skipped.
        synchronized (this) {
            if (view != null) {
                bindBanner(view, list);
            }
        }
    }

    @Override
    public LayoutParams computeLayoutParams() {
        // Example: a 1080 by 2340 screen, a 236 by 80 child, 100 dp = 200 px and 5 dp = 10 px give
        // topMargin 2060 and leftMargin 834.
        getDragLayoutParams().topMargin =
                ScreenUtils.getScreenHeight() - getChildHeight() - DensityUtils.dpToPx(getContext(), 100.0F);
        getDragLayoutParams().leftMargin =
                ScreenUtils.getScreenWidth() - getChildWidth() - DensityUtils.dpToPx(getContext(), 5.0F);

        return getDragLayoutParams();
    }

    @Override
    public View createChildView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_safe_line, this, false);
        return view;
    }

    public final void bindBanner(View child, List<? extends ConversationInfo> list) {
        Lazy foundBanner = LazyFactoryKt.lazy(() -> findBanner(child));

        // The lazy lookup is read right away, so findBanner runs once per bind. Pages rotate every
        // 3000 ms, and swiping is disabled.
        unwrapBanner(foundBanner).setAdapter(new BannerChatDragAdapter(list))
                .setLoopTime(3000L)
                .setUserInputEnabled(false)
                .setOnBannerListener((data, position) -> {
                    onBannerClick(list, data, position);
                })
                .addBannerLifecycleObserver(null);
    }

    public static final Banner<ConversationInfo, BannerChatDragAdapter> unwrapBanner(
            Lazy<? extends Banner<ConversationInfo, BannerChatDragAdapter>> lazy) {
        Object value = lazy.getValue();
        return (Banner<ConversationInfo, BannerChatDragAdapter>) value;
    }

    public static Banner findBanner(View view) {
        View findViewById = view.findViewById(R.id.chatBanner);
        return (Banner) findViewById;
    }

    public static void onBannerClick(List list, Object data, int position) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The conversation is taken from the list by position, not from data. An empty id skips
        // navigation.
        if (((ConversationInfo) list.get(position)).getId().length() > 0) {
            Navigator appRouteHelper = Navigator.INSTANCE;
            String id = ((ConversationInfo) list.get(position)).getId();
            appRouteHelper.openChat(
                    id, ((ConversationInfo) list.get(position)).getTitle()
            );
        }
    }
}
