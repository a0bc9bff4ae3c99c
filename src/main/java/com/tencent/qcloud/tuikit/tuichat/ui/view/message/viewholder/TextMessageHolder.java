/*
 * Renders a text chat message inside a recycled list row. layoutVariableViews first resets the
 * body TextView's width, spacing, padding, gravity, colors and tip rows. It then fills the text
 * through FaceManager and layers optional styles on top: a VIP or decoration bubble background, a
 * hosted-contact link span, and a bracketed title layout for the official system chat. Ordinary
 * rows also get a tip row under the bubble and long-press text selection. The tip is picked from
 * the sender side, a coin price stored per conversation, and flags in the message's cloud custom
 * data JSON, in a fixed order where the first match wins. Default padding and gravity are captured
 * once in the constructor, so each bind can restore them before any style changes them.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torletor.lib_common.bean.ChatContactHomeClickEvent;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageProperties;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CallingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatContactTextBinder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.SelectTextHelper;
import com.tencent.qcloud.tuikit.tuichat.util.CostTipPrefs;
import com.tencent.qcloud.tuikit.tuichat.util.SystemMsgTitleHelper;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.math.RoundingMode;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 文本消息正文气泡：展示、Span 解析、长按选择等交互的实现类。
 */
public class TextMessageHolder extends MessageContentHolder {
    /**
     * Cap on body width for ordinary rows (276dp). The official system chat lifts the cap to
     * Integer.MAX_VALUE instead.
     */
    private static final int DEFAULT_TEXT_MAX_WIDTH = ScreenUtil.getPxByDp(276);
    /**
     * Body TextView that every styling step writes to. Because rows are reused, each bind must
     * reset what earlier binds changed on it.
     */
    private TextView msgBodyText;
    /**
     * Narrower cap applied once a VIP or decoration bubble background is set, replacing
     * DEFAULT_TEXT_MAX_WIDTH for that bind.
     */
    private static final int VIP_TEXT_MAX_WIDTH = ScreenUtil.getPxByDp(215);
    /**
     * Emoji size passed to every FaceManager.handlerEmojiText call, so the normal text and the
     * system title layout render emoji alike.
     */
    private static final int TEXT_EMOJI_DISPLAY_SIZE = ScreenUtil.getPxByDp(21);
    /**
     * Text with at most this many non-whitespace characters is centered inside VIP bubbles by
     * applyVipShortTextCompactPadding.
     */
    private static final int VIP_SHORT_TEXT_THRESHOLD = 2;
    /**
     * Two-character sample whose measured width sets the minimum width of a one-character VIP
     * bubble.
     */
    private static final String VIP_ONE_CHAR_MIN_WIDTH_SAMPLE = "哈哈";
    private static final String SYS_BUBBLE_TAG = "SYS_BUBBLE";
    /**
     * Rebuilt on every bind of a row that is not styled as a system title; resetSelectableText
     * acts only once one exists.
     */
    private SelectTextHelper mSelectableTextHelper;
    /**
     * Last selected text, also copied onto the message bean so the click listener can read it from
     * the message.
     */
    private String selectedText;
    /**
     * Tip row below the bubble. After construction it lives in msgContentContainer, not in the
     * bubble, see detachIncomeLayoutFromBubble.
     */
    private LinearLayout chatCardIncomeLayout;
    private TextView chatCardIncomeText;
    private ImageView chatCardIncomeIcon;
    /**
     * Second notice row, shown only for an expired income preview. It and its children are
     * null-checked everywhere they are used.
     */
    private LinearLayout incomeExpiredNoticeLayout;
    private TextView incomeExpiredNoticeText;
    private ImageView incomeExpiredNoticeIcon;
    /**
     * Padding and gravity of the body as inflated. restoreDefaultMsgBodyPadding uses them to undo
     * per-message changes, and resolveVipOneCharMinWidth adds the horizontal ones.
     */
    private final int defaultMsgBodyPaddingLeft;
    private final int defaultMsgBodyPaddingTop;
    private final int defaultMsgBodyPaddingRight;
    private final int defaultMsgBodyPaddingBottom;
    private final int defaultMsgBodyGravity;

