/*
 * Stand-in for TUIConversation's TUIConversationFragment (Tencent TUIKit, not served; this kit is a
 * customised one): the conversation list with a banner (a youth Banner), a notification tip and a
 * quick filter bar above it. initChild runs once the views exist, onBannerViewReady once the banner
 * does; the long-press menu (showDynamicDelDialog) hands its choice to menuClick: 1 pin/unpin,
 * 2 delete this chat, 3 delete all, 4 clear expired, 5 mark all read.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TUIConversationFragment extends Fragment {
    /** Rows of the kit's own entries rather than chats with a user. */
    private static final List<String> SPECIAL_IDS = Arrays.asList("system", "look", "onlinenotify", "groupgreeting", "recentchat");

    protected ConversationLayout mConversationLayout;
    protected View mTopLay;
    protected Banner mTopBanner;
    protected LinearLayout llTopNotify;
    protected ImageView ivCloseNotify;
    protected TextView tvToOpen;
    protected LinearLayout llQuickFilterBar;
    protected TextView tvFilterAll;
    protected TextView tvFilterChatted;
    protected TextView tvFilterUnread;
    protected TextView tvFilterFollowed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConversationLayout = new ConversationLayout(inflater.getContext());
        mTopLay = mConversationLayout.getTopLay();
        mTopBanner = new Banner(inflater.getContext());
        mConversationLayout.getTopLay().addView(mTopBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llTopNotify = new LinearLayout(inflater.getContext());
        llTopNotify.setVisibility(View.GONE);
        TextView tip = new TextView(inflater.getContext());
        tip.setText("开启通知，不错过新消息");
        llTopNotify.addView(tip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvToOpen = new TextView(inflater.getContext());
        tvToOpen.setText("去开启");
        llTopNotify.addView(tvToOpen);
        ivCloseNotify = new ImageView(inflater.getContext());
        llTopNotify.addView(ivCloseNotify);
        mConversationLayout.addView(llTopNotify, 1);
        llQuickFilterBar = new LinearLayout(inflater.getContext());
        tvFilterAll = filterTab("全部");
        tvFilterChatted = filterTab("聊过");
        tvFilterUnread = filterTab("待回复");
        tvFilterFollowed = filterTab("关注");
        mConversationLayout.addView(llQuickFilterBar, 2);
        initChild();
        onBannerViewReady();
        return mConversationLayout;
    }

    private TextView filterTab(String label) {
        TextView tab = new TextView(llQuickFilterBar.getContext());
        tab.setText(label);
        tab.setPadding(24, 8, 24, 8);
        llQuickFilterBar.addView(tab);
        return tab;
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

    public boolean isSpecialConversation(ConversationInfo info) {
        return info != null && SPECIAL_IDS.contains(info.getId());
    }

    /** The long-press menu of one row. */
    public void showDynamicDelDialog(Activity activity, ConversationInfo info) {
        if (activity == null || info == null) return;
        String[] items = {info.isTop() ? "取消置顶" : "置顶该聊天", "删除该聊天", "删除全部聊天", "清除已失效消息", "清除全部未读"};
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> menuClick(which + 1, info)).show();
    }

    public void menuClick(int index, ConversationInfo source) {
        if (index == 2) mConversationLayout.deleteConversation(source);
    }

    /** Drops every IM conversation of the logged-in user from the list. */
    public void deleteConversationAll() {
        for (ConversationInfo info : new ArrayList<>(imConversations())) {
            mConversationLayout.deleteConversation(info);
        }
    }

    /** Marks every IM conversation read. */
    public void markAllMessageAsRead() {
        for (ConversationInfo info : imConversations()) {
            if (info.getUnRead() > 0) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(info.getId(), null);
            }
        }
        refreshConversationList();
    }

    /** Drops IM conversations whose peer account is gone (the kit marks them deleted). */
    public void clearExpiredConversations() {
        for (ConversationInfo info : new ArrayList<>(imConversations())) {
            if (info.isSelfImPeerDeleted()) {
                    mConversationLayout.deleteConversation(info);
            }
        }
    }

    private List<ConversationInfo> imConversations() {
        return mConversationLayout.getConversationList().getAdapter().getImConversations();
    }
}
