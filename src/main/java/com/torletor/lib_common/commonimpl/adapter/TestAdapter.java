/*
 * Drives a RecyclerView in which every row inflates the same data-binding layout and receives the
 * same bound object, with the row count taken from a field rather than from the submitted list.
 * onCreateViewHolder inflates layoutRes, and onBindViewHolder hands bindData, the adapter itself
 * and the count to ViewHolder.bindVariables. bindVariables sets the item, presenter, binding,
 * position and isLast variables and applies them at once. Then the optional bindingCallback gets
 * the binding to set extra variables, and the binding stays in the row view's tag until the row is
 * recycled.
 */
package com.torletor.lib_common.commonimpl.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BR;
import kotlin.jvm.functions.Function1;

public final class TestAdapter extends ListAdapter<Object, TestAdapter.ViewHolder> {
    /**
     * 布局Id
     */
    public int layoutRes = 0;
    /**
     * 绑定值
     */
    public Object bindData = null;
    /**
     * 数量
     */
    public int itemCount;
    /**
     * 数据回调
     */
    public ItemCallback itemCallback;

    /**
     * 额外的变量绑定回调
     */
    public Function1<? super ViewDataBinding, Unit> bindingCallback = null;

    /**
     * itemCallback goes to ListAdapter for diffing, so it must not be null; dataCount becomes the
     * fixed count that getItemCount reports.
     */
    public TestAdapter(int layoutRes, Object bindData, int dataCount, ItemCallback itemCallback) {
        super(Objects.requireNonNull(itemCallback));
        this.layoutRes = layoutRes;
        this.bindData = bindData;
        this.itemCount = dataCount;
        this.itemCallback = itemCallback;
    }

    /**
     * Bits of mask choose defaults: bit 2 sets bindData to null, bit 4 sets the count to 20, and
     * bit 8 uses a fresh ItemCallback. Bit 1 is not read, so layoutRes is always taken as given.
     * For example, mask 12 keeps bindData but uses 20 rows and the default callback.
     */
    public TestAdapter(int layoutRes, Object bindData, int dataCount, ItemCallback itemCallback, int mask, DefaultConstructorMarker marker) {
        this(layoutRes, (mask & 2) != 0 ? null : bindData, (mask & 4) != 0 ? 20 : dataCount,
                (mask & 8) != 0 ? new ItemCallback() : itemCallback);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without attaching to parent, because RecyclerView attaches row
        // views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(parent.getContext() != null ? LayoutInflater.from(parent.getContext()) : LayoutInflater.from(parent.getContext()),
                layoutRes, parent, false);
        return new ViewHolder(Objects.requireNonNull(binding));
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The fixed count is passed rather than a list size, so isLast is judged against that
        // count.
        viewHolder.bindVariables(bindData, this, getItemCount());
        // The tag lets code that only holds the row view reach its binding; onViewRecycled clears
        // it again.
        viewHolder.itemView.setTag(viewHolder.binding);
        // Runs after the standard variables are set, so the callback can override any of them for
        // this row.
        if (bindingCallback != null) {
            bindingCallback.invoke(viewHolder.binding);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the configured count, not the size of any list given to submitList; setItemCount
        // changes it without notifying the RecyclerView.
        return itemCount;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.itemView.setTag(null);
    }

    public final Function1<ViewDataBinding, Unit> getBindingCallback() {
        return (Function1<ViewDataBinding, Unit>) bindingCallback;
    }

    public final void setBindingCallback(Function1<? super ViewDataBinding, Unit> bindingCallback) {
        this.bindingCallback = bindingCallback;
    }

    public final ItemCallback getItemCallback() {
        return itemCallback;
    }

    public final void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public final int getDataCount() {
        return itemCount;
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int maxCount = 0;

    public final int getLayoutRes() {
        return layoutRes;
    }

    public final void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final Object getBindData() {
        return bindData;
    }

    public final void setBindData(Object bindData) {
        this.bindData = bindData;
    }

    /**
     * Default diff rules: two rows are the same item, and have the same contents, exactly when
     * their objects are equal, so a changed object counts as a different item.
     */
    public static class ItemCallback extends DiffUtil.ItemCallback<Object> {

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Null items are rejected with a NullPointerException before comparing.
            Objects.requireNonNull(oldItem);
            Objects.requireNonNull(newItem);
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Objects.requireNonNull(oldItem);
            Objects.requireNonNull(newItem);
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public final static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(Objects.requireNonNull(binding).getRoot());
            this.binding = binding;
        }

        /**
         * bean and baseAdapter are the same for every row; only position and isLast differ between
         * rows.
         */
        public final void bindVariables(Object bean, Object baseAdapter, int itemCount) {
            binding.setVariable(BR.item, bean);
            binding.setVariable(BR.presenter, baseAdapter);
            binding.setVariable(BR.binding, binding);
            // getBindingAdapterPosition can return NO_POSITION (-1) while the adapter is updating,
            // and that value is then bound as is.
            binding.setVariable(BR.position, getBindingAdapterPosition());

            boolean isLast = false;
            // Example: with itemCount 20, only the row at position 19 gets isLast true; with
            // itemCount 0 the target is -1, which matches a row whose position is NO_POSITION.
            if ((itemCount - 1) == getBindingAdapterPosition()) {
                isLast = true;
            }
            binding.setVariable(BR.isLast, isLast);
            // Applies the variables now rather than on the next frame, so the row shows correct
            // data before it is laid out.
            binding.executePendingBindings();
        }

        public final void setBinding(ViewDataBinding binding) {
            this.binding = Objects.requireNonNull(binding);
        }

        public final ViewDataBinding getBinding() {
            return binding;
        }
    }
}
