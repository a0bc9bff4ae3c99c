/*
 * Shows a list of items as ViewPager pages, each page inflated from the same data-binding layout.
 * instantiateItem inflates and attaches a page's view, sets its binding variables, runs the
 * optional itemBinder and returns the root view as the page's key. isViewFromObject and
 * destroyItem treat that key as the view itself. getItemPosition reports POSITION_NONE, so
 * notifyDataSetChanged makes the pager drop and rebuild its pages, and a list passed to setItems
 * shows up after that call.
 */
package com.torletor.lib_common.commonimpl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import unnamed.BR;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class BaseViewPagerAdapter<T> extends PagerAdapter {


    public int layoutRes;
    public List<? extends T> items;
    public @Nullable Object extraData;
    public @Nullable Function3<? super ViewBinding,? super T, ? super Integer,Unit> itemBinder = null;

    public BaseViewPagerAdapter(int layoutRes, @NotNull List<? extends T> items, @Nullable Object extraData,
                                @Nullable Function3<? super ViewBinding,? super T, ? super Integer,Unit> itemBinder){
        super();
        this.layoutRes = layoutRes;
        this.items = items;
        this.extraData = extraData;
        this.itemBinder = itemBinder;
    }

    //按mask中的位使用默认参数
    public BaseViewPagerAdapter(int layoutRes, List items, Object extraData, Function3 itemBinder, int mask, DefaultConstructorMarker marker){
        // Bit 4 clears extraData and bit 8 clears itemBinder; items has no default. Example: mask
        // 12 keeps only layoutRes and items.
        this(layoutRes, items, (mask & 4) != 0 ? null : extraData, (mask & 8) != 0 ? null : itemBinder);
    }

    public final int getLayoutRes() {
        return layoutRes;
    }

    public final void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @NotNull
    public final List<T> getItems() {
        return (List<T>) items;
    }

    public final void setItems(@NotNull List<? extends T> items) {
        this.items = items;
    }

    @Nullable
    public final Object getExtraData() {
        return extraData;
    }

    public final void setExtraData(@Nullable Object extraData) {
        this.extraData = extraData;
    }

    @Nullable
    public final Function3<ViewBinding,T, Integer,Unit> getItemBinder() {
        return (Function3<ViewBinding,T, Integer,Unit>) itemBinder;
    }

    public final void setItemBinder(@Nullable Function3<? super ViewBinding, ? super T, ? super Integer,Unit> itemBinder) {
        this.itemBinder = itemBinder;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object more) {
        return view == more;
    }

    @NotNull
    @Override
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
        // attachToParent is true, so the page's root is already in the container when this method
        // returns it.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), this.layoutRes, container, true);
        // The first page's prevItem is its own item.
        T prevItem = position ==0 ? this.items.get(position) : this.items.get(position - 1);

        T currentItem = this.items.get(position);
        binding.setVariable(BR.item, currentItem);// 绑定 Model
        binding.setVariable(BR.prevItem, prevItem);// 绑定 Model
        binding.setVariable(BR.viewModel, this.extraData);// 绑定 ViewModel
        binding.executePendingBindings();
        // itemBinder runs after executePendingBindings, so whatever it sets on the views comes
        // after the bound values.
        if (this.itemBinder != null) {
            this.itemBinder.invoke(binding, this.items.get(position), position);
        }
        View root = binding.getRoot();
        return root;
    }
    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object holder) {
        container.removeView((View)holder);
    }

}
