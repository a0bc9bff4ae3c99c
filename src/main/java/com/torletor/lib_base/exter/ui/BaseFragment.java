/*
 * Works out whether the fragment is really seen by the user by combining the user visible hint,
 * the resumed and visible states, and the visibility of a parent BaseFragment, and calls the
 * visible or invisible hook only when that result changes. Resume, pause, hidden changes, view
 * attach and detach, hint changes and parent notifications all lead into updateVisibleToUser. A
 * child BaseFragment registers with its parent in onCreate and unregisters in onDestroy, so each
 * parent transition is passed down through the listener list. Each lifecycle callback is also
 * forwarded to the FragmentLifecycleManager created in the constructor.
 */
package com.torletor.lib_base.exter.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHolder;
import unnamed.FragmentLifecycleManager;
import unnamed.LifecycleManagerOwner;
import unnamed.ThreadExecutors;
import unnamed.VisibilityListener;

public class BaseFragment extends RxFragment implements VisibilityListener, LifecycleManagerOwner {
    /**
     * Saved in onSaveInstanceState and read back in onCreate, with true as the default.
     */
    private static final String KEY_USER_VISIBLE_HINT = "user_visible_hint";
    private static final String KEY_LAST_VISIBLE_TO_USER = "last_visible_to_user";

    private static final String TAG = "BaseFragment";

    private boolean mUserVisibleHint = true;
    /**
     * Last state received from the parent through onVisibilityChanged; stays true when no parent
     * ever reports.
     */
    private boolean mParentVisible = true;
    /**
     * Last state passed to the hooks; it starts false, so the first visible result fires
     * onVisibleToUser.
     */
    private boolean mLastVisibleToUser;

    /**
     * Cleared before each hook and set by the base hook implementations, to detect a subclass that
     * skips the super call.
     */
    private boolean mCalled;

    private FragmentLifecycleManager mLifeCycleManager;


    /**
     * A listener added twice is notified twice, and each remove drops one entry.
     */
    private List<VisibilityListener> mFragmentVisibilityListeners = new ArrayList<>();

    public BaseFragment() {
        mLifeCycleManager = new FragmentLifecycleManager(this);
    }

