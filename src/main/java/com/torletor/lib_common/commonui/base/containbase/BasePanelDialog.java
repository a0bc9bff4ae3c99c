/*
 * Builds a panel dialog anchored to the bottom, full width and transparent, entirely inside its
 * constructor. The constructor creates the view model, configures the window, inflates the
 * data-binding layout from getContainerId and then calls initData. Because these hooks run during
 * the base constructor, subclass fields are still unset when createViewModel, initView or initData
 * run. Tapping the root view dismisses the dialog.
 */
package com.torletor.lib_common.commonui.base.containbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.ChannelPageUtil;

import unnamed.AppDialog;
import unnamed.ErrorUtil;

public abstract class BasePanelDialog<T extends ViewModel, D extends ViewDataBinding> extends AppDialog {
    protected T mBaseViewModel;
    protected Context mContext;
    protected LifecycleOwner mLifecycleOwner;
    protected View mDecorView;
    protected D mDataBinding;

    public BasePanelDialog(Context context) {
        // With this constructor getLifecycleOwner returns null.
        this(context, R.style.base_panel_dialog, null);
    }

    public BasePanelDialog(FragmentActivity lifecycleOwner) {
        // A FragmentActivity serves as both the context and the lifecycle owner.
        this(lifecycleOwner, lifecycleOwner);
    }

    public BasePanelDialog(LifecycleOwner lifecycleOwner, Context context) {
        this(context, R.style.base_panel_dialog, lifecycleOwner);
    }

    public BasePanelDialog(Context context, int themeResId, LifecycleOwner mLifecycleOwner) {
        super(context, themeResId);
        this.mLifecycleOwner = mLifecycleOwner;
        this.mContext = context;
        // This must come before setContentView, which onCreateView calls later in this
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDecorView = getWindow().getDecorView();
        if (mDecorView == null) {
            throw new IllegalStateException("must init content VIEW");
        }
        // Runs first so that initView and initData can use mBaseViewModel.
        initViewModel();
        initWindow();
        onCreateView();
        initData();
    }

    public abstract int getContainerId();

    public abstract T createViewModel(Context context);

    public void initViewModel() {
        mBaseViewModel = createViewModel(mContext);
    }

    public void initWindow() {
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setWindowAnimations(getWindowAnimation());
        setLayoutWindow(this.getWindow());
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Anchors the window at setupGravity, bottom by default, with no dimming behind it.
        setupWindowsAttributes(setupGravity(), this.getWindow());
        setupFullScreenFlag(this.getWindow());
        // defaultBackground returns Color.TRANSPARENT, which is 0, and setBackgroundResource(0)
        // clears the background rather than loading a resource.
        this.getWindow().getDecorView().setBackgroundResource(defaultBackground());
    }

    public void onCreateView() {
        // The cast is unchecked, so D must match the layout's generated binding class.
        mDataBinding = (D) DataBindingUtil.inflate(LayoutInflater.from(mContext),
                getContainerId(), null, false);
        // Any click that reaches the root, such as a tap on its empty area, dismisses the dialog;
        // child views that handle their own clicks do not.
        mDataBinding.getRoot().setOnClickListener(view -> {
            dismiss();
        });
        this.setContentView(mDataBinding.getRoot());
        initView();
    }

    public void initData() {

    }

    public void initView() {

    }

    public int getWindowAnimation() {
        return 0;
    }


    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * 布满全屏
     * 全屏,并且标题栏和底部状态栏完全透明
     */
    public void setupFullScreenFlag(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        // Lets content draw under the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public int defaultBackground() {
        return Color.TRANSPARENT;
    }



    public AppCompatActivity getActivity() {
        // Walks from the context to its activity and returns null, after ErrorUtil.fail, when that
        // activity is not an AppCompatActivity.
        Activity activity = ChannelPageUtil.scanForActivity(getContext());
        if (activity instanceof AppCompatActivity) {
            return (AppCompatActivity) activity;
        }
        ErrorUtil.fail("context must be " + AppCompatActivity.class.getSimpleName());
        return null;
    }

    public void setLayoutWindow(Window dialogWindow) {
        // Full width and content height; setWindowHeight and setWindowWidth can replace these
        // values afterwards.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置窗口的参数
     */
    public void setupWindowsAttributes(int gravity, Window dialogWindow) {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A dimAmount of 0 means the content behind the dialog is not darkened.
        lp.dimAmount = 0.0f;
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
    }

    public int setupGravity() {
        return Gravity.BOTTOM;
    }

    public void setWindowHeight(int height) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }
    public void setWindowWidth(int width) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }
}
