/*
 * Adapts a PagedList of items of type T to a RecyclerView in which every row inflates the same
 * data-binding layout, with one placeholder row while the list is empty. submitList keeps its own
 * reference to each list it passes to the base class, and shouldShowEmpty reads that reference.
 * getItemCount, getItemViewType and onBindViewHolder all branch on that check. Each loaded row
 * gets its binding variables set, then the optional itemBinder callback runs, then the onBindItem
 * hook for subclasses. viewModel and extraData are read at each bind, so they may be set after
 * construction.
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
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

import unnamed.BR;
import kotlin.Deprecated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ReplaceWith;
import kotlin.Unit;

/**
 * @desc ：PagedList Adapter基类
 * 1.使用数据绑定
 * 2.支持分页
 * 3.子类可重写onBindItem方法进行数据组件的设置
 */

@Deprecated(message = "使用BasePagingDataAdapter",replaceWith = @ReplaceWith(expression = "BasePagingDataAdapter",imports = "com.torletor.lib_common.commonimpl.adapter.BasePagingDataAdapter"))
public class BasePagedListAdapter<T> extends PagedListAdapter<T, BasePagedListAdapter.ViewHolder> {


    public int layoutRes;  //item UI布局
    public int emptyLayoutRes; //空白布局

    public ViewModel viewModel;   //ViewModel，用于数据绑定
    public Object extraData;//额外数据
    /**
     * Written by submitList before the base class sees the list. It is null before the first
     * submission, which shouldShowEmpty treats the same as an empty list.
     */
    public List<? extends Object> pagedList; //被提交给adapter的pagedlist

    public ItemCallback<T> itemCallback = null;  //比较逻辑

    public static final Companion Companion = new Companion(null);

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Optional extra per-row step. It receives the row's binding, its item and its adapter
     * position after the standard variables are bound.
     */
    public Function3<? super ViewDataBinding,? super T, ? super Integer,Unit> itemBinder = null;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public ViewDataBinding binding;

        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        //给子类直接在onbindViewHolder用来绑定
        public final void bind(@NotNull Object item, @Nullable ViewModel viewModel, @Nullable Object extraData) {
            // A layout that lacks one of these variables is not an error, because setVariable
            // returns false for it. executePendingBindings applies the values now instead of on
            // the next frame, so the row does not briefly show stale values.
            binding.setVariable(BR.item, item);
            binding.setVariable(BR.viewModel, viewModel);
            binding.setVariable(BR.binding, binding);
            binding.setVariable(BR.extraData, extraData);
            binding.setVariable(BR.position,getBindingAdapterPosition());
            binding.executePendingBindings();
        }

        public final ViewDataBinding getBinding() {
            return binding;
        }

        public final void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    /**
     * Default diff rule: two items are the same row only when null-safe equals says so. An item
     * whose fields change is therefore handled as a removal plus an insertion, not an in-place
     * change.
     */
    public static class ItemCallback<T> extends DiffUtil.ItemCallback<T>{
        @Override
        public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return Intrinsics.areEqual(oldItem,newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return Intrinsics.areEqual(oldItem,newItem);
        }
    }


    public BasePagedListAdapter(int layoutRes, ViewModel viewModel, Object extraData, ItemCallback<T> itemCallback){
        super(itemCallback);
        this.layoutRes = layoutRes;
        this.viewModel = viewModel;
        this.extraData = extraData;
        this.itemCallback = itemCallback;
    }


    //按mask中的位使用默认参数
    public BasePagedListAdapter(int layoutRes, ViewModel viewModel, Object extraData, ItemCallback itemCallback, int mask, DefaultConstructorMarker marker){
        // Each set bit replaces one argument with its default: 2 clears viewModel, 4 clears
        // extraData, and 8 substitutes a new equality-based ItemCallback. Example: mask 10 (8 + 2)
        // passes null as viewModel and a fresh ItemCallback, and keeps extraData as given.
        this(layoutRes, (mask & 2) != 0 ? null : viewModel, (mask & 4) != 0 ? null : extraData, (mask & 8) != 0 ? new ItemCallback() : itemCallback);
    }

    //当ViewModel在构造函数处没有一开始就确定在绑定的时候再确定
    public  void setViewModel(ViewModel viewModel){
        this.viewModel = viewModel;
    }

