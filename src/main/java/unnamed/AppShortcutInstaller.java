/*
 * Publishes the app's dynamic launcher shortcuts off the calling thread. installAsync runs only on
 * API 25 and later: it claims the shared installing flag and queues installInBackground on a
 * single-thread executor. installInBackground calls installShortcuts, which builds three shortcuts
 * through buildShortcut and replaces the whole dynamic set in one setDynamicShortcuts call. After
 * a successful install, later installAsync calls do nothing; a false result or a thrown failure
 * clears the flag so that a later call can try again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.torletor.cdx.R;
import com.ralbelia.pei.LaunchActivity;
import com.ralbelia.pei.shortcut.ShortcutTargetActivity;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用内动态 Shortcut 安装器。
 * 异步调用 installAsync 覆盖动态快捷方式集合。
 */
public final class AppShortcutInstaller {

    public static final String EXTRA_SHORTCUT_TYPE = "shortcut_type";

    public static final String SHORTCUT_GOLD = "short_cut_gold";

    public static final String SHORTCUT_CLEAN_CACHE = "short_cut_clearn_cache";

    public static final String SHORTCUT_UNINSTALL = "short_cut_uninstall";

    public static final AppShortcutInstaller INSTANCE = new AppShortcutInstaller();

    public static final AtomicBoolean installing = new AtomicBoolean(false);

    /**
     * With a single worker thread, queued installs run one after another and never in parallel.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(
            AppShortcutInstaller::createThread);

    public static Thread createThread(Runnable runnable) {
        return new Thread(runnable, "app-shortcuts");
    }

    public static void installInBackground(Context context) {
        try {
            try {
                AppShortcutInstaller installer = AppShortcutInstaller.INSTANCE;
                // A successful install leaves the flag set
                if (installer.installShortcuts(context)) {
                    return;
                }
            } catch (Exception exception) {
                // Failures are logged by exception class name only, then fall through to clearing
                // the flag.
                Logger4.warn("AppShortcutInstaller", "install failed: ".concat(exception.getClass().getSimpleName()));
            }
        } catch (Throwable throwable) {
            installing.set(false);
            throw throwable;
        }
        installing.set(false);
    }

    @SuppressLint("NewApi")
    public final ShortcutInfo buildShortcut(
            Context context,
            ComponentName componentName,
            String id,
            String label,
            String extraType,
            int iconRes,
            int rank) {
        // Every shortcut opens ShortcutTargetActivity, and the extraType stored under
        // EXTRA_SHORTCUT_TYPE is the only per-shortcut value placed in the intent.
        Intent intent = new Intent(context, ShortcutTargetActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_SHORTCUT_TYPE, extraType);
        // The same label is used as both the short and the long label; rank sets the order among
        // the dynamic shortcuts.
        return new ShortcutInfo.Builder(context, id)
                .setActivity(componentName)
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(context, iconRes))
                .setIntent(intent)
                .setRank(rank)
                .build();
    }

    public final void installAsync(Context context) {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices return before the flag
        // is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
        // compareAndSet lets one caller through; others return while an install is queued or after
        // one has succeeded.
        if (!installing.compareAndSet(false, true)) return;
        // The application context is captured in place of the caller's, so a queued task does not
        // keep an Activity alive.
        Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> installInBackground(appContext));
    }

    @SuppressLint("NewApi")
    public final boolean installShortcuts(Context context) {
        // A null manager returns false, which makes installInBackground clear the flag.
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return false;
        }
        ComponentName activityComponent = new ComponentName(context, LaunchActivity.class);
        // setDynamicShortcuts replaces all existing dynamic shortcuts, so this list is the
        // complete set, ordered by ranks 0 to 2. Its boolean result decides whether the flag stays
        // set.
        return shortcutManager.setDynamicShortcuts(Arrays.asList(
                buildShortcut(
                        context,
                        activityComponent,
                        "shortcut_gold",
                        "免费领金币",
                        SHORTCUT_GOLD,
                        R.drawable.ic_shortcut_gold,
                        0),
                buildShortcut(
                        context,
                        activityComponent,
                        "shortcut_clean_cache",
                        "清理缓存",
                        SHORTCUT_CLEAN_CACHE,
                        R.drawable.ic_shortcut_clearn_cache,
                        1),
                buildShortcut(
                        context,
                        activityComponent,
                        "shortcut_uninstall",
                        "卸载",
                        SHORTCUT_UNINSTALL,
                        R.drawable.ic_shortcut_uninstall,
                        2)));
    }
}
