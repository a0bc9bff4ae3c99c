/*
 * Renders custom system messages in a chat list, where each message's type code picks one layout
 * inside a shared item view: official notice cards, a welcome text, gift bubbles, VIP or unlock
 * prompts, call cards, or gray tip bubbles. layoutVariableViews records isSelf and calls
 * showTypeView. showTypeView first hides every sub-layout and restores the item margin, so a
 * recycled holder shows nothing left over from a previous bind, and then dispatches on the type.
 * Text is built as spannable strings: a leading 【…】 header is styled as a title, and keyword
 * ranges become clickable, routed either to onItemClickListener codes or to EventBus events.
 * Default paddings, margins and widths are cached so that restyled tip bubbles can be undone on
 * the next bind, and the public layoutExternal* methods reuse the same rendering with
 * caller-supplied Runnables as click targets.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.torletor.lib_common.bean.ChatContactHomeClickEvent;
import com.torletor.lib_common.bean.ChatDetailInputClickEvent;
import com.torletor.lib_common.bean.ChatFriendInviteClickEvent;
import com.torletor.lib_common.bean.ChatGuardClickEvent;
import com.torletor.lib_common.bean.ChatIntimacyDetailClickEvent;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CusSysContentBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSystemMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.SystemMsgTitleHelper;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;

public class CustomSystemMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomSystemMessageHolder";
    /**
     * Log tag for the debug traces of raw and rendered bubble text. Those traces pass strings
     * through safeForLog, so each entry stays on one log line.
     */
    private static final String SYS_BUBBLE_TAG = "SYS_BUBBLE";

    /**
     * A 206 tip containing this text is recognised by isVipDiscountTip and deliberately renders
     * nothing: showRemindItem only logs it and leaves every tip layout hidden.
     */
    private static final String VIP_DISCOUNT_TIP_TEXT = "VIP权益消息折扣持续生效中";
    private static final String INTIMACY_LEVEL_TIP_KEYWORD = "心动值等级升级至";
    /**
     * When an intimacy tip contains this word, it becomes the clickable range and the click posts
     * a guard event. Otherwise INTIMACY_LEVEL_TIP_LOOK_TEXT is used and the click posts an
     * intimacy-detail event.
     */
    private static final String INTIMACY_LEVEL_TIP_GUARD_TEXT = "立即守护";
    private static final String INTIMACY_LEVEL_TIP_LOOK_TEXT = "前往查看>";
    /**
     * Applied in dip, not sp, by applyIntimacyLevelTipTextStyle, so the level tip keeps its size
     * regardless of the user's font scale.
     */
    private static final float INTIMACY_LEVEL_TIP_TEXT_SIZE_DIP = 14;
    /**
     * The line cap that resetGeneralTipStyle puts back on tvReMineDesc2. showLoveGuardTip lifts it
     * to Integer.MAX_VALUE, so the reset is what stops a later ordinary tip from growing
     * unbounded.
     */
    private static final int GENERAL_TIP_MAX_LINES = 2;

    private LinearLayout giftIncomeLayout;
    private TextView giftIncomeText;
    private ImageView giftIncomeIcon;
    private ConstraintLayout guardInviteLayout;
    private ImageView guardInviteIcon;
    private TextView guardInviteTitleText;
    private TextView guardInviteBadgeText;
    private TextView guardInviteBodyText;
    private TextView guardInviteActionText;
    /**
     * Stays null until setItemBottomMargin or resetItemBottomMargin first reads the layout's own
     * value. After that it holds the margin that resetItemBottomMargin restores on every bind.
     */
    private Integer defaultItemBottomMargin;
    private Integer defaultGeneralTipTopMargin;
    private Integer defaultGeneralTipBottomMargin;
    /**
     * Captured together with the four margins below the first time cacheGeneralTipLayoutIfNeed
     * runs. Its being non-null is the only check that stops a later, already modified layout from
     * overwriting the cached defaults.
     */
    private Integer defaultGeneralTipWidth;
    private Integer defaultGeneralTipLeftMargin;
    private Integer defaultGeneralTipRightMargin;
    /**
     * Paddings taken from the inflated layout. The official-chat branch of audioMsg zeroes the
     * padding, and the other branch needs these to put it back on a reused view.
     */
    private final int defaultSysTextPaddingLeft;
    private final int defaultSysTextPaddingTop;
    private final int defaultSysTextPaddingRight;
    private final int defaultSysTextPaddingBottom;
    /**
     * Side of the current message. It must be set before showTypeView runs, because showGIftItem
     * and showGiftIncomeTip read it to pick the left or right bubble and to decide whether to show
     * income.
     */
    private boolean isSelf;

    public CustomSystemMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tvCustomSysMessage);
        // The defaults fall back to 0 when the layout has no tvCustomSysMessage view. In that case
        // the non-official branch of audioMsg restores zero padding.
        defaultSysTextPaddingLeft = textView != null ? textView.getPaddingLeft() : 0;
        defaultSysTextPaddingTop = textView != null ? textView.getPaddingTop() : 0;
        defaultSysTextPaddingRight = textView != null ? textView.getPaddingRight() : 0;
        defaultSysTextPaddingBottom = textView != null ? textView.getPaddingBottom() : 0;
        giftIncomeLayout = itemView.findViewById(R.id.llGiftIncomeTip);
        giftIncomeText = itemView.findViewById(R.id.tvGiftIncome);
        giftIncomeIcon = itemView.findViewById(R.id.ivGiftIncomeIcon);
        guardInviteLayout = itemView.findViewById(R.id.conGuardInviteLay);
        guardInviteIcon = itemView.findViewById(R.id.ivGuardInviteIcon);
        guardInviteTitleText = itemView.findViewById(R.id.tvGuardInviteTitle);
        guardInviteBadgeText = itemView.findViewById(R.id.tvGuardInviteBadge);
        guardInviteBodyText = itemView.findViewById(R.id.tvGuardInviteBody);
        guardInviteActionText = itemView.findViewById(R.id.tvGuardInviteAction);
    }

    /**
     * Assigned in the constructor, not by an initializer, so the reference taken from the layout
     * is kept. It is shared by audioMsg and welcomeMsg.
     */
    private TextView textView;

    /**
     * Renders the official notice card for types 3–10, 17, 18 and 20. Most types get a title, a
     * body and one action line from buildOfficialCardSpannable. Type 20 builds its own text, with
     * per-link spans or a single action range. Titles are colored #282828, the body #333333 and
     * actions #FF4A8F.
     */
    private void audioMsg(int typeMsg, CusSysContentBean cusBean) {
        boolean isOfficialSystem = isOfficialSystemChat();
        int titleColor = Color.parseColor("#282828");
        int bodyColor = Color.parseColor("#333333");
        int actionColor = Color.parseColor("#FF4A8F");
        // The avatar is reset on every bind to the local default image with no URLs, so a recycled
        // holder never shows a previous sender's icon on an official card.
        msgContentFrame.setClickable(true);
        leftUserIcon.setDefaultImageResId(R.mipmap.gfxms);
        leftUserIcon.setIconUrls(null);
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(bodyColor);
        // An official system chat shows the card without a bubble background: padding 0, 16.5sp
        // text and 6dp extra line spacing. Any other chat gets the bubble drawable, the cached
        // padding, 16sp text and 5dp spacing.
        if (isOfficialSystem) {
            textView.setBackground(null);
            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.5f);
            textView.setLineSpacing(ScreenUtil.dip2px(6), 1f);
        } else {
            textView.setBackgroundResource(R.drawable.tuim_sys_message_bg);
            textView.setPadding(
                defaultSysTextPaddingLeft,
                defaultSysTextPaddingTop,
                defaultSysTextPaddingRight,
                defaultSysTextPaddingBottom
            );
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setLineSpacing(ScreenUtil.dip2px(5), 1f);
        }
        int type = typeMsg;
        // When no item listener is set, both views get a null listener, so tapping the card does
        // nothing. The captured type and cusBean are passed unchanged to customSysClick.
        View.OnClickListener listener = onItemClickListener == null
            ? null
            : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.customSysClick(type, cusBean);
                }
            };

        // Type 20 decides its click handling in its own branch, because links need
        // LinkMovementMethod while whole-card taps must not use it. Every other type clears the
        // movement method and makes both the text and the frame open the card action.
        if (typeMsg != 20) {
            textView.setMovementMethod(null);
            textView.setHighlightColor(0);
            textView.setOnClickListener(listener);
            msgContentFrame.setOnClickListener(listener);
        }
        switch (typeMsg) {
            case 3:
                textView.setText(buildOfficialCardSpannable(typeMsg, safeCardText(cusBean.getText()), "去真人认证 ›", titleColor, bodyColor, actionColor));
                break;
            case 4:
            case 6:
                textView.setText(buildOfficialCardSpannable(typeMsg, safeCardText(cusBean.getText()), "去修改资料 ›", titleColor, bodyColor, actionColor));
                break;
            case 5:
                textView.setText(buildOfficialCardSpannable(typeMsg, safeCardText(cusBean.getText()), "去更换头像 ›", titleColor, bodyColor, actionColor));
                break;
            case 7:
                textView.setText(buildOfficialCardSpannable(typeMsg, safeCardText(cusBean.getText()), "去设置搭讪语 ›", titleColor, bodyColor, actionColor));
                break;
            case 8:
                // The upload time is shown trimmed. A missing or empty time falls back to the
                // literal 近期, so the sentence never contains a blank gap.
                String openTime = TextUtils.isEmpty(cusBean.getTime()) ? "近期" : cusBean.getTime().trim();
                String photoFeedbackText = "您于 " + openTime + " 上传的照片，被认定" + safeCardText(cusBean.getText());
                textView.setText(buildOfficialCardSpannable(typeMsg, photoFeedbackText, "重新上传照片 ›", titleColor, bodyColor, actionColor));
                break;
            case 9:
                textView.setText(buildOfficialCardSpannable(typeMsg, safeCardText(cusBean.getText()), "去实名认证 ›", titleColor, bodyColor, actionColor));
                break;
            case 10:
                textView.setText(buildOfficialCardSpannable(typeMsg, safeCardText(cusBean.getText()), "查看我的动态 ›", titleColor, bodyColor, actionColor));
                break;
            case 17:
                // A card with neither redirectUrl nor url shows the customer-service label instead
                // of the details label. Either URL alone is enough for the details label.
                String detailAction = TextUtils.isEmpty(cusBean.getRedirectUrl()) && TextUtils.isEmpty(cusBean.getUrl())
                    ? "联系官方客服 ›" : "查看详情 ›";
                textView.setText(buildOfficialCardSpannable(typeMsg, safeCardText(cusBean.getText()), detailAction, titleColor, bodyColor, actionColor));
                break;
            case 18:
                String formattedText = safeCardText(cusBean.getText());
                // A single newline after the inferred header is enough, because
                // buildOfficialCardSpannable splits at 】 and rejoins the header and body with a
                // blank line. The fallback header is used when the helper infers nothing.
                if (!formattedText.startsWith("【")) {
                    String headline = SystemMsgTitleHelper.inferTitleFromText(formattedText);
                    if (TextUtils.isEmpty(headline)) {
                        headline = "交友互动提醒";
                    }
                    formattedText = "【" + headline + "】\n" + formattedText;
                }
                textView.setText(buildOfficialCardSpannable(typeMsg, formattedText, "立即私聊 ›", titleColor, bodyColor, actionColor));
                break;
            case 20:
                String normalText = safeCardText(cusBean.getText());
                String inferredHeader = "";
                String systemTitle = null;
                // A text that already starts with 【 carries its own header, so no title is
                // inferred. The inferred header ends in a blank line so that the body starts on
                // its own paragraph.
                if (!normalText.startsWith("【")) {
                    systemTitle = SystemMsgTitleHelper.inferTitleFromText(normalText);
                }
                if (!TextUtils.isEmpty(systemTitle)) {
                    inferredHeader = "【" + systemTitle + "】\n\n";
                }
                // contentOffset is the number of characters the inferred header adds in front of
                // the server text. Link indices are relative to the server text, so they are
                // shifted by this amount. Example: with header 【T】 plus two newlines the offset is
                // 5, so a link at 4..8 maps to 9..13.
                int contentOffset = inferredHeader.length();

                // With explicit links, the outer click listeners are removed so that only the link
                // spans react. A tap on plain text then does nothing rather than firing the
                // whole-card action.
                if (cusBean.getLinks() != null && !cusBean.getLinks().isEmpty()) {
                    textView.setOnClickListener(null);
                    msgContentFrame.setOnClickListener(null);

                    String finalDisplayText = inferredHeader + normalText;
                    SpannableString spannableString = new SpannableString(finalDisplayText);
                    spannableString.setSpan(new ForegroundColorSpan(bodyColor), 0, spannableString.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    applyHeaderStyleToSpannable(spannableString, finalDisplayText, titleColor);

                    // searchStart moves past each placed link. When two links share the same text
                    // and carry no usable indices, they therefore map to successive occurrences
                    // instead of both landing on the first one.
                    int searchStart = contentOffset;
                    for (CusSysContentBean.LinkInfo link : cusBean.getLinks()) {
                        String linkText = link.getText();
                        String linkUrl = link.getUrl();
                        if (TextUtils.isEmpty(linkText) || TextUtils.isEmpty(linkUrl)) {
                            continue;
                        }

                        int rawStart = link.getStart();
                        int rawEnd = link.getEnd();
                        // A negative start, or an end not beyond start, marks the given range
                        // unusable (-1). The next check then falls back to a text search.
                        int start = rawStart >= 0 ? rawStart + contentOffset : -1;
                        int end = rawEnd > rawStart ? rawEnd + contentOffset : -1;
                        // The range is trusted only if it lies inside the body, past the header,
                        // and the characters there equal the link text. Example: for body Open A
                        // and A with a link A at 5..6, substring(5,6) is A and is kept. A stale
                        // 6..7 would fail and trigger a search.
                        if (start < contentOffset
                            || end <= start
                            || end > finalDisplayText.length()
                            || !linkText.equals(finalDisplayText.substring(start, end))) {
                            // The search starts at the end of the previous link, or at the header
                            // end if that is later, then retries from the header end. In Open A
                            // and A, two links A without indices land at 5 and 11.
                            int preferredStart = Math.max(contentOffset, searchStart);
                            start = finalDisplayText.indexOf(linkText, preferredStart);
                            if (start < 0) {
                                start = finalDisplayText.indexOf(linkText, contentOffset);
                            }
                            end = start >= 0 ? start + linkText.length() : -1;
                        }
                        // The cursor advances even when the range came from the indices. A later
                        // link without indices therefore searches after it.
                        if (end > 0) {
                            searchStart = end;
                        }
                        // A link whose text is not in the body is dropped, and the remaining links
                        // still get their spans.
                        if (start < 0 || end > spannableString.length()) {
                            continue;
                        }

                        // The click sends a fresh bean holding only this link's URL and text with
                        // code 20, so the listener cannot tell this link apart from the card's own
                        // url field. The draw state shows the action color, fake bold and no
                        // underline.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (onItemClickListener != null) {
                                    CusSysContentBean clickBean = new CusSysContentBean();
                                    clickBean.setUrl(linkUrl);
                                    clickBean.setText(linkText);
                                    onItemClickListener.customSysClick(20, clickBean);
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(actionColor);
                                ds.setFakeBoldText(true);
                                ds.setUnderlineText(false);
                            }
                        }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(actionColor), start, end,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    textView.setText(spannableString);
                    // LinkMovementMethod is what routes touches to the ClickableSpans. A zero
                    // highlight color stops the tapped range from flashing a selection background.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setHighlightColor(0);
                } else if (TextUtils.isEmpty(cusBean.getUrl())) {
                    // 无链接 - 纯文本,移除点击事件并显示为纯文本
                    textView.setMovementMethod(null);
                    textView.setHighlightColor(0);
                    textView.setOnClickListener(null);
                    msgContentFrame.setOnClickListener(null);
                    // With no URL, the plain card is built from the unprefixed text.
                    // buildOfficialCardSpannable then derives its own header through getTitle, or
                    // uses the default header, rather than the inferred one.
                    textView.setText(buildOfficialCardSpannable(typeMsg, normalText, null, titleColor, bodyColor, actionColor));
                } else {
                    // 有URL - 添加可点击的操作文字
                    textView.setMovementMethod(null);
                    textView.setHighlightColor(0);
                    textView.setOnClickListener(listener);
                    msgContentFrame.setOnClickListener(listener);

                    // 解析链接文字和后续文字(支持 textAfter 字段)
                    String actionText = !TextUtils.isEmpty(cusBean.getUrlText()) ? cusBean.getUrlText().trim() : "立即查看 ›";
                    // The text in textAfter is appended right after the action label. Its presence
                    // also suppresses the blank line before the label, so the action flows inline
                    // within the sentence.
                    String textAfter = cusBean.getTextAfter() != null ? cusBean.getTextAfter() : "";

                    StringBuilder textBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(inferredHeader)) {
                        textBuilder.append(inferredHeader);
                    }
                    textBuilder.append(normalText);

                    // Example: for body Hello with no header, default label and no textAfter, the
                    // text is Hello, two newlines, then the label. actionStart is 7 and actionEnd
                    // is 13, because the default label is six characters long.
                    if (!normalText.isEmpty() && TextUtils.isEmpty(textAfter)) {
                        textBuilder.append("\n\n");
                    }
                    int actionStart = textBuilder.length();
                    textBuilder.append(actionText);
                    int actionEnd = textBuilder.length();

                    if (!TextUtils.isEmpty(textAfter)) {
                        textBuilder.append(textAfter);
                    }

                    String finalText = textBuilder.toString();
                    SpannableString spannableString = new SpannableString(finalText);
                    spannableString.setSpan(new ForegroundColorSpan(bodyColor), 0, spannableString.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    applyHeaderStyleToSpannable(spannableString, finalText, titleColor);

                    // Only the label range is recolored and bolded. Taps are handled by the outer
                    // listeners set above, since this branch has no ClickableSpan.
                    if (actionEnd > actionStart && actionEnd <= spannableString.length()) {
                        spannableString.setSpan(new ForegroundColorSpan(actionColor), actionStart, actionEnd,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), actionStart, actionEnd,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    textView.setText(spannableString);
                    // 不设置LinkMovementMethod,让点击事件只触发外层监听器
                }
                break;
            default:
                textView.setText(buildOfficialCardSpannable(typeMsg, safeCardText(cusBean.getText()), null, titleColor, bodyColor, actionColor));
                break;
        }
    }

    /**
     * Maps null to the empty string and trims, so the later startsWith and concatenation calls
     * never see null.
     */
    private String safeCardText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Builds header, body and action, separated by blank lines, and styles them. Example: rawText
     * 【A】 newline body with action Go › gives 【A】, two newlines, body, two newlines, Go ›. Here
     * the header covers 0..3 and the action starts at 11.
     */
    private SpannableString buildOfficialCardSpannable(int typeMsg, String rawText, String actionText, int titleColor, int bodyColor, int actionColor) {
        String headline;
        String bodyText = rawText == null ? "" : rawText.trim();
        // An existing header is cut at the first 】, and the newlines after it are removed so the
        // rejoin controls the spacing. A text that starts with 【 but has no closing bracket loses
        // its header part, and the whole string becomes the body.
        if (bodyText.startsWith("【")) {
            int headEnd = bodyText.indexOf("】");
            if (headEnd > 0) {
                headline = bodyText.substring(0, headEnd + 1);
                bodyText = bodyText.substring(headEnd + 1).trim();
                while (bodyText.startsWith("\n")) {
                    bodyText = bodyText.substring(1);
                }
            } else {
                headline = "";
            }
        } else {
            // Without a bracketed header, a title is looked up by type and text. When none is
            // found the default header is used, so the card always has a header in this branch.
            String title = SystemMsgTitleHelper.getTitle(typeMsg, bodyText);
            headline = "【" + (TextUtils.isEmpty(title) ? "官方小秘书" : title) + "】";
        }

        StringBuilder textBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(headline)) {
            textBuilder.append(headline);
        }
        // Blank-line separators are added only between non-empty parts. An empty body with an
        // action therefore gives header, blank line, action, with no double gap.
        if (!TextUtils.isEmpty(bodyText)) {
            if (textBuilder.length() > 0) {
                textBuilder.append("\n\n");
            }
            textBuilder.append(bodyText);
        }

        // Both offsets stay -1 when no action text is given, and the range check below then skips
        // the action styling entirely.
        int actionStart = -1;
        int actionEnd = -1;
        if (!TextUtils.isEmpty(actionText)) {
            if (textBuilder.length() > 0) {
                textBuilder.append("\n\n");
            }
            actionStart = textBuilder.length();
            textBuilder.append(actionText);
            actionEnd = textBuilder.length();
        }

        String finalText = textBuilder.toString();
        SpannableString spannableString = new SpannableString(finalText);
        if (finalText.length() > 0) {
            spannableString.setSpan(new ForegroundColorSpan(bodyColor), 0, finalText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        applyHeaderStyleToSpannable(spannableString, finalText, titleColor);

        // The action is drawn at 16dp in the action color and bold. These spans are added after
        // the body color, so they win over it on overlapping characters.
        if (actionStart >= 0 && actionEnd > actionStart && actionEnd <= spannableString.length()) {
            spannableString.setSpan(new ForegroundColorSpan(actionColor), actionStart, actionEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), actionStart, actionEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), actionStart, actionEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Styles the leading 【…】 range as the title, in bold and at 17dp. It returns without changes
     * when the text does not start with 【 or has no 】 after position 0, so a body that merely
     * contains brackets is left alone.
     */
    private void applyHeaderStyleToSpannable(SpannableString spannableString, String finalText, int titleColor) {
        if (spannableString == null || TextUtils.isEmpty(finalText)) {
            return;
        }
        if (!finalText.startsWith("【")) {
            return;
        }
        int headerEnd = finalText.indexOf("】");
        if (headerEnd <= 0 || headerEnd + 1 > spannableString.length()) {
            return;
        }
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, headerEnd + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, headerEnd + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, headerEnd + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Escapes CR and LF so that one message logs as one line. null is printed as the word null.
     */
    private static String safeForLog(String text) {
        if (text == null) {
            return "null";
        }
        return text.replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Returns a 【title】 prefix followed by a blank line, or empty when the text already has a
     * header or no title is found for the type.
     */
    private String buildSystemTitlePrefixIfNeed(int typeMsg, String text) {
        if (!TextUtils.isEmpty(text) && text.startsWith("【")) {
            return "";
        }
        String title = SystemMsgTitleHelper.getTitle(typeMsg, text);
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return "【" + title + "】\n\n";
    }

    /**
     * Adds a 【title】 header with a single newline when the text has none and a title exists. It
     * then hands off to setTitleBodyTextIfNeed, which normalizes the gap to a blank line.
     */
    private void setSystemTitleBodyTextIfNeed(int typeMsg, String rawText) {
        String displayText = rawText;
        if (!TextUtils.isEmpty(displayText) && !displayText.startsWith("【")) {
            String title = SystemMsgTitleHelper.getTitle(typeMsg, displayText);
            if (!TextUtils.isEmpty(title)) {
                displayText = "【" + title + "】\n" + displayText;
            }
        }
        setTitleBodyTextIfNeed(textView, displayText);
    }

    /**
     * Overload that targets the card text view.
     */
    private void setTitleBodyTextIfNeed(String text) {
        setTitleBodyTextIfNeed(textView, text);
    }

    /**
     * Splits a 【title】body text at the first 】 and redisplays it as the title, a blank line, then
     * the body, with separate title and body colors. Example: 【X】 newline newline body becomes
     * 【X】, two newlines, body, with the title colored over 0..3. An empty or null text clears the
     * view.
     */
    private void setTitleBodyTextIfNeed(TextView targetView, String rawText) {
        if (targetView == null) {
            return;
        }
        if (TextUtils.isEmpty(rawText)) {
            targetView.setText("");
            return;
        }
        TUIChatLog.d(SYS_BUBBLE_TAG, "setTitleBodyTextIfNeed targetId=" + targetView.getId() + " raw=" + safeForLog(rawText));
        int headIndex = rawText.indexOf("】");
        // Text without a leading header, or with 】 at position 0 or absent, is shown verbatim with
        // no spans.
        if (!rawText.startsWith("【") || headIndex <= 0) {
            targetView.setText(rawText);
            TUIChatLog.d(SYS_BUBBLE_TAG, "setTitleBodyTextIfNeed skipped(no title pattern)");
            return;
        }

        int titleEnd = headIndex + 1;
        String title = rawText.substring(0, titleEnd);
        String body = rawText.substring(titleEnd);
        if (!TextUtils.isEmpty(body)) {
            body = body.trim();
            while (body.startsWith("\n")) {
                body = body.substring(1);
            }
        }
        // A header with no body after trimming shows only the header, in the view's own color
        // without spans.
        if (TextUtils.isEmpty(body)) {
            targetView.setText(title);
            return;
        }
        String display = title + "\n\n" + body;
        SpannableString spannableString = new SpannableString(display);
        int titleColor = targetView.getResources().getColor(R.color.tuIm_color_282828);
        int bodyColor = targetView.getResources().getColor(R.color.text_gray1);
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(bodyColor), title.length(), display.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetView.setText(spannableString);
        TUIChatLog.d(SYS_BUBBLE_TAG, "setTitleBodyTextIfNeed applied titleLen=" + title.length() + " display=" + safeForLog(display));
    }

    /**
     * Makes the first occurrence of the contact label clickable. The click posts a contact event
     * that carries the target uid and required level. A missing label or an empty uid falls back
     * to the plain title/body display with no click.
     */
    private void setContactCardTipSpan(TextView targetView, String rawText, String targetUid, int requiredLevel) {
        if (targetView == null || TextUtils.isEmpty(rawText)) {
            return;
        }
        String actionText = "查看联系方式";
        int start = rawText.indexOf(actionText);
        if (start < 0 || TextUtils.isEmpty(targetUid)) {
            setTitleBodyTextIfNeed(targetView, rawText);
            return;
        }
        int end = start + actionText.length();
        SpannableString spannableString = new SpannableString(rawText);
        int titleColor = targetView.getResources().getColor(R.color.tuIm_color_282828);
        int actionColor = targetView.getResources().getColor(R.color.font_blue);
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, rawText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(actionColor), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Rendered bold without an underline. All other text gets the title color, because the
        // full-range span is set before the action span.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EventBus.getDefault().post(new ChatContactHomeClickEvent(targetUid, requiredLevel));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(actionColor);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetView.setText(spannableString);
        targetView.setMovementMethod(LinkMovementMethod.getInstance());
        targetView.setHighlightColor(0);
    }

    /**
     * Same scheme as the contact-card span, for the friend label. The click posts a contact event
     * with the uid only, and the label is not bold.
     */
    private void setContactNoReplyTipSpan(TextView targetView, String rawText, String targetUid) {
        if (targetView == null || TextUtils.isEmpty(rawText)) {
            return;
        }
        String actionText = "微信好友";
        int start = rawText.indexOf(actionText);
        if (start < 0 || TextUtils.isEmpty(targetUid)) {
            setTitleBodyTextIfNeed(targetView, rawText);
            return;
        }
        int end = start + actionText.length();
        SpannableString spannableString = new SpannableString(rawText);
        int titleColor = targetView.getResources().getColor(R.color.tuIm_color_282828);
        int actionColor = targetView.getResources().getColor(R.color.font_blue);
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, rawText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(actionColor), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EventBus.getDefault().post(new ChatContactHomeClickEvent(targetUid));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(actionColor);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(false);
            }
        }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetView.setText(spannableString);
        targetView.setMovementMethod(LinkMovementMethod.getInstance());
        targetView.setHighlightColor(0);
    }

    /**
     * Default gift-tip click, which posts an event to open the chat input.
     */
    private void setContactGiftTipSpan(TextView targetView, String rawText) {
        setContactGiftTipSpan(targetView, rawText, () -> EventBus.getDefault().post(new ChatDetailInputClickEvent()));
    }

    /**
     * Variant used by layoutExternalContactNotice. It runs the given Runnable instead of posting
     * an event, but still requires a non-empty uid before making the label clickable.
     */
    private void setContactNoReplyTipSpan(TextView targetView, String rawText, String targetUid, Runnable onClick) {
        if (targetView == null || TextUtils.isEmpty(rawText)) {
            return;
        }
        String actionText = "微信好友";
        int start = rawText.indexOf(actionText);
        if (start < 0 || TextUtils.isEmpty(targetUid)) {
            setTitleBodyTextIfNeed(targetView, rawText);
            return;
        }
        int end = start + actionText.length();
        SpannableString spannableString = new SpannableString(rawText);
        int titleColor = targetView.getResources().getColor(R.color.tuIm_color_282828);
        int actionColor = targetView.getResources().getColor(R.color.font_blue);
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, rawText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(actionColor), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(actionColor);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(false);
            }
        }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetView.setText(spannableString);
        targetView.setMovementMethod(LinkMovementMethod.getInstance());
        targetView.setHighlightColor(0);
    }

    /**
     * Makes the first occurrence of the gift label clickable. Unlike the contact spans, no uid is
     * needed. Text without the label falls back to the title/body display.
     */
    private void setContactGiftTipSpan(TextView targetView, String rawText, Runnable onClick) {
        if (targetView == null || TextUtils.isEmpty(rawText)) {
            return;
        }
        String actionText = "点击送礼物";
        int start = rawText.indexOf(actionText);
        if (start < 0) {
            setTitleBodyTextIfNeed(targetView, rawText);
            return;
        }
        int end = start + actionText.length();
        SpannableString spannableString = new SpannableString(rawText);
        int titleColor = targetView.getResources().getColor(R.color.tuIm_color_282828);
        int actionColor = targetView.getResources().getColor(R.color.font_blue);
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, rawText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(actionColor), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(actionColor);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(false);
            }
        }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetView.setText(spannableString);
        targetView.setMovementMethod(LinkMovementMethod.getInstance());
        targetView.setHighlightColor(0);
    }

    /**
     * Adapter-bound variant with no callback, so a click posts an EventBus event.
     */
    private void setIntimacyLevelTipSpan(TextView targetView, String rawText) {
        setIntimacyLevelTipSpan(targetView, rawText, null);
    }

    private void setIntimacyLevelTipSpan(TextView targetView, String rawText, Runnable action) {
        if (targetView == null) {
            return;
        }
        // An empty text also clears the movement method. A recycled view would otherwise keep
        // reacting to touches on stale spans.
        if (TextUtils.isEmpty(rawText)) {
            targetView.setText("");
            targetView.setMovementMethod(null);
            targetView.setHighlightColor(0);
            return;
        }

        // The guard word wins when both action words appear. Only the first occurrence of the
        // chosen word is made clickable, and the rest of the text keeps the gray body color.
        boolean guardTip = rawText.contains(INTIMACY_LEVEL_TIP_GUARD_TEXT);
        String actionText = guardTip ? INTIMACY_LEVEL_TIP_GUARD_TEXT : INTIMACY_LEVEL_TIP_LOOK_TEXT;
        int actionStart = rawText.indexOf(actionText);
        if (actionStart < 0) {
            targetView.setText(rawText);
            targetView.setMovementMethod(null);
            targetView.setHighlightColor(0);
            return;
        }

        int actionEnd = actionStart + actionText.length();
        SpannableString spannableString = new SpannableString(rawText);
        int normalColor = targetView.getResources().getColor(R.color.text_gray1);
        int actionColor = targetView.getResources().getColor(R.color.font_blue);
        spannableString.setSpan(new ForegroundColorSpan(normalColor), 0, rawText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(actionColor), actionStart, actionEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A caller-supplied action replaces the events entirely. Without one, a guard tip
                // posts a guard event and any other tip posts an intimacy-detail event.
                if (action != null) {
                    action.run();
                    return;
                }
                if (guardTip) {
                    EventBus.getDefault().post(new ChatGuardClickEvent());
                } else {
                    EventBus.getDefault().post(new ChatIntimacyDetailClickEvent());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(actionColor);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(false);
            }
        }, actionStart, actionEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        targetView.setText(spannableString);
        targetView.setMovementMethod(LinkMovementMethod.getInstance());
        targetView.setHighlightColor(0);
    }

    /**
     * Renewal tips always use the continue label, with directOpenBuy false.
     */
    private void setContinueGuardInviteText(TextView targetView, String rawText) {
        setGuardInviteActionText(targetView, rawText, "继续守护", false);
    }

    private void setGuardInviteActionText(TextView targetView, String rawText, String actionText, boolean directOpenBuy) {
        setGuardInviteActionText(targetView, rawText, actionText, directOpenBuy, null);
    }

    /**
     * Styles a guard-invite text, with gray body, dark header and a primary-colored bold action,
     * and makes the action range clickable. The click runs the callback or posts a guard event
     * carrying directOpenBuy.
     */
    private void setGuardInviteActionText(TextView targetView, String rawText, String actionText, boolean directOpenBuy, Runnable action) {
        if (targetView == null) {
            return;
        }
        if (TextUtils.isEmpty(rawText)) {
            targetView.setText("");
            targetView.setMovementMethod(null);
            targetView.setHighlightColor(0);
            return;
        }

        // lastIndexOf targets the trailing action, so a header or sentence that contains the same
        // word earlier is not the one made clickable. Text without the word falls back to the
        // title/body display.
        int actionStart = rawText.lastIndexOf(actionText);
        if (actionStart < 0) {
            setTitleBodyTextIfNeed(targetView, rawText);
            return;
        }

        int actionEnd = actionStart + actionText.length();
        SpannableString spannableString = new SpannableString(rawText);
        int normalColor = targetView.getResources().getColor(R.color.text_gray1);
        int titleColor = targetView.getResources().getColor(R.color.black_font_color);
        int actionColor = targetView.getResources().getColor(R.color.tuIM_colorPrimary);
        spannableString.setSpan(new ForegroundColorSpan(normalColor), 0, rawText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The header color is added after the gray full-range span and so overrides it on 0..】. It
        // is skipped when the text lacks a leading header.
        int headerEnd = rawText.indexOf("】");
        if (rawText.startsWith("【") && headerEnd > 0) {
            spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, headerEnd + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(actionColor), actionStart, actionEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (action != null) {
                    action.run();
                    return;
                }
                EventBus.getDefault().post(new ChatGuardClickEvent(directOpenBuy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(actionColor);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, actionStart, actionEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        targetView.setText(spannableString);
        targetView.setMovementMethod(LinkMovementMethod.getInstance());
        targetView.setHighlightColor(0);
    }

    /**
     * Matches on any one of several keyword sets. The last set needs all three words anywhere in
     * the text, in any order.
     */
    private boolean isIntimacyLevelTip(CusSysContentBean cusBean) {
        if (cusBean == null) {
            return false;
        }
        String text = cusBean.getText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.contains(INTIMACY_LEVEL_TIP_KEYWORD)
            || text.contains("心动等级达到")
            || text.contains("可发起专属守护")
            || (text.contains("心动") && text.contains("等级") && text.contains("升级"));
    }

    /**
     * A noticeType of friend_invite alone is enough. Otherwise the text must start with the
     * friend-invite header exactly.
     */
    private boolean isFriendInviteTip(CusSysContentBean cusBean) {
        if (cusBean == null) {
            return false;
        }
        String text = cusBean.getText();
        return TextUtils.equals("friend_invite", cusBean.getNoticeType()) || (!TextUtils.isEmpty(text) && text.startsWith("【好友邀请】"));
    }

    private boolean isGuardInviteTip(CusSysContentBean cusBean) {
        if (cusBean == null) {
            return false;
        }
        String text = cusBean.getText();
        return TextUtils.equals("guard_invite", cusBean.getNoticeType()) || (!TextUtils.isEmpty(text) && text.startsWith("【守护邀请】"));
    }

    private boolean isContinueGuardInviteTip(CusSysContentBean cusBean) {
        if (cusBean == null) {
            return false;
        }
        String text = cusBean.getText();
        return TextUtils.equals("guard_continue_invite", cusBean.getNoticeType()) || (!TextUtils.isEmpty(text) && text.startsWith("【续守邀请】"));
    }

    private boolean isVipDiscountTip(CusSysContentBean cusBean) {
        if (cusBean == null) {
            return false;
        }
        String text = cusBean.getText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.contains(VIP_DISCOUNT_TIP_TEXT);
    }

    /**
     * Both a block keyword and a send-blocked keyword must appear. A text with only one of them
     * falls through to the later checks in showRemindItem.
     */
    private boolean isBlockedByOtherTip(CusSysContentBean cusBean) {
        if (cusBean == null) {
            return false;
        }
        String text = cusBean.getText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean hasBlockKeyword = text.contains("黑名单") || text.contains("拉黑");
        boolean hasSendBlockedKeyword = text.contains("无法发送") || text.contains("禁止发送");
        return hasBlockKeyword && hasSendBlockedKeyword;
    }

    /**
     * Covers several guard headers, the guard_invite notice type and keyword pairs. It runs after
     * the intimacy and friend-invite checks in showRemindItem, so a text matching those earlier is
     * never treated as a guard tip.
     */
    private boolean isLoveGuardTip(CusSysContentBean cusBean) {
        if (cusBean == null) {
            return false;
        }
        String text = cusBean.getText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.startsWith("【守护情侣】") || text.startsWith("【守护成功】") || text.startsWith("【守护到期】") || text.startsWith("【续守邀请】")
            || text.startsWith("【守护邀请】")
            || TextUtils.equals("guard_invite", cusBean.getNoticeType())
            || (text.contains("守护对象") && text.contains("上线"))
            || (text.contains("守护") && text.contains("已经到期")) || (text.contains("成功守护") && text.contains("守护期间"));
    }

    private boolean shouldUseChatCardTipStyle(CusSysContentBean cusBean) {
        if (cusBean == null) {
            return false;
        }
        String text = cusBean.getText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // 仅“体验券使用结束”提示需要走卡片样式，其他系统提示保持原气泡。
        return text.contains("体验券使用结束");
    }

    /**
     * The default geometry is cached before the bubble is widened to MATCH_PARENT and centered, so
     * resetGeneralTipLayout can later undo both changes.
     */
    private void applyIntimacyLevelTipLayout() {
        ViewGroup.LayoutParams params = conReMineLay.getLayoutParams();
        if (!(params instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
        cacheGeneralTipLayoutIfNeed(layoutParams);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        conReMineLay.setLayoutParams(layoutParams);
    }

    /**
     * Returns the general tip bubble to its default look: background, no click, default geometry,
     * icon and divider visible, two ellipsized lines, and the level tip hidden. It runs at the
     * start of every remind bind and every external notice, so a previous intimacy or guard style
     * does not carry over.
     */
    private void resetGeneralTipStyle() {
        if (conReMineLay != null) {
            conReMineLay.setBackgroundResource(R.drawable.chat_general_tip_bg);
            conReMineLay.setOnClickListener(null);
            conReMineLay.setClickable(false);
            resetGeneralTipLayout();
        }
        if (ivReMineDesc2Icon != null) {
            ivReMineDesc2Icon.setVisibility(View.VISIBLE);
        }
        if (viewReMineDesc2Divider != null) {
            viewReMineDesc2Divider.setVisibility(View.VISIBLE);
        }
        if (tvReMineDesc2 != null) {
            tvReMineDesc2.setVisibility(View.VISIBLE);
            tvReMineDesc2.setMaxLines(GENERAL_TIP_MAX_LINES);
            tvReMineDesc2.setSingleLine(false);
            tvReMineDesc2.setEllipsize(TextUtils.TruncateAt.END);
            tvReMineDesc2.setMovementMethod(null);
            tvReMineDesc2.setHighlightColor(0);
            resetGeneralTipTextLayout();
        }
        if (tvIntimacyLevelTip != null) {
            tvIntimacyLevelTip.setVisibility(View.GONE);
            tvIntimacyLevelTip.setMovementMethod(null);
            tvIntimacyLevelTip.setHighlightColor(0);
        }
    }

    /**
     * Fixes the size, typeface, scale and boldness explicitly, because a reused view may carry
     * other values from earlier styling.
     */
    private void applyIntimacyLevelTipTextStyle(TextView targetView) {
        if (targetView == null) {
            return;
        }
        targetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, INTIMACY_LEVEL_TIP_TEXT_SIZE_DIP);
        targetView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        targetView.setTextScaleX(1f);
        targetView.getPaint().setFakeBoldText(false);
    }

    /**
     * Detaches the text from the divider and pins it to the parent start with no margin, since the
     * love-guard style hides both the icon and the divider.
     */
    private void applyLoveGuardTipTextLayout() {
        ViewGroup.LayoutParams params = tvReMineDesc2.getLayoutParams();
        if (!(params instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
        layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftMargin = 0;
        tvReMineDesc2.setLayoutParams(layoutParams);
    }

    /**
     * Reverses applyLoveGuardTipTextLayout: start is unset, the text is placed after the divider,
     * and the 8dp resource margin is restored.
     */
    private void resetGeneralTipTextLayout() {
        if (tvReMineDesc2 == null) {
            return;
        }
        ViewGroup.LayoutParams params = tvReMineDesc2.getLayoutParams();
        if (!(params instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.startToEnd = R.id.viewReMineDesc2Divider;
        layoutParams.leftMargin = tvReMineDesc2.getResources().getDimensionPixelSize(R.dimen.tuIm_dp_8);
        tvReMineDesc2.setLayoutParams(layoutParams);
    }

    /**
     * Caches only once, on the first call. Whichever geometry is present then is treated as the
     * default.
     */
    private void cacheGeneralTipLayoutIfNeed(RelativeLayout.LayoutParams layoutParams) {
        if (layoutParams == null || defaultGeneralTipWidth != null) {
            return;
        }
        defaultGeneralTipWidth = layoutParams.width;
        defaultGeneralTipLeftMargin = layoutParams.leftMargin;
        defaultGeneralTipRightMargin = layoutParams.rightMargin;
        defaultGeneralTipTopMargin = layoutParams.topMargin;
        defaultGeneralTipBottomMargin = layoutParams.bottomMargin;
    }

    /**
     * Caching before restoring means a first call caches and then rewrites the same values. Only
     * the width falls back to MATCH_PARENT when nothing is cached. Removing CENTER_HORIZONTAL
     * undoes applyIntimacyLevelTipLayout.
     */
    private void resetGeneralTipLayout() {
        if (conReMineLay == null) {
            return;
        }
        ViewGroup.LayoutParams params = conReMineLay.getLayoutParams();
        if (!(params instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
        cacheGeneralTipLayoutIfNeed(layoutParams);
        layoutParams.width = defaultGeneralTipWidth != null ? defaultGeneralTipWidth : RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = defaultGeneralTipLeftMargin != null ? defaultGeneralTipLeftMargin : layoutParams.leftMargin;
        layoutParams.rightMargin = defaultGeneralTipRightMargin != null ? defaultGeneralTipRightMargin : layoutParams.rightMargin;
        layoutParams.topMargin = defaultGeneralTipTopMargin != null ? defaultGeneralTipTopMargin : layoutParams.topMargin;
        layoutParams.bottomMargin = defaultGeneralTipBottomMargin != null ? defaultGeneralTipBottomMargin : layoutParams.bottomMargin;
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        conReMineLay.setLayoutParams(layoutParams);
    }

    /**
     * Debug dump of the bubble geometry. Any exception, including a missing bubble view, is caught
     * and logged, so this call cannot break binding.
     */
    private void logBubbleLayout(String tag) {
        try {
            ViewGroup.LayoutParams params = conReMineLay.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                LogUtils.d("【白色气泡调试-" + tag + "】conReMineLay布局参数：");
                LogUtils.d("  - width: " + params.width + " (match_parent=-1)");
                LogUtils.d("  - height: " + params.height);
                LogUtils.d("  - leftMargin: " + layoutParams.leftMargin);
                LogUtils.d("  - rightMargin: " + layoutParams.rightMargin);
                LogUtils.d("  - topMargin: " + layoutParams.topMargin);
                LogUtils.d("  - bottomMargin: " + layoutParams.bottomMargin);
                View parent = (View) conReMineLay.getParent();
                if (parent != null) {
                    LogUtils.d("  - 父容器padding - left: " + parent.getPaddingLeft() + ", right: " + parent.getPaddingRight());
                    LogUtils.d("  - 父容器width: " + parent.getWidth());
                }
            }
        } catch (Exception e) {
            LogUtils.e("日志输出异常: " + e.getMessage());
        }
    }

    /**
     * Returns null when the item is not yet attached with RecyclerView layout params, and both
     * margin helpers then do nothing.
     */
    private RecyclerView.LayoutParams getItemLayoutParams() {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams) {
            return (RecyclerView.LayoutParams) params;
        }
        return null;
    }

    /**
     * The layout's original bottom margin is recorded before the first change, and layout is
     * requested only when the value actually differs.
     */
    private void setItemBottomMargin(int margin) {
        RecyclerView.LayoutParams layoutParams = getItemLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (defaultItemBottomMargin == null) {
            defaultItemBottomMargin = layoutParams.bottomMargin;
        }
        if (layoutParams.bottomMargin != margin) {
            layoutParams.bottomMargin = margin;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Restores the recorded margin, or records the current one if none exists yet. showTypeView
     * calls this on every bind, so the zero margin set for type 213 does not persist on reuse.
     */
    private void resetItemBottomMargin() {
        RecyclerView.LayoutParams layoutParams = getItemLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int baseMargin = defaultItemBottomMargin != null ? defaultItemBottomMargin : layoutParams.bottomMargin;
        if (defaultItemBottomMargin == null) {
            defaultItemBottomMargin = baseMargin;
        }
        if (layoutParams.bottomMargin != baseMargin) {
            layoutParams.bottomMargin = baseMargin;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Own gifts show on the right without a return button. Received gifts show on the left with a
     * return button that posts an event to open the chat input. Both load the gift icon through
     * Glide and end with the income line.
     */
    private void showGIftItem(CusSysContentBean cusBean) {
        if (msgContentLinear != null) {
            msgContentLinear.setVisibility(View.GONE);
        }
        rlGiftLay.setVisibility(View.VISIBLE);
        msgContentFrame.setBackgroundResource(R.color.transparent);
        String giftDisplayText = buildGiftDisplayText(cusBean);
        if (isSelf) {
            llGiftLayLift.setVisibility(View.GONE);
            llGiftLayRight.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(ivGiftImgRight.getContext()).load(cusBean.getGiftIcon()).into(ivGiftImgRight);
            tvGiftRight.setText(giftDisplayText);
            if (tvGiftReturn != null) {
                tvGiftReturn.setVisibility(View.GONE);
                tvGiftReturn.setOnClickListener(null);
            }
        } else {
            llGiftLayLift.setVisibility(View.VISIBLE);
            llGiftLayRight.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(ivGiftImgLift.getContext()).load(cusBean.getGiftIcon()).into(ivGiftImgLift);
            tvGiftName.setText(giftDisplayText);
            if (tvGiftReturn != null) {
                tvGiftReturn.setVisibility(View.VISIBLE);
                tvGiftReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ChatDetailInputClickEvent());
                    }
                });
            }
        }
        showGiftIncomeTip(cusBean);
    }

    /**
     * Taps on the error image only show a long toast and never open the image.
     */
    private void showErrImg() {
        rlErrImgLay.setVisibility(View.VISIBLE);
        rlErrImgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("图片已违规，无法查看");
            }
        });
    }

    /**
     * The two buttons report codes 3 and 4 together with the whole message. The avatars and the
     * normal content frame are hidden, so only the option row shows.
     */
    private void showImpostItem(TUIMessageBean item) {
        llReMineOptLay.setVisibility(View.VISIBLE);
        tvViolate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.customMsgClick(3, item);
                }
            }
        });

        tvUnViolate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.customMsgClick(4, item);
                }
            }
        });
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        msgContentFrame.setVisibility(View.GONE);
    }

    /**
     * When the VIP charge switch is not 1, the prompt is hidden together with the avatars and
     * frame, and the item shows nothing. Otherwise the button reports code 1.
     */
    private void showChargeVipItem(CusSysContentBean cusBean, TUIMessageBean item) {
        if (UserSession.getVipChargeSwitch() != 1) {
            llImpostLay.setVisibility(View.GONE);
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.GONE);
            msgContentFrame.setVisibility(View.GONE);
            return;
        }

        llImpostLay.setVisibility(View.VISIBLE);
        tvImpostDesc.setText("开通会员，聊天更划算，还可享受其他交友特权呢~");
        tvImpost.setText("立即开通");
        tvImpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.customMsgClick(1, item);
                }
            }
        });

        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        msgContentFrame.setVisibility(View.GONE);
    }

    /**
     * Shares the layout of the VIP prompt with different texts. The button reports code 2.
     */
    private void showUnImpostItem(CusSysContentBean cusBean, TUIMessageBean item) {
        llImpostLay.setVisibility(View.VISIBLE);
        tvImpostDesc.setText("你们聊得正火热，是否解除对方的聊天限制呢？");
        tvImpost.setText("立即解除");
        tvImpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.customMsgClick(2, item);
                }
            }
        });

        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        msgContentFrame.setVisibility(View.GONE);
    }

    private void showAVItem(CusSysContentBean cusBean, TUIMessageBean msg) {
        llCusAVLay.setVisibility(View.VISIBLE);

        String rawAvText = cusBean != null ? cusBean.getText() : "";
        // An empty text, a missing bean, or any of three known phrases is replaced by the string
        // resource, so those phrases are never shown verbatim.
        if (TextUtils.isEmpty(rawAvText)
            || rawAvText.contains("想要更了解她")
            || rawAvText.contains("拨打视频电话")
            || rawAvText.contains("继续聊聊看吧")) {
            rawAvText = itemView.getContext().getString(R.string.tuichat_av_hint_desc);
        }
        if (tvCusAVDesc != null) {
            tvCusAVDesc.setText(rawAvText);
        }
        if (tvAudioLay != null) {
            // The audio button reports code 5 and the video button code 6. Each is wired only if
            // its view exists in the layout.
            tvAudioLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.customMsgClick(5, msg);
                    }
                }
            });
        }
        if (tvVideoLay != null) {
            tvVideoLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.customMsgClick(6, msg);
                    }
                }
            });
        }

        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        msgContentFrame.setVisibility(View.GONE);
    }

    /**
     * Hides both avatars and the normal content frame. Every layout that replaces the standard
     * bubble calls this.
     */
    private void goneMsgFrameLay() {
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        msgContentFrame.setVisibility(View.GONE);
    }

    private void showCallUnlockPermissionTip(CusSysContentBean cusBean) {
        if (llCallUnlockPermissionTipLay != null) {
            llCallUnlockPermissionTipLay.setVisibility(View.VISIBLE);
        }
        if (tvCallUnlockPermissionTipText != null) {
            tvCallUnlockPermissionTipText.setText(cusBean != null ? cusBean.getText() : "");
        }
        goneMsgFrameLay();
    }

    /**
     * The call button reports code 6. layoutExternalConversationTip replaces this listener with
     * its own callback.
     */
    private void showCallUnlockVideoCard(CusSysContentBean cusBean, TUIMessageBean item) {
        if (llCallUnlockVideoCardLay != null) {
            llCallUnlockVideoCardLay.setVisibility(View.VISIBLE);
        }
        if (tvCallUnlockVideoCardDesc != null) {
            tvCallUnlockVideoCardDesc.setText(cusBean != null ? cusBean.getText() : "");
        }
        if (tvCallUnlockVideoCardCall != null) {
            tvCallUnlockVideoCardCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.customMsgClick(6, item);
                    }
                }
            });
        }
        goneMsgFrameLay();
    }

    /**
     * The income line is hidden first and is shown only for received gifts with an income value.
     * Only an empty value or the exact string 0 hides it, so a value such as 0.0 would still be
     * shown.
     */
    private void showGiftIncomeTip(CusSysContentBean cusBean) {
        if (giftIncomeLayout == null) {
            return;
        }
        giftIncomeLayout.setVisibility(View.GONE);
        if (cusBean == null || isSelf) {
            return;
        }
        String incomeValue = cusBean.getGiftIncome();
        if (TextUtils.isEmpty(incomeValue) || "0".equals(incomeValue)) {
            return;
        }
        giftIncomeIcon.setImageResource(R.mipmap.chat_send_gift_icon);
        giftIncomeText.setText(incomeValue + "钻石收益已到账");
        giftIncomeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the shared invite card with fixed guard title, badge and action texts. The action
     * posts a guard event with directOpenBuy true. If the card, body or action view is missing,
     * nothing is shown at all.
     */
    private void showGuardInviteCard(CusSysContentBean cusBean) {
        if (guardInviteLayout == null || guardInviteBodyText == null || guardInviteActionText == null) {
            return;
        }
        guardInviteLayout.setVisibility(View.VISIBLE);
        if (guardInviteIcon != null) {
            guardInviteIcon.setImageResource(R.mipmap.chat_love_entry);
            guardInviteIcon.setContentDescription("守护邀请");
        }
        if (guardInviteTitleText != null) {
            guardInviteTitleText.setText("守护邀请");
        }
        if (guardInviteBadgeText != null) {
            guardInviteBadgeText.setVisibility(View.VISIBLE);
            guardInviteBadgeText.setText("情侣专属");
        }
        String inviteText = resolveGuardInviteBody(cusBean != null ? cusBean.getText() : null);
        guardInviteBodyText.setText(inviteText);
        guardInviteActionText.setText("去守护");
        guardInviteActionText.setOnClickListener(v -> EventBus.getDefault().post(new ChatGuardClickEvent(true)));
    }

    /**
     * Uses the same card views as the guard invite, with friend-invite texts. The action posts a
     * friend-invite event.
     */
    private void showFriendInviteCard(CusSysContentBean cusBean) {
        if (guardInviteLayout == null || guardInviteBodyText == null || guardInviteActionText == null) {
            return;
        }
        guardInviteLayout.setVisibility(View.VISIBLE);
        if (guardInviteIcon != null) {
            guardInviteIcon.setImageResource(R.mipmap.chat_love_entry);
            guardInviteIcon.setContentDescription("好友邀请");
        }
        if (guardInviteTitleText != null) {
            guardInviteTitleText.setText("好友邀请");
        }
        if (guardInviteBadgeText != null) {
            guardInviteBadgeText.setVisibility(View.VISIBLE);
            guardInviteBadgeText.setText("消息免费");
        }
        String inviteText = resolveFriendInviteBody(cusBean != null ? cusBean.getText() : null);
        guardInviteBodyText.setText(inviteText);
        guardInviteActionText.setText("去加好友");
        guardInviteActionText.setOnClickListener(v -> EventBus.getDefault().post(new ChatFriendInviteClickEvent()));
    }

    /**
     * Example: gift name Rose with sendNum 3 gives Rose ×3. A count of 0 or less gives the name
     * alone, and an empty name uses the default gift word.
     */
    private String buildGiftDisplayText(CusSysContentBean cusBean) {
        String giftName = cusBean == null ? "" : cusBean.getGiftName();
        if (TextUtils.isEmpty(giftName)) {
            giftName = "礼物";
        }
        int sendNum = cusBean == null ? 0 : cusBean.getSendNum();
        if (sendNum > 0) {
            return giftName + " ×" + sendNum;
        }
        return giftName;
    }

    /**
     * Removes the header and one trailing action label, then flattens newlines into spaces. When
     * nothing remains, a default sentence is used.
     */
    private String resolveFriendInviteBody(String rawText) {
        String text = rawText == null ? "" : rawText.replace("【好友邀请】", "").trim();
        if (text.endsWith("去加好友")) {
            text = text.substring(0, text.length() - "去加好友".length()).trim();
        } else if (text.endsWith("去添加")) {
            text = text.substring(0, text.length() - "去添加".length()).trim();
        }
        text = text.replace('\n', ' ').trim();
        if (TextUtils.isEmpty(text)) {
            text = "对方邀请你添加Ta为好友，点击查看当前加好友条件。";
        }
        return text;
    }

    /**
     * Removes the header and a trailing action label, then flattens newlines. When the marker
     * phrase is present, everything after it is replaced by the fixed benefit sentence. Example:
     * A, marker, extra text becomes A, marker, fixed sentence.
     */
    private String resolveGuardInviteBody(String rawText) {
        String text = rawText == null ? "" : rawText.replace("【守护邀请】", "").trim();
        if (text.endsWith("去守护")) {
            text = text.substring(0, text.length() - "去守护".length()).trim();
        }
        text = text.replace('\n', ' ').trim();
        String marker = "邀请你守护Ta";
        int markerIndex = text.indexOf(marker);
        if (markerIndex >= 0) {
            return text.substring(0, markerIndex) + marker + "，守护成功将绑定情侣关系，畅享更多特权。";
        }
        if (TextUtils.isEmpty(text)) {
            text = marker + "，守护成功将绑定情侣关系，畅享更多特权。";
        }
        return text;
    }

    /**
     * Splits the text around every occurrence of the video-call label and makes each occurrence
     * clickable with code 6. The other segments get normalColor. create() writes the result into
     * targetView.
     */
    private void setVideoCallTipSpan(TextView targetView, String rawText, TUIMessageBean item, int normalColor) {
        if (targetView == null) {
            return;
        }
        if (TextUtils.isEmpty(rawText)) {
            targetView.setText("");
            targetView.setMovementMethod(null);
            targetView.setHighlightColor(0);
            return;
        }

        String actionText = "发起视频通话";
        int actionColor = targetView.getResources().getColor(R.color.tuIm_color_6885f6);
        SpanUtils spanUtils = SpanUtils.with(targetView);
        int cursor = 0;
        // Example: X, label, Y, label gives X, link, Y, link. The loop ends when the cursor
        // reaches the text end, so a text ending with the label adds no empty trailing segment.
        while (cursor < rawText.length()) {
            int start = rawText.indexOf(actionText, cursor);
            if (start < 0) {
                spanUtils.append(rawText.substring(cursor)).setForegroundColor(normalColor);
                break;
            }
            if (start > cursor) {
                spanUtils.append(rawText.substring(cursor, start)).setForegroundColor(normalColor);
            }
            spanUtils.append(actionText).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onItemClickListener != null) {
                        onItemClickListener.customMsgClick(6, item);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(actionColor);
                    ds.setUnderlineText(false);
                }
            }).setForegroundColor(actionColor);
            cursor = start + actionText.length();
        }
        spanUtils.create();
        targetView.setMovementMethod(LinkMovementMethod.getInstance());
        targetView.setHighlightColor(0);
    }

    /**
     * Shows the text without any clickable range, using the block icon.
     */
    private void showBlockedByOtherTip(CusSysContentBean cusBean, TUIMessageBean item) {
        if (llBlockedByOtherTipLay != null) {
            llBlockedByOtherTipLay.setVisibility(View.VISIBLE);
            if (tvBlockedByOtherTipText != null) {
                tvBlockedByOtherTipText.setText(cusBean != null ? cusBean.getText() : "");
                tvBlockedByOtherTipText.setMovementMethod(null);
                tvBlockedByOtherTipText.setHighlightColor(0);
            }
            if (ivBlockedByOtherTipIcon != null) {
                ivBlockedByOtherTipIcon.setImageResource(R.mipmap.gthlh);
            }
        }
    }

    /**
     * Reuses the blocked-tip layout with a different icon. Only a text containing the video-call
     * label gets clickable spans.
     */
    private void showChatCardStyleTip(CusSysContentBean cusBean, TUIMessageBean item) {
        if (llBlockedByOtherTipLay != null) {
            llBlockedByOtherTipLay.setVisibility(View.VISIBLE);
            if (ivBlockedByOtherTipIcon != null) {
                ivBlockedByOtherTipIcon.setImageResource(R.mipmap.ltymtx);
            }
            if (tvBlockedByOtherTipText != null) {
                String tipText = cusBean != null ? cusBean.getText() : "";
                int normalColor = tvBlockedByOtherTipText.getResources().getColor(R.color.text_gray1);
                if (StringUtil.isNotEmpty(tipText) && tipText.contains("发起视频通话")) {
                    setVideoCallTipSpan(tvBlockedByOtherTipText, tipText, item, normalColor);
                } else {
                    tvBlockedByOtherTipText.setText(tipText);
                    tvBlockedByOtherTipText.setMovementMethod(null);
                    tvBlockedByOtherTipText.setHighlightColor(0);
                }
            }
        }
    }

    /**
     * 提示语
     */
    private void showRemindItem(int typeMsg, CusSysContentBean cusBean, TUIMessageBean item) {
        TUIChatLog.d(
                SYS_BUBBLE_TAG,
                "showRemindItem typeMsg=" + typeMsg + " text=" + safeForLog(cusBean != null ? cusBean.getText() : null)
        );
        // Every remind layout is hidden and the bubble style is reset before the switch, so a tip
        // that renders nothing, such as the VIP discount text, leaves the item empty instead of
        // showing old content.
        if (conReMineLay != null) {
            conReMineLay.setVisibility(View.GONE);
            resetGeneralTipStyle();
        }
        if (llBlockedByOtherTipLay != null) {
            llBlockedByOtherTipLay.setVisibility(View.GONE);
        }

        switch (typeMsg) {
            case 205: {
                if (conReMineLay != null) {
                    conReMineLay.setVisibility(View.VISIBLE);
                    tvReMineDesc2.setText("请文明用语聊天哦，对他人造成骚扰可能会被举报。");
                    logBubbleLayout("REMIND");
                }
                break;
            }
            case 206: {
                // The order of these checks decides the style when a text matches several of them.
                // For example, an intimacy keyword wins over a guard header, and the friend invite
                // is tested before the guard tips.
                if (isVipDiscountTip(cusBean)) {
                    TUIChatLog.d(SYS_BUBBLE_TAG, "skip duplicated vip tip bubble");
                } else if (isBlockedByOtherTip(cusBean)) {
                    showBlockedByOtherTip(cusBean, item);
                    logBubbleLayout("TIPS_BLOCKED");
                } else if (shouldUseChatCardTipStyle(cusBean)) {
                    showChatCardStyleTip(cusBean, item);
                    logBubbleLayout("TIPS_CHAT_CARD_STYLE");
                } else if (isIntimacyLevelTip(cusBean)) {
                    showIntimacyLevelTip(cusBean);
                    logBubbleLayout("TIPS_INTIMACY_LEVEL");
                } else if (isFriendInviteTip(cusBean)) {
                    showFriendInviteCard(cusBean);
                    logBubbleLayout("TIPS_FRIEND_INVITE");
                } else if (isLoveGuardTip(cusBean)) {
                    showLoveGuardTip(cusBean);
                    logBubbleLayout("TIPS_LOVE_GUARD");
                } else {
                    if (conReMineLay != null) {
                        conReMineLay.setVisibility(View.VISIBLE);
                        spTips(cusBean, item);
                        logBubbleLayout("TIPS");
                    }
                }
                break;
            }
            case -99: {
                if (conReMineLay != null) {
                    conReMineLay.setVisibility(View.VISIBLE);
                    tvReMineDesc2.setText("请升级到最新版本");
                    logBubbleLayout("UNKNOWN");
                }
                break;
            }
        }

        // The standard avatars and frame are hidden for every remind type, even when the switch
        // rendered nothing.
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        msgContentFrame.setVisibility(View.GONE);
    }

    private void showIntimacyLevelTip(CusSysContentBean cusBean) {
        if (conReMineLay == null || tvIntimacyLevelTip == null) {
            return;
        }

        // The layout is widened and centered before it is shown. The icon, divider and normal text
        // are hidden so that only the level tip view is visible.
        applyIntimacyLevelTipLayout();
        conReMineLay.setVisibility(View.VISIBLE);
        conReMineLay.setBackgroundResource(R.drawable.tuim_chat_level_tip_bg);
        if (ivReMineDesc2Icon != null) {
            ivReMineDesc2Icon.setVisibility(View.GONE);
        }
        if (viewReMineDesc2Divider != null) {
            viewReMineDesc2Divider.setVisibility(View.GONE);
        }
        if (tvReMineDesc2 != null) {
            tvReMineDesc2.setVisibility(View.GONE);
        }
        tvIntimacyLevelTip.setVisibility(View.VISIBLE);
        applyIntimacyLevelTipTextStyle(tvIntimacyLevelTip);
        setIntimacyLevelTipSpan(tvIntimacyLevelTip, cusBean != null ? cusBean.getText() : "");
    }

    /**
     * Guard invites get the dedicated card. Any other guard tip uses the card background with
     * full-length text and lets the continue-guard variant make its action clickable.
     */
    private void showLoveGuardTip(CusSysContentBean cusBean) {
        if (isGuardInviteTip(cusBean)) {
            showGuardInviteCard(cusBean);
            return;
        }
        if (conReMineLay == null || tvReMineDesc2 == null) {
            return;
        }
        conReMineLay.setVisibility(View.VISIBLE);
        conReMineLay.setBackgroundResource(R.drawable.chat_card_tip_bg);
        if (ivReMineDesc2Icon != null) {
            ivReMineDesc2Icon.setVisibility(View.GONE);
        }
        if (viewReMineDesc2Divider != null) {
            viewReMineDesc2Divider.setVisibility(View.GONE);
        }
        if (tvIntimacyLevelTip != null) {
            tvIntimacyLevelTip.setVisibility(View.GONE);
        }
        // The text is re-anchored to the parent start because the icon and divider are hidden.
        // resetGeneralTipStyle undoes this on the next remind bind.
        applyLoveGuardTipTextLayout();
        tvReMineDesc2.setVisibility(View.VISIBLE);
        tvReMineDesc2.setSingleLine(false);
        tvReMineDesc2.setMaxLines(Integer.MAX_VALUE);
        tvReMineDesc2.setEllipsize(null);
        tvReMineDesc2.setMovementMethod(null);
        tvReMineDesc2.setHighlightColor(0);
        if (isContinueGuardInviteTip(cusBean)) {
            setContinueGuardInviteText(tvReMineDesc2, cusBean.getText());
        } else {
            setTitleBodyTextIfNeed(tvReMineDesc2, cusBean.getText());
        }
    }

    /**
     * noticeType is checked before the keyword rules, so a contact notice that also contains 在线客服
     * keeps its contact span. Empty text clears tvReMineDesc2.
     */
    private void spTips(CusSysContentBean cusBean, TUIMessageBean item) {
        // The notice types are checked in order and each one takes only its own span style. A text
        // that matches none of the keyword branches falls back to the title/body display.
        if (StringUtil.isNotEmpty(cusBean.getText())) {
            if ("shadow_contact_card".equals(cusBean.getNoticeType())) {
                setContactCardTipSpan(tvReMineDesc2, cusBean.getText(), cusBean.getTargetUid(), cusBean.getRequiredLevel());
            } else if ("contact_no_reply".equals(cusBean.getNoticeType())) {
                setContactNoReplyTipSpan(tvReMineDesc2, cusBean.getText(), cusBean.getTargetUid());
            } else if ("contact_guidance".equals(cusBean.getNoticeType()) && cusBean.getText().contains("点击送礼物")) {
                setContactGiftTipSpan(tvReMineDesc2, cusBean.getText());
            } else if (cusBean.getText().contains("在线客服")) {
                // limit 2 splits only at the first keyword and keeps the trailing empty part when the text ends with it
                String[] split = cusBean.getText().split("在线客服", 2);
                // Example: text A, service keyword, B gives A in dark, the keyword in pink
                // underlined and clickable with code 7, then B in dark.
                SpanUtils
                    .with(tvReMineDesc2)
                    .append(split[0])
                    .setForegroundColor(tvReMineDesc2.getResources().getColor(R.color.tuIm_color_282828))
                    .append("在线客服")
                    .setClickSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // 在线客服
                                if (onItemClickListener != null) {
                                    onItemClickListener.customMsgClick(7, item);
                                }
                            }
                        }
                    )
                    .setSpans(
                        new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint textPaint) {
                                textPaint.setColor(tvReMineDesc2.getResources().getColor(R.color.tuIm_color_EB647A));
                                textPaint.setUnderlineText(true);
                            }
                        }
                    )
                    .append(split[1])
                    .setForegroundColor(tvReMineDesc2.getResources().getColor(R.color.tuIm_color_282828))
                    .create();
                tvReMineDesc2.setMovementMethod(LinkMovementMethod.getInstance());
                tvReMineDesc2.setHighlightColor(0);
            } else if (cusBean.getText().contains("发起视频通话")) {
                int normalColor = tvReMineDesc2.getResources().getColor(R.color.tuIm_color_282828);
                setVideoCallTipSpan(tvReMineDesc2, cusBean.getText(), item, normalColor);
            } else {
                setTitleBodyTextIfNeed(tvReMineDesc2, cusBean.getText());
            }
        } else {
            tvReMineDesc2.setText("");
        }
    }

    /**
     * 欢迎语 item
     */
    private void welcomeMsg(int typeMsg, CusSysContentBean cusBean) {
        int textColor = textView.getResources().getColor(
            TUIThemeManager.getAttrResId(textView.getContext(), com.tencent.qcloud.tuikit.tuichat.R.attr.chat_other_custom_msg_text_color)
        );
        textView.setTextColor(textColor);
        msgContentFrame.setClickable(true);
        leftUserIcon.setDefaultImageResId(R.mipmap.gfxms);
        leftUserIcon.setIconUrls(null);
        textView.setVisibility(View.VISIBLE);

        // A stored self gender of 1 selects the first wording, and any other value selects the
        // second. Both use codes 7, 1, 4 and 6 for the four underlined links.
        int gender = CusSpUtils.getSelfSex(textView.getContext());
        if (gender == 1) {
            SpanUtils
                .with(textView)
                .append(
                    "欢迎来到示例聊天，一个真实的交友社区，在这里，93%的用户均已经通过了真人认证哦！同时为了给您快速推荐有缘的异性，" +
                    "已经默认帮你开启了缘分推荐，" +
                    "如果不需要，可在设置-个性化推荐里关闭。\n"
                )
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .append("搭讪美女，")
                .setUnderline()
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_6885f6))
                .setClickSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onItemClickListener != null) {
                                onItemClickListener.customSysWelcomeMsgClick(7, cusBean);
                            }
                        }
                    }
                )
                .append("快速搭讪心仪美女~\n")
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .append("完善资料，")
                .setUnderline()
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_6885f6))
                .setClickSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onItemClickListener != null) {
                                onItemClickListener.customSysWelcomeMsgClick(1, cusBean);
                            }
                        }
                    }
                )
                .append("完善个人资料，提高个人曝光，领取红包；\n")
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .append("真人认证，")
                .setUnderline()
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_6885f6))
                .setClickSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onItemClickListener != null) {
                                onItemClickListener.customSysWelcomeMsgClick(4, cusBean);
                            }
                        }
                    }
                )
                .append("真实交友，遇见伊人成功率翻倍；\n")
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .append("福利中心，")
                .setUnderline()
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_6885f6))
                .setClickSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onItemClickListener != null) {
                                onItemClickListener.customSysWelcomeMsgClick(6, cusBean);
                            }
                        }
                    }
                )
                .append("免费领取大量金币；\n")
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .create();
        } else {
            // The last line of this branch depends on the VIP charge switch, so the reward wording
            // follows the same flag as showChargeVipItem.
            SpanUtils
                .with(textView)
                .append(
                    "欢迎来到示例聊天，一个真实的交友社区，在这里，93%的用户均已经通过了真人认证哦！同时为了给您快速推荐有缘的异性，" +
                    "已经默认帮你开启了缘分推荐，" +
                    "如果不需要，可在设置-个性化推荐里关闭。\n"
                )
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .append("搭讪帅哥，")
                .setUnderline()
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_6885f6))
                .setClickSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onItemClickListener != null) {
                                onItemClickListener.customSysWelcomeMsgClick(7, cusBean);
                            }
                        }
                    }
                )
                .append("快速搭讪心仪帅哥~\n")
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .append("完善资料，")
                .setUnderline()
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_6885f6))
                .setClickSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onItemClickListener != null) {
                                onItemClickListener.customSysWelcomeMsgClick(1, cusBean);
                            }
                        }
                    }
                )
                .append("领红包，获得更多机会；\n")
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .append("真人认证，")
                .setUnderline()
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_6885f6))
                .setClickSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onItemClickListener != null) {
                                onItemClickListener.customSysWelcomeMsgClick(4, cusBean);
                            }
                        }
                    }
                )
                .append("认证让闲聊更加真实；\n")
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .append("福利中心，")
                .setUnderline()
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_6885f6))
                .setClickSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onItemClickListener != null) {
                                onItemClickListener.customSysWelcomeMsgClick(6, cusBean);
                            }
                        }
                    }
                )
                .append(UserSession.getVipChargeSwitch() != 1 ? "领取专属新人奖励；\n" : "免费领取大量金币；\n")
                .setForegroundColor(this.textView.getResources().getColor(R.color.tuIm_color_282828))
                .create();
        }
    }

    /**
     * 视图
     */
    private void showTypeView(int messageType, CusSysContentBean cusBean, TUIMessageBean item) {
        // Every sub-layout is hidden and both click listeners are cleared before dispatch, so each
        // case only needs to show and wire its own views.
        if (msgContentLinear != null) {
            msgContentLinear.setVisibility(View.VISIBLE);
        }
        resetItemBottomMargin();
        textView.setVisibility(View.GONE);
        textView.setOnClickListener(null);
        msgContentFrame.setOnClickListener(null);
        rlGiftLay.setVisibility(View.GONE);
        llReMineOptLay.setVisibility(View.GONE);
        llImpostLay.setVisibility(View.GONE);
        llCusAVLay.setVisibility(View.GONE);
        conReMineLay.setVisibility(View.GONE);
        if (guardInviteLayout != null) {
            guardInviteLayout.setVisibility(View.GONE);
        }
        if (llCallUnlockPermissionTipLay != null) {
            llCallUnlockPermissionTipLay.setVisibility(View.GONE);
        }
        if (llCallUnlockVideoCardLay != null) {
            llCallUnlockVideoCardLay.setVisibility(View.GONE);
        }
        rlErrImgLay.setVisibility(View.GONE);
        if (llBlockedByOtherTipLay != null) {
            llBlockedByOtherTipLay.setVisibility(View.GONE);
        }
        if (giftIncomeLayout != null) {
            giftIncomeLayout.setVisibility(View.GONE);
        }

        // A missing bean leaves the item blank after the resets, since nothing is made visible.
        if (cusBean == null) {
            LogUtils.w("CustomMsg_Err");
            return;
        }

        switch (messageType) {
            case 2: {
                showGIftItem(cusBean);
                break;
            }
            // These types, like 211 and 212 below, show nothing beyond the resets.
            case 1:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16: {
                break;
            }
            case 3: // 去真人认证
            case 4: // 去修改资料
            case 5: // 去更换头像
            case 6: // 去修改资料
            case 7: // 去设置搭讪语
            case 8: // 重新上传照片
            case 9: // 去实名认证
            case 10: // 查看我的动态
            case 18: // 交友互动提醒
            case 20:
            {
                audioMsg(messageType, cusBean);
                break;
            }
            // Outside an official system chat, type 17 renders nothing.
            case 17: {
                // 仅官方系统会话展示
                if (isOfficialSystemChat()) {
                    audioMsg(messageType, cusBean);
                }
                break;
            }
            case 11: {
                // 欢迎信息
                welcomeMsg(messageType, cusBean);
                break;
            }
            case 201: {
                // 充值
                showChargeVipItem(cusBean, item);
                break;
            }
            case 202: {
                showImpostItem(item);
                break;
            }
            case 203: {
                // 解封
                showUnImpostItem(cusBean, item);
                break;
            }
            case 204: {
                // 邀请视频
                showAVItem(cusBean, item);
                break;
            }
            case 205:
            case 206: {
                // 提示文字
                showRemindItem(messageType, cusBean, item);
                break;
            }
            case 207: {
                showErrImg();
                break;
            }
            case 208:
            case 209: {
                goneMsgFrameLay();
                break;
            }
            case 210: {
                goneMsgFrameLay();
                break;
            }
            case 211: {
                break;
            }
            case 212: {
                break;
            }
            // The item's bottom margin is zeroed here. resetItemBottomMargin at the start of the
            // next bind restores it.
            case 213: {
                showCallUnlockPermissionTip(cusBean);
                setItemBottomMargin(0);
                break;
            }
            case 214: {
                showCallUnlockVideoCard(cusBean, item);
                break;
            }
            // Unknown types render the fixed upgrade tip through code -99.
            default: {
                // 未知类型
                showRemindItem(-99, cusBean, item);
                break;
            }
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.chat_custom_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // A message that is not a CustomSystemMessageBean keeps type 0 and a null bean, and
        // therefore ends blank in showTypeView.
        int messageType = 0;
        CusSysContentBean cusBean = null;
        if (msg instanceof CustomSystemMessageBean) {
            CustomSystemMessageBean customSystemMessageBean = (CustomSystemMessageBean) msg;
            cusBean = customSystemMessageBean.getCusBean();
            messageType = customSystemMessageBean.getType();
            String rawText = cusBean != null ? cusBean.getText() : null;
            TUIChatLog.d(
                    SYS_BUBBLE_TAG,
                    "CustomSystemMessageHolder#layoutVariableViews pos=" + position +
                            " isSelf=" + msg.isSelf() +
                            " type=" + messageType +
                            " text=" + safeForLog(rawText)
            );
        }
        // isSelf must be set before showTypeView, because the gift layouts read it during
        // dispatch.
        isSelf = msg.isSelf();
        showTypeView(messageType, cusBean, msg);
    }

    /**
     * Renders a gift with no message item. For received gifts, the default return click is
     * replaced by onReturn, which must then be non-null.
     */
    public void layoutExternalGift(CusSysContentBean cusBean, boolean isSelf, Runnable onReturn) {
        this.isSelf = isSelf;
        showTypeView(2, cusBean, null);
        if (tvGiftReturn != null && !isSelf) {
            tvGiftReturn.setOnClickListener(v -> onReturn.run());
        }
    }

    /**
     * Cancels pending Glide loads on both gift images before hiding the layout, so a late load
     * cannot fill a reused view.
     */
    public void clearExternalGift() {
        Glide.with(ivGiftImgLift).clear(ivGiftImgLift);
        Glide.with(ivGiftImgRight).clear(ivGiftImgRight);
        rlGiftLay.setVisibility(View.GONE);
        if (giftIncomeLayout != null) {
            giftIncomeLayout.setVisibility(View.GONE);
        }
        if (tvGiftReturn != null) {
            tvGiftReturn.setOnClickListener(null);
        }
    }

    /**
     * cusBean must be non-null, since it is read without a check. Here shadow_contact_card notices
     * get only the plain title/body display, because the card span exists only in spTips.
     */
    public void layoutExternalContactNotice(CusSysContentBean cusBean, Runnable onAction) {
        resetGeneralTipStyle();
        if (conReMineLay == null || tvReMineDesc2 == null) {
            return;
        }
        conReMineLay.setVisibility(View.VISIBLE);
        if ("contact_no_reply".equals(cusBean.getNoticeType())) {
            setContactNoReplyTipSpan(tvReMineDesc2, cusBean.getText(), cusBean.getTargetUid(), onAction);
        } else if ("contact_guidance".equals(cusBean.getNoticeType()) && cusBean.getText().contains("点击送礼物")) {
            setContactGiftTipSpan(tvReMineDesc2, cusBean.getText(), onAction);
        } else {
            setTitleBodyTextIfNeed(tvReMineDesc2, cusBean.getText());
        }
    }

    /**
     * A positive level builds a level-up text and shows the intimacy tip, then re-applies the span
     * so that the click runs onAction instead of posting events. Zero or less shows the video card
     * with its button rewired to onAction.
     */
    public void layoutExternalConversationTip(int level, Runnable onAction) {
        resetGeneralTipStyle();
        CusSysContentBean bean = new CusSysContentBean();
        if (level > 0) {
            bean.setText("恭喜！心动值等级升级至Lv." + level + "-前往查看>");
            showIntimacyLevelTip(bean);
            setIntimacyLevelTipSpan(tvIntimacyLevelTip, bean.getText(), onAction);
        } else {
            bean.setText(itemView.getContext().getString(R.string.tuichat_call_unlocked_video_desc));
            showCallUnlockVideoCard(bean, null);
            View invite = tvCallUnlockVideoCardCall;
            if (invite != null) {
                invite.setOnClickListener(v -> onAction.run());
            }
        }
        goneMsgFrameLay();
    }

    /**
     * Unlike the guard invite variant, this one also forces the action view visible before
     * replacing its click with onAction.
     */
    public void layoutExternalFriendInvite(CusSysContentBean cusBean, Runnable onAction) {
        showFriendInviteCard(cusBean);
        TextView actionView = guardInviteActionText;
        if (actionView != null) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(v -> onAction.run());
        }
    }

    /**
     * The card's default guard-event click is replaced by onAction.
     */
    public void layoutExternalGuardInvite(CusSysContentBean cusBean, Runnable onAction) {
        showGuardInviteCard(cusBean);
        TextView actionView = guardInviteActionText;
        if (actionView != null) {
            actionView.setOnClickListener(v -> onAction.run());
        }
    }

    /**
     * showLoveGuardTip applies the default styling. The text is then re-applied with the continue
     * label so that the click runs onAction. A null bean text goes through the empty-text branch,
     * which clears the view.
     */
    public void layoutExternalGuardRenewal(CusSysContentBean cusBean, Runnable onAction) {
        showLoveGuardTip(cusBean);
        setGuardInviteActionText(tvReMineDesc2, cusBean.getText(), "继续守护", false, onAction);
    }
}
