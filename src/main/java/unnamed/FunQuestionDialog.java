/*
 * Builds a centered, rounded question-picker dialog entirely in code and drives it through three
 * pieces of state: the held question and the isSwapping and isSending flags, which updateSendState
 * turns into enabled and dimmed states for the send and change buttons. It opens in loading state;
 * showQuestion fills the question text and up to four option rows and ends swapping. Tapping
 * change sets swapping and calls onRefresh with the current question id, and tapping send passes
 * the held question to onSend. isSending changes only through setSending, which the class never
 * calls itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.R;
import com.torletor.lib_http.bean.FunQuestionBean;
import com.torletor.lib_http.bean.FunQuestionOptionBean;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class FunQuestionDialog extends Dialog {
   /**
    * Gets the id of the question being replaced, or null if none is held.
    */
   public final Function1<Long, Unit> onRefresh;
   public final Function1<FunQuestionBean, Unit> onSend;
   public final TextView questionText;
   public final LinearLayout optionsContainer;
   public final LinearLayout changeButton;
   public final TextView sendButton;
   /**
    * Null while loading; a question whose id is 0 or less is held but cannot be sent.
    */
   public FunQuestionBean currentQuestion;
   public boolean isSwapping;
   public boolean isSending;

   public FunQuestionDialog(Context context, Function1<? super Long, Unit> onRefresh, Function1<? super FunQuestionBean, Unit> onSend) {
      super(context, R.style.ShareDialog);
      this.onRefresh = (Function1<Long, Unit>) onRefresh;
      this.onSend = (Function1<FunQuestionBean, Unit>) onSend;
      this.questionText = new TextView(context);
      this.optionsContainer = new LinearLayout(context);
      this.changeButton = new LinearLayout(context);
      this.sendButton = new TextView(context);
      // The four view fields above must exist first, because buildRootView styles them and adds
      // them to the view tree.
      this.setContentView(this.buildRootView());
      // Tapping the dimmed area outside dismisses the dialog.
      this.setCanceledOnTouchOutside(true);
      Window window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         // Without FLAG_DIM_BEHIND, dimAmount has no effect.
         window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.gravity = Gravity.CENTER;
         attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
         attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         attributes.dimAmount = 0.62F;
         window.setAttributes(attributes);
      }

      // Starts with send and change both disabled until showQuestion is called.
      this.showLoading();
   }

   public final View buildRootView() {
      // Width is screen width less 72dp, but never under 240dp: at density 3 on a 1080 px screen
      // it is max(1080-216, 720) = 864 px; at density 2 on a 480 px screen it is max(336, 480) =
      // 480 px, the full screen width.
      int availableWidth = this.getContext().getResources().getDisplayMetrics().widthPixels - this.dp(72);
      int preferredWidth = this.dp(240);
      int width = RangesKt.coerceAtLeast(availableWidth, preferredWidth);
      FrameLayout root = new FrameLayout(this.getContext());
      root.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
      root.setBackground(this.createRoundedBackground(Color.WHITE, (float)this.dp(15)));
      // Clips the children, including the header image, to the rounded white background so the top
      // corners stay round.
      root.setClipToOutline(true);
      ImageView header = new ImageView(root.getContext());
      header.setImageResource(com.torletor.lib_common.R.drawable.fun_question_header);
      header.setScaleType(ImageView.ScaleType.FIT_XY);
      root.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(116), Gravity.TOP));
      ImageView closeButton = new ImageView(root.getContext());
      closeButton.setImageResource(com.torletor.lib_common.R.drawable.fun_question_close);
      closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
      closeButton.setClickable(true);
      closeButton.setOnClickListener(view -> onCloseClick(this, view));
      // TOP|END places the close button in the top right for left-to-right layouts.
      FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(this.dp(50), this.dp(50), Gravity.TOP | Gravity.END);
      closeParams.topMargin = this.dp(5);
      root.addView(closeButton, closeParams);
      View content = this.buildContentView();
      FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // FrameLayout stacks its children, so the content starting at 65dp overlaps the lower 51dp
      // of the 116dp header, and because it is added last it is drawn above it.
      contentParams.topMargin = this.dp(65);
      root.addView(content, contentParams);
      return root;
   }

   public final View buildContentView() {
      LinearLayout content = new LinearLayout(this.getContext());
      content.setOrientation(LinearLayout.VERTICAL);
      Context context = content.getContext();
      // A 38dp row: through width 0 and weight 1, the title takes whatever width the fixed 88dp
      // change button leaves.
      LinearLayout header = new LinearLayout(context);
      header.setOrientation(LinearLayout.HORIZONTAL);
      header.setGravity(Gravity.CENTER_VERTICAL);
      header.setPadding(this.dp(28), 0, 0, 0);
      TextView title = new TextView(header.getContext());
      title.setText("选择您要问的问题：");
      title.setTextColor(Color.parseColor("#404040"));
      title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      title.setIncludeFontPadding(false);
      title.setGravity(Gravity.CENTER_VERTICAL);
      header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
      View changeView = this.buildChangeButton();
      header.addView(changeView, new LinearLayout.LayoutParams(this.dp(88), ViewGroup.LayoutParams.MATCH_PARENT));
      content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(38)));
      // Only styled here; showLoading and showQuestion set its text.
      TextView question = this.questionText;
      question.setTextColor(Color.parseColor("#292929"));
      question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      Typeface boldTypeface = Typeface.DEFAULT_BOLD;
      question.setTypeface(boldTypeface);
      question.setLineSpacing((float)this.dp(1), 1.0F);
      question.setIncludeFontPadding(false);
      question.setGravity(Gravity.START);
      question.setPadding(0, 0, 0, this.dp(15));
      LinearLayout.LayoutParams questionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      questionParams.leftMargin = this.dp(28);
      questionParams.rightMargin = this.dp(28);
      questionParams.topMargin = this.dp(3);
      content.addView(question, questionParams);
      // Stays empty until showQuestion adds one row per option.
      LinearLayout options = this.optionsContainer;
      options.setOrientation(LinearLayout.VERTICAL);
      content.addView(options, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      TextView send = this.sendButton;
      send.setText("发送");
      send.setGravity(Gravity.CENTER);
      send.setTextColor(Color.WHITE);
      send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.5F);
      send.setTypeface(boldTypeface);
      send.setIncludeFontPadding(false);
      GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
      int[] colors = new int[]{Color.parseColor("#FF7FA7"), Color.parseColor("#FF4A8F")};
      GradientDrawable sendBackground = new GradientDrawable(orientation, colors);
      // A 22dp radius is half of the 44dp button height, so both ends are fully rounded.
      sendBackground.setCornerRadius((float)this.dp(22));
      send.setBackground(sendBackground);
      send.setOnClickListener(view -> onSendClick(this, view));
      LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(44));
      sendParams.leftMargin = this.dp(28);
      sendParams.rightMargin = this.dp(28);
      content.addView(send, sendParams);
      // Blank 30dp spacer below the send button.
      content.addView(new View(content.getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dp(30)));
      return content;
   }

   public final View buildChangeButton() {
      LinearLayout button = this.changeButton;
      button.setOrientation(LinearLayout.HORIZONTAL);
      button.setGravity(Gravity.CENTER);
      button.setClickable(true);
      Context context = button.getContext();
      ImageView icon = new ImageView(context);
      icon.setImageResource(com.torletor.lib_common.R.drawable.fun_question_change);
      icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // The padding leaves the icon a 12dp-wide drawing area inside its 22dp slot.
      icon.setPadding(this.dp(5), this.dp(10), this.dp(5), this.dp(10));
      button.addView(icon, new LinearLayout.LayoutParams(this.dp(22), ViewGroup.LayoutParams.MATCH_PARENT));
      TextView label = new TextView(button.getContext());
      label.setText("换一题");
      label.setTextColor(Color.parseColor("#A74A88"));
      label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      label.setIncludeFontPadding(false);
      label.setGravity(Gravity.CENTER_VERTICAL);
      label.setPadding(0, 0, this.dp(27), 0);
      button.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
      button.setOnClickListener(view -> onChangeClick(this, view));
      return this.changeButton;
   }

   /**
    * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating: 15dp at
    * density 2.75 gives 41.25 + 0.5 = 41.75, so 41 px.
    */
   public final int dp(int value) {
      return (int)((float)value * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
   }

   public final GradientDrawable createRoundedBackground(int color, float radius) {
      GradientDrawable drawable = new GradientDrawable();
      // A RECTANGLE, so the corner radius applies.
      drawable.setShape(GradientDrawable.RECTANGLE);
      drawable.setColor(color);
      drawable.setCornerRadius(radius);
      return drawable;
   }

   /**
    * Each call returns a new drawable, so each option row gets its own background instance.
    */
   public final GradientDrawable createOptionBackground() {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(GradientDrawable.RECTANGLE);
      drawable.setColor(Color.WHITE);
      drawable.setCornerRadius((float)this.dp(17));
      drawable.setStroke(this.dp(1), Color.parseColor("#DFDFDF"));
      return drawable;
   }

   /**
    * Change is enabled only while neither swapping nor sending, and is dimmed to 0.45 alpha during
    * a swap; updateSendState then recomputes the send button, since swapping also blocks sending.
    */
   public final void setSwapping(boolean swapping) {
      this.isSwapping = swapping;
      this.changeButton.setAlpha(swapping ? 0.45F : 1.0F);
      boolean enabled;
      if (!swapping && !this.isSending) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.changeButton.setEnabled(enabled);
      this.updateSendState();
   }

   /**
    * Swaps the send label and recomputes button states; no code in this class calls it.
    */
   public final void setSending(boolean sending) {
      this.isSending = sending;
      this.sendButton.setText(sending ? "发送中..." : "发送");
      this.updateSendState();
   }

   /**
    * Clears the question before setSwapping, so the state update inside it already sees no
    * question and disables send.
    */
   public final void showLoading() {
      this.currentQuestion = null;
      this.questionText.setText("题目加载中...");
      this.optionsContainer.removeAllViews();
      this.setSwapping(true);
      this.updateSendState();
   }

   /**
    * Send is enabled only with a held question whose id is above 0, no swap and no send in
    * progress; a loaded question with id 0 leaves it disabled at 0.55 alpha. Change follows the
    * same swap and send rule as setSwapping.
    */
   public final void updateSendState() {
      boolean sendEnabled = false;
      FunQuestionBean question = this.currentQuestion;
      boolean hasQuestion;
      if (question != null && question.getId() > 0L) {
         hasQuestion = true;
      } else {
         hasQuestion = false;
      }

      TextView send = this.sendButton;
      if (hasQuestion && !this.isSwapping && !this.isSending) {
         sendEnabled = true;
      }

      send.setEnabled(sendEnabled);
      send.setAlpha(send.isEnabled() ? 1.0F : 0.55F);
      this.changeButton.setEnabled(!this.isSwapping && !this.isSending);
   }

   /**
    * Expects a non-null question. A list with fewer than four options shows all of them, and an
    * empty list shows none. The rows are display-only with no click listeners, so send always
    * passes the whole question. The question is stored before setSwapping(false) so that the
    * recomputed send state sees it.
    */
   public final void showQuestion(FunQuestionBean question) {
      this.currentQuestion = question;
      this.questionText.setText(question.getQuestion());
      this.optionsContainer.removeAllViews();
      // Only the first four options are shown.
      Iterable options = (Iterable)CollectionsKt.take((Iterable)question.getOptions(), 4);
      Iterator iterator = options.iterator();
      while(iterator.hasNext()) {
         FunQuestionOptionBean option = (FunQuestionOptionBean)iterator.next();
         LinearLayout container = this.optionsContainer;
         TextView optionView = new TextView(this.getContext());
         optionView.setGravity(Gravity.CENTER);
         optionView.setText(option.getText());
         optionView.setTextColor(Color.parseColor("#282828"));
         optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5F);
         // A minimum height rather than a fixed one lets long option text wrap and grow the row.
         optionView.setMinHeight(this.dp(42));
         optionView.setBackground(this.createOptionBackground());
         optionView.setPadding(this.dp(12), this.dp(8), this.dp(12), this.dp(8));
         LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         optionParams.leftMargin = this.dp(28);
         optionParams.rightMargin = this.dp(28);
         // 10dp below each row spaces the options apart and separates the last one from send.
         optionParams.bottomMargin = this.dp(10);
         container.addView(optionView, optionParams);
      }

      // Re-enables change unless a send is in progress.
      this.setSwapping(false);
      this.updateSendState();
   }

   /**
    * Reapplies wrap-content sizing to the window after it is shown, matching the attributes set in
    * the constructor.
    */
   @Override
   public void show() {
      super.show();
      Window window = this.getWindow();
      if (window != null) {
         window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }

   }

   /**
    * Repeats the id check from updateSendState; nothing here sets isSending, so send stays enabled
    * for repeat taps until setSending(true) is called.
    */
   public static final void onSendClick(FunQuestionDialog dialog, View view) {
      FunQuestionBean question = dialog.currentQuestion;
      if (question != null) {
         FunQuestionBean validQuestion = question;
         if (question.getId() <= 0L) {
            validQuestion = null;
         }

         if (validQuestion != null) {
            dialog.onSend.invoke(validQuestion);
         }
      }

   }

   public static final void onCloseClick(FunQuestionDialog dialog, View view) {
      dialog.dismiss();
   }

   /**
    * The guard ignores taps during a swap or send; setting swapping before invoking onRefresh
    * disables change and send until showQuestion ends the swap.
    */
   public static final void onChangeClick(FunQuestionDialog dialog, View view) {
      if (!dialog.isSwapping && !dialog.isSending) {
         dialog.setSwapping(true);
         Function1<Long, Unit> refresh = dialog.onRefresh;
         FunQuestionBean question = dialog.currentQuestion;
         refresh.invoke(question != null ? Long.valueOf(question.getId()) : null);
      }

   }
}
