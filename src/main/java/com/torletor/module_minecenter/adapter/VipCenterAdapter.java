/*
 * Binds VIP recharge plan cards in a RecyclerView and marks the plan the user taps as checked. The
 * constructor picks one layout from the global template flags (daily, black-gold, compact) or from
 * the legacy flag. convert dispatches each row to the matching binder in the same order, so every
 * binder finds the views of its own layout. The daily and black-gold templates delegate to helper
 * objects, while compact, legacy and default rows are bound here from the item's name, prices,
 * days and daily perks. Every card click ends in checkItem, which updates the checked flags and
 * selectedItem, redraws all rows and then notifies itemClickListener. rankingMode swaps the coin
 * and video-card perks for fixed exposure text in every binder here and is passed to both helpers.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.VipRechargeCardResBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.utils.VipBlackGoldTemplateHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.UserSession;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import unnamed.VipCardUi;

public final class VipCenterAdapter extends BaseQuickAdapter<VipRechargeCardResBean.VipInfoBean, BaseViewHolder> {
    /**
     * Chosen at construction and read by convert only when none of the three template flags is
     * set.
     */
    public final boolean useLegacyLayout;
    /**
     * Read on every bind, so a change only shows after a full refresh, which setRankingMode
     * triggers.
     */
    public boolean rankingMode;
    /**
     * This and the next two fields are snapshots of the UserSession template flags taken at
     * construction. convert tests them in the same order as the constructor's layout choice.
     */
    public final boolean useDailyTemplate;
    public final boolean useBlackGoldTemplate;
    public final boolean useCompactTemplate;
    /**
     * Called by checkItem after the selection changes; null means nobody is notified.
     */
    public Function1<? super VipRechargeCardResBean.VipInfoBean, Unit> itemClickListener;
    /**
     * Holds the last item passed to checkItem or stored through setSelectedItem. It is not derived
     * from the items' checked flags.
     */
    public VipRechargeCardResBean.VipInfoBean selectedItem;
    /**
     * Starts as an empty list and is read only by the daily template, which receives it instead of
     * the adapter data when it is non-empty.
     */
    public List<? extends VipRechargeCardResBean.VipInfoBean> sourceList;

    public VipCenterAdapter(List<VipRechargeCardResBean.VipInfoBean> items, boolean useLegacyLayout, boolean rankingMode) {
        // Layout precedence is daily, then black-gold, then compact, then legacy or default by
        // useLegacyLayout. For example, with both compact and black-gold on, the black-gold layout
        // is inflated.
        super(UserSession.INSTANCE.isDailyTemplate() ? MineCenterResources.MinecenterResourceIdsMain.layoutDaily : (UserSession.INSTANCE.isBlackGoldTemplate() ? MineCenterResources.MinecenterResourceIdsMain.layoutBlackGold : (UserSession.INSTANCE.isCompactTemplate() ? MineCenterResources.MinecenterResourceIdsMain.layoutCompact : (useLegacyLayout ? MineCenterResources.MinecenterResourceIdsMain.layoutLegacy : MineCenterResources.MinecenterResourceIdsMain.layoutDefault))), items);
        this.useLegacyLayout = useLegacyLayout;
        this.rankingMode = rankingMode;
        this.useDailyTemplate = UserSession.INSTANCE.isDailyTemplate();
        this.useBlackGoldTemplate = UserSession.INSTANCE.isBlackGoldTemplate();
        this.useCompactTemplate = UserSession.INSTANCE.isCompactTemplate();
        this.sourceList = CollectionsKt.emptyList();
    }

    // Arguments whose bit is set in the mask fall back to false.
    public VipCenterAdapter(List list, boolean useLegacyLayout, boolean rankingMode, int mask, DefaultConstructorMarker marker) {
        // Bit 2 maps to useLegacyLayout and bit 4 to rankingMode; the list has no bit here and is
        // always passed on.
        this(list, (mask & 2) != 0 ? false : useLegacyLayout, (mask & 4) != 0 ? false : rankingMode);
    }

    /**
     * Skips the redraw when the value is unchanged. Otherwise every row is rebound, because the
     * perk text of every layout depends on this flag.
     */
    public final void setRankingMode(boolean rankingMode) {
        if (this.rankingMode == rankingMode) {
            return;
        }
        this.rankingMode = rankingMode;
        notifyDataSetChanged();
    }

    public final Function1<VipRechargeCardResBean.VipInfoBean, Unit> getItemClickListener() {
        // This unchecked cast only narrows the declared wildcard type; the stored function itself
        // is returned as is.
        return (Function1<VipRechargeCardResBean.VipInfoBean, Unit>) this.itemClickListener;
    }

    public final void setItemClickListener(Function1<? super VipRechargeCardResBean.VipInfoBean, Unit> function1) {
        this.itemClickListener = function1;
    }

    public final VipRechargeCardResBean.VipInfoBean getSelectedItem() {
        return this.selectedItem;
    }

    public final void setSelectedItem(VipRechargeCardResBean.VipInfoBean selected) {
        // Stores the reference only. It does not change isChecked on any item, redraw, or call the
        // listener; checkItem does all of that.
        this.selectedItem = selected;
    }

    public final List<VipRechargeCardResBean.VipInfoBean> getItems() {
        // This is the same list the adapter binds and that checkItem walks.
        return getData();
    }

    public final void setSourceList(List<? extends VipRechargeCardResBean.VipInfoBean> list) {
        // Takes effect at the next bind; nothing here triggers a redraw.
        this.sourceList = list;
    }

    @Override
    public void convert(BaseViewHolder helper, final VipRechargeCardResBean.VipInfoBean item) {
        if (this.useDailyTemplate) {
            VipCardUi vipCardUi = VipCardUi.INSTANCE;
            boolean ranking = this.rankingMode;
            Collection sources = (Collection) this.sourceList;
            // Without an explicit source list the adapter's own data is used.
            vipCardUi.bindVipCard(helper, item, ranking, (List) (sources.isEmpty() ? getData() : sources), new CheckItemCallback(this));
            return;
        }
        if (this.useBlackGoldTemplate) {
            // The black-gold helper gets no item list, only the ranking flag and a callback into
            // checkItem.
            VipBlackGoldTemplateHelper.INSTANCE.bindVipCard(helper, item, this.rankingMode, new CheckItemHandler(this));
            return;
        }
        if (this.useCompactTemplate) {
            bindCompactItem(helper, item);
            return;
        }
        if (this.useLegacyLayout) {
            bindLegacyItem(helper, item);
            return;
        }
        // Both branches below must set the same properties, because a recycled holder keeps the
        // colors, background and padding of the row it last showed.
        TextView textView = (TextView) helper.getView(MineCenterResources.Id.perks);
        if (item.isChecked()) {
            helper.setTextColorRes(MineCenterResources.Id.vipTitle, MineCenterResources.ResourceIds.textChecked);
            helper.setTextColorRes(MineCenterResources.Id.price, MineCenterResources.ResourceIds.textChecked);
            helper.setTextColorRes(MineCenterResources.Id.originalPrice, MineCenterResources.ResourceIds.textChecked);
            helper.setTextColorRes(MineCenterResources.Id.priceSymbol, MineCenterResources.ResourceIds.textChecked);
            helper.setTextColorRes(MineCenterResources.Id.priceHint, MineCenterResources.ResourceIds.textChecked);
            textView.setTextColor(Color.parseColor("#9A6A2C"));
            helper.setBackgroundResource(MineCenterResources.Id.perks, MineCenterResources.drawable.perksChecked);
            int dimensionPixelSize = helper.itemView.getResources().getDimensionPixelSize(MineCenterResources.dimen.perksPaddingHorizontal);
            int dimensionPixelSize2 = helper.itemView.getResources().getDimensionPixelSize(MineCenterResources.dimen.perksPaddingVertical);
            // Horizontal padding goes on both sides and vertical padding on top and bottom; the
            // unchecked branch resets all four to zero.
            textView.setPaddingRelative(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
            helper.setBackgroundResource(MineCenterResources.Id.cardBackground, MineCenterResources.Id2.cardChecked);
        } else {
            helper.setTextColorRes(MineCenterResources.Id.vipTitle, MineCenterResources.ResourceIds.textNormal);
            helper.setTextColorRes(MineCenterResources.Id.price, MineCenterResources.ResourceIds.textNormal);
            helper.setTextColorRes(MineCenterResources.Id.originalPrice, MineCenterResources.ResourceIds.textSecondary);
            helper.setTextColorRes(MineCenterResources.Id.priceSymbol, MineCenterResources.ResourceIds.textNormal);
            helper.setTextColorRes(MineCenterResources.Id.priceHint, MineCenterResources.ResourceIds.textSecondary);
            helper.setTextColorRes(MineCenterResources.Id.perks, MineCenterResources.ResourceIds.textPerks);
            // Removes the checked background and padding that the other branch may have left on a
            // reused view.
            textView.setBackground(null);
            textView.setPaddingRelative(0, 0, 0, 0);
            helper.setBackgroundResource(MineCenterResources.Id.cardBackground, MineCenterResources.Id2.cardNormal);
        }
        String vipName = item.getVipName();
        // The three replacements run in sequence, each on the previous result, and turn the month,
        // season and year package words into explicit month counts. vipName itself is kept
        // unchanged for the badge check further down.
        String monthReplaced = StringsKt.replace(vipName, "包月", "1个月", false);
        String seasonReplaced = StringsKt.replace(monthReplaced, "包季", "3个月", false);
        String displayName = StringsKt.replace(seasonReplaced, "包年", "12个月", false);
        helper.setText(MineCenterResources.Id.vipTitle, displayName);
        helper.setText(MineCenterResources.Id.price, item.getPrice().toString());
        double originalValue = 0.0d;
        // A missing or non-numeric price leaves its value at 0.0. For example, an unparsable price
        // with an original of "98" shows 98 as saved.
        try {
            String originalPrice = item.getOriginalPrice();
            originalValue = Double.parseDouble(originalPrice);
        } catch (Exception ignored) {
        }
        double priceValue = 0.0d;
        try {
            String price = item.getPrice();
            priceValue = Double.parseDouble(price);
        } catch (Exception ignored) {
        }
        String savedText;
        // With an original of 98 and a price of 68, the saving is 30, a whole number, shown as
        // "30". With 99.9 and 68 it is 31.900000000000006, formatted to one decimal as "31.9". A
        // price at or above the original shows "0".
        if (originalValue > priceValue) {
            double saved = originalValue - priceValue;
            if (saved % 1.0d == 0.0d) {
                savedText = String.valueOf((int) saved);
            } else {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String format = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(saved)}, 1));
                savedText = format;
            }
        } else {
            savedText = "0";
        }
        // A non-blank unit price always wins. Only a blank or whitespace-only one falls back to
        // the savings text, e.g. "立省30元".
        String unitPrice = item.getUnitPrice();
        String unitPriceText = StringsKt.trim(unitPrice).toString();
        if (unitPriceText.length() <= 0) {
            unitPriceText = "立省" + savedText + "元";
        }
        helper.setText(MineCenterResources.Id.priceHint, unitPriceText);
        helper.setText(MineCenterResources.Id.originalPrice, item.getOriginalPrice().toString());
        TextView originalPriceView = (TextView) helper.getView(MineCenterResources.Id.originalPrice);
        // 16 is Android's Paint strike-through flag; setFlags replaces all other paint flags on
        // this view with it.
        originalPriceView.getPaint().setFlags(16);
        List lines;
        // In ranking mode the two fixed lines replace the perks whatever the item's coin or
        // video-card values are.
        if (this.rankingMode) {
            lines = CollectionsKt.listOf(new String[]{"首页排名靠前", "更多曝光机会"});
        } else {
            String dailyCoin = item.getDailyCoin();
            BigDecimal coinValue = StringsKt.toBigDecimalOrNull(dailyCoin);
            BigDecimal stripped;
            String coinText;
            // Coin text becomes null when dailyCoin doesn't parse or prints as "0". For example,
            // "10.00" strips to 1E+1, which toPlainString prints as "10" rather than in exponent
            // form.
            if (coinValue == null || (stripped = coinValue.stripTrailingZeros()) == null
                    || (coinText = stripped.toPlainString()) == null || Intrinsics.areEqual(coinText, "0")) {
                coinText = null;
            }
            // Negative video-card counts are raised to zero, so they add no line.
            int videoCards = RangesKt.coerceAtLeast(item.getDailyVideoCard(), 0);
            ArrayList arrayList = new ArrayList();
            if (coinText != null) {
                arrayList.add("每日金币*" + coinText);
            }
            if (videoCards > 0) {
                arrayList.add("每日免费视频券*" + videoCards);
            }
            lines = arrayList;
        }
        // The perks view is hidden when neither perk exists, and its text is set only when at
        // least one line is present.
        helper.setGone(MineCenterResources.Id.perks, lines.isEmpty());
        if (!lines.isEmpty()) {
            helper.setText(MineCenterResources.Id.perks, CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null));
        }
        // The raw name is tested, season before year. A name containing both characters gets the
        // season badge, and a name with neither hides the badge.
        if (StringsKt.contains(vipName, "季", false)) {
            helper.setVisible(MineCenterResources.Id.badge, true);
            helper.setImageResource(MineCenterResources.Id.badge, MineCenterResources.Id2.badgeSeason);
        } else if (StringsKt.contains(vipName, "年", false)) {
            helper.setVisible(MineCenterResources.Id.badge, true);
            helper.setImageResource(MineCenterResources.Id.badge, MineCenterResources.Id2.badgeYear);
        } else {
            helper.setGone(MineCenterResources.Id.badge, true);
        }
        ((ConstraintLayout) helper.getView(MineCenterResources.Id.cardRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onDefaultCardClick(VipCenterAdapter.this, item, view);
            }
        });
    }

    /**
     * Target of the default layout's click listener; it only forwards to checkItem.
     */
    public static final void onDefaultCardClick(VipCenterAdapter adapter, VipRechargeCardResBean.VipInfoBean item, View view) {
        adapter.checkItem(item);
    }

    public final void bindLegacyItem(BaseViewHolder helper, final VipRechargeCardResBean.VipInfoBean item) {
        // Only the background marks the selection here; text colors are left as the layout defines
        // them.
        helper.setBackgroundResource(MineCenterResources.Id.cardBackground, item.isChecked() ? MineCenterResources.drawable.legacyCardChecked : MineCenterResources.drawable.legacyCardNormal);
        // The savings hint below comes from a fixed table in getSaveAmount, not from the item's
        // prices.
        helper.setText(MineCenterResources.Id.vipTitle, buildDaysLabel(item));
        String price = item.getPrice();
        helper.setText(MineCenterResources.Id.price, formatPriceOneDecimal(price));
        helper.setText(MineCenterResources.Id.priceHint, "节省" + getSaveAmount(item) + "元");
        // Ranking mode writes both perk lines and forces the secondary one visible.
        if (this.rankingMode) {
            helper.setText(MineCenterResources.Id.perkPrimary, "首页排名靠前");
            helper.setGone(MineCenterResources.Id.perkSecondary, false);
            helper.setText(MineCenterResources.Id.perkSecondary, "更多曝光机会");
        } else {
            String dailyCoin = item.getDailyCoin();
            BigDecimal coinValue = StringsKt.toBigDecimalOrNull(dailyCoin);
            // Unlike the other binders, a missing, unparsable or zero coin value still produces a
            // primary perk line, reading "每日金币*0".
            String plainString = "0";
            if (coinValue != null) {
                BigDecimal stripTrailingZeros = coinValue.stripTrailingZeros();
                if (stripTrailingZeros != null) {
                    String strippedText = stripTrailingZeros.toPlainString();
                    if (strippedText != null) {
                        if (Intrinsics.areEqual(strippedText, "0")) {
                            strippedText = null;
                        }
                        if (strippedText != null) {
                            plainString = strippedText;
                        }
                    }
                }
            }
            helper.setText(MineCenterResources.Id.perkPrimary, "每日金币*" + plainString);
            // A non-positive video-card count hides the secondary line, and its text is set only
            // when the count is positive.
            helper.setGone(MineCenterResources.Id.perkSecondary, item.getDailyVideoCard() <= 0);
            if (item.getDailyVideoCard() > 0) {
                helper.setText(MineCenterResources.Id.perkSecondary, "每日免费视频券*" + item.getDailyVideoCard());
            }
        }
        ((ConstraintLayout) helper.getView(MineCenterResources.Id.cardRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onLegacyCardClick(VipCenterAdapter.this, item, view);
            }
        });
    }

    public static final void onLegacyCardClick(VipCenterAdapter adapter, VipRechargeCardResBean.VipInfoBean item, View view) {
        adapter.checkItem(item);
    }

    /**
     * setScale(1) with no rounding mode succeeds only when no rounding is needed. "68" becomes
     * "68.0" and "68.5" stays, while "68.55" throws and is returned unchanged. Unparsable text is
     * also returned unchanged.
     */
    public final String formatPriceOneDecimal(String str) {
        BigDecimal scale;
        BigDecimal value = StringsKt.toBigDecimalOrNull(str);
        try {
            if (value != null && (scale = value.setScale(1)) != null) {
                String plainString = scale.toPlainString();
                if (plainString != null) {
                    return plainString;
                }
            }
        } catch (ArithmeticException e) {
            // Prices with more than one decimal place are shown as given.
        }
        return str;
    }

    /**
     * Items with getPermanent() == 1, or a name containing "终身", always get "99999". Otherwise the
     * day count picks a fixed string: 90, 7 and 30 each map to their own value, 360 to 365 give
     * "8888", and any other count gives "0".
     */
    public final String getSaveAmount(VipRechargeCardResBean.VipInfoBean item) {
        if (item.getPermanent() != 1) {
            String vipName = item.getVipName();
            if (!StringsKt.contains(vipName, "终身", false)) {
                return item.getDays() == 90 ? "646" : item.getDays() == 7 ? "102.6" : item.getDays() == 30 ? "284" : (360 > item.getDays() || item.getDays() >= 366) ? "0" : "8888";
            }
        }
        return "99999";
    }

    public final void bindCompactItem(BaseViewHolder helper, final VipRechargeCardResBean.VipInfoBean item) {
        boolean isChecked = item.isChecked();
        // The checked state picks the card background and one text color shared by the title,
        // price, symbol and hint.
        helper.setBackgroundResource(MineCenterResources.Id.cardRoot, isChecked ? MineCenterResources.drawable.compactCardChecked : MineCenterResources.drawable.compactCardNormal);
        int parseColor = Color.parseColor(isChecked ? "#6A3706" : "#D8CEC1");
        ((TextView) helper.getView(MineCenterResources.Id.vipTitle)).setTextColor(parseColor);
        ((TextView) helper.getView(MineCenterResources.Id.price)).setTextColor(parseColor);
        ((TextView) helper.getView(MineCenterResources.Id.compactPriceSymbol)).setTextColor(parseColor);
        ((TextView) helper.getView(MineCenterResources.Id.priceHint)).setTextColor(parseColor);
        helper.setText(MineCenterResources.Id.vipTitle, buildTitle(item));
        helper.setText(MineCenterResources.Id.price, normalizeNumber(item.getPrice()));
        // The original price gets a "¥" prefix and a strike-through; normalizeNumber turns a null
        // or blank value into "0".
        helper.setText(MineCenterResources.Id.compactOriginalPrice, "¥" + normalizeNumber(item.getOriginalPrice()));
        ((TextView) helper.getView(MineCenterResources.Id.compactOriginalPrice)).setPaintFlags(16);
        // normalizeNumber gives "0" for a zero or blank coin value, so both end up null here. An
        // unparsable string survives as text.
        String normalizeNumber = normalizeNumber(item.getDailyCoin());
        if (Intrinsics.areEqual(normalizeNumber, "0")) {
            normalizeNumber = null;
        }
        int videoCards = RangesKt.coerceAtLeast(item.getDailyVideoCard(), 0);
        // The hint is chosen in this order: ranking mode, both perks, coin only, video cards only,
        // then a generic text. For example, coin "5.0" with 2 cards gives "金币*5  视频券*2".
        String str = this.rankingMode ? "更多曝光机会" : normalizeNumber != null && videoCards > 0 ? "金币*" + normalizeNumber + "  视频券*" + videoCards : normalizeNumber != null ? "每日金币*" + normalizeNumber : videoCards > 0 ? "每日视频券*" + videoCards : "专属会员特权";
        helper.setText(MineCenterResources.Id.priceHint, str);
        String buildDailyCoinHint = buildDailyCoinHint(item);
        // The gift view is visible only when buildDailyCoinHint returns text, which never happens
        // in ranking mode.
        helper.setGone(MineCenterResources.Id.coinGift, buildDailyCoinHint == null);
        if (buildDailyCoinHint != null) {
            helper.setText(MineCenterResources.Id.coinGift, buildDailyCoinHint);
        }
        ((ConstraintLayout) helper.getView(MineCenterResources.Id.cardRoot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCompactCardClick(VipCenterAdapter.this, item, view);
            }
        });
    }

    public static final void onCompactCardClick(VipCenterAdapter adapter, VipRechargeCardResBean.VipInfoBean item, View view) {
        adapter.checkItem(item);
    }

    /**
     * Items with getPermanent() == 1, or a name containing "终身", get the lifetime title. Otherwise
     * 7, 30, 90 and 360 to 365 days get the week, month, season and year titles, and any other day
     * count shows the raw name.
     */
    public final String buildTitle(VipRechargeCardResBean.VipInfoBean item) {
        if (item.getPermanent() != 1) {
            String vipName = item.getVipName();
            if (!StringsKt.contains(vipName, "终身", false)) {
                if (item.getDays() == 7) {
                    return "周会员";
                }
                if (item.getDays() == 30) {
                    return "月会员";
                }
                if (item.getDays() == 90) {
                    return "季会员";
                }
                int days = item.getDays();
                if (360 <= days && days < 366) {
                    return "年会员";
                }
                String vipName2 = item.getVipName();
                return vipName2;
            }
        }
        return "终身会员";
    }

    /**
     * The lifetime test comes first, as in buildTitle. Otherwise a positive day count gives e.g.
     * "30天会员", and zero or negative days fall back to the name.
     */
    public final String buildDaysLabel(VipRechargeCardResBean.VipInfoBean item) {
        if (item.getPermanent() != 1) {
            String vipName = item.getVipName();
            if (!StringsKt.contains(vipName, "终身", false)) {
                if (item.getDays() > 0) {
                    return item.getDays() + "天会员";
                }
                String vipName2 = item.getVipName();
                return vipName2;
            }
        }
        return "终身会员";
    }

    /**
     * Returns null, which hides the gift view, in ranking mode, when the coin value is missing,
     * unparsable or not positive, or when a non-lifetime item has no positive days. Lifetime items
     * show the per-day amount, and others show the total over the plan. For example, coin "1.5"
     * for 7 days gives "送10.5金币", and "10" for 30 days gives "送300金币".
     */
    public final String buildDailyCoinHint(VipRechargeCardResBean.VipInfoBean item) {
        if (this.rankingMode) {
            return null;
        }
        String dailyCoin = item.getDailyCoin();
        BigDecimal coinValue = dailyCoin != null ? StringsKt.toBigDecimalOrNull(dailyCoin) : null;
        if (coinValue == null || coinValue.signum() <= 0) {
            return null;
        }
        // Used only by the lifetime branch.
        String plainString = coinValue.stripTrailingZeros().toPlainString();
        if (item.getPermanent() != 1) {
            String vipName = item.getVipName();
            if (!StringsKt.contains(vipName, "终身", false)) {
                if (item.getDays() <= 0) {
                    return null;
                }
                BigDecimal valueOf = BigDecimal.valueOf(item.getDays());
                return "送" + coinValue.multiply(valueOf).stripTrailingZeros().toPlainString() + "金币";
            }
        }
        return "每日送" + plainString + "金币";
    }

    /**
     * Parseable numbers lose trailing zeros and print without an exponent, e.g. "12.50" gives
     * "12.5". Null or blank input gives "0", and other text such as "abc" is returned unchanged.
     */
    private final String normalizeNumber(String str) {
        String plainString;
        boolean blank = false;
        if (str != null) {
            BigDecimal value = StringsKt.toBigDecimalOrNull(str);
            if (value != null) {
                BigDecimal stripTrailingZeros = value.stripTrailingZeros();
                if (stripTrailingZeros != null && (plainString = stripTrailingZeros.toPlainString()) != null) {
                    return plainString;
                }
            }
        }
        if (str == null) {
            str = "";
        }
        if (StringsKt.isBlank(str)) {
            blank = true;
        }
        return blank ? "0" : str;
    }

    /**
     * Clears every item in the adapter data, not in sourceList, so at most one of those items
     * stays checked after the call.
     */
    public final void checkItem(VipRechargeCardResBean.VipInfoBean vipInfoBean) {
        for (VipRechargeCardResBean.VipInfoBean entry : getData()) {
            entry.setChecked(false);
        }
        vipInfoBean.setChecked(true);
        this.selectedItem = vipInfoBean;
        // Needs a full redraw, since both the old and the new selection change appearance and the
        // old row's position isn't tracked.
        notifyDataSetChanged();
        // The listener runs last, after the flags and selectedItem are updated, so it sees the new
        // state.
        Function1<? super VipRechargeCardResBean.VipInfoBean, Unit> function1 = this.itemClickListener;
        if (function1 != null) {
            function1.invoke(this.selectedItem);
        }
    }
}
