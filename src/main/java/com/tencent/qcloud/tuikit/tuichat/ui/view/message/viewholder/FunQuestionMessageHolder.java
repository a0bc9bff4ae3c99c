/*
 * Renders a question card with a column of option pills and a status line, and lets only the
 * receiver answer, and only while the question is unanswered. layoutVariableViews passes the
 * logged-in user ID and a listener that posts a ChatFunQuestionAnswerEvent on the default
 * EventBus. layoutExternalQuestion is public, so other callers can supply their own user ID and
 * listener. Each call rebuilds every option view from scratch. The answered state comes from
 * question status 1 or a stored answer option ID.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.bean.ChatFunQuestionAnswerEvent;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FunQuestionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import org.greenrobot.eventbus.EventBus;

public class FunQuestionMessageHolder extends MessageContentHolder {

    /**
     * Receives the question record ID and the ID of the tapped option.
     */
    public interface AnswerListener {
        void answer(long recordId, String optionId);
    }

    private final LinearLayout card;
    private final TextView questionText;
    private final LinearLayout optionContainer;
    private final TextView statusText;

    public FunQuestionMessageHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.funQuestionCard);
        questionText = itemView.findViewById(R.id.tvFunQuestionTitle);
        optionContainer = itemView.findViewById(R.id.llFunQuestionOptions);
        statusText = itemView.findViewById(R.id.tvFunQuestionStatus);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.tuichat_fun_question_message_layout;
    }

    public void layoutExternalQuestion(FunQuestionMessageBean questionBean, String currentUid, AnswerListener answerListener) {
        if (msgContentFrame != null) {
            msgContentFrame.setBackground(null);
        }

        card.setVisibility(View.VISIBLE);
        questionText.setText(questionBean.getQuestion());
        // Old option views are removed because the holder is reused for other questions.
        optionContainer.removeAllViews();

        // Either signal is enough: status 0 with a stored answer option ID still counts as
        // answered.
        boolean answered = questionBean.getQuestionStatus() == 1 || !TextUtils.isEmpty(questionBean.getAnswerOptionId());
        // IDs are compared as strings, so a receiver UID of 10086 matches a current UID of
        // "10086". A null receiver never matches.
        boolean isReceiver = questionBean.getReceiverUid() != null && TextUtils.equals(currentUid, String.valueOf(questionBean.getReceiverUid()));
        // A non-null record ID is required because it is the value handed to the listener.
        boolean canAnswer = !answered && isReceiver && questionBean.getRecordId() != null;

        // Options without an ID are skipped, since they could be neither selected nor sent as an
        // answer.
        for (FunQuestionMessageBean.Option option : questionBean.getOptions()) {
            if (option == null || TextUtils.isEmpty(option.getId())) {
                continue;
            }
            // An option is highlighted only after an answer exists and its ID equals the stored
            // answer ID.
            boolean selected = answered && TextUtils.equals(option.getId(), questionBean.getAnswerOptionId());

            TextView optionView = buildOptionView(option, selected, canAnswer, questionBean.getRecordId(), answerListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(34)
            );
            // The top margin goes only between rows; the first option stays flush with the
            // container top.
            if (optionContainer.getChildCount() > 0) {
                params.topMargin = dp(10);
            }
            optionContainer.addView(optionView, params);
        }

        if (answered) {
            // The wording depends on who answered: the current user or the other side.
            boolean currentUserAnswered = questionBean.getAnswerUid() != null
                    && TextUtils.equals(currentUid, String.valueOf(questionBean.getAnswerUid()));
            statusText.setText(currentUserAnswered
                    ? "已选择：" + questionBean.getAnswerText()
                    : "对方选择：" + questionBean.getAnswerText());
            return;
        }

        // An unanswered card prompts for a choice only when canAnswer is true. The sender, or a
        // receiver without a record ID, sees the waiting text instead.
        statusText.setText(canAnswer ? "请选择一个答案" : "等待对方回答");
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        // Any other message type just hides the card.
        if (!(msg instanceof FunQuestionMessageBean)) {
            if (card != null) {
                card.setVisibility(View.GONE);
            }
            return;
        }

        layoutExternalQuestion(
                (FunQuestionMessageBean) msg,
                V2TIMManager.getInstance().getLoginUser(),
                (recordId, optionId) -> EventBus.getDefault().post(new ChatFunQuestionAnswerEvent(recordId, optionId))
        );
    }

    private TextView buildOptionView(FunQuestionMessageBean.Option option, boolean selected, boolean clickable,
                                     final Long recordId, final AnswerListener answerListener) {
        TextView optionView = new TextView(itemView.getContext());
        optionView.setGravity(Gravity.CENTER);
        optionView.setText(option.getText());
        optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        optionView.setTextColor(selected ? 0xFFFFFFFF : 0xFF555555);
        optionView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        optionView.setBackground(optionBackground(selected));
        optionView.setClickable(clickable);
        if (clickable) {
            // The lambda captures the record ID and this option's ID, so the tap reports exactly
            // this choice.
            optionView.setOnClickListener(v -> answerListener.answer(recordId, option.getId()));
        } else {
            // Non-answerable options get no listener, so tapping them sends nothing.
            optionView.setOnClickListener(null);
        }
        return optionView;
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds to nearest: 34 dp at density 2.75 gives 93.5 + 0.5,
        // truncated to 94 px.
        return (int) (value * itemView.getResources().getDisplayMetrics().density + 0.5f);
    }

    private GradientDrawable optionBackground(boolean selected) {
        GradientDrawable background = new GradientDrawable();
        // A 17 dp radius is half of the 34 dp row height, so each option pill gets fully rounded
        // ends.
        background.setCornerRadius(dp(17));
        if (selected) {
            background.setColor(0xFFFF5B83);
        } else {
            background.setColor(0xFFFFFDFD);
            // Only unselected options get a 1 dp gray border; the selected one is a solid fill.
            background.setStroke(dp(1), 0xFFDDDDDD);
        }
        return background;
    }
}
