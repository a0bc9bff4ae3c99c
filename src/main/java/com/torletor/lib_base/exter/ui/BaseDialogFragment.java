/*
 * Dismisses the dialog normally or with state loss, depending on whether the hosting activity has
 * already saved its state, and can flush pending transactions so a dismiss or show completes
 * before returning. On start it wraps the dialog window's content in BottomSafeAreaLayout, so the
 * content is padded away from the navigation bar.
 */
package com.torletor.lib_base.exter.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.AppHolder;

/**
 * 弹窗基类
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * A null activity gives false, and so does a BaseActivity that reports its state as saved; any
     * other activity gives true.
     */
    public static boolean shouldExecuteFragmentActions(Activity activity) {
        return activity != null && (!(activity instanceof BaseActivity) || !((BaseActivity) activity).hasStateSaved());
    }

    @Override
    public void dismiss() {
        Activity acvitity = getActivity();
        // Once state is saved, a normal dismiss commits a transaction the fragment library rejects
        // with IllegalStateException, so the state-loss variant is used then.
        if (shouldExecuteFragmentActions(acvitity)) {
            super.dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    public void dismissNow() {
        Activity activity = getActivity();
        FragmentManager fragmentManager = getFragmentManager();
        if (shouldExecuteFragmentActions(activity)) {
            super.dismiss();
        } else {
            dismissAllowingStateLoss();
        }
        // Runs the queued removal at once, so the dialog fragment is gone from the manager when
        // this method returns.
        if (activity instanceof FragmentActivity && fragmentManager != null) {
            fragmentManager.executePendingTransactions();
        }
    }

    public <T extends View> T findViewById(int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        } else {
            return null;
        }
    }

    public Resources getResourceSafely() {
        if (getActivity() != null) {
            return getResources();
        } else {
            return AppHolder.appContext.getApplicationContext().getResources();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog when showsDialog is false, so there is no window to wrap.
        if (getDialog() != null) {
            BottomSafeAreaLayout.applyToWindow(getDialog().getWindow());
        }
    }

    /**
     * 显示弹窗并立即执行挂起的事务
     *
     * @param manager  {@link FragmentManager}
     * @param tag      标签
     */
    @Override
    public void showNow(FragmentManager manager, String tag) {
        this.show(manager, tag);
        // show only queues the transaction; executing it here means the fragment is added before
        // the method returns.
        manager.executePendingTransactions();
    }
}
