/*
 * Stand-in for TUIConversation's ConversationListAdapter (Tencent TUIKit, not served; this kit is a
 * customised one): rows of IM conversations and of conversations that the app adds (external),
 * pinned first, then by time ("time") or by order key; the quick filters keep only chatted rows
 * ("chatted"), rows waiting for a reply ("wait_reply"), followed users ("followed") or friends
 * ("friend_unreplied"); a limited-reply reward countdown shows on its peer's row; in manage mode
 * rows are selected for deletion.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ConversationInfo> imConversations = new ArrayList<>();
    private final List<ConversationInfo> external = new ArrayList<>();
    private final List<ConversationInfo> shown = new ArrayList<>();
    private String sortMode = "";
    private final java.util.Set<String> followedIds = new java.util.HashSet<>();
    private final java.util.Set<String> friendIds = new java.util.HashSet<>();
    private long limitedReplySeconds;
    private long limitedReplyUid;
    private int limitedReplyCount;
    private boolean manageMode;
    private final java.util.Set<ConversationInfo> selected = new java.util.LinkedHashSet<>();
    ConversationListLayout.OnItemClickListener clickListener;
    ConversationListLayout.OnItemLongClickListener longClickListener;

    public void setDataSource(List<ConversationInfo> list) {
        imConversations.clear();
        imConversations.addAll(list);
        rebuild();
    }

    public void setExternalConversations(List<ConversationInfo> list) {
        external.clear();
        if (list != null) external.addAll(list);
        rebuild();
    }

    public void setConversationSortMode(String mode) {
        sortMode = mode == null ? "" : mode;
        rebuild();
    }

    public void setExternalFollowedUserIds(java.util.Collection<String> ids) {
        followedIds.clear();
        followedIds.addAll(ids);
        rebuild();
    }

    public void setExternalFriendUserIds(java.util.Collection<String> ids) {
        friendIds.clear();
        friendIds.addAll(ids);
        rebuild();
    }

    private boolean passesFilter(ConversationInfo info) {
        switch (sortMode.toLowerCase(java.util.Locale.ROOT)) {
            case "chatted":
                return info.getLocalChatted() == 1;
            case "wait_reply":
                return info.getUnRead() > 0;
            case "followed":
                return followedIds.contains(info.getId());
            case "friend_unreplied":
                return friendIds.contains(info.getId()) && info.getUnRead() > 0;
            default:
                return true;
        }
    }

    public String getConversationSortMode() {
        return sortMode;
    }

    public void removeConversation(ConversationInfo info) {
        imConversations.remove(info);
        external.remove(info);
        selected.remove(info);
        rebuild();
    }

    /** In manage mode a tap on a row selects it (every row can be managed); leaving it clears the selection. */
    public void setConversationManageMode(boolean manage) {
        manageMode = manage;
        if (!manage) selected.clear();
        notifyDataSetChanged();
    }

    public int getManageableConversationCount() {
        return shown.size();
    }

    public int getSelectedManageableCount() {
        return selected.size();
    }

    public List<ConversationInfo> getSelectedManageableItems() {
        return new ArrayList<>(selected);
    }

    public void selectAllManageable(boolean all) {
        selected.clear();
        if (all) selected.addAll(shown);
        notifyDataSetChanged();
    }

    /** The reward for replying to one peer in time: shown on that peer's row with the seconds left. */
    public void setLimitedReplyReward(long targetUid, int count, long seconds) {
        limitedReplyUid = targetUid;
        limitedReplyCount = count;
        limitedReplySeconds = Math.max(0, seconds);
        notifyDataSetChanged();
    }

    public void updateLimitedReplyRemainingSeconds(long seconds) {
        limitedReplySeconds = Math.max(0, seconds);
        notifyDataSetChanged();
    }

    public void clearLimitedReplyReward() {
        limitedReplySeconds = 0;
        limitedReplyUid = 0;
        limitedReplyCount = 0;
        notifyDataSetChanged();
    }

    public List<ConversationInfo> getImConversations() {
        return imConversations;
    }

    public ConversationInfo getItem(int position) {
        return shown.get(position);
    }

    private void rebuild() {
        shown.clear();
        for (ConversationInfo info : external) {
            if (passesFilter(info)) shown.add(info);
        }
        for (ConversationInfo info : imConversations) {
            if (!shown.contains(info) && passesFilter(info)) shown.add(info);
        }
        boolean byTime = "time".equals(sortMode);
        Collections.sort(shown, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            long ka = byTime ? a.getLastMessageTime() : a.getOrderKey();
            long kb = byTime ? b.getLastMessageTime() : b.getOrderKey();
            return Long.compare(kb, ka);
        });
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is built in code as an avatar and a single TextView that carries all the text,
        // whereas TUIKit's adapter inflates holder layouts with separate title, message, time and
        // unread views.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(64)));
        ConversationIconView icon = new ConversationIconView(parent.getContext());
        row.addView(icon, new LinearLayout.LayoutParams(ScreenUtil.dip2px(48), ScreenUtil.dip2px(48)));
        TextView text = new TextView(parent.getContext());
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = shown.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((ConversationIconView) row.getChildAt(0)).mIconView.setIconUrls(Collections.singletonList((Object) info.getIconPath()));
        StringBuilder text = new StringBuilder(info.getTitle() == null ? String.valueOf(info.getId()) : info.getTitle());
        if (info.getUnRead() > 0) text.append("  (").append(info.getUnRead()).append(')');
        if (info.getSelfImPreview() != null && !info.getSelfImPreview().isEmpty()) text.append('\n').append(info.getSelfImPreview());
        text.append('\n').append(DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000)));
        if (limitedReplySeconds > 0 && String.valueOf(limitedReplyUid).equals(info.getId())) {
            text.append("  +").append(limitedReplyCount).append("  ").append(limitedReplySeconds).append('s');
        }
        if (manageMode) text.insert(0, selected.contains(info) ? "[x] " : "[ ] ");
        ((TextView) row.getChildAt(1)).setText(text);
        row.setOnClickListener(v -> {
            if (manageMode && !selected.remove(info)) selected.add(info);
            if (manageMode) notifyItemChanged(holder.getBindingAdapterPosition());
            if (clickListener != null) clickListener.onItemClick(v, holder.getBindingAdapterPosition(), info);
        });
        row.setOnLongClickListener(v -> {
            if (longClickListener == null) return false;
            longClickListener.onItemLongClick(v, holder.getBindingAdapterPosition(), info);
            return true;
        });
    }
}
