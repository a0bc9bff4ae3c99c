package com.ralbelia.pei;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubs.backend.BackendStub;

/**
 * The start harness: starts the program as Android does, under Robolectric, with the backend
 * stand-in on loopback, and prints what it reaches. Run it with
 * {@code mvn -B -o test -Dtest=StartHarness -Dharness.route=ROUTE} where ROUTE is
 * <ul>
 * <li>{@code guard}: the manifest's Application (AppApplication) and its security guard;</li>
 * <li>{@code login}: a fresh install behind the guard (GApplication as the application): the
 * launcher, the privacy dialog agreed, then the landing;</li>
 * <li>{@code home}: the same with the stored login (token, id and sex) of a user seeded in the backend;</li>
 * <li>{@code decline}: the privacy dialogs declined;</li>
 * <li>a route path such as {@code /main/MyDataActivity}: the {@code home} start, then that screen
 * opened through the program's own router.</li>
 * </ul>
 * It prints each activity started and the texts it shows, and saves target/harness-NAME.png of the
 * top screen. It fails, naming them, while the start classes are left out of the build.
 */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {
    static final String APP = "com.ralbelia.pei.AppApplication";
    static final String GAPP = "com.torletor.lib_common.commonui.GApplication";
    static final String[] START_CLASSES = {APP, GAPP, "com.ralbelia.pei.LaunchActivity",
            "com.torletor.module_main.view.HomeActivity", "com.torletor.module_login.view.LoginChannelActivity",
            "unnamed.RouteNavigator", "unnamed.KeyValueStore2"};
    /** RuntimeGuard.API_BASE_URL: the program's setting for the server it talks to. */
    static final String BASE_URL_PROPERTY = "pei.api.baseUrl";
    /** Shared between the runner and the sandbox (see Runner.createClassLoaderConfig). */
    public static final class Shared {
        public static BackendStub backend;
    }

    static String route() {
        return System.getProperty("harness.route", "login").trim();
    }

    static List<String> missingClasses(ClassLoader loader) {
        List<String> missing = new ArrayList<>();
        for (String name : START_CLASSES) {
            try {
                Class.forName(name, false, loader);
            } catch (Throwable t) {
                missing.add(name);
            }
        }
        return missing;
    }

    /**
     * Chooses the application (AppApplication from the manifest for "guard", GApplication behind the
     * guard otherwise, a plain Application while the start classes are missing) and starts the
     * backend stand-in before the application is made, since the program reads its base URL then.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, Runner::globalConfig).build());
        }

        static Config globalConfig() {
            Config.Builder builder = new Config.Builder();
            ClassLoader loader = Runner.class.getClassLoader();
            if (!missingClasses(loader).isEmpty()) {
                builder.setApplication(Application.class);
            } else if (!"guard".equals(route())) {
                try {
                    builder.setApplication(Class.forName(GAPP, false, loader).asSubclass(Application.class));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return builder.build();
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubs.backend")
                    .doNotAcquireClass(Shared.class.getName())
                    .build();
        }

        @Override
        protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            if (Shared.backend == null) {
                Shared.backend = BackendStub.start(0);
            }
            System.setProperty(BASE_URL_PROPERTY, Shared.backend.baseUrl());
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /** Thrown instead of ending the JVM when the program calls System.exit. */
    static final class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    final List<Activity> started = new ArrayList<>();
    final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    final Set<Object> shownDialogs = new LinkedHashSet<>();
    String lastPrinted = "";

    @Test
    public void start() throws Exception {
        String route = route();
        List<String> missing = missingClasses(getClass().getClassLoader());
        if (!missing.isEmpty()) {
            System.out.println("[harness] the start can't run: these classes are not in the build:");
            for (String name : missing) {
                System.out.println("[harness]   " + name + leftOutNote(name));
            }
            fail("start classes missing from the build: " + missing);
        }
        SelfImHost.start(); // the self-IM's XMPP server
        SelfImHost.bucket(Shared.backend.store); // the chat media's bucket
        java.security.Security.addProvider(new stubs.device.AndroidKeyStoreProvider()); // the device's keystore
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[harness] route=" + route + " backend=" + Shared.backend.baseUrl());
        System.out.println("[harness] application: " + app.getClass().getName());
        if ("guard".equals(route)) {
            runGuard(app);
            return;
        }
        if ("decline".equals(route)) privacyButton = "cancelBut";
        startApp("login".equals(route) || "decline".equals(route) ? null
                : Shared.backend.seedUser("13800000001", "harness", 1, 100), 8);
        if (route.startsWith("/")) {
            Activity top = top();
            System.out.println("[harness] opening " + route + " through the program's router");
            Class.forName("unnamed.RouteNavigator").getMethod("navigateFrom", Activity.class, String.class)
                    .invoke(null, top, route);
            runLooper(5, null);
        }
        report(route);
    }

    /** AppApplication in force: the guard's check runs in attachBaseContext and onCreate. */
    void runGuard(Application app) {
        SecurityManager previous = System.getSecurityManager();
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new ExitTrapped(status);
                }
            });
        } catch (UnsupportedOperationException e) {
            System.out.println("[harness] this JVM can't trap System.exit, so the guard's exit is not run here");
            return;
        }
        try {
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                printToasts();
            }
            System.out.println("[harness] the guard let the process live");
        } catch (Throwable t) {
            Throwable c = t;
            while (c != null && !(c instanceof ExitTrapped)) c = c.getCause();
            if (c == null) throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
            printToasts();
            System.out.println("[harness] AppSecurityGuard ended the process: " + c.getMessage()
                    + " (Process.killProcess, then System.exit; our build has no matching signing certificate)");
        } finally {
            System.setSecurityManager(previous);
        }
    }

    String lastToast = "";

    void printToasts() {
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null && !text.toString().equals(lastToast)) {
            lastToast = text.toString();
            System.out.println("[harness] toast: " + lastToast);
        }
    }

    /** The privacy dialog's button that startApp taps. */
    public String privacyButton = "agreeBut";

    /**
     * The start as the launcher runs it: the login token of a user seeded in the backend stand-in (null: none)
     * stored as the login stores it, then the launcher activity, the looper run for `seconds` and the privacy
     * dialog answered. Returns the top screen (Home once logged in).
     */
    public Activity startApp(String token, int seconds) throws Exception {
        if (token != null) {
            Class<?> kv = Class.forName("unnamed.KeyValueStore2");
            kv.getMethod("putString", String.class, String.class).invoke(null, "userLocal_Token", token);
            // The login stores the user's id and sex beside the token (ErrorReporter3.saveUser).
            stubs.backend.Store.User user = Shared.backend.user(token);
            kv.getMethod("putString", String.class, String.class).invoke(null, "userLocal_UserId", String.valueOf(user.id));
            kv.getMethod("putInt", String.class, int.class).invoke(null, "userLocal_sex", user.sex);
            System.out.println("[harness] stored login token, id and sex of a seeded user");
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) fail("the manifest names no MAIN/LAUNCHER activity");
        launch(launch);
        runLooper(seconds, privacyButton);
        return top();
    }

    /** A start without a login, then this phone's SMS-code login as LoginChannel's phone login goes; the top screen after `seconds`. */
    public Activity loginBySms(String phone, int seconds) throws Exception {
        startApp(null, 4);
        launch(new Intent(RuntimeEnvironment.getApplication(), com.torletor.module_login.view.PhoneLoginActivity.class)
                .putExtra("protocolAgreed", true));
        com.torletor.module_login.view.PhoneLoginActivity login = (com.torletor.module_login.view.PhoneLoginActivity) top();
        login.getBinding().etPhone.setText(phone);
        login.getBinding().tvSendCode.performClick();
        runLooper(2, null);
        login.getBinding().etCode.setText(Shared.backend.smsCode(phone));
        login.getBinding().btnLogin.performClick();
        runLooper(seconds, null);
        return top();
    }

    /** The start as startApp(token, 6), then route opened through the program's router; the top screen after `seconds`. */
    public Activity open(String token, String route, int seconds) throws Exception {
        Class.forName("unnamed.RouteNavigator").getMethod("navigateFrom", Activity.class, String.class)
                .invoke(null, startApp(token, 6), route);
        runLooper(seconds, null);
        return top();
    }

    public void launch(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("[harness] no activity for " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        System.out.println("[harness] activity started: " + component.getClassName());
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // As Android does, the screen shown so far pauses first, and stops once the new one shows.
        int below = shown();
        if (below >= 0) controllers.get(below).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (below >= 0) controllers.get(below).stop();
        started.add(controller.get());
        controllers.add(controller);
    }

    /** The screen shown (resumed): the last started that is not destroyed, finishing or not; -1 if none. */
    int shown() {
        int i = started.size() - 1;
        while (i >= 0 && started.get(i).isDestroyed()) i--;
        return i;
    }

    /** Android's part once screens finish: the shown one pauses, the one under it resumes, then each finished one stops and goes. */
    public void closeFinished() {
        int shown = shown();
        Activity top = top();
        if (shown >= 0 && started.get(shown).isFinishing()) {
            controllers.get(shown).pause();
            if (top != null) controllers.get(started.indexOf(top)).restart().resume();
        }
        for (int i = 0; i < started.size(); i++) {
            if (started.get(i).isFinishing() && !started.get(i).isDestroyed()) controllers.get(i).close();
        }
    }

    /** Runs the main looper for about `seconds` of program time, starting what the program starts. */
    public void runLooper(int seconds, String dialogButton) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15); // lets the program's own threads (HTTP, coroutines) answer
            printToasts();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                launch(next);
            }
            closeFinished();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && shownDialogs.add(dialog)) {
                    System.out.println("[harness] dialog shown: " + texts(dialog.getWindow().getDecorView()));
                    if (dialogButton != null) {
                        View button = findByName(dialog.getWindow().getDecorView(), dialogButton);
                        if (button != null) {
                            System.out.println("[harness] clicking " + dialogButton);
                            button.performClick();
                        }
                    }
                }
            }
            Activity top = top();
            String now = top == null ? "(no activity)" : top.getClass().getName();
            if (!now.equals(lastPrinted)) {
                lastPrinted = now;
                System.out.println("[harness] top: " + now);
            }
        }
    }

    public Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i);
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    void report(String route) throws Exception {
        System.out.println("[harness] activities started: " + started.size());
        System.out.println("[harness] self-IM device verified: "
                + com.torletor.lib_common.selfim.SelfImConnectionManager.INSTANCE.getVerifiedDeviceId());
        for (Activity a : started) {
            System.out.println("[harness]   " + a.getClass().getName() + (a.isFinishing() ? " (finished)" : ""));
        }
        Activity top = top();
        if (top == null) {
            System.out.println("[harness] no activity is left on screen");
            return;
        }
        View root = top.getWindow().getDecorView();
        System.out.println("[harness] top screen " + top.getClass().getName() + " shows: " + texts(root));
        String name = route.replaceAll("[^A-Za-z0-9]+", "_").replaceAll("^_", "");
        File png = new File("target/harness-" + name + ".png");
        screenshot(root, png);
        System.out.println("[harness] screenshot: " + png.getPath());
    }

    public static void screenshot(View root, File png) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Activity shown = activityOf(root);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = activityOf(dialog.getContext());
            // A dialog of an activity under the shown one is hidden by it on a device.
            if (!dialog.isShowing() || shown != null && owner != null && owner != shown) continue;
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        Files.createDirectories(Paths.get("target"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static Activity activityOf(View view) {
        Activity a = activityOf(view.getContext());
        return a == null && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? activityOf(((ViewGroup) view).getChildAt(0)) : a;
    }

    static Activity activityOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) out.add(t.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    static View findByName(View view, String idName) {
        if (view.getId() != View.NO_ID) {
            try {
                if (idName.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (Exception ignored) {
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByName(g.getChildAt(i), idName);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String leftOutNote(String className) {
        String base = "src/main/java/" + className.replace('.', '/');
        String simple = className.substring(className.lastIndexOf('.') + 1);
        for (String ext : new String[]{".java", ".kt"}) {
            try {
                if (!new String(Files.readAllBytes(Paths.get(base + ext))).contains("class " + simple)) continue;
                for (String line : Files.readAllLines(Paths.get("left-out.txt"))) {
                    if (line.trim().equals(base + ext)) return " (left out: " + line.trim() + ")";
                }
                return " (its file doesn't compile yet)";
            } catch (Exception ignored) {
            }
        }
        return " (no source file yet)";
    }
}
