/*
 * Backs one page of a gift or card grid panel. The constructor copies into gifts either a slice of
 * pageSize entries starting at pageIndex * pageSize, or the whole list when paged is false, and
 * getView binds each entry to a recycled item view through GridViewHolder. In mode 1, entries
 * recognised as cards take a card path with a packaged icon and a validity badge, and other
 * entries take a gift path with a network icon, a price and a title image. Each entry's isChecked
 * flag chooses which ImageView holds the icon and which text colours apply. Clicks pass the entry,
 * its position and pageIndex to listener, and updateGifts re-slices with the current pageIndex.
 */
package com.torletor.module_main.view.giftui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.torletor.lib_http.bean.GiftInfoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物/卡片面板 Grid Adapter
 */
public class GiftAdapter extends BaseAdapter {

    /** 礼物/卡片点击回调 */
    public interface OnGiftClickListener {
        void onGiftClick(GiftInfoListBean gift, int position, int pageIndex);
    }

    public Context context;
    public List<GiftInfoListBean> gifts = new ArrayList<>();
    /**
     * Static, so every instance shares it, and changing it shifts the slice taken by both the
     * constructor and updateGifts.
     */
    public static int pageSize = 8;
    public int mode;  // 1=卡片面板(卡片项显示有效期角标)
    public boolean paged = true;  // true=按页截取; false=显示全部
    /**
     * The constructor and updateGifts slice with this value, and the click callback reports it, so
     * reassigning it through setOnGiftClickListener also moves the page that the next updateGifts
     * builds.
     */
    public int pageIndex; // 当前页索引，用于回调
    public OnGiftClickListener listener; // 礼物点击回调
    /**
     * Built lazily by getRoundBackground, then reused for every icon of this adapter as the
     * empty-URL image and as Glide's placeholder and error drawable.
     */
    public GradientDrawable roundBackground; // 礼物图标为空、加载中或加载失败时使用的圆角矩形

    /** ViewHolder - 缓存item子视图引用 */
    public static class GridViewHolder {
        public ImageView icon;       // ivGiftIcon - 礼物图标
        public TextView nameView;    // tvGiftName - 礼物名称
        public TextView priceView;   // tvGiftPrice - 礼物价格
        public LinearLayout itemLayout; // llGiftItem - Item根容器LinearLayout
        public TextView countView;   // tvGiftCount - 礼物数量角标
        public ImageView selectTagIcon; // ivGiftSelectGift - 选中态礼物图标
        public ImageView selectBg;   // ivGiftSelectBg - 选中背景
        public View selectBorder;    // viewGiftSelectBorder - 选中描边
        public ImageView tagIcon;    // ivGiftTag - 礼物背景标题
        public ImageView selectTagIcon2; // ivSelectGiftTag - 选中态背景标题
    }

    public GiftAdapter(Context context, List<GiftInfoListBean> allGifts, int pageIndex, int mode) {
        this(context, allGifts, pageIndex, mode, true);
    }

    public GiftAdapter(Context context, List<GiftInfoListBean> allGifts, int pageIndex, int mode, boolean paged) {
        this.context = context;
        this.mode = mode;
        this.paged = paged;
        this.pageIndex = pageIndex;
        // 筛选当前页的礼物
        if (!paged) {
            gifts.addAll(allGifts);
        } else {
            // For example, pageIndex 2 gives start 16 and end 24, so a 20-item list yields indices
            // 16 to 19 (four items), and a start past the list end leaves the page empty.
            int start = pageIndex * pageSize;
            int end = start + pageSize;
            for (int i = start; i < allGifts.size() && i < end; i++) {
                gifts.add(allGifts.get(i));
            }
        }
    }

