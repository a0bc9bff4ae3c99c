package com.torletor.lib_base.exter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import unnamed.FragmentLifecycleManager;
import unnamed.LifecycleManagerOwner;

/**
 * Root of the app's screens: forwards each lifecycle callback and activity result to its
 * lifecycle manager, always after super, so helpers can wait for a result on the screen.
 */
public class BaseActivity extends RxAppCompatActivity implements LifecycleManagerOwner {
    private static final String TAG = "BaseActivity";

    protected FragmentLifecycleManager mLifeCycleManager = new FragmentLifecycleManager(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifeCycleManager.setMessageLifeCycle(getMessageLifeCycle());
        mLifeCycleManager.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifeCycleManager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifeCycleManager.onResume();
        mLifeCycleManager.onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLifeCycleManager.onPause();
        mLifeCycleManager.onInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifeCycleManager.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifeCycleManager.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLifeCycleManager.onActivityResult(requestCode, resultCode, data);
    }

    public int getMessageLifeCycle() {
        return 2;
    }

    @Override
    public FragmentLifecycleManager getLifecycleManager() {
        return mLifeCycleManager;
    }

    /** True once the activity has saved its state: fragment transactions would then be lost. */
    public boolean hasStateSaved() {
        return getSupportFragmentManager().isStateSaved();
    }

    /** Starts an activity for a result; a failure (no such screen) is logged instead of thrown. */
    public void startActivityForResultUnsafe(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot start " + intent, e);
        }
    }

    /** Starts an activity; a failure (no such screen) is logged instead of thrown. */
    public void startActivityUnsafe(Intent intent) {
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot start " + intent, e);
        }
    }
}
