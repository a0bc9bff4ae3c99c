/*
 * Shows invite rule text that arrives through fragment arguments. newInstance stores the text
 * under the invRule key, the lazy ruleText delegate reads it back on first use, and initData
 * writes it into the ruleText view. If the fragment is created without those arguments, the rule
 * resolves to null.
 */
package com.torletor.module_main.view.homefragment.homestub;

import android.os.Bundle;

import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainFragInviteRuleLayBinding;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InviteRuleFragment extends BaseFragment<MainFragInviteRuleLayBinding> {

    /**
     * Read only once, so arguments changed after the first getRule call are not seen.
     */
    public final Lazy ruleText$delegate = LazyFactoryKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return InviteRuleFragment.ruleText_delegate$lambda$0(InviteRuleFragment.this);
        }
    });
    public static final InviteRuleFactory factory = new InviteRuleFactory(null);

    public static final class InviteRuleFactory {
        public InviteRuleFactory() {
        }

        @JvmStatic
        public final InviteRuleFragment createWithRule(String ruleText) {
            InviteRuleFragment fragment = new InviteRuleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("invRule", ruleText);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Takes the marker, ignores it and delegates to the no-argument constructor.
         */
        public InviteRuleFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final String ruleText_delegate$lambda$0(InviteRuleFragment inviteRuleFragment) {
        Bundle arguments = inviteRuleFragment.getArguments();
        // Returns null when there are no arguments, and getString also gives null when the key is
        // absent.
        if (arguments != null) {
            return arguments.getString("invRule");
        }
        return null;
    }

    @JvmStatic
    public static final InviteRuleFragment newInstance(String ruleText) {
        return factory.createWithRule(ruleText);
    }

    public final String getRule() {
        return (String) this.ruleText$delegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.main_frag_invite_rule_lay;
    }

    @Override
    public void initData() {
        // Concatenating with an empty string turns a null rule into the text null instead of
        // throwing.
        getBinding().ruleText.setText(getRule() + "");
    }

    @Override
    public void initView() {
    }
}
