/*
 * Supplies one page of gifts to a grid. Each constructor copies up to pageSize items from a full
 * list, starting at pageNum * pageSize. getView inflates or reuses a row, binds name, icons and
 * price according to displayType, then switches the views that mark the checked state. A click on
 * a row reaches the registered OnGiftClickListener with the gift, its position within this page
 * and the tag given to setClickListener. An optional CountDownTimer rewrites one row's price text
 * as mm:ss and starts again with countDownMillis until cancelCountDown stops the current timer.
 */
package com.torletor.lib_common.commonui.giftpanel.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.GiftInfoListBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
    /**
     * Shared by every adapter and read only in the constructors, so changing it alters the slicing
     * of adapters built afterwards but not of those already built.
     */
    public static int pageSize = 8;
    public OnGiftClickListener clickListener;
    /**
     * Passed back unchanged as the tag argument of onGiftClick; it stays 0 until setClickListener
     * is called.
     */
    public int clickTag;
    public CountDownTimer countDownTimer;
    /**
     * Length of each repeated countdown run after the first; 0 (the default in constructors that
     * don't take it) stops startCountDown from restarting.
     */
    public long countDownMillis;
    public Context context;
    /**
     * Picks the binding in getView: 2, 3 and 4 have their own styles, and any other value uses the
     * default style with gift count and privileges layout.
     */
    public int displayType;
    public int flag;
    public List<GiftInfoListBean> gifts;

    public interface OnGiftClickListener {
        void onGiftClick(GiftInfoListBean gift, int position, int tag);
    }

    /**
     * Caches the row's child views once per inflated row, stored as the view's tag, so recycled
     * rows skip findViewById.
     */
    public class GiftViewHolder {
        public ImageView giftIcon;
        public ImageView lockIcon;
        public ImageView giftImage;
        public ImageView weekStarIcon;
        public TextView giftNameText;
        public TextView priceText;
        public TextView freeCountText;
        public TextView levelText;
        public TextView expText;
        public TextView namingText;
        public LinearLayout itemLayout;
        public LinearLayout privilegesLayout;
        public View maskView;
        public View newTagView;
        public ImageView selectBgIcon;
        public ImageView selectGiftIcon;

        public ImageView getSelectGiftIcon() {
            return selectGiftIcon;
        }

        public void setSelectGiftIcon(ImageView selectGiftIcon) {
            this.selectGiftIcon = selectGiftIcon;
        }


        public TextView getPriceText() {
            return priceText;
        }

        public void setPriceText(TextView priceText) {
            this.priceText = priceText;
        }



        public TextView getFreeCountText() {
            return freeCountText;
        }

        public void setFreeCountText(TextView freeCountText) {
            this.freeCountText = freeCountText;
        }

        public void setGiftImage(ImageView giftImage) {
            this.giftImage = giftImage;
        }


        public ImageView getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(ImageView giftIcon) {
            this.giftIcon = giftIcon;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public void setItemLayout(LinearLayout itemLayout) {
            this.itemLayout = itemLayout;
        }

        public View getMaskView() {
            return maskView;
        }

        public void setMaskView(View maskView) {
            this.maskView = maskView;
        }

        public TextView getGiftNameText() {
            return giftNameText;
        }

        public void setGiftNameText(TextView giftNameText) {
            this.giftNameText = giftNameText;
        }

        public void setNamingText(TextView namingText) {
            this.namingText = namingText;
        }

        public void setExpText(TextView expText) {
            this.expText = expText;
        }

        public ImageView getLockIcon() {
            return lockIcon;
        }

        public void setLockIcon(ImageView lockIcon) {
            this.lockIcon = lockIcon;
        }

        public void setLevelText(TextView levelText) {
            this.levelText = levelText;
        }

        public LinearLayout getPrivilegesLayout() {
            return privilegesLayout;
        }

        public void setPrivilegesLayout(LinearLayout privilegesLayout) {
            this.privilegesLayout = privilegesLayout;
        }

        public void setWeekStarIcon(ImageView weekStarIcon) {
            this.weekStarIcon = weekStarIcon;
        }

        public View getNewTagView() {
            return newTagView;
        }

        public void setNewTagView(View newTagView) {
            this.newTagView = newTagView;
        }

        public ImageView getSelectBgIcon() {
            return selectBgIcon;
        }

        public void setSelectBgIcon(ImageView selectBgIcon) {
            this.selectBgIcon = selectBgIcon;
        }
    }

    /**
     * Replaces any earlier listener; the new listener and tag apply to rows bound from now on,
     * because getView attaches a fresh click handler on every bind.
     */
    public void setClickListener(OnGiftClickListener listener, int flag) {
        this.clickListener = listener;
        this.clickTag = flag;
    }

    /**
     * @param pageNum     第几页数据
     */
    public GiftGridAdapter(Context context, List<GiftInfoListBean> allGiftList, int pageNum, int displayType, int flag, long countDownMillis) {
        this.context = context;
        this.displayType = displayType;
        this.flag = flag;
        this.countDownMillis = countDownMillis;
        this.gifts = new ArrayList();
        // Page slicing: with pageSize 8 and pageNum 2, indices 16 to 23 are copied, stopping early
        // at the list's end; a page past the end yields an empty adapter.
        int startIndex = pageNum * pageSize;
        int endIndex = startIndex + pageSize;
        // Only references are copied, so the beans are shared with allGiftList and a changed
        // checked flag shows here after the grid redraws.
        for (int i = startIndex; i < allGiftList.size() && i < endIndex; i++) {
            this.gifts.add(allGiftList.get(i));
        }
    }

    /**
     * @param pageNum     第几页数据
     */
    public GiftGridAdapter(Context context, List<GiftInfoListBean> allGiftList, int pageNum, int displayType, int flag) {
        this.context = context;
        this.displayType = displayType;
        this.flag = flag;
        this.gifts = new ArrayList();
        int startIndex = pageNum * pageSize;
        int endIndex = startIndex + pageSize;
        for (int i = startIndex; i < allGiftList.size() && i < endIndex; i++) {
            this.gifts.add(allGiftList.get(i));
        }
    }

    /**
     * Leaves flag at 0 and takes the countdown length instead.
     */
    public GiftGridAdapter(Context context, List<GiftInfoListBean> allGiftList, int pageNum, int displayType, long countDownMillis) {
        this.context = context;
        this.displayType = displayType;
        this.countDownMillis = countDownMillis;
        gifts = new ArrayList();
        int startIndex = pageNum * pageSize;
        int endIndex = startIndex + pageSize;
        for (int i = startIndex; i < allGiftList.size() && i < endIndex; i++) {
            this.gifts.add(allGiftList.get(i));
        }
    }

    /**
     * Returns the price autoboxed; formatPrice unboxes it again.
     */
    public static Double boxPrice(double price) {
        return price;
    }

    // Formats with exactly the given number of decimal places
    public static String formatDecimal(double value, int digits) {
        // For digits 2 the pattern is "0.00", so 3.14159 becomes "3.14" with DecimalFormat's
        // default half-even rounding.
        StringBuilder pattern = new StringBuilder("0.");
        for (int i = 0; i < digits; i++) {
            pattern.append("0");
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    // Whole numbers are shown without a fractional part
    public static String formatPrice(double price) {
        // The cast truncates toward zero, so 5.0 gives "5", 5.5 gives "5.5" and -2.0 gives "-2"; a
        // value beyond int range saturates the cast, fails the comparison and is printed by
        // String.valueOf(double), which can use exponent form such as "1.0E10".
        int whole = (int) price;
        if (price == whole) {
            return String.valueOf(whole);
        }
        return String.valueOf(price);
    }

    public int getCount() {
        return this.gifts.size();
    }

    public Object getItem(int position) {
        return this.gifts.get(position);
    }

    /**
     * The position within this page serves as the id.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public void cancelCountDown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GiftViewHolder viewHolder;
        View view;
        // A null convertView means a new row: inflate it without attaching to parent and cache its
        // children in a holder; otherwise reuse the holder stored in the tag.
        if (convertView == null) {
            viewHolder = new GiftViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_gift_gridview_item, parent, false);

            viewHolder.setGiftIcon((ImageView) view.findViewById(R.id.vc_gift_icon_iv));
            viewHolder.setGiftNameText((TextView) view.findViewById(R.id.vc_gift_name_tv));
            viewHolder.setPriceText((TextView) view.findViewById(R.id.vc_gift_num_tv));
            viewHolder.setItemLayout((LinearLayout) view.findViewById(R.id.vc_gift_item_ll));
            viewHolder.setFreeCountText((TextView) view.findViewById(R.id.gift_free_count_tv));
            viewHolder.setMaskView(view.findViewById(R.id.vc_gift_mont_view));
            viewHolder.setPrivilegesLayout((LinearLayout) view.findViewById(R.id.gift_privileges_ll));
            viewHolder.setLockIcon((ImageView) view.findViewById(R.id.gift_privileges_lock_iv));
            viewHolder.setLevelText((TextView) view.findViewById(R.id.gift_privileges_levle_tv));
            viewHolder.setExpText((TextView) view.findViewById(R.id.gift_privileges_exp_tv));
            viewHolder.setGiftImage((ImageView) view.findViewById(R.id.gift_getgift_iv));
            viewHolder.setWeekStarIcon((ImageView) view.findViewById(R.id.gift_weekStar_iv));
            viewHolder.setNewTagView(view.findViewById(R.id.voi_gift_new_tag_view));
            viewHolder.setNamingText((TextView) view.findViewById(R.id.naming_gift_tv));
            viewHolder.setSelectGiftIcon((ImageView) view.findViewById(R.id.vc_gift_select_gift_iv));
            viewHolder.setSelectBgIcon((ImageView) view.findViewById(R.id.vc_gift_select_bg_iv));
            view.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder) convertView.getTag();
            view = convertView;
        }
        // Rows are recycled, so every bind must overwrite the state that differs between gifts;
        // views a branch leaves untouched keep whatever the previous gift set.
        final GiftInfoListBean gift = this.gifts.get(position);
        if (gift != null) {
            // The same image goes into both the normal and the selected icon, so switching the
            // checked state only swaps visibility and needs no reload.
            GlideHelper.loadUnUsePost(GApplication.appContext, gift.getGiftIcon(), viewHolder.getGiftIcon());
            GlideHelper.loadUnUsePost(GApplication.appContext, gift.getGiftIcon(), viewHolder.getSelectGiftIcon());

            viewHolder.getGiftNameText().setText(gift.getGiftName());
            // The new-tag marker is hidden on every bind, whatever it showed for an earlier gift.
            viewHolder.getNewTagView().setVisibility(View.GONE);
            if (this.displayType == 2) {
                viewHolder.getPriceText().setTextColor(this.context.getResources().getColor(R.color.color_white));
                // A price of exactly 0 shows the fixed label; otherwise a whole price drops its
                // fraction, e.g. 10.0 shows "10".
                viewHolder.getPriceText().setText(gift.getGiftPrice() == 0 ? "免费" : formatPrice(boxPrice(gift.getGiftPrice())) + "");
                showPrivilegesLayoutTwo(viewHolder, gift);
            } else if (this.displayType == 3) {
                bindCheckedStyle(viewHolder, gift);
            } else if (this.displayType == 4) {
                bindPriceOnly(viewHolder, gift);
            } else {
                bindDefaultStyle(viewHolder, gift);
                showPrivilegesLayout(viewHolder, gift);
                bindGiftNum(viewHolder, gift);
            }
            // Checked rows hide the mask, show the selection background and selected icon instead
            // of the normal icon, and enlarge the name to 12 sp; unchecked rows reverse this at 10
            // sp.
            if (gift.isChecked()) {
                viewHolder.getMaskView().setVisibility(View.GONE);
                viewHolder.getSelectBgIcon().setVisibility(View.VISIBLE);
                viewHolder.getSelectGiftIcon().setVisibility(View.VISIBLE);
                viewHolder.getGiftIcon().setVisibility(View.GONE);
                viewHolder.getGiftNameText().setVisibility(View.VISIBLE);
                viewHolder.getGiftNameText().setTextSize(12);
            } else {
                viewHolder.getSelectBgIcon().setVisibility(View.GONE);
                viewHolder.getSelectGiftIcon().setVisibility(View.GONE);
                viewHolder.getGiftIcon().setVisibility(View.VISIBLE);
                viewHolder.getGiftNameText().setVisibility(View.VISIBLE);
                viewHolder.getGiftNameText().setTextSize(10);
            }
        }
        // The handler is reattached on each bind so the captured gift and position belong to the
        // gift now shown; a null gift is passed on as null.
        viewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (GiftGridAdapter.this.clickListener != null) {
                    GiftGridAdapter.this.clickListener.onGiftClick(gift, position, GiftGridAdapter.this.clickTag);
                }
            }
        });
        return view;
    }

    /**
     * Returns the live page list, not a copy, so changes through it alter what the adapter shows.
     */
    public List<GiftInfoListBean> getGifts() {
        return this.gifts;
    }

    // Restarts itself with countDownMillis after finishing while that value is positive
    public final void startCountDown(long millis, GiftViewHolder viewHolder, final GiftInfoListBean giftBean) {
        // Ticks every 1000 ms, and each tick writes the remaining time into the price text of the
        // captured holder.
        this.countDownTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                viewHolder.getPriceText().setText(formatCountDown(millisUntilFinished));
            }

            // The restart uses the countDownMillis field rather than millis, so only the first run
            // may have a different length, and each restart replaces countDownTimer, which is the
            // only one cancelCountDown can stop.
            public void onFinish() {
                GiftGridAdapter.this.countDownTimer.cancel();
                if (countDownMillis > 0) {
                    startCountDown(countDownMillis, viewHolder, giftBean);
                }
            }
        }.start();
    }

    public String formatCountDown(long millisUntilFinished) {
        // Rounds to whole seconds, then splits into minutes and leftover seconds, so 125400 ms
        // gives 125 s, shown as "02:05"; minutes above 99 take three digits
        long totalSeconds = Math.round(millisUntilFinished / 1000.0);
        long minutes = totalSeconds / 60;
        // Seconds are rounded, not truncated: 5400 ms becomes 5, and a leftover of 59500 ms or
        // more rolls over into the next minute
        long seconds = totalSeconds % 60;
        String format = "";
        // Minutes under 10 get one leading zero, so 9000 ms gives "00:" before the seconds.
        String time = (minutes < 10 ? format.concat("0") : format) + minutes + ":";
        // Seconds under 10 get a leading zero, so 65 s gives "01:05".
        if (seconds < 10) {
            time = time.concat("0");
        }
        return time + seconds;
    }

    /**
     * Default style: white price with the fixed label for 0, and the free-count badge hidden;
     * getView then calls bindGiftNum, which sets the badge again from the gift count.
     */
    public final void bindDefaultStyle(GiftViewHolder vh, GiftInfoListBean giftInfoListBean) {
        vh.getPriceText().setTextColor(context.getResources().getColor(R.color.color_white));
        vh.getPriceText().setText(giftInfoListBean.getGiftPrice() == 0 ? "免费" : formatPrice(boxPrice(giftInfoListBean.getGiftPrice())) + "");
        vh.getFreeCountText().setVisibility(View.GONE);
    }

    /**
     * Unlike the other styles, a zero price is shown as "0" here rather than the fixed label.
     */
    public final void bindPriceOnly(GiftViewHolder vh, GiftInfoListBean g) {
        vh.getPriceText().setTextColor(context.getResources().getColor(R.color.white));
        vh.getPriceText().setText(formatPrice(boxPrice(g.getGiftPrice())) + "");
    }

    /**
     * A count above 0 shows the badge, capped at "999+" from 1000 upward; for 0 or less the badge
     * is hidden, though its text is still set.
     */
    public final void bindGiftNum(GiftViewHolder vh, GiftInfoListBean g) {
        int num = g.getGiftNum();
        vh.getFreeCountText().setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        vh.getFreeCountText().setText(num > 999 ? "999+" : String.valueOf(num));
    }

    public final void bindCheckedStyle(GiftViewHolder vh, GiftInfoListBean g) {
        int num = g.getGiftNum();
        vh.getFreeCountText().setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        vh.getFreeCountText().setText(num > 999 ? "999+" : String.valueOf(num));
        // Checked gifts show their price in white, with the fixed label for a zero price.
        if (g.isChecked()) {
            vh.getPriceText().setText(g.getGiftPrice() == 0
                    ? "免费"
                    : formatPrice(boxPrice(g.getGiftPrice())));
            vh.getPriceText().setTextColor(context.getResources().getColor(R.color.color_white));
        } else if (TextUtils.isEmpty("")) {
            vh.getPriceText().setText(g.getGiftPrice() == 0
                    ? "免费"
                    : formatPrice(boxPrice(g.getGiftPrice())));
            vh.getPriceText().setTextColor(context.getResources().getColor(R.color.color_white));
        } else {
            vh.getPriceText().setText("");
            vh.getPriceText().setTextColor(context.getResources().getColor(R.color.color_ffcc3b));
        }
        // This style always hides the lock icon.
        vh.getLockIcon().setVisibility(View.GONE);
    }

    /**
     * Only makes the privileges layout visible; the gift is not read.
     */
    public final void showPrivilegesLayout(GiftViewHolder vh, final GiftInfoListBean g) {
        vh.getPrivilegesLayout().setVisibility(View.VISIBLE);
    }

    public final void showPrivilegesLayoutTwo(GiftViewHolder vh, final GiftInfoListBean g) {
        vh.getPrivilegesLayout().setVisibility(View.VISIBLE);
    }
}
