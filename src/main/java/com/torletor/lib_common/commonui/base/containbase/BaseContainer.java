/*
 * Drives a section of a screen that lives inside a root view. attach finds the section by
 * getContainerId, binds it, creates its view model and lets the subclass load data. Then, if the
 * activity is alive, it registers as an observer of the owner's lifecycle and runs onCreate.
 * onCreate and onDestroy pair the event-bus registrations, and onDestroy also runs when the
 * container view leaves the window. Most view accessors do nothing or return null when the
 * container id was not found.
 */
package com.torletor.lib_common.commonui.base.containbase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import unnamed.ErrorUtil;
import unnamed.EventBusHelper;
import unnamed.Logger4;

/**
 * <p>
 * 容器的封装
 *
 */
public abstract class BaseContainer<T extends ViewModel, D extends ViewDataBinding> implements ILifeCycle {
    private static final String TAG = "BaseContainer";
    protected LifecycleOwner mLifecycleOwner;
    private Context mContext;
    protected View mContainer;
    protected D mDataBinding;
    protected View mRoot;
    protected T mBaseViewModel;
    /**
     * Subclassed anonymously only because the class is abstract. It is activated in onCreate and
     * deactivated in onDestroy, and only when isRegisterMsg returns true.
     */
    private AbsTransmitter mTransmitter = new AbsTransmitter() {
    };

    /**
     * @param root            父容器
     * @param lifecycleOwner  生命周期接管
     */
    public BaseContainer(View root, LifecycleOwner lifecycleOwner) {
        this.mContext = root.getContext();
        this.mLifecycleOwner = lifecycleOwner;
        mRoot = root;
    }

    /**
     * 初始化ViewModel
     */
    public void initViewModel() {
        mBaseViewModel = createViewModel(mContext);
    }

    public abstract T createViewModel(Context context);

    /**
     * 依附在父容器上
     */
    public void attach() {
        // initView looks this up again; setting it here keeps it set even when an override of
        // initView skips super.
        mContainer = mRoot.findViewById(getContainerId());
        initView(mRoot);
        initViewModel();
        initData();
        //注册视图销毁时的逻辑
        if (mContainer != null) {
            // Ties teardown to the view: detach removes the container from its parent, which takes
            // it off the window and so runs onDestroy.
            mContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Logger4.w(TAG, "onViewDetachedFromWindow onDestroy");
                    BaseContainer.this.onDestroy();
                }
            });
        }
        // getActivity returns null for a context that is not an AppCompatActivity, so such a
        // container never gets lifecycle callbacks or onCreate's event-bus registration.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mLifecycleOwner.getLifecycle().addObserver(this);
            onCreate();
        }
    }

    public boolean isFinish() {
        return getActivity() == null || getActivity().isFinishing();
    }

    public void attachSubContainer(BaseContainer baseContainer) {
        if (baseContainer != null) {
            // A sub-container runs the full attach sequence, including its own lifecycle
            // registration.
            baseContainer.attach();
        }
    }

    public void detach() {
        // The callback runs before removal, so observers can be unregistered while the view is
        // still in place.
        onDetachFromParent();
        removeFromParent(mContainer);
    }

    public void detachSubContainer(BaseContainer baseContainer) {
        if (baseContainer != null) {
            // Unlike detach, this leaves the sub-container's view in its parent.
            baseContainer.onDetachFromParent();
        }
    }

    /**
     * 解依附前回调，可在此解注册Observe
     */
    public void onDetachFromParent() {

    }

    /**
     * 总是从父容器中移除自己
     *
     * @param root 要移除的视图
     */
    private static void removeFromParent(View root) {
        if (root == null) {
            return;
        }
        // Any parent is cast to ViewGroup.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /**
     * @return 容器layout的ID
     */
    public abstract int getContainerId();

    /**
     * 初始化容器视图，创建Binding出来
     */
    public void initView(View containerView) {
        mContainer = containerView.findViewById(getContainerId());
        // Reuses a binding already made for this view, otherwise binds it now; the binding stays
        // null when the id is not found.
        mDataBinding = DataBindingUtil.findBinding(mContainer);
        if (mDataBinding == null && mContainer != null) {
            mDataBinding = DataBindingUtil.bind(mContainer);
        }
    }

    /**
     * 初始化数据，比如监听数据，绑定数据
     */
    public abstract void initData();

    public void addView(View view) {
        if (mContainer instanceof ViewGroup) {
            ((ViewGroup) mContainer).addView(view);
        }
    }

    public void removeView(View view) {
        if (mContainer instanceof ViewGroup) {
            ((ViewGroup) mContainer).removeView(view);
        }
    }

    /**
     * 获取容器的Activity信息
     */
    public AppCompatActivity getActivity() {
        if (getContext() instanceof AppCompatActivity) {
            return (AppCompatActivity) getContext();
        } else {
            ErrorUtil.fail("context must be " + AppCompatActivity.class.getSimpleName());
            return null;
        }
    }


    /**
     * 获取LifecycleOwner
     */
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        if (mContainer != null) {
            return mContainer.getLayoutParams();
        }
        return null;
    }

    public void setLayoutParam(ViewGroup.LayoutParams params) {
        if (mContainer != null) {
            mContainer.setLayoutParams(params);
        }
    }

    public View getContainer() {
        return mContainer;
    }

    public Context getContext() {
        return mContext;
    }

    public ViewParent getParent() {
        if (mContainer != null) {
            return mContainer.getParent();
        }
        return null;
    }

    public int getVisibility() {
        if (mContainer != null) {
            return mContainer.getVisibility();
        }
        // With no container it reports GONE.
        return View.GONE;
    }

    public void setVisibility(int visibility) {
        if (mContainer != null) {
            mContainer.setVisibility(visibility);
        }
    }

    public boolean isRegisterMsg() {
        // Subclasses return true to keep the transmitter active between onCreate and onDestroy.
        return false;
    }

    @Override
    public void onCreate() {
        // The container itself is registered as well, whatever isRegisterMsg returns.
        EventBusHelper.register(this);
        Logger4.d(getClass().getSimpleName(), "onCreate");
        if (isRegisterMsg()) {
            mTransmitter.activate();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        Logger4.d(getClass().getSimpleName(), "onDestroy");
        if (isRegisterMsg()) {
            mTransmitter.deactivate();
        }
    }

    @Override
    public void onStart() {
        Logger4.d(getClass().getSimpleName(), "onStart");
    }

    @Override
    public void onResume() {
        Logger4.d(getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onPause() {
        Logger4.d(getClass().getSimpleName(), "onPause");
    }

    @Override
    public void onStop() {
        Logger4.d(getClass().getSimpleName(), "onStop");
    }

    public View getRootView() {
        return mRoot;
    }

    public void finishActivity() {
        // Only a live activity is finished; otherwise the call just logs.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        } else {
            Logger4.w(TAG, "finishActivity activity is finishing");
        }
    }
}
