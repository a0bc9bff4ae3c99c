/*
 * Shows a help page for rates from a fixed layout. It fills the root view through a shared page
 * helper, passing the "rates" key and a callback that opens a route through Navigator; initData
 * has nothing to do.
 */
package com.torletor.module_minecenter.view;

import android.view.ViewGroup;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.BusinessPresentationViews;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActRatesExplainLayBinding;

import unnamed.Navigator;

/**
 * Static help page for rates; its only link opens a route through Navigator.
 */
public final class RatesExplainActivity extends BaseBindingActivity<UserActRatesExplainLayBinding> {
    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_rates_explain_lay;
    }

    @Override
    public void initView() {
        ViewGroup root = (ViewGroup) getBinding().getRoot();
        // openRatesPage is handed over only as a callback, and this class never calls it itself,
        // so the helper alone decides when the route opens.
        BusinessPresentationViews.page(this, root, "rates", RatesExplainActivity::openRatesPage);
    }

    @Override
    public void initData() {
    }

    /**
     * Being static and independent of the activity, it can be passed as a plain method reference
     * without holding this page.
     */
    public static void openRatesPage() {
        Navigator.openPageWithDefaults(
            Navigator.INSTANCE,
            1,
            true,
            null,
            4,
            null
        );
    }
}
