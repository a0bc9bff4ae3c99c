/*
 * Binds PagingData of mixed item classes to a RecyclerView, choosing each row's layout from the
 * itemTypes list by the item's runtime class. getItemViewType finds the matching entry, assigns it
 * a view type the first time it is matched, and passes that type through resolveViewType.
 * onCreateViewHolder then looks the type up in the same list to inflate that entry's layout, or a
 * blank layout when nothing matches. RecyclerView calls getItemViewType before it creates a holder
 * for a type, so the lookup finds the view types written there. Bound rows get the same variables
 * as the single-layout adapters, including prevItem and isLast.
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

import com.torletor.lib_common.R;

import java.util.List;
import java.util.Objects;

import unnamed.BR;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MultiItemType;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

/**
 * @desc ：多布局通配类(submitList)
 */

public class BasePagingMoreLayoutAdapter extends PagingDataAdapter<Object, BasePagingMoreLayoutAdapter.ViewHolder> {


    /**
     * The entries are shared mutable state: getItemViewType fills in each entry's view type
     * lazily.
     */
    public final List<MultiItemType> itemTypes;  //item UI布局
    public ViewModel viewModel;   //ViewModel，用于数据绑定
    public Object extraData;//额外数据

    public ItemCallback  itemCallback = null;  //比较逻辑

    public Function3<? super ViewDataBinding,Object, ? super Integer,Unit> itemBinder = null;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public ViewDataBinding binding;

        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        //给子类直接在onbindViewHolder用来绑定
        public final void bind(@NonNull Object item, @Nullable ViewModel viewModel,
                                    @Nullable Object extraData, @Nullable Object prevItem, int itemCount){

            // itemCount comes from getItemCount(). Example: with 3 rows, the holder at position 2
            // gets isLast true.
            binding.setVariable(BR.item, item);
            binding.setVariable(BR.prevItem, prevItem);
            binding.setVariable(BR.viewModel, viewModel);
            binding.setVariable(BR.binding, binding);
            binding.setVariable(BR.extraData, extraData);
            binding.setVariable(BR.position,getBindingAdapterPosition());
            binding.setVariable(BR.isLast,itemCount-1 == getBindingAdapterPosition());  //是否最后一位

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
     * Both checks use null-safe equals, so an item whose fields change is removed and re-inserted
     * rather than updated in place.
     */
    public static class ItemCallback extends DiffUtil.ItemCallback<Object> {
        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return Intrinsics.areEqual(oldItem,newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return Intrinsics.areEqual(oldItem,newItem);
        }

    }


     public BasePagingMoreLayoutAdapter(List<MultiItemType> itemTypes, ViewModel viewModel, Object extraData, ItemCallback itemCallback){
        // The base class takes its default CoroutineContexts.
        super(itemCallback);
        this.itemTypes = itemTypes;
        this.viewModel = viewModel;
        this.extraData = extraData;
        this.itemCallback = itemCallback;
     }


     //按mask中的位使用默认参数
     public BasePagingMoreLayoutAdapter(List itemTypes, ViewModel viewModel, Object extraData, ItemCallback itemCallback, int mask, DefaultConstructorMarker marker){
        // Bit 2 clears viewModel, 4 clears extraData, and 8 substitutes a new ItemCallback.
        // Example: mask 8 keeps viewModel and extraData but uses a fresh equality-based
        // ItemCallback.
        this(itemTypes, (mask & 2) != 0 ? null : viewModel, (mask & 4) != 0 ? null : extraData, (mask & 8) != 0 ? new ItemCallback() : itemCallback);
     }


    //当ViewModel在构造函数处没有一开始就确定在绑定的时候再确定
    public  void setViewModel(ViewModel viewModel){
        this.viewModel = viewModel;
    }

    //当额外数据在构造函数处没有一开始就确定在绑定的时候再确定
    public  void setExtraData(Object extraData){
        this.extraData = extraData;
    }

    //绑定点
    public final Function3<ViewDataBinding,Object, Integer,Unit> getItemBinder(){
        return (Function3<ViewDataBinding,Object, Integer,Unit>) itemBinder;
    }

    public final void setItemBinder(Function3<? super ViewDataBinding, Object, ? super Integer, Unit> itemBinder) {
        this.itemBinder = itemBinder;
    }

    public ItemCallback getItemCallback(){
        return itemCallback;
    }

    //用于实现RecyclerView的局部刷新
    public void setItemCallback(ItemCallback itemCallback){
        this.itemCallback = itemCallback;
    }

    public final List<MultiItemType> getItemTypes(){
        return itemTypes;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public Object getExtraData() {
        return extraData;
    }

    //返回与目前位置相应的viewType
    @Override
    public int getItemViewType(int position) {

        Object item = getItem(position);
        // A row that has not loaded gets -1, which onCreateViewHolder maps to the blank layout.
        if(item == null){
            return -1;
        }
        for(int i =0;i<itemTypes.size();i++){
            // This matches the exact runtime class, so an instance of a subclass does not match
            // its parent's entry. The first matching entry wins.
            if(Intrinsics.areEqual(itemTypes.get(i).getItemClass(),Reflection.getOrCreateKotlinClass(item.getClass()))){
                // An entry still at -1 gets its list index, or the next value no entry uses, as its
                // view type. Example: the third entry becomes 2 when no entry already has 2. This
                // happens once, and later calls reuse that value.
                if (itemTypes.get(i).getViewType() == -1) {
                    itemTypes.get(i).setViewType(BaseMoreLayoutAdapter.unusedViewType(itemTypes, i));
                }
                return resolveViewType(item,itemTypes.get(i).getViewType());
            }
        }
        // No entry matched, but resolveViewType can still choose a type.
        return resolveViewType(item,-1);
    }


    //子类可重写
    public int resolveViewType(Object item,int initViewType){
        // initViewType is the matched entry's view type, or -1 for no match. An override should
        // return a type held by some itemTypes entry, otherwise the row gets the blank layout.
        return initViewType;
    }

    @NonNull
    @Override
    public BasePagingMoreLayoutAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        MultiItemType multiItemType = null;

        for(int i=0;i<itemTypes.size();i++){

            // -1 never selects an entry, even one whose view type is still -1.
            if(viewType != -1 && itemTypes.get(i).getViewType() == viewType){
               multiItemType = itemTypes.get(i);
               break;
            }

        }

        // Rows without a layout, such as unloaded rows, unmatched classes or unknown types from
        // resolveViewType, get R.layout.common_blank.
        if(multiItemType == null){
            ViewDataBinding binding  = Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.common_blank, parent, false));
            ViewHolder emptyViewHolder = new ViewHolder(binding);
            return emptyViewHolder;
        }

        ViewDataBinding binding  = Objects.requireNonNull(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                multiItemType.getLayoutId(), parent, false));
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BasePagingMoreLayoutAdapter.ViewHolder holder, int position) {

        Object currentItem = getItem(position);
        // At position 0 prevItem is the current item itself.
        Object prevItem = position ==0 ?getItem(position) : getItem(position -1);

        // An unloaded row keeps the blank layout with nothing bound and no tag.
        if (currentItem != null) {
            holder.bind(currentItem, getViewModel(),getExtraData(),prevItem,getItemCount());
            holder.itemView.setTag(currentItem);
            if (itemBinder != null) {
                itemBinder.invoke(holder.getBinding(), currentItem,position);
            }
        }

    }
}
