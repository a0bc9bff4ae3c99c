/*
 * Top banner inviting the user to answer a speed video match, showing name, description, avatar
 * and either a countdown or a price line. Answer and close taps report ACCEPTED or REJECTED to the
 * result listener, dismiss, then run the matching callback or, if none is set, post a
 * VideoMatchingEvent. showPopupWindow reports DISPLAYED and starts a countdown whose finish
 * reports TIMEOUT and dismisses, and onDismiss stops that countdown. Listener reports happen only
 * for match type 1.
 */
package com.torletor.module_main.widge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.bean.VideoMatchingEvent;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.module_main.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.Analytics;
import unnamed.ChannelNameHelper;
import unnamed.ClickGuard;
import unnamed.CountDownTimerHelper;
import unnamed.SpeedMatchInfo;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;

public class SpeedDatNotifyPop extends BasePopupWindow {

    public interface ResultListener {
        void onResult(String result);
    }

    public static final int DEFAULT_TIMEOUT_MS = 5000;
    public View contentView;
    public SpeedMatchInfo matchInfo;
    public boolean useMaleAvatar;
    public TextView descView;
    public CountDownTimerHelper countDownTimer;
    public Context context;
    /**
     * Set through setListener and consulted only for match type 1.
     */
    public SpeedDatNotifyPop.ResultListener listener;
    /**
     * When set, runs instead of the EventBus post on answer; rejectCallback does the same for
     * close.
     */
    public Runnable acceptCallback;
    public Runnable rejectCallback;
    public int timeoutMs = DEFAULT_TIMEOUT_MS;

    public SpeedDatNotifyPop(Context context, SpeedMatchInfo matchInfo) {
        this(context, matchInfo, null, null, null);
    }

    public SpeedDatNotifyPop(Context context, SpeedMatchInfo matchInfo, Runnable onAccept, Runnable onReject,
            Integer timeoutMillis) {
        super(context);
        this.context = context;
        // A null match info is replaced by one from the companion factory so the getters below
        // never hit a null reference.
        this.matchInfo = matchInfo != null ? matchInfo : SpeedMatchInfo.Companion.of("");
        this.acceptCallback = onAccept;
        this.rejectCallback = onReject;
        // A positive explicit value wins; otherwise match type 1 with a time limit above 1 uses
        // one second less than the limit, so limit 10 gives 9000 ms; anything else keeps 5000 ms.
        if (timeoutMillis != null && timeoutMillis > 0) {
            this.timeoutMs = timeoutMillis;
        } else if (this.matchInfo.getMatchType() == 1 && this.matchInfo.getAcceptTimeLimit() > 1) {
            this.timeoutMs = (this.matchInfo.getAcceptTimeLimit() - 1) * 1000;
        }

        setPopupGravity(Gravity.TOP);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setBackgroundColor(context.getColor(R.color.color_transparent));

        countDownTimer = CountDownTimerHelper.create();
        // contentView is still null here, so this always inflates through a(), which also stores
        // the field.
        contentView = contentView != null ? contentView : a();
        setContentView(contentView);
        descView = contentView.findViewById(R.id.tvAnswerDesc);

        // Session gender 0 selects the countdown text and the default head avatar; any other
        // gender shows the call description or a price line.
        useMaleAvatar = UserSession.INSTANCE.getGender() == 0;
        if (useMaleAvatar) {
            // Integer division, so 9000 ms shows 9s.
            descView.setText(this.timeoutMs / 1000 + "s后自动挂断");
        } else {
            String callDesc = this.matchInfo.getCallDesc();
            if (callDesc != null && callDesc.trim().length() > 0) {
                descView.setText(callDesc.trim());
            } else {
                String callPrice = this.matchInfo.getCallPrice();
                // A null or empty price is shown as 0, giving 0金币/次.
                if (callPrice == null || callPrice.length() == 0) {
                    callPrice = "0";
                }
                descView.setText(callPrice + "金币/次");
            }
        }

        ((TextView) contentView.findViewById(R.id.tvSpeedName)).setText(this.matchInfo.getNickname());
        ((TextView) contentView.findViewById(R.id.tvSpeedDesc)).setText(this.matchInfo.getDescription());
        ImageView avatarView = contentView.findViewById(R.id.civSpeedHead);
        int defaultAvatar = useMaleAvatar ? R.mipmap.login_userinfo_def_head
                : R.mipmap.login_userinfo_def_head_female;
        GlideHelper.load(context, this.matchInfo.getAvatar(), defaultAvatar, avatarView);

        contentView.findViewById(R.id.tvAnswer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick())
                    return;
                Analytics.INSTANCE.track("click_answerqueel", null);
                // The listener hears the result before dismiss, and dismiss runs before the
                // callback or event.
                notifyListener("ACCEPTED");
                dismiss();
                Runnable r = acceptCallback;
                if (r != null) {
                    r.run();
                    return;
                }
                // Without a callback, acceptance is broadcast with a channel name built from the
                // user and match ids.
                String channel = ChannelNameHelper.buildChannelName(matchInfo.getUserId(), matchInfo.getMatchId());
                EventBus.getDefault().post(
                        new VideoMatchingEvent(matchInfo.getUserId(), matchInfo.getMatchId(), true, channel));
            }
        });
        contentView.findViewById(R.id.ivSpeedClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick())
                    return;
                Analytics.INSTANCE.track("click_windowclosed", null);
                notifyListener("REJECTED");
                dismiss();
                Runnable r = rejectCallback;
                if (r != null) {
                    r.run();
                    return;
                }
                // The rejection event carries the false flag and no channel name.
                EventBus.getDefault().post(new VideoMatchingEvent(matchInfo.getUserId(), matchInfo.getMatchId(), false));
            }
        });
    }

    public Animation createSlideAnimation(float fromYDelta, float toYDelta, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromYDelta,
                Animation.RELATIVE_TO_PARENT, toYDelta);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Forwards a state only for match type 1 with a listener set; other matches never report
     * DISPLAYED, ACCEPTED, REJECTED or TIMEOUT.
     */
    public final void notifyListener(String state) {
        if (matchInfo.getMatchType() == 1 && listener != null) {
            listener.onResult(state);
        }
    }

    public void setListener(SpeedDatNotifyPop.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return createSlideAnimation(0f, -1f, 200);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return createSlideAnimation(-1f, 0f, 200);
    }

    public View a() {
        contentView = createPopupById(R.layout.main_speed_msg_item_notification);
        return contentView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (countDownTimer != null) {
            // Stops the countdown started in showPopupWindow once the popup is dismissed.
            countDownTimer.cancel();
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        notifyListener("DISPLAYED");
        // Recreates the timer if the field is null, so a later show still counts down.
        CountDownTimerHelper timer = countDownTimer != null ? countDownTimer : (countDownTimer = CountDownTimerHelper.create());
        // Runs one second past timeoutMs with one-second ticks, so 5000 gives 6000 ms; tick text
        // divides by 1000 and updates only when the countdown text is in use.
        timer.setMillisInFuture(timeoutMs + 1000)
                .setCountDownInterval(1000L)
                .setOnTickListener(new CountDownTimerHelper.OnTickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (descView != null && useMaleAvatar) {
                            descView.setText(millisUntilFinished / 1000 + "s后自动挂断");
                        }
                    }
                })
                .setOnFinishListener(new CountDownTimerHelper.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // On timeout the listener hears TIMEOUT but no callback or event runs;
                        // dismiss also cancels the timer through onDismiss.
                        notifyListener("TIMEOUT");
                        dismiss();
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                })
                .start();
    }
}
