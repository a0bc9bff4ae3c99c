/*
 * Builds the membership-benefit UI: renderBenefits fills a container with a grid of benefit tiles,
 * either a compact dark panel of four columns or a headed grid of three, and each tile opens a
 * detail dialog. showDetailDialog hides the dialog's own title and message and inserts the pager
 * built by createDetailContent, with one scrolling page per benefit. That pager starts on the
 * tapped benefit, and its indicator text follows the selected page. Icons and larger badge images
 * are chosen by each benefit's code. The class keeps no fields, so the static helpers route
 * through the single INSTANCE and share no state between calls.
 */
package com.torletor.module_minecenter.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletor.lib_common.commonui.widget.commdialog.CommonDialog;
import com.torletor.lib_http.bean.VipRechargeCardResBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class MembershipBenefitsView {
   /**
    * Shared instance used by the static click handlers and the dp helper.
    */
   public static final MembershipBenefitsView INSTANCE = new MembershipBenefitsView();

   /**
    * Checked entry point: rejects an empty list and clamps the start index before delegating,
    * because showDetailDialog itself does no clamping.
    */
   public final void showBenefitDialog(Activity activity, final List<? extends VipRechargeCardResBean.VipBenefitBean> benefits, int initialIndex) {
      if (benefits.isEmpty()) {
         return;
      }

      // The index is clamped into 0..size-1; with three benefits, 7 becomes 2 and -1 becomes 0.
      final int safeIndex = RangesKt.coerceIn(initialIndex, 0, CollectionsKt.getLastIndex(benefits));
      showDetailDialog(activity, benefits, safeIndex);
   }

   // Default-argument bridge: bit 4 of the mask means initialIndex was omitted and falls back to 0.
   public static void showBenefitDialog$default(MembershipBenefitsView view, Activity activity, List benefits, int initialIndex, int mask, Object marker) {
      view.showBenefitDialog(activity, benefits, (mask & 4) != 0 ? 0 : initialIndex);
   }

   /**
    * Expects initialIndex to be a valid position, since it is used directly with get(). It returns
    * without a dialog when the activity is finishing or destroyed, so nothing is attached to an
    * activity that is going away.
    */
   public final void showDetailDialog(Activity activity, List<? extends VipRechargeCardResBean.VipBenefitBean> benefits, int initialIndex) {
      if (activity.isFinishing() || activity.isDestroyed() || benefits.isEmpty()) {
         return;
      }

      final CommonDialog.Builder builder = new CommonDialog.Builder(activity);
      // A blank cardTitle falls back to title, and the same fallback is repeated for every page in
      // createDetailContent.
      String cardTitle = benefits.get(initialIndex).getCardTitle();
      if (StringsKt.isBlank(cardTitle)) {
         cardTitle = benefits.get(initialIndex).getTitle();
      }
      // Title and message are given to the builder even though both views are hidden below. The
      // only button is the single positive one labelled "知道了".
      final CommonDialog.Builder titled = builder.title(cardTitle);
      String cardDesc = benefits.get(initialIndex).getCardDesc();
      if (StringsKt.isBlank(cardDesc)) {
         cardDesc = benefits.get(initialIndex).getSubTitle();
      }
      final CommonDialog dialog = titled
         .message(cardDesc)
         .positiveText("知道了")
         .singlePositiveButton(true)
         .create();
      // The binding's views are adjusted after create() and before show(), so the changes are in
      // place before the dialog appears.
      dialog.create();
      dialog.getBinding().commonTitleTv.setVisibility(View.GONE);
      dialog.getBinding().commonMessageTv.setVisibility(View.GONE);
      // The paged detail content takes the place of the hidden title and message.
      final LinearLayout root = (LinearLayout) dialog.getBinding().commonTitleTv.getParent();
      // Index 0 places the pager and indicator first in that layout.
      root.addView(createDetailContent(activity, benefits, initialIndex), 0);
      dialog.show();
   }

   /**
    * Returns a vertical layout holding a ViewPager of fixed height with a page-indicator line
    * below it. Every page is built and measured up front, so the list must not be empty.
    */
   public final LinearLayout createDetailContent(final Context context, final List<? extends VipRechargeCardResBean.VipBenefitBean> benefits, int initialIndex) {
      final LinearLayout content = new LinearLayout(context);
      content.setOrientation(1);

      // Screen width is the smaller of the pixel width and screenWidthDp converted to pixels. The
      // card is at most 340dp and leaves 24dp each side, and the content is 48dp narrower than the
      // card and at least 1px. For example, at density 3 with 1080px and 360dp, cardWidth =
      // min(1020, 936) = 936 and contentWidth = 792.
      int screenWidth = Math.min(context.getResources().getDisplayMetrics().widthPixels, this.dpToPx(context, context.getResources().getConfiguration().screenWidthDp));
      int cardWidth = Math.min(this.dpToPx(context, 340), screenWidth - this.dpToPx(context, 48));
      int contentWidth = RangesKt.coerceAtLeast(cardWidth - this.dpToPx(context, 48), 1);

      // Presized to the number of benefits; the list holds one page per benefit, in list order.
      final List<ScrollView> scrolls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(benefits, 10));

      for (VipRechargeCardResBean.VipBenefitBean benefit : benefits) {
         final LinearLayout layout = new LinearLayout(context);
         layout.setOrientation(1);
         // Gravity 1 centres children horizontally; the text views below use 17, which centres
         // both ways.
         layout.setGravity(1);

         String cardTitle = benefit.getCardTitle();
         if (StringsKt.isBlank(cardTitle)) {
            cardTitle = benefit.getTitle();
         }
         TextView title = new TextView(context);
         title.setText(cardTitle);
         title.setTextSize(19F);
         title.setTypeface(Typeface.DEFAULT_BOLD);
         title.setGravity(17);
         title.setTextColor(Color.rgb(40, 41, 54));
         layout.addView(title, new LinearLayout.LayoutParams(-1, -2));

         String cardDesc = benefit.getCardDesc();
         if (StringsKt.isBlank(cardDesc)) {
            cardDesc = benefit.getSubTitle();
         }
         TextView desc = new TextView(context);
         desc.setText(cardDesc);
         desc.setTextSize(15F);
         desc.setGravity(17);
         desc.setTextColor(Color.rgb(98, 101, 114));
         desc.setLineSpacing(this.dpToPx(context, 4), 1F);
         LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(-1, -2);
         descParams.topMargin = this.dpToPx(context, 12);
         layout.addView(desc, descParams);

         String code = benefit.getCode();
         // Only some codes have a badge image; for the rest the page shows just the title and
         // description.
         Integer iconRes = this.getBenefitBadge(code);
         if (iconRes != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(iconRes);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Value 2 excludes the decorative image from accessibility services.
            iconView.setImportantForAccessibility(2);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-1, this.dpToPx(context, 110));
            iconParams.topMargin = this.dpToPx(context, 20);
            layout.addView(iconView, iconParams);
         }
         // Each page scrolls on its own, so text taller than the pager height can still be read.
         ScrollView scroll = new ScrollView(context);
         scroll.setFillViewport(false);
         scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
         scroll.addView(layout);
         scrolls.add(scroll);
      }
      // The height cap is 55% of the screen height in pixels, at least 1. For example, 800dp at
      // density 3 gives round(2400 × 0.55) = 1320px.
      int contentHeight = RangesKt.coerceAtLeast(MathKt.roundToInt(this.dpToPx(context, context.getResources().getConfiguration().screenHeightDp) * 0.55F), 1);
      // Measure every page so the pager is as tall as its tallest page.
      Iterator<ScrollView> iterator = scrolls.iterator();
      // An empty list would throw here; showDetailDialog and showBenefitDialog return early on
      // empty input, so this branch is not reached through them.
      if (!iterator.hasNext()) {
         throw new java.util.NoSuchElementException();
      } else {
         ScrollView first = iterator.next();
         // Width is exact (1073741824 is EXACTLY) and height is at most the cap (Integer.MIN_VALUE
         // is AT_MOST). Each page therefore reports its natural height, limited to contentHeight.
         first.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(contentHeight, Integer.MIN_VALUE));
         int pageHeight = first.getMeasuredHeight();

         // Keeps the largest measured height, so swiping never resizes the pager and shorter pages
         // leave empty space below.
         while (iterator.hasNext()) {
            ScrollView next = iterator.next();
            next.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(contentHeight, Integer.MIN_VALUE));
            int height = next.getMeasuredHeight();
            if (pageHeight < height) {
               pageHeight = height;
            }
         }

         final ViewPager pager = new ViewPager(context);
         // The adapter hands out the pre-built ScrollViews by position. Pages that the pager
         // removes stay in the scrolls list and are re-added unchanged when the user swipes back.
         pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
               return scrolls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
               // Identity comparison works because instantiateItem returns the page view itself as
               // the key object.
               return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
               ScrollView page = scrolls.get(position);
               container.addView(page);
               return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
               container.removeView((View)object);
            }
         });
         // The fixed height comes from the measurement loop above.
         content.addView(pager, new LinearLayout.LayoutParams(-1, pageHeight));
         final TextView indicator = new TextView(context);
         indicator.setTextSize(12F);
         indicator.setGravity(17);
         indicator.setTextColor(Color.rgb(154, 140, 148));
         byte visibility;
         // With a single benefit there is nothing to swipe, so the indicator is GONE (8) rather
         // than VISIBLE (0).
         if (benefits.size() > 1) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         indicator.setVisibility(visibility);
         indicator.setPadding(0, this.dpToPx(context, 16), 0, 0);
         // Rewrites the indicator text on each page selection, capturing the same indicator and
         // list.
         pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
               MembershipBenefitsView.updatePageIndicator(indicator, benefits, position);
            }
         });
         // Only an upper bound is applied here, and the page is set without animation. The
         // indicator is then written directly so it has text even when no page-change callback
         // fires, for example when the start page is 0.
         pager.setCurrentItem(RangesKt.coerceAtMost(initialIndex, CollectionsKt.getLastIndex(benefits)), false);
         updatePageIndicator(indicator, benefits, pager.getCurrentItem());
         content.addView(indicator, new LinearLayout.LayoutParams(-1, -2));

         return content;
      }
   }

   /**
    * Positions are shown 1-based: index 0 of five benefits gives "1 / 5 · 左右滑动查看权益".
    */
   public static final void updatePageIndicator(TextView indicator, List<? extends VipRechargeCardResBean.VipBenefitBean> benefits, int index) {
      indicator.setText((index + 1) + " / " + benefits.size() + " · 左右滑动查看权益");
   }

   /**
    * Clears the container first, so calling this again replaces the grid, and an empty list leaves
    * the container empty. In compact mode the title argument is not used.
    */
   public final void renderBenefits(final Activity activity, ViewGroup container, final List<? extends VipRechargeCardResBean.VipBenefitBean> benefits, String title, boolean compact) {
      container.removeAllViews();
      if (benefits.isEmpty()) {
         return;
      }

      if (compact) {
         LinearLayout wrapper = new LinearLayout(activity);
         wrapper.setOrientation(1);
         // Bottom padding of 24dp keeps the grid clear of whatever follows the container.
         wrapper.setPadding(dp(activity, 12), dp(activity, 6), dp(activity, 12), dp(activity, 24));
         container.addView(wrapper, new ViewGroup.LayoutParams(-1, -2));

         LinearLayout panel = new LinearLayout(activity);
         panel.setOrientation(1);
         panel.setPadding(dp(activity, 8), dp(activity, 12), dp(activity, 8), dp(activity, 12));
         GradientDrawable background = new GradientDrawable();
         // Shape 0 is a rectangle; with the corner radius set, the panel gets rounded corners and
         // a 1dp border.
         background.setShape(0);
         background.setCornerRadius(dp(activity, 14));
         background.setColor(Color.parseColor("#16151E"));
         background.setStroke(dp(activity, 1), Color.parseColor("#2E2836"));
         panel.setBackground(background);
         wrapper.addView(panel, new LinearLayout.LayoutParams(-1, -2));

         TextView compactTitle = new TextView(activity);
         // The count is built into the text, so five benefits give "✦ 尊享 5 项会员特权 · 点击查看详情 ✦".
         compactTitle.setText("✦ 尊享 " + benefits.size() + " 项会员特权 · 点击查看详情 ✦");
         compactTitle.setTextSize(13.5F);
         compactTitle.setTypeface(Typeface.DEFAULT_BOLD);
         compactTitle.setGravity(17);
         compactTitle.setTextColor(Color.parseColor("#EBC983"));
         compactTitle.setPadding(dp(activity, 8), dp(activity, 2), dp(activity, 8), dp(activity, 10));
         panel.addView(compactTitle);

         // Splits the benefits into rows of four; six benefits give a row of 4 and a row of 2.
         for (List<? extends VipRechargeCardResBean.VipBenefitBean> row : CollectionsKt.chunked(benefits, 4)) {
            LinearLayout rowView = new LinearLayout(activity);
            rowView.setOrientation(0);
            panel.addView(rowView, new LinearLayout.LayoutParams(-1, -2));

            for (VipRechargeCardResBean.VipBenefitBean benefit : row) {
               LinearLayout item = new LinearLayout(activity);
               item.setOrientation(1);
               item.setGravity(1);
               item.setPadding(dp(activity, 4), dp(activity, 8), dp(activity, 4), dp(activity, 8));
               item.setFocusable(true);
               // Zero width with weight 1 makes every cell in a row the same width, whatever its
               // text.
               rowView.addView(item, new LinearLayout.LayoutParams(0, -2, 1F));

               ImageView compactIcon = new ImageView(activity);
               String code = benefit.getCode();
               compactIcon.setImageResource(this.getBenefitIcon(code));
               compactIcon.setImportantForAccessibility(2);
               item.addView(compactIcon, new LinearLayout.LayoutParams(dp(activity, 36), dp(activity, 36)));

               TextView name = new TextView(activity);
               name.setText(benefit.getTitle());
               name.setTextSize(11.5F);
               // Compact tiles cut names and subtitles to one line so the rows keep an even
               // height.
               name.setMaxLines(1);
               name.setGravity(17);
               name.setTextColor(Color.parseColor("#EFE4CF"));
               name.setPadding(0, dp(activity, 5), 0, dp(activity, 2));
               item.addView(name);

               TextView subTitle = new TextView(activity);
               subTitle.setText(benefit.getSubTitle());
               subTitle.setTextSize(9.5F);
               subTitle.setMaxLines(1);
               subTitle.setGravity(17);
               subTitle.setTextColor(Color.parseColor("#8F8698"));
               item.addView(subTitle);

               // The dialog receives the whole list, so the user can swipe from the tapped benefit
               // to any other.
               item.setOnClickListener((v) -> {
                  MembershipBenefitsView.onCompactBenefitClick(activity, benefits, benefit, v);
               });
            }

            // Empty Space cells with the same weight fill a short last row, so its tiles keep the
            // column width of the full rows above.
            for (int i = row.size(); i < 4; ++i) {
               rowView.addView(new Space(activity), new LinearLayout.LayoutParams(0, 1, 1F));
            }
         }
      } else {
         LinearLayout wrapper = new LinearLayout(activity);
         wrapper.setOrientation(1);
         wrapper.setPadding(0, 0, 0, dp(activity, 24));
         container.addView(wrapper, new ViewGroup.LayoutParams(-1, -2));

         final TextView heading = new TextView(activity);
         // The heading combines the caller's title and the count; for example, "VIP" with seven
         // benefits gives "VIP 7 大权益".
         heading.setText(title + " " + benefits.size() + " 大权益");
         heading.setTextSize(18F);
         heading.setTypeface(Typeface.DEFAULT_BOLD);
         heading.setGravity(17);
         heading.setTextColor(Color.rgb(139, 66, 98));
         heading.setPadding(dp(activity, 12), dp(activity, 20), dp(activity, 12), dp(activity, 16));
         wrapper.addView(heading);

         // Full mode uses three columns; seven benefits give rows of 3, 3 and 1, and the last row
         // is padded with two Space cells below.
         for (List<? extends VipRechargeCardResBean.VipBenefitBean> row : CollectionsKt.chunked(benefits, 3)) {
            LinearLayout rowView = new LinearLayout(activity);
            rowView.setOrientation(0);
            wrapper.addView(rowView, new LinearLayout.LayoutParams(-1, -2));

            for (VipRechargeCardResBean.VipBenefitBean benefit : row) {
               LinearLayout item = new LinearLayout(activity);
               item.setOrientation(1);
               item.setGravity(1);
               item.setPadding(dp(activity, 6), dp(activity, 14), dp(activity, 6), dp(activity, 14));
               item.setFocusable(true);
               rowView.addView(item, new LinearLayout.LayoutParams(0, -2, 1F));

               ImageView icon = new ImageView(activity);
               String code = benefit.getCode();
               icon.setImageResource(this.getBenefitIcon(code));
               icon.setImportantForAccessibility(2);
               item.addView(icon, new LinearLayout.LayoutParams(dp(activity, 48), dp(activity, 48)));

               TextView titleView = new TextView(activity);
               titleView.setText(benefit.getTitle());
               titleView.setTextSize(14F);
               titleView.setGravity(17);
               titleView.setTextColor(Color.rgb(68, 54, 62));
               titleView.setPadding(0, dp(activity, 8), 0, dp(activity, 4));
               item.addView(titleView);

               TextView desc = new TextView(activity);
               desc.setText(benefit.getSubTitle());
               desc.setTextSize(11F);
               desc.setGravity(17);
               desc.setTextColor(Color.rgb(154, 140, 148));
               item.addView(desc);

               item.setOnClickListener((v) -> {
                  MembershipBenefitsView.onBenefitClick(activity, benefits, benefit, v);
               });
            }

            for (int i = row.size(); i < 3; ++i) {
               rowView.addView(new Space(activity), new LinearLayout.LayoutParams(0, 1, 1F));
            }
         }
      }
   }

   // Default-argument bridge: bit 0x10 of the mask means compact was omitted and falls back to false.
   public static void renderBenefits$default(MembershipBenefitsView view, Activity activity, ViewGroup container, List benefits, String title, boolean compact, int mask, Object marker) {
      view.renderBenefits(activity, container, benefits, title, (mask & 0x10) != 0 ? false : compact);
   }

   /**
    * The start page is the first list element equal to the tapped benefit, so with duplicate
    * entries the dialog opens on the earliest one.
    */
   public static final void onBenefitClick(Activity activity, List<? extends VipRechargeCardResBean.VipBenefitBean> list, VipRechargeCardResBean.VipBenefitBean benefit, View v) {
      INSTANCE.showDetailDialog(activity, list, list.indexOf(benefit));
   }

   /**
    * Same behaviour as onBenefitClick, used by the compact tiles.
    */
   public static final void onCompactBenefitClick(Activity activity, List<? extends VipRechargeCardResBean.VipBenefitBean> list, VipRechargeCardResBean.VipBenefitBean benefit, View v) {
      INSTANCE.showDetailDialog(activity, list, list.indexOf(benefit));
   }

   /**
    * Maps a benefit code to a small grid icon; several codes share one icon, and any unknown code
    * gets the default icon. Because this is a switch on a String, a null code throws instead of
    * reaching the default.
    */
   public final int getBenefitIcon(String code) {
      switch(code) {
      case "vip_gift":
         return MineCenterResources.Id2.icGift;
      case "video_card":
         return MineCenterResources.Id2.icVideoCard;
      case "female_exposure":
         return MineCenterResources.Id2.icFront;
      case "daily_coin":
         return MineCenterResources.Id2.icCoin;
      case "online_hide":
         return MineCenterResources.Images.icHide;
      case "who_likes_me":
         return MineCenterResources.Images.icWhoLikesMe;
      case "chat_card":
         return MineCenterResources.Id2.icCoin;
      case "free_chat":
         return MineCenterResources.Id2.icTextChat;
      case "avatar_frame":
         return MineCenterResources.Id2.icAvatarFrame;
      case "text_discount":
         return MineCenterResources.Id2.icTextChat;
      case "hide":
         return MineCenterResources.Images.icHide;
      case "chat_bubble":
         return MineCenterResources.Id2.icChatBubble;
      case "chat_decoration":
         return MineCenterResources.Images.icChatDecoration;
      case "gift":
         return MineCenterResources.Id2.icGift;
      case "video":
         return MineCenterResources.Id2.icVideo;
      case "vip_badge":
         return MineCenterResources.Id2.icBadge;
      case "badge":
         return MineCenterResources.Id2.icBadge;
      case "name":
         return MineCenterResources.Id2.icName;
      case "video_discount":
         return MineCenterResources.Id2.icVideo;
      case "flash_nickname":
         return MineCenterResources.Id2.icFlashNickname;
      case "visitor_record":
         return MineCenterResources.Images.icVisitor;
      case "visitor":
         return MineCenterResources.Images.icVisitor;
      case "front":
         return MineCenterResources.Id2.icFront;
      case "front_display":
         return MineCenterResources.Id2.icFront;
      default:
         return MineCenterResources.Id2.icBenefitDefault;
      }
   }

   /**
    * Maps a code to the larger image shown in the detail pages, or returns null when the code has
    * none; createDetailContent then leaves the image out. Grouped cases share one image.
    */
   public final Integer getBenefitBadge(String code) {
      switch (code) {
         case "vip_gift":
            return MineCenterResources.Images.imgGift;
         case "video_card":
            return MineCenterResources.Images.imgVideoCard;
         case "daily_coin":
            return MineCenterResources.Images.imgDailyCoin;
         case "chat_bubble":
            return MineCenterResources.Images.imgChatBubble;
         case "online_hide":
         case "hide":
            return MineCenterResources.Id2.imgHide;
         case "who_likes_me":
            return MineCenterResources.Images.imgWhoLikesMe;
         case "gift":
            return MineCenterResources.Images.imgGift;
         case "vip_badge":
         case "badge":
            return MineCenterResources.Images.imgBadge;
         case "flash_nickname":
            return MineCenterResources.Id2.imgFlashNickname;
         case "visitor_record":
         case "visitor":
            return MineCenterResources.Images.imgVisitor;
         case "avatar_frame":
            return MineCenterResources.Images.imgAvatarFrame;
         default:
            return null;
      }
   }

   /**
    * Static shorthand for dpToPx through INSTANCE, used throughout renderBenefits.
    */
   public static final int dp(Activity activity, int value) {
      return INSTANCE.dpToPx(activity, value);
   }

   public final int dpToPx(Context context, int dp) {
      // Multiplies by the display density and rounds to the nearest pixel; 14dp at density 2.75 is
      // 38.5 and becomes 39px.
      return MathKt.roundToInt((float)dp * context.getResources().getDisplayMetrics().density);
   }
}