    /** 点击分发回调 */
    public void setOnGiftClickListener(OnGiftClickListener listener, int pageIndex) {
        // Overwriting pageIndex here affects both the index passed to later clicks and the slice
        // the next updateGifts call takes.
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getCount() { return gifts.size(); }

    @Override
    public Object getItem(int position) { return gifts.get(position); }

    /**
     * The id is only the position within this page, so it does not follow an entry across updates.
     */
    @Override
    public long getItemId(int position) { return position; }

    /** GridView item适配 */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // Child lookups run only when a view is freshly inflated; a recycled view returns the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_gift_page_grid_item, parent, false);
            holder.icon = convertView.findViewById(R.id.ivGiftIcon);
            holder.nameView = convertView.findViewById(R.id.tvGiftName);
            holder.priceView = convertView.findViewById(R.id.tvGiftPrice);
            holder.itemLayout = convertView.findViewById(R.id.llGiftItem);
            holder.countView = convertView.findViewById(R.id.tvGiftCount);
            holder.selectTagIcon = convertView.findViewById(R.id.ivGiftSelectGift);
            holder.selectBg = convertView.findViewById(R.id.ivGiftSelectBg);
            holder.selectBorder = convertView.findViewById(R.id.viewGiftSelectBorder);
            holder.tagIcon = convertView.findViewById(R.id.ivGiftTag);
            holder.selectTagIcon2 = convertView.findViewById(R.id.ivSelectGiftTag);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // For a null entry all binding is skipped, so a recycled view keeps its previous content,
        // but the click listener below is still attached and would report null.
        final GiftInfoListBean g = gifts.get(position);
        if (g != null) {
            // The card path exists only in mode 1; in any other mode, card entries are bound as
            // ordinary gifts.
            boolean isCardItem = mode == 1 && isCardItem(g);
            if (isCardItem) {
                bindCardItem(holder, g);
            } else {
                bindGiftItem(holder, g);
            }

            // Outside mode 1, the badge is hidden and reset to the gift layout so a recycled view
            // does not keep card styling.
            if (mode == 1) {
                bindBadge(holder, g, isCardItem);
            } else {
                hideCountBadge(holder);
            }

            // 选中/未选中状态
            if (g.isChecked()) {
                holder.selectBg.setVisibility(View.GONE);
                holder.selectTagIcon.setVisibility(View.VISIBLE);
                holder.selectBorder.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.VISIBLE);
            } else {
                holder.selectBg.setVisibility(View.GONE);
                holder.selectTagIcon.setVisibility(View.GONE);
                holder.selectBorder.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.VISIBLE);
            }

            // These colours are applied after binding, so the price colour chosen here replaces
            // the white that both bind methods set.
            int pinkText = context.getResources().getColor(R.color.color_FF6DAF);
            int pinkPrice = context.getResources().getColor(R.color.color_E97799);
            int whiteText = context.getResources().getColor(R.color.color_white);
            int grayPrice = context.getResources().getColor(R.color.color_7C7C7C);

