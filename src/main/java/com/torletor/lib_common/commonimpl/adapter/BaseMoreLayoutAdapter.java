/*
 * Multi-layout RecyclerView list adapter in which each MultiItemType config ties an item class to
 * a layout and a view type. getItemViewType finds the config whose class equals the item's runtime
 * Kotlin class and assigns that config a view type on first use. It then passes the result through
 * the overridable resolveViewType. onCreateViewHolder inflates the layout of the first config with
 * that type, or a blank layout when none has it. Rows are bound through data binding with the
 * item, view model, binding and position, followed by the optional binding callback.
 */
package com.torletor.lib_common.commonimpl.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;

import java.util.List;
import java.util.Objects;

import unnamed.BR;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MultiItemType;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

/**
 * 为每种类型的item绑定ViewModel
 * 为每种布局设置文件提供不一样的布局
 * <p>
 * 可重写 [resolveViewType] 来自定义 viewType
 */
public class BaseMoreLayoutAdapter extends ListAdapter<Object, BaseMoreLayoutAdapter.ViewHolder> {

    /**
     * getItemViewType writes view types into these config objects, so the same configs used by
     * another adapter carry those types.
     */
    public List<MultiItemType> itemConfigs;
    public ViewModel viewModel;
    public ItemCallback diffCallback;
    /**
     * Invoked with each bound row's binding after its variables are executed.
     */
    public Function1<? super ViewDataBinding, Unit> bindingCallback;

    public BaseMoreLayoutAdapter(List<MultiItemType> itemConfigs, ViewModel viewModel, ItemCallback diffCallback) {
        super(diffCallback);
        this.itemConfigs = itemConfigs;
        this.viewModel = viewModel;
        this.diffCallback = diffCallback;
    }

    public BaseMoreLayoutAdapter(List<MultiItemType> itemConfigs, ViewModel viewModel) {
        this(itemConfigs, viewModel, new ItemCallback());
    }

    public BaseMoreLayoutAdapter(List<MultiItemType> itemConfigs) {
        // Without a view model, rows get null as the viewModel variable.
        this(itemConfigs, null);
    }

    public final Function1<ViewDataBinding, Unit> getBindingCallback() {
        return (Function1<ViewDataBinding, Unit>) bindingCallback;
    }

    public final void setBindingCallback(Function1<? super ViewDataBinding, Unit> bindingCallback) {
        this.bindingCallback = bindingCallback;
    }

    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Stays -1 when no config matches, and onCreateViewHolder maps -1 to the blank layout.
        int gTasType = -1;
        // The loop does not stop at a match, so when two configs name one class, the later config
        // wins. Matching is by exact runtime class, so a subclass instance does not match its
        // parent's config.
        for (int i = 0, size = getItemConfigs().size(); i < size; i++) {
            if (Intrinsics.areEqual(getItemConfigs().get(i).getItemClass(), Reflection.getOrCreateKotlinClass(item.getClass()))) {
                // An unassigned config takes its list index, or the next value no config uses, as
                // its view type on first match. This mutates the config permanently; for example,
                // index 2 with -1 becomes 2 when no config already has 2.
                if (getItemConfigs().get(i).getViewType() == -1) {
                    getItemConfigs().get(i).setViewType(unusedViewType(getItemConfigs(), i));
                }
                gTasType = getItemConfigs().get(i).getViewType();
            }
        }
        return resolveViewType(gTasType, item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (int i = 0, size = getItemConfigs().size(); i < size; i++) {
            // viewType -1 never matches, so unmatched items get the blank layout. When several
            // configs share a type, the first one wins.
            if (viewType != -1 && getItemConfigs().get(i).getViewType() == viewType) {
                return new ViewHolder(Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemConfigs().get(i).getLayoutId(), parent, false)));
            }
        }
        return new ViewHolder(Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.common_blank, parent, false)));
    }

    /**
     * Subclass hook on the computed type. Returning a value that no config holds makes
     * onCreateViewHolder use the blank layout.
     */
    public int resolveViewType(int viewType, Object data) {
        return viewType;
    }

    /**
     * Returns the smallest value from start upward that no config holds. Each bump restarts the
     * scan at the first config, since an earlier config may hold the new value. Example: with
     * types [1, -1, 2] and start 1, config 0 holds 1, giving 2. Config 2 holds 2, giving 3. A full
     * pass finds no 3, so the result is 3.
     */
    static int unusedViewType(List<MultiItemType> configs, int start) {
        int type = start;
        for (int j = 0; j < configs.size(); j++) {
            if (configs.get(j).getViewType() == type) {
                type++;
                // Set to -1 so the loop increment brings it back to 0.
                j = -1;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = getItem(position);
        holder.bindVariables(item, getViewModel());
        holder.itemView.setTag(item);
        if (bindingCallback != null && bindingCallback instanceof Function1) {
            Function1<? super ViewDataBinding, Unit> bindingCallback = this.bindingCallback;
            bindingCallback.invoke(holder.getBinding());
        }
    }

    public List<MultiItemType> getItemConfigs() {
        return itemConfigs;
    }

    public void setItemConfigs(List<MultiItemType> itemConfigs) {
        this.itemConfigs = itemConfigs;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ItemCallback getDiffCallback() {
        return diffCallback;
    }

    public void setDiffCallback(ItemCallback diffCallback) {
        this.diffCallback = diffCallback;
    }

    // 必须是线程安全
    public static final class ItemCallback extends DiffUtil.ItemCallback<Object> {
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
         * Sets no oldItem, presenter or isLast, unlike the single-layout adapter's holder.
         * executePendingBindings applies the values immediately.
         */
        public final void bindVariables(Object item, ViewModel viewModel) {
            binding.setVariable(BR.item, item);
            binding.setVariable(BR.viewModel, viewModel);
            binding.setVariable(BR.binding, binding);
            binding.setVariable(BR.position, getBindingAdapterPosition());
            binding.executePendingBindings();
        }

        public final ViewDataBinding getBinding() {
            return binding;
        }

        public final void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

}
