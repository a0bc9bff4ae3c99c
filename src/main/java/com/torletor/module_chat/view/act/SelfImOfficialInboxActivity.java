/*
 * Shows the "system" conversation in SystemMsgFragment, but only while the session captured at
 * construction is still valid. Validity is checked in onCreate, in onStart and on each
 * AccountPolicyEvent, and the activity finishes on failure.
 */
package com.torletor.module_chat.view.act;

import kotlin.text.StringsKt;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torletor.module_chat.R;
import com.torletor.module_chat.view.frag.SystemMsgFragment;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountPolicyEvent;
import unnamed.UserSession;
import unnamed.Environment2;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;

public final class SelfImOfficialInboxActivity extends AppCompatActivity {

    /**
     * Captured when the activity is constructed; isSessionValid compares these with the current
     * session values, so a switch of account finishes the activity.
     */
    public final String userId = UserSession.getUserId();
    public final String userSig = UserSession.getUserSig();

    /**
     * Requires a positive numeric user id, a non-empty signature, both unchanged since
     * construction, and a logged-in environment.
     */
    private boolean isSessionValid() {
        Long parsedUserId = StringsKt.toLongOrNull(userId);
        return parsedUserId != null
                && parsedUserId > 0L
                && userSig.length() > 0
                && Intrinsics.areEqual(userId, UserSession.getUserId())
                && Intrinsics.areEqual(userSig, UserSession.getUserSig())
                && Environment2.isLoggedIn();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void accountPolicyChanged(AccountPolicyEvent event) {
        if (!isSessionValid()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isSessionValid()) {
            finish();
            // Returning here skips EventBus registration, which is why onDestroy checks
            // isRegistered before unregistering.
            return;
        }
        setContentView(R.layout.activity_self_im_official_inbox);
        EventBus.getDefault().register(this);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment instead of adding a duplicate.
        if (savedInstanceState == null) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setId("system");
            chatInfo.setType(1);
            chatInfo.setChatName("官方小秘书");

            Fragment fragment = new SystemMsgFragment();
            Bundle args = new Bundle();
            args.putSerializable("chatInfo", chatInfo);
            args.putBoolean("selfImOfficialInboxOnly", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitNow();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isSessionValid()) {
            finish();
        }
    }
}
