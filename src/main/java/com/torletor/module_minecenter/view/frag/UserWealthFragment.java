/*
 * Shows a user's wealth or charm level page, picked by the levelType string and filled from a
 * WealthInfoBean. The two-argument constructor puts both values into the fragment arguments;
 * onActivityCreated reads them back and calls bindTexts. bindTexts first runs bindWealthInfo for
 * the level block and progress bar, then loads the avatar and sets the explanatory texts. initData
 * and initView stay empty, so all binding happens from onActivityCreated.
 */
package com.torletor.module_minecenter.view.frag;

import android.os.Bundle;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.WealthInfoBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserFragWealthLayBinding;

import kotlin.ranges.RangesKt;
import unnamed.LevelHelper;
import kotlin.jvm.internal.Intrinsics;

public final class UserWealthFragment extends BaseFragment<UserFragWealthLayBinding> {

    /**
     * Matched against "levelCf" and "levelMl"; onActivityCreated overwrites it from the arguments.
     */
    public String levelType;
    /**
     * Dereferenced without a null check in bindTexts and bindWealthInfo, so it must be non-null
     * before binding.
     */
    public WealthInfoBean wealthInfo;

    /**
     * The framework recreates the fragment through this constructor; onActivityCreated reads both
     * values back from the arguments.
     */
    public UserWealthFragment() {
    }

    /**
     * Stores the values in the argument Bundle as well as the fields, so they come back after the
     * framework recreates the fragment through the empty constructor; because of putSerializable,
     * WealthInfoBean has to stay Serializable.
     */
    public UserWealthFragment(String levelType, WealthInfoBean wealthInfo) {
        this.levelType = levelType;
        this.wealthInfo = wealthInfo;
        Bundle arguments = new Bundle();
        arguments.putString("levelType", levelType);
        arguments.putSerializable("wealthInfo", wealthInfo);
        this.setArguments(arguments);
    }

    public final String getLevelType() {
        return this.levelType;
    }

    public final WealthInfoBean getWealthInfo() {
        return this.wealthInfo;
    }

    /**
     * Empty; views are filled in onActivityCreated after the arguments are read.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must have been created with the two-argument constructor or given an equivalent
        // Bundle.
        this.levelType = this.requireArguments().getString("levelType");
        this.wealthInfo = (WealthInfoBean) this.requireArguments().getSerializable("wealthInfo");
        this.bindTexts();
    }

    /**
     * Any levelType other than "levelCf", including "levelMl", null or an unknown value, gets the
     * second text of each pair, though bindWealthInfo only fills the level block for the two known
     * values.
     */
    public final void bindTexts() {
        this.bindWealthInfo();
        GlideHelper.load(this.getContext(), this.wealthInfo.getCurrHead(), this.getBinding().ivHead);
        boolean isWealth = Intrinsics.areEqual(this.levelType, "levelCf");
        TextView textView = this.getBinding().tvWhatIsLevelTitle;
        String text = isWealth ? "\u4ec0\u4e48\u662f\u8d22\u5bcc\u7b49\u7ea7" : "\u4ec0\u4e48\u662f\u9b45\u529b\u7b49\u7ea7";
        textView.setText(text);
        textView = this.getBinding().tvWhatIsLevelDesc;
        text = isWealth ? "\u8d22\u5bcc\u7b49\u7ea7\u662f\u4f60\u5728\u5e73\u53f0\u4e2d\u8d22\u5bcc\u5b9e\u529b\u7684\u8c61\u5f81\uff0c\u7b49\u7ea7\u8d8a\u9ad8\u8d8a\u5bb9\u6613\u83b7\u5f97\u5f02\u6027\u7684\u5173\u6ce8" : "\u9b45\u529b\u7b49\u7ea7\u662f\u4f60\u5728\u5e73\u53f0\u4e0a\u9b45\u529b\u7684\u8c61\u5f81\uff0c\u7b49\u7ea7\u8d8a\u9ad8\u8868\u793a\u4f60\u8d8a\u53d7\u6b22\u8fce\uff01";
        textView.setText(text);
        textView = this.getBinding().tvBenefitTitle;
        text = isWealth ? "\u7b49\u7ea7\u6743\u9650" : "\u5347\u7ea7\u597d\u5904";
        textView.setText(text);
        textView = this.getBinding().tvBenefitDesc;
        text = isWealth ? "\u667a\u80fd\u6708\u8001\u5339\u914d\u9010\u6e10\u63d0\u5347\uff0c\u4e14\u66f4\u5bb9\u6613\u63a8\u8350\u7ed9\u4f18\u8d28\u7528\u6237" : "\u667a\u80fd\u6708\u8001\u5339\u914d\u9010\u6e10\u63d0\u5347\uff0c\u4e14\u66f4\u5bb9\u6613\u63a8\u8350\u7ed9\u4f18\u8d28\u7528\u6237\uff0c\u604b\u7231\u8865\u8d34\u9010\u7ea7\u63d0\u9ad8\uff0c\u66f4\u591a\u7684\u7ea2\u5305\u53ca\u793c\u7269\u5956\u52b1";
        textView.setText(text);
        // Lines without a ternary show the same text for both level types.
        this.getBinding().tvHowToUpgradeTitle.setText("\u5982\u4f55\u5347\u7ea7");
        this.getBinding().tvGiftTitle.setText("\u8d60\u9001\u793c\u7269");
        textView = this.getBinding().tvGiftDesc;
        text = isWealth ? "\u79c1\u804a/\u901a\u8bdd/\u5bb6\u65cf/\u76f4\u64ad/\u804a\u5929\u5ba4\u4e2d\u9001\u793c\u5747\u80fd\u589e\u52a0\u8d22\u5bcc\u503c" : "\u6536\u5230\u793c\u7269\u53ef\u4ee5\u5e2e\u52a9\u4f60\u5feb\u901f\u63d0\u5347\u9b45\u529b\u7b49\u7ea7";
        textView.setText(text);
        this.getBinding().tvChatTitle.setText("\u79c1\u804a\u804a\u5929");
        textView = this.getBinding().tvChatDesc;
        text = isWealth ? "\u4e3b\u52a8\u627eTa\u804a\u5929\u53ef\u589e\u52a0\u8d22\u5bcc\u503c" : "\u642d\u8baa/\u4e3b\u52a8\u56de\u590d\u5c0f\u54e5\u54e5/\u5c0f\u59d0\u59d0\u5747\u53ef\u589e\u52a0\u9b45\u529b\u503c";
        textView.setText(text);
        this.getBinding().tvCallTitle.setText("\u8bed\u97f3/\u89c6\u9891\u901a\u8bdd");
        this.getBinding().tvCallDesc.setText("\u4e3b\u52a8\u62e8\u6253\u8bed\u97f3/\u89c6\u9891\u901a\u8bdd\u7684\u65f6\u95f4\u8d8a\u957f\uff0c\u5347\u7ea7\u8d8a\u5feb");
    }

