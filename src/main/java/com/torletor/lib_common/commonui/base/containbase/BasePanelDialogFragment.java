/*
 * Provides a DialogFragment base whose dialog is a transparent panel filling the window with
 * bottom gravity; onCreate picks a dimmed or undimmed theme. The content view comes from
 * getContainerId, through data binding unless isUseDataBinding returns false. Once the view
 * exists, onViewCreated captures the activity, creates the view model and runs initView and
 * initData. It then registers with the event bus until onDestroyView. show replaces any dialog
 * already shown under the same tag.
 */
package com.torletor.lib_common.commonui.base.containbase;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.torletor.lib_base.exter.ui.BaseDialogFragment;
import com.torletor.lib_common.R;

import unnamed.EventBusHelper;

public abstract class BasePanelDialogFragment<T extends ViewModel, D extends ViewDataBinding> extends BaseDialogFragment {
    protected T mBaseViewModel;
    protected View mBaseView;
    /**
     * Unlike the one in BaseContainer, this transmitter is activated for every instance in
     * onViewCreated.
     */
    private AbsTransmitter mTransmitter = new AbsTransmitter() {
    };
    protected FragmentActivity mActivity;

    protected D mDataBinding;

    public abstract int getContainerId();

    public abstract T createViewModel(Context context);

    public abstract String getManagerTag();

    public boolean isFinish() {
        // Also true before onViewCreated has set mActivity.
        return mActivity == null || mActivity.isFinishing();
    }

    public boolean isUseDataBinding() {
        return true;
    }

    public void initViewModel() {
        // Receives the activity, which is available once the view exists.
        mBaseViewModel = createViewModel(getActivity());
    }

    public BasePanelDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens later in onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, isBackgroundDimEnable() ? R.style.Common_Theme_Dialog : R.style.Common_Theme_Dialog_NoDim);
    }
    public boolean isBackgroundDimEnable() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(getWindowAnimation());
        dialog.setCanceledOnTouchOutside(true);
        setLayoutWindow(dialog.getWindow());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setupWindowsAttributes(setupGravity(), dialog.getWindow());
        setupFullScreenFlag(dialog.getWindow());
        dialog.getWindow().getDecorView().setBackgroundResource(defaultBackground());
        return dialog;
    }

    public int defaultBackground() {
        return Color.TRANSPARENT;
    }


    public void setLayoutWindow(Window dialogWindow) {
        // Fills the whole window, unlike BasePanelDialog, whose height wraps its content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置窗口的参数
     */
    public void setupWindowsAttributes(int gravity, Window dialogWindow) {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.0f;
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
    }

    public int setupGravity() {
        return Gravity.BOTTOM;
    }

    public int getWindowAnimation() {
        return 0;
    }

    /**
     * 布满全屏
     * 全屏,并且标题栏和底部状态栏完全透明
     */
    public static void setupFullScreenFlag(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        // Adds the light-status-bar flag, so status bar icons are drawn dark over the transparent
        // bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isUseDataBinding()) {
            // When isUseDataBinding returns false, mDataBinding stays null and subclasses must
            // work with mBaseView.
            mDataBinding = DataBindingUtil.inflate(inflater, getContainerId(), container, false);
            mBaseView = mDataBinding.getRoot();
        } else {
            mBaseView = inflater.inflate(getContainerId(), container, false);
        }
        return mBaseView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        initViewModel();
        initView();
        initData();
        // Registered only after initView and initData and undone in onDestroyView, so events
        // arrive only while the view exists.
        mTransmitter.activate();
        EventBusHelper.register(this);
    }

    public void initView() {

    }

    public void initData() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTransmitter.deactivate();
        EventBusHelper.unregister(this);
    }

    public void show(@NonNull FragmentManager fragmentManager) {
        // Uses the subclass's getManagerTag as the fragment tag.
        this.show(fragmentManager, getManagerTag());
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (isAdded()) {
            // dismissNow runs synchronously, so this instance is removed before it is shown again.
            dismissNow();
        }
        Fragment f = fragmentManager.findFragmentByTag(tag);
        // Also dismisses any other BaseDialogFragment under the same tag, so a second show with
        // that tag replaces the earlier dialog instead of stacking on it.
        if (f instanceof BaseDialogFragment) {
            ((BaseDialogFragment) f).dismissNow();
        }
        super.show(fragmentManager, tag);
    }

}
