/*
 * Maps screen paths to class names and builds navigation requests for them. A fixed table, filled
 * once when the class loads, holds each path against a class name. build() makes a Postcard, which
 * resolves that name to a Class at once, and the chained with* calls fill the Postcard's Bundle.
 * navigation() then either creates a fragment with those extras as its arguments and returns it,
 * or starts an activity from the best context it can find. init() should be called with the
 * Application early, because that context is preferred when no activity is at hand.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: a path such as "/group/Name" names a screen. The table maps each path to its
 * class by name, loaded only when navigated to, so a screen that is not in the build fails that
 * navigation alone. An activity is started with the extras given; a fragment is created with them
 * as its arguments and handed back.
 */
public final class Router {
    /**
     * Tag for the warnings and errors logged when a path is unknown, a class is absent or a
     * fragment cannot be created.
     */
    private static final String TAG = "Router";
    /**
     * Holds class names rather than Class objects, so a class is loaded only when its path is
     * resolved. It is written only in the static block below, so its content is fixed once Router
     * is initialized.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a Router that is not fully constructed.
     */
    private static volatile Router instance;
    /**
     * Set by init() and consulted first by appContext(); it stays null until init() runs, and the
     * fallbacks are used until then.
     */
    private static Application application;

    static {
        // A path's last segment need not match its class: this path maps to ChatProviderActivity,
        // while a different chat path maps to ChatDetailsActivity, and the beauty and video
        // settings paths also map to differently named classes. When renaming a screen, check the
        // value, not the key.
        ROUTES.put("/chat/ChatDetailsActivity", "com.torletor.module_chat.view.act.ChatProviderActivity");
        ROUTES.put("/chat/GroupGreetingActivity", "com.torletor.module_chat.view.act.GroupGreetingActivity");
        ROUTES.put("/chat/GroupGreetingRecordsActivity", "com.torletor.module_chat.view.act.GroupGreetingRecordsActivity");
        ROUTES.put("/chat/OnlineNotifyActivity", "com.torletor.module_chat.view.act.OnlineNotifyActivity");
        ROUTES.put("/chat/SelfImChatActivity", "com.torletor.module_chat.view.act.SelfImChatActivity");
        ROUTES.put("/chat/TencentChatDetailsActivity", "com.torletor.module_chat.view.act.ChatDetailsActivity");
        ROUTES.put("/login/CompleteInfoActivity", "com.torletor.module_login.view.register.CompleteInfoActivity");
        ROUTES.put("/login/LoginChannelActivity", "com.torletor.module_login.view.LoginChannelActivity");
        ROUTES.put("/login/MiRenLoginActivity", "com.torletor.module_login.view.MiRenLoginActivity");
        ROUTES.put("/login/PhoneLoginActivity", "com.torletor.module_login.view.PhoneLoginActivity");
        ROUTES.put("/login/UserBindResetActivity", "com.torletor.module_login.view.register.UserBindResetActivity");
        ROUTES.put("/login/UserRegisterActivity", "com.torletor.module_login.view.register.UserRegisterActivity");
        ROUTES.put("/main/DynaInteractActivity", "com.torletor.module_main.view.act.DynaInteractActivity");
        ROUTES.put("/main/DynaMoreRemarkActivity", "com.torletor.module_main.view.act.DynaMoreRemarkActivity");
        ROUTES.put("/main/DynaSubActivity", "com.torletor.module_main.view.act.DynaSubActivity");
        ROUTES.put("/main/DynamicDetailsActivity", "com.torletor.module_main.view.act.DynamicDetailsActivity");
        ROUTES.put("/main/DynamicIssuedActivity", "com.torletor.module_main.view.act.DynamicIssuedActivity");
        // Maps to a Fragment, so navigation() returns a new instance of it instead of starting
        // anything.
        ROUTES.put("/main/GiftPanelFragment", "com.torletor.module_main.view.frag.GiftPanelFragment");
        ROUTES.put("/main/GiftTvSetActivity", "com.torletor.module_main.view.act.GiftTvSetActivity");
        ROUTES.put("/main/HelpUserActivity", "com.torletor.module_main.view.act.HelpUserActivity");
        ROUTES.put("/main/HelpUserDetailsActivity", "com.torletor.module_main.view.act.HelpUserDetailsActivity");
        ROUTES.put("/main/HomeActivity", "com.torletor.module_main.view.HomeActivity");
        ROUTES.put("/main/HomeSearchActivity", "com.torletor.module_main.view.act.HomeSearchActivity");
        ROUTES.put("/main/InviteActivity", "com.torletor.module_main.view.act.InviteActivity");
        ROUTES.put("/main/MyDataActivity", "com.torletor.module_main.view.act.MyDataActivity");
        ROUTES.put("/main/MyDynamicActivity", "com.torletor.module_main.view.act.MyDynamicActivity");
        ROUTES.put("/main/RecentChatActivity", "com.torletor.module_main.view.RecentChatActivity");
        ROUTES.put("/main/ReportRecordActivity", "com.torletor.module_main.view.act.ReportRecordActivity");
        ROUTES.put("/main/RtcEvaluateActivity", "com.torletor.module_main.view.act.RtcEvaluateActivity");
        ROUTES.put("/main/SecurityCenterActivity", "com.torletor.module_main.view.act.SecurityCenterActivity");
        ROUTES.put("/main/SpeedDatActivity", "com.torletor.module_main.view.act.SpeedDatActivity");
        ROUTES.put("/main/SpeedGrabListActivity", "com.torletor.module_main.view.act.SpeedGrabListActivity");
        ROUTES.put("/main/StoryMeetingPlayerActivity", "com.torletor.module_main.view.act.StoryMeetingPlayerActivity");
        ROUTES.put("/main/StoryMeetingRecentActivity", "com.torletor.module_main.view.act.StoryMeetingRecentActivity");
        ROUTES.put("/main/SwapCenterActivity", "com.torletor.module_main.view.act.SwapCenterActivity");
        ROUTES.put("/main/TeenagerActivity", "com.torletor.module_main.view.act.teenage.TeenagerActivity");
        ROUTES.put("/main/TeenagerPwdActivity", "com.torletor.module_main.view.act.teenage.TeenagerPwdActivity");
        ROUTES.put("/main/UserTaskCenterActivity", "com.torletor.module_main.view.act.UserTaskCenterActivity");
        ROUTES.put("/main/VideoShowActivity", "com.torletor.module_main.view.act.VideoShowActivity");
        ROUTES.put("/middle/CustomPhotoViewActivity", "com.torvavio.lib_middle.widge.MyPhotoView.CustomPhotoViewActivity");
        ROUTES.put("/middle/DefWebActivity", "com.torvavio.lib_middle.view.DefWebActivity");
        ROUTES.put("/middle/KeFuWebActivity", "com.torvavio.lib_middle.view.kf.KeFuWebActivity");
        ROUTES.put("/middle/LetterActivity", "com.torvavio.lib_middle.view.activity.LetterActivity");
        ROUTES.put("/usercenter/AboutUsActivity", "com.torletor.module_minecenter.view.setting.AboutUsActivity");
        ROUTES.put("/usercenter/AccAudioListActivity", "com.torletor.module_minecenter.view.AccAudioListActivity");
        ROUTES.put("/usercenter/AccCancelActivity", "com.torletor.module_minecenter.view.setting.AccCancelActivity");
        ROUTES.put("/usercenter/AccCancelVerifyActivity", "com.torletor.module_minecenter.view.AccCancelVerifyActivity");
        ROUTES.put("/usercenter/AccInfoActivity", "com.torletor.module_minecenter.view.AccInfoActivity");
        ROUTES.put("/usercenter/AccPhotoActivity", "com.torletor.module_minecenter.view.AccPhotoActivity");
        ROUTES.put("/usercenter/AccostGreetActivity", "com.torletor.module_minecenter.view.AccostGreetActivity");
        ROUTES.put("/usercenter/AccostRecordActivity", "com.torletor.module_minecenter.view.AccostRecordActivity");
        ROUTES.put("/usercenter/AccostSettingActivity", "com.torletor.module_minecenter.view.AccostSettingActivity");
        ROUTES.put("/usercenter/AccountBindingActivity", "com.torletor.module_minecenter.view.AccountBindingActivity");
        ROUTES.put("/usercenter/AccountSecurityActivity", "com.torletor.module_minecenter.view.AccountSecurityActivity");
        ROUTES.put("/usercenter/AndroidMsgGuideActivity", "com.torletor.module_minecenter.view.AndroidMsgGuideActivity");
        ROUTES.put("/usercenter/AnnouncedActivity", "com.torletor.module_minecenter.view.AnnouncedActivity");
        ROUTES.put("/usercenter/AuthCenterActivity", "com.torletor.module_minecenter.view.AuthCenterActivity");
        ROUTES.put("/usercenter/AuthSmActivity", "com.torletor.module_minecenter.view.AuthSmActivity");
        ROUTES.put("/usercenter/BeautySetActivity", "com.torletor.module_minecenter.view.setting.BeautySetActivity");
        ROUTES.put("/usercenter/BillActivity", "com.torletor.module_minecenter.view.wallet.BillActivity");
        ROUTES.put("/usercenter/BlackListActivity", "com.torletor.module_minecenter.view.setting.BlackListActivity");
        ROUTES.put("/usercenter/CompileSelfInfoActivity", "com.torletor.module_minecenter.view.CompileSelfInfoActivity");
        ROUTES.put("/usercenter/ContactUserActivity", "com.torletor.module_minecenter.view.ContactUserActivity");
        ROUTES.put("/usercenter/DecorationMallActivity", "com.torletor.module_minecenter.view.DecorationMallActivity");
        ROUTES.put("/usercenter/DepositActivity", "com.torletor.module_minecenter.view.wallet.DepositActivity");
        // Also a Fragment, so callers must take the returned object and attach it themselves.
        ROUTES.put("/usercenter/DepositFragment", "com.torletor.module_minecenter.view.wallet.DepositFragment");
        ROUTES.put("/usercenter/DiamondDetailActivity", "com.torletor.module_minecenter.view.wallet.DiamondDetailActivity");
        ROUTES.put("/usercenter/FaceBeautySettingActivity", "com.torletor.module_minecenter.view.setting.SetBeautyActivity");
        ROUTES.put("/usercenter/GeneralSettingActivity", "com.torletor.module_minecenter.view.GeneralSettingActivity");
        ROUTES.put("/usercenter/GiftAnimaSetActivity", "com.torletor.module_minecenter.view.setting.GiftAnimaSetActivity");
        ROUTES.put("/usercenter/GroupBuyActivity", "com.torletor.module_minecenter.view.GroupBuyActivity");
        ROUTES.put("/usercenter/ImagePlayerActivity", "com.torletor.module_minecenter.view.ImagePlayerActivity");
        ROUTES.put("/usercenter/IncomeDashboardActivity", "com.torletor.module_minecenter.view.wallet.IncomeDashboardActivity");
        ROUTES.put("/usercenter/InterestTagsActivity", "com.torletor.module_minecenter.view.InterestTagsActivity");
        ROUTES.put("/usercenter/InterestsActivity", "com.torletor.module_minecenter.view.InterestsActivity");
        ROUTES.put("/usercenter/LevelActivity", "com.torletor.module_minecenter.view.LevelActivity");
        ROUTES.put("/usercenter/LevelDescriptionActivity", "com.torletor.module_minecenter.view.LevelDescriptionActivity");
        ROUTES.put("/usercenter/MsgNotifySetActivity", "com.torletor.module_minecenter.view.setting.MsgNotifySetActivity");
        ROUTES.put("/usercenter/MyLoveGuardActivity", "com.torletor.module_minecenter.view.MyLoveGuardActivity");
        ROUTES.put("/usercenter/OtherSetActivity", "com.torletor.module_minecenter.view.setting.OtherSetActivity");
        ROUTES.put("/usercenter/PersonalCenterActivity", "com.torletor.module_minecenter.view.PersonalCenterActivity");
        ROUTES.put("/usercenter/PersonalityTagsActivity", "com.torletor.module_minecenter.view.PersonalityTagsActivity");
        ROUTES.put("/usercenter/RatesExplainActivity", "com.torletor.module_minecenter.view.RatesExplainActivity");
        ROUTES.put("/usercenter/RatesSettingActivity", "com.torletor.module_minecenter.view.RatesSettingActivity");
        ROUTES.put("/usercenter/RealAuthNewActivity", "com.torletor.module_minecenter.view.RealAuthNewActivity");
        ROUTES.put("/usercenter/RealNameActivity", "com.torletor.module_minecenter.view.RealNameActivity");
        ROUTES.put("/usercenter/RealNameConfirmActivity", "com.torletor.module_minecenter.view.RealNameConfirmActivity");
        ROUTES.put("/usercenter/RealNameTencentV2Activity", "com.torletor.module_minecenter.view.RealNameTencentV2Activity");
        ROUTES.put("/usercenter/SettingActivity", "com.torletor.module_minecenter.view.SettingActivity");
        ROUTES.put("/usercenter/SystemPermissionActivity", "com.torletor.module_minecenter.view.SystemPermissionActivity");
        ROUTES.put("/usercenter/UploadPhotoActivity", "com.torletor.module_minecenter.view.UploadPhotoActivity");
        ROUTES.put("/usercenter/UserSeenHistoryActivity", "com.torletor.module_minecenter.view.UserSeenHistoryActivity");
        ROUTES.put("/usercenter/VideoCoverActivity", "com.torletor.module_minecenter.view.VideoCoverActivity");
        ROUTES.put("/usercenter/VideoPlayerActivity", "com.torletor.module_minecenter.view.VideoPlayerActivity");
        ROUTES.put("/usercenter/VideoSetActivity", "com.torletor.module_minecenter.view.setting.VideoSettingActivity");
        ROUTES.put("/usercenter/VipCenterActivity", "com.torletor.module_minecenter.view.VipCenterActivity");
        ROUTES.put("/usercenter/WalletActivity", "com.torletor.module_minecenter.view.WalletActivity");
        ROUTES.put("/usercenter/WechatAuthActivity", "com.torletor.module_minecenter.view.WechatAuthActivity");
        ROUTES.put("/usercenter/WechatAuthGuideActivity", "com.torletor.module_minecenter.view.WechatAuthGuideActivity");
        ROUTES.put("/usercenter/WeekCardActivity", "com.torletor.module_minecenter.view.WeekCardActivity");
        ROUTES.put("/usercenter/WithdrawFreezeRecordActivity", "com.torletor.module_minecenter.view.WithdrawFreezeRecordActivity");
        ROUTES.put("/usercenter/WithdrawRecordActivity", "com.torletor.module_minecenter.view.wallet.WithdrawRecordActivity");
        ROUTES.put("/usercenter/YieldsActivity", "com.torletor.module_minecenter.view.wallet.YieldsActivity");
        ROUTES.put("/usercenter/YsSetActivity", "com.torletor.module_minecenter.view.setting.YsSetActivity");
    }