    /**
     * Both branches fill the same views in the same order. They differ in icon, name suffix, value
     * label and whether getWealthNum or getCharmNum feeds LevelHelper, and that raw number also
     * drives updateProgress. Any other levelType leaves these views untouched.
     */
    public final void bindWealthInfo() {
        if (Intrinsics.areEqual(this.levelType, "levelCf")) {
            this.getBinding().ivLevelIcon.setImageResource(MineCenterResources.image.ic_level_wealth);
            this.getBinding().tvLevelName.setText(LevelHelper.INSTANCE.getLevelTitle(this.wealthInfo.getWealthNum()) + "\u7389\u5802\u91d1\u9a6c");
            this.getBinding().tvCurrentLevel.setText(LevelHelper.INSTANCE.getLevelTitle(this.wealthInfo.getWealthNum()));
            this.getBinding().tvNextLevel.setText(LevelHelper.INSTANCE.getNextLevelName(this.wealthInfo.getWealthNum()));
            this.getBinding().tvCurrentValue.setText("\u5f53\u524d\u8d22\u5bcc\u503c\uff1a" + this.wealthInfo.getWealthNum());
            this.getBinding().tvUpgradeNeed.setText("\u5347\u7ea7\u8fd8\u9700" + LevelHelper.INSTANCE.getExpToNextLevel(this.wealthInfo.getWealthNum()));
            this.updateProgress(this.wealthInfo.getWealthNum());
        } else if (Intrinsics.areEqual(this.levelType, "levelMl")) {
            this.getBinding().ivLevelIcon.setImageResource(MineCenterResources.image.ic_level_charm);
            this.getBinding().tvLevelName.setText(LevelHelper.INSTANCE.getLevelTitle(this.wealthInfo.getCharmNum()) + "\u5c0f\u5bb6\u78a7\u7389");
            this.getBinding().tvCurrentLevel.setText(LevelHelper.INSTANCE.getLevelTitle(this.wealthInfo.getCharmNum()));
            this.getBinding().tvNextLevel.setText(LevelHelper.INSTANCE.getNextLevelName(this.wealthInfo.getCharmNum()));
            this.getBinding().tvCurrentValue.setText("\u5f53\u524d\u9b45\u529b\u503c\uff1a" + this.wealthInfo.getCharmNum());
            this.getBinding().tvUpgradeNeed.setText("\u5347\u7ea7\u8fd8\u9700" + LevelHelper.INSTANCE.getExpToNextLevel(this.wealthInfo.getCharmNum()));
            this.updateProgress(this.wealthInfo.getCharmNum());
        }
    }

    /**
     * level is the raw wealth or charm value, not a level index; zero or negative sets 0 without
     * calling LevelHelper.
     */
    public final void updateProgress(long level) {
        int progress;
        if (level <= 0L) {
            this.getBinding().pbLevel.setProgress(0);
        } else {
            // Percentage of the way from the current level's threshold to the next one
            long diff = RangesKt.coerceAtLeast(LevelHelper.INSTANCE.getNextLevelExp(level) - LevelHelper.INSTANCE.getCurrentLevelExp(level), 1L);
            // Example: with thresholds of 1000 and 2000 from LevelHelper, a value of 1500 gives
            // diff 1000 and (1500 - 1000) * 100 / 1000 = 50. The floor of 1 on diff avoids
            // division by zero when both thresholds match, and the long division truncates before
            // the int cast.
            progress = (int)((level - LevelHelper.INSTANCE.getCurrentLevelExp(level)) * 100L / diff);
            this.getBinding().pbLevel.setProgress(progress);
        }
    }

    /**
     * Layout resource id handed to the base class.
     */
    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_frag_wealth_lay;
    }
}
