/*
 * Builds the audio/video call settings page. It shows whether the "display over other apps"
 * permission is granted, checking in initView and again on every onResume, and both rows open the
 * app's system details screen where permissions can be changed. It also builds a tip text from
 * string resources in which one substring is tinted and two substrings become links. One link
 * routes to the help page; the other clears the unread customer-service flag and posts a jump
 * event. setupLinkText attaches the spans in two passes, and applyClickSpanToPattern with
 * applyClickSpan puts a ClickableSpan on each regex match and writes the result back into the
 * TextView.
 */
package com.torletor.module_minecenter.view.setting;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.torletor.lib_common.bean.JumpKFWebEvent;
import com.torletor.lib_common.bean.KfNewMsgEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.TextClickSpan;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.databinding.MiddleActVideoSettingLayBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.UserSession;
import unnamed.ClickGuard;
import unnamed.RouteNavigator;
import org.greenrobot.eventbus.EventBus;

public class VideoSettingActivity extends BaseBindingActivity<MiddleActVideoSettingLayBinding> {
    @Override
    public int initContentView() {
        return R.layout.middle_act_video_setting_lay;
    }

    @Override
    public void initView() {
        ((TextView) binding.getRoot().findViewById(R.id.act_title)).setText("音视频通话设置");
        binding.getRoot().findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 检查悬浮窗权限
        boolean hasPermission = isOverlayPermissionGranted(this);
        // 更新UI状态
        if (hasPermission) {
            // Sets the initial label; onResume repeats the same check each time the page comes
            // back to the foreground.
            binding.labelTwo.setText("已开启");
        } else {
            binding.labelTwo.setText("未开启");
        }
        binding.leftRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows build the same intent: the application details settings screen for
                // this app, addressed by a package: URI made from the package name.
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                i.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(i);
            }
        });
        binding.rightRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                i.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(i);
            }
        });

        setupLinkText();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        // The label is rechecked on resume because the user may have granted or revoked the
        // permission on the screen opened by the rows.
        super.onResume();
        // 返回页面时刷新悬浮窗权限状态
        binding.labelTwo.setText(isOverlayPermissionGranted(this) ? "已开启" : "未开启");
    }

    /**
     * 检查是否已授予“显示在其他应用上层”权限
     *
     * @param context 上下文
     * @return true表示已授权，false表示未授权
     */
    public boolean isOverlayPermissionGranted(Context context) {
        // Android 8.0 及以上版本使用 AppOpsManager 检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // If the AppOpsManager service cannot be obtained, the permission is reported as not
            // granted.
            if (appOpsMgr == null) {
                return false;
            }
            // 检查该操作在当前应用上的模式
            int mode = appOpsMgr.checkOpNoThrow(
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                    android.os.Process.myUid(),
                    context.getPackageName());
            // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and any other mode
            // all report false.
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            // Android 8.0 以下版本使用标准的 Settings 方法
            return Settings.canDrawOverlays(context);
        }
    }

    public void setupLinkText() {
        // The tip resource is a format string whose placeholders take the highlight, help and
        // service texts; the lookups below search for those same substrings in the result.
        String content = String.format(getString(R.string.video_setting_tip),
                getString(R.string.video_setting_tip_highlight),
                getString(R.string.video_setting_tip_help),
                getString(R.string.video_setting_tip_service));
        binding.labelFour.setText(content);
        SpannableString spanString = new SpannableString(binding.labelFour.getText());
        ForegroundColorSpan privacyTextSpan = new ForegroundColorSpan(Color.parseColor("#FEA7C2"));
        // Requires the formatted tip to contain the highlight text. Otherwise indexOf returns -1
        // and setSpan throws for the negative start.
        int privacyId = content.indexOf(getString(R.string.video_setting_tip_highlight));
        spanString.setSpan(privacyTextSpan, privacyId, privacyId + getString(R.string.video_setting_tip_highlight).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        String patternString = getString(R.string.video_setting_tip_help);
        // The help text is compiled as a regular expression, so any regex metacharacters in the
        // resource act as pattern syntax, not literal text.
        Pattern pattern = Pattern.compile(patternString);
        applyClickSpanToPattern(binding.labelFour, spanString, pattern, new TextClickSpan(new TextClickSpan.OnTextViewClickListener() {
            @Override
            public void clickTextView() {
                if (ClickGuard.isFastClick()) return;
                RouteNavigator.navigate("/main/HelpUserActivity");//帮助说明
            }

            @Override
            public void setStyle(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.video_setting_link));
                ds.setUnderlineText(false);      // 下划线
            }
        }));

        // This second pass copies the TextView's current text, which after the first
        // applyClickSpan call already carries the tint and the help link. Adding the service link
        // to that copy keeps both, whereas building it from content would lose them.
        SpannableString spanString2 = new SpannableString(binding.labelFour.getText());
        String patternString2 = getString(R.string.video_setting_tip_service);
        Pattern pattern2 = Pattern.compile(patternString2);
        applyClickSpanToPattern(binding.labelFour, spanString2, pattern2, new TextClickSpan(new TextClickSpan.OnTextViewClickListener() {
            @Override
            public void clickTextView() {
                if (ClickGuard.isFastClick()) return;
                // The unread flag is cleared, both as an event and in UserSession, before the jump
                // event is posted.
                EventBus.getDefault().post(new KfNewMsgEvent(false, ""));//联系客服 - 消息未读事件
                // The unread flag is cleared both by the posted event and in UserSession before
                // JumpKFWebEvent is posted.
                UserSession.INSTANCE.setKfHasNewMsg(false);
                EventBus.getDefault().post(new JumpKFWebEvent());//跳转客服页面
            }

            @Override
            public void setStyle(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.video_setting_link));
                ds.setUnderlineText(false);      // 下划线
            }
        }));
    }

    /**
     * 在文本视图中应用点击跨度效果
     *
     * @param tvString       文本视图
     * @param spanString     要修改的 SpannableString
     * @param pattern        匹配要点击的文本的 Pattern
     * @param clickableSpan  点击事件处理器
     */
    public static void applyClickSpanToPattern(
            TextView tvString,
            SpannableString spanString,
            Pattern pattern,
            ClickableSpan clickableSpan) {
        // 创建匹配器
        Matcher matcher = pattern.matcher(spanString.toString());
        // Each match is handled in turn, and applyClickSpan resets the TextView text on every
        // call, so the last call leaves the fully spanned string on screen.
        while (matcher.find()) {
            // 获取匹配到的文本
            String clickString = matcher.group();
            // Skips empty matches, which a pattern able to match nothing would otherwise turn into
            // zero-length spans.
            if (!"".equals(clickString)) {
                // 查找要点击的string在文本中的位置
                int startId = spanString.toString().indexOf(clickString);
                // 计算点击的string在文本中的位置
                int endId = startId + clickString.length();
                // 应用点击跨度效果
                applyClickSpan(tvString, spanString, startId, endId, clickableSpan);
            }
        }
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
     * LinkMovementMethod is what lets a ClickableSpan in a TextView respond to taps.
     */
    public static void applyClickSpan(
            TextView tvString,
            SpannableString spanString,
            int startId, int endId,
            ClickableSpan clickableSpan) {
        // 应用点击跨度效果到指定区域
        spanString.setSpan(clickableSpan, startId, endId, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvString.setText(spanString);
        // 设置链接移动方法
        tvString.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