    /**
     * Private, so getInstance() is the only way to get a Router.
     */
    private Router() {
    }

    /**
     * A later call replaces the stored Application; passing null makes appContext() fall back to
     * the other sources.
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two Routers.
     */
    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) instance = new Router();
            }
        }
        return instance;
    }

    /**
     * Only clears the singleton, so the next getInstance() creates a new one. Router instances
     * keep no fields of their own, so a caller still holding the old one can go on building
     * postcards.
     */
    public void destroy() {
        instance = null;
    }

    /**
     * The destination is resolved here, in the Postcard constructor, so class loading and any "no
     * class" warning happen at build time, not at navigation.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The class registered for a path, or null when the path is unknown or its class absent. */
    public static Class<?> resolve(String path) {
        // A null path or a path missing from the table gives null without loading anything.
        String name = path == null ? null : ROUTES.get(path);
        if (name == null) return null;
        try {
            // Class.forName(String) also runs the class's static initialization, which is what
            // lets RoutePreloader do that work ahead of the first navigation.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A path that is in the table but whose class is not in the build fails here with a
            // warning, and the Postcard then treats it like an unknown path.
            Log.w(TAG, "no class " + name + " for " + path);
            return null;
        }
    }

    /**
     * The context used when none is given and no activity is found: the Application from init()
     * first, then the one AppLifecycleTracker recorded, then Utils.getApp().
     */
    static Context appContext() {
        if (application != null) return application;
        return AppLifecycleTracker.application != null ? AppLifecycleTracker.application : Utils.getApp();
    }

    /** One navigation request: the path, its extras and the intent flags. */
    public static final class Postcard {
        /**
         * Kept only for log messages; the destination below is what navigation uses.
         */
        private final String path;
        /**
         * Owned by this postcard and filled by the with* calls; navigation copies it into the
         * fragment's arguments or the intent.
         */
        private final Bundle extras = new Bundle();
        /**
         * Starts at 0, meaning no extra flags.
         */
        private int flags;
        /**
         * Fixed at construction; null means the path is unknown or its class is absent.
         */
        private final Class<?> destination;

        Postcard(String path) {
            this.path = path;
            this.destination = resolve(path);
        }

        public Class<?> getDestination() {
            return destination;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Postcard withInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Postcard withBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        /**
         * Replaces any earlier value rather than combining with it: withFlags(A).withFlags(B)
         * leaves only B.
         */
        public Postcard withFlags(int flags) {
            this.flags = flags;
            return this;
        }

        /** Puts a value under its own type: String, numbers, Boolean, Bundle, Parcelable, Serializable. */
        @SuppressWarnings("unchecked")
        public Postcard withValue(String key, Object value) {
            // The tests run in order, and the order matters. String comes before CharSequence so
            // strings use putString. Bundle comes before Parcelable because a Bundle is
            // Parcelable. The ArrayList-of-String test comes before Serializable because ArrayList
            // is Serializable. Anything that fits no test is stored as its String.valueOf text. A
            // null value is stored as a null String, so a reader asking for an int under that key
            // gets its default.
            if (value == null) extras.putString(key, null);
            else if (value instanceof String) extras.putString(key, (String) value);
            else if (value instanceof Integer) extras.putInt(key, (Integer) value);
            else if (value instanceof Long) extras.putLong(key, (Long) value);
            else if (value instanceof Boolean) extras.putBoolean(key, (Boolean) value);
            else if (value instanceof Double) extras.putDouble(key, (Double) value);
            else if (value instanceof Float) extras.putFloat(key, (Float) value);
            else if (value instanceof Short) extras.putShort(key, (Short) value);
            else if (value instanceof Byte) extras.putByte(key, (Byte) value);
            else if (value instanceof Character) extras.putChar(key, (Character) value);
            else if (value instanceof CharSequence) extras.putCharSequence(key, (CharSequence) value);
            else if (value instanceof Bundle) extras.putBundle(key, (Bundle) value);
            else if (value instanceof Parcelable) extras.putParcelable(key, (Parcelable) value);
            else if (value instanceof ArrayList && isStringList((ArrayList<?>) value)) extras.putStringArrayList(key, (ArrayList<String>) value);
            else if (value instanceof Serializable) extras.putSerializable(key, (Serializable) value);
            else extras.putString(key, String.valueOf(value));
            // Returns the same postcard so calls can be chained.
            return this;
        }

        /**
         * A null map adds nothing. Each entry goes through withValue, and a key already present in
         * the extras is overwritten by the newer value.
         */
        public Postcard withAll(Map<String, ?> values) {
            if (values != null) {
                for (Map.Entry<String, ?> e : values.entrySet()) withValue(e.getKey(), e.getValue());
            }
            return this;
        }

        /**
         * An empty list passes, so it is stored as a string list. A list holding a null or any
         * non-String element fails and falls through to the Serializable case.
         */
        private static boolean isStringList(ArrayList<?> list) {
            for (Object o : list) {
                if (!(o instanceof String)) return false;
            }
            return true;
        }

        /**
         * A request code of -1 means a plain start with no result expected.
         */
        public Object navigation() {
            return navigation(null, -1);
        }

        public Object navigation(Context context) {
            return navigation(context, -1);
        }

        /**
         * Same as navigation(), under another name.
         */
        public Object navigate() {
            return navigation(null, -1);
        }

        public Object navigate(Context context) {
            return navigation(context, -1);
        }

        /**
         * Starts the activity (for a result when requestCode >= 0 and the context is an activity)
         * or returns a new fragment with the extras as its arguments; null when the path names
         * nothing in the build.
         */
        public Object navigation(Context context, int requestCode) {
            // Unknown paths and absent classes end here, with a log line and no exception, so
            // callers must allow for a null return.
            if (destination == null) {
                Log.w(TAG, "no route for " + path);
                return null;
            }
            // Fragment destinations ignore the context, the request code and the flags. The
            // fragment needs a no-argument constructor that reflection can call; otherwise the
            // exception below is logged and null is returned.
            if (Fragment.class.isAssignableFrom(destination)) {
                try {
                    Fragment fragment = (Fragment) destination.getDeclaredConstructor().newInstance();
                    // A copy, so later with* calls on this postcard do not change the arguments of
                    // a fragment already handed out.
                    fragment.setArguments(new Bundle(extras));
                    return fragment;
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "cannot create " + destination.getName(), e);
                    return null;
                }
            }
            // Context fallback order: the caller's context, then the tracked current activity,
            // then the top activity, then the application context.
            Context from = context;
            if (from == null) from = AppLifecycleTracker.currentActivity();
            if (from == null) from = ActivityUtils.getTopActivity();
            if (from == null) from = appContext();
            // Any extras and flags set on this postcard so far are carried by the intent.
            Intent intent = new Intent(from, destination);
            intent.putExtras(extras);
            intent.addFlags(flags);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so it is added here on top of any caller flags.
            if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A result is requested only from an Activity. For example, requestCode 5 with only
            // the application context available does a plain startActivity, and no result ever
            // arrives.
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
            // Activity starts also return null, so a non-null result only ever means a created
            // fragment.
            return null;
        }
    }
}
