/*
 * Recycler view holder that renders one chat row for text, image, private photo, audio, call, tip,
 * invite, gift, question and dynamic-card messages inside one inflated layout. Views shared by
 * every kind are looked up in the constructor; kind-specific content is inflated lazily on first
 * use and afterwards only shown or hidden. A bind starts with bindMessageWithDefaults, which
 * resets flags, visibility and padding, and then one kind-specific bind layers its content on top.
 * Two counters guard Glide loads: version drops stale bubble bitmaps, and requestId drops stale
 * images.
 */
package com.torletor.module_chat.view.act;

import kotlin.Result;
import kotlin.LazyKt;
import kotlin.ranges.RangesKt;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CusSysContentBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FunQuestionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatAudioRowBinder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatBurnImageRowBinder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatCallRowBinder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatDynamicCardBinder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.ChatMessageTipBinder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomSystemMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.FunQuestionMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.VipBubbleDrawable;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Objects;

import kotlin.LazyThreadSafetyMode;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import unnamed.BubbleTextHelper;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import unnamed.DefaultArgs;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.MediaSupport;
import kotlin.TuplesKt;
import unnamed.PhotoUnlockHelper;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Triple;
import kotlin.Unit;
import unnamed.ImageUrlResolver;

public class SelfImMessageHolder extends RecyclerView.ViewHolder {