            holder.nameView.setTextColor(g.isChecked() ? pinkText : whiteText);
            holder.priceView.setTextColor(g.isChecked() ? pinkPrice : grayPrice);
        }

        // 点击分发
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGiftClick(g, position, pageIndex);
                }
            }
        });
        return convertView;
    }

    /**
     * Prefers a packaged mipmap; clearing Glide's pending request first stops a late network image
     * from replacing it, and the "res:" tag keeps loadIcon's same-URL shortcut from matching if
     * this view later gets a URL. A zero id means no packaged image was found, so it falls back to
     * the entry's icon URL. Counts are clamped, so -3 shows "x0".
     */
    public final void bindCardItem(GridViewHolder holder, GiftInfoListBean g) {
        int resId = iconResId(g);
        ImageView iconTarget = g.isChecked() ? holder.selectTagIcon : holder.icon;
        if (resId != 0) {
            Glide.with(context).clear(iconTarget);
            iconTarget.setTag(R.id.ivGiftIcon, "res:" + resId);
            iconTarget.setImageResource(resId);
        } else {
            loadIcon(iconTarget, g.getGiftIcon());
        }
        holder.nameView.setText(displayName(g));
        holder.priceView.setText("x" + Math.max(0, g.getGiftNum()));
        holder.priceView.setTextColor(context.getResources().getColor(R.color.color_white));
        holder.tagIcon.setVisibility(View.GONE);
        holder.selectTagIcon2.setVisibility(View.GONE);
    }

    /**
     * A price of 0 shows "免费", 8.0 shows "8金币" and 8.5 shows "8.5金币". The title image goes into
     * tagIcon, or into selectTagIcon2 when the entry is checked, and both stay hidden when there
     * is no title.
     */
    public final void bindGiftItem(GridViewHolder holder, GiftInfoListBean g) {
        ImageView iconTarget = g.isChecked() ? holder.selectTagIcon : holder.icon;
        loadIcon(iconTarget, g.getGiftIcon());
        holder.nameView.setText(g.getGiftName());
        double price = g.getGiftPrice();
        String priceText = price == 0 ? "免费" : formatPrice(price) + "金币";
        holder.priceView.setText(priceText);
        holder.priceView.setTextColor(context.getResources().getColor(R.color.color_white));
        if (StringUtil.isNotEmpty(g.getGiftTitle())) {
            if (g.isChecked()) {
                holder.tagIcon.setVisibility(View.GONE);
                holder.selectTagIcon2.setVisibility(View.VISIBLE);
                GlideHelper.load(context, g.getGiftTitle(), holder.selectTagIcon2);
            } else {
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.selectTagIcon2.setVisibility(View.GONE);
                GlideHelper.load(context, g.getGiftTitle(), holder.tagIcon);
            }
        } else {
            holder.tagIcon.setVisibility(View.GONE);
            holder.selectTagIcon2.setVisibility(View.GONE);
        }
    }

    /**
     * Cards show cardValueText and hide the badge when it is empty. Gifts show the count only when
     * it is above zero, capped as text, so 999 shows "999" and 1500 shows "999+".
     */
    public final void bindBadge(GridViewHolder holder, GiftInfoListBean g, boolean isCardItem) {
        int giftNum = g.getGiftNum();
        if (isCardItem) {
            String value = StringUtil.isNotEmpty(g.getCardValueText()) ? g.getCardValueText() : "";
            holder.countView.setVisibility(StringUtil.isNotEmpty(value) ? View.VISIBLE : View.GONE);
            holder.countView.setText(value);
        } else {
            holder.countView.setVisibility(giftNum > 0 ? View.VISIBLE : View.GONE);
            holder.countView.setText(giftNum > 999 ? "999+" : String.valueOf(giftNum));
        }
        layoutBadge(holder, isCardItem);
    }

    public final void hideCountBadge(GridViewHolder holder) {
        holder.countView.setVisibility(View.GONE);
        layoutBadge(holder, false);
    }

    /**
     * All four horizontal alignment rules are removed first because a recycled view may still
     * carry the other mode's rule. Cards get a 14dp-high badge at the top left with 8dp margins,
     * and gifts get a 12dp-high badge on the right, 23dp from the top with a 3dp right margin.
     * Setting the params back makes the view take the new layout.
     */
    public final void layoutBadge(GridViewHolder holder, boolean cardMode) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.countView.getLayoutParams();
        lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (cardMode) {
            holder.countView.setBackgroundResource(R.drawable.bg_card_validity_tag);
            holder.countView.setTextSize(8);
            holder.countView.setPadding(toPx(5), 0, toPx(5), 0);
            lp.height = toPx(14);
            lp.topMargin = toPx(8);
            lp.leftMargin = toPx(8);
            lp.rightMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            holder.countView.setBackgroundResource(R.mipmap.icon_vc_gift_num_bg);
            holder.countView.setTextSize(8);
            holder.countView.setPadding(toPx(4), 0, toPx(4), 0);
            lp.height = toPx(12);
            lp.topMargin = toPx(23);
            lp.leftMargin = 0;
            lp.rightMargin = toPx(3);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        holder.countView.setLayoutParams(lp);
    }

    /**
     * Any positive cardType counts as a card; otherwise the resolved name must contain one of the
     * card keywords.
     */
    public final boolean isCardItem(GiftInfoListBean g) {
        if (g.getCardType() > 0) return true;
        String name = resolveName(g);
        return name.contains("聊天卡") || name.contains("搭讪卡") || name.contains("速配券") || name.contains("视频卡") || name.contains("视频券");
    }

    public final String displayName(GiftInfoListBean g) {
        String name = resolveName(g);
        // Any name containing either video keyword is shown as the single label "视频卡"; other names
        // pass through unchanged.
        return StringUtil.isNotEmpty(name) && (name.contains("视频卡") || name.contains("视频券")) ? "视频卡" : name;
    }

    public final String resolveName(GiftInfoListBean g) {
        // The card name wins when non-empty, and the result is never null, so callers can call
        // contains without a check.
        String name = StringUtil.isNotEmpty(g.getCardName()) ? g.getCardName() : g.getGiftName();
        return name == null ? "" : name;
    }

    /**
     * Card types 1 to 4 choose a resource key directly; any other type falls back to name
     * keywords, and an unmatched name returns 0 so the caller loads the URL instead.
     */
    public final int iconResId(GiftInfoListBean g) {
        String key = "";
        switch (g.getCardType()) {
            case 1:
                key = "ltk";
                break;
            case 2:
                key = "dsk";
                break;
            case 3:
                key = "spj";
                break;
            case 4:
                key = "spk";
                break;
            default:
                String name = resolveName(g);
                if (name.contains("聊天卡")) key = "ltk";
                else if (name.contains("搭讪卡")) key = "dsk";
                else if (name.contains("速配券")) key = "spj";
                else if (name.contains("视频卡") || name.contains("视频券")) key = "spk";
                else return 0;
                break;
        }
        // getIdentifier returns 0 when no such mipmap exists in the app package, which also sends
        // bindCardItem to loadIcon.
        return context.getResources().getIdentifier(key, "mipmap", context.getPackageName());
    }

    /**
     * The tag stored under the ivGiftIcon key records the last requested URL; a repeat request for
     * the same URL is skipped only if the view still has a drawable.
     */
    public final void loadIcon(ImageView iv, String url) {
        if (iv == null) return;
        // Null becomes an empty string and surrounding spaces are trimmed, so " " is treated like
        // a missing icon.
        String safeUrl = url == null ? "" : url.trim();
        Object tag = iv.getTag(R.id.ivGiftIcon);
        if (safeUrl.equals(tag) && iv.getDrawable() != null) return;
        iv.setTag(R.id.ivGiftIcon, safeUrl);
        if (safeUrl.isEmpty()) {
            iv.setImageDrawable(getRoundBackground());
            return;
        }
        // Images are decoded at a 56dp square and shown without animation; the shared rounded
        // rectangle covers both the loading and the failure state.
        int size = toPx(56);
        Glide.with(context).load(safeUrl)
                .placeholder(getRoundBackground())
                .error(getRoundBackground())
                .override(size, size)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .into(iv);
    }

    /** 半透明白色圆角矩形，作为礼物图标缺省元素 */
    public final GradientDrawable getRoundBackground() {
        // Created on first call with 10dp corners; later calls return the same instance.
        if (roundBackground == null) {
            roundBackground = new GradientDrawable();
            roundBackground.setShape(GradientDrawable.RECTANGLE);
            roundBackground.setCornerRadius(toPx(10));
            roundBackground.setColor(Color.parseColor("#18FFFFFF"));
        }
        return roundBackground;
    }

    public final int toPx(int dp) {
        // Rounds to the nearest pixel; at density 2.75, 14dp gives 38.5 + 0.5 = 39.0, so 39.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 返回当前面板的礼物列表 */
    public List<com.torletor.lib_http.bean.GiftInfoListBean> getGifts() { return gifts; }

    /** 格式化价格：整数价格去掉.0，如8而非8.0 */
    public static String formatPrice(double price) {
        // A whole value prints without a decimal point (8.0 gives "8"); any fraction keeps the
        // double text (8.5 gives "8.5").
        int i = (int) price;
        return price == (double) i ? String.valueOf(i) : String.valueOf(price);
    }

    /**
     * Rebuilds the page from the pageIndex field, which the constructor stores and
     * setOnGiftClickListener may reassign. A null list leaves
     * the panel empty, and the grid is always told to refresh.
     */
    public void updateGifts(List<GiftInfoListBean> allGifts) {
        // The list is cleared in place, so the list returned by getGifts shows the new contents.
        gifts.clear();
        if (allGifts != null) {
            if (!paged) {
                gifts.addAll(allGifts);
            } else {
                int start = pageIndex * pageSize;
                int end = start + pageSize;
                for (int i = start; i < allGifts.size() && i < end; i++) {
                    gifts.add(allGifts.get(i));
                }
            }
        }
        // Runs even when the list is null, so the grid redraws as an empty page.
        notifyDataSetChanged();
    }
}
