/*
 * Shows the static credit rules page that the footer link in CreditScoreActivity opens; it pads
 * its scrolling content with the system bar insets and closes from the back icon.
 */
package com.torletor.module_main.view.act;

import android.view.View;
import android.widget.ScrollView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActCreditRulesLayBinding;

public final class CreditRulesActivity extends BaseBindingActivity<MainActCreditRulesLayBinding> {
    /**
     * Click handler for the back icon; finishing returns to whichever screen started this one.
     */
    public static void onCloseClick(CreditRulesActivity this$0, View view) {
        this$0.finish();
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_credit_rules_lay;
    }

    @Override
    public void initView() {
        View root = getBinding().getRoot();
        SystemBarInsetHelper.Target[] targetArr = new SystemBarInsetHelper.Target[1];
        ScrollView scrollView = getBinding().scrollContent;
        // Only the scroll view receives the system bar insets, as padding, so the root layout
        // itself is left unpadded.
        targetArr[0] = SystemBarInsetHelper.padding(scrollView);
        SystemBarInsetHelper.apply(root, targetArr);

        getBinding().ivBack.setOnClickListener(view -> onCloseClick(this, view));
    }

    @Override
    public void initData() {
    }
}
