/*
 * Binds a list of recharge options into RecyclerView rows and keeps at most one option checked;
 * how each row looks depends on the layout resource passed at construction. convert picks a binder
 * by comparing layoutRes against known layout ids, or, for other layouts, by which views the
 * inflated row contains. Every card calls selectBean on click, which clears all checked flags,
 * checks the tapped bean, redraws the list and then notifies selectListener. For some layouts a
 * tap, or the first updateList, also opens a short-lived PopupWindow above the card, chosen by
 * exact price; the adapter tracks it in popupWindow and closes it after 3000 ms, when another
 * popup opens, or on detach. Reward chips, tag texts and popup lines are built from the bean's
 * counts and from its comma-separated context text.
 */
package com.torletor.lib_common.commonui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_http.bean.WalletCardResBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import unnamed.DensityUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * Each row is a BaseViewHolder bound to one RechargeInfoBean. The layout id fixed at construction
 * drives every branch in convert and updateList, so one instance never switches between card
 * styles.
 */
public final class WalletAdapter extends BaseQuickAdapter<WalletCardResBean.RechargeInfoBean, BaseViewHolder> {

    /**
     * Stored next to the base class's own copy so binders and click handlers can compare it
     * against known layout ids. It is final, so the style chosen in the constructor lasts for the
     * adapter's whole life.
     */
    public final int layoutRes;

    /**
     * Set in onAttachedToRecyclerView and cleared on detach. While it is null, maybeAutoPopup and
     * scrollAndShowPopup return early, and showPopupWindow falls back to the anchor's root view.
     */
    public RecyclerView recyclerView;
    /**
     * The popup now on screen, or null. It is assigned only after showAtLocation succeeds. Both
     * dismissPopup and the popup's own dismiss listener reset it to null.
     */
    public PopupWindow popupWindow;
    /**
     * Once true, maybeAutoPopup returns at once, so at most one automatic popup is scheduled
     * successfully per adapter instance. A tap on a card can still open popups afterwards.
     */
    public boolean autoPopupShown = false;
    /**
     * True while a posted scrollAndShowPopup chain is still retrying. It stops a second updateList
     * from queuing a competing chain. It is cleared when the chain shows the popup or runs out of
     * retries.
     */
    public boolean autoPopupPending = false;
    /**
     * Bound to the main looper so the auto-dismiss runnable runs on the UI thread, where
     * PopupWindow must be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks in dismissPopup and in the dismiss listener can
     * cancel exactly the pending 3000 ms auto-dismiss.
     */
    public final Runnable dismissRunnable = () -> dismissPopup();

    /**
     * Called by selectBean after every flag is updated and the list is redrawn, so the callback
     * sees the final checked state. It may be null, and selectBean checks for that.
     */
    public Function1<? super WalletCardResBean.RechargeInfoBean, Unit> selectListener;

    /**
     * Uses the default wallet row layout. With that id, updateList may open an automatic popup and
     * a card tap may open the pack popup.
     */
    public WalletAdapter(List<WalletCardResBean.RechargeInfoBean> list) {
        this(list, R.layout.user_item_wallet_lay);
    }

    /**
     * The id goes to the base class, which inflates rows from it. It is also kept in layoutRes for
     * the binder dispatch.
     */
    public WalletAdapter(List<WalletCardResBean.RechargeInfoBean> list, int layoutResId) {
        super(layoutResId, list);
        this.layoutRes = layoutResId;
    }

    public final void setSelectListener(Function1<? super WalletCardResBean.RechargeInfoBean, Unit> listener) {
        this.selectListener = listener;
    }

