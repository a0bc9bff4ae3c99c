/*
 * Shows online notices in a RecyclerView from a private list that submitList replaces wholesale.
 * refreshTimes sends a time payload, so only each row's time label is redrawn. The payload-aware
 * bind checks for that payload and otherwise falls back to the full bind. The full bind rebuilds
 * the row's name views, sets the greet label and enabled look from the item's state, and wires the
 * two callbacks given at construction.
 */
package com.torletor.module_chat.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_chat.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.OnlineNotifyItem;
import unnamed.OnlineNotifyUser;
import unnamed.TimeFormatter;

/**
 * The online notices: each row shows when the notice came, the users it names (a tap on one opens
 * the chat) and the group-greeting action, whose label follows the item's send status.
 */
public final class OnlineNotifyAdapter extends RecyclerView.Adapter<OnlineNotifyAdapter.VH> {
    /**
     * Payload marker matched with contains, so any equal string counts.
     */
    private static final String PAYLOAD_TIME = "time";
    private final Function1<OnlineNotifyUser, Unit> onUserClick;
    private final Function1<OnlineNotifyItem, Unit> onGreetClick;
    /**
     * Owned by the adapter; submitList copies the elements in, so later edits to the caller's list
     * show only after the next submit.
     */
    private final List<OnlineNotifyItem> items = new ArrayList<>();

    public OnlineNotifyAdapter(Function1<OnlineNotifyUser, Unit> onUserClick, Function1<OnlineNotifyItem, Unit> onGreetClick) {
        this.onUserClick = onUserClick;
        this.onGreetClick = onGreetClick;
    }

    public void submitList(List<OnlineNotifyItem> list) {
        items.clear();
        items.addAll(list);
        // No diffing: every row rebinds in full.
        notifyDataSetChanged();
    }

    /** Redraws only the time labels, which age while the screen is open. */
    public void refreshTimes() {
        // Covers every row; on an empty list the range has zero items and nothing rebinds.
        notifyItemRangeChanged(0, items.size(), PAYLOAD_TIME);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_online_notify, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Several notifications for one row can arrive merged in one payload list, hence contains.
        // When no payload is delivered the list is empty and the full bind runs.
        if (payloads.contains(PAYLOAD_TIME)) {
            holder.bindTime(items.get(position));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        OnlineNotifyItem item = items.get(position);
        holder.bindTime(item);
        // A recycled holder still carries the previous item's names; without clearing, names would
        // pile up.
        holder.users.removeAllViews();
        for (OnlineNotifyUser user : item.getUsers()) {
            TextView name = new TextView(holder.itemView.getContext());
            // An empty nickname falls back to the id, e.g. nickname "" and id "1001" gives "1001"
            // followed by the suffix.
            name.setText((user.getNickname().isEmpty() ? user.getUserId() : user.getNickname()) + " 上线了");
            name.setTextColor(Color.parseColor("#282828"));
            // Padding is in pixels, not dp.
            name.setPadding(0, 4, 0, 4);
            // Each lambda captures its own loop user, so a tap opens that user's chat.
            name.setOnClickListener(v -> onUserClick.invoke(user));
            holder.users.addView(name);
        }
        holder.greet.setText(statusLabel(item.getState()));
        // Only state 0 leaves the action tappable; a disabled view ignores the listener set below.
        holder.greet.setEnabled(item.getState() == 0);
        holder.greet.setAlpha(item.getState() == 0 ? 1f : 0.5f);
        holder.greet.setOnClickListener(v -> onGreetClick.invoke(item));
    }

    /**
     * State 1, and any value not listed, including negatives, gets the default label.
     */
    private static String statusLabel(int state) {
        switch (state) {
            case 0:
                return "一键群发打招呼";
            case 2:
                return "发送未完成";
            case 3:
                return "正在群发...";
            case 4:
                return "部分送达";
            case 5:
                return "状态确认中";
            default:
                return "已群发";
        }
    }

    public static final class VH extends RecyclerView.ViewHolder {
        final TextView time;
        final LinearLayout users;
        final TextView greet;

        VH(View view) {
            super(view);
            time = view.findViewById(R.id.tvNotifyTime);
            users = view.findViewById(R.id.llNotifyUsers);
            greet = view.findViewById(R.id.tvGreetAction);
        }

        void bindTime(OnlineNotifyItem item) {
            // Seconds are turned into milliseconds, e.g. 1700000000 becomes 1700000000000, and the
            // long literal keeps the product in long arithmetic. The mask 2 marks the second
            // argument as defaulted, so the 0L passed is not used.
            time.setText(TimeFormatter.formatMessageTime$default(TimeFormatter.INSTANCE, item.getTimestamp() * 1000L, 0L, 2, null));
        }
    }
}
