/*
 * Stand-in for TUIConversation's ConversationListAdapter (Tencent TUIKit, not served; this kit is a
 * customised one): rows of IM conversations and of conversations that the app adds (external),
 * pinned first, then by time ("time") or by order key; a limited-reply reward countdown shows on top.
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
    private long limitedReplySeconds;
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

    public void removeConversation(ConversationInfo info) {
        imConversations.remove(info);
        external.remove(info);
        rebuild();
    }

    public void updateLimitedReplyRemainingSeconds(long seconds) {
        limitedReplySeconds = Math.max(0, seconds);
        notifyDataSetChanged();
    }

    public void clearLimitedReplyReward() {
        limitedReplySeconds = 0;
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return shown.get(position);
    }

    private void rebuild() {
        shown.clear();
        shown.addAll(external);
        for (ConversationInfo info : imConversations) {
            if (!shown.contains(info)) shown.add(info);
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
        text.append('\n').append(DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000)));
        if (position == 0 && limitedReplySeconds > 0) text.append("  ").append(limitedReplySeconds).append('s');
        ((TextView) row.getChildAt(1)).setText(text);
        row.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onItemClick(v, holder.getBindingAdapterPosition(), info);
        });
        row.setOnLongClickListener(v -> {
            if (longClickListener == null) return false;
            longClickListener.onItemLongClick(v, holder.getBindingAdapterPosition(), info);
            return true;
        });
    }
}
