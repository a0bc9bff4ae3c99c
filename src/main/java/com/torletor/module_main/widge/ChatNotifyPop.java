/*
 * Top-of-screen chat message banner that shows the sender's name, emoji-rendered text and avatar,
 * and opens the chat, or the chat with input ready, on tap. The constructor inflates the layout,
 * starts the avatar load and wires the clicks; success or failure of that load marks the popup
 * ready. showWhenReady either runs the show action at once or parks it until ready or until
 * DELAY_SHOW_MS passes. showPopupWindow plays the enabled sound or vibration and schedules
 * dismissal after AUTO_DISMISS_MS, and onDismiss cancels both timers and the avatar request, all
 * through one main-thread handler.
 */
package com.torletor.module_main.widge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

import razerdp.basepopup.BasePopupWindow;

import unnamed.Analytics;
import unnamed.ChatNotifyInfo;
import unnamed.ClickGuard;
import unnamed.ImageUrlResolver;
import unnamed.Logger2;
import unnamed.Navigator;
import unnamed.NotifyReminder;
import unnamed.UserSession;
import kotlin.Pair;

public class ChatNotifyPop extends BasePopupWindow {
    public static final long AUTO_DISMISS_MS = 4000L;
    public static final long DELAY_SHOW_MS = 1200L;
    public final Context context;
    public final ChatNotifyInfo notifyData;
    /**
     * Main-looper handler shared by the ready timeout, the posted show action and the auto-dismiss
     * timer, so each runs on the UI thread and can be cancelled by Runnable identity.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View contentView;
    public ImageView avatarView;
    public RequestManager glideManager;
    /**
     * Show action parked by showWhenReady until the avatar settles or the wait times out; set back
     * to null once taken, so it runs at most once.
     */
    public Runnable pendingAction;
    /**
     * Set when the avatar request succeeds or fails or the ready timeout fires; never reset, so
     * later showWhenReady calls run their action immediately.
     */
    public boolean ready;

