/*
 * Chat activity base that relays each Android lifecycle callback to a FragmentLifecycleManager and
 * keeps the window edge-to-edge with transparent system bars. The manager is created with the
 * activity and receives the message lifecycle value before its own onCreate. It is exposed through
 * getLifecycleManager for code that looks it up via LifecycleManagerOwner. The base chat hooks are
 * overridden as no-ops, so subclasses supply their own content.
 */
package com.tencent.qcloud.tuikit.tuichat.custom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatActivity;

import unnamed.FragmentLifecycleManager;
import unnamed.LifecycleManagerOwner;

public abstract class ChatBaseLifecycleActivity extends TUIBaseChatActivity implements LifecycleManagerOwner {

    /**
     * Built in the field initializer, so it exists before any lifecycle callback arrives.
     */
    protected FragmentLifecycleManager mLifeCycleManager = new FragmentLifecycleManager(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the manager's onCreate so the manager starts with this value;
        // subclasses change it by overriding getMessageLifeCycle.
        mLifeCycleManager.setMessageLifeCycle(getMessageLifeCycle());
        mLifeCycleManager.onCreate(savedInstanceState);
        setStatusMode();
    }

    @Override
    public void onDestroy() {
        // Here the activity tears down first and the manager second, the reverse of the create
        // order.
        super.onDestroy();
        mLifeCycleManager.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifeCycleManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifeCycleManager.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the window flags are restored whenever the activity
        // returns to the foreground.
        setStatusMode();
        // The manager hears onResume before onVisible; on pause it hears onPause before
        // onInvisible.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLifeCycleManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initCreate() {}

    @Override
    public int initContentView() {
        return 0;
    }

    public int getMessageLifeCycle() {
        return 2;
    }

    @Override
    public void initChat(ChatInfo chatInfo) {}

    @Override
    public FragmentLifecycleManager getLifecycleManager() {
        return mLifeCycleManager;
    }

    private void setStatusMode() {
        // Lays content out behind the status and navigation bars and asks for dark status-bar
        // icons, so they stay readable on light content under the transparent bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }
}