    public TextMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
        chatCardIncomeLayout = itemView.findViewById(R.id.ll_chat_card_income);
        chatCardIncomeText = itemView.findViewById(R.id.tv_chat_card_income);
        chatCardIncomeIcon = itemView.findViewById(R.id.iv_chat_card_income);
        incomeExpiredNoticeLayout = itemView.findViewById(R.id.ll_income_expired_notice);
        incomeExpiredNoticeText = itemView.findViewById(R.id.tv_income_expired_notice);
        incomeExpiredNoticeIcon = itemView.findViewById(R.id.iv_income_expired_notice);
        // Read before detachIncomeLayoutFromBubble or any bind can change the view, so they hold
        // the layout's own values.
        defaultMsgBodyPaddingLeft = msgBodyText.getPaddingLeft();
        defaultMsgBodyPaddingTop = msgBodyText.getPaddingTop();
        defaultMsgBodyPaddingRight = msgBodyText.getPaddingRight();
        defaultMsgBodyPaddingBottom = msgBodyText.getPaddingBottom();
        defaultMsgBodyGravity = msgBodyText.getGravity();
        // Runs once per holder. The row is removed from its inflated parent before it is added
        // again, so it never has two parents.
        detachIncomeLayoutFromBubble();
    }

    /**
     * Moves the tip row out of the layout that inflated it and appends it as the last child of
     * msgContentContainer, below the bubble. It does nothing if either view is missing.
     */
    private void detachIncomeLayoutFromBubble() {
        if (chatCardIncomeLayout == null || msgContentContainer == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) chatCardIncomeLayout.getParent();
        if (parent != null) {
            parent.removeView(chatCardIncomeLayout);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 4dp to pixels; for example, a density of 3.0 gives a 12 px top margin.
        lp.topMargin = (int) (4 * itemView.getResources().getDisplayMetrics().density);
        msgContentContainer.addView(chatCardIncomeLayout, lp);
    }

    /**
     * Both tip rows are hidden first, so a reused row never keeps the previous message's tip. For
     * own messages, a locally stored coin price wins over every JSON flag, and the custom data is
     * then not parsed at all.
     */
    private void maybeShowChatCardIncome(TextMessageBean textMessageBean) {
        chatCardIncomeLayout.setVisibility(View.GONE);
        if (incomeExpiredNoticeLayout != null) {
            incomeExpiredNoticeLayout.setVisibility(View.GONE);
        }
        if (textMessageBean == null) {
            return;
        }
        V2TIMMessage msg = textMessageBean.getV2TIMMessage();
        if (msg == null) {
            return;
        }

        if (textMessageBean.isSelf()) {
            // Non-empty only when the stored message id for this conversation equals this
            // message's id, so the price tip marks one message only.
            String coinPrice = getCoinCostTipPriceFromPrefs(textMessageBean);
            if (!TextUtils.isEmpty(coinPrice)) {
                showCoinCostTip(coinPrice);
                return;
            }
        }

        // Without cloud custom data no tip applies, and the row stays hidden from the reset above.
        String customData = msg.getCloudCustomData();
        if (TextUtils.isEmpty(customData)) {
            return;
        }
        tryShowChatCardIncomeFromCustomData(textMessageBean, customData);
    }

    /**
     * Reads the message-id key and price key that CostTipPrefs derives from the conversation id. A
     * price is returned only when the stored id matches this message. The price is read as a
     * String first; if that gives no positive amount, the key is read as an int, and a positive
     * int is saved back as the formatted String. Missing presenter, chat info or keys give null,
     * and any exception is logged and gives null.
     */
    private String getCoinCostTipPriceFromPrefs(TextMessageBean textMessageBean) {
        try {
            if (textMessageBean == null || presenter == null || presenter.getChatInfo() == null) {
                return null;
            }
            String conversationId = presenter.getChatInfo().getId();
            if (TextUtils.isEmpty(conversationId)) {
                return null;
            }
            SharedPreferences sp = CostTipPrefs.prefs(TUIChatService.getAppContext());
            String msgIdKey = CostTipPrefs.coinCostTipMsgIdKey(conversationId);
            String priceKey = CostTipPrefs.coinCostTipPriceKey(conversationId);
            if (TextUtils.isEmpty(msgIdKey) || TextUtils.isEmpty(priceKey)) {
                return null;
            }

            String saveMsgId = sp.getString(msgIdKey, null);
            // TextUtils.equals is null-safe, so an unsaved id matches only a message whose id is
            // also null.
            if (!TextUtils.equals(saveMsgId, textMessageBean.getId())) {
                return null;
            }
            String stringPrice = null;
            try {
                stringPrice = sp.getString(priceKey, null);
            } catch (ClassCastException ignored) {
                // Stored as an int; read below.
            }
            String formatted = formatCoinPrice(stringPrice);
            if (!TextUtils.isEmpty(formatted)) {
                return formatted;
            }
            // Reached when the string read gave no positive amount. Zero or a negative int means
            // there is no price.
            int intPrice = sp.getInt(priceKey, 0);
            if (intPrice > 0) {
                formatted = formatCoinPrice(String.valueOf(intPrice));
                if (!TextUtils.isEmpty(formatted)) {
                    // apply() saves the formatted form without blocking the bind, so the next read
                    // finds it through the string branch.
                    sp.edit().putString(priceKey, formatted).apply();
                    return formatted;
                }
            }
            return null;
        } catch (Exception e) {
            TUIChatLog.e("TextMessageHolder", "getCoinCostTipPriceFromPrefs error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Trims the text and parses it as a BigDecimal. Zero, negative and non-numeric input give
     * null. Otherwise it rounds half-up to one decimal and drops trailing zeros without exponent
     * form. For example, "2.25" becomes "2.3" and "3.0" becomes "3". "10" passes through 10.0 and
     * 1E+1 and is printed as "10".
     */
    private String formatCoinPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return null;
        }
        try {
            java.math.BigDecimal value = new java.math.BigDecimal(price.trim());
            if (value.compareTo(java.math.BigDecimal.ZERO) <= 0) {
                return null;
            }
            return value.setScale(1, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Formats again, so callers may pass the raw JSON text as well as an already formatted value.
     * An unusable price hides the row rather than showing an empty amount.
     */
    private void showCoinCostTip(String coinPrice) {
        String formatted = formatCoinPrice(coinPrice);
        if (TextUtils.isEmpty(formatted)) {
            chatCardIncomeLayout.setVisibility(View.GONE);
            return;
        }
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(R.mipmap.ltymtx);
        int color = chatCardIncomeText.getResources().getColor(R.color.text_gray1);
        chatCardIncomeText.setTextColor(color);
        chatCardIncomeText.setText("对方设置了消息收费 发消息需消耗" + formatted + "金币/条");
    }
    /**
     * Walks the custom data flags in a fixed priority; each match shows one tip and returns true,
     * so later checks are skipped. The order is: own card or accost use, own coin tip, paid-friend
     * free chat, friend or mutual-follow free chat, own VIP discount, incoming chat card diamonds,
     * incoming income, own call income, then the timed income preview and the SVIP note for
     * incoming messages. Bad JSON is logged and gives false, leaving the row hidden.
     */
    private boolean tryShowChatCardIncomeFromCustomData(TextMessageBean textMessageBean, String customData) {
        try {
            JSONObject object = new JSONObject(customData);
            boolean isSelf = textMessageBean.isSelf();
            // optInt with default 0 treats a missing flag as off, and one that is not a number as
            // off too.
            int vipDiscountTip = object.optInt("vipDiscountTip", 0);
            int chatCardUsed = object.optInt("chatCardUsed", 0);
            int accostCardUsed = object.optInt("accostCardUsed", 0);

            // When both card flags are 1, the chat card wording is chosen over the accost wording.
            if (isSelf && (chatCardUsed == 1 || accostCardUsed == 1)) {
                showMaleOffsetTip(chatCardUsed == 1);
                return true;
            }

            int coinTip = object.optInt("coinTip", 0);
            if (isSelf && coinTip == 1) {
                // A missing coinPrice yields "" and showCoinCostTip hides the row, but true is
                // still returned, so no later tip is tried.
                showCoinCostTip(object.optString("coinPrice"));
                return true;
            }

            int paidFriendFreeChat = object.optInt("paidFriendFreeChat", 0);
            // Checked for both sides, unlike the own-only checks above it.
            if (paidFriendFreeChat == 1) {
                showFriendFreeChatTip("付费好友免费");
                return true;
            }

            int friendFreeChat = object.optInt("friendFreeChat", 0);
            int mutualAttentionFreeChat = object.optInt("mutualAttentionFreeChat", 0);
            if (friendFreeChat == 1 || mutualAttentionFreeChat == 1) {
                showFriendFreeChatTip("好友免费");
                return true;
            }

            // Applies only when CusSpUtils.getSelfSex returns 1 and isVipSelf is true; otherwise
            // the walk continues.
            if (isSelf && vipDiscountTip == 1) {
                int selfSex = CusSpUtils.getSelfSex(chatCardIncomeText.getContext());
                if (selfSex == 1 && CusSpUtils.isVipSelf(chatCardIncomeText.getContext())) {
                    showVipDiscountTip();
                    return true;
                }
            }

            // An empty chatCardDiamond falls through to the general incomeDiamond check below.
            if (!isSelf && chatCardUsed == 1) {
                String diamondCount = object.optString("chatCardDiamond");
                if (!TextUtils.isEmpty(diamondCount)) {
                    showFemaleChatCardTip(diamondCount);
                    return true;
                }
            }

            if (!isSelf) {
                String incomeDiamond = object.optString("incomeDiamond");
                if (!TextUtils.isEmpty(incomeDiamond)) {
                    String incomeScene = object.optString("incomeScene");
                    showFemaleIncomeTip(incomeDiamond, incomeScene);
                    return true;
                }
            }

            // For incoming messages this branch is reached only without incomeDiamond, since the
            // block above already returned. In practice it serves own CallingMessageBean rows.
            if (textMessageBean instanceof CallingMessageBean) {
                String incomeDiamond = object.optString("incomeDiamond");
                if (!TextUtils.isEmpty(incomeDiamond)) {
                    String incomeScene = object.optString("incomeScene");
                    showFemaleIncomeTip(incomeDiamond, incomeScene);
                    return true;
                }
            }

            if (!isSelf) {
                String incomePreview = object.optString("incomePreview");
                // Missing, empty or "0" previews are skipped, and the walk moves on to the SVIP
                // check.
                if (!TextUtils.isEmpty(incomePreview) && !"0".equals(incomePreview)) {
                    // Message time is compared in seconds against now. With a message at 1000, an
                    // expiry of 300 and now at 1250, the age is 250, which is ≤ 300, so the
                    // preview shows; at 1400 the age is 400 and the expired tip shows. A message
                    // time of 0 or less matches neither branch.
                    long nowSec = System.currentTimeMillis() / 1000;
                    long messageTime = textMessageBean.getMessageTime();
                    long expireSeconds = resolveIncomePreviewExpireSeconds(object);
                    if (messageTime > 0 && nowSec - messageTime <= expireSeconds) {
                        showFemaleIncomePreviewTip(incomePreview, chatCardUsed == 1);
                        return true;
                    }
                    if (messageTime > 0 && nowSec - messageTime > expireSeconds) {
                        showFemaleIncomeExpiredTip(incomePreview);
                        return true;
                    }
                }
                if (object.optInt("svipFreeChat", 0) == 1) {
                    showSvipFreeChatTip();
                    return true;
                }
            }
        } catch (Exception e) {
            TUIChatLog.e("TextMessageHolder", "tryShowChatCardIncomeFromCustomData error: " + e.getMessage());
        }
        return false;
    }

    /**
     * Gray text with the shared tip icon; the flag only chooses between the chat card wording and
     * the accost wording.
     */
    private void showMaleOffsetTip(boolean useChatCard) {
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(R.mipmap.ltymtx);
        int color = chatCardIncomeText.getResources().getColor(R.color.text_gray1);
        chatCardIncomeText.setTextColor(color);
        String tipText = useChatCard
                ? "本次聊天金币消耗已由【免费聊天卡】抵扣"
                : "本次聊天金币消耗已由【免费搭讪次数】抵扣";
        chatCardIncomeText.setText(tipText);
    }

    /**
     * Uses the card icon and the income text color. It falls back to "4" when the count is empty.
     */
    private void showFemaleChatCardTip(String diamondCount) {
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(R.mipmap.ltk);
        int color = chatCardIncomeText.getResources().getColor(R.color.chat_card_income_text_color);
        chatCardIncomeText.setTextColor(color);
        String diamond = TextUtils.isEmpty(diamondCount) ? "4" : diamondCount;
        chatCardIncomeText.setText(diamond + "钻石已到账");
    }

    /**
     * Shared gray style for free chat labels; the caller supplies the label text.
     */
    private void showFriendFreeChatTip(String labelText) {
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(R.mipmap.ltymtx);
        int color = chatCardIncomeText.getResources().getColor(R.color.text_gray1);
        chatCardIncomeText.setTextColor(color);
        chatCardIncomeText.setText(labelText);
    }

    private void showSvipFreeChatTip() {
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(R.mipmap.ltymtx);
        int color = chatCardIncomeText.getResources().getColor(R.color.text_gray1);
        chatCardIncomeText.setTextColor(color);
        chatCardIncomeText.setText("对方是SVIP，与TA私信文字免费");
    }

    private void showVipDiscountTip() {
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(R.mipmap.ltymtx);
        int color = chatCardIncomeText.getResources().getColor(R.color.text_gray1);
        chatCardIncomeText.setTextColor(color);
        chatCardIncomeText.setText("VIP权益消息折扣持续生效中...");
    }

    /**
     * Icon depends on the income scene through resolveIncomeIcon; the amount is shown as given,
     * without formatting.
     */
    private void showFemaleIncomeTip(String incomeDiamond, String scene) {
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(resolveIncomeIcon(scene));
        int color = chatCardIncomeText.getResources().getColor(R.color.chat_card_income_text_color);
        chatCardIncomeText.setTextColor(color);
        chatCardIncomeText.setText(incomeDiamond + "钻石已到账");
    }

    /**
     * The card icon is used when a chat card paid for the message, otherwise the diamond icon.
     */
    private void showFemaleIncomePreviewTip(String incomeDiamond, boolean useChatCard) {
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(useChatCard ? R.mipmap.ltk : R.mipmap.ic_award_diamond);
        int color = chatCardIncomeText.getResources().getColor(R.color.text_gray1);
        chatCardIncomeText.setTextColor(color);
        chatCardIncomeText.setText("+" + incomeDiamond + "钻石");
    }

    /**
     * Besides the tip, it shows the second notice row explaining the returned income. That row is
     * hidden again at the start of every bind and in maybeShowChatCardIncome.
     */
    private void showFemaleIncomeExpiredTip(String incomeDiamond) {
        chatCardIncomeLayout.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setVisibility(View.VISIBLE);
        chatCardIncomeIcon.setImageResource(R.mipmap.ic_award_diamond);
        int color = chatCardIncomeText.getResources().getColor(R.color.chat_card_income_text_color);
        chatCardIncomeText.setTextColor(color);
        chatCardIncomeText.setText(incomeDiamond + "钻石已经过期");
        if (incomeExpiredNoticeLayout != null) {
            incomeExpiredNoticeLayout.setVisibility(View.VISIBLE);
        }
        if (incomeExpiredNoticeIcon != null) {
            incomeExpiredNoticeIcon.setImageResource(R.mipmap.ltymtx);
        }
        if (incomeExpiredNoticeText != null) {
            incomeExpiredNoticeText.setText("你没有及时回复对方消息，收益已被退回");
        }
    }

    /**
     * Returns the expiry from incomePreviewExpireSeconds, or the 300-second default when the value
     * is missing. Zero or negative values also fall back, so an expiry of 0 still gives 300 and
     * never an always-expired preview.
     */
    private long resolveIncomePreviewExpireSeconds(JSONObject object) {
        if (object == null) {
            return DEFAULT_INCOME_PREVIEW_EXPIRE_SECONDS;
        }
        long expireSeconds = object.optLong("incomePreviewExpireSeconds", DEFAULT_INCOME_PREVIEW_EXPIRE_SECONDS);
        return expireSeconds > 0 ? expireSeconds : DEFAULT_INCOME_PREVIEW_EXPIRE_SECONDS;
    }

    /**
     * Known scenes look up a drawable by name at runtime with getIdentifier in the app's package,
     * where 0 means not found. Unknown or empty scenes, a missing drawable or any exception return
     * the diamond icon.
     */
    private int resolveIncomeIcon(String scene) {
        try {
            if (!TextUtils.isEmpty(scene)) {
                // Prefers the icon view's context and uses the app context when the icon view is
                // absent.
                Context context = chatCardIncomeIcon != null ? chatCardIncomeIcon.getContext() : TUIChatService.getAppContext();
                if ("call_match_coupon".equals(scene)) {
                    int id = context.getResources().getIdentifier("spj", "mipmap", context.getPackageName());
                    if (id != 0) {
                        return id;
                    }
                } else if ("call_match_normal".equals(scene)) {
                    int id = context.getResources().getIdentifier("ic_search_chat_video", "mipmap", context.getPackageName());
                    if (id != 0) {
                        return id;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return R.mipmap.ic_award_diamond;
    }

    /**
     * Loads the decoration bubble image for the sender side asynchronously with Glide. It is
     * skipped for force-left rows, forward mode, the official system chat and a disabled bubble.
     * It runs after applyVipTextBubbleIfNeeded, so a loaded decoration replaces a VIP background.
     */
    private void applyDecorationTextBubbleIfNeeded(final TextMessageBean textMessageBean, final boolean forceLeftAlign) {
        if (textMessageBean == null || forceLeftAlign || isForwardMode || isOfficialSystemChat()) {
            return;
        }
        MessageProperties properties = this.properties;
        if (properties != null && properties.isDisableBubble()) {
            return;
        }
        final String bubbleUrl = CusSpUtils.getChatDecorationBubble(msgContentFrame.getContext(), textMessageBean.isSelf());
        // The URL is stored as a tag even when empty. A load still running for an earlier message
        // on this reused row then sees a different tag and is dropped.
        msgContentFrame.setTag(R.id.tag_decoration_bubble_url, bubbleUrl);
        if (TextUtils.isEmpty(bubbleUrl)) {
            return;
        }
        Glide.with(msgContentFrame)
                .asBitmap()
                .load(bubbleUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Guards against late results: if the row has been rebound to another URL
                        // or to none, the bitmap is not applied.
                        Object currentTag = msgContentFrame.getTag(R.id.tag_decoration_bubble_url);
                        if (!bubbleUrl.equals(currentTag)) {
                            return;
                        }
                        // Applies the same width cap, dark text and short-text centering as the
                        // VIP path, but only once the bitmap arrives.
                        msgContentFrame.setBackground(new VipBubbleDrawable(resource));
                        msgBodyText.setMaxWidth(VIP_TEXT_MAX_WIDTH);
                        msgBodyText.setTextColor(msgBodyText.getResources().getColor(R.color.tuIm_color_282828));
                        applyVipShortTextCompactPadding(textMessageBean);
                    }

                    // The current background is left as it is when Glide clears the load.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * Sets a built-in VIP bubble: own messages need isSelfVipInChat and incoming ones need
     * isPeerVipInChat, after shouldApplyVipChatStyle allows it at all. Unlike the decoration path,
     * it does not check for the official system chat.
     */
    private void applyVipTextBubbleIfNeeded(TextMessageBean textMessageBean, boolean forceLeftAlign) {
        if (textMessageBean == null || forceLeftAlign || isForwardMode) {
            return;
        }
        MessageProperties properties = this.properties;
        if (properties != null && properties.isDisableBubble()) {
            return;
        }
        if (!shouldApplyVipChatStyle(textMessageBean, false)) {
            return;
        }
        if (textMessageBean.isSelf()) {
            if (!isSelfVipInChat()) {
                return;
            }
            msgContentFrame.setBackground(VipBubbleDrawable.create(msgContentFrame.getContext(), true));
        } else {
            if (!isPeerVipInChat(textMessageBean)) {
                return;
            }
            msgContentFrame.setBackground(VipBubbleDrawable.create(msgContentFrame.getContext(), false));
        }
        // Narrows the text and darkens it only after a background was set; every early return
        // keeps the theme color and default width.
        msgBodyText.setMaxWidth(VIP_TEXT_MAX_WIDTH);
        msgBodyText.setTextColor(msgBodyText.getResources().getColor(R.color.tuIm_color_282828));
        applyVipShortTextCompactPadding(textMessageBean);
    }

    /**
     * Only incoming messages with cloud custom data are handled. The shadowHostedContactMask
     * object must have enabled 1, a non-blank targetUid and an actionText of exactly LV1 to LV20.
     * It runs after the text is set, so ChatContactTextBinder works on what is displayed.
     * Malformed JSON only logs a warning and leaves the text unchanged.
     */
    private void applyHostedContactMaskSpanIfNeeded(TextMessageBean textMessageBean) {
        if (textMessageBean == null || textMessageBean.isSelf() || textMessageBean.getV2TIMMessage() == null) {
            return;
        }
        String customData = textMessageBean.getV2TIMMessage().getCloudCustomData();
        if (TextUtils.isEmpty(customData)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(customData);
            JSONObject maskMetadata = root.optJSONObject("shadowHostedContactMask");
            if (maskMetadata == null || maskMetadata.optInt("enabled", 0) != 1) {
                return;
            }
            String targetUserId = maskMetadata.optString("targetUid", "").trim();
            String actionText = maskMetadata.optString("actionText", "").trim();
            CharSequence messageText = msgBodyText.getText();
            // matches needs the whole string: "LV7" and "LV20" pass, while "LV07", "LV0" and
            // "LV21" fail.
            if (TextUtils.isEmpty(targetUserId) || !actionText.matches("LV(?:[1-9]|1[0-9]|20)") || messageText == null) {
                return;
            }
            // Digits after the "LV" prefix; for example, "LV12" gives 12, which is always within
            // 1..20 after the regex check.
            int level = Integer.parseInt(actionText.substring(2));
            // A click hands a ChatContactHomeClickEvent with the target uid and level to
            // xp3.f().q.
            ChatContactTextBinder.bind(msgBodyText, actionText, () -> {
                EventBus.getDefault().post(new ChatContactHomeClickEvent(targetUserId, level));
            });
        } catch (Exception e) {
            TUIChatLog.w("TextMessageHolder", "invalid hosted contact mask metadata");
        }
    }

    /**
     * Splits the text at the first closing bracket; the title block keeps both brackets. It
     * returns false when the text does not start with an opening bracket or has no closing one,
     * leaving the text unchanged. When the body is empty, only the title is rendered, without
     * styling. Otherwise it renders the title, a blank line, the body and an optional blank line
     * plus action label, then sets the spans.
     */
    private boolean applyTitleBodyStyleIfNeed(String raw, SystemMsgTitleHelper.ActionSpec actionSpec) {
        if (TextUtils.isEmpty(raw)) {
            return false;
        }
        int closeIndex = raw.indexOf("】");
        if (!raw.startsWith("【") || closeIndex <= 0) {
            return false;
        }
        // For "【Notice】\n Hello" the title block is "【Notice】" (8 chars) and rawBody is "\n
        // Hello", which trims to "Hello".
        String titleBlock = raw.substring(0, closeIndex + 1);
        String rawBody = raw.substring(closeIndex + 1);
        String bodyText = rawBody;
        if (!TextUtils.isEmpty(bodyText)) {
            bodyText = bodyText.trim();
            while (bodyText.startsWith("\n")) {
                bodyText = bodyText.substring(1);
            }
        }
        if (TextUtils.isEmpty(bodyText)) {
            FaceManager.handlerEmojiText(msgBodyText, titleBlock, false, TEXT_EMOJI_DISPLAY_SIZE);
            return true;
        }
        StringBuilder styled = new StringBuilder();
        // For example, with the label "Go" the text becomes "【Notice】\n\nHello\n\nGo".
        styled.append(titleBlock).append("\n\n").append(bodyText);
        String actionLabel = actionSpec != null && !TextUtils.isEmpty(actionSpec.label) ? actionSpec.label : "";
        if (!TextUtils.isEmpty(actionLabel)) {
            styled.append("\n\n").append(actionLabel);
        }
        String rendered = styled.toString();
        int titleColor = Color.parseColor("#282828");
        int bodyColor = Color.parseColor("#333333");
        int actionColor = Color.parseColor("#FF4A8F");
        FaceManager.handlerEmojiText(msgBodyText, rendered, false, TEXT_EMOJI_DISPLAY_SIZE);
        // The body color goes on the whole view; title and action colors are spans on top of it.
        msgBodyText.setTextColor(bodyColor);
        CharSequence displayText = msgBodyText.getText();
        // Wraps plain text so spans can be set; the final setText applies the result.
        if (!(displayText instanceof Spannable)) {
            displayText = new SpannableString(displayText);
        }
        Spannable spannable = (Spannable) displayText;
        int spannableLen = spannable.length();
        // Span offsets come from the built string and are clamped to the displayed length. In the
        // example the title span is 0..8 and the action span covers the last two characters.
        int titleEnd = Math.min(titleBlock.length(), spannableLen);
        if (titleEnd > 0) {
            spannable.setSpan(new ForegroundColorSpan(titleColor), 0, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(17, true), 0, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 动作文案前还带有两个换行
        if (!TextUtils.isEmpty(actionLabel) && spannableLen >= actionLabel.length() + 2) {
            // The start is measured back from the end by the label length and must not fall inside
            // the title.
            int actionStart = spannableLen - actionSpec.label.length();
            if (actionStart >= titleEnd && actionStart < spannableLen) {
                spannable.setSpan(new ForegroundColorSpan(actionColor), actionStart, spannableLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), actionStart, spannableLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(16, true), actionStart, spannableLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        msgBodyText.setText(spannable);
        return true;
    }

    /**
     * Counts characters other than whitespace, so " a b " gives 2. It counts UTF-16 chars, so an
     * emoji stored as a surrogate pair counts as 2.
     */
    private int countVisibleChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Uses the text, or the extra when the text is empty. Texts of up to two visible characters
     * are centered. One character or none also sets a minimum width, so "ok" is only centered
     * while "a" is widened too.
     */
    private void applyVipShortTextCompactPadding(TextMessageBean textMessageBean) {
        if (textMessageBean == null) {
            return;
        }
        String rawText = !TextUtils.isEmpty(textMessageBean.getText())
            ? textMessageBean.getText()
            : textMessageBean.getExtra();
        int visibleChars = countVisibleChars(rawText);
        if (visibleChars > VIP_SHORT_TEXT_THRESHOLD) {
            return;
        }
        msgBodyText.setGravity(Gravity.CENTER);
        if (visibleChars <= 1) {
            // 单字时按两个字的宽度撑开气泡
            int vipMinBubbleWidth = resolveVipOneCharMinWidth();
            msgBodyText.setMinWidth(vipMinBubbleWidth);
            msgBodyText.setMinimumWidth(vipMinBubbleWidth);
        }
    }

    /**
     * Bubble width is the rounded-up measured width of the sample plus the default left and right
     * padding; for example, 40.3 px measured and 24 px padding per side give 41 + 48 = 89.
     */
    private int resolveVipOneCharMinWidth() {
        float textWidth = msgBodyText.getPaint().measureText(VIP_ONE_CHAR_MIN_WIDTH_SAMPLE);
        int contentWidth = (int) Math.ceil(textWidth);
        return contentWidth + defaultMsgBodyPaddingLeft + defaultMsgBodyPaddingRight;
    }

    /**
     * Undoes the compact centering, the minimum widths and the zero padding used by force-left and
     * system title rows, so none of them leak into the next message on a reused row.
     */
    private void restoreDefaultMsgBodyPadding() {
        msgBodyText.setPadding(defaultMsgBodyPaddingLeft, defaultMsgBodyPaddingTop,
            defaultMsgBodyPaddingRight, defaultMsgBodyPaddingBottom);
        msgBodyText.setGravity(defaultMsgBodyGravity);
        msgBodyText.setMinWidth(0);
        msgBodyText.setMinimumWidth(0);
        // Clears the frame's minimum width too; nothing in this class sets it, but the reset
        // covers it.
        msgContentFrame.setMinimumWidth(0);
    }

    @Override
    public int getVariableLayout() {
        // Layout inflated into the holder's variable content area; it must contain every view id
        // looked up in the constructor.
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (!(msg instanceof TextMessageBean)) {
            return;
        }
        final TextMessageBean textMessageBean = (TextMessageBean) msg;

        // Falls back to the extra only when the text is null, so empty text stays empty here.
        // speakText below treats this differently.
        String displayText;
        if (textMessageBean.getText() != null) {
            displayText = textMessageBean.getText();
        } else {
            displayText = textMessageBean.getExtra();
        }
        // The literal "null" stands in when chat info is unknown. It is used only in logging and
        // the "system" check.
        String conversationId = (presenter != null && presenter.getChatInfo() != null) ? presenter.getChatInfo().getId() : "null";
        boolean isOfficialSystemChat = isOfficialSystemChat();
        boolean forceLeftAlign = properties != null && properties.isForceLeftAlign();
        // The official system chat gets unlimited width and 6dp line spacing; all other rows reset
        // to the default cap and no extra spacing.
        msgBodyText.setMaxWidth(isOfficialSystemChat ? Integer.MAX_VALUE : DEFAULT_TEXT_MAX_WIDTH);
        msgBodyText.setLineSpacing(isOfficialSystemChat ? ScreenUtil.dip2px(6) : 0, 1.0f);
        msgBodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        msgBodyText.setOnClickListener(null);
        if (msgContentFrame != null) {
            msgContentFrame.setOnClickListener(null);
        }
        android.view.ViewGroup.LayoutParams bodyLp = msgBodyText.getLayoutParams();
        if (bodyLp != null) {
            // Only incoming official system messages without force-left stretch to full row width;
            // all others wrap their content.
            int targetWidth = (isOfficialSystemChat && !forceLeftAlign && !textMessageBean.isSelf())
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (bodyLp.width != targetWidth) {
                bodyLp.width = targetWidth;
                msgBodyText.setLayoutParams(bodyLp);
            }
        }
        // Must run before any style below, since VIP centering, force-left and system title each
        // change padding, gravity or width.
        restoreDefaultMsgBodyPadding();

        // Traces rows in the conversation with id "system", or whose text starts with a bracket;
        // newlines are escaped by safeForLog.
        if (TextUtils.equals("system", conversationId)
            || (displayText != null && displayText.startsWith("【"))) {
            TUIChatLog.d(SYS_BUBBLE_TAG, "TextMessageHolder#layoutVariableViews pos=" + position
                + " chatId=" + conversationId
                + " isSelf=" + textMessageBean.isSelf()
                + " raw=" + safeForLog(displayText));
        }

        // Theme text color by side. Force-left rows keep the current color here and set their own
        // below.
        if (!forceLeftAlign) {
            int textColor;
            if (!textMessageBean.isSelf()) {
                int colorAttr = TUIThemeManager.getAttrResId(msgBodyText.getContext(), R.attr.chat_other_msg_text_color);
                textColor = msgBodyText.getResources().getColor(colorAttr);
                msgBodyText.setTextColor(textColor);
            } else {
                int colorAttr = TUIThemeManager.getAttrResId(msgBodyText.getContext(), R.attr.chat_self_msg_text_color);
                textColor = msgBodyText.getResources().getColor(colorAttr);
                msgBodyText.setTextColor(textColor);
            }
        }
        // 每次绑定均复位，避免复用的项 View 残留上一条消息的状态
        msgBodyText.setVisibility(View.VISIBLE);
        chatCardIncomeLayout.setVisibility(View.GONE);
        if (incomeExpiredNoticeLayout != null) {
            incomeExpiredNoticeLayout.setVisibility(View.GONE);
        }

        // Unlike displayText, an empty extra falls through to the string for unsupported messages,
        // so the bubble never renders empty.
        String speakText;
        if (textMessageBean.getText() != null) {
            speakText = textMessageBean.getText();
        } else if (!TextUtils.isEmpty(textMessageBean.getExtra())) {
            speakText = textMessageBean.getExtra();
        } else {
            speakText = TUIChatService.getAppContext().getString(R.string.no_support_msg);

        }
        String nameText = "";
        // Force-left rows show "name：" before the text; an empty display name adds nothing, and no
        // name span is then set.
        if (forceLeftAlign) {
            String displayName = getDisplayName(textMessageBean);
            if (!TextUtils.isEmpty(displayName)) {
                nameText = displayName + "：";
            }
            speakText = nameText + speakText;
        }

        // The return value is passed to SelectTextHelper via setIsEmoji.
        boolean isEmoji = FaceManager.handlerEmojiText(msgBodyText, speakText, false, TEXT_EMOJI_DISPLAY_SIZE);
        // A non-zero configured size overrides the 16sp set above; setTextSize(float) also uses sp
        // units.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        if (forceLeftAlign) {
            msgBodyText.setPadding(0, msgBodyText.getPaddingTop(), 0, msgBodyText.getPaddingBottom());
        }
        if (forceLeftAlign) {
            // Content color comes from the left-chat property when set, otherwise the current
            // color. The name is yellow for own messages and white for others, unless a name color
            // is configured for incoming messages.
            int baseColor = msgBodyText.getCurrentTextColor();
            int contentColor = properties.getLeftChatContentFontColor() != 0
                    ? properties.getLeftChatContentFontColor()
                    : baseColor;
            msgBodyText.setTextColor(contentColor);

            int nameColor = textMessageBean.isSelf() ? Color.parseColor("#FFDA43") : Color.WHITE;
            if (!textMessageBean.isSelf() && properties.getNameFontColor() != 0) {
                nameColor = properties.getNameFontColor();
            }

            if (!TextUtils.isEmpty(nameText) && msgBodyText.getText() != null) {
                CharSequence text = msgBodyText.getText();
                Spannable spannable;
                if (text instanceof Spannable) {
                    spannable = (Spannable) text;
                } else {
                    spannable = new SpannableString(text);
                    // A new SpannableString must be set back for the span to show; text that is
                    // already Spannable is changed in place.
                    msgBodyText.setText(spannable);
                }
                // The span covers only the name prefix, clamped in case the rendered text is
                // shorter.
                int nameEnd = Math.min(nameText.length(), spannable.length());
                if (nameEnd > 0) {
                    spannable.setSpan(new ForegroundColorSpan(nameColor), 0, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            if (textMessageBean.isSelf()) {
                if (properties.getRightChatContentFontColor() != 0) {
                    msgBodyText.setTextColor(properties.getRightChatContentFontColor());
                }
            } else {
                if (properties.getLeftChatContentFontColor() != 0) {
                    msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
                }
            }

        }

        // The VIP background comes first; a decoration load that finishes for the same URL then
        // replaces it.
        applyVipTextBubbleIfNeeded(textMessageBean, forceLeftAlign);
        applyDecorationTextBubbleIfNeeded(textMessageBean, forceLeftAlign);
        applyHostedContactMaskSpanIfNeeded(textMessageBean);
        // Exactly the opposite of the condition below, so each bind runs either the system title
        // branch or the selection branch.
        boolean useSystemTitleStyle = !forceLeftAlign && !textMessageBean.isSelf()
                && displayText != null && isOfficialSystemChat;
        if (useSystemTitleStyle) {
            // The system title layout drops padding and uses 16.5sp, replacing the reset values
            // for this bind.
            msgBodyText.setPadding(0, 0, 0, 0);
            msgBodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.5f);
            String normalizedText = displayText.trim();
            final String bubbleText;
            // Text without a bracket gets a title from SystemMsgTitleHelper.inferTitleFromText, or
            // a fixed fallback title. The result is "【title】\nbody", which
            // applyTitleBodyStyleIfNeed reflows with a blank line.
            if (!normalizedText.startsWith("【")) {
                String inputStr = SystemMsgTitleHelper.inferTitleFromText(normalizedText);
                if (TextUtils.isEmpty(inputStr)) {
                    inputStr = "官方小秘书";
                }
                bubbleText = "【" + inputStr + "】\n" + normalizedText;
            } else {
                bubbleText = normalizedText;
            }
            // The action is inferred from the text before any title was added, so the added title
            // cannot affect it.
            SystemMsgTitleHelper.ActionSpec actionSpec = SystemMsgTitleHelper.inferActionSpec(normalizedText);
            boolean styledApplied = applyTitleBodyStyleIfNeed(bubbleText, actionSpec);
            TUIChatLog.d(SYS_BUBBLE_TAG, "TextMessageHolder applyTitleBodyStyleIfNeed applied=" + styledApplied);
            // 有跳转动作才绑定点击
            if (actionSpec != null) {
                // Both the text and the frame forward taps to onMessageClick with the frame, the
                // position and the message.
                View.OnClickListener vipBtnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onMessageClick(msgContentFrame, position, msg);
                        }
                    }
                };
                msgBodyText.setOnClickListener(vipBtnClickListener);
                if (msgContentFrame != null) {
                    msgContentFrame.setOnClickListener(vipBtnClickListener);
                }
            }
        }
        if (forceLeftAlign || textMessageBean.isSelf() || displayText == null || !isOfficialSystemChat) {
            // Returning true consumes long presses on the frame, so no other long-click handling
            // starts there.
            msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            if (!forceLeftAlign) {
                // Force-left rows never show the tip row; it stays hidden from the reset at the
                // top.
                maybeShowChatCardIncome(textMessageBean);
            }
            // A fresh helper is built on each bind for the current text. The selection and cursor
            // colors come from app resources; selecting all does not open a popup.
            mSelectableTextHelper = new SelectTextHelper.Builder(msgBodyText)
                .setCursorHandleColor(TUIChatService.getAppContext().getResources().getColor(R.color.font_blue))
                .setCursorHandleSizeInDp(22)
                .setSelectedColor(TUIChatService.getAppContext().getResources().getColor(R.color.test_blue))
                .setSelectAll(true)
                .setIsEmoji(isEmoji)
                .setScrollShow(false)
                .setSelectedAllNoPop(true)
                .setMagnifierShow(false)
                .build();
            mSelectableTextHelper.setSelectListener(new SelectTextHelper.OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence content) {
                    // The selection is stored on the bean before the listener is notified, so
                    // onTextSelected can read it from the message.
                    selectedText = content.toString();
                    textMessageBean.setSelectText(selectedText);
                    TUIChatLog.d("TextMessageHolder", "onTextSelected selectedText = " + selectedText);
                    if (onItemClickListener != null) {
                        onItemClickListener.onTextSelected(msgContentFrame, position, msg);
                    }
                }

                @Override
                public void onScrolling() {

                }

                @Override
                public void onLongClick(View view) {

                }

                @Override
                public void onClickUrl(String url) {

                }

                @Override
                public void onClick(View view) {

                }

                @Override
                public void onSelectAllShowCustomPop() {

                }

                @Override
                public void onDismissCustomPop() {

                }

                @Override
                public void onReset() {

                }

                @Override
                public void onDismiss() {

                }


            });
            return;
        }
    }

    /**
     * Default income preview lifetime of five minutes, used when the custom data gives none or a
     * value that is not positive.
     */
    private static final long DEFAULT_INCOME_PREVIEW_EXPIRE_SECONDS = 5 * 60L;

    /**
     * Posts the reset 120 ms later on the body view. It does nothing before a helper has been
     * built.
     */
    public void resetSelectableText() {
        if (mSelectableTextHelper != null) {
            msgBodyText.postDelayed(mShowSelectViewRunnable, 120);
        }
    }

    /**
     * Reads the field when it runs, so it resets the helper from the latest bind, not the one
     * present when it was posted.
     */
    private final Runnable mShowSelectViewRunnable = () -> mSelectableTextHelper.reset();

    /**
     * Escapes CR and LF so a multi-line message stays on one log line; for example, "a\nb" is
     * logged as a\nb with a literal backslash.
     */
    private static String safeForLog(String text) {
        if (text == null) {
            return "null";
        }
        return text.replace("\n", "\\n").replace("\r", "\\r");
    }
}
