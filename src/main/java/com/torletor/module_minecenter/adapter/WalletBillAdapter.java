/*
 * Binds wallet bill records into list rows. convert picks an icon from the account and record
 * type, turns the free-text remark into a title plus an optional coloured tag through parseRemark,
 * and formats the amount through bindAmount. parseRemark tries the static regexes in a fixed
 * order, and the first match wins. After them it falls back to a split on the first dash, then the
 * raw text, then a label from describeRecordType. ParsedRemark carries the title, tag text and
 * TagTone, and TagTone pairs a tag background drawable with a text colour. The patterns are
 * compiled once in the static initializer and shared by every instance.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.CoinDisplayUtils;
import com.torletor.lib_http.bean.RecordBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;
import java.util.Locale;

import kotlin.TuplesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.jvm.internal.Intrinsics;

public final class WalletBillAdapter extends BaseQuickAdapter<RecordBean.DataList, BaseViewHolder> {
    public static final Companion Companion = new Companion(null);
    public static final Regex VOICE_VIDEO_CALL_PATTERN;
    public static final Regex VOICE_VIDEO_DURATION_PATTERN;
    public static final Regex CHAT_CARD_PATTERN;
    public static final Regex CHAT_SHORT_PATTERN;
    public static final Regex GIFT_PATTERN;
    public static final Regex TITLE_TAG_PATTERN;

    public WalletBillAdapter(List<RecordBean.DataList> list) {
        super(MineCenterResources.MinecenterResourceIdsMain.item_wallet_record, list);
    }

    @Override
    public void convert(BaseViewHolder holder, RecordBean.DataList item) {
        // Calling getClass throws NullPointerException when holder or item is null, so a null
        // argument fails here before any view is touched.
        holder.getClass();
        item.getClass();
        ImageView iv1 = (ImageView) holder.getView(MineCenterResources.Id.iv1);
        TextView tv1 = (TextView) holder.getView(MineCenterResources.Id.tv1);
        TextView tv2 = (TextView) holder.getView(MineCenterResources.Id.tv2);
        TextView tv3 = (TextView) holder.getView(MineCenterResources.Id.tv3);
        TextView tv4 = (TextView) holder.getView(MineCenterResources.Id.tv4);
        TextView tv5 = (TextView) holder.getView(MineCenterResources.Id.tv5);
        iv1.setImageResource(getIconRes(item));
        ParsedRemark parsedRemark = parseRemark(item);
        tv1.setText(parsedRemark.getTitleText());
        String tagLabel = parsedRemark.getTagLabel();
        // The tag is hidden for a null label and for a whitespace-only one. Rows are recycled, so
        // visibility is set in both branches; otherwise a tag from an earlier row could stay
        // visible.
        if (tagLabel == null || StringsKt.isBlank(tagLabel)) {
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(parsedRemark.getTagLabel());
            // Background and text colour both come from the tone, so a tag's look changes only
            // through TagTone.
            tv2.setBackgroundResource(parsedRemark.getTone().getBgRes());
            tv2.setTextColor(parsedRemark.getTone().getTextColor());
        }
        tv3.setText(item.getCreateTime());
        bindAmount(item, tv4, tv5);
    }

    // Cash purchases, income, free deductions and ordinary spending are each styled differently
    public final void bindAmount(RecordBean.DataList item, TextView tvAmount, TextView tvSub) {
        String displayCoin = CoinDisplayUtils.formatCoin(item.getAmount());
        // Cash rows put "¥" in front of the formatted amount. A scale of 0.78 over one leading
        // character shrinks only the symbol, and a suffix length of 0 means no unit span, so "¥12"
        // renders with a smaller "¥".
        if (item.getAccountType() == 3) {
            String cashText = "¥" + displayCoin;
            tvAmount.setTextColor(Color.parseColor("#1D2129"));
            tvAmount.setText(buildSpannable(cashText, 0.78f, 1, 0, null));
            tvSub.setVisibility(View.VISIBLE);
            tvSub.setTextColor(Color.parseColor("#86909C"));
            tvSub.setText("实付金额");
            return;
        }
        // Account type 2 gets the diamond unit, and every other non-cash account gets the coin
        // unit.
        String unit = item.getAccountType() == 2 ? "钻石" : "金币";
        if (item.getCategory() == 1) {
            String text = "+" + displayCoin + " " + unit;
            int positiveColor = Color.parseColor("#D47800");
            tvAmount.setTextColor(positiveColor);
            // unit.length() + 1 covers the space plus the two-character unit. In "+12 金币" the last
            // three characters " 金币" shrink to 72% and take the positive colour, while the digits
            // keep full size.
            tvAmount.setText(buildSpannable(text, 1.0f, 0, unit.length() + 1, Integer.valueOf(positiveColor)));
            tvSub.setVisibility(View.VISIBLE);
            tvSub.setTextColor(Color.parseColor("#86909C"));
            tvSub.setText("已入账");
            return;
        }
        // This uses the same condition as isFreeConsume in parseRemark, so a free row's amount and
        // its tag agree. The 1.0E-4 bound treats tiny floating amounts as zero, and the literal
        // "0" is shown instead of the formatted value.
        if (item.getCategory() == -1 && item.getAmount() <= 1.0E-4d) {
            int freeColor = Color.parseColor("#18A058");
            tvAmount.setTextColor(freeColor);
            tvAmount.setText(buildSpannable("0 " + unit, 1.0f, 0, unit.length() + 1, Integer.valueOf(freeColor)));
            tvSub.setVisibility(View.VISIBLE);
            tvSub.setTextColor(freeColor);
            tvSub.setText("免费抵扣");
            return;
        }
        // This covers everything left: a category -1 spend with a real amount, or any category
        // other than 1 and -1. The amount is dark with a grey unit, and the sub-label is hidden so
        // a recycled row does not keep an earlier label.
        String text2 = "-" + displayCoin + " " + unit;
        tvAmount.setTextColor(Color.parseColor("#1D2129"));
        tvAmount.setText(buildSpannable(text2, 1.0f, 0, unit.length() + 1, Integer.valueOf(Color.parseColor("#4E5969"))));
        tvSub.setVisibility(View.GONE);
    }

    // Scales the first i characters by f, and shrinks (and optionally tints) the last i2 characters
    public final CharSequence buildSpannable(String str, float f, int i, int i2, Integer num) {
        SpannableString spannableString = new SpannableString(str);
        // A prefix span is added only when i lies within the string and f differs from 1, so a
        // scale of 1.0 adds nothing.
        if (i > 0 && i <= str.length() && f != 1.0f) {
            spannableString.setSpan(new RelativeSizeSpan(f), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // i2 must be strictly shorter than the string so at least one character keeps full size.
        // If i2 is not shorter, no shrink and no tint are applied. For "-5 钻石", the length is 5
        // and i2 is 3, so the span runs from index 2 to 5, covering the space and the unit.
        if (i2 > 0 && i2 < str.length()) {
            int length = str.length() - i2;
            spannableString.setSpan(new RelativeSizeSpan(0.72f), length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (num != null) {
                spannableString.setSpan(new ForegroundColorSpan(num.intValue()), length, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Order matters here because the checks overlap. For example, TITLE_TAG_PATTERN would match
     * most bracketed remarks, so it runs only after the specific call, chat and gift patterns, and
     * only for category 1.
     */
    public final ParsedRemark parseRemark(RecordBean.DataList item) {
        String remarks = item.getRemarks();
        String text = StringsKt.trim(remarks).toString();
        // A zero-amount spend on a coin or diamond account counts as a free deduction
        boolean isFreeConsume = item.getAccountType() != 3 && item.getCategory() == -1 && item.getAmount() <= 1.0E-4d;
        // Cash purchases always get the blue cash-purchase tag whatever the remark says. Only a
        // blank remark is replaced by the default title.
        if (item.getAccountType() == 3) {
            if (StringsKt.isBlank(text)) {
                text = "特权/礼包购买";
            }
            return new ParsedRemark(text, "现金直购", TagTone.BLUE);
        }
        // Only a recharge with an empty remark, or a remark exactly equal to "充值", gets the fixed
        // title. Other recharge remarks fall through to the patterns below.
        if (item.getRecordType() == 1 && (text.length() == 0 || Intrinsics.areEqual(text, "充值"))) {
            return new ParsedRemark("金币充值", "充值入账", TagTone.AMBER);
        }
        // Trace: "视频-abc（视频卡）5分钟" gives mode "视频", target "abc", scene "视频卡" and duration "5分钟".
        // The title becomes "视频 · abc · 5分钟".
        MatchResult matchVideoVoiceCall = VOICE_VIDEO_CALL_PATTERN.matchEntire(text);
        if (matchVideoVoiceCall != null) {
            String videoMode = (String) matchVideoVoiceCall.getGroupValues().get(1);
            String target = StringsKt.trim((String) matchVideoVoiceCall.getGroupValues().get(2)).toString();
            String rawScene = StringsKt.trim((String) matchVideoVoiceCall.getGroupValues().get(3)).toString();
            String duration = StringsKt.trim((String) matchVideoVoiceCall.getGroupValues().get(4)).toString();
            // The checks run in this order. A scene naming a video card, voice card or coupon
            // becomes scene + "抵扣" in EMERALD. Otherwise a scene with "速配" becomes the free or
            // paid quick-match label, depending on isFreeConsume. Otherwise "会员", or "VIP" in any
            // case via the Locale.ROOT upper-casing, becomes the member label in AMBER. Anything
            // else keeps the raw scene in NEUTRAL.
            Pair pair = !StringsKt.contains(rawScene, "视频卡", false) && !StringsKt.contains(rawScene, "语音卡", false) && !StringsKt.contains(rawScene, "券", false) ? StringsKt.contains(rawScene, "速配", false) ? TuplesKt.to(isFreeConsume ? "速配免单" : "视频速配", isFreeConsume ? TagTone.EMERALD : TagTone.BLUE) : (StringsKt.contains(rawScene, "会员", false) || StringsKt.contains(rawScene.toUpperCase(Locale.ROOT), "VIP", false)) ? TuplesKt.to("会员价", TagTone.AMBER) : TuplesKt.to(rawScene, TagTone.NEUTRAL) : TuplesKt.to(rawScene + "抵扣", TagTone.EMERALD);
            String tagText = (String) pair.component1();
            TagTone tagTone = (TagTone) pair.component2();
            String title = videoMode + " · " + target + " · " + duration;
            return new ParsedRemark(title, tagText, tagTone);
        }
        // This format has no bracketed scene. "语音-abc3分钟" matches because the lazy target stops at
        // "abc", where the digits-plus-"分钟" group can begin, giving the title "语音 · abc · 3分钟".
        MatchResult matchVideoVoiceDuration = VOICE_VIDEO_DURATION_PATTERN.matchEntire(text);
        if (matchVideoVoiceDuration != null) {
            String videoMode2 = (String) matchVideoVoiceDuration.getGroupValues().get(1);
            String target2 = StringsKt.trim((String) matchVideoVoiceDuration.getGroupValues().get(2)).toString();
            String duration2 = StringsKt.trim((String) matchVideoVoiceDuration.getGroupValues().get(3)).toString();
            String title = videoMode2 + " · " + target2 + " · " + duration2;
            // With mask 6 (bits 2 and 4), the five-argument constructor ignores the passed tag and
            // tone and uses a null tag with the NEUTRAL tone. The row therefore shows only a
            // title.
            return new ParsedRemark(title, (String) null, (TagTone) null, 6, (DefaultConstructorMarker) null);
        }
        // Trace: "与abc文字消息聊天（聊天卡）" gives the title "文字消息 · abc". The bracket content is not read,
        // and the tag is always the free chat-card label in EMERALD.
        MatchResult matchChatCard = CHAT_CARD_PATTERN.matchEntire(text);
        if (matchChatCard != null) {
            String target3 = StringsKt.trim((String) matchChatCard.getGroupValues().get(1)).toString();
            String chatMode = StringsKt.trim((String) matchChatCard.getGroupValues().get(2)).toString();
            String title = chatMode + " · " + target3;
            return new ParsedRemark(title, "聊天卡免费", TagTone.EMERALD);
        }
        // Trace: "聊天-abc（图片消息）" gives the title "图片消息 · abc" with no tag.
        MatchResult matchChatShort = CHAT_SHORT_PATTERN.matchEntire(text);
        if (matchChatShort != null) {
            String target4 = StringsKt.trim((String) matchChatShort.getGroupValues().get(1)).toString();
            String chatMode2 = StringsKt.trim((String) matchChatShort.getGroupValues().get(2)).toString();
            String title = chatMode2 + " · " + target4;
            return new ParsedRemark(title, (String) null, (TagTone) null, 6, (DefaultConstructorMarker) null);
        }
        // Trace: "礼物-abc（花）x3" gives the title "送礼 · abc" and the tag "花 ×3" in NEUTRAL. For a
        // free consume, the tag gets the backpack prefix and turns EMERALD.
        MatchResult matchGift = GIFT_PATTERN.matchEntire(text);
        if (matchGift != null) {
            String target5 = StringsKt.trim((String) matchGift.getGroupValues().get(1)).toString();
            String giftName = StringsKt.trim((String) matchGift.getGroupValues().get(2)).toString();
            String quantity = StringsKt.trim((String) matchGift.getGroupValues().get(3)).toString();
            String tagText = isFreeConsume ? "背包礼物 · " + giftName + " ×" + quantity : giftName + " ×" + quantity;
            TagTone tagTone = isFreeConsume ? TagTone.EMERALD : TagTone.NEUTRAL;
            return new ParsedRemark("送礼 · " + target5, tagText, tagTone);
        }
        if (item.getCategory() == 1) {
            MatchResult matchTitleTag = TITLE_TAG_PATTERN.matchEntire(text);
            if (matchTitleTag != null) {
                String title = StringsKt.trim((String) matchTitleTag.getGroupValues().get(1)).toString();
                String tag = StringsKt.trim((String) matchTitleTag.getGroupValues().get(2)).toString();
                // A bracketed part longer than 12 characters is rejected, so the row falls through
                // to the dash and raw-text cases. The substring "领取后" is removed from an accepted
                // tag, as in "xyz（领取后3天）" becoming title "xyz" with tag "3天".
                if (title.length() > 0 && tag.length() <= 12) {
                    return new ParsedRemark(title, StringsKt.replace(tag, "领取后", "", false), TagTone.AMBER);
                }
            }
        }
        // Only the first dash splits the text. The left part must be 2 to 6 characters after
        // trimming, and the right part must be non-empty, so "任务-签到" becomes "任务 · 签到". Call
        // remarks that missed the earlier patterns can also land here.
        if (StringsKt.contains(text, "-", false)) {
            int index = StringsKt.indexOf(text, '-', 0, false);
            String target6 = StringsKt.trim(text.substring(0, index)).toString();
            String detail = StringsKt.trim(text.substring(index + 1)).toString();
            int length = target6.length();
            if (2 <= length && length < 7 && detail.length() > 0) {
                String title = target6 + " · " + detail;
                return new ParsedRemark(title, (String) null, (TagTone) null, 6, (DefaultConstructorMarker) null);
            }
        }
        if (text.length() > 0) {
            return new ParsedRemark(text, (String) null, (TagTone) null, 6, (DefaultConstructorMarker) null);
        }
        // This is reached only when the trimmed remark is empty.
        return new ParsedRemark(describeRecordType(item.getRecordType()), (String) null, (TagTone) null, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Maps record type codes 1 to 19 to fixed labels; any other code, including 0 and negatives,
     * gets the generic bill-detail label. Codes 2 to 8 are handled by the nested ifs and the rest
     * by the switch.
     */
    public final String describeRecordType(int i) {
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            if (i != 7) {
                                if (i != 8) {
                                    switch (i) {
                                        case 1:
                                            return "金币充值";
                                        case 9:
                                            return "首次分享奖励";
                                        case 10:
                                            return "充值邀请奖励";
                                        case 11:
                                            return "收益邀请奖励";
                                        case 12:
                                            return "钻石兑换金币";
                                        case 13:
                                            return "推广奖励";
                                        case 14:
                                            return "实名认证";
                                        case 15:
                                            return "守护情侣";
                                        case 16:
                                            return "邀请阶段奖励";
                                        case 17:
                                            return "添加好友";
                                        case 18:
                                            return "缘分测算";
                                        case 19:
                                            return "解锁私密照";
                                        default:
                                            return "账单明细";
                                    }
                                }
                                return "钻石提现";
                            }
                            return "送出礼物";
                        }
                        return "视频聊天";
                    }
                    return "语音聊天";
                }
                return "文字聊天";
            }
            return "系统赠送";
        }
        return "任务奖励";
    }

    public final int getIconRes(RecordBean.DataList item) {
        // Cash-account rows and record type 1 share the recharge icon whatever other fields hold.
        // Types 4, 5 and 6 get the text, voice and video icons, types 7, 15 and 17 share the gift
        // icon, and everything else gets the default icon.
        if (item.getAccountType() != 3 && item.getRecordType() != 1) {
            int recordType = item.getRecordType();
            if (recordType != 4) {
                if (recordType != 5) {
                    if (recordType != 6) {
                        return (recordType == 7 || recordType == 15 || recordType == 17) ? MineCenterResources.DrawableIds2.ic_wallet_bill_gift : MineCenterResources.DrawableIds2.ic_wallet_bill_default;
                    }
                    return MineCenterResources.DrawableIds2.ic_wallet_bill_video;
                }
                return MineCenterResources.DrawableIds2.ic_wallet_bill_voice;
            }
            return MineCenterResources.DrawableIds2.ic_wallet_bill_text;
        }
        return MineCenterResources.DrawableIds2.ic_wallet_bill_recharge;
    }

    /**
     * Each constant pairs a tag background drawable with a text colour parsed once at class
     * initialisation. convert applies both to the tag view.
     */
    public enum TagTone {
        EMERALD(MineCenterResources.DrawableIds2.bg_tag_emerald, Color.parseColor("#16884A")),
        AMBER(MineCenterResources.DrawableIds2.bg_tag_amber, Color.parseColor("#B8620A")),
        BLUE(MineCenterResources.DrawableIds2.bg_tag_blue, Color.parseColor("#1D63DC")),
        NEUTRAL(MineCenterResources.DrawableIds2.bg_tag_neutral, Color.parseColor("#4E5969"));

        private static final EnumEntries<TagTone> $entries;
        private final int bgRes;
        private final int textColor;

        public static EnumEntries<TagTone> getEntries() {
            return $entries;
        }

        static {
            $entries = EnumEntriesKt.enumEntries(values());
        }

        TagTone(int bgRes, int textColor) {
            this.bgRes = bgRes;
            this.textColor = textColor;
        }

        public final int getBgRes() {
            return this.bgRes;
        }

        public final int getTextColor() {
            return this.textColor;
        }
    }

    /**
     * Holds an immutable parse result. The constructors reject a null title or tone through
     * getClass, while tagText may be null, which convert treats as "hide the tag". equals and
     * hashCode cover all three fields.
     */
    public static final class ParsedRemark {
        public final String tagText;
        public final TagTone tagTone;
        public final String title;

        /**
         * In the bitmask, bit 1 keeps the current title, bit 2 the current tag and bit 4 the
         * current tone, and clear bits use the passed values. For example, i = 6 replaces only the
         * title.
         */
        public static ParsedRemark copyWithDefaults(ParsedRemark parsedRemark, String title, String tagText, TagTone tagTone, int i, Object obj) {
            if ((i & 1) != 0) {
                title = parsedRemark.title;
            }
            if ((i & 2) != 0) {
                tagText = parsedRemark.tagText;
            }
            if ((i & 4) != 0) {
                tagTone = parsedRemark.tagTone;
            }
            return parsedRemark.copy(title, tagText, tagTone);
        }

        public ParsedRemark(String title, String tagText, TagTone tagTone) {
            title.getClass();
            tagTone.getClass();
            this.title = title;
            this.tagText = tagText;
            this.tagTone = tagTone;
        }

        public final String getTagText() {
            return this.tagText;
        }

        public final TagTone getTagTone() {
            return this.tagTone;
        }

        public ParsedRemark(String title, String tagText, TagTone tagTone, int i, DefaultConstructorMarker marker) {
            // Bit 2 forces a null tag and bit 4 forces NEUTRAL. No bit covers the title, so it is
            // always taken from the argument.
            this(title, (i & 2) != 0 ? null : tagText, (i & 4) != 0 ? TagTone.NEUTRAL : tagTone);
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Returns the same field as getTagText; convert reads this one, and getTone and
         * getTitleText likewise share fields with the other getters.
         */
        public final String getTagLabel() {
            return this.tagText;
        }

        public final TagTone getTone() {
            return this.tagTone;
        }

        public final String getTitleText() {
            return this.title;
        }

        public final ParsedRemark copy(String title, String tagText, TagTone tagTone) {
            title.getClass();
            tagTone.getClass();
            return new ParsedRemark(title, tagText, tagTone);
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination, with a null tag contributing 0.
            return (((this.title.hashCode() * 31) + (this.tagText == null ? 0 : this.tagText.hashCode())) * 31) + this.tagTone.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ParsedRemark)) {
                return false;
            }
            ParsedRemark parsedRemark = (ParsedRemark) obj;
            if (!Intrinsics.areEqual(this.title, parsedRemark.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tagText, parsedRemark.tagText)) {
                return false;
            }
            // Enum constants are singletons, so identity comparison is enough for the tone.
            return this.tagTone == parsedRemark.tagTone;
        }

        @Override
        public String toString() {
            return "ParsedRemark(title=" + this.title + ", tagText=" + this.tagText + ", tagTone=" + this.tagTone + ")";
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    // Remark formats recognised by parseRemark
    static {
        // The groups are mode, target, bracketed scene and the remainder as duration. The lazy
        // target with \s* keeps spaces before the bracket out of the target, and both full-width
        // and ASCII brackets are accepted.
        Regex regex = new Regex("^(视频|语音)-(.+?)\\s*[（(]([^）)]+)[）)]\\s*(.+)$");
        VOICE_VIDEO_CALL_PATTERN = regex;
        // The groups are mode, target, and a duration starting with digits followed by "分钟" plus
        // any trailing text.
        Regex regex2 = new Regex("^(视频|语音)-(.+?)(\\d+分钟.*)$");
        VOICE_VIDEO_DURATION_PATTERN = regex2;
        // The groups are target, message kind, and bracket content; parseRemark does not read the
        // bracket content.
        Regex regex3 = new Regex("^与(.+?)(文字消息|图片消息|语音消息)聊天\\s*[（(]([^）)]+)[）)]$");
        CHAT_CARD_PATTERN = regex3;
        Regex regex4 = new Regex("^聊天-(.+?)\\s*[（(](文字消息|图片消息|语音消息)[）)]$");
        CHAT_SHORT_PATTERN = regex4;
        // The groups are target, gift name in brackets, and quantity digits after x, X or ×.
        Regex regex5 = new Regex("^礼物-(.+?)\\s*[（(]([^）)]+)[）)]\\s*[xX×](\\d+)$");
        GIFT_PATTERN = regex5;
        // Matches any text ending in a bracketed part, with the title and the tag as groups, which
        // is why parseRemark tries it after every specific pattern.
        Regex regex6 = new Regex("^(.+?)\\s*[（(]([^）)]+)[）)]$");
        TITLE_TAG_PATTERN = regex6;
    }
}