    /**
     * Narrows the stored wildcard function type to the exact bean type. The cast is unchecked at
     * runtime, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    public final Function1<WalletCardResBean.RechargeInfoBean, Unit> getSelectListener() {
        return (Function1<WalletCardResBean.RechargeInfoBean, Unit>) selectListener;
    }

    /**
     * Linear scan over the current data that returns the first bean whose checked flag is set. It
     * returns null for an empty list or when nothing has been selected yet. Because selectBean
     * clears the other flags, there is normally at most one match.
     */
    public final WalletCardResBean.RechargeInfoBean getCheckedBean() {
        List<WalletCardResBean.RechargeInfoBean> data = getData();
        for (WalletCardResBean.RechargeInfoBean bean : data) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Replaces the adapter data through setList, then may schedule the one-time automatic pack
     * popup. The list must not be null, because maybeAutoPopup calls isEmpty on it.
     */
    public final void updateList(List<? extends WalletCardResBean.RechargeInfoBean> list) {
        setList(list);
        int layout = layoutRes;
        // These six layouts never get an automatic popup; for them, calling again only refreshes
        // the rows. Every other layout, including the default one, goes through maybeAutoPopup.
        if (layout != R.layout.user_item_wallet_tongcheng_lay
                && layout != R.layout.user_item_wallet_middle_age_lay
                && layout != R.layout.user_item_wallet_middle_age_simple_lay
                && layout != R.layout.user_item_wallet_middle_age_simple_square_lay
                && layout != R.layout.user_item_wallet_middle_age_grid_lay
                && layout != R.layout.user_item_wallet_popup_urgent_lay) {
            maybeAutoPopup(list);
        }
    }

    /**
     * Keeps a reference to the host list so popups can use its root view and the auto-popup
     * retries can look up view holders.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * The popup is dismissed first, which also cancels the pending dismiss timer, so no popup
     * outlives the list. Clearing the reference afterwards makes any still-queued
     * scrollAndShowPopup call return early.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        dismissPopup();
        this.recyclerView = null;
    }

    /**
     * Four layouts are matched by id and return early after wiring a plain select click, with no
     * pack popup. All other layouts fall through to the view-presence checks below, which choose
     * among five binders.
     */
    @Override
    public void convert(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean) {
        if (layoutRes == R.layout.user_item_wallet_popup_urgent_lay) {
            // Each early branch sets the click listener again on every bind, so the lambda always
            // captures the bean now shown by this recycled holder.
            bindPopupUrgentItem(holder, bean);
            ConstraintLayout card = holder.getView(R.id.conWalletItem);
            card.setOnClickListener(v -> selectBean(bean));
            return;
        }
        if (layoutRes == R.layout.user_item_wallet_middle_age_simple_lay) {
            bindSimpleCoinItem(holder, bean);
            ConstraintLayout card = holder.getView(R.id.conWalletItem);
            card.setOnClickListener(v -> selectBean(bean));
            return;
        }
        if (layoutRes == R.layout.user_item_wallet_middle_age_simple_square_lay) {
            bindSimpleSquareItem(holder, bean);
            ConstraintLayout card = holder.getView(R.id.conWalletItem);
            card.setOnClickListener(v -> selectBean(bean));
            return;
        }
        if (layoutRes == R.layout.user_item_wallet_middle_age_grid_lay) {
            bindGrid2Item(holder, bean);
            ConstraintLayout card = holder.getView(R.id.conWalletItem);
            card.setOnClickListener(v -> selectBean(bean));
            return;
        }

        // findViewById is used here instead of holder.getView so that views missing from the
        // inflated layout come back as null. Those nulls decide which binder runs below.
        TextView tvGridTag = holder.itemView.findViewById(R.id.tvRechargeTag);
        TextView tvGridBonus = holder.itemView.findViewById(R.id.tvBonus);

        ImageView ivTagNew = holder.itemView.findViewById(R.id.ivRechargeTagNew);
        ImageView ivTagSpecial = holder.itemView.findViewById(R.id.ivRechargeTagSpecial);
        ImageView ivTagLuxury = holder.itemView.findViewById(R.id.ivRechargeTagLuxury);
        ImageView ivTagCoin = holder.itemView.findViewById(R.id.ivRechargeTagCoin);

        TextView tvCoinAmount = holder.itemView.findViewById(R.id.tvCoinAmount);
        TextView tvTongchengTag = holder.itemView.findViewById(R.id.tvTongchengRechargeTag);

        // The order of these checks matters. The middle-age layout is matched by id first. Then a
        // row containing tvTongchengRechargeTag binds as tongcheng, even if it also has
        // tvRechargeTag. Then a row with tvRechargeTag uses the grid-tag binder, then one with
        // tvCoinAmount, and anything else gets the default binder.
        if (layoutRes == R.layout.user_item_wallet_middle_age_lay) {
            bindMiddleAgeItem(holder, bean, tvGridTag, tvGridBonus);
        } else if (tvTongchengTag != null) {
            bindTongchengItem(holder, bean, tvTongchengTag);
        } else if (tvGridTag != null) {
            bindGridTagItem(holder, bean, tvGridTag, tvGridBonus, ivTagNew, ivTagSpecial, ivTagLuxury, ivTagCoin);
        } else if (tvCoinAmount != null) {
            bindCoinAmountItem(holder, bean);
        } else {
            bindDefaultItem(holder, bean);
        }

        // The listener is replaced on every bind, so the captured bean always matches what the
        // card currently shows.
        ConstraintLayout card = holder.getView(R.id.conWalletItem);
        card.setOnClickListener(v -> {
            // The pack popup is attempted before the selection for layouts outside these three.
            // showPackPopup itself does nothing unless the price parses to exactly 9.0, 3.9, 98.0
            // or 298.0, so most taps only select.
            if (layoutRes != R.layout.user_item_wallet_tongcheng_lay
                    && layoutRes != R.layout.user_item_wallet_middle_age_lay
                    && layoutRes != R.layout.user_item_wallet_middle_age_simple_lay) {
                showPackPopup(card, bean);
            }
            selectBean(bean);
        });
    }

    /**
     * Fills the default card: coin count with a suffix, raw price string after the currency sign,
     * a corner image, and a benefit line from buildBenefitText. The price is shown unformatted
     * here, so "98.00" stays "98.00".
     */
    public final void bindDefaultItem(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean) {
        holder.setText(R.id.tvCoinNum, bean.getAmount() + "金币");
        holder.setText(R.id.tvPrice, "¥" + bean.getPrice());
        String context = buildBenefitText(bean);

        // Chosen on every bind because holders are recycled; without the else branch, a reused row
        // would keep the previous checked background.
        if (bean.isChecked()) {
            holder.setBackgroundResource(R.id.conWalletItem, R.mipmap.common_bg_recharge_pick);
        } else {
            holder.setBackgroundResource(R.id.conWalletItem, R.mipmap.common_bg_recharge_unpick);
        }

        // firstRecharge is tested before recommend, so a bean with both flags set to 1 shows only
        // the first-recharge image. With neither flag, the image is hidden but the benefit text is
        // still set.
        if (bean.getFirstRecharge() == 1) {
            holder.setVisible(R.id.ivRecchargeImg, true);
            holder.setImageResource(R.id.ivRecchargeImg, R.mipmap.res_icon_first_recharge_img);
            holder.setText(R.id.tvVIptContext, context);
        } else if (bean.getRecommend() == 1) {
            holder.setVisible(R.id.ivRecchargeImg, true);
            holder.setImageResource(R.id.ivRecchargeImg, R.mipmap.common_bg_recharge_tag);
            holder.setText(R.id.tvVIptContext, context);
        } else {
            holder.setVisible(R.id.ivRecchargeImg, false);
            holder.setText(R.id.tvVIptContext, context);
        }
        // Hidden when the benefit text is blank. For example, giveAmount 0 and an empty or
        // whitespace context give "", so the line collapses with GONE.
        holder.setGone(R.id.tvVIptContext, StringsKt.isBlank(context));
    }

    /**
     * Binds the tongcheng card: coin amount, formatted price, a checked background plus check
     * mark, an optional bonus line, and a single tag whose text follows a fixed priority.
     */
    public final void bindTongchengItem(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean, TextView tvTongchengTag) {
        holder.setText(R.id.tvTongchengCoinNum, String.valueOf(bean.getAmount()));
        // formatPrice turns whole values such as "98.00" into "98" and leaves "9.90" unchanged.
        holder.setText(R.id.tvPrice, "￥" + formatPrice(bean.getPrice()));

        View conWalletItem = holder.getView(R.id.conWalletItem);
        // The check icon is optional in this layout, so every access below is null-checked.
        ImageView ivCheck = holder.itemView.findViewById(R.id.ivTongchengCheck);

        if (bean.isChecked()) {
            conWalletItem.setBackgroundResource(R.drawable.common_bg_tongcheng_coin_item_selected);
            if (ivCheck != null) ivCheck.setVisibility(View.VISIBLE);
        } else {
            conWalletItem.setBackgroundResource(R.drawable.common_bg_tongcheng_coin_item_unselected);
            if (ivCheck != null) ivCheck.setVisibility(View.GONE);
        }

        TextView tvTongchengBonus = holder.itemView.findViewById(R.id.tvTongchengBonus);
        if (tvTongchengBonus != null) {
            // INVISIBLE keeps the bonus view's layout space when there is no bonus, so cards with
            // and without a bonus keep the same height. Clearing the text keeps a recycled row
            // from showing an old value.
            if (bean.getGiveAmount() > 0) {
                tvTongchengBonus.setVisibility(View.VISIBLE);
                tvTongchengBonus.setText("+送" + bean.getGiveAmount() + "金币");
            } else {
                tvTongchengBonus.setVisibility(View.INVISIBLE);
                tvTongchengBonus.setText("");
            }
        }

        // An unparseable or empty price becomes 0.0, which matches none of the exact price checks
        // below.
        Double parsedPrice = StringsKt.toDoubleOrNull(bean.getPrice());
        double price = parsedPrice != null ? parsedPrice : 0.0;
        String tagText;
        // Tag priority: a price of exactly 98.0 gets the first fixed label, then the recommend
        // flag gets the second, and otherwise a filtered backend tag is used. For example, a
        // recommended bean priced 98 still shows the first label.
        if (price == 98.0) {
            tagText = "销量第一";
        } else if (bean.getRecommend() == 1) {
            tagText = "土豪推荐";
        } else {
            // The backend tag is kept only if, after trimming, it has 1 to 6 characters and
            // contains neither of the two listed substrings. A 7-character tag or a blank tag
            // leaves tagText empty, so the tag view is hidden.
            String rawTag = StringsKt.trim(bean.getTagText()).toString();
            if (rawTag.length() > 0 && !StringsKt.contains(rawTag, "赠", false) && !StringsKt.contains(rawTag, "限时", false) && rawTag.length() <= 6) {
                tagText = rawTag;
            } else {
                tagText = "";
            }
        }

        if (tagText.length() == 0) {
            tvTongchengTag.setVisibility(View.GONE);
        } else {
            tvTongchengTag.setVisibility(View.VISIBLE);
            tvTongchengTag.setText(tagText);
            // The background is chosen by comparing against the fixed first label, so only the
            // 98.0 case gets the first drawable; every other visible tag gets the second.
            if (Intrinsics.areEqual(tagText, "销量第一")) {
                tvTongchengTag.setBackgroundResource(R.drawable.common_bg_tongcheng_card_tag_pink);
            } else {
                tvTongchengTag.setBackgroundResource(R.drawable.common_bg_tongcheng_card_tag_orange);
            }
        }
    }

    /**
     * Binds grid cards whose tag area is either an image badge or a text tag, selected by exact
     * price. The separate bonus view is always hidden in this layout.
     */
    public final void bindGridTagItem(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean,
                                      TextView tvGridTag, TextView tvGridBonus, ImageView ivTagNew, ImageView ivTagSpecial, ImageView ivTagLuxury, ImageView ivTagCoin) {
        holder.setText(R.id.tvCoinNum, String.valueOf(bean.getAmount()));
        // The price is shown raw here, without formatPrice, so trailing zeros from the server
        // remain.
        holder.setText(R.id.tvPrice, "¥" + bean.getPrice());

        if (bean.isChecked()) {
            holder.setBackgroundResource(R.id.conWalletItem, R.drawable.common_bg_wallet_grid_item_selected);
        } else {
            holder.setBackgroundResource(R.id.conWalletItem, R.drawable.common_bg_wallet_grid_item_unselected);
        }

        // Prices are classed by exact match: 9.0 or 3.9 is special, 98.0 is luxury, and 298.0 is
        // top. Special and top rows show an image badge and hide the text tag entirely.
        Double parsedPrice = StringsKt.toDoubleOrNull(bean.getPrice());
        double price = parsedPrice != null ? parsedPrice : 0.0;
        boolean isSpecial = (price == 9.0 || price == 3.9);
        boolean isLuxury = (price == 98.0);
        boolean isTop = (price == 298.0);
        boolean hideAll = isSpecial || isTop;

        // ivTagNew is shown for the special prices and ivTagLuxury for the 298.0 case, not for
        // 98.0. ivTagSpecial and ivTagCoin are reset to GONE first because holders are recycled;
        // ivTagCoin may be shown again below.
        if (ivTagNew != null) ivTagNew.setVisibility(isSpecial ? View.VISIBLE : View.GONE);
        if (ivTagSpecial != null) ivTagSpecial.setVisibility(View.GONE);
        if (ivTagLuxury != null) ivTagLuxury.setVisibility(isTop ? View.VISIBLE : View.GONE);
        if (ivTagCoin != null) ivTagCoin.setVisibility(View.GONE);

        // Compound drawables and click handling are cleared as well as visibility, so a recycled
        // text tag carries nothing over from an earlier bind.
        if (hideAll) {
            tvGridTag.setVisibility(View.GONE);
            tvGridTag.setCompoundDrawables(null, null, null, null);
            tvGridTag.setClickable(false);
            tvGridTag.setOnClickListener(null);
        } else {
            String tagText;
            if (isLuxury) {
                tagText = "销量第一";
            } else {
                // Non-luxury rows use buildTagText, which may return "" and then hide the tag.
                tagText = buildTagText(bean);
            }

            if (tagText.length() > 0) {
                // styleTag receives isLuxury as centerText. Luxury tags become 22dp tall,
                // centered, 13sp text; others become 20dp tall, start-aligned, with wider right
                // padding.
                styleTag(tvGridTag, isLuxury);
                tvGridTag.setText(tagText);
                tvGridTag.setBackgroundResource(
                        isLuxury ? R.drawable.common_bg_wallet_grid_tag_purple
                                : R.drawable.common_bg_wallet_grid_tag_orange
                );
                tvGridTag.setCompoundDrawables(null, null, null, null);
                if (ivTagCoin != null) {
                    // The coin badge appears beside a non-luxury text tag only when giveAmount is
                    // above 0. For example, a 30.0 row with giveAmount 50 shows both the tag and
                    // the coin image.
                    ivTagCoin.setVisibility((!isLuxury && bean.getGiveAmount() > 0) ? View.VISIBLE : View.GONE);
                }
                tvGridTag.setClickable(false);
                tvGridTag.setOnClickListener(null);
                tvGridTag.setVisibility(View.VISIBLE);
            } else {
                tvGridTag.setVisibility(View.GONE);
                if (ivTagCoin != null) ivTagCoin.setVisibility(View.GONE);
            }
        }

        // Always hidden in this binder; gift information appears through the tag text instead.
        if (tvGridBonus != null) {
            tvGridBonus.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the coin-amount card: base coins, an optional gift line, a total, the formatted price,
     * and a badge plus extra top padding for the 298.0 row.
     */
    public final void bindCoinAmountItem(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean) {
        long baseAmount = bean.getAmount();
        long giveAmount = bean.getGiveAmount();
        // The server total wins when it is positive; otherwise the total is the sum. For example,
        // amount 600, giveAmount 60 and totalCount 0 show a total of 660.
        long totalCount = bean.getTotalCount() > 0 ? bean.getTotalCount() : (baseAmount + giveAmount);

        holder.setText(R.id.tvCoinAmount, baseAmount + "金币");

        // setVisible keeps the gift view's space, while setGone(true) removes it from layout when
        // there is no gift.
        if (giveAmount > 0) {
            holder.setVisible(R.id.tvGiftAmount, true);
            holder.setText(R.id.tvGiftAmount, "+" + giveAmount + "赠送金币");
        } else {
            holder.setGone(R.id.tvGiftAmount, true);
        }

        holder.setText(R.id.tvTotalCoin, "共得" + totalCount + "金币");
        holder.setText(R.id.tvPrice, "¥" + formatPrice(bean.getPrice()));

        View conWalletItem = holder.getView(R.id.conWalletItem);
        if (bean.isChecked()) {
            conWalletItem.setBackgroundResource(R.drawable.common_bg_recharge_amount_item_selected);
            // The price color is updated along with the background on every bind, so a recycled
            // row cannot keep the checked color.
            holder.setTextColor(R.id.tvPrice, ContextCompat.getColor(getContext(), R.color.color_FF4A8F));
        } else {
            conWalletItem.setBackgroundResource(R.drawable.common_bg_recharge_amount_item_unselected);
            holder.setTextColor(R.id.tvPrice, ContextCompat.getColor(getContext(), R.color.color_3D3D3D));
        }

        Double parsedPrice = StringsKt.toDoubleOrNull(bean.getPrice());
        double price = parsedPrice != null ? parsedPrice : 0.0;
        // The badge appears only when the price parses to exactly 298.0; an unparseable price
        // becomes 0.0 and hides it.
        boolean showBadge = (price == 298.0);
        holder.setVisible(R.id.flRechargeBadgeContainer, showBadge);
        if (showBadge) {
            holder.setText(R.id.tvRechargeBadgeText, "限时特惠");
        }

        View flContainer = holder.getView(R.id.flRechargeOptionRoot);
        // When the badge shows, the root gets dp_10 of top padding, otherwise none. The current
        // value is compared first, so setPadding runs only when it actually changes.
        int paddingTop = showBadge ? getContext().getResources().getDimensionPixelSize(R.dimen.dp_10) : 0;
        if (flContainer.getPaddingTop() != paddingTop) {
            flContainer.setPadding(flContainer.getPaddingLeft(), paddingTop,
                    flContainer.getPaddingRight(), flContainer.getPaddingBottom());
        }

        ViewGroup.LayoutParams params = flContainer.getLayoutParams();
        // Margins are applied only when the parent supplies MarginLayoutParams. Both the top and
        // bottom margins are forced to dp_3, and setLayoutParams is called only when either one
        // differs.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            int targetMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_3);
            if (marginParams.topMargin != targetMargin || marginParams.bottomMargin != targetMargin) {
                marginParams.topMargin = targetMargin;
                marginParams.bottomMargin = targetMargin;
                flContainer.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * Binds the simple coin card entirely in code: a rounded background, an optional ribbon, a
     * title with the total coins, a small gift tag, an inline lottery tag or a row of reward
     * chips, and the price. Negative counts from the bean are clamped to 0 before use.
     */
    public final void bindSimpleCoinItem(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean) {
        Context context = holder.itemView.getContext();
        boolean checked = bean.isChecked();
        Double parsedPrice = StringsKt.toDoubleOrNull(bean.getPrice());
        double price = parsedPrice != null ? parsedPrice : 0.0;
        long amount = RangesKt.coerceAtLeast(bean.getAmount(), 0L);
        long giftAmount = RangesKt.coerceAtLeast(bean.getGiveAmount(), 0L);
        // Same total rule as the other binders: a positive server total is used, otherwise amount
        // plus gift. For example, 300 and 30 give 330.
        long totalCount = bean.getTotalCount() > 0 ? bean.getTotalCount() : (amount + giftAmount);
        int lotteryCount = RangesKt.coerceAtLeast(bean.getLotteryTicketCount(), 0);
        // Chat cards and match coupons are counted together for the gold ribbon text; each is
        // clamped to 0 first.
        long cardCount = RangesKt.coerceAtLeast(bean.getChatCardNum(), 0L) + RangesKt.coerceAtLeast(bean.getMatchCouponNum(), 0L);

        LinearLayout card = holder.getView(R.id.llSimpleCoinCardRoot);
        // A new GradientDrawable is built on each bind. The stroke width and color change with the
        // checked state, and the corner radius is 15dp.
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(DensityUtils.dpToPx(15f));
        if (checked) {
            bg.setColor(Color.parseColor("#FFF6F9"));
            bg.setStroke(DensityUtils.dpToPx(1.8f), Color.parseColor("#FF5290"));
        } else {
            bg.setColor(Color.parseColor("#FFFFFF"));
            bg.setStroke(DensityUtils.dpToPx(1f), Color.parseColor("#EAECF0"));
        }
        card.setBackground(bg);

        // The bounds are inclusive. Red covers 96–100, orange needs firstRecharge 1 and 1–30, gold
        // covers 296–300, and dark gold is 900 or more, or recommended. The ribbon below takes the
        // first match in that order, so a recommended 98.0 bean gets the red ribbon.
        boolean isTagRed = price >= 96 && price <= 100;
        boolean isTagOrange = bean.getFirstRecharge() == 1 && price >= 1 && price <= 30;
        boolean isTagGold = price >= 296 && price <= 300;
        boolean isTagDarkGold = price >= 900 || bean.getRecommend() == 1;

        String badgeText;
        if (isTagRed) {
            badgeText = "销量第一";
        } else if (isTagOrange) {
            badgeText = "首充特惠";
        } else if (isTagGold) {
            // The gold ribbon text includes the combined card count when it is positive. For
            // example, chatCardNum 2 and matchCouponNum 1 give 3 in the text.
            if (cardCount > 0) {
                badgeText = "👑 另赠" + cardCount + "张特权卡";
            } else {
                badgeText = "👑 深度视频推荐";
            }
        } else if (isTagDarkGold) {
            badgeText = "💎 尊享大额多送";
        } else {
            badgeText = "";
        }

        TextView tvRibbon = holder.getView(R.id.tvSimpleCoinRibbon);
        LinearLayout llMainRow = holder.getView(R.id.llSimpleCoinMainRow);
        // The inline lottery tag replaces the chip row only when there are no reward chips, the
        // lottery count is positive, and the price is below 500. For example, no rewards, 2 draws
        // and price 30 give an empty chip list plus an inline tag; at price 600 the same bean gets
        // a single lottery chip instead.
        List<ChipSpec> rawRewards = buildChipSpecs(bean);
        boolean useInlineTongchengLottery = rawRewards.isEmpty() && lotteryCount > 0 && price < 500;
        List<ChipSpec> rewardList = limitChips(rawRewards, lotteryCount, useInlineTongchengLottery);
        boolean hasChips = !rewardList.isEmpty();

        // Main-row padding depends on both the ribbon and the chips. Without a ribbon the padding
        // is symmetric, 11dp with chips or 12.5dp without; with a ribbon the top padding shrinks.
        if (badgeText.length() == 0) {
            tvRibbon.setVisibility(View.GONE);
            int pad = DensityUtils.dpToPx(hasChips ? 11f : 12.5f);
            llMainRow.setPadding(DensityUtils.dpToPx(13f), pad, DensityUtils.dpToPx(13f), pad);
        } else {
            tvRibbon.setVisibility(View.VISIBLE);
            tvRibbon.setText(badgeText);

            llMainRow.setPadding(DensityUtils.dpToPx(13f),
                    DensityUtils.dpToPx(hasChips ? 6.5f : 8f),
                    DensityUtils.dpToPx(13f),
                    DensityUtils.dpToPx(hasChips ? 10.5f : 11.5f));

            // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. So the ribbon rounds its top-left corner by 13.5dp and its bottom-right
            // corner by 9.5dp, and leaves the other two square.
            float topRadius = DensityUtils.dpToPx(13.5f);
            float bottomRadius = DensityUtils.dpToPx(9.5f);
            if (isTagRed) {
                tvRibbon.setTextColor(Color.WHITE);
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#FF7A59"), Color.parseColor("#FF4288")});
                gd.setCornerRadii(new float[]{topRadius, topRadius, 0, 0, bottomRadius, bottomRadius, 0, 0});
                tvRibbon.setBackground(gd);
            } else if (isTagOrange) {
                tvRibbon.setTextColor(Color.WHITE);
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#FF9233"), Color.parseColor("#FF6A2B")});
                gd.setCornerRadii(new float[]{topRadius, topRadius, 0, 0, bottomRadius, bottomRadius, 0, 0});
                tvRibbon.setBackground(gd);
            } else {
                tvRibbon.setTextColor(Color.parseColor("#FDE68A"));
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#2D241B"), Color.parseColor("#4A3928")});
                gd.setCornerRadii(new float[]{topRadius, topRadius, 0, 0, bottomRadius, bottomRadius, 0, 0});
                tvRibbon.setBackground(gd);
            }
        }

        TextView tvTitle = holder.getView(R.id.tvSimpleCoinTitle);
        // The title shows the total coins including the gift, not the base amount.
        tvTitle.setText(totalCount + " 金币");
        tvTitle.setTextColor(Color.parseColor(checked ? "#D9266F" : "#1D2129"));

        String tagText;
        // Only one tag is shown, by priority: gift coins, then VIP days, then chat cards. A bean
        // with both a gift and VIP days shows only the gift text.
        if (giftAmount > 0) {
            tagText = "含送" + giftAmount + "币";
        } else if (bean.getVipDaysReward() > 0) {
            tagText = "送VIP" + bean.getVipDaysReward() + "天";
        } else if (bean.getChatCardNum() > 0) {
            tagText = "送" + bean.getChatCardNum() + "聊天卡";
        } else {
            tagText = "";
        }

        TextView tvTag = holder.getView(R.id.tvSimpleCoinTag);
        if (tagText.length() == 0) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            tvTag.setText(tagText);
            tvTag.setTextColor(Color.parseColor(checked ? "#92400E" : "#B45309"));

            GradientDrawable tagBg = new GradientDrawable();
            tagBg.setShape(GradientDrawable.RECTANGLE);
            tagBg.setCornerRadius(DensityUtils.dpToPx(5f));
            tagBg.setColor(Color.parseColor(checked ? "#FFE8B3" : "#FFF4DB"));
            tagBg.setStroke(DensityUtils.dpToPx(0.8f), Color.parseColor("#FDE68A"));
            tvTag.setBackground(tagBg);
        }

        TextView tvInlineLottery = holder.getView(R.id.tvSimpleCoinInlineLottery);
        // Shown only in the case worked out in useInlineTongchengLottery above. In every other
        // case the lottery, if any, is carried as a chip by limitChips.
        if (useInlineTongchengLottery) {
            tvInlineLottery.setVisibility(View.VISIBLE);
            tvInlineLottery.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            tvInlineLottery.setText("赠抽奖" + lotteryCount + "次");
            tvInlineLottery.setTextColor(Color.parseColor("#C2410C"));

            GradientDrawable inlineBg = new GradientDrawable();
            inlineBg.setShape(GradientDrawable.RECTANGLE);
            inlineBg.setCornerRadius(DensityUtils.dpToPx(5f));
            inlineBg.setColor(Color.parseColor("#FFF7ED"));
            inlineBg.setStroke(DensityUtils.dpToPx(0.8f), Color.parseColor("#FED7AA"));
            tvInlineLottery.setBackground(inlineBg);
        } else {
            tvInlineLottery.setVisibility(View.GONE);
        }

        // The chip row is optional in the layout. All its children are removed on every bind,
        // because chips are created fresh and a recycled row would otherwise pile them up.
        LinearLayout llChips = holder.itemView.findViewById(R.id.llSimpleCoinChipsRow);
        if (llChips != null) {
            llChips.removeAllViews();
            if (rewardList.isEmpty()) {
                llChips.setVisibility(View.GONE);
            } else {
                llChips.setVisibility(View.VISIBLE);

                float textSizeDp = 11f;
                int hPad = DensityUtils.dpToPx(6.5f);
                int vPad = DensityUtils.dpToPx(2.2f);

                // With one or two chips the text grows from 11 to 11.5dp; with three it stays at
                // 11dp.
                if (rewardList.size() < 3) {
                    textSizeDp = 11.5f;
                }

                int index = 0;
                for (Object item : rewardList) {
                    // The overflow check only fires if the int index wraps negative, which a list
                    // capped at three chips by limitChips cannot reach.
                    int cIdx = index++;
                    if (cIdx < 0) CollectionsKt.throwIndexOverflow();

                    ChipSpec reward = (ChipSpec) item;

                    TextView tvChip = new TextView(context);
                    tvChip.setText(reward.getText());
                    tvChip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
                    tvChip.setTypeface(Typeface.DEFAULT_BOLD);
                    tvChip.setIncludeFontPadding(false);
                    tvChip.setSingleLine(true);
                    tvChip.setMaxLines(1);
                    tvChip.setEllipsize(TextUtils.TruncateAt.END);
                    // Each chip's text, background and stroke colors come from its ChipSpec hex
                    // strings, so every entry must be a color string that Color.parseColor
                    // accepts.
                    tvChip.setTextColor(Color.parseColor(reward.getFgHex()));
                    tvChip.setPadding(hPad, vPad, hPad, vPad);

                    GradientDrawable chipBg = new GradientDrawable();
                    chipBg.setShape(GradientDrawable.RECTANGLE);
                    chipBg.setCornerRadius(DensityUtils.dpToPx(5f));
                    chipBg.setColor(Color.parseColor(reward.getBgHex()));
                    chipBg.setStroke(DensityUtils.dpToPx(0.8f), Color.parseColor(reward.getStrokeHex()));
                    tvChip.setBackground(chipBg);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Every chip except the first gets a 5dp start margin, spacing the chips
                    // without adding a leading gap.
                    if (cIdx != 0) {
                        lp.setMarginStart(DensityUtils.dpToPx(5f));
                    }
                    llChips.addView(tvChip, lp);
                }
            }
        }

        String priceString = formatPrice(bean.getPrice());
        // The checked state enlarges the price from 23 to 25. setTextSize with a single float is
        // in sp, and the symbol takes the same color as the price.
        if (checked) {
            String richColor = "#D9266F";
            TextView tvSymbol = holder.getView(R.id.tvSimpleCoinSymbol);
            tvSymbol.setTextColor(Color.parseColor(richColor));
            TextView tvPrice = holder.getView(R.id.tvSimpleCoinPrice);
            tvPrice.setText(priceString);
            tvPrice.setTextSize(25f);
            tvPrice.setTextColor(Color.parseColor(richColor));
        } else {
            String richColor = "#1D2129";
            TextView tvSymbol = holder.getView(R.id.tvSimpleCoinSymbol);
            tvSymbol.setTextColor(Color.parseColor(richColor));
            TextView tvPrice = holder.getView(R.id.tvSimpleCoinPrice);
            tvPrice.setText(priceString);
            tvPrice.setTextSize(23f);
            tvPrice.setTextColor(Color.parseColor(richColor));
        }
    }

    /**
     * Binds the square simple card: a code-drawn rounded border, a check icon, an auto-sizing coin
     * count, an optional bonus line, the formatted price, and a corner tag for the 96–100 price
     * range. Amounts are clamped to at least 0.
     */
    public final void bindSimpleSquareItem(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean) {
        boolean checked = bean.isChecked();
        Double parsedPrice = StringsKt.toDoubleOrNull(bean.getPrice());
        double price = parsedPrice != null ? parsedPrice : 0.0;
        long amount = RangesKt.coerceAtLeast(bean.getAmount(), 0L);
        long giveAmount = RangesKt.coerceAtLeast(bean.getGiveAmount(), 0L);

        View card = holder.getView(R.id.conWalletItem);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(DensityUtils.dpToPx(9f));
        if (checked) {
            bg.setColor(Color.parseColor("#FFF2F8"));
            bg.setStroke(DensityUtils.dpToPx(1.5f), Color.parseColor("#F42A7F"));
        } else {
            bg.setColor(Color.parseColor("#FFFFFF"));
            bg.setStroke(DensityUtils.dpToPx(1f), Color.parseColor("#E8E8EC"));
        }
        card.setBackground(bg);

        ImageView ivCheck = holder.getView(R.id.ivSimpleSquareCheck);
        ivCheck.setVisibility(checked ? View.VISIBLE : View.GONE);

        TextView tvCoinNum = holder.getView(R.id.tvSimpleSquareCoinNum);
        // Autosizing is configured on each bind, with a range of 13–22dp converted to pixels and a
        // 1px step, so long coin counts shrink to fit instead of wrapping.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvCoinNum,
                DensityUtils.dpToPx(13f),
                DensityUtils.dpToPx(22f),
                1,
                TypedValue.COMPLEX_UNIT_PX
        );
        tvCoinNum.setText(String.valueOf(amount));
        tvCoinNum.setTextColor(Color.parseColor("#24242B"));

        TextView tvBonus = holder.getView(R.id.tvSimpleSquareBonus);
        // Without a bonus the view is INVISIBLE rather than GONE, which keeps its space and aligns
        // square cards in a grid.
        if (giveAmount > 0) {
            tvBonus.setVisibility(View.VISIBLE);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    tvBonus,
                    DensityUtils.dpToPx(9.5f),
                    DensityUtils.dpToPx(13.5f),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
            );
            tvBonus.setText("+送" + giveAmount + "金币");
            tvBonus.setTextColor(Color.parseColor("#F42A7F"));
        } else {
            tvBonus.setVisibility(View.INVISIBLE);
            tvBonus.setText("");
        }

        TextView tvPrice = holder.getView(R.id.tvSimpleSquarePrice);
        tvPrice.setText("￥" + formatPrice(bean.getPrice()));
        tvPrice.setTextColor(Color.parseColor("#333333"));

        TextView tvTag = holder.getView(R.id.tvSimpleSquareTag);
        // The tag shows only for prices from 96 to 100 inclusive. Its radii round the top-left,
        // top-right and bottom-right corners and leave the bottom-left square.
        if (price >= 96 && price <= 100) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("销量第一");
            float radius = DensityUtils.dpToPx(8f);
            GradientDrawable tagBg = new GradientDrawable();
            tagBg.setShape(GradientDrawable.RECTANGLE);
            tagBg.setColor(Color.parseColor("#F42A7F"));
            tagBg.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, 0, 0});
            tvTag.setBackground(tagBg);
        } else {
            tvTag.setVisibility(View.GONE);
            tvTag.setText("");
        }
    }

    /**
     * Binds the middle-age card: amount, price with a space after the symbol, an optional bonus, a
     * checked background, text colors that invert when checked, and a tag only for the exact 98.0
     * price.
     */
    public final void bindMiddleAgeItem(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean,
                                        TextView tvGridTag, TextView tvGridBonus) {
        holder.setText(R.id.tvCoinNum, String.valueOf(bean.getAmount()));
        holder.setText(R.id.tvPrice, "¥ " + formatPrice(bean.getPrice()));

        if (tvGridBonus != null) {
            boolean hasBonus = bean.getGiveAmount() > 0;
            // The bonus view is made INVISIBLE rather than GONE when there is no gift, so its
            // space is kept.
            tvGridBonus.setVisibility(hasBonus ? View.VISIBLE : View.INVISIBLE);
            tvGridBonus.setText(hasBonus ? ("+送" + bean.getGiveAmount() + "金币") : "");
        }

        boolean checked = bean.isChecked();
        holder.setBackgroundResource(R.id.conWalletItem, checked ?
                R.drawable.common_bg_wallet_middle_age_item_selected :
                R.drawable.common_bg_wallet_middle_age_item_unselected);

        // Eight-digit color strings include alpha, which Color.parseColor accepts as AARRGGBB.
        String numColor = checked ? "#FFFFFFFF" : "#FF242424";
        String priceColor = checked ? "#FFFDF1E8" : "#FF777777";
        holder.setTextColor(R.id.tvCoinNum, Color.parseColor(numColor));
        holder.setTextColor(R.id.tvBonus, Color.parseColor(numColor));
        holder.setTextColor(R.id.tvPrice, Color.parseColor(priceColor));

        Double parsedPrice = StringsKt.toDoubleOrNull(bean.getPrice());
        double price = parsedPrice != null ? parsedPrice : 0.0;
        // Only an exact 98.0 match shows the tag. A price such as "98.5", or an unparseable one
        // that becomes 0.0, hides it and clears the text.
        boolean isTop = (price == 98.0);
        if (tvGridTag != null) {
            if (isTop) {
                tvGridTag.setVisibility(View.VISIBLE);
                tvGridTag.setText("￥销量第一");
            } else {
                tvGridTag.setVisibility(View.GONE);
                tvGridTag.setText("");
            }
        }
    }

    /**
     * Binds the two-column grid card: a code-drawn border, a radio circle, the coin amount, a gift
     * pill, a hot badge, an expanded subtitle shown only when checked, and the price. Counts are
     * clamped to at least 0.
     */
    public final void bindGrid2Item(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean) {
        boolean checked = bean.isChecked();
        Double parsedPrice = StringsKt.toDoubleOrNull(bean.getPrice());
        double price = parsedPrice != null ? parsedPrice : 0.0;

        long amount = RangesKt.coerceAtLeast(bean.getAmount(), 0L);
        long giveAmount = RangesKt.coerceAtLeast(bean.getGiveAmount(), 0L);
        long totalCount = bean.getTotalCount() > 0 ? bean.getTotalCount() : (amount + giveAmount);

        LinearLayout root = holder.getView(R.id.llGrid2CoinCardRoot);
        // The checked card gets 11dp of vertical padding instead of 9.5dp, so the selected card
        // grows slightly taller.
        root.setPadding(
                DensityUtils.dpToPx(13f),
                DensityUtils.dpToPx(checked ? 11f : 9.5f),
                DensityUtils.dpToPx(13f),
                DensityUtils.dpToPx(checked ? 11f : 9.5f)
        );

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(DensityUtils.dpToPx(14f));
        if (checked) {
            bg.setColor(Color.parseColor("#FFFAF0"));
            bg.setStroke(DensityUtils.dpToPx(2f), Color.parseColor("#DFA344"));
        } else {
            bg.setColor(Color.parseColor("#FFFFFF"));
            bg.setStroke(DensityUtils.dpToPx(1f), Color.parseColor("#E6E8EF"));
        }
        root.setBackground(bg);

        TextView tvRadio = holder.getView(R.id.tvGrid2Radio);
        // The radio is a TextView drawn as an oval. When checked it shows a check mark on a filled
        // circle; when unchecked it has empty text inside a stroked white circle.
        if (checked) {
            tvRadio.setText("✓");
            tvRadio.setTextColor(Color.parseColor("#2B1602"));
            GradientDrawable radioBg = new GradientDrawable();
            radioBg.setShape(GradientDrawable.OVAL);
            radioBg.setColor(Color.parseColor("#DFA344"));
            tvRadio.setBackground(radioBg);
        } else {
            tvRadio.setText("");
            GradientDrawable radioBg = new GradientDrawable();
            radioBg.setShape(GradientDrawable.OVAL);
            radioBg.setColor(Color.WHITE);
            radioBg.setStroke(DensityUtils.dpToPx(1.8f), Color.parseColor("#D0D5DD"));
            tvRadio.setBackground(radioBg);
        }

        TextView tvCoin = holder.getView(R.id.tvGrid2CoinAmount);
        tvCoin.setText(amount + " 金币");
        tvCoin.setTextColor(Color.parseColor("#1D2129"));

        TextView tvGiftPill = holder.getView(R.id.tvGrid2CoinGiftPill);
        String pill = "";
        // Pill priority: gift coins, then VIP days, then chat cards. An empty pill hides the view.
        if (giveAmount > 0) {
            pill = "+送" + giveAmount + "币";
        } else if (bean.getVipDaysReward() > 0) {
            pill = "送VIP" + bean.getVipDaysReward() + "天";
        } else if (bean.getChatCardNum() > 0) {
            pill = "送" + bean.getChatCardNum() + "聊天卡";
        }

        if (pill.length() == 0) {
            tvGiftPill.setVisibility(View.GONE);
        } else {
            tvGiftPill.setVisibility(View.VISIBLE);
            tvGiftPill.setText(pill);
            if (checked) {
                tvGiftPill.setTextColor(Color.parseColor("#FFE5AD"));
                GradientDrawable pillBg = new GradientDrawable();
                pillBg.setShape(GradientDrawable.RECTANGLE);
                pillBg.setCornerRadius(DensityUtils.dpToPx(5f));
                pillBg.setColor(Color.parseColor("#2F251B"));
                tvGiftPill.setBackground(pillBg);
            } else {
                tvGiftPill.setTextColor(Color.parseColor("#9A5608"));
                GradientDrawable pillBg = new GradientDrawable();
                pillBg.setShape(GradientDrawable.RECTANGLE);
                pillBg.setCornerRadius(DensityUtils.dpToPx(5f));
                pillBg.setColor(Color.parseColor("#FDF3E1"));
                tvGiftPill.setBackground(pillBg);
            }
        }

        TextView tvHotBadge = holder.getView(R.id.tvGrid2HotBadge);
        String hotBadge = "";
        // The first-recharge rule (flag 1 and price 1–30) wins over the 96–100 range. A price of
        // 0.0 from an unparseable string matches neither rule.
        if (bean.getFirstRecharge() == 1 && price >= 1 && price <= 30) {
            hotBadge = "🧧 首充特惠";
        } else if (price >= 96 && price <= 100) {
            hotBadge = "🔥 最多人选";
        }

        if (hotBadge.length() == 0) {
            tvHotBadge.setVisibility(View.GONE);
        } else {
            tvHotBadge.setVisibility(View.VISIBLE);
            tvHotBadge.setText(hotBadge);
            tvHotBadge.setTextColor(Color.parseColor("#C84412"));
            GradientDrawable hotBg = new GradientDrawable();
            hotBg.setShape(GradientDrawable.RECTANGLE);
            hotBg.setCornerRadius(DensityUtils.dpToPx(5f));
            hotBg.setColor(Color.parseColor("#FFF0E8"));
            hotBg.setStroke(DensityUtils.dpToPx(1f), Color.parseColor("#F8CEB8"));
            tvHotBadge.setBackground(hotBg);
        }

        TextView tvExpandedSub = holder.getView(R.id.tvGrid2ExpandedSub);
        // The subtitle appears only on the checked card. It is limited to one line with no
        // ellipsis and autosizes between 8 and 12.5dp, so long text shrinks rather than being cut.
        if (checked) {
            tvExpandedSub.setVisibility(View.VISIBLE);
            tvExpandedSub.setMaxLines(1);
            tvExpandedSub.setHorizontallyScrolling(false);
            tvExpandedSub.setEllipsize(null);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    tvExpandedSub,
                    DensityUtils.dpToPx(8f),
                    DensityUtils.dpToPx(12.5f),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
            );

            String cleanBenefit = extractFirstBenefit(bean.getContext());
            String giveMoneyText = "";
            // The gift amount is divided by 10 and rounded half-up to one decimal, with trailing
            // zeros stripped. For example, 60 gives "6" and 15 gives "1.5"; amounts below 10 add
            // no text.
            if (giveAmount >= 10) {
                giveMoneyText = "（相当于白送¥" + BigDecimal.valueOf(giveAmount)
                        .divide(BigDecimal.TEN, 1, RoundingMode.HALF_UP)
                        .stripTrailingZeros()
                        .toPlainString() + "）";
            }
            // The first context benefit is preferred. Without one, the price buckets are ≤50, ≤150
            // and above, so an unparseable price (0.0) falls into the first bucket.
            String tail = cleanBenefit.length() > 0 ?
                    ("另送" + cleanBenefit) :
                    (price <= 50 ? "语音私聊够用" : (price <= 150 ? "视频私聊首选" : "视频私聊通用"));
            tvExpandedSub.setText("🎁 实得" + totalCount + "金币" + giveMoneyText + " · " + tail);
        } else {
            tvExpandedSub.setVisibility(View.GONE);
        }

        TextView tvSymbol = holder.getView(R.id.tvGrid2CoinSymbol);
        TextView tvPrice = holder.getView(R.id.tvGrid2CoinPrice);
        // The symbol and price share one color, and the checked price grows from 20.5 to 24.
        int color = checked ? Color.parseColor("#9E5608") : Color.parseColor("#1D2129");
        tvSymbol.setTextColor(color);
        tvPrice.setText(formatPrice(bean.getPrice()));
        tvPrice.setTextSize(checked ? 24f : 20.5f);
        tvPrice.setTextColor(color);
    }

    /**
     * Binds the urgent-popup card with the same structure as the other code-drawn cards: a ribbon,
     * a radio, a title, a gift tag, an auto-sized subtitle, the price, and a small worth label.
     * Amounts are clamped to at least 0.
     */
    public final void bindPopupUrgentItem(BaseViewHolder holder, WalletCardResBean.RechargeInfoBean bean) {
        boolean checked = bean.isChecked();
        Double parsedPrice = StringsKt.toDoubleOrNull(bean.getPrice());
        double price = parsedPrice != null ? parsedPrice : 0.0;
        long amount = RangesKt.coerceAtLeast(bean.getAmount(), 0L);
        long giveAmount = RangesKt.coerceAtLeast(bean.getGiveAmount(), 0L);
        long totalCount = bean.getTotalCount() > 0 ? bean.getTotalCount() : (amount + giveAmount);

        LinearLayout card = holder.getView(R.id.llPopupUrgentCardRoot);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(DensityUtils.dpToPx(14f));
        if (checked) {
            bg.setColor(Color.parseColor("#FFF3F8"));
            bg.setStroke(DensityUtils.dpToPx(2f), Color.parseColor("#FF4A8F"));
        } else {
            bg.setColor(Color.parseColor("#FFFFFF"));
            bg.setStroke(DensityUtils.dpToPx(1f), Color.parseColor("#EFE0E6"));
        }
        card.setBackground(bg);

        // Ribbon priority: 96–100, then first recharge with price 1–30, then 296–300 (its text
        // varies with the gift), then recommended with a gift. Any other bean has no ribbon, and
        // the main row then gets symmetric 9dp padding.
        boolean isMostSold = price >= 96 && price <= 100;
        String badge = "";
        if (isMostSold) {
            badge = "🔥 限时抢购 · 86%男士首选 · 视频私聊最划算";
        } else if (bean.getFirstRecharge() == 1 && price >= 1 && price <= 30) {
            badge = "⚡ 缘分应急特惠 · 秒到账马上回消息";
        } else if (price >= 296 && price <= 300) {
            if (giveAmount > 0) {
                badge = "👑 深度畅聊超值档 · 额外白送" + giveAmount + "金币";
            } else {
                badge = "👑 深度畅聊超值档 · 多次视频不断线";
            }
        } else if (bean.getRecommend() == 1 && giveAmount > 0) {
            badge = "💎 限时加赠特惠 · 额外白送" + giveAmount + "金币";
        }

        TextView ribbon = holder.getView(R.id.tvPopupUrgentRibbon);
        LinearLayout mainRow = holder.getView(R.id.llPopupUrgentMainRow);
        if (badge.length() == 0) {
            ribbon.setVisibility(View.GONE);
            mainRow.setPadding(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(9f), DensityUtils.dpToPx(12f), DensityUtils.dpToPx(9f));
        } else {
            ribbon.setVisibility(View.VISIBLE);
            ribbon.setText(badge);
            mainRow.setPadding(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(6f), DensityUtils.dpToPx(12f), DensityUtils.dpToPx(8.5f));
            float r1 = DensityUtils.dpToPx(12f);
            float r2 = DensityUtils.dpToPx(10f);
            // The bright gradient is used when the card is checked or in the 96–100 range; other
            // ribbons get the pale style until selected.
            if (checked || isMostSold) {
                ribbon.setTextColor(Color.WHITE);
                GradientDrawable ribbonBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#FF2A85"), Color.parseColor("#FF6CA8")});
                ribbonBg.setCornerRadii(new float[]{r1, r1, 0, 0, r2, r2, 0, 0});
                ribbon.setBackground(ribbonBg);
            } else {
                ribbon.setTextColor(Color.parseColor("#D61C6A"));
                GradientDrawable ribbonBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#FFE4EF"), Color.parseColor("#FFD6E7")});
                ribbonBg.setCornerRadii(new float[]{r1, r1, 0, 0, r2, r2, 0, 0});
                ribbon.setBackground(ribbonBg);
            }
        }

        TextView tvRadio = holder.getView(R.id.tvPopupUrgentRadio);
        if (checked) {
            tvRadio.setText("✓");
            tvRadio.setTextColor(Color.WHITE);
            GradientDrawable checkBg = new GradientDrawable();
            checkBg.setShape(GradientDrawable.OVAL);
            checkBg.setColor(Color.parseColor("#FF4A8F"));
            tvRadio.setBackground(checkBg);
        } else {
            tvRadio.setText("");
            GradientDrawable checkBg = new GradientDrawable();
            checkBg.setShape(GradientDrawable.OVAL);
            checkBg.setColor(Color.WHITE);
            checkBg.setStroke(DensityUtils.dpToPx(1.8f), Color.parseColor("#DFC7D2"));
            tvRadio.setBackground(checkBg);
        }

        TextView tvTitle = holder.getView(R.id.tvPopupUrgentTitle);
        tvTitle.setText(amount + " 金币");
        tvTitle.setTextColor(Color.parseColor("#24242B"));

        String tag = "";
        // The tag follows the same gift, VIP and chat-card priority as the other binders, with a
        // different gift prefix.
        if (giveAmount > 0) {
            tag = "限时+送" + giveAmount + "币";
        } else if (bean.getVipDaysReward() > 0) {
            tag = "送VIP" + bean.getVipDaysReward() + "天";
        } else if (bean.getChatCardNum() > 0) {
            tag = "送" + bean.getChatCardNum() + "聊天卡";
        }

        TextView tvTag = holder.getView(R.id.tvPopupUrgentTag);
        if (tag.length() == 0) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
            if (checked) {
                tvTag.setTextColor(Color.WHITE);
                GradientDrawable tagBg = new GradientDrawable();
                tagBg.setShape(GradientDrawable.RECTANGLE);
                tagBg.setCornerRadius(DensityUtils.dpToPx(5f));
                tagBg.setColor(Color.parseColor("#FF2E8B"));
                tvTag.setBackground(tagBg);
            } else {
                tvTag.setTextColor(Color.parseColor("#E02070"));
                GradientDrawable tagBg = new GradientDrawable();
                tagBg.setShape(GradientDrawable.RECTANGLE);
                tagBg.setCornerRadius(DensityUtils.dpToPx(5f));
                tagBg.setColor(Color.parseColor("#FFE8F1"));
                tvTag.setBackground(tagBg);
            }
        }

        // discount is giveAmount divided by 10, rounded half-up to one decimal and stripped of
        // trailing zeros. For example, 120 gives "12" and 25 gives "2.5"; below 10 it stays empty,
        // which changes both the subtitle and the worth label.
        String cleanBenefit = extractFirstBenefit(bean.getContext());
        String discount = "";
        if (giveAmount >= 10) {
            discount = BigDecimal.valueOf(giveAmount)
                    .divide(BigDecimal.TEN, 1, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString();
        }

        // Subtitle priority: the first context benefit, then the discount, then price thresholds
        // of 19.5, 50 and 150. For example, no benefit, giveAmount 5 and price 30 give the 19.5–50
        // text.
        String sub;
        if (cleanBenefit.length() > 0) {
            sub = "另白送" + cleanBenefit;
        } else if (discount.length() > 0) {
            sub = "相当于白得¥" + discount + " · 秒到账继续聊";
        } else if (price <= 19.5) {
            sub = "秒到账马上回复不断联";
        } else if (price <= 50) {
            sub = "私聊发消息/打语音够用";
        } else if (price <= 150) {
            sub = "视频面对面畅聊最划算";
        } else {
            sub = "多次视频通话省心划算";
        }

        TextView tvSub = holder.getView(R.id.tvPopupUrgentSub);
        // One line with no ellipsis, autosized between 7 and 12.5dp, so the long composed subtitle
        // shrinks to fit the card width.
        tvSub.setMaxLines(1);
        tvSub.setHorizontallyScrolling(false);
        tvSub.setEllipsize(null);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvSub,
                DensityUtils.dpToPx(7f),
                DensityUtils.dpToPx(12.5f),
                1,
                TypedValue.COMPLEX_UNIT_PX
        );
        tvSub.setText("🎁 到手" + totalCount + "金币 · " + sub);
        tvSub.setTextColor(Color.parseColor(checked ? "#C91D69" : "#75656D"));
        tvSub.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        String priceString = formatPrice(bean.getPrice());
        int priceColor = Color.parseColor(checked ? "#F42A7F" : "#282828");
        TextView tvSymbol = holder.getView(R.id.tvPopupUrgentSymbol);
        tvSymbol.setTextColor(priceColor);

        TextView tvPrice = holder.getView(R.id.tvPopupUrgentPrice);
        tvPrice.setText(priceString);
        // The checked price grows from 22.5 to 25 and shares its color with the currency symbol.
        tvPrice.setTextSize(checked ? 25f : 22.5f);
        tvPrice.setTextColor(priceColor);

        TextView tvWorth = holder.getView(R.id.tvPopupUrgentWorth);
        // The second branch can only see a gift of 1 to 9, because any gift of 10 or more already
        // produced a discount. Without a gift, a fixed label is shown.
        if (discount.length() > 0) {
            tvWorth.setText("立省¥" + discount);
            if (checked) {
                tvWorth.setTextColor(Color.parseColor("#E01D6F"));
                tvWorth.setTypeface(Typeface.DEFAULT_BOLD);
                GradientDrawable worthBg = new GradientDrawable();
                worthBg.setShape(GradientDrawable.RECTANGLE);
                worthBg.setCornerRadius(DensityUtils.dpToPx(4f));
                worthBg.setColor(Color.parseColor("#FFE2EE"));
                tvWorth.setBackground(worthBg);
            } else {
                tvWorth.setTextColor(Color.parseColor("#8E7F87"));
                tvWorth.setTypeface(Typeface.DEFAULT);
                tvWorth.setBackground(null);
            }
        } else if (giveAmount > 0) {
            tvWorth.setText("多送" + giveAmount + "币");
            tvWorth.setTextColor(Color.parseColor(checked ? "#E01D6F" : "#8E7F87"));
            tvWorth.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tvWorth.setBackground(null);
        } else {
            tvWorth.setText("秒到账");
            tvWorth.setTextColor(Color.parseColor("#8E7F87"));
            tvWorth.setTypeface(Typeface.DEFAULT);
            tvWorth.setBackground(null);
        }
    }

    /**
     * Sets a fixed height of 22dp when centerText is true and 20dp otherwise, plus a 70dp minimum
     * width. Layout params are changed only when they exist and differ, so a tag without params
     * keeps its height.
     */
    public final void styleTag(TextView tv, boolean centerText) {
        int targetHeight = DensityUtils.dpToPx(centerText ? 22f : 20f);
        ViewGroup.LayoutParams params = tv.getLayoutParams();
        if (params != null && params.height != targetHeight) {
            params.height = targetHeight;
            tv.setLayoutParams(params);
        }

        tv.setMinWidth(DensityUtils.dpToPx(70f));

        if (centerText) {
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DensityUtils.dpToPx(8f), 0, DensityUtils.dpToPx(8f), 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        } else {
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tv.setPadding(DensityUtils.dpToPx(6f), 0, DensityUtils.dpToPx(20f), 0);
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_9));
        }
    }

    /**
     * Bounds are set by hand because setCompoundDrawables, unlike its intrinsic-bounds variant,
     * draws nothing without them. Any other compound drawables on the view are cleared, and a
     * missing resource leaves the view unchanged.
     */
    public final void setRightDrawable(TextView tv, int drawableRes, float sizeDp) {
        Drawable d = ContextCompat.getDrawable(tv.getContext(), drawableRes);
        if (d == null) return;
        int sizePx = DensityUtils.dpToPx(sizeDp);
        d.setBounds(0, 0, sizePx, sizePx);
        tv.setCompoundDrawables(null, null, d, null);
    }

    /**
     * The start-side counterpart of setRightDrawable, with the same bounds rule and the same
     * clearing of the other three slots.
     */
    public final void setLeftDrawable(TextView tv, int drawableRes, float sizeDp) {
        Drawable d = ContextCompat.getDrawable(tv.getContext(), drawableRes);
        if (d == null) return;
        int sizePx = DensityUtils.dpToPx(sizeDp);
        d.setBounds(0, 0, sizePx, sizePx);
        tv.setCompoundDrawables(d, null, null, null);
    }

    /**
     * Keeps exactly one bean checked among the current data. If target is not in getData(), no
     * listed bean remains checked, but target itself is still marked and passed to the listener.
     */
    public final void selectBean(WalletCardResBean.RechargeInfoBean target) {
        List<WalletCardResBean.RechargeInfoBean> data = getData();
        for (WalletCardResBean.RechargeInfoBean b : data) {
            b.setChecked(false);
        }
        target.setChecked(true);
        // A full refresh is needed because the previously checked row, wherever it is, must redraw
        // unchecked; notifying only the tapped position would leave two cards styled as selected.
        notifyDataSetChanged();

        Function1<? super WalletCardResBean.RechargeInfoBean, Unit> listener = selectListener;
        if (listener != null) {
            listener.invoke(target);
        }
    }

    /**
     * Only four exact prices open a popup, each with its own layout. 298.0 is placed from the
     * anchor's left edge instead of centered. An unparseable price returns before any check.
     */
    public final void showPackPopup(View anchor, WalletCardResBean.RechargeInfoBean bean) {
        Double price = StringsKt.toDoubleOrNull(bean.getPrice());
        if (price == null) return;

        if (price == 9.0 || price == 3.9) {
            showPopupWindow(anchor, bean, R.layout.common_pop_wallet_pack_xrthlb12, false);
        } else if (price == 98.0) {
            showPopupWindow(anchor, bean, R.layout.common_pop_wallet_pack_99thlb, false);
        } else if (price == 298.0) {
            showPopupWindow(anchor, bean, R.layout.common_pop_wallet_pack_299lb, true);
        }
    }

    /**
     * Shows a popup above the anchor, replacing any current one. Position is computed in screen
     * coordinates, clamped to the screen, then converted relative to the root view. A successful
     * show stores the popup and schedules an auto-dismiss after 3000 ms.
     */
    public final void showPopupWindow(View anchor, WalletCardResBean.RechargeInfoBean bean, int layoutRes, boolean isCenter) {
        Context ctx = anchor.getContext();
        if (ctx == null) return;
        // A recycled or scrolled-away anchor is not attached, so its screen location would be
        // meaningless. The popup is skipped, as it is for a finishing or destroyed Activity.
        if (!anchor.isAttachedToWindow()) return;
        if (ctx instanceof Activity) {
            Activity act = (Activity) ctx;
            if (act.isFinishing() || act.isDestroyed()) return;
        }

        // The previous popup and its timer are cleared before building the new one, so at most one
        // pack popup is tracked at a time.
        dismissPopup();

        View popView = LayoutInflater.from(ctx).inflate(layoutRes, null, false);
        bindPopupTexts(popView, bean);

        // Focusable popup with outside touch enabled. The transparent background drawable lets
        // touches outside the content dismiss it.
        PopupWindow pw = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping anywhere on the popup content, or on the optional close view, dismisses it.
        popView.setOnClickListener(v -> pw.dismiss());

        View ivPopupClose = popView.findViewById(R.id.ivPopupClose);
        if (ivPopupClose != null) {
            ivPopupClose.setOnClickListener(v -> pw.dismiss());
        }
        // Runs on every dismiss path (tap, outside touch, timer or dismissPopup), so the timer is
        // cancelled and the field cleared however the popup closed.
        pw.setOnDismissListener(() -> {
            handler.removeCallbacks(dismissRunnable);
            popupWindow = null;
        });

        // Measured unconstrained before showing, because a WRAP_CONTENT popup has no size until
        // laid out, and that size is needed to place it above the anchor.
        popView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int pw_width = popView.getMeasuredWidth();
        int pw_height = popView.getMeasuredHeight();

        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int anchorAbsX = loc[0];
        int anchorAbsY = loc[1];

        int anchorW = anchor.getWidth();
        float anchorCenterX = anchorAbsX + anchorW / 2f;

        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;

        // Centered mode puts the left edge under the anchor's center; otherwise the popup is
        // centered on it. Either way x is clamped into [0, screenW − width]. For example, with
        // screenW 1080, width 600 and anchor center 900, x = 600 is clamped to 480.
        int targetAbsX = isCenter ? anchorAbsX : (int) (anchorCenterX - pw_width / 2f);
        targetAbsX = RangesKt.coerceIn(targetAbsX, 0, RangesKt.coerceAtLeast(screenW - pw_width, 0));

        // The popup sits directly above the anchor, clamped at 0. Near the top of the screen it
        // therefore overlaps the card instead of going off-screen.
        int targetAbsY = anchorAbsY - pw_height;
        targetAbsY = RangesKt.coerceAtLeast(targetAbsY, 0);

        // 平移气泡箭头，使其对准锚点中心
        View ivOuter = popView.findViewById(R.id.ivPopupArrowOuter);
        View ivInner = popView.findViewById(R.id.ivPopupArrowInner);
        if (ivOuter != null && ivInner != null) {
            float arrowWidth = DensityUtils.dpToPx(16f);
            float cornerRadius = DensityUtils.dpToPx(10f);
            // The arrow may move at most half the width minus half the arrow minus the corner
            // radius, so it stays on the straight edge. Continuing the example at density 3:
            // maxOffset = 300 − 24 − 30 = 246 and arrowX = 900 − 480 − 300 = 120, which is inside
            // the limit.
            float maxOffset = pw_width / 2f - arrowWidth / 2f - cornerRadius;
            maxOffset = RangesKt.coerceAtLeast(maxOffset, 0f);

            float arrowX = anchorCenterX - targetAbsX - pw_width / 2f;
            arrowX = RangesKt.coerceIn(arrowX, -maxOffset, maxOffset);

            ivOuter.setTranslationX(arrowX);
            ivInner.setTranslationX(arrowX);
        }

        // The host list's root view is preferred, falling back to the anchor's root and then the
        // anchor itself. Subtracting the root's screen location turns the screen coordinates into
        // the offsets showAtLocation expects for that window.
        View rootView = recyclerView != null ? recyclerView.getRootView() : anchor.getRootView();
        if (rootView == null) {
            rootView = anchor.getRootView();
        }
        if (rootView == null) {
            rootView = anchor;
        }
        if (!rootView.isAttachedToWindow()) {
            return;
        }
        int[] rLoc = new int[2];
        rootView.getLocationOnScreen(rLoc);

        // Failures from showAtLocation are swallowed. popupWindow and the timer are set only after
        // a successful show, so a failed attempt leaves no stale state.
        try {
            pw.showAtLocation(rootView, Gravity.NO_GRAVITY, targetAbsX - rLoc[0], targetAbsY - rLoc[1]);
            popupWindow = pw;
            // Removed again by dismissPopup and by the dismiss listener, so an early close does
            // not leave this callback queued.
            handler.postDelayed(dismissRunnable, 3000);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Can be called with nothing showing. It always removes the timer, and dismiss also triggers
     * the listener, which clears the same field.
     */
    public final void dismissPopup() {
        handler.removeCallbacks(dismissRunnable);
        PopupWindow current = popupWindow;
        if (current != null) {
            current.dismiss();
        }
        popupWindow = null;
    }

    /**
     * Retries until the row for position has a view holder, then shows the pack popup on its card.
     * Each retry is posted to the RecyclerView, so it runs after the next layout pass has had a
     * chance to bind rows.
     */
    public final void scrollAndShowPopup(int position, int retryCount) {
        RecyclerView rv = recyclerView;
        if (rv == null) return;

        // Returns null when the row is not laid out yet or is off screen; that case goes to the
        // retry branch.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            WalletCardResBean.RechargeInfoBean bean = CollectionsKt.getOrNull(getData(), position);
            if (bean != null) {
                View anchor = holder.itemView.findViewById(R.id.conWalletItem);
                // Falls back to the whole item view when the layout has no card container.
                if (anchor == null) anchor = holder.itemView;

                showPackPopup(anchor, bean);
                // Both flags are updated once a bound row and bean are found, whether or not the
                // popup guards later skip showing it. No later updateList starts another automatic
                // attempt.
                autoPopupShown = true;
                autoPopupPending = false;
            }
        } else if (retryCount > 0) {
            // Started with 5 by maybeAutoPopup, so at most six lookups run before giving up.
            rv.post(() -> scrollAndShowPopup(position, retryCount - 1));
        } else {
            // Giving up clears pending but leaves shown false, so a later updateList may try
            // again.
            autoPopupPending = false;
        }
    }

    // 按价位优先级找到第一个需要自动弹出礼包提示的条目
    public final void maybeAutoPopup(List<? extends WalletCardResBean.RechargeInfoBean> list) {
        // Returns without doing anything if a popup was already shown, one is still pending, or
        // the list is empty.
        if (autoPopupShown || autoPopupPending || list.isEmpty()) return;

        // Four passes in a fixed priority: the first 9.0, else the first 3.9, else 98.0, else
        // 298.0. For example, prices [98, 3.9, 9] pick index 2. Unparseable prices become −1.0 and
        // match no pass.
        int targetIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            Double price = StringsKt.toDoubleOrNull(list.get(i).getPrice());
            if ((price != null ? price : -1.0) == 9.0) { targetIndex = i; break; }
        }
        if (targetIndex < 0) {
            for (int i = 0; i < list.size(); i++) {
                Double price = StringsKt.toDoubleOrNull(list.get(i).getPrice());
                if ((price != null ? price : -1.0) == 3.9) { targetIndex = i; break; }
            }
        }
        if (targetIndex < 0) {
            for (int i = 0; i < list.size(); i++) {
                Double price = StringsKt.toDoubleOrNull(list.get(i).getPrice());
                if ((price != null ? price : -1.0) == 98.0) { targetIndex = i; break; }
            }
        }
        if (targetIndex < 0) {
            for (int i = 0; i < list.size(); i++) {
                Double price = StringsKt.toDoubleOrNull(list.get(i).getPrice());
                if ((price != null ? price : -1.0) == 298.0) { targetIndex = i; break; }
            }
        }

        if (targetIndex < 0) return;

        final int finalIndex = targetIndex;
        RecyclerView rv = recyclerView;
        // With no attached list it returns before setting pending, so a later call can still
        // schedule the popup.
        if (rv == null) return;
        // Set before posting so that a second updateList arriving before the post runs is rejected
        // by the guard above.
        autoPopupPending = true;
        rv.post(() -> scrollAndShowPopup(finalIndex, 5));
    }

    /**
     * Joins the gift text and the trimmed context with a middle-dot separator; a limit of −1 means
     * nothing is truncated. For example, giveAmount 50 and context "A" give two parts, and a zero
     * gift with a blank context gives "".
     */
    public final String buildBenefitText(WalletCardResBean.RechargeInfoBean bean) {
        List<String> parts = new ArrayList<>();
        if (bean.getGiveAmount() > 0) parts.add("赠送" + bean.getGiveAmount() + "金币");

        String contextRaw = bean.getContext();
        String rawContext = StringsKt.trim(contextRaw).toString();
        if (rawContext.length() > 0) {
            parts.add(rawContext);
        }

        return CollectionsKt.joinToString(parts, " · ", "", "", -1, "...", null);
    }

    /**
     * Splits on full-width or ASCII commas, trims each piece, and takes the first non-empty one.
     * It then strips a full-width parenthesized day count and changes lowercase x to X. For
     * example, " A x3（7天），B" gives "A X3"; a blank context gives "".
     */
    public final String extractFirstBenefit(String context) {
        if (StringsKt.isBlank(context)) return "";
        String firstPart = StringsKt.split(context, new char[]{'，', ','}, false, 0)
                .stream()
                .map(s -> StringsKt.trim(s).toString())
                .filter(s -> s.length() > 0)
                .findFirst()
                .orElse(null);
        if (firstPart != null) {
            return StringsKt.replace(new Regex("（\\d+天）").replace(firstPart, ""), "x", "X", false);
        }
        return "";
    }

    /**
     * Tag priority: the trimmed backend tag, then a gift text whose prefix depends on
     * firstRecharge, then the first context benefit with a prefix. It returns "" when none
     * applies, which hides the grid tag.
     */
    public final String buildTagText(WalletCardResBean.RechargeInfoBean bean) {
        String backendTag = StringsKt.trim(bean.getTagText()).toString();
        if (backendTag.length() > 0) return backendTag;

        if (bean.getGiveAmount() > 0) {
            String prefix = (bean.getFirstRecharge() == 1) ? "首充赠送" : "充值赠送";
            return prefix + bean.getGiveAmount() + "金币";
        }

        String benefit = extractFirstBenefit(bean.getContext());
        if (benefit.length() == 0) return "";

        return "赠送" + benefit;
    }

    /**
     * Fills at most three popup text views in order. Views missing from the layout are skipped,
     * lines beyond the third are dropped, and absent lines hide their view.
     */
    public final void bindPopupTexts(View popView, WalletCardResBean.RechargeInfoBean bean) {
        List<String> lines = buildPopupLines(bean);
        setTextOrHide(popView.findViewById(R.id.tvPopupCoinText), CollectionsKt.getOrNull(lines, 0));
        setTextOrHide(popView.findViewById(R.id.tvPopupText2), CollectionsKt.getOrNull(lines, 1));
        setTextOrHide(popView.findViewById(R.id.tvPopupText3), CollectionsKt.getOrNull(lines, 2));
    }

    /**
     * Structured lines come first: gift, match coupons, chat cards. Then context parts follow,
     * cleaned the same way as in extractFirstBenefit. Parts mentioning chat cards or match coupons
     * are always skipped here, even when the matching count is 0, and exact duplicates are not
     * added twice.
     */
    public final List<String> buildPopupLines(WalletCardResBean.RechargeInfoBean bean) {
        List<String> lines = new ArrayList<>();

        if (bean.getGiveAmount() > 0) lines.add("赠送" + bean.getGiveAmount() + "金币");
        if (bean.getMatchCouponNum() > 0) lines.add("速配券X" + bean.getMatchCouponNum());
        if (bean.getChatCardNum() > 0) lines.add("聊天卡X" + bean.getChatCardNum());

        String[] rawParts = StringsKt.split(bean.getContext(), new char[]{'，', ','}, false, 0)
                .stream()
                .map(s -> StringsKt.trim(s).toString())
                .filter(s -> s.length() > 0)
                .map(s -> s.replaceAll("（\\d+天）", ""))
                .map(s -> StringsKt.replace(s, "x", "X", false))
                .toArray(String[]::new);

        for (int i = 0; i < rawParts.length; i++) {
            String part = rawParts[i];
            if (StringsKt.contains(part, "聊天卡", false)) continue;
            if (StringsKt.contains(part, "速配券", false)) continue;

            if (!lines.contains(part)) lines.add(part);
        }

        return lines;
    }

    /**
     * A null view is ignored. A null or blank text hides the view and clears it, so a recycled
     * popup view shows nothing stale.
     */
    public final void setTextOrHide(TextView tv, String text) {
        if (tv == null) return;
        if (text == null || StringsKt.isBlank(text)) {
            tv.setVisibility(View.GONE);
            tv.setText("");
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    /**
     * Trims the input and, when it parses to a whole number, returns it without decimals: "98.00"
     * gives "98", while "9.90" is returned as-is. Null gives "" and unparseable text is returned
     * trimmed.
     */
    public final String formatPrice(String price) {
        String raw = price != null ? StringsKt.trim(price).toString() : "";
        Double value = StringsKt.toDoubleOrNull(raw);
        if (value != null) {
            int intValue = (int) (double) value;
            if (value == intValue) {
                return String.valueOf(intValue);
            }
        }
        return raw;
    }

    /**
     * Chips from the bean's structured counts come first: chat cards, match coupons, VIP days.
     * Then one chip is added per cleaned context part, styled by keyword into one of three color
     * schemes. Parts repeating a structured reward that is already present are filtered out, and
     * chips with identical text are added only once.
     */
    public final List<ChipSpec> buildChipSpecs(WalletCardResBean.RechargeInfoBean bean) {
        List<ChipSpec> list = new ArrayList<>();
        if (bean.getChatCardNum() > 0L) {
            list.add(new ChipSpec("💬 聊天卡×" + bean.getChatCardNum(), "#EFF6FF", "#BFDBFE", "#1D4ED8"));
        }
        if (bean.getMatchCouponNum() > 0L) {
            list.add(new ChipSpec("🎥 速配券×" + bean.getMatchCouponNum(), "#F5F3FF", "#DDD6FE", "#6D28D9"));
        }
        if (bean.getVipDaysReward() > 0) {
            list.add(new ChipSpec("👑 VIP" + bean.getVipDaysReward() + "天", "#FEF3C7", "#FDE68A", "#92400E"));
        }

        String contextRaw = bean.getContext();
        if (!StringsKt.isBlank(contextRaw)) {
            List<String> contextParts = (List<String>) StringsKt.split(contextRaw, new char[]{'，', ','}, false, 0)
                    .stream()
                    .map(s -> StringsKt.trim(s).toString())
                    .collect(Collectors.toList());

            // Cleaning removes day counts in both full-width and ASCII parentheses, turns x and X
            // into ×, and rewrites a trailing count-plus-张 as ×count. For example, a coupon part
            // ending in "2张" ends in "×2".
            List<String> cleanContextParts = (List<String>) contextParts.stream()
                    .filter(s -> s.length() > 0)
                    .map(s -> s.replaceAll("（\\d+天）", ""))
                    .map(s -> s.replaceAll("\\(\\d+天\\)", ""))
                    .map(s -> StringsKt.replace(s, "x", "×", false))
                    .map(s -> StringsKt.replace(s, "X", "×", false))
                    .map(s -> s.replaceAll("(\\d+)张$", "×$1"))
                    .filter(s -> {
                        // These parts are dropped only when the matching structured count is
                        // positive, so a context-only reward still becomes a chip. The VIP check
                        // uppercases with Locale.ROOT, so "vip" matches too.
                        if (bean.getChatCardNum() > 0 && StringsKt.contains(s, "聊天卡", false)) return false;
                        if (bean.getMatchCouponNum() > 0 && StringsKt.contains(s, "速配券", false)) return false;
                        if (bean.getVipDaysReward() > 0 && StringsKt.contains(s.toUpperCase(Locale.ROOT), "VIP", false)) return false;
                        return true;
                    })
                    .collect(Collectors.toList());

            for (String label : cleanContextParts) {
                ChipSpec spec;
                if (StringsKt.contains(label, "视频卡", false) || StringsKt.contains(label, "视频券", false) || StringsKt.contains(label, "速配券", false)) {
                    spec = new ChipSpec("📹 " + label, "#F5F3FF", "#DDD6FE", "#6D28D9");
                } else if (StringsKt.contains(label, "搭讪卡", false) || StringsKt.contains(label, "聊天卡", false)) {
                    spec = new ChipSpec("💌 " + label, "#EFF6FF", "#BFDBFE", "#1D4ED8");
                } else {
                    spec = new ChipSpec("💝 " + label, "#FFF0F6", "#FBCFE8", "#D61F69");
                }

                // Duplicates are detected by chip text alone; the colors are not compared.
                boolean alreadyExists = false;
                for (Object exist : list) {
                    if (Intrinsics.areEqual(((ChipSpec) exist).getText(), spec.getText())) {
                        alreadyExists = true;
                        break;
                    }
                }
                if (!alreadyExists) list.add(spec);
            }
        }
        return list;
    }

    /**
     * Keeps two source chips when a lottery count exists, to leave room for its chip, and three
     * otherwise. The lottery chip is appended unless the inline tag is used, with a shorter label
     * when it is the only chip. The final take caps the result at three; for example, four sources
     * plus one draw give two chips and the lottery chip.
     */
    public final List<ChipSpec> limitChips(List<ChipSpec> source, int lotteryCount, boolean useInlineLottery) {
        List<ChipSpec> out = new ArrayList<>();
        if (!source.isEmpty()) {
            int count = lotteryCount > 0 ? 2 : 3;
            out.addAll(CollectionsKt.take(source, count));
        }

        if (lotteryCount > 0 && !useInlineLottery) {
            String lotteryLabel = (out.isEmpty() ? "🎰 赠抽奖" : "🎰 抽奖×") + lotteryCount + "次";
            out.add(new ChipSpec(lotteryLabel, "#FFF7ED", "#FED7AA", "#C2410C"));
        }

        int maxSize = 3;
        return CollectionsKt.take(out, maxSize);
    }

    /**
     * Immutable holder for one reward chip's label and its background, stroke and text colors as
     * hex strings, which bindSimpleCoinItem passes to Color.parseColor.
     */
    public static final class ChipSpec {
        public final String text;
        public final String bgHex;
        public final String strokeHex;
        public final String fgHex;

        public ChipSpec(String text, String bgHex, String strokeHex, String fgHex) {
            this.text = text;
            this.bgHex = bgHex;
            this.strokeHex = strokeHex;
            this.fgHex = fgHex;
        }

        public final String getText() { return text; }
        public final String getBgHex() { return bgHex; }
        public final String getStrokeHex() { return strokeHex; }
        public final String getFgHex() { return fgHex; }

        public final String component1() { return text; }
        public final String component2() { return bgHex; }
        public final String component3() { return strokeHex; }
        public final String component4() { return fgHex; }

        /**
         * Returns a new instance built from the given values; none of the current fields are
         * reused.
         */
        public final ChipSpec copy(String text, String bgHex, String strokeHex, String fgHex) {
            return new ChipSpec(text, bgHex, strokeHex, fgHex);
        }

        /**
         * Equality covers all four strings, and hashCode below combines the same four, so equal
         * specs hash alike.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ChipSpec)) return false;
            ChipSpec that = (ChipSpec) other;
            return Intrinsics.areEqual(text, that.text) &&
                    Intrinsics.areEqual(bgHex, that.bgHex) &&
                    Intrinsics.areEqual(strokeHex, that.strokeHex) &&
                    Intrinsics.areEqual(fgHex, that.fgHex);
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier fold over the four fields, in the same order that equals
            // compares them.
            int result = text.hashCode();
            result = 31 * result + bgHex.hashCode();
            result = 31 * result + strokeHex.hashCode();
            result = 31 * result + fgHex.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "SimpleRewardChipSpec(text=" + text + ", bgHex=" + bgHex + ", strokeHex=" + strokeHex + ", fgHex=" + fgHex + ")";
        }
    }
}
