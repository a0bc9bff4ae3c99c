/*
 * Sends the user to device settings screens for overlay, notification, autostart and power
 * permissions, choosing targets by a brand family detected from Build.BRAND and
 * Build.MANUFACTURER. The brand-dependent methods re-run detectBrandFamily on each call, and its
 * result selects both the hint text shown to the user and an ordered list of explicit component
 * intents to try. Each open method hands its candidates to launchFirstResolvable, which starts the
 * first one the PackageManager resolves. When none starts, most paths fall back to the app details
 * screen. The singleton holds no fields, so its methods may be called in any order.
 */
package com.torletor.module_minecenter.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import unnamed.XiaomiSettingsHelper;

public final class BrandPermissionNavigator {
   /**
    * Shared stateless instance; no field caches the detected family, so every call reads Build
    * values afresh.
    */
   public static final BrandPermissionNavigator INSTANCE = new BrandPermissionNavigator();

   /**
    * Brand and manufacturer are joined with a space and matched by substring, so either field
    * alone can select a family. Groups are tested in a fixed order (XIAOMI, OPPO, HUAWEI, VIVO),
    * and the first group with any hit wins. Example: BRAND "POCO" and MANUFACTURER "Xiaomi" give
    * "poco xiaomi", which matches the first group and returns XIAOMI. If both fields are null, the
    * string is a single space and GENERIC is returned.
    */
   public final BrandPermissionNavigator.BrandFamily detectBrandFamily() {
      String brand = Build.BRAND;
      String manufacturer = "";
      // Null fields are replaced with empty strings so that toLowerCase and concatenation cannot
      // throw.
      if (brand == null) {
         brand = "";
      }

      // Locale.ROOT keeps the lowercasing independent of the user's locale, so the lowercase
      // literals below always match.
      Locale locale = Locale.ROOT;
      String lowerBrand = brand.toLowerCase(locale);
      String rawManufacturer = Build.MANUFACTURER;
      if (rawManufacturer != null) {
         manufacturer = rawManufacturer;
      }

      String lowerManufacturer = manufacturer.toLowerCase(locale);
      String combined = lowerBrand + " " + lowerManufacturer;
      // Matching is case-sensitive here, which is correct only because both parts were already
      // lowercased.
      if (!StringsKt.contains((CharSequence)combined, "xiaomi", false) && !StringsKt.contains((CharSequence)combined, "redmi", false) && !StringsKt.contains((CharSequence)combined, "poco", false)) {
         if (!StringsKt.contains((CharSequence)combined, "oppo", false) && !StringsKt.contains((CharSequence)combined, "oneplus", false) && !StringsKt.contains((CharSequence)combined, "realme", false) && !StringsKt.contains((CharSequence)combined, "oplus", false)) {
            if (!StringsKt.contains((CharSequence)combined, "huawei", false) && !StringsKt.contains((CharSequence)combined, "honor", false) && !StringsKt.contains((CharSequence)combined, "hihonor", false)) {
               return !StringsKt.contains((CharSequence)combined, "vivo", false) && !StringsKt.contains((CharSequence)combined, "iqoo", false) ? BrandPermissionNavigator.BrandFamily.GENERIC : BrandPermissionNavigator.BrandFamily.VIVO;
            } else {
               return BrandPermissionNavigator.BrandFamily.HUAWEI;
            }
         } else {
            return BrandPermissionNavigator.BrandFamily.OPPO;
         }
      } else {
         return BrandPermissionNavigator.BrandFamily.XIAOMI;
      }
   }

   /**
    * For the video type, a single fixed hint is returned and brand detection is skipped entirely.
    * Otherwise, the hint follows the detected family.
    */
   public final String getPermissionHint(boolean isVideoType) {
      if (isVideoType) {
         return "操作提示：进入后打开「允许全屏通知」，锁屏来视频即可像电话一样直接接听";
      } else {
         String hint;
         // The switch covers all five constants, so the default branch is only reachable if a new
         // constant is added without a matching case.
         switch (this.detectBrandFamily()) {
            case XIAOMI:
               hint = "操作提示：进入后找到本应用，打开「允许显示在其他应用上层」开关";
               break;
            case OPPO:
               hint = "操作提示：进入后直接打开「允许显示在其他应用上层（悬浮窗）」开关";
               break;
            case HUAWEI:
               hint = "操作提示：进入后找到本应用，打开「允许显示在其他应用的上层」开关";
               break;
            case VIVO:
               hint = "操作提示：进入后找到本应用，打开「允许显示在其他应用上层」开关";
               break;
            case GENERIC:
               hint = "操作提示：进入后打开本应用的「显示在其他应用上层 / 悬浮窗」开关";
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }

         return hint;
      }
   }

