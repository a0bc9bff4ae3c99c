package com.torletor.lib_common.commonui.base.containbase;

/**
 * The lifecycle steps that a container is told of by its host.
 */
public interface ILifeCycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