    public ChatNotifyPop(Context context, ChatNotifyInfo notifyData) {
        super(context);
        this.context = context;
        this.notifyData = notifyData;
        // a() assigns contentView as a side effect, so this must run before any findViewById
        // below.
        setContentView(a());

        setPopupGravity(Gravity.TOP);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setBackgroundColor(context.getColor(com.torletor.module_main.R.color.color_transparent));

        // 不抢焦点
        getPopupWindow().setFocusable(false);
        getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setAutoShowInputMethod(false);

        setAlignBackgroundGravity(Gravity.TOP);

        View root = contentView.findViewById(com.torletor.module_main.R.id.llChatNotifyItem);
        applyStatusBarMargin(root);

        ((TextView) contentView.findViewById(com.torletor.module_main.R.id.tvChatName)).setText(notifyData.getNickname());
        TextView descView = contentView.findViewById(com.torletor.module_main.R.id.tvChatDesc);
        // Emoji are drawn at 1.2 times the text size, rounded; a 14 px text size gives 17 px
        // emoji.
        FaceManager.handlerEmojiText(descView, notifyData.getContent(), false, Math.round(descView.getTextSize() * 1.2f));
        avatarView = contentView.findViewById(com.torletor.module_main.R.id.conChatHead);
        int defaultAvatar = getDefaultAvatarRes(notifyData);
        Pair<Integer, Integer> avatarSize = ImageUrlResolver.INSTANCE.sizeOf(avatarView);
        // The request is sized to the width and height pair the resolver gives for the view, and
        // placeholder, error and fallback all use the gender default chosen above.
        Object avatarModel = ImageUrlResolver.INSTANCE.urlForView(notifyData.getAvatar(), avatarView);
        glideManager = Glide.with(context);
        glideManager
                .load(avatarModel)
                .override(avatarSize.getFirst(), avatarSize.getSecond())
                .centerCrop()
                .timeout(2500)
                .placeholder(defaultAvatar)
                .error(defaultAvatar)
                .fallback(defaultAvatar)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        Logger2.log("ChatNotifyPop", "notify_avatar=failed");
                        markReady();
                        // Returning false lets Glide go on to put the error drawable into the
                        // view; the listener only records readiness.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        Logger2.log("ChatNotifyPop", "notify_avatar=ready");
                        markReady();
                        // Returning false keeps Glide's normal handling, so the loaded drawable is
                        // still set on avatarView.
                        return false;
                    }
                })
                .into(avatarView);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the click guard reports a fast click, so a rapid double tap
                // does not navigate twice.
                if (ClickGuard.isFastClick())
                    return;
                Analytics.INSTANCE.track("click_notice", null);
                Navigator.INSTANCE.openChat(ChatNotifyPop.this.notifyData.getUserId(), ChatNotifyPop.this.notifyData.getNickname());
                // Dismissing triggers onDismiss, which cancels the auto-dismiss timer and the
                // avatar request.
                dismiss();
            }
        });

        contentView.findViewById(com.torletor.module_main.R.id.tvReply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick())
                    return;
                Analytics.INSTANCE.track("click_notice", null);
                // Same flow as the banner tap, but opens the chat through the auto-input route.
                Navigator.INSTANCE.openChatAutoInput(ChatNotifyPop.this.notifyData.getUserId(), ChatNotifyPop.this.notifyData.getNickname());
                dismiss();
            }
        });
    }

    /**
     * Places the banner below the status bar: the top margin is the system status bar height when
     * one is reported, otherwise 28 dp, plus 8 dp. At density 3 with a 72 px status bar it is 72 +
     * 24 = 96 px; with no such dimension it is 84 + 24 = 108 px. Does nothing if the view is null
     * or its params carry no margins.
     */
    public final void applyStatusBarMargin(View root) {
        if (root == null)
            return;
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams))
            return;

        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        int baseTopMargin = Math.round(28f * density);

        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            int sbh = res.getDimensionPixelSize(statusBarId);
            if (sbh > 0) {
                baseTopMargin = sbh;
            }
        }
        baseTopMargin += Math.round(density * 8f);

        margin.topMargin = baseTopMargin;
        // Setting the params back makes the view request a layout pass with the new margin.
        root.setLayoutParams(margin);
    }

    /**
     * Cancels the ready timeout and posts, rather than runs, any parked show action, so it runs on
     * a later main-loop pass after the Glide callback returns. Taking the field and nulling it
     * first means a second markReady, such as the timeout racing the load, finds nothing to run.
     */
    public final void markReady() {
        ready = true;
        handler.removeCallbacks(readyRunnable);
        Runnable pending = pendingAction;
        pendingAction = null;
        if (pending != null) {
            handler.post(pending);
        }
    }

    /**
     * Drops any parked show action and ready timeout and clears the avatar request so Glide stops
     * writing into the view after dismissal; exceptions from clear are swallowed.
     */
    public void clearPending() {
        pendingAction = null;
        handler.removeCallbacks(readyRunnable);
        if (glideManager != null && avatarView != null) {
            try {
                glideManager.clear(avatarView);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sender gender 1 or 0 selects the matching image; any other value, or null info, falls back
     * to the female image when the signed-in user's gender is 1 and to the default head otherwise.
     * Sender -1 with session gender 1 gives the female image.
     */
    public static int getDefaultAvatarRes(ChatNotifyInfo n) {
        int gender = n != null ? n.getGender() : -1;
        if (gender == 1) {
            return com.torletor.module_main.R.mipmap.login_userinfo_def_head;
        } else if (gender == 0) {
            return com.torletor.module_main.R.mipmap.login_userinfo_def_head_female;
        }
        return (UserSession.INSTANCE.getGender() == 1) ? com.torletor.module_main.R.mipmap.login_userinfo_def_head_female
                : com.torletor.module_main.R.mipmap.login_userinfo_def_head;
    }

    public Animation createSlideAnimation(float fromYDelta, float toYDelta, int duration) {
        // Deltas are relative to the parent, so -1 is one full parent height above: the banner
        // slides down from off screen and back up.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromYDelta,
                Animation.RELATIVE_TO_PARENT, toYDelta);
        animation.setDuration(duration);
        return animation;
    }

    public final void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Field initializers run before the constructor body, so both runnables exist before any code
     * schedules them even though they are declared below the constructor.
     */
    private final Runnable autoDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissIfShowing();
        }
    };

    private final Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            markReady();
        }
    };

    // 头像加载完成后执行，最多等待 DELAY_SHOW_MS
    public void showWhenReady(Runnable action) {
        // A second call before ready replaces the earlier action and posts another timeout;
        // markReady removes every posted copy of readyRunnable.
        if (ready) {
            action.run();
            return;
        }
        pendingAction = action;
        handler.postDelayed(readyRunnable, DELAY_SHOW_MS);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return createSlideAnimation(0f, -1f, 200);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return createSlideAnimation(-1f, 0f, 220);
    }

    public View a() {
        contentView = createPopupById(com.torletor.module_main.R.layout.main_chat_msg_item_notification);
        return contentView;
    }

    @Override
    public void onDismiss() {
        // Removed first so auto-dismiss cannot fire again on a closing popup; clearPending after
        // super drops a show action still waiting on the avatar.
        handler.removeCallbacks(autoDismissRunnable);
        super.onDismiss();
        clearPending();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        UserSession session = UserSession.INSTANCE;
        if (session.isNotifySoundEnabled()) {
            NotifyReminder.INSTANCE.playSound();
        }
        if (session.isNotifyVibrateEnabled()) {
            NotifyReminder.INSTANCE.vibrate();
        }
        // Removing before posting restarts the 4000 ms countdown on each show instead of stacking
        // timers.
        handler.removeCallbacks(autoDismissRunnable);
        handler.postDelayed(autoDismissRunnable, AUTO_DISMISS_MS);
    }
}
