package com.torletor.lib_common.commonui.base.containbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * A fragment that inflates its data-binding layout, then builds its view model, its views and
 * its data, in that order; onVisibleToUser runs each time it is resumed while shown.
 */
public abstract class AbsFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public ViewModel initViewModel() {
        return null;
    }

    public void onVisibleToUser() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisibleToUser();
        }
    }
}
