/*
 * Stand-in for TUIChat's MessageAdapter (Tencent TUIKit, not served): the chat list. A message's row
 * holder is the one named for its bean (XxxMessageBean -> viewholder.XxxMessageHolder), looked up
 * along the bean's superclasses, as the kit pairs a registered bean with its holder; messages that
 * have none show their summary text. External system messages come first.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.IMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IMessageAdapter {
    private static final String HOLDERS = "com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.";
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private final List<TUIMessageBean> external = new ArrayList<>();
    private final List<Constructor<?>> holderTypes = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private ChatPresenter presenter;
    private boolean loading = true;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setExternalSystemMessages(List<TUIMessageBean> list) {
        external.clear();
        if (list != null) external.addAll(list);
        notifyDataSetChanged();
    }

    public void hideLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void addMessages(List<TUIMessageBean> list, boolean older) {
        loading = false;
        if (older) messages.addAll(0, list); else messages.addAll(list);
        notifyDataSetChanged();
        if (!older) onScrollToEnd();
    }

    @Override
    public TUIMessageBean getItem(int position) {
        if (position < 0 || position >= getItemCount()) return null;
        return position < external.size() ? external.get(position) : messages.get(position - external.size());
    }

    @Override
    public int getItemCount() {
        return external.size() + messages.size();
    }

    @Override
    public void onScrollToEnd() {
        if (recyclerView != null && getItemCount() > 0) recyclerView.scrollToPosition(getItemCount() - 1);
    }

    @Override
    public void scrollToMessage(TUIMessageBean message) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == message && recyclerView != null) recyclerView.scrollToPosition(i);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        recyclerView = view;
    }

    /**
     * View types are numbered in the order their holders are first met, so they can differ between
     * adapters. The kit uses fixed types that are registered for each message class.
     */
    @Override
    public int getItemViewType(int position) {
        Constructor<?> holder = holderFor(getItem(position).getClass());
        if (holder == null) return -1;
        int index = holderTypes.indexOf(holder);
        if (index < 0) {
            holderTypes.add(holder);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    private static Constructor<?> holderFor(Class<?> bean) {
        for (Class<?> c = bean; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getSimpleName();
            if (!name.endsWith("Bean")) continue;
            try {
                return Class.forName(HOLDERS + name.substring(0, name.length() - 4) + "Holder").getConstructor(View.class);
            } catch (ReflectiveOperationException ignored) {
                // no holder for this level: try the superclass
            }
        }
        return null;
    }

    /**
     * Every holder gets the same row, built in code by createRow. The kit inflates its own item
     * layout for the holders instead.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= 0) {
            try {
                return (RecyclerView.ViewHolder) holderTypes.get(viewType).newInstance(MessageContentHolder.createRow(parent.getContext()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("message holder", e);
            }
        }
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TUIMessageBean msg = getItem(position);
        if (holder instanceof MessageContentHolder) {
            ((MessageContentHolder) holder).setOnItemClickListener(onItemClickListener);
            ((MessageContentHolder) holder).presenter = presenter;
            ((MessageContentHolder) holder).layoutViews(msg, position);
        } else {
            String text = msg.onGetDisplayString();
            ((TextView) holder.itemView).setText(text == null ? msg.getExtra() : text);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MessageContentHolder) ((MessageContentHolder) holder).onRecycled();
    }
}
