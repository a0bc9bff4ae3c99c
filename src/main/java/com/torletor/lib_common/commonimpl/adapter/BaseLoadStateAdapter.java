/*
 * Paging load-state adapter showing one row that holds a loading view and an empty view, both
 * found by id in the inflated layout. displayLoadStateAsItem decides when the row exists.
 * onBindViewHolder runs the optional bind callback, then sets the two views' visibility for the
 * current state. The most recently bound holder is kept in currentHolder, so callers can reach the
 * row's views.
 */
package com.torletor.lib_common.commonimpl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torletor.lib_common.R;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * @Des 加载中\空布局 加载状态
 */
public final class BaseLoadStateAdapter extends LoadStateAdapter<BaseLoadStateAdapter.ViewHolder> {
    /**
     * Reassigned on every bind; null until the first bind.
     */
    public ViewHolder currentHolder;
    public final int layoutRes;
    public Function1<? super ViewHolder, Unit> bindCallback;

    public BaseLoadStateAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public BaseLoadStateAdapter() {
        // Default row layout, expected to contain the emptyLayout, emptyText and loadingLayout
        // ids. Any of these the layout lacks become null views, which the bind code skips.
        this(R.layout.commone_head_item);
    }

    public final Function1<ViewHolder, Unit> getBindCallback() {
        return (Function1<ViewHolder, Unit>) bindCallback;
    }

    public final void setBindCallback(Function1<? super ViewHolder, Unit> bindCallback) {
        this.bindCallback = bindCallback;
    }

    public final int getLayoutRes() {
        return layoutRes;
    }

    public final ViewHolder getCurrentHolder() {
        return currentHolder;
    }

    public final void setCurrentHolder(ViewHolder viewHolder) {
        this.currentHolder = viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoadState loadState) {
        this.currentHolder = holder;
        // Runs before the visibility changes below, so it can fill views such as emptyText. Any
        // visibility it sets on the two layouts is overwritten.
        if (bindCallback instanceof Function1) {
            bindCallback.invoke(holder);
        }
        // Only a staggered grid gives these params; under other layout managers nothing changes
        // here.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) { // 瀑布布局占满整行
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            Objects.requireNonNull(layoutParams);
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        // Each branch sets both views, so a recycled row never keeps the visibility of an earlier
        // state.
        if (loadState instanceof LoadState.Loading) { // 显示加载中布局
            View emptyLayout = holder.getEmptyLayout();
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            View loadingLayout = holder.getLoadingLayout();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        } else if (loadState instanceof LoadState.NotLoading) { // 隐藏加载中布局, 已到底时显示空布局
            View loadingLayout = holder.getLoadingLayout();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            // Example: NotLoading with endOfPaginationReached true shows the empty view; with
            // false it hides it.
            if (((LoadState.NotLoading) loadState).getEndOfPaginationReached()) {
                View emptyLayout = holder.getEmptyLayout();
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                View emptyLayout = holder.getEmptyLayout();
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        } else { // 隐藏所有
            // Reached for LoadState.Error, the remaining LoadState type.
            View emptyLayout = holder.getEmptyLayout();
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            View loadingLayout = holder.getLoadingLayout();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean displayLoadStateAsItem(@NonNull LoadState loadState) {
        // The row exists while loading or once the end is reached. Error reports
        // endOfPaginationReached false, so an error removes the row, as does NotLoading before the
        // end.
        return loadState instanceof LoadState.Loading || loadState.getEndOfPaginationReached();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        // Inflated through data binding, but only the root view is kept; the binding object is
        // dropped.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new ViewHolder(Objects.requireNonNull(binding.getRoot()));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final View emptyLayout;
        public final TextView emptyText;
        public final View loadingLayout;

        public ViewHolder(@NonNull View root) {
            super(root);
            this.root = root;
            // Each lookup returns null when the layout lacks that id, hence the null checks in
            // onBindViewHolder.
            this.emptyLayout = root.findViewById(R.id.emptyLayout);
            this.emptyText = root.findViewById(R.id.emptyText);
            this.loadingLayout = root.findViewById(R.id.loadingLayout);
        }

        public final View getRoot() {
            return root;
        }

        public final View getEmptyLayout() {
            return emptyLayout;
        }

        public final TextView getEmptyText() {
            return emptyText;
        }

        public final View getLoadingLayout() {
            return loadingLayout;
        }
    }
}
