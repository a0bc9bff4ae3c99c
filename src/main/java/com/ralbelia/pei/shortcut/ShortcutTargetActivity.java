/*
 * Sends a launcher shortcut tap to a screen and then closes at once with no transition, so this
 * activity is never left on screen. The string extra "shortcut_type" picks the branch. Most
 * branches check the login state first, while the uninstall branch hands off to
 * UninstallRetentionActivity.
 */
package com.ralbelia.pei.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.Navigator;
import unnamed.UserSession;

public final class ShortcutTargetActivity extends Activity {

    public final void openDefaultPage() {
        if (UserSession.INSTANCE.isLoggedIn()) {
            Navigator.INSTANCE.enterHomeDefault();
        } else {
            Navigator.INSTANCE.openLoginChannel();
        }
    }

    public final void openGoldPage() {
        if (UserSession.INSTANCE.isLoggedIn()) {
            Navigator.INSTANCE.openUserTaskCenter();
        } else {
            Navigator.INSTANCE.openLoginChannel();
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent and a missing extra both give null, which takes the default route.
        String shortcutType = getIntent() != null ? getIntent().getStringExtra("shortcut_type") : null;
        if (shortcutType == null) {
            openDefaultPage();
            finish();
            // Passing zero for both animations removes the exit transition, so the closing screen
            // does not flash.
            overridePendingTransition(0, 0);
            return;
        }
        switch (shortcutType) {
            case "short_cut_gold":
                Toast.makeText(this, "正在为你打开金币福利", Toast.LENGTH_SHORT).show();
                openGoldPage();
                break;
            // This case only shows a hint and opens the default page; no cache is cleared here.
            case "short_cut_clearn_cache":
                Toast.makeText(this, "已为你打开应用，可在设置中清理缓存", Toast.LENGTH_SHORT).show();
                openDefaultPage();
                break;
            // This branch skips the login check; UninstallRetentionActivity checks login later, in
            // navigateTo.
            case "short_cut_uninstall":
                Intent intent = new Intent(this, UninstallRetentionActivity.class);
                startActivity(intent);
                break;
            default:
                openDefaultPage();
                break;
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