    public <T extends View> T findViewById(int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * Handed to the lifecycle manager in onCreate; subclasses override it to change that setting.
     */
    public int getMessageLifeCycle() {
        return 5;
    }

    /**
     * 判断当前 Fragment 对用户是否可见, 注意不是 FragmentManager 所跟踪的 {@link #isVisible} 对用户是否可见.
     *
     * @return true: 当前 Fragment 对用户可见
     */
    public boolean isVisibleToUser() {
        // Refreshes the cached hint, so a hint set through any path is used.
        mUserVisibleHint = getUserVisibleHint();
        return mUserVisibleHint && isResumed() && isVisible() && mParentVisible;
    }

    /**
     * The argument is the state the caller expects. Nothing happens unless the computed state
     * agrees with it and differs from the last one dispatched. Example: onPause posts false, but
     * if the fragment is resumed again before that runs, the computed state is true, which differs
     * from false, so no change is sent.
     */
    public final void updateVisibleToUser(boolean parallelVisible) {
        boolean lastVisible = isVisibleToUser();

        if (lastVisible == parallelVisible) {
            if (lastVisible != mLastVisibleToUser) {
                mLastVisibleToUser = lastVisible;

                mCalled = false;
                if (lastVisible) {
                    onVisibleToUser();
                    if (!mCalled) {
                        AppHolder.logger.logInfo("Fragment " + getClass() + "-" + getTag() + "did not call through to super.onVisibleToUser()");
                    }
                } else {
                    onInVisibleToUser();
                    if (!mCalled) {
                        AppHolder.logger.logInfo("Fragment " + getClass() + "-" + getTag() + "did not call through to super.onVisibleToUser()");
                    }
                }
                // Listeners, usually child fragments, hear about the change after this fragment's
                // own hook has run.
                notifyVisibilityListeners(lastVisible);
            }
        }
    }

    public static void dispatchVisibility(BaseFragment target, boolean visible) {
        target.updateVisibleToUser(visible);
    }

    public final void notifyVisibilityListeners(boolean lastVisible) {
        for (VisibilityListener listener : mFragmentVisibilityListeners) {
            listener.onVisibilityChanged(lastVisible);
        }
    }

    public void onVisibleToUser() {
        mLifeCycleManager.onVisible();
        mCalled = true;
    }

    public void onInVisibleToUser() {
        mLifeCycleManager.onInVisible();
        mCalled = true;
    }

    @Override
    public void onVisibilityChanged(boolean parentVisible) {
        // Stored before recomputing, because isVisibleToUser reads it.
        mParentVisible = parentVisible;
        updateVisibleToUser(parentVisible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming hidden means the expected state is invisible, and becoming shown means visible.
        updateVisibleToUser(!hidden);
    }

    /*******************************************************************
     ********************** LifecycleManage ************************
     ******************************************************************/

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message setting is given to the manager before it restores its saved state.
        mLifeCycleManager.setMessageLifeCycle(getMessageLifeCycle());
        mLifeCycleManager.restoreState(savedInstanceState);

        // The bundle is null on first creation, so the hint keeps its default of true.
        if (savedInstanceState != null) {
            mUserVisibleHint = savedInstanceState.getBoolean(KEY_USER_VISIBLE_HINT, true);
        }
        // The parent fragment is known by onCreate, so registering here lets the parent's
        // visibility changes reach this fragment.
        registerWithParent();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching the view to the window or detaching it also re-evaluates visibility, covering
        // cases where no lifecycle callback fires.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                dispatchVisibility(BaseFragment.this, true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dispatchVisibility(BaseFragment.this, false);
            }
        });
        mLifeCycleManager.onViewCreated(view, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        mLifeCycleManager.onResume();
        // isResumed is true by this point, so the fragment can compute as visible here.
        updateVisibleToUser(true);
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        mLifeCycleManager.onPause();
        // The check is deferred to a later main-thread pass instead of running inside onPause. It
        // only takes effect if the fragment then computes as not visible.
        ThreadExecutors.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchVisibility(BaseFragment.this, false);
            }
        });
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean(KEY_USER_VISIBLE_HINT, mUserVisibleHint);
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        mLifeCycleManager.onStart();
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        mLifeCycleManager.onStop();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // The manager is told before super.onDestroyView, while the view still exists.
        mLifeCycleManager.onDestroyView();
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mLifeCycleManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        mLifeCycleManager.onDestroy();
        unregisterFromParent();
    }

    @Override
    public FragmentLifecycleManager getLifecycleManager() {
        return mLifeCycleManager;
    }

    /*******************************************************************
     ********************** End LifecycleManage ************************
     ******************************************************************/

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // 同步 Fragment 已保存状态中的可见性标记
            Field savedStateField = Fragment.class.getDeclaredField("mSavedFragmentState");
            savedStateField.setAccessible(true);
            BaseBundle savedState = (Bundle) savedStateField.get(this);
            // Only an entry that already exists is overwritten; no entry is added to a bundle that
            // lacks it.
            if (savedState != null && savedState.containsKey("android:user_visible_hint")) {
                savedState.putBoolean("android:user_visible_hint", isVisibleToUser);
            }
        } catch (Exception e) {
            Object[] extras = {e};
            AppHolder.errorLogger.logWarning(TAG, this + " setUserVisibleHint failed");
            AppHolder.errorLogger.logError(TAG, e);
            AppHolder.logger.logInfo(TAG, extras);
        }
        // Set after the try block, so the cached hint and the visibility update happen even when
        // the reflection fails.
        mUserVisibleHint = isVisibleToUser;
        updateVisibleToUser(isVisibleToUser);
    }

    public Resources getResourceSafely() {
        if (getActivity() != null) {
            return getResources();
        } else {
            return AppHolder.appContext.getApplicationContext().getResources();
        }
    }

    /**
     * Does nothing when there is no manager or a fragment already has this tag. The add is
     * committed with state loss allowed, so it does not throw after state is saved, but it may not
     * survive a restore.
     */
    public final void addFragment(int containerId, Fragment fragment, String tag) {
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(containerId, fragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * The cast is unchecked, so a wrong T only fails with ClassCastException where the caller uses
     * the result.
     */
    public <T> T findFragmentByTag2(String tag) {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            return (T) manager.findFragmentByTag(tag);
        }
        return null;
    }

    public final void unregisterFromParent() {
        // Only a BaseFragment parent keeps a listener list; other parents are ignored.
        Fragment fragment = getParentFragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).unregisterVisibilityListener(this);
        }
    }

    public final void registerWithParent() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).registerVisibilityListener(this);
        }
    }

    public void registerVisibilityListener(VisibilityListener listener) {
        mFragmentVisibilityListeners.add(listener);
    }

    public void unregisterVisibilityListener(VisibilityListener listener) {
        mFragmentVisibilityListeners.remove(listener);
    }

    /**
     * Returns null by default; subclasses supply a view.
     */
    public View getContentView() {
        return null;
    }

}
