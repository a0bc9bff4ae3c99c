/*
 * Shows a full-screen, centered reward card after a sign-in, built from one
 * SignPopBean.SignResBean. Companion.showIfAbsent copies the bean's text, amount, type and icon
 * into fragment arguments and shows the dialog under TAG. onViewCreated reads those arguments back
 * and uses the companion helpers to split the text into a main reward and extra hints, pick a
 * display name and amount, and choose an icon. On first creation the card plays a short entrance
 * animation, kept in scaleAnimator so onDestroyView can cancel it. The confirm button, the close
 * button and taps on the dim view all go through safeDismiss.
 */
package com.torletor.module_main.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.torletor.lib_http.bean.SignPopBean;
import com.torletor.module_main.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class MineSignRewardDialog extends DialogFragment {

    /**
     * Fragment tag that showIfAbsent uses to detect an instance that is already present.
     */
    public static final String TAG = "MineSignRewardDialog";

    /**
     * Argument keys filled from the bean in showIfAbsent and read back in onViewCreated and
     * loadRewardIcon.
     */
    public static final String KEY_REWARD_TEXT = "reward_text";

    public static final String KEY_REWARD_AMOUNT = "reward_amount";

    public static final String KEY_REWARD_TYPE = "reward_type";

    public static final String KEY_REWARD_ICON = "reward_icon";

    public static final Companion Companion = new Companion(null);

    /**
     * inferRewardName tries these keywords in this order and the first one found in the text wins,
     * so earlier entries take priority when several appear.
     */
    public static final List<String> REWARD_NAMES =
            CollectionsKt.listOf(
                    "聊天卡",
                    "消息卡",
                    "搭讪卡",
                    "视频卡",
                    "速配券",
                    "活跃度",
                    "活跃值",
                    "钻石",
                    "金币"
            );

    /**
     * Entrance animation, kept only so onDestroyView can cancel it; it is null before the
     * animation starts and after the view is destroyed.
     */
    public AnimatorSet scaleAnimator;

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Window.requestFeature has to be called before the dialog's content is set, which is why
        // the title is removed here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The window's own dimming is turned off; the layout supplies a vDim view, and taps on
            // it dismiss the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View rootView =
                inflater.inflate(
                        R.layout.dialog_mine_sign_reward,
                        container,
                        false
                );

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps the animator from driving a card view that is being torn down, and
        // clearing the field releases that view.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }

        scaleAnimator = null;

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();

        if (window == null) {
            return;
        }

        // Zero decor padding plus MATCH_PARENT in both directions lets the layout fill the window
        // edge to edge, and FLAG_LAYOUT_IN_SCREEN lays the window out over the whole screen area.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        window.setGravity(Gravity.CENTER);

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing bundle or missing text gives an empty string, which parses to no segments.
        String rawText =
                getArguments() != null
                        ? getArguments().getString(KEY_REWARD_TEXT)
                        : null;

        if (rawText == null) {
            rawText = "";
        }
        // A missing type or amount reads as 0. Type 0 leaves the name to the text, and amount 0
        // leaves the number to the text.
        int rewardType =
                getArguments() != null
                        ? getArguments().getInt(KEY_REWARD_TYPE)
                        : 0;

        int rewardAmount =
                getArguments() != null
                        ? getArguments().getInt(KEY_REWARD_AMOUNT)
                        : 0;

        // Example: "获得金币x20，钻石x5, 活跃值+3" splits into three segments. The first drives the name and
        // amount, and the rest become "钻石x5；活跃值+3" in the bonus hint.
        List<String> segments =
                Companion.parseRewardTexts(rawText);
        // With no segments, rewardText is empty, which yields the name "签到好礼" and an empty amount
        // unless the type or amount arguments supply them.
        String rewardText =
                CollectionsKt.firstOrNull(segments) != null
                        ? (String) CollectionsKt.firstOrNull(segments)
                        : "";
        // Everything after the first segment is shown as the extra bonus hint
        String preview =
                CollectionsKt.joinToString(
                        CollectionsKt.drop(
                                segments,
                                1
                        ),
                        "；",
                        "",
                        "",
                        -1,
                        "...",
                        null);

        String extraBonusText =
                StringsKt.trim((CharSequence) preview).toString();

        String rewardKeyword = Companion.inferRewardName(rewardText, rewardType);
        String rewardAmountText = Companion.formatRewardAmount(rewardText, rewardAmount);

        TextView rewardNameView =
                view.findViewById(R.id.tvRewardName);

        TextView rewardAmountView =
                view.findViewById(R.id.tvRewardAmount);

        rewardNameView.setText(rewardKeyword);
        rewardAmountView.setText(rewardAmountText);


        // The plus sign appears only beside a non-empty amount, so a reward without a number shows
        // just its name.
        boolean hasRewardAmount =
                rewardAmountText.length() > 0;

        TextView rewardPlusView =
                view.findViewById(R.id.tvRewardPlus);

        if (hasRewardAmount) {
            rewardPlusView.setVisibility(View.VISIBLE);
        } else {
            rewardPlusView.setVisibility(View.GONE);
        }

        TextView bonusHintView =
                view.findViewById(R.id.tvExtraBonusHint);

        // The hint line stays hidden when the text has only one segment.
        if (extraBonusText.length() > 0) {
            bonusHintView.setText(extraBonusText);
            bonusHintView.setVisibility(View.VISIBLE);
        } else {
            bonusHintView.setVisibility(View.GONE);
        }

        loadRewardIcon(view, rewardKeyword,rewardType);

        // The animation runs only on first creation; after a restore the card is left as the
        // layout defines it.
        if (savedInstanceState == null) {
            View cardView = view.findViewById(R.id.flRewardCard);
            playEntranceAnimation(cardView);
        }

        view.findViewById(R.id.btnRewardConfirm)
                .setOnClickListener(this::onConfirmClick);

        view.findViewById(R.id.btnRewardClose)
                .setOnClickListener(this::onCloseClick);

        View dimView = view.findViewById(R.id.vDim);
        dimView.setOnClickListener(this::onDimClick);
    }

    private void playEntranceAnimation(@Nullable View cardView) {
        if (cardView == null) {
            return;
        }

        // Starting values are set before start, so the card is shrunk and invisible from the first
        // frame rather than flashing at full size.
        cardView.setScaleX(0.88f);
        cardView.setScaleY(0.88f);
        cardView.setAlpha(0f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardView, View.SCALE_X, 0.88f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(cardView, View.SCALE_Y, 0.88f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(cardView, View.ALPHA, 0f, 1f);

        animatorSet.playTogether(scaleX, scaleY, alpha);
        // 220 ms with an overshoot interpolator: the scale passes slightly beyond 1 before
        // settling at full size.
        animatorSet.setDuration(220);
        animatorSet.setInterpolator(new OvershootInterpolator(1.05f));
        animatorSet.start();

        scaleAnimator = animatorSet;
    }

    /**
     * A blank or missing icon URL shows the local fallback immediately. Otherwise Glide loads the
     * URL and shows the fallback while loading and if the load fails.
     */
    public final void loadRewardIcon(View rootView, @NonNull String rewardKeyword,int rewardType) {
        ImageView rewardIconView =
                rootView.findViewById(R.id.ivRewardIcon);

        String icon =
                getArguments() != null
                        ? getArguments().getString(KEY_REWARD_ICON)
                        : null;

        if (icon == null) {
            icon = "";
        }

        int fallbackIconRes = resolveRewardIcon(rewardKeyword, rewardType);

        if (StringsKt.isBlank((CharSequence) icon)) {
            rewardIconView.setImageResource(fallbackIconRes);
            return;
        }

        Glide.with(this)
                .load(icon)
                .placeholder(fallbackIconRes)
                .error(fallbackIconRes)
                .into(rewardIconView);
    }

    /**
     * The checks run in a fixed order, each matching either the numeric type or a keyword in the
     * name. Example: type 0 with keyword "钻石" gets common_icon_task_zs, while type 3, named "活跃值",
     * matches nothing and gets res_bg_redpack_receive.
     */
    @DrawableRes
    public final int resolveRewardIcon(@NonNull String rewardKeyword, int rewardType) {
        if (rewardType == 1 || StringsKt.contains(rewardKeyword, "金币", false)) {
            return com.torletor.lib_common.R.mipmap.common_icon_task_coin;
        }

        if (rewardType == 2 || StringsKt.contains(rewardKeyword, "钻石", false)) {
            return com.torletor.lib_common.R.mipmap.common_icon_task_zs;
        }

        if (rewardType == 5
                || rewardType == 6
                || StringsKt.contains(rewardKeyword, "聊天卡", false)
                || StringsKt.contains(rewardKeyword, "消息卡", false)
                || StringsKt.contains(rewardKeyword, "搭讪卡", false)) {
            return R.drawable.main_mine_sign_reward_chat_card;
        }

        return R.mipmap.res_bg_redpack_receive;
    }

    // Dismisses without state loss when possible, falling back to a state-loss dismiss on failure
    private void safeDismiss() {
        // A fragment that is not attached to a manager has nothing to dismiss.
        if (!isAdded()) {
            return;
        }

        Object result;

        try {
            // After the manager has saved state, a plain dismiss would fail its commit, so the
            // state-loss variant is used.
            if (getParentFragmentManager().isStateSaved()) {
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }

            result =
                    Unit.INSTANCE;
        } catch (Throwable throwable) {
            result =
                    ResultKt.createFailure(throwable);
        }

        // Any failure of the first attempt triggers one more dismissAllowingStateLoss. A failure
        // there is caught and dropped, so this method never throws.
        Throwable exception =
                (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);

        if (exception != null) {
            try {
                dismissAllowingStateLoss();
            } catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
        }
    }

    /**
     * Confirm, close and dim taps only dismiss; no result is passed back to the caller.
     */
    private void onConfirmClick(@NonNull View view) {
        safeDismiss();
    }

    private void onCloseClick(@NonNull View view) {
        safeDismiss();
    }

    private void onDimClick(@NonNull View view) {
        safeDismiss();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns false without showing when a fragment with TAG is already present or the manager
         * has saved state. showNow commits synchronously, so a second call right after finds the
         * tag and returns false. Any exception while building or showing also returns false; true
         * means the dialog is now shown.
         */
        public final boolean showIfAbsent(
                @NonNull FragmentManager fragmentManager,
                @NonNull SignPopBean.SignResBean signResBean
        ) {
            if (fragmentManager.findFragmentByTag(TAG) != null
                    || fragmentManager.isStateSaved()) {
                return false;
            }

            Object result;

            try {
                MineSignRewardDialog dialog =
                        new MineSignRewardDialog();

                Bundle args =
                        new Bundle();

                args.putString(KEY_REWARD_TEXT, signResBean.getText());
                args.putInt(KEY_REWARD_AMOUNT, signResBean.getAmount());
                args.putInt(KEY_REWARD_TYPE, signResBean.getType());
                args.putString(KEY_REWARD_ICON, signResBean.getIcon());

                dialog.setArguments(args);

                dialog.showNow(
                        fragmentManager,
                        TAG
                );

                result =
                        true;

                return (boolean) result;
            } catch (Throwable throwable) {
                result =
                        ResultKt.createFailure(throwable);

                return (result instanceof Result.Failure)
                        ? false
                        : (boolean) result;
            }
        }

        /**
         * Splits on both the full-width '，' and the ASCII ',' comma, trims each piece and drops
         * empty ones. Example: " 获得金币x20 ，, 钻石x5 " gives ["获得金币x20", "钻石x5"], and blank input
         * gives an empty list.
         */
        @NonNull
        public final List<String> parseRewardTexts(@NonNull String rawText) {
            if (StringsKt.isBlank((CharSequence) rawText)) {
                return CollectionsKt.emptyList();
            }

            List<String> source =
                    StringsKt.split(
                            rawText,
                            new char[]{'，', ','},
                            false,
                            0);

            List<String> list =
                    new java.util.ArrayList<>(
                            CollectionsKt.collectionSizeOrDefault(
                                    source,
                                    10
                            )
                    );

            for (String item : source) {
                list.add(StringsKt.trim((CharSequence) item).toString());
            }

            List<String> result =
                    new java.util.ArrayList<>();

            int count = list.size();

            for (int i = 0; i < count; i++) {
                String item = list.get(i);

                if (item.length() > 0) {
                    result.add(item);
                }
            }

            return result;
        }

        /**
         * Types 1, 2, 3, 5, 6 and 7 map straight to a fixed name; any other type, including 0 and
         * 4, falls through to the text.
         */
        @NonNull
        public final String inferRewardName(@NonNull String rewardText, int rewardType) {
            if (rewardType == 1) {
                return "金币";
            }

            if (rewardType == 2) {
                return "钻石";
            }

            if (rewardType == 3) {
                return "活跃值";
            }

            if (rewardType == 5) {
                return "聊天卡";
            }

            if (rewardType == 6) {
                return "搭讪卡";
            }

            if (rewardType == 7) {
                return "速配券";
            }

            // Removes one or more leading "获得" words and the whitespace around them before keyword
            // matching. Example: type 0 with "获得 钻石×5" becomes "钻石×5" and returns "钻石".
            String cleanedText = rewardText.replaceAll("^(\\s*获得)+\\s*", "");
            cleanedText = StringsKt.trim((CharSequence) cleanedText).toString();

            Iterator<String> iterator =
                    MineSignRewardDialog.REWARD_NAMES.iterator();

            String matchedKeyword = null;

            while (iterator.hasNext()) {
                String keyword = iterator.next();

                if (StringsKt.contains(cleanedText, keyword, false)) {
                    matchedKeyword = keyword;
                    break;
                }
            }

            if (matchedKeyword != null) {
                return matchedKeyword;
            }

            // Strip a trailing quantity such as "x3" or "5张"
            String name =
                    StringsKt.trim((CharSequence) cleanedText.replaceAll("\\s*[+xX×*＊]?\\s*\\d+(?:\\.\\d+)?\\s*(?:张|个|枚)?\\s*$", ""))
                            .toString();

            // Example with no keyword: "Gift box x3" becomes "Gift box". Text that is only a
            // number, such as "20", or empty text strips to nothing and yields "签到好礼".
            return name.length() > 0
                    ? name : "签到好礼";
        }

        /**
         * A positive amount argument wins. For zero or a negative amount, the first number in the
         * text is used with a trailing ".0" removed, and text with no number gives "". Example:
         * amount 0 with "金币x20" gives "20", "1.0" gives "1", and "2.50" stays unchanged.
         */
        @NonNull
        public final String formatRewardAmount(@NonNull String rewardText, int rewardAmount) {
            if (rewardAmount > 0) {
                return String.valueOf(rewardAmount);
            }

            Regex regex =
                    new Regex("\\d+(?:\\.\\d+)?");

            MatchResult matchResult =
                    (MatchResult) SequencesKt.firstOrNull(
                            regex.findAll(rewardText,
                                    0)
                    );

            String rawAmount =
                    "";

            if (matchResult != null) {
                rawAmount = matchResult.getValue();
            }

            return StringsKt.removeSuffix(rawAmount, ".0");
        }
    }
}
