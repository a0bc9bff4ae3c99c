/*
 * Single-layout RecyclerView list adapter built on ListAdapter and data binding: each row is
 * inflated from layoutId and bound through its ViewHolder's binding variables. When emptyLayoutId
 * is non-zero and the list is empty, getItemCount, getItemViewType and onCreateViewHolder switch
 * to one placeholder row. onCurrentListChanged notifies that row's arrival and removal. submitList
 * may be called from any thread; calls made off the main looper are reposted to it.
 */
package com.torletor.lib_common.commonimpl.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import unnamed.BR;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * 普通列表适配器
 * <p>
 * 可以提供布局和默认的<code>DiffUtil</code>, 通过<code>submitList(...)</code>即可提交列表
 * <p>
 * 也提供ViewModel的传递, 注意: Presenter的id为<code>BR.presenter</code>, ViewModel的id为<code>BR.viewModel</code>!
 *
 * @Des 列表适配器
 */
public class BaseAdapter<T> extends ListAdapter<T, BaseAdapter.ViewHolder> {

    public static final Companion Companion = new Companion();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * View type reported for the placeholder row.
     */
    public final int emptyViewType = -23;
    public int layoutId;
    /**
     * Passed unchanged to every row as the viewModel binding variable; a setter change reaches
     * only rows bound afterwards.
     */
    public Object viewModel;
    public Object presenter;
    /**
     * The differ received this callback in the constructor, so replacing the field later does not
     * change the diffing.
     */
    public ItemCallback diffCallback;
    /**
     * Zero means no placeholder row; any other value is the layout inflated while the list is
     * empty.
     */
    public int emptyLayoutId;
    /**
     * Set on the main thread just before the list goes to the differ; null until the first submit.
     */
    public List<? extends T> items;
    /**
     * Called with the row's binding as the last step of binding a non-placeholder row.
     */
    public Function1<? super ViewDataBinding, Unit> bindingCallback;

    public BaseAdapter(int layoutId, Object viewModel, Object presenter, ItemCallback diffCallback) {
        super((DiffUtil.ItemCallback) diffCallback);
        this.layoutId = layoutId;
        this.viewModel = viewModel;
        this.presenter = presenter;
        this.diffCallback = diffCallback;
    }

    public BaseAdapter(int layoutId, Object viewModel, Object presenter) {
        this(layoutId, viewModel, presenter, new ItemCallback());
    }

    public final Function1<ViewDataBinding, Unit> getBindingCallback() {
        return (Function1<ViewDataBinding, Unit>) bindingCallback;
    }

    public final void setBindingCallback(Function1<? super ViewDataBinding, Unit> bindingCallback) {
        this.bindingCallback = bindingCallback;
    }

    private boolean showEmptyPlaceholder() {
        // Uses the differ's real item count, so it stays correct while getItemCount reports the
        // extra row. Example: 0 items with emptyLayoutId set gives true; 0 items with
        // emptyLayoutId 0 gives false.
        return super.getItemCount() == 0 && getEmptyLayoutId() != 0;
    }

    @Override
    public int getItemCount() {
        if (showEmptyPlaceholder()) {
            return 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmptyPlaceholder()) {
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public Object getViewModel() {
        return viewModel;
    }

    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }

    public Object getPresenter() {
        return presenter;
    }

    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }

    public ItemCallback getDiffCallback() {
        return diffCallback;
    }

    public void setDiffCallback(ItemCallback itemCallback) {
        this.diffCallback = itemCallback;
    }

    public final int getEmptyLayoutId() {
        return emptyLayoutId;
    }

    public final void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    public final List<T> getItems() {
        return (List<T>) items;
    }

    public final void setItems(List<? extends T> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the layout from the current list state rather than from viewType, so the
        // placeholder layout is used whenever the list is empty at inflation time.
        if (showEmptyPlaceholder()) {
            return new ViewHolder(Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), this.emptyLayoutId, parent, false)));
        } else {
            return new ViewHolder(Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), this.getLayoutId(), parent, false)));
        }
    }

    /**
     * 列表更新是在主线程中, 如果是在线程中调用此方法会导致线程跳回主线程
     */
    @Override
    public void submitList(@Nullable List<T> list) {
        // Comparing loopers detects a call from another thread. The posted task re-enters
        // submitList on the main thread, where the else branch runs.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> submitOnMain(BaseAdapter.this, list));
        } else {
            this.items = list;
            super.submitList(list);
        }
    }

    public static void submitOnMain(BaseAdapter adapter, List list) {
        adapter.submitList(list);
    }

    /**
     * The differ reports the items alone; the placeholder row goes when the first items come and
     * comes back when the last ones go.
     */
    @Override
    public void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList) {
        // Example: going from empty to 3 items, the differ has already inserted rows 0 to 2. That
        // pushes the placeholder to position 3, the new list size, so position 3 is removed. Going
        // to empty, the old rows are already removed and the placeholder is inserted at 0.
        if (getEmptyLayoutId() != 0 && previousList.isEmpty() != currentList.isEmpty()) {
            if (currentList.isEmpty()) {
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(currentList.size());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position1) {
        int position = position1;
        // Placeholder rows get no binding and show their layout as inflated.
        if (!showEmptyPlaceholder()) {
            T oldItem;
            // oldItem is the row above, and the first row, which has none, gets itself. Example:
            // position 3 gets item 2, and position 0 gets item 0.
            if (position == 0) {
                oldItem = getItem(position);
            } else {
                oldItem = getItem(position - 1);
            }
            T item = getItem(position);
            // The placeholder case is excluded, so getItemCount here equals the real item count
            // and isLast is true only for the final item.
            holder.bindVariables(item, getViewModel(), getItemCount(), oldItem, getPresenter());
            holder.itemView.setTag(item);
            onBindItem(holder, item, oldItem, position);
            if (bindingCallback != null && bindingCallback instanceof Function1) {
                Function1<? super ViewDataBinding, Unit> bindingCallback = this.bindingCallback;
                bindingCallback.invoke(holder.getBinding());
            }
        }
    }

    /**
     * Subclass hook, called after the binding variables are executed and before bindingCallback.
     */
    public void onBindItem(ViewHolder viewHolder, @NonNull T data, @NonNull T oldItem, int position) {
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        holder.itemView.setTag(null);
    }

    // 必须是线程安全
    public static class ItemCallback extends DiffUtil.ItemCallback<Object> {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Data binding's setVariable returns false for variables a layout does not declare, so a
         * layout may use any subset of these. executePendingBindings applies them within this bind
         * pass.
         */
        public final void bindVariables(Object item, Object viewModel, int itemCount, Object oldItem, Object presenter) {
            binding.setVariable(BR.item, item);
            binding.setVariable(BR.oldItem, oldItem);
            binding.setVariable(BR.viewModel, viewModel);
            binding.setVariable(BR.presenter, presenter);
            binding.setVariable(BR.binding, binding);
            binding.setVariable(BR.position, getBindingAdapterPosition());
            // Example: with 5 items, the row at adapter position 4 gets isLast true.
            binding.setVariable(BR.isLast, itemCount - 1 == getBindingAdapterPosition());
            binding.executePendingBindings();
        }

        public final ViewDataBinding getBinding() {
            return binding;
        }

        public final void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public static final class Companion {
    }
}
