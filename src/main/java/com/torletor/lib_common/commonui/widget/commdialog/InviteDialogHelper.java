/*
 * Two static helpers that build, show and return plain Dialogs listing invite rules or invite
 * specifications. Each one sets its layout and sizes the window to 88% of the display width with
 * wrapped height. For each list item it then appends an optional bold heading TextView and a body
 * TextView into a LinearLayout taken from the layout. The close icon and the confirm button both
 * just dismiss the dialog, and the caller receives it already showing.
 */
package com.torletor.lib_common.commonui.widget.commdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.R;
import com.torletor.lib_http.bean.InviteRuleBean;
import com.torletor.lib_http.bean.InviteSpecificationBean;

import java.util.List;

import unnamed.DensityUtils;

public class InviteDialogHelper {


    /**
     * 显示邀请规则弹窗
     */
    public static Dialog showInviteRulesDialog(Context context,List<InviteRuleBean> list) {
        Dialog dialog = new Dialog(context, R.style.ShareDialog);
        dialog.setContentView(R.layout.common_dialog_invite_rules_lay);

        // getWindow() can be null, in which case the dialog keeps its theme's size and position.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            params.gravity = Gravity.CENTER;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width is 88% of the display width in pixels, truncated: 1080 px gives (int) 950.4 =
            // 950.
            params.width = (int) (display.getWidth() * 0.88);
            window.setAttributes(params);
        }

        // These views come from the layout set above; a null result would make the later addView
        // or setOnClickListener throw a NullPointerException.
        LinearLayout llRulesContent = dialog.findViewById(R.id.llRulesContent);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvConfirm = dialog.findViewById(R.id.tvConfirm);

        // 动态添加规则条目
        if (list != null && !list.isEmpty()) {
            for (InviteRuleBean ruleBean : list) {
                // 添加标题（如果有）
                if (ruleBean.getTitle() != null && !ruleBean.getTitle().trim().isEmpty()) {
                    TextView ruleTitle = new TextView(context);
                    ruleTitle.setText(ruleBean.getTitle());
                    ruleTitle.setTextSize(15.5f);
                    ruleTitle.setTextColor(Color.parseColor("#1D2129"));
                    ruleTitle.setTypeface(null, android.graphics.Typeface.BOLD);
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    titleParams.topMargin = DensityUtils.dp2px(12f);
                    ruleTitle.setLayoutParams(titleParams);
                    llRulesContent.addView(ruleTitle);
                }

                // 添加内容
                TextView ruleContent = new TextView(context);
                // A body view is added for every item, even when its content is null or empty.
                ruleContent.setText(ruleBean.getContent());
                ruleContent.setTextSize(14.5f);
                ruleContent.setTextColor(Color.parseColor("#4E5969"));
                // The extra spacing is added on top of the normal 1.0 line-height multiplier.
                ruleContent.setLineSpacing(DensityUtils.dp2px(5f), 1.0f);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                contentParams.topMargin = DensityUtils.dp2px(6f);
                ruleContent.setLayoutParams(contentParams);
                llRulesContent.addView(ruleContent);
            }
        }

        // 关闭按钮点击
        ivClose.setOnClickListener(v -> dialog.dismiss());

        // 确认按钮点击
        tvConfirm.setOnClickListener(v -> dialog.dismiss());

        // Shown before returning, so the caller only needs the returned dialog to dismiss it
        // later.
        dialog.show();

        return dialog;

    }


    /**
     * 显示邀请规范弹窗
     */
    public static Dialog showInviteSpecificationsDialog(Context context, List<InviteSpecificationBean> specList) {
        // Built the same way as the rules dialog, with its own layout and its own container id.
        Dialog dialog = new Dialog(context, R.style.ShareDialog);
        dialog.setContentView(R.layout.common_dialog_invite_specifications_lay);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            params.gravity = Gravity.CENTER;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = (int) (display.getWidth() * 0.88);
            window.setAttributes(params);
        }

        LinearLayout llSpecContent = dialog.findViewById(R.id.llSpecContent);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvConfirm = dialog.findViewById(R.id.tvConfirm);

        // 动态添加规范内容
        if (specList != null && !specList.isEmpty()) {
            for (InviteSpecificationBean spec : specList) {
                // 添加章节标题
                if (spec.getSectionTitle() != null && !spec.getSectionTitle().isEmpty()) {
                    TextView sectionTitle = new TextView(context);
                    sectionTitle.setText(spec.getSectionTitle());
                    sectionTitle.setTextSize(15.5f);
                    sectionTitle.setTextColor(Color.parseColor("#D9233A"));
                    sectionTitle.setTypeface(null, android.graphics.Typeface.BOLD);
                    LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Section headings get a larger top margin than body text, which separates one
                    // section from the next.
                    sectionParams.topMargin = DensityUtils.dp2px(14f);
                    sectionTitle.setLayoutParams(sectionParams);
                    llSpecContent.addView(sectionTitle);
                }

                // 添加内容
                TextView specContent = new TextView(context);
                // As with the rules, a body view is added for each item whether or not it has a
                // heading.
                specContent.setText(spec.getContent());
                specContent.setTextSize(14.5f);
                specContent.setTextColor(Color.parseColor("#4E5969"));
                specContent.setLineSpacing(DensityUtils.dp2px(5f), 1.0f);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                contentParams.topMargin = DensityUtils.dp2px(6f);
                specContent.setLayoutParams(contentParams);
                llSpecContent.addView(specContent);
            }
        }

        // 关闭按钮点击
        ivClose.setOnClickListener(v -> dialog.dismiss());

        // 确认按钮点击
        tvConfirm.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

        return dialog;

    }
}