    public final ViewGroup contentContainer;
    /**
     * Each lazy view is created and attached only on first access, and other code checks
     * isInitialized() before touching it, so rows that never show that content never inflate it.
     */
    public final Lazy<View> imageLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createImageView(this));

    public final Lazy<View> callingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createCallingView(this));
    public final Lazy<View> audioLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createAudioContent(this));
    public final Lazy<View> tipsLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createTipsView(this));
    public final View guardInviteLayout;
    public final View reMineLayout;
    public final Lazy<View> dynamicLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createDynamicView(this));
    /**
     * Built over the dynamic card view, so its first use also inflates that card into the content
     * container.
     */
    public final Lazy<ChatDynamicCardBinder> dynamicBinderLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createDynamicCardBinder(this));
    public final Lazy<View> customViewLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createCustomView(this));
    public final Lazy<View> funQuestionLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createFunQuestionView(this));
    /**
     * Resolving this also forces the custom message view to be inflated; see
     * createCustomSystemHolder.
     */
    public final Lazy customSystemLazy = LazyKt.lazy(() -> createCustomSystemHolder(this));
    public final Lazy funQuestionHolderLazy = LazyKt.lazy(() -> createFunQuestionHolder(this));
    public final ImageView leftVipIcon;
    public final ImageView rightVipIcon;
    /**
     * Upper bound in pixels for bubble content, computed once from the screen width in the
     * constructor.
     */
    public final int maxBubbleWidth;
    public final int audioHeight;
    /**
     * Container margins as inflated. They are restored on every bind because bindVipAvatar widens
     * them when a VIP frame is shown.
     */
    public final int leftMargin;
    public final int rightMargin;

    public final LinearLayout msgContentLayout;
    public final LinearLayout msgContentContainer;
    public final FrameLayout bubbleLayout;
    public final LayoutInflater inflater;
    public final View rightGroupLayout;
    /**
     * Avatar group padding as inflated, in left, top, right, bottom order. bindVipAvatar adds to
     * it and bindMessageWithDefaults restores it.
     */
    public final int[] defaultPadding;
    public final View textContentView;

    public final TextView readStatusView;
    public final ImageView statusIcon;
    public final TextView chatTimeView;
    public final UserIconView leftIcon;
    public final UserIconView rightIcon;

    public final TextView guardActionView;
    public final View incomeCardView;
    public final View accostLayout;
    public final TextView accostDescView;


    public final View errLayout;
    public final TextView errTipsView;
    public final TextView errActionView;
    /**
     * The banner's original look is captured here so resetErrorBanner can undo whatever
     * showFailure or the inline error bubble changed.
     */
    public final Drawable errBackground;
    public final ColorStateList errTextColors;
    public final float errTextSize;

    public final View audioUnreadView;
    public final CheckBox selectCheckbox;

    /**
     * Live Glide target for the row image. Non-null together with a matching imageSignature means
     * the current image can be reused.
     */
    public DrawableImageViewTarget imageTarget;
    /**
     * Pending or finished bubble-bitmap request; clearTargets releases it.
     */
    public CustomTarget<Bitmap> bitmapTarget;
    /**
     * Bumped on every rebind and reset. BubbleBitmapTarget compares it with the value captured at
     * load time and ignores stale results.
     */
    public long version;
    /**
     * Bumped by resetImageTarget. Image targets capture it and ignore their result once it has
     * moved on.
     */
    public long requestId;
    /**
     * Set by setImageKey when a rebind repeats the same image key while a target still exists. The
     * bind then keeps the current image instead of clearing it.
     */
    public boolean imageReady;
    public String imageSignature;
    public boolean callingMode;
    public boolean tipsMode;
    public boolean guardInviteMode;
    public boolean reMineMode;
    public boolean contactNoticeMode;
    public boolean compactImageMode;
    public boolean giftShowing;
    public boolean bubbleOverride;
    /**
     * Key last passed to setImageKey. A change clears imageSize so the size is computed again.
     */
    public String imageKey;
    /**
     * Display size of the image in pixels. It comes from bounds decoding in bindImage or from the
     * loaded drawable in ResizedImageTarget; null means unknown.
     */
    public Pair<Integer, Integer> imageSize;
    /**
     * Last title, details and type passed to messageState, used to skip rebinding an unchanged
     * card.
     */
    public Triple<String, String, Integer> tipKey;
    public String bodyKey;
    public String avatarKey;
    public String iconKey;
    /**
     * View a bind names as this row's target, which overrides the mode-based choice in
     * getTargetView; every bind clears it.
     */
    public View currentTargetView;
    /**
     * Last bubble bitmap paired with its URL, reused by bindVipAvatar while the bitmap is not
     * recycled.
     */
    public Pair<String, Bitmap> bubbleCache;

    public SelfImMessageHolder(ViewGroup parent) {
        // The item root is a selection layout that wraps the inflated row, so the row's content
        // container is the root's first child.
        super(createItemRoot(parent));
        contentContainer = (ViewGroup) ((ViewGroup) itemView).getChildAt(0);
        inflater = LayoutInflater.from(parent.getContext());
        rightGroupLayout = itemView.findViewById(R.id.right_group_layout);
        // Captured before any VIP padding is applied, so later resets return to the layout's own
        // values.
        defaultPadding = new int[]{
                rightGroupLayout.getPaddingLeft(),
                rightGroupLayout.getPaddingTop(),
                rightGroupLayout.getPaddingRight(),
                rightGroupLayout.getPaddingBottom()
        };
        msgContentLayout = itemView.findViewById(R.id.msg_content_ll);
        msgContentContainer = itemView.findViewById(R.id.msg_content_container);
        bubbleLayout = itemView.findViewById(R.id.msg_content_fl);
        textContentView = inflater.inflate(R.layout.message_adapter_content_text, bubbleLayout, false);
        guardInviteLayout = itemView.findViewById(R.id.conGuardInviteLay);
        reMineLayout = itemView.findViewById(R.id.conReMineLay);
        leftVipIcon = itemView.findViewById(R.id.left_user_vip_icon_view);
        rightVipIcon = itemView.findViewById(R.id.right_user_vip_icon_view);
        // Screen width minus 128 dp, raised to at least 120 dp, then capped at 276 dp. On a 1080
        // px screen at density 3 this is min(828, max(1080 − 384, 360)) = 696 px.
        maxBubbleWidth = Math.min(dp(276), RangesKt.coerceAtLeast(parent.getResources().getDisplayMetrics().widthPixels - dp(128), dp(120)));
        audioHeight = dp(44);
        leftMargin = ((ViewGroup.MarginLayoutParams) msgContentContainer.getLayoutParams()).leftMargin;
        rightMargin = ((ViewGroup.MarginLayoutParams) msgContentContainer.getLayoutParams()).rightMargin;
        readStatusView = itemView.findViewById(R.id.is_read_tv);
        statusIcon = itemView.findViewById(R.id.message_status_iv);
        chatTimeView = itemView.findViewById(R.id.chat_time_tv);
        leftIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightIcon = itemView.findViewById(R.id.right_user_icon_view);
        guardActionView = itemView.findViewById(R.id.tvGuardInviteAction);
        incomeCardView = textContentView.findViewById(R.id.ll_chat_card_income);
        accostLayout = itemView.findViewById(R.id.llAccostLay);
        accostDescView = itemView.findViewById(R.id.tvAccostDesc);
        errLayout = itemView.findViewById(R.id.llCustomErrLay);
        errTipsView = itemView.findViewById(R.id.tvCusErrTips);
        errActionView = itemView.findViewById(R.id.tvCusErrOpe);
        errBackground = errLayout.getBackground();
        errTextColors = errTipsView.getTextColors();
        errTextSize = errTipsView.getTextSize();
        audioUnreadView = itemView.findViewById(R.id.audio_unread);
        selectCheckbox = itemView.findViewById(R.id.select_checkbox);

        leftIcon.setDefaultImageResId(com.tencent.qcloud.tuicore.R.drawable.core_avatar_placeholder);
        rightIcon.setDefaultImageResId(com.tencent.qcloud.tuicore.R.drawable.core_avatar_placeholder);
        selectCheckbox.setClickable(false);
        selectCheckbox.setFocusable(false);
        selectCheckbox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Wires the unread dot to the bubble. Then it moves the read status label in front of the
        // bubble inside the bubble's parent, and puts the text content view inside the bubble.
        // Lazily created content views are added to the bubble after the text view.
        ChatAudioRowBinder.attachUnreadToBubble(msgContentContainer, bubbleLayout, audioUnreadView);
        ((ViewGroup) readStatusView.getParent()).removeView(readStatusView);
        ((LinearLayout) bubbleLayout.getParent()).addView(readStatusView, 0);
        bubbleLayout.addView(textContentView);

        // 移除原有parent逻辑；卡片显示到气泡（text_content）下方
        ((ViewGroup) incomeCardView.getParent()).removeView(incomeCardView);
        msgContentContainer.addView(incomeCardView);
        // The card wraps its content and sits 4 dp below the bubble in the content container.
        LinearLayout.LayoutParams incomeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        incomeParams.topMargin = dp(4);
        incomeCardView.setLayoutParams(incomeParams);

        // 设置卡片收益金额的最大宽度
        TextView incomeAmountTextView = incomeCardView.findViewById(R.id.tv_chat_card_income);
        // Keeps the income amount 22 dp, and the expired notice 40 dp, narrower than
        // maxBubbleWidth.
        incomeAmountTextView.setMaxWidth(maxBubbleWidth - dp(22));
        TextView incomeExpiredNotice = incomeCardView.findViewById(R.id.tv_income_expired_notice);
        incomeExpiredNotice.setMaxWidth(maxBubbleWidth - dp(40));

        //自我搭讪
        ((ViewGroup) accostLayout.getParent()).removeView(accostLayout);
        LinearLayout.LayoutParams accostParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accostParams.topMargin = dp(4);
        msgContentContainer.addView(accostLayout, accostParams);
        //设置搭讪描述的最大宽度
        accostDescView.setMaxWidth(maxBubbleWidth - dp(22));
        // 移除最大行数限制和省略，允许文本完整显示
        accostDescView.setMaxLines(Integer.MAX_VALUE);
        accostDescView.setEllipsize(null);

        // This is the same view as audioUnreadView. It starts hidden and messageState toggles it.
        View audioPlay = itemView.findViewById(R.id.audio_unread);
        audioPlay.setVisibility(View.GONE);

        // 设置文本消息最大宽度：屏幕宽度减去128dp，至少120dp，最多不超过276dp
        int availableWidth = parent.getResources().getDisplayMetrics().widthPixels - dp(128);
        // Same formula as maxBubbleWidth, applied here to the text body. bindMessageWithDefaults
        // sets the same limit again on each bind.
        int maxTextWidth = Math.min(dp(276), RangesKt.coerceAtLeast(availableWidth, dp(120)));
        TextView tvMessage = textContentView.findViewById(R.id.msg_body_tv);
        tvMessage.setMaxWidth(maxTextWidth);
        readStatusView.setMaxWidth(dp(90));

        // 消息内容布局铺满宽度
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) msgContentLayout.getLayoutParams();
        leftParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        msgContentLayout.setLayoutParams(leftParams);

        leftIcon.setContentDescription("查看对方主页");
        rightIcon.setContentDescription("查看本人主页");

        // A tap on either VIP frame is forwarded to the avatar beneath it, so the frame does not
        // take the avatar's click.
        leftVipIcon.setOnClickListener(v -> leftIcon.performClick());
        rightVipIcon.setOnClickListener(v -> rightIcon.performClick());
    }

    /**
     * Wraps the inflated row in a SelfImSelectionLayout, which bindSelection later casts itemView
     * back to. The row fills the list width and wraps its height.
     */
    private static View createItemRoot(ViewGroup parent) {
        SelfImSelectionLayout root = new SelfImSelectionLayout(Objects.requireNonNull(parent.getContext()));
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        root.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, root, false));
        return root;
    }

    private static View createImageView(SelfImMessageHolder holder) {
        // Inflated into the bubble the first time an image is needed. The video play button is
        // hidden, and the image starts as a square of min(180 dp, maxBubbleWidth), using the same
        // width formula as the constructor.
        View view = holder.inflater.inflate(R.layout.message_adapter_content_image, holder.bubbleLayout, false);
        holder.bubbleLayout.addView(view);
        view.findViewById(R.id.video_play_btn).setVisibility(View.GONE);
        ImageView image = view.findViewById(R.id.content_image_iv);
        int maxWidth = Math.min(holder.dp(276),
                RangesKt.coerceAtLeast(holder.itemView.getResources().getDisplayMetrics().widthPixels - holder.dp(128), holder.dp(120)));
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = params.width = Math.min(holder.dp(180), maxWidth);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription("查看图片");
        return view;
    }

    private static View createCallingView(SelfImMessageHolder holder) {
        View view = holder.inflater.inflate(R.layout.message_adapter_content_calling, holder.bubbleLayout, false);
        holder.bubbleLayout.addView(view);
        return view;
    }

    /**
     * Rebuilds the audio row. The content row's original children are removed, and the play icon
     * and a tagged loading spinner are stacked in one centered frame. The duration text follows
     * and takes the remaining width. updateAudioPlaying finds the spinner by its tag.
     */
    private static View createAudioContent(SelfImMessageHolder holder) {
        View view = holder.inflater.inflate(R.layout.message_adapter_content_audio, holder.bubbleLayout, false);
        // The audio view fills the bubble width at the fixed audioHeight. setAudioDuration then
        // sizes the bubble itself.
        holder.bubbleLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, holder.audioHeight));
        LinearLayout content = view.findViewById(R.id.audio_content_ll);
        content.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(holder.dp(12), 0, holder.dp(12), 0);
        ImageView play = view.findViewById(R.id.audio_play_iv);
        TextView time = view.findViewById(R.id.audio_time_tv);
        content.removeAllViews();
        // 播放图标与加载进度叠放在同一容器中
        ViewGroup playBox = new FrameLayout(holder.itemView.getContext());
        playBox.addView(play, new FrameLayout.LayoutParams(holder.dp(18), holder.dp(22), Gravity.CENTER));
        play.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ProgressBar loading = new ProgressBar(holder.itemView.getContext());
        loading.setTag("self-im-audio-loading");
        loading.setVisibility(View.GONE);
        loading.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        loading.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#EC5B9C")));
        playBox.addView(loading, new FrameLayout.LayoutParams(holder.dp(16), holder.dp(16), Gravity.CENTER));
        content.addView(playBox, new LinearLayout.LayoutParams(holder.dp(22), holder.dp(26)));
        content.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        time.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        time.setIncludeFontPadding(false);
        return view;
    }

    /**
     * Tips sit in the content container below the time label, outside the bubble, and fill the row
     * width.
     */
    private static View createTipsView(SelfImMessageHolder holder) {
        View view = holder.inflater.inflate(R.layout.message_adapter_content_tips, holder.contentContainer, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.chat_time_tv);
        view.setLayoutParams(params);
        holder.contentContainer.addView(view);
        return view;
    }

    /**
     * The dynamic card sits in the content container below the time label, centered horizontally.
     */
    private static View createDynamicView(SelfImMessageHolder holder) {
        View view = holder.inflater.inflate(R.layout.tuichat_custom_dynamic_message_layout, holder.contentContainer, false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.chat_time_tv);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(params);
        holder.contentContainer.addView(view);
        return view;
    }

    private static ChatDynamicCardBinder createDynamicCardBinder(SelfImMessageHolder holder) {
        return new ChatDynamicCardBinder(holder.getDynamicCardView());
    }

    private static View createCustomView(SelfImMessageHolder holder) {
        View view = holder.inflater.inflate(R.layout.chat_custom_message_layout, holder.bubbleLayout, false);
        holder.bubbleLayout.addView(view);
        return view;
    }

    private static View createFunQuestionView(SelfImMessageHolder holder) {
        View view = holder.inflater.inflate(R.layout.tuichat_fun_question_message_layout, holder.bubbleLayout, false);
        holder.bubbleLayout.addView(view);
        return view;
    }

    private static CustomSystemMessageHolder createCustomSystemHolder(SelfImMessageHolder holder) {
        // Inflates the custom view into itemView first, so it is attached by the time
        // CustomSystemMessageHolder is built over itemView.
        holder.getCustomView();
        return new CustomSystemMessageHolder(holder.itemView);
    }

    private static FunQuestionMessageHolder createFunQuestionHolder(SelfImMessageHolder holder) {
        return new FunQuestionMessageHolder(holder.itemView);
    }

    /**
     * No-op callback used as the default failure action.
     */
    private static Unit emptyUnit() {
        return Unit.INSTANCE;
    }

    /**
     * Static accessors the Glide target classes use to read and update holder state.
     */
    public static final int dpOf(SelfImMessageHolder holder, int value) {
        return holder.dp(value);
    }

    public static final FrameLayout getBubbleLayout(SelfImMessageHolder holder) {
        return holder.bubbleLayout;
    }

    public static final long getVersion(SelfImMessageHolder holder) {
        return holder.version;
    }

    public static final boolean isCompactImage(SelfImMessageHolder holder) {
        return holder.compactImageMode;
    }

    public static final long getRequestId(SelfImMessageHolder holder) {
        return holder.requestId;
    }

    public static final void applyImageSize(SelfImMessageHolder holder, int width, int height) {
        holder.resizeImage(width, height);
    }

    public static final void setBubbleCache(SelfImMessageHolder holder, Pair<String, Bitmap> cache) {
        holder.bubbleCache = cache;
    }

    public static final void setImageSize(SelfImMessageHolder holder, Pair<Integer, Integer> size) {
        holder.imageSize = size;
    }

    /**
     * With a null marker, bit 8 of mask replaces type with 0. A non-null marker goes to
     * DefaultArgs.failSuperCall instead.
     */
    public static void messageState$default(SelfImMessageHolder holder, String title, String details, boolean showUnread, int type, int mask, Object marker) {
        if (marker == null) {
            holder.messageState(title, details, showUnread, (mask & 8) != 0 ? 0 : type);
            return;
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: messageState");
    }

    /**
     * Bits 2, 4 and 8 of mask replace action with an empty string, inlineAction with false, and
     * onAction with a no-op.
     */
    public static void showFailure$default(SelfImMessageHolder holder, String text, String action, boolean inlineAction, Function0<Unit> onAction, int mask, Object marker) {
        if (marker == null) {
            holder.showFailure(text, (mask & 2) != 0 ? "" : action, (mask & 4) != 0 ? false : inlineAction,
                    (mask & 8) != 0 ? SelfImMessageHolder::emptyUnit : onAction);
            return;
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: showFailure");
    }

    /**
     * Bit 1 of mask makes keepImage false, so the image target is released as well.
     */
    public static void clearTargets$default(SelfImMessageHolder holder, boolean keepImage, int mask, Object marker) {
        if (marker == null) {
            holder.clearTargets((mask & 1) != 0 ? false : keepImage);
            return;
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: clearTargets");
    }

    /**
     * Bit 2 of mask makes onClick null, which leaves the tip text without a click listener.
     */
    public static void showPlainTip$default(SelfImMessageHolder holder, String text, Function0<Unit> onClick, int mask, Object marker) {
        if (marker == null) {
            holder.showPlainTip(text, (mask & 2) != 0 ? null : onClick);
            return;
        }
        DefaultArgs.failSuperCall("Super calls with default arguments not supported in this target, function: showPlainTip");
    }

    public final View getCallingLayout() {
        return callingLazy.getValue();
    }

    /**
     * Picks the text view for the current mode in a fixed order: calling, contact notice, re-mine,
     * tips, guard invite, then the plain body. Contact notice and re-mine share one view. When
     * several flags are set, the earlier one wins.
     */
    public final TextView getBodyText() {
        if (callingMode) return getCallingLayout().findViewById(R.id.msg_body_tv);
        if (contactNoticeMode) return itemView.findViewById(R.id.tvReMineDesc2);
        if (reMineMode) return itemView.findViewById(R.id.tvReMineDesc2);
        if (tipsMode) return getTipsContainer().findViewById(R.id.chat_tips_tv);
        if (guardInviteMode) return itemView.findViewById(R.id.tvGuardInviteBody);
        return textContentView.findViewById(R.id.msg_body_tv);
    }

    public final View getAudioContent() {
        return audioLazy.getValue();
    }

    /**
     * Returns null instead of inflating the audio view, for callers that must not create it.
     */
    public final View getAudioContentIfCreated() {
        if (audioLazy.isInitialized()) {
            return getAudioContent();
        }
        return null;
    }

    public final ImageView getAudioPlayView() {
        return getAudioContent().findViewById(R.id.audio_play_iv);
    }

    public final TextView getAudioTimeView() {
        return getAudioContent().findViewById(R.id.audio_time_tv);
    }

    public final View getImageContainer() {
        return imageLazy.getValue();
    }

    public final ImageView getImage() {
        return getImageContainer().findViewById(R.id.content_image_iv);
    }

    public final ImageView getImageIfCreated() {
        if (imageLazy.isInitialized()) {
            return getImage();
        }
        return null;
    }

    public final TextView getTimeView() {
        return chatTimeView;
    }

    public final ImageView getStatusIcon() {
        return statusIcon;
    }

    public final TextView getReadStatusView() {
        return readStatusView;
    }

    public final UserIconView getLeftIcon() {
        return leftIcon;
    }

    public final UserIconView getRightIcon() {
        return rightIcon;
    }

    public final TextView getGuardActionView() {
        return guardActionView;
    }

    public final View getTipsContainer() {
        return tipsLazy.getValue();
    }

    public final View getCustomView() {
        return customViewLazy.getValue();
    }

    public final View getDynamicCardView() {
        return dynamicLazy.getValue();
    }

    public final CustomSystemMessageHolder getCustomSystemHolder() {
        return (CustomSystemMessageHolder) customSystemLazy.getValue();
    }

    public final FunQuestionMessageHolder getFunQuestionHolder() {
        return (FunQuestionMessageHolder) funQuestionHolderLazy.getValue();
    }

    public final View getFunQuestionContainer() {
        return funQuestionLazy.getValue();
    }

    public final ChatDynamicCardBinder getDynamicBinder() {
        return dynamicBinderLazy.getValue();
    }

    /**
     * Resets the row to a neutral state before a kind-specific bind. It clears the mode flags and
     * the target view, and hides lazily created content only if it exists. It bumps version,
     * releases the image target unless imageReady keeps it, and restores padding, margins, the
     * bubble background, text color and widths. System tips and guard invites hide the avatar
     * group and the VIP frames.
     */
    public final void bindMessageWithDefaults(boolean isSelf, boolean isSystemTip, boolean isGuardInvite, boolean isGuardRenewal) {
        tipsMode = isSystemTip;
        guardInviteMode = isGuardInvite;
        // Renewal rows use the re-mine layout, so the guard invite layout is shown only for a
        // first invite.
        reMineMode = isGuardInvite && isGuardRenewal;
        callingMode = false;
        contactNoticeMode = false;
        currentTargetView = null;
        if (callingLazy.isInitialized()) {
            getCallingLayout().setVisibility(View.GONE);
            getCallingLayout().findViewById(R.id.calling_layout).setOnClickListener(null);
        }
        compactImageMode = false;
        // Bumped before any new bubble load starts, so a BubbleBitmapTarget left from the previous
        // message finds a different version and does nothing.
        version++;
        // With imageReady the image target survives, which lets bindImage reuse it when the key
        // matches.
        clearTargets(imageReady);
        if (dynamicBinderLazy.isInitialized()) {
            getDynamicBinder().clear();
        }
        clearExtras();
        bubbleLayout.setVisibility(View.VISIBLE);
        msgContentLayout.setVisibility(View.VISIBLE);
        if (imageLazy.isInitialized()) {
            // A kept image keeps its drawable. Otherwise the old picture is cleared so it does not
            // show on the new message.
            if (!imageReady) {
                getImage().setImageDrawable(null);
            }
            ChatBurnImageRowBinder.reset(getImageContainer(), getImage());
            hidePrivateCover();
        }
        if (isSystemTip || isGuardInvite) {
            clearVipIcons();
            avatarKey = null;
        } else {
            // Clears the VIP frame on the side opposite the sender's avatar. The sender's own
            // frame is left for bindVipAvatar, which keeps it when its key is unchanged.
            ImageView icon = isSelf ? leftVipIcon : rightVipIcon;
            if (icon.getVisibility() != View.GONE || icon.getDrawable() != null) {
                Glide.with(icon).clear(icon);
                icon.setVisibility(View.GONE);
            }
        }
        rightGroupLayout.setPadding(defaultPadding[0], defaultPadding[1], defaultPadding[2], defaultPadding[3]);
        rightGroupLayout.setVisibility(isSystemTip || isGuardInvite ? View.GONE : View.VISIBLE);
        // The tips view is touched only if it is needed now or already exists, so non-tip rows
        // never inflate it.
        if (isSystemTip || tipsLazy.isInitialized()) {
            getTipsContainer().setVisibility(isSystemTip ? View.VISIBLE : View.GONE);
        }
        guardInviteLayout.setVisibility(isGuardInvite && !isGuardRenewal ? View.VISIBLE : View.GONE);
        reMineLayout.setVisibility(View.GONE);
        itemView.findViewById(R.id.llCallUnlockVideoCardLay).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.tvGuardInviteTitle)).setText(isGuardRenewal ? "续守邀请" : "守护邀请");
        leftIcon.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        rightIcon.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        msgContentLayout.setGravity(isSelf ? Gravity.END : Gravity.START);
        msgContentContainer.setGravity(isSelf ? Gravity.END : Gravity.START);
        // Self messages need the content container as the last child and others as the first.
        // Example: with three children and isSelf, the target index is 2. After removal two
        // children remain, and adding at index 2 puts the container last.
        int targetIndex = isSelf ? msgContentLayout.getChildCount() - 1 : 0;
        if (msgContentLayout.indexOfChild(msgContentContainer) != targetIndex) {
            msgContentLayout.removeView(msgContentContainer);
            msgContentLayout.addView(msgContentContainer, isSelf ? msgContentLayout.getChildCount() : 0);
        }
        // Default bubble background. showImageLoading, applyAudioBubble or bindVipAvatar may
        // replace it later in the same bind.
        bubbleLayout.setBackgroundResource(isSelf ? R.drawable.tuim_chat_bubble_drw_right : R.drawable.tuim_chat_bubble_drw_left_square);
        int bubblePadding = itemView.getResources().getDimensionPixelSize(R.dimen.chat_item_padding_bottom);
        bubbleLayout.setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
        ViewGroup.LayoutParams bubbleParams = bubbleLayout.getLayoutParams();
        bubbleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        bubbleLayout.setLayoutParams(bubbleParams);
        ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) msgContentContainer.getLayoutParams();
        containerParams.leftMargin = leftMargin;
        containerParams.rightMargin = rightMargin;
        msgContentContainer.setLayoutParams(containerParams);
        ((TextView) textContentView.findViewById(R.id.msg_body_tv)).setTextColor(ContextCompat.getColor(itemView.getContext(), TUIThemeManager.getAttrResId(itemView.getContext(), isSelf ? R.attr.chat_self_msg_text_color : R.attr.chat_other_msg_text_color)));
        ((TextView) textContentView.findViewById(R.id.msg_body_tv)).setMaxWidth(maxBubbleWidth);
        TextView bodyText = textContentView.findViewById(R.id.msg_body_tv);
        bodyText.setGravity(Gravity.CENTER_VERTICAL);
        bodyText.setMinWidth(0);
        bodyText.setMinimumWidth(0);
        // With a kept image, the image container stays visible and the text body stays hidden, so
        // a reused image does not flicker.
        textContentView.setVisibility(imageReady ? View.GONE : View.VISIBLE);
        if (imageLazy.isInitialized()) {
            getImageContainer().setVisibility(imageReady ? View.VISIBLE : View.GONE);
        }
        if (audioLazy.isInitialized()) {
            getAudioContent().setVisibility(View.GONE);
        }
        // getBodyText follows the mode flags just set, so for tip or invite rows this makes that
        // view visible, not the plain body.
        getBodyText().setVisibility(View.VISIBLE);
        // Clears the read status label and hides it.
        setMessageText("");
        statusIcon.setVisibility(View.GONE);
        errLayout.setVisibility(View.GONE);
        errTipsView.setText("");
        resetErrorBanner();
        errActionView.setVisibility(View.GONE);
        errActionView.setOnClickListener(null);
        // Only invite and tip rows drop the income card here. Other rows keep it until setBodyKey
        // sees new text or messageState receives a new key.
        if (isGuardInvite || isSystemTip) {
            clearSystemTip();
        }
        accostLayout.setVisibility(View.GONE);
        accostDescView.setText("");
        audioUnreadView.setVisibility(View.GONE);
        // Stops any voice animation still running from the previous message.
        if (audioLazy.isInitialized()) {
            Drawable playDrawable = getAudioPlayView().getDrawable();
            AnimationDrawable animation = playDrawable instanceof AnimationDrawable ? (AnimationDrawable) playDrawable : null;
            if (animation != null) {
                animation.stop();
            }
        }
    }

    /**
     * Switches the bubble to image mode. The image uses imageSize when known, else a square of
     * min(180 dp, maxBubbleWidth). The bubble loses its background and padding so the image fills
     * it.
     */
    public final void showImageLoading() {
        textContentView.setVisibility(View.GONE);
        getImageContainer().setVisibility(View.VISIBLE);
        Pair<Integer, Integer> size = imageSize;
        if (size == null) {
            int defaultSize = Math.min(dp(180), maxBubbleWidth);
            size = TuplesKt.to(defaultSize, defaultSize);
        }
        resizeImage(size.getFirst(), size.getSecond());
        bubbleLayout.setBackground(null);
        bubbleLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Shows the audio layout with the pill background. The play icon box is moved to the end for
     * self messages and to the start otherwise, using the same remove-and-append step as the row
     * container. The icon is turned 180 degrees for self messages. The duration text aligns away
     * from the icon, with 10 dp of padding on the side facing it.
     */
    public final void bindAudioMessage(boolean isSelf) {
        textContentView.setVisibility(View.GONE);
        getAudioContent().setVisibility(View.VISIBLE);
        applyAudioBubble(isSelf);
        LinearLayout content = getAudioContent().findViewById(R.id.audio_content_ll);
        View avatar = (View) getAudioPlayView().getParent();
        int avatarIndex = isSelf ? content.getChildCount() - 1 : 0;
        if (content.indexOfChild(avatar) != avatarIndex) {
            content.removeView(avatar);
            content.addView(avatar, isSelf ? content.getChildCount() : 0);
        }
        getAudioPlayView().setRotation(isSelf ? 180f : 0f);
        getAudioTimeView().setGravity(Gravity.CENTER_VERTICAL | (isSelf ? Gravity.START : Gravity.END));
        getAudioTimeView().setPadding(isSelf ? 0 : dp(10), 0, isSelf ? dp(10) : 0, 0);
        getAudioTimeView().setTextColor(Color.parseColor("#344054"));
        updateAudioPlaying(false, false);
    }

    /**
     * Rounded pill with a stroke, colored per side and wrapped in a ripple. Bubble padding is
     * removed so the audio or call content sets the inner spacing.
     */
    public final void applyAudioBubble(boolean isSelf) {
        bubbleLayout.setPadding(0, 0, 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(Color.parseColor(isSelf ? "#FFF0F7" : "#FFFFFF"));
        background.setStroke(dp(1), Color.parseColor(isSelf ? "#F9DDEB" : "#E8EBF0"));
        bubbleLayout.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#14EC5B9C")), background, null));
    }

    public final void bindCallMessage(String text, boolean isSelf, boolean isVideoCall, Function0<Unit> onClick) {
        // Setting callingMode first makes getBodyText return the call layout's text view, so the
        // text, width and style calls below go to the call row.
        callingMode = true;
        bubbleOverride = false;
        textContentView.setVisibility(View.GONE);
        getCallingLayout().setVisibility(View.VISIBLE);
        getBodyText().setText(text);
        // Keeps the call text 42 dp narrower than maxBubbleWidth.
        getBodyText().setMaxWidth(maxBubbleWidth - dp(42));
        getBodyText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        getBodyText().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        getBodyText().setTextColor(Color.parseColor("#344054"));
        ChatCallRowBinder.bind(getCallingLayout(), isSelf, isVideoCall, isSelf && CusSpUtils.isVipSelf(itemView.getContext()), v -> onClick.invoke());
        applyAudioBubble(isSelf);
        // The call row takes the same fixed height as audio rows, and its content fills that
        // height.
        ViewGroup.LayoutParams callingParams = getCallingLayout().getLayoutParams();
        callingParams.height = audioHeight;
        getCallingLayout().setLayoutParams(callingParams);
        LinearLayout callingContent = getCallingLayout().findViewById(R.id.calling_layout);
        ViewGroup.LayoutParams contentParams = callingContent.getLayoutParams();
        contentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        callingContent.setLayoutParams(contentParams);
        callingContent.setPadding(dp(12), 0, dp(12), 0);
        // Both side icons are set to 18 dp squares with the same tint.
        for (int iconId : new int[]{R.id.left_icon, R.id.right_icon}) {
            ImageView icon = getCallingLayout().findViewById(iconId);
            ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
            iconParams.width = dp(18);
            iconParams.height = dp(18);
            icon.setLayoutParams(iconParams);
            icon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#667085")));
        }
    }

    /**
     * Skips the reload when the side and the resolved URL match the previous call. A null URL is
     * keyed as an empty string and clears the icon list.
     */
    public final void bindAvatar(boolean isSelf, String avatar) {
        UserIconView view = isSelf ? rightIcon : leftIcon;
        String url = ImageThumbnailRequests.urlForView(avatar, view);
        String key = isSelf + "|" + (url == null ? "" : url);
        if (Intrinsics.areEqual(avatarKey, key)) return;
        avatarKey = key;
        view.setIconUrls(url != null ? CollectionsKt.listOf(new Object[]{url}) : null);
    }

    public final void bindFriendInvite(String content, Function0<Unit> onClick) {
        // guardInviteMode makes getBodyText and getTargetView use the invite layout. The avatar
        // group and tips are hidden before the custom system holder lays out the friend invite.
        guardInviteMode = true;
        clearVipIcons();
        avatarKey = null;
        rightGroupLayout.setVisibility(View.GONE);
        if (tipsLazy.isInitialized()) {
            getTipsContainer().setVisibility(View.GONE);
        }
        guardInviteLayout.setVisibility(View.VISIBLE);
        CusSysContentBean content1 = new CusSysContentBean();
        content1.setText(content);
        content1.setNoticeType("friend_invite");
        getCustomSystemHolder().layoutExternalFriendInvite(content1, () -> onClick.invoke());
    }

    /**
     * Lays out the invite through the custom system holder; a renewal uses a different layout call
     * and notice type. No flags are set here, so the row's modes come from
     * bindMessageWithDefaults.
     */
    public final void bindGuardInvite(String content, boolean isGuardRenewal, Function0<Unit> onClick) {
        CusSysContentBean content1 = new CusSysContentBean();
        content1.setText(content);
        content1.setNoticeType(isGuardRenewal ? "guard_continue_invite" : "guard_invite");
        if (isGuardRenewal) {
            getCustomSystemHolder().layoutExternalGuardRenewal(content1, () -> onClick.invoke());
            return;
        }
        getCustomSystemHolder().layoutExternalGuardInvite(content1, () -> onClick.invoke());
    }

    public final void bindContactNotice(String content, String noticeType, long targetUid, Function0<Unit> onClick) {
        // contactNoticeMode makes getBodyText and getTargetView use the re-mine layout.
        contactNoticeMode = true;
        rightGroupLayout.setVisibility(View.GONE);
        if (tipsLazy.isInitialized()) {
            getTipsContainer().setVisibility(View.GONE);
        }
        guardInviteLayout.setVisibility(View.GONE);
        CusSysContentBean content1 = new CusSysContentBean();
        content1.setText(content);
        // Any noticeType other than CONTACT_NO_REPLY, null included, becomes the guidance notice.
        content1.setNoticeType(Intrinsics.areEqual(noticeType, "CONTACT_NO_REPLY") ? "contact_no_reply" : "contact_guidance");
        content1.setTargetUid(String.valueOf(targetUid));
        getCustomSystemHolder().layoutExternalContactNotice(content1, () -> onClick.invoke());
    }

    public final void bindConversationTip(int type, Function0<Unit> onClick) {
        // A positive type targets the re-mine layout; zero or less targets the call-unlock card.
        currentTargetView = type > 0 ? reMineLayout : itemView.findViewById(R.id.llCallUnlockVideoCardLay);
        rightGroupLayout.setVisibility(View.GONE);
        if (tipsLazy.isInitialized()) {
            getTipsContainer().setVisibility(View.GONE);
        }
        guardInviteLayout.setVisibility(View.GONE);
        readStatusView.setVisibility(View.GONE);
        getCustomSystemHolder().layoutExternalConversationTip(type, () -> onClick.invoke());
    }

    /**
     * Loads a message image from a MediaSupport.MediaPayload or any other model Glide accepts. The
     * reuse key is the payload's identity plus its hash, or else the model's string form. A new
     * load first resets the previous target, which bumps requestId. The new ResizedImageTarget
     * captures that id, so only this load can resize the view.
     */
    public final void bindImage(Object url) {
        MediaSupport.MediaPayload media = url instanceof MediaSupport.MediaPayload ? (MediaSupport.MediaPayload) url : null;
        String key = media == null ? String.valueOf(url) : media.identity + media.sha256;
        // The same image is already shown, or still loading, by a live target: the bind's reset took the backdrop.
        if (imageReady && imageTarget != null && Intrinsics.areEqual(imageSignature, key)) {
            showImageBackdrop();
            return;
        }
        resetImageTarget();
        imageSignature = key;
        long request = requestId;
        // Longest-side limit in pixels: 52 dp in compact mode. Otherwise it is the screen width
        // minus 128 dp, capped at 540 px and at least 1. On a 1080 px screen at density 3 that is
        // min(540, 696) = 540.
        int maxSize = compactImageMode ? dp(52) : RangesKt.coerceAtLeast(Math.min(540, itemView.getResources().getDisplayMetrics().widthPixels - dp(128)), 1);
        byte[] bytes = media == null ? null : media.copyBytes();
        // When no size is known yet, the payload bytes are decoded for bounds only. The view is
        // sized from them before the load finishes.
        if (!compactImageMode && imageSize == null && bytes != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                Object orientationResult;
                try {
                    // A failed EXIF read falls back to normal orientation instead of failing the
                    // bind.
                    orientationResult = new ExifInterface(new ByteArrayInputStream(bytes)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (Throwable e) {
                    orientationResult = ResultKt.createFailure(e);
                }
                int orientation = ((Number) ((orientationResult instanceof Result.Failure) ? Integer.valueOf(ExifInterface.ORIENTATION_NORMAL) : orientationResult)).intValue();
                // 这些方向下图片需要交换宽高
                boolean rotate = ArraysKt.contains(new int[]{ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE, ExifInterface.ORIENTATION_ROTATE_270}, orientation);
                int displayWidth = rotate ? options.outHeight : options.outWidth;
                int displayHeight = rotate ? options.outWidth : options.outHeight;
                // Example: a 4000x3000 photo tagged ROTATE_90 displays as 3000x4000. With maxSize
                // 540 the scale is 540 / 4000 = 0.135, giving 405x540.
                float scale = Math.min(1f, maxSize / (float) Math.max(displayWidth, displayHeight));
                imageSize = TuplesKt.to(RangesKt.coerceAtLeast((int) (displayWidth * scale), 1), RangesKt.coerceAtLeast((int) (displayHeight * scale), 1));
                resizeImage(imageSize.getFirst(), imageSize.getSecond());
            }
        }
        showImageBackdrop();
        ResizedImageTarget target = new ResizedImageTarget(request, this, maxSize, getImage());
        imageTarget = target;
        // Raw bytes are loaded directly. Plain URL strings go through ImageUrlResolver, except in
        // compact mode.
        Object model = bytes != null ? bytes : compactImageMode || !(url instanceof String) ? url : ImageUrlResolver.previewUrl((String) url);
        RequestBuilder<Drawable> request1 = Glide.with(getImage()).load(model);
        // Payload bytes are keyed by identity and hash and are not disk cached. Other models use
        // the full disk cache.
        if (media != null)
            request1 = request1.signature(new ObjectKey(media.identity + media.sha256)).diskCacheStrategy(DiskCacheStrategy.NONE);
        else request1 = request1.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide decodes to at most a maxSize square with 8 dp rounded corners, and
        // ResizedImageTarget then fits the view to the result.
        request1.override(maxSize, maxSize).transform(new RoundedCorners(dp(8))).into(target);
    }

    /**
     * Puts a rounded gray placeholder behind an empty image view. Compact images and images that
     * already hold a drawable get none, and ResizedImageTarget removes it on success.
     */
    private void showImageBackdrop() {
        if (!compactImageMode && getImage().getDrawable() == null) {
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setShape(GradientDrawable.RECTANGLE);
            placeholder.setCornerRadius(dp(8));
            placeholder.setColor(Color.parseColor("#F2F4F8"));
            getImage().setBackground(placeholder);
        }
    }

    /**
     * Shows the tip view in place of the message and makes it the row's target view. The re-edit
     * control is hidden when the layout has one.
     */
    public final void showPlainTip(String content, Function0<Unit> onClick) {
        rightGroupLayout.setVisibility(View.GONE);
        guardInviteLayout.setVisibility(View.GONE);
        reMineLayout.setVisibility(View.GONE);
        getTipsContainer().setVisibility(View.VISIBLE);
        currentTargetView = getTipsContainer();
        readStatusView.setVisibility(View.GONE);
        TextView tips = getTipsContainer().findViewById(R.id.chat_tips_tv);
        tips.setText(content);
        tips.setOnClickListener(onClick == null ? null : v -> onClick.invoke());
        View edit = getTipsContainer().findViewById(R.id.re_edit);
        if (edit != null) {
            edit.setVisibility(View.GONE);
        }
    }

    /**
     * Card rows hide the avatar group, tips, invite and read status. Then the dynamic card binder,
     * which inflates the card on first use, binds the title, time and cover.
     */
    public final void bindCustomCard(SelfImLatestDynamic card, Function0<Unit> onOption) {
        clearVipIcons();
        avatarKey = null;
        rightGroupLayout.setVisibility(View.GONE);
        if (tipsLazy.isInitialized()) {
            getTipsContainer().setVisibility(View.GONE);
        }
        guardInviteLayout.setVisibility(View.GONE);
        readStatusView.setVisibility(View.GONE);
        getDynamicBinder().bind(card.getTitleText(), card.getTimeText(), card.getCoverUrl(), v -> onOption.invoke());
    }

    /**
     * Puts a VIP frame over the sender's avatar and a VIP background on the bubble; tip and invite
     * rows only clear the frames. The frame view is scaled over the avatar, and the avatar group
     * padding and the container margins are widened to make room for the part that overflows.
     */
    public final void bindVipAvatar(boolean isSelf, boolean hasTextBubble, String iconUrl, String bubbleUrl, boolean isTextBubble) {
        if (tipsMode || guardInviteMode) {
            clearVipIcons();
            return;
        }
        UserIconView userIcon = isSelf ? rightIcon : leftIcon;
        ImageView icon = isSelf ? rightVipIcon : leftVipIcon;
        // No VIP bubble and no frame URL means no frame at all.
        if (!hasTextBubble && StringsKt.isBlank(iconUrl)) {
            clearVipIcons();
        } else {
            // Clipping is turned off so the scaled frame can draw outside its parent's bounds.
            if (rightGroupLayout instanceof ViewGroup) {
                ((ViewGroup) rightGroupLayout).setClipChildren(false);
                ((ViewGroup) rightGroupLayout).setClipToPadding(false);
            }
            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).setClipChildren(false);
                ((ViewGroup) itemView).setClipToPadding(false);
            }
            userIcon.setRadius(dp(22));
            int avatarSize = userIcon.getLayoutParams().width > 0 ? userIcon.getLayoutParams().width : dp(44);
            int iconWidth = icon.getLayoutParams().width > 0 ? icon.getLayoutParams().width : avatarSize;
            int iconHeight = icon.getLayoutParams().height > 0 ? icon.getLayoutParams().height : avatarSize;
            // The frame is at least 1.34 times the avatar and at least 56 dp. Example at density 3
            // with the 44 dp default avatar of 132 px: 1.34 × 132 truncates to 176, and 56 dp is
            // 168, so the target is 176 px and scale is 176 / 132 ≈ 1.33.
            float targetSize = Math.max((int) (1.34f * avatarSize), dp(56));
            float scale = targetSize / iconWidth;
            // 放大后的头像框超出头像的部分，用内边距预留
            int extraX = (int) (float) Math.ceil(RangesKt.coerceAtLeast((iconWidth * scale - avatarSize) / 2f, 0f));
            int extraY = (int) (float) Math.ceil(RangesKt.coerceAtLeast((iconHeight * scale - avatarSize) / 2f, 0f));
            // Continuing the example, the frame overflows by (176 − 132) / 2 = 22 px per side. So
            // 22 px is added to left, right and top padding, and the bottom keeps its default.
            rightGroupLayout.setPadding(defaultPadding[0] + extraX, defaultPadding[1] + extraY, defaultPadding[2] + extraX, defaultPadding[3]);
            ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) msgContentContainer.getLayoutParams();
            containerParams.leftMargin = leftMargin + (isSelf ? 0 : dp(8));
            containerParams.rightMargin = rightMargin + (isSelf ? dp(8) : 0);
            msgContentContainer.setLayoutParams(containerParams);
            // The frame is rebuilt only when this key changes or the frame is hidden or empty, so
            // rebinding the same user keeps the loaded image.
            String signature = isSelf + "|" + hasTextBubble + "|" + iconUrl;
            if (!Intrinsics.areEqual(iconKey, signature) || icon.getVisibility() != View.VISIBLE || icon.getDrawable() == null) {
                iconKey = signature;
                Glide.with(icon).clear(icon);
                // A bundled frame shows at once, and the URL image replaces it when a URL is
                // given.
                icon.setImageResource(R.mipmap.viptx);
                icon.setVisibility(View.VISIBLE);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setAdjustViewBounds(false);
                icon.setPivotX(iconWidth / 2f);
                icon.setPivotY(iconHeight / 2f);
                icon.setScaleX(scale);
                icon.setScaleY(scale);
                // Centers the scaled frame over the avatar when the frame view and the avatar
                // differ in size. With equal sizes both offsets are zero.
                icon.setTranslationX((iconWidth - avatarSize) / 2f * (isSelf ? 1 : -1));
                icon.setTranslationY((avatarSize - iconHeight) / 2f);
                icon.bringToFront();
                if (!StringsKt.isBlank(iconUrl)) {
                    Glide.with(icon).load(iconUrl).into(icon);
                }
            }
        }
        // Gift and question rows keep their own bubble. Rows that are neither text nor visible
        // audio get no VIP bubble.
        if (bubbleOverride || !(isTextBubble || audioLazy.isInitialized() && getAudioContent().getVisibility() == View.VISIBLE)) return;
        if (hasTextBubble) {
            bubbleLayout.setBackground(VipBubbleDrawable.create(itemView.getContext(), isSelf));
            if (isTextBubble) {
                getBodyText().setTextColor(Color.parseColor("#282828"));
                getBodyText().setMaxWidth(dp(215));
                CharSequence bubbleText = getBodyText().getText();
                // Counts non-whitespace characters. Two or fewer centers the text; one or fewer
                // sets the minimum width to the measured width of a two-character sample plus
                // padding.
                int charCount = 0;
                for (int index = 0; index < bubbleText.length(); index++) {
                    if (!kotlin.text.CharsKt.isWhitespace(bubbleText.charAt(index))) {
                        charCount++;
                    }
                }
                if (charCount <= 2) {
                    getBodyText().setGravity(Gravity.CENTER);
                }
                if (charCount <= 1) {
                    getBodyText().setMinWidth((int) (float) Math.ceil(getBodyText().getPaint().measureText("哈哈")) + getBodyText().getPaddingLeft() + getBodyText().getPaddingRight());
                }
            } else {
                getAudioTimeView().setTextColor(Color.parseColor("#282828"));
            }
        }
        // A blank bubble URL keeps the default VIP drawable set above.
        if (StringsKt.isBlank(bubbleUrl)) return;
        Pair<String, Bitmap> cached = bubbleCache;
        // Reuses the cached bitmap when its URL matches and it is not recycled, with the same
        // color and width changes BubbleBitmapTarget makes.
        if (cached != null && Intrinsics.areEqual(cached.getFirst(), bubbleUrl) && !cached.getSecond().isRecycled()) {
            bubbleLayout.setBackground(new VipBubbleDrawable(cached.getSecond()));
            if (isTextBubble) {
                getBodyText().setTextColor(Color.parseColor("#282828"));
                getBodyText().setMaxWidth(dp(215));
            } else getAudioTimeView().setTextColor(Color.parseColor("#282828"));
            return;
        }
        // The target captures the current version, so the bitmap is applied only if the row is not
        // rebound before it arrives.
        long request = version;
        BubbleBitmapTarget target = new BubbleBitmapTarget(request, this, bubbleUrl, isTextBubble);
        bitmapTarget = target;
        Glide.with(bubbleLayout).asBitmap().load(bubbleUrl).into(target);
    }

    public final void bindSelection(boolean selectable, boolean checked, boolean selected, Function0<Unit> onSelect) {
        // The checkbox shows only when selection is enabled and checked. The root layout receives
        // the full selection state and the select callback.
        selectCheckbox.setVisibility(selectable && checked ? View.VISIBLE : View.GONE);
        selectCheckbox.setChecked(selected);
        ((SelfImSelectionLayout) itemView).setSelectionState(selectable, checked, selected, onSelect);
    }

    /**
     * Full reset for a recycled row. It releases both Glide targets, hides extras, bumps version,
     * forgets the avatar, frame and bubble caches, and clears both avatars, so they are loaded
     * again on the next bind.
     */
    public final void resetState() {
        clearTargets$default(this, false, 1, null);
        if (dynamicBinderLazy.isInitialized()) {
            getDynamicBinder().clear();
        }
        clearExtras();
        version++;
        avatarKey = null;
        bubbleCache = null;
        clearVipIcons();
        leftIcon.setIconUrls(null);
        rightIcon.setIconUrls(null);
    }

    /**
     * With keepImage true, the image target and requestId are left untouched. The bubble-bitmap
     * target is released and forgotten either way.
     */
    public final void clearTargets(boolean keepImage) {
        if (!keepImage) {
            resetImageTarget();
        }
        CustomTarget<Bitmap> target = bitmapTarget;
        if (target != null) {
            Glide.with(bubbleLayout).clear(target);
        }
        bitmapTarget = null;
    }

    /**
     * Compact images are 52 dp squares, and the flag also changes maxSize and sizing in bindImage
     * and ResizedImageTarget. bindMessageWithDefaults turns the flag off, so this call must come
     * after it and before bindImage.
     */
    public final void showCompactImage() {
        resetImageTarget();
        compactImageMode = true;
        View image = getImage();
        ViewGroup.LayoutParams params = getImage().getLayoutParams();
        params.width = dp(52);
        params.height = dp(52);
        image.setLayoutParams(params);
    }

    /**
     * Hides the private-photo cover and badge, both found by tag in the image's parent, and
     * restores the normal accessibility label.
     */
    public final void hidePrivateCover() {
        if (!imageLazy.isInitialized()) return;
        ViewGroup parent = getImage().getParent() instanceof ViewGroup ? (ViewGroup) getImage().getParent() : null;
        if (parent == null) return;
        View cover = parent.findViewWithTag("self-im-private-photo-cover");
        if (cover != null) cover.setVisibility(View.GONE);
        View badge = parent.findViewWithTag("self-im-private-photo-badge");
        if (badge != null) badge.setVisibility(View.GONE);
        getImage().setContentDescription("查看图片");
    }

    /**
     * Shows the image area, hands it to ChatBurnImageRowBinder, then renders the card's current
     * state.
     */
    public final void showPrivatePhoto(boolean unlocked, BurnAfterReadViewer.BurnCard card) {
        showImageLoading();
        ChatBurnImageRowBinder.show(getImageContainer(), getImage());
        renderBurnImage(unlocked, card);
    }

    public final void renderBurnImage(boolean unlocked, BurnAfterReadViewer.BurnCard card) {
        ChatBurnImageRowBinder.render(getImageContainer(), unlocked, card.state, card.seconds, card.remainingMillis, true);
    }

    public final void showPrivateBlur(byte[] blur, int coins, int width, int height) {
        // The reuse key combines coins, size and blur length, so the same locked photo rebound
        // with the same data keeps its loaded blur.
        String signature = "private-blur:" + coins + ":" + width + "x" + height + ":" + (blur == null ? 0 : blur.length);
        boolean reuse = imageReady && imageTarget != null && Intrinsics.areEqual(imageSignature, signature);
        if (!reuse) resetImageTarget();
        // Set before showImageLoading, so the view takes exactly the given width and height.
        imageSize = TuplesKt.to(width, height);
        showImageLoading();
        getImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
        getImage().setContentDescription("私密照片，" + coins + "金币点击解锁");
        if (!reuse) {
            if (blur != null) {
                imageSignature = signature;
                long request = requestId;
                CenterCropImageTarget target = new CenterCropImageTarget(request, this, getImage());
                imageTarget = target;
                Glide.with(getImage()).load(blur).transform(new CenterCrop(), new RoundedCorners(dp(10))).into(target);
            } else {
                // Without blur bytes, a dark gradient is shown and nothing is loaded.
                GradientDrawable fallback = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#3B2235"), Color.parseColor("#1D1322")});
                fallback.setCornerRadius(dp(10));
                getImage().setImageDrawable(fallback);
            }
        }
        // The overlay needs a RelativeLayout parent to center over the image; without one only the
        // image is updated.
        ViewParent parent = getImage().getParent();
        RelativeLayout parentLayout = parent instanceof RelativeLayout ? (RelativeLayout) parent : null;
        if (parentLayout == null) return;
        LinearLayout cover = parentLayout.findViewWithTag("self-im-private-photo-cover");
        // The cover is built once per image container and found by tag afterwards. Later calls
        // only change its size, price text and visibility.
        if (cover == null) {
            cover = new LinearLayout(itemView.getContext());
            cover.setTag("self-im-private-photo-cover");
            cover.setOrientation(LinearLayout.VERTICAL);
            cover.setGravity(Gravity.CENTER);
            cover.setClickable(false);
            cover.setFocusable(false);
            cover.setPadding(dp(10), dp(10), dp(10), dp(10));
            GradientDrawable coverBg = new GradientDrawable();
            coverBg.setShape(GradientDrawable.RECTANGLE);
            coverBg.setCornerRadius(dp(10));
            coverBg.setColor(Color.parseColor("#5C18101C"));
            coverBg.setStroke(dp(1), Color.parseColor("#38FFFFFF"));
            cover.setBackground(coverBg);
            FrameLayout lockBox = new FrameLayout(itemView.getContext());
            lockBox.setClickable(false);
            lockBox.setFocusable(false);
            GradientDrawable lockBg = new GradientDrawable();
            lockBg.setShape(GradientDrawable.OVAL);
            lockBg.setColor(Color.parseColor("#4DFFFFFF"));
            lockBg.setStroke(dp(1), Color.parseColor("#59FFFFFF"));
            lockBox.setBackground(lockBg);
            ImageView lockIcon = new ImageView(itemView.getContext());
            lockIcon.setImageDrawable(PhotoUnlockHelper.createLockIconWithDefaults(PhotoUnlockHelper.INSTANCE, dp(20), 0, 2, null));
            lockBox.addView(lockIcon, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));
            cover.addView(lockBox, new LinearLayout.LayoutParams(dp(38), dp(38)));
            TextView title = new TextView(itemView.getContext());
            title.setText("私密照片");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.WHITE);
            title.setGravity(Gravity.CENTER);
            title.setIncludeFontPadding(false);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(8);
            cover.addView(title, titleParams);
            TextView desc = new TextView(itemView.getContext());
            desc.setText("高清原图 · 解锁永久可看");
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f);
            desc.setTextColor(Color.parseColor("#D9FFEAF2"));
            desc.setGravity(Gravity.CENTER);
            desc.setIncludeFontPadding(false);
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            descParams.topMargin = dp(3);
            cover.addView(desc, descParams);
            TextView price = new TextView(itemView.getContext());
            price.setTag("self-im-private-photo-price");
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            price.setTypeface(Typeface.DEFAULT_BOLD);
            price.setTextColor(Color.WHITE);
            price.setGravity(Gravity.CENTER);
            price.setIncludeFontPadding(false);
            price.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable priceBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FF528E"), Color.parseColor("#FF7A59")});
            priceBg.setCornerRadius(dp(14));
            price.setBackground(priceBg);
            LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceParams.topMargin = dp(10);
            cover.addView(price, priceParams);
            RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(width, height);
            coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            parentLayout.addView(cover, coverParams);
        }
        // Resized on every call because each private photo can have a different size.
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) cover.getLayoutParams();
        coverParams.width = width;
        coverParams.height = height;
        coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cover.setLayoutParams(coverParams);
        TextView price = cover.findViewWithTag("self-im-private-photo-price");
        if (price != null) price.setText(coins + "金币 · 点击解锁");
        cover.setVisibility(View.VISIBLE);
        cover.bringToFront();
    }

    public final void showPrivateBadge(boolean unlocked, int coins) {
        getImage().setContentDescription("查看已解锁私密照片");
        ViewParent parentParent = getImage().getParent();
        RelativeLayout parent = parentParent instanceof RelativeLayout ? (RelativeLayout) parentParent : null;
        if (parent == null) return;
        // The badge is pinned to the image's top-right corner with 6 dp insets. It is created once
        // and found by tag afterwards.
        TextView badge = parent.findViewWithTag("self-im-private-photo-badge");
        if (badge == null) {
            badge = new TextView(itemView.getContext());
            badge.setTag("self-im-private-photo-badge");
            badge.setClickable(false);
            badge.setFocusable(false);
            badge.setIncludeFontPadding(false);
            badge.setPadding(dp(7), dp(2), dp(7), dp(2));
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            badge.setTextColor(Color.WHITE);
            GradientDrawable badgeBg = new GradientDrawable();
            badgeBg.setShape(GradientDrawable.RECTANGLE);
            badgeBg.setCornerRadius(dp(10));
            badgeBg.setColor(Color.parseColor("#9918101C"));
            badgeBg.setStroke(dp(1), Color.parseColor("#33FFFFFF"));
            badge.setBackground(badgeBg);
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            badgeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.content_image_iv);
            badgeParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.content_image_iv);
            badgeParams.topMargin = dp(6);
            badgeParams.rightMargin = dp(6);
            parent.addView(badge, badgeParams);
        }
        badge.setText(unlocked ? "已解锁" : "私密照 · " + coins + "金币");
        badge.setVisibility(View.VISIBLE);
        badge.bringToFront();
    }

    public final void setAudioDuration(Integer duration) {
        // Shows the duration in seconds, at least 1, or an ellipsis when unknown.
        getAudioTimeView().setText(duration != null ? RangesKt.coerceAtLeast(duration.intValue(), 1) + "″" : "…");
        // Width is 88 dp plus 4 dp per second for 1 to 60 seconds, capped at min(240 dp,
        // maxBubbleWidth). Example: 10 seconds gives 88 + 40 = 128 dp, and 60 seconds gives 328
        // dp, capped to 240 dp. An unknown duration counts as 1 second, 92 dp.
        int bubbleWidth = Math.min(Math.min(dp(240), maxBubbleWidth), dp(88) + dp(RangesKt.coerceIn(duration != null ? duration : 1, 1, 60) * 4));
        // An unchanged width is skipped, so no layout request is made.
        if (bubbleLayout.getLayoutParams().width == bubbleWidth) return;
        ViewGroup.LayoutParams currentAudioBubbleParams = bubbleLayout.getLayoutParams();
        currentAudioBubbleParams.width = bubbleWidth;
        bubbleLayout.setLayoutParams(currentAudioBubbleParams);
    }

    /**
     * The icon resource id is kept in the view tag, so the drawable is replaced only when
     * switching between playing and idle, with any running animation stopped first. Loading makes
     * the icon invisible, which keeps its space, and shows the spinner in the same spot. The
     * animation runs only while playing.
     */
    public final void updateAudioPlaying(boolean playing, boolean loading) {
        ImageView play = getAudioPlayView();
        int iconRes = playing ? R.drawable.play_voice_message : R.drawable.voice_msg_playing_3;
        if (!Intrinsics.areEqual(play.getTag(), iconRes)) {
            Drawable current = play.getDrawable();
            AnimationDrawable animation = current instanceof AnimationDrawable ? (AnimationDrawable) current : null;
            if (animation != null) animation.stop();
            play.setImageResource(iconRes);
            play.setTag(iconRes);
        }
        play.setImageTintList(ColorStateList.valueOf(Color.parseColor(playing ? "#EC5B9C" : "#667085")));
        play.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        getAudioContent().<ProgressBar>findViewWithTag("self-im-audio-loading").setVisibility(loading ? View.VISIBLE : View.GONE);
        if (playing) {
            Drawable current = play.getDrawable();
            AnimationDrawable animation = current instanceof AnimationDrawable ? (AnimationDrawable) current : null;
            if (animation != null && !animation.isRunning()) animation.start();
        } else {
            Drawable current = play.getDrawable();
            AnimationDrawable animation = current instanceof AnimationDrawable ? (AnimationDrawable) current : null;
            if (animation != null) animation.stop();
        }
        getAudioContent().setContentDescription(playing ? "停止播放语音" : (loading ? "正在加载语音" : "播放语音"));
    }

    public final void resizeImage(int width, int height) {
        // Skips setLayoutParams when the size is unchanged, avoiding a relayout on every bind.
        if (getImage().getLayoutParams().width == width && getImage().getLayoutParams().height == height) return;
        View image = getImage();
        ViewGroup.LayoutParams params = getImage().getLayoutParams();
        params.width = width;
        params.height = height;
        image.setLayoutParams(params);
    }

    public final void resetImageTarget() {
        // Bumping requestId before clearing makes any result already in flight ignored. Forgetting
        // the signature and the reuse flag means the next bindImage always starts a new load.
        requestId++;
        DrawableImageViewTarget target = imageTarget;
        if (target != null) {
            Glide.with(getImage()).clear(target);
        }
        imageTarget = null;
        imageSignature = null;
        imageReady = false;
    }

    /**
     * Undoes gift and question content. The external gift is cleared only if one was shown,
     * bubbleOverride is dropped, and the question options are removed so they are rebuilt on the
     * next bind.
     */
    public final void clearExtras() {
        if (giftShowing) {
            getCustomSystemHolder().clearExternalGift();
        }
        giftShowing = false;
        bubbleOverride = false;
        if (customViewLazy.isInitialized()) {
            getCustomView().setVisibility(View.GONE);
        }
        if (funQuestionLazy.isInitialized()) {
            getFunQuestionContainer().setVisibility(View.GONE);
            ((LinearLayout) getFunQuestionContainer().findViewById(R.id.llFunQuestionOptions)).removeAllViews();
        }
    }

    public final void clearVipIcons() {
        // Forgetting the frame key makes bindVipAvatar reload. Frames that are already hidden and
        // empty are skipped.
        iconKey = null;
        for (ImageView icon : new ImageView[]{leftVipIcon, rightVipIcon}) {
            if (icon.getVisibility() != View.GONE || icon.getDrawable() != null) {
                Glide.with(icon).clear(icon);
                icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the error banner, starting from its restored default look. Without an action the tip
     * may use the full maxBubbleWidth; with one it gets max(maxBubbleWidth − 94 dp, 80 dp), for
     * example 696 − 282 = 414 px at density 3. Both the banner and the action text run onAction.
     * inlineAction hides the separate action and lets BubbleTextHelper put it into the banner
     * text.
     */
    public final void showFailure(String text, String action, boolean inlineAction, Function0<Unit> onAction) {
        resetErrorBanner();
        errTipsView.setText(text);
        errTipsView.setMaxWidth(action.length() == 0 ? maxBubbleWidth : RangesKt.coerceAtLeast(maxBubbleWidth - dp(94), dp(80)));
        errTipsView.setSingleLine(false);
        errLayout.setMinimumHeight(dp(40));
        ViewGroup.LayoutParams params = errLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        errLayout.setLayoutParams(params);
        errLayout.setPadding(dp(12), dp(8), dp(12), dp(8));
        errLayout.setVisibility(View.VISIBLE);
        errActionView.setText(action);
        errActionView.setMaxWidth(dp(88));
        errActionView.setMaxLines(2);
        errActionView.setEllipsize(TextUtils.TruncateAt.END);
        errActionView.setVisibility(action.length() == 0 ? View.GONE : View.VISIBLE);
        errActionView.setOnClickListener(v -> onAction.invoke());
        errLayout.setOnClickListener(action.length() == 0 ? null : v -> onAction.invoke());
        if (inlineAction) {
            errActionView.setVisibility(View.GONE);
            errActionView.setOnClickListener(null);
            BubbleTextHelper.applyErrorBubble(errLayout, errTipsView, maxBubbleWidth, text, action, () -> onAction.invoke());
        }
    }

    /**
     * Writes the read status label and hides it for empty text. Text and visibility are set only
     * when they change.
     */
    public final void setMessageText(String text) {
        if (!Intrinsics.areEqual(readStatusView.getText().toString(), text)) {
            readStatusView.setText(text);
        }
        int visibility = text.length() == 0 ? View.GONE : View.VISIBLE;
        if (readStatusView.getVisibility() != visibility) {
            readStatusView.setVisibility(visibility);
        }
    }

    public final void resetErrorBanner() {
        errLayout.setBackground(errBackground);
        errLayout.setOnClickListener(null);
        errTipsView.setMovementMethod(null);
        errTipsView.setClickable(false);
        errTipsView.setLongClickable(false);
        errTipsView.setFocusable(false);
        errTipsView.setTextColor(errTextColors);
        errTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errTextSize);
        errTipsView.setLineSpacing(0f, 1f);
    }

    /**
     * The income card is rebound only when the title, details or type change, and an empty title
     * hides it. The unread dot follows showUnread on every call.
     */
    public final void messageState(String title, String details, boolean showUnread, int type) {
        Triple<String, String, Integer> key = new Triple<>(title, details, type);
        if (!Intrinsics.areEqual(tipKey, key)) {
            if (title.length() == 0) {
                if (incomeCardView.getVisibility() != View.GONE) incomeCardView.setVisibility(View.GONE);
            } else ChatMessageTipBinder.bind(incomeCardView, title, details, type);
            tipKey = key;
        }
        int visibility = showUnread ? View.VISIBLE : View.GONE;
        if (audioUnreadView.getVisibility() != visibility) audioUnreadView.setVisibility(visibility);
    }

    public final void bindGift(CusSysContentBean content, boolean isSelf, Function0<Unit> onClick) {
        // bubbleOverride keeps bindVipAvatar from restyling this bubble. giftShowing makes
        // clearExtras clear the gift and getTargetView return the gift layout.
        bubbleOverride = true;
        textContentView.setVisibility(View.GONE);
        giftShowing = true;
        getCustomView().setVisibility(View.VISIBLE);
        getCustomSystemHolder().layoutExternalGift(content, isSelf, () -> onClick.invoke());
    }

    public final void bindQuestion(FunQuestionMessageBean question, long recordId, Function2<? super Long, ? super String, Unit> onAnswer) {
        // Question rows show the question container instead of text, passing the record id as a
        // string. bubbleOverride keeps VIP bubble styling off.
        bubbleOverride = true;
        textContentView.setVisibility(View.GONE);
        getFunQuestionContainer().setVisibility(View.VISIBLE);
        getFunQuestionHolder().layoutExternalQuestion(question, String.valueOf(recordId), (id, answer) -> onAnswer.invoke(id, answer));
    }

    /**
     * Repeating the current key while a target exists marks the image reusable for this bind. A
     * different key, or null, stores the key and clears imageSize so the next image is sized
     * again. bindMessageWithDefaults reads imageReady, so this call has to come before it.
     */
    public final void setImageKey(String signature) {
        imageReady = signature != null && Intrinsics.areEqual(imageKey, signature) && imageTarget != null;
        if (signature != null && Intrinsics.areEqual(imageKey, signature)) return;
        imageKey = signature;
        imageSize = null;
    }

    public final void setBodyKey(String text) {
        // New body text drops the cached income card, so the next messageState binds it again.
        if (Intrinsics.areEqual(bodyKey, text)) return;
        bodyKey = text;
        clearSystemTip();
    }

    public final void clearSystemTip() {
        tipKey = null;
        if (incomeCardView.getVisibility() != View.GONE) incomeCardView.setVisibility(View.GONE);
    }

    /**
     * Null or blank text hides the accost layout.
     */
    public final void setAccostText(String text) {
        accostDescView.setText(text == null ? "" : text);
        accostLayout.setVisibility(text == null || StringsKt.isBlank(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Appends the screen rectangle of each shown part of the row: the current target view,
     * avatars, VIP frames, status views, time and the accost layout, plus the dynamic card when it
     * exists. Views that are hidden or off screen add nothing.
     */
    public final void collectVisibleRects(List<Rect> results) {
        for (View view : new View[]{getTargetView(), leftIcon, rightIcon, leftVipIcon, rightVipIcon, readStatusView, statusIcon, chatTimeView, accostLayout}) {
            Rect rect = new Rect();
            if (view.isShown() && view.getGlobalVisibleRect(rect)) {
                results.add(rect);
            }
        }
        if (dynamicLazy.isInitialized()) {
            Rect rect = new Rect();
            if (getDynamicCardView().isShown() && getDynamicCardView().getGlobalVisibleRect(rect)) {
                results.add(rect);
            }
        }
    }

    /**
     * Priority: an explicit target view, then the re-mine layout for contact notices or renewals,
     * the tips view, the invite layout, the gift layout, and last the bubble.
     */
    public final View getTargetView() {
        if (currentTargetView != null) return currentTargetView;
        if (contactNoticeMode || reMineMode) return reMineLayout;
        if (tipsMode) return getTipsContainer();
        if (guardInviteMode) return guardInviteLayout;
        return giftShowing ? itemView.findViewById(R.id.rlGiftLay) : bubbleLayout;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. Example: 44 dp at density 2.625 is
     * 115.5 + 0.5, which gives 116.
     */
    public final int dp(int value) {
        return (int) (value * itemView.getResources().getDisplayMetrics().density + 0.5f);
    }

}
