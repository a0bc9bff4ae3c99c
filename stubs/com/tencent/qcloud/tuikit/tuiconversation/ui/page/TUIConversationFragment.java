/*
 * Stand-in for TUIConversation's TUIConversationFragment (Tencent TUIKit, not served; this kit is a
 * customised one): the conversation list with a banner (a youth Banner) above it. initChild runs once
 * the views exist, onBannerViewReady once the banner does; menuClick is the long-press menu's choice.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.youth.banner.Banner;

public class TUIConversationFragment extends Fragment {
    /** Menu choices. */
    public static final int MENU_TOP = 0;
    public static final int MENU_DELETE = 1;

    protected ConversationLayout mConversationLayout;
    protected View mTopLay;
    protected Banner mTopBanner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConversationLayout = new ConversationLayout(inflater.getContext());
        mTopLay = mConversationLayout.getTopLay();
        mTopBanner = new Banner(inflater.getContext());
        mConversationLayout.getTopLay().addView(mTopBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initChild();
        onBannerViewReady();
        return mConversationLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversationList();
    }

    /** Loads the list again from the IM conversations. */
    public void refreshConversationList() {
        mConversationLayout.getConversationList().loadConversation(0L);
    }

    public void initChild() {
    }

    public void onBannerViewReady() {
    }

    public void menuClick(int index, ConversationInfo source) {
        if (index == MENU_DELETE) mConversationLayout.deleteConversation(source);
    }
}