   /**
    * The returned text depends only on the detected family and has no side effects.
    */
   public final String getBatteryTip() {
      switch (this.detectBrandFamily()) {
         case XIAOMI:
            return "小米/红米贴士：左键选「无限制」省电策略；右键开启「自启动」与「后台弹出界面」";
         case OPPO:
            return "OPPO/一加贴士：左键进「耗电管理」开启允许后台行为；右键开启「自启动」与「后台弹出」";
         case HUAWEI:
            return "华为/荣耀贴士：进「应用启动管理」关闭自动管理，勾上「允许自启动」与「后台活动」";
         case VIVO:
            return "vivo/iQOO贴士：左键设为「允许后台高耗电」；右键开启「自启动」与「后台弹出界面」";
         case GENERIC:
            return "设置贴士：在应用详情「电池/耗电」选无限制，并在权限中允许自启动与后台运行";
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public final String getNotificationTip() {
      switch (this.detectBrandFamily()) {
         case XIAOMI:
            return "操作提示：进入后打开「允许通知」，并顺手勾上「锁屏通知」与「悬浮通知」";
         case OPPO:
         // OPPO and HUAWEI share the same notification tip.
         case HUAWEI:
            return "操作提示：进入后打开「允许通知」，并顺手勾上「锁屏通知」与「横幅通知」";
         case VIVO:
            return "操作提示：进入后打开「允许通知」，并顺手勾上「锁屏通知」与「悬浮通知」";
         case GENERIC:
            return "操作提示：进入后打开「允许通知」，并开启锁屏与弹出横幅提醒";
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Each branded family tries two vendor screens in a fixed order, and the short-circuiting ||
    * stops at the first one that starts. Only when both fail does the method use a fallback.
    * GENERIC goes straight to the app details screen.
    */
   public final void openBrandSettings(Activity activity) {
      switch (this.detectBrandFamily()) {
         case XIAOMI:
            if (this.openMiuiPermissionEditor(activity) || this.openMiuiAutoStart(activity)) {
               break;
            }

            // For XIAOMI, the last resort is this helper rather than openAppDetails.
            XiaomiSettingsHelper.openSettings(activity);
            break;
         case OPPO:
            if (this.openOppoPermissionManager(activity) || this.openOppoStartupManager(activity)) {
               break;
            }

            this.openAppDetails(activity);
            break;
         case HUAWEI:
            if (this.openHuaweiStartupManager(activity) || this.openHuaweiPermissionManager(activity)) {
               break;
            }

            this.openAppDetails(activity);
            break;
         case VIVO:
            if (this.openVivoFloatWindowManager(activity) || this.openVivoBackgroundManager(activity)) {
               break;
            }

            this.openAppDetails(activity);
            break;
         case GENERIC:
            this.openAppDetails(activity);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

   }

   /**
    * The Xiaomi path opens a vendor power screen carrying this app's package name and label. OPPO
    * and GENERIC use app details directly. HUAWEI reuses the startup manager list, and VIVO tries
    * its power screens. Any family whose vendor screen fails to start falls back to app details.
    */
   public final void openPowerSettings(Activity activity) {
      switch (this.detectBrandFamily()) {
         case XIAOMI:
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
            intent.putExtra("package_name", activity.getPackageName());
            // The label defaults to an empty string if application info or its loaded label is
            // missing, so the extra is never null.
            PackageItemInfo applicationInfo = activity.getApplicationInfo();
            CharSequence loadedLabel = null;
            String label = "";
            if (applicationInfo != null) {
               loadedLabel = applicationInfo.loadLabel(activity.getPackageManager());
            }

            if (loadedLabel != null) {
               String labelText = loadedLabel.toString();
               if (labelText != null) {
                  label = labelText;
               }
            }

            intent.putExtra("package_label", label);
            // A single candidate is passed through launchFirstResolvable to get the same resolve
            // check and FLAG_ACTIVITY_NEW_TASK handling as the other paths.
            if (this.launchFirstResolvable(activity, java.util.Collections.singletonList(intent))) {
               return;
            }

            this.openAppDetails(activity);
            return;
         case OPPO:
         case GENERIC:
            this.openAppDetails(activity);
            return;
         case HUAWEI:
            if (!this.openHuaweiStartupManager(activity)) {
               this.openAppDetails(activity);
               return;
            }
            // A successful vendor launch leaves the switch without opening app details.
            break;
         case VIVO:
            if (!this.openVivoPowerManager(activity)) {
               this.openAppDetails(activity);
               return;
            }
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

   }

   /**
    * This path does not check resolvability first; instead, any Exception thrown by startActivity,
    * such as a missing activity, leads to the app details fallback.
    */
   public final void openBatteryOptimizationSettings(Activity activity) {
      try {
         activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
      } catch (Exception exception) {
         this.openAppDetails(activity);
      }

   }

   /**
    * Opens the system app details screen through a "package:" URI built from this app's package
    * name. Any Throwable is caught and wrapped in a discarded Result, so this method never throws,
    * and failing callers simply see nothing open.
    */
   public final void openAppDetails(Activity activity) {
      try {
         Result.Companion companion = Result.Companion;
         Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         intent.setData(Uri.fromParts("package", activity.getPackageName(), (String)null));
         activity.startActivity(intent);
      } catch (Throwable throwable) {
         Result.Companion companion = Result.Companion;
         ResultKt.createFailure(throwable);
      }
   }

   /**
    * The explicit autostart component is tried first, then an action-based intent that names this
    * package in "extra_pkgname".
    */
   public final boolean openMiuiAutoStart(Activity activity) {
      Intent[] intents = new Intent[2];
      Intent intent = new Intent();
      intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
      Unit unit = Unit.INSTANCE;
      intents[0] = intent;
      intent = (new Intent("miui.intent.action.OP_AUTO_START")).putExtra("extra_pkgname", activity.getPackageName());
      intents[1] = intent;
      return this.launchFirstResolvable(activity, CollectionsKt.listOf(intents));
   }

   /**
    * Both candidates use the same action but target different editor classes. The first is tried
    * before the second.
    */
   public final boolean openMiuiPermissionEditor(Activity activity) {
      Intent[] intents = new Intent[2];
      Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
      intents[0] = intent;
      // The intent is already stored in the array, and mutating the same object afterwards still
      // affects the stored entry.
      intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
      intent.putExtra("extra_pkgname", activity.getPackageName());
      Unit unit = Unit.INSTANCE;
      intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
      intents[1] = intent;
      intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
      intent.putExtra("extra_pkgname", activity.getPackageName());
      return this.launchFirstResolvable(activity, CollectionsKt.listOf(intents));
   }

   /**
    * Four candidates are tried in order, all built with buildPermissionIntent so that each carries
    * this package under three extra keys.
    */
   public final boolean openOppoPermissionManager(Activity activity) {
      return this.launchFirstResolvable(
              activity,
              CollectionsKt.listOf(new Intent[]{
                      this.buildPermissionIntent(
                              "com.coloros.securitypermission",
                              "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity",
                              activity.getPackageName()
                      ),
                      this.buildPermissionIntent("com.oplus.permissionmanager", "com.oplus.permissionmanager.permission.PermissionAppAllPermissionActivity", activity.getPackageName()),
                      this.buildPermissionIntent(
                              "com.coloros.safecenter",
                              "com.coloros.safecenter.permission.PermissionAppAllPermissionActivity",
                              activity.getPackageName()
                      ),
                      this.buildPermissionIntent(
                              "com.coloros.securitypermission",
                              "com.coloros.securitypermission.permission.PermissionTopActivity",
                              activity.getPackageName()
                      )
              })
      );
   }

   /**
    * Three alternative package names host the same startup list class, and each is tried in turn.
    */
   public final boolean openOppoStartupManager(Activity activity) {
      Intent[] intents = new Intent[3];
      Intent intent = new Intent();
      intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
      Unit unit = Unit.INSTANCE;
      intents[0] = intent;
      intent = new Intent();
      intent.setComponent(new ComponentName("com.oplus.safecenter", "com.oplus.safecenter.permission.startup.StartupAppListActivity"));
      intents[1] = intent;
      intent = new Intent();
      intent.setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
      intents[2] = intent;
      return this.launchFirstResolvable(activity, CollectionsKt.listOf(intents));
   }

   /**
    * Two screen classes are tried under each of two system manager packages, giving four
    * candidates in order.
    */
   public final boolean openHuaweiStartupManager(Activity activity) {
      Intent[] intents = new Intent[4];
      Intent intent = new Intent();
      intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
      Unit unit = Unit.INSTANCE;
      intents[0] = intent;
      intent = new Intent();
      intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"));
      intents[1] = intent;
      intent = new Intent();
      intent.setComponent(new ComponentName("com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
      intents[2] = intent;
      intent = new Intent();
      intent.setComponent(new ComponentName("com.hihonor.systemmanager", "com.hihonor.systemmanager.appcontrol.activity.StartupAppControlActivity"));
      intents[3] = intent;
      return this.launchFirstResolvable(activity, CollectionsKt.listOf(intents));
   }

   /**
    * These intents go through buildComponentIntent, which supplies the "packageName" and
    * "package_name" extras.
    */
   public final boolean openHuaweiPermissionManager(Activity activity) {
      return this.launchFirstResolvable(
              activity,
              CollectionsKt.listOf(new Intent[]{
                      this.buildComponentIntent("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity", activity.getPackageName()),
                      this.buildComponentIntent("com.hihonor.systemmanager", "com.hihonor.permissionmanager.ui.MainActivity", activity.getPackageName())
              })
      );
   }

   /**
    * This method uses buildSoftPermissionIntent, whose four extra keys cover the different
    * spellings a target screen may read.
    */
   public final boolean openVivoFloatWindowManager(Activity activity) {
      return this.launchFirstResolvable(
              activity,
              CollectionsKt.listOf(new Intent[]{
                      this.buildSoftPermissionIntent(
                              "com.vivo.permissionmanager",
                              "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity",
                              activity.getPackageName()
                      ),
                      this.buildSoftPermissionIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager", activity.getPackageName())
              })
      );
   }

   /**
    * In openBrandSettings, this method is the second choice after the float window screen.
    */
   public final boolean openVivoBackgroundManager(Activity activity) {
      Intent[] intents = new Intent[2];
      Intent intent = new Intent();
      intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
      Unit unit = Unit.INSTANCE;
      intents[0] = intent;
      intent = new Intent();
      intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
      intents[1] = intent;
      return this.launchFirstResolvable(activity, CollectionsKt.listOf(intents));
   }

   /**
    * openPowerSettings uses this for VIVO; returning false there triggers the app details
    * fallback.
    */
   public final boolean openVivoPowerManager(Activity activity) {
      Intent[] intents = new Intent[2];
      Intent intent = new Intent();
      intent.setComponent(new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
      Unit unit = Unit.INSTANCE;
      intents[0] = intent;
      intent = new Intent();
      intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgPowerManagerActivity"));
      intents[1] = intent;
      return this.launchFirstResolvable(activity, CollectionsKt.listOf(intents));
   }

   /**
    * The same package value is stored under two keys, so whichever key the target reads, it finds
    * it.
    */
   public final Intent buildComponentIntent(String packageName, String className, String selfPackage) {
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(packageName, className));
      intent.putExtra("packageName", selfPackage);
      intent.putExtra("package_name", selfPackage);
      return intent;
   }

   /**
    * This variant stores the package value under four key spellings.
    */
   public final Intent buildSoftPermissionIntent(String packageName, String className, String selfPackage) {
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(packageName, className));
      intent.putExtra("packagename", selfPackage);
      intent.putExtra("packageName", selfPackage);
      intent.putExtra("package_name", selfPackage);
      intent.putExtra("pkgname", selfPackage);
      return intent;
   }

   /**
    * The key set differs from buildComponentIntent: "pkg_name" and "extra_pkgname" are used
    * instead of "package_name".
    */
   public final Intent buildPermissionIntent(String packageName, String className, String selfPackage) {
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(packageName, className));
      intent.putExtra("packageName", selfPackage);
      intent.putExtra("pkg_name", selfPackage);
      intent.putExtra("extra_pkgname", selfPackage);
      return intent;
   }

   // Starts the first candidate that resolves on this device; returns whether one was started.
   public final boolean launchFirstResolvable(Activity activity, List<? extends Intent> candidates) {
      // A null PackageManager makes every candidate fail at once, and the method returns false
      // without trying any.
      PackageManager packageManager = activity.getPackageManager();
      if (packageManager == null) {
         return false;
      } else {
         for (Intent intent : candidates) {
            // Each candidate is copied before FLAG_ACTIVITY_NEW_TASK is added, so the caller's
            // Intent objects are left unchanged.
            Intent safeIntent = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unresolvable candidates are skipped before startActivity is called. Example: with
            // candidates A and B where only B resolves, A is skipped, B starts, and the method
            // returns true. An empty list returns false.
            if (packageManager.resolveActivity(safeIntent, 0) == null) {
               continue;
            }

            try {
               // An intent can resolve yet still throw when started, for example if a permission
               // is denied. In that case, the exception is swallowed and the loop moves on to the
               // next candidate.
               activity.startActivity(safeIntent);
               return true;
            } catch (Exception exception) {
            }
         }

         return false;
      }
   }

   /**
    * These five families key every brand switch in the outer class.
    */
   public static enum BrandFamily {
      XIAOMI,
      OPPO,
      HUAWEI,
      VIVO,
      GENERIC;

      /**
       * Built once from values(), so getEntries returns the same list instance on every call.
       */
      private static final EnumEntries<BrandPermissionNavigator.BrandFamily> ENTRIES = EnumEntriesKt.enumEntries(values());

      public static EnumEntries<BrandPermissionNavigator.BrandFamily> getEntries() {
         return ENTRIES;
      }
   }
}
