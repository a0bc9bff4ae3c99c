/*
 * Binds PagingData of type T to a RecyclerView in which every row inflates one data-binding
 * layout, and shows one placeholder row when nothing is loaded. isEmptyState decides the
 * placeholder from the loaded row count, emptyLayoutRes and the showEmptyState switch.
 * getItemCount, getItemViewType and onBindViewHolder all branch on that decision. Each loaded row
 * gets its item, the previous item, viewModel, binding, extraData, position and an isLast flag,
 * then the optional itemBinder callback. A row's view is tagged with its item while bound and
 * untagged when recycled.
 */
package com.torletor.lib_common.commonimpl.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import unnamed.BR;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * @desc ：每一个Item共用一个Layout
 */

public class BasePagingDataAdapter<T> extends PagingDataAdapter<T, BasePagingDataAdapter.ViewHolder> {


    public int layoutRes;  //item UI布局
    public int emptyLayoutRes; //空白布局

    public ViewModel viewModel;   //ViewModel，用于数据绑定
    public Object extraData;//额外数据

    public ItemCallback<T> itemCallback = null;  //比较逻辑

    public Function3<? super ViewDataBinding,? super T, ? super Integer,Unit> itemBinder = null;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public ViewDataBinding binding;

        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        //给子类直接在onbindViewHolder用来绑定
        public final void bind(@NonNull Object item, @Nullable ViewModel viewModel, @Nullable Object extraData,
                                    @Nullable Object prevItem,int itemCount){

            // prevItem may be null when the row before is not loaded. isLast is checked against
            // the count passed in, which is getItemCount(). Example: with 5 rows, only the holder
            // at position 4 gets isLast true.
            binding.setVariable(BR.item, item);
            binding.setVariable(BR.prevItem, prevItem);
            binding.setVariable(BR.viewModel, viewModel);
            binding.setVariable(BR.binding, binding);
            binding.setVariable(BR.extraData, extraData);
            binding.setVariable(BR.position,getBindingAdapterPosition());
            binding.setVariable(BR.isLast,itemCount-1 == getBindingAdapterPosition());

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
     * Both checks use null-safe equals. A changed item therefore counts as a different row and is
     * removed and re-inserted, not updated in place.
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


    public BasePagingDataAdapter(int layoutRes, ViewModel viewModel, Object extraData, ItemCallback<T> itemCallback){
        // The base class takes its default CoroutineContexts.
        super(itemCallback);
        this.layoutRes = layoutRes;
        this.viewModel = viewModel;
        this.extraData = extraData;
        this.itemCallback = itemCallback;
    }


    //按mask中的位使用默认参数
    public BasePagingDataAdapter(int layoutRes, ViewModel viewModel, Object extraData, ItemCallback itemCallback, int mask, DefaultConstructorMarker marker){
        // Example: mask 12 (8 + 4) passes null as extraData and a new equality-based ItemCallback,
        // and keeps viewModel. Bit 2 alone clears only viewModel.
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

    public ItemCallback<T> getItemCallback(){
        return itemCallback;
    }

    //用于实现RecyclerView的局部刷新
    public void setItemCallback(ItemCallback<T> itemCallback){
        this.itemCallback = itemCallback;
    }


    public final int getEmptyLayoutRes(){
        return this.emptyLayoutRes;
    }
    public final void setEmptyLayoutRes(int emptyLayoutRes){
        this.emptyLayoutRes = emptyLayoutRes;
    }


    public int getLayoutRes(){
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes){
        this.layoutRes = layoutRes;
    }
    public ViewModel getViewModel() {
        return viewModel;
    }

    public Object getExtraData() {
        return extraData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == emptyViewType){
            ViewDataBinding binding  = Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    this.emptyLayoutRes, parent, false));
            return new BasePagingDataAdapter.ViewHolder(binding);
        }
        ViewDataBinding binding  = Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutRes(), parent, false));

        return new BasePagingDataAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
               // The placeholder row is left unbound.
               if(isEmptyState()){
                   return;
               }
                T currentItem = getItem(position);
                // At position 0 prevItem is the current item itself. Elsewhere it is null if the
                // row before is still unloaded.
                T prevItem = position ==0 ?getItem(position) : getItem(position -1);
                // A row whose item has not loaded gets no variables, no tag and no itemBinder
                // call.
                if (currentItem != null) {
                    //数据绑定相关
                    holder.bind(currentItem, getViewModel(),getExtraData(),prevItem,getItemCount());
                    // The tag holds the item itself, and onViewRecycled clears it.
                    holder.itemView.setTag(currentItem);
                    if(itemBinder!=null){
                        itemBinder.invoke(holder.getBinding(), currentItem,position);
                    }
                }
    }

    /**
     * This value differs from the 0 returned by the inherited getItemViewType.
     */
    public final int emptyViewType = -23;

    public final void setShowEmptyState(boolean showEmptyState){
        this.showEmptyState = showEmptyState;
    }

    /**
     * Defaults to true. Setting it to false hides the placeholder even when nothing is loaded and
     * emptyLayoutRes is set.
     */
    public boolean showEmptyState = true;

    public final boolean isEmptyState(){
        // Reads super.getItemCount because getItemCount calls this method, so calling the override
        // here would recurse without end. The rule is zero loaded rows plus a non-zero
        // emptyLayoutRes, with showEmptyState set.
        return super.getItemCount() == 0 && emptyLayoutRes != 0 && showEmptyState;
    }


    @Override
    public int getItemViewType(int position) {
        if(isEmptyState()){
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Example: no loaded rows, emptyLayoutRes set and showEmptyState true give a count of 1
        // and view type -23. With showEmptyState false the count is 0.
        if(isEmptyState()){
            return 1;
        }
        return super.getItemCount();
    }

    public final void setItemBinder(Function3<? super ViewDataBinding, ? super T, ? super Integer, Unit> itemBinder) {
        this.itemBinder = itemBinder;
    }

    public final T getItemAt(int index){
        // An index at or past the loaded row count returns null instead of throwing. The empty-state
        // row is not counted.
        if(index<super.getItemCount()){
            return getItem(index);
        }
        return null;
    }



    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Clearing the tag means a recycled view holds no reference to the item it last showed.
        holder.itemView.setTag(null);
    }
}