    //当额外数据在构造函数处没有一开始就确定在绑定的时候再确定
    public  void setExtraData(Object extraData){
        this.extraData = extraData;
    }

    public final Function3<ViewDataBinding,T, Integer,Unit> getItemBinder(){
        return (Function3<ViewDataBinding,T, Integer,Unit>) itemBinder;
    }

    public final void setItemBinder(Function3<? super ViewDataBinding, ? super T, ? super Integer, Unit> itemBinder) {
        this.itemBinder = itemBinder;
    }

    public ItemCallback<T> getItemCallback(){
        return itemCallback;
    }

    //用于实现RecyclerView的局部刷新
    public void setItemCallback(ItemCallback<T> itemCallback){
        this.itemCallback = itemCallback;
    }

    /**
     * 保存提交的PagedList,为了在列表为空时显示空白页面
     */
    public final List<Object> getSubmittedList(){
        return (List<Object>) pagedList;
    }

    public final void setSubmittedList(List<? extends Object> pagedList){

        this.pagedList = pagedList;

    }

    public final int getEmptyLayoutRes(){
        return this.emptyLayoutRes;
    }
    public final void setEmptyLayoutRes(int emptyLayoutRes){
        this.emptyLayoutRes = emptyLayoutRes;
    }



    //子类可重写
    public int getLayoutRes(){
        return layoutRes;
    }
    //子类可重写
    public void setLayoutRes(int layoutRes){
        this.layoutRes = layoutRes;
    }


    @Override
    public void submitList(@Nullable PagedList<T> pagedList) {
        //判断是否在主线程
        if(!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // Off the main thread the call is posted and comes back into submitList on the main
            // thread, where this check passes. The list is then stored and submitted there.
            mainHandler.post(() -> submitListOnMain(BasePagedListAdapter.this, pagedList));
            return;
        }
        // The list is stored before the base class sees it. When the base class asks getItemCount
        // for the new size, shouldShowEmpty already reflects this list.
        setSubmittedList(pagedList);
        super.submitList(pagedList);
    }

    public static void submitListOnMain(BasePagedListAdapter adapter, PagedList pagedList) {
        adapter.submitList(pagedList);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == emptyViewType){
            ViewDataBinding binding  = Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    this.emptyLayoutRes, parent, false));
            return new BasePagedListAdapter.ViewHolder(binding);
        }
        ViewDataBinding binding  = Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutRes(), parent, false));
        return new BasePagedListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The placeholder row gets no variables, no itemBinder call and no onBindItem.
        if(shouldShowEmpty()){
           return;
        }
        // For the first row the previous item is the row's own item, so a comparison of item with
        // prevItem finds them equal there.
        T prevItem = position ==0 ?getItem(position) : getItem(position -1);
        T item = getItem(position);
        // getItem returns null for a row that has not loaded yet. In that case the bind and the
        // tag are skipped, but itemBinder and onBindItem below still run and receive the null
        // item.
        if (item != null) {
            //数据绑定相关
            holder.bind(item, getViewModel(),getExtraData());
            holder.itemView.setTag(holder.getBinding());
        }
        if (itemBinder != null) {
            itemBinder.invoke(holder.getBinding(), item,position);
        }
        onBindItem(holder, item,prevItem,position);
    }

    /**
     * This value differs from the 0 that the inherited getItemViewType returns, so
     * onCreateViewHolder can tell the placeholder apart.
     */
    public final int emptyViewType = -23;

    @Override
    public int getItemViewType(int position) {
        if(shouldShowEmpty()){
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Example: an empty list with emptyLayoutRes set gives a count of 1, view type -23 and the
        // empty layout. With emptyLayoutRes 0 the count stays 0.
        if(shouldShowEmpty()){
            return 1;
        }
        return super.getItemCount();
    }
    /**
     * List为空且设置了emptyLayoutRes时显示空白页面，此时itemCount返回1
     */
    public final boolean shouldShowEmpty(){
        return (pagedList == null || pagedList.isEmpty()) && emptyLayoutRes != 0;
    }

    //子类绑定的方法（ViewHodler used）
    public void onBindItem(@NonNull ViewHolder holder,T currentItem, T prevItem,int position) {

    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public Object getExtraData() {
        return extraData;
    }
}
