/*
 * Lists group greeting records in a RecyclerView. submitList replaces the whole list and redraws
 * every row. onCreateViewHolder inflates a row, and VH looks up its child views once. bind fills
 * in the recipient names, count, greeting and voice tags, status text and time for each record. A
 * tap on a row passes its record to the callback supplied at construction.
 */
package com.torletor.module_chat.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_chat.ChatResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import unnamed.GreetingRecord;
import unnamed.UserInfo;
import kotlin.text.StringsKt;
import unnamed.TimeFormatter;
import kotlin.Unit;

public final class GroupGreetingRecordsAdapter extends RecyclerView.Adapter<GroupGreetingRecordsAdapter.VH> {
    /**
     * Called with the record of the tapped row; the adapter itself does nothing on click.
     */
    public final Function1<GreetingRecord, Unit> onItemClick;
    /**
     * Backing list that rows are read from by position; it changes only through submitList.
     */
    public final ArrayList<GreetingRecord> items = new ArrayList<>();

    public GroupGreetingRecordsAdapter(Function1<? super GreetingRecord, Unit> onItemClick) {
        onItemClick.getClass();
        this.onItemClick = (Function1<GreetingRecord, Unit>) onItemClick;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(VH holder, int position) {
        holder.getClass();
        final Object item = this.items.get(position);
        item.getClass();
        holder.bind((GreetingRecord) item);
    }

    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(ChatResources.ResourceIdsBlockOne.item_group_greeting_record, parent, false);
        // The row is inflated with attachToRoot false because the RecyclerView attaches rows
        // itself.
        return new VH(Objects.requireNonNull(view));
    }

    public final void submitList(List<GreetingRecord> records) {
        records.getClass();
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // have no effect until it is resubmitted; notifyDataSetChanged then redraws all rows
        // without diffing.
        this.items.clear();
        this.items.addAll(records);
        notifyDataSetChanged();
    }

    public final class VH extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView memberNamesText;
        public final TextView countText;
        public final View greetingContainer;
        public final TextView textTagText;
        public final TextView voiceText;
        public final TextView statusText;
        public final TextView timeText;

        public VH(View view) {
            super(view);
            // Each findViewById result is null-checked, so a layout missing any of these ids fails
            // when the holder is created rather than later in bind.
            view.getClass();
            View findViewById = view.findViewById(ChatResources.ChatIds.iv_avatar);
            findViewById.getClass();
            this.avatarView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(ChatResources.ChatIds.tv_member_names);
            findViewById2.getClass();
            this.memberNamesText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(ChatResources.ChatIds.tv_member_count);
            findViewById3.getClass();
            this.countText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(ChatResources.ChatIds.greeting_container);
            findViewById4.getClass();
            this.greetingContainer = findViewById4;
            View findViewById5 = view.findViewById(ChatResources.ChatIds.tv_text_tag);
            findViewById5.getClass();
            this.textTagText = (TextView) findViewById5;
            View findViewById6 = view.findViewById(ChatResources.ChatIds.tv_voice_tag);
            findViewById6.getClass();
            this.voiceText = (TextView) findViewById6;
            View findViewById7 = view.findViewById(ChatResources.ChatIds.tv_greeting_status);
            findViewById7.getClass();
            this.statusText = (TextView) findViewById7;
            View findViewById8 = view.findViewById(ChatResources.ChatIds.tv_time);
            findViewById8.getClass();
            this.timeText = (TextView) findViewById8;
        }

        /**
         * Uses the user's name as it stands when it is not blank, and otherwise the user id;
         * memberLabel below does the same.
         */
        public static CharSequence memberLabelFallback(UserInfo target) {
            target.getClass();
            final String trimmedLabel = target.getName();
            if (StringsKt.isBlank(trimmedLabel)) {
                return target.getId();
            }
            return trimmedLabel;
        }

        public static CharSequence memberLabel(UserInfo target) {
            target.getClass();
            final String trimmedLabel = target.getName();
            if (StringsKt.isBlank(trimmedLabel)) {
                return target.getId();
            }
            return trimmedLabel;
        }

        public static void dispatchClick(GroupGreetingRecordsAdapter adapter, GreetingRecord record, View view) {
            adapter.onItemClick.invoke(record);
        }

        public final void bind(GreetingRecord record) {
            record.getClass();
            avatarView.setImageResource(ChatResources.IdResources.ic_group_greeting);

            // Up to three names are listed; longer lists are cut and suffixed with the total.
            final int targetCount = record.getUsers().size();
            final String targetText;
            if (targetCount <= 3) {
                // A limit of -1 means joinToString never truncates, so the "..." argument is never
                // used. For example, two users give "A、B", while five users give the first three
                // names followed by 等5人.
                targetText = CollectionsKt.joinToString(record.getUsers(), "、", "", "", -1, "...", GroupGreetingRecordsAdapter.VH::memberLabelFallback);
            } else {
                final List<UserInfo> visibleTargets = CollectionsKt.take(record.getUsers(), 3);
                targetText = CollectionsKt.joinToString(visibleTargets, "、", "", "", -1, "...", GroupGreetingRecordsAdapter.VH::memberLabel) + "等" + targetCount + "人";
            }
            memberNamesText.setText(targetText);
            // The total is shown whether or not the names were cut off.
            countText.setText("共" + targetCount + "人");

            final boolean textBlank = StringsKt.isBlank(record.getGreetingText());
            // The greeting area is hidden only when both the text and the voice URL are blank; the
            // text tag shows whenever text is present.
            final boolean shouldHideGreeting = textBlank && StringsKt.isBlank(record.getVoiceUrl());
            greetingContainer.setVisibility(shouldHideGreeting ? View.GONE : View.VISIBLE);
            textTagText.setVisibility(!textBlank ? View.VISIBLE : View.GONE);
            if (!StringsKt.isBlank(record.getVoiceUrl())) {
                voiceText.setVisibility(View.VISIBLE);
                // A positive duration shows the seconds, for example 5 gives 语音 5''; zero or a
                // negative value shows a generic voice label.
                voiceText.setText(record.getVoiceSeconds() > 0 ? "语音 " + record.getVoiceSeconds() + "''" : "附带语音");
            } else {
                voiceText.setVisibility(View.GONE);
            }
            final String rawStatusText = record.getGreetingText();
            // The status line shows the greeting text itself, or a fixed placeholder when the text
            // is blank.
            statusText.setText(StringsKt.isBlank(rawStatusText) ? "已发送专属打招呼问候" : rawStatusText);
            final long createTime = record.getDisplayTs();
            // displayTs is treated as seconds and multiplied by 1000; mask 2 leaves the
            // formatter's second argument at its default.
            timeText.setText(TimeFormatter.formatMessageTime$default(TimeFormatter.INSTANCE, createTime * 1000, 0L, 2, null));
            // The listener is reset on every bind and captures the current record, so a recycled
            // row always reports the record it now shows.
            itemView.setOnClickListener(view -> dispatchClick(GroupGreetingRecordsAdapter.this, record, view));
        }
    }
}
