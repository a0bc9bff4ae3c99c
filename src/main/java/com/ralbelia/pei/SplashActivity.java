/*
 * Routes a chat launch bundle to the matching chat screen and then closes itself. chatType 1 goes
 * straight to ChatProviderActivity. Any other type first has Environment2 check the chat service,
 * then logs into IM if needed and opens the TUI chat screen for that type. Every path ends in
 * finish, and the navigated flag allows only one navigation.
 */
package com.ralbelia.pei;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.module_chat.view.act.ChatProviderActivity;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import unnamed.UserSession;
import unnamed.Environment2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ImLoginHelper;
import kotlin.text.StringsKt;

public final class SplashActivity extends AppCompatActivity {
    /**
     * Set before any chat screen is started; handleIntent and openChat both return early once it
     * is true, so a repeated callback cannot open a second screen.
     */
    public boolean navigated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent().getExtras());
    }

    public final void checkLogin(Bundle bundle) {
        if (TUILogin.isUserLogined()) {
            openChat(bundle);
        } else {
            ImLoginHelper.login(new TUICallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // A null or blank error message shows no toast; the activity finishes either
                    // way.
                    if (errorMsg != null && !StringsKt.isBlank(errorMsg)) {
                        ToastUtil.toastShortMessage(errorMsg);
                    }
                    SplashActivity.this.finish();
                }

                @Override
                public void onSuccess() {
                    // Login can complete after the activity has closed, in which case nothing
                    // happens; if Environment2 is not ready the screen just finishes.
                    if (!SplashActivity.this.isFinishing() && !SplashActivity.this.isDestroyed()) {
                        if (Environment2.isReady()) {
                            SplashActivity.this.openChat(bundle);
                        } else {
                            SplashActivity.this.finish();
                        }
                    }
                }
            });
        }
    }

    public final void openChat(Bundle bundle) {

        if (navigated) {

            return;
        }
        navigated = true;
        // A missing chatType reads as 0. Through handleIntent, type 1 has already gone to
        // ChatProviderActivity, so on that path only 2 opens a screen and any other value just
        // finishes.
        int chatType = bundle.getInt(
                "chatType", 0
        );
        Bundle intentBundle = new Bundle(bundle);

        if (chatType == 1) {
            TUICore.startActivity(
                    this,
                    "TUIC2CChatActivity",
                    intentBundle
            );
        } else if (chatType == 2) {
            TUICore.startActivity(
                    this,
                    "TUIGroupChatActivity",
                    intentBundle
            );
        }

        finish();
    }

    public final void handleIntent(Bundle bundle) {
        if (bundle == null) {
            finish();
            return;
        }

        if (navigated) {
            return;
        }

        int chatType = bundle.getInt("chatType", 0);

        if (chatType == 1) {
            navigated = true;
            startActivity(new Intent(this, ChatProviderActivity.class).putExtras(bundle));
            finish();
            return;
        }

        // Captured before the asynchronous check so the callback can tell whether the account
        // changed in the meantime.
        String loginUserId = UserSession.INSTANCE.getLoginUserId();
        String loginUserSig = UserSession.INSTANCE.getLoginUserSig();

        Environment2.checkChatService(new Environment2.CheckCallback() {

            @Override
            public void onChecked(boolean groupSupported) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Ignore the result if the logged-in account changed while checking.
                if (!Intrinsics.areEqual(loginUserId, UserSession.INSTANCE.getLoginUserId())
                        || !Intrinsics.areEqual(loginUserSig, UserSession.INSTANCE.getLoginUserSig())) {
                    finish();
                    return;
                }
                // Group support is required to continue; otherwise a toast is shown and the screen
                // closes.
                if (groupSupported) {
                    recheckLogin(SplashActivity.this, bundle);
                } else {
                    ToastUtil.toastShortMessage("当前聊天服务不支持群聊");
                    finish();
                }
            }

            @Override
            public void onUnavailable() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ToastUtil.toastShortMessage("聊天服务配置暂不可用，请重试");
                finish();
            }
        });
    }

    /**
     * Static forwarders to the instance methods openChat and checkLogin.
     */
    public static final void openChatFromCallback(SplashActivity splashActivity, Bundle bundle) {
        splashActivity.openChat(bundle);
    }

    public static final void recheckLogin(SplashActivity splashActivity, Bundle bundle) {
        splashActivity.checkLogin(bundle);
    }
}
