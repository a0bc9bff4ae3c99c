/*
 * Lets the user either set a four-digit guardian password to turn teenager mode on, or enter the
 * stored one to turn it off. The mode is chosen once by isPasswordSet, a lazily computed check of
 * whether a password is stored. Two code-entry views feed newPassword and confirmPassword through
 * listener callbacks, and each completed entry calls submitPassword, which validates the input for
 * the current mode. On success it writes or clears the stored password, posts a TeenageStateEvent
 * that TeenagerActivity receives, and finishes. On failure it clears the field at fault and
 * refocuses it.
 */
package com.torletor.module_main.view.act.teenage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torletor.lib_common.bean.TeenageStateEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActTeenagersPwdBinding;
import com.torvavio.lib_middle.widge.MsgCodeLineView;

import unnamed.ClickGuard;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.Navigator;
import unnamed.UserSession;

public final class TeenagerPwdActivity extends BaseBindingActivity<MainActTeenagersPwdBinding> {
   /**
    * Eye-toggle state; starts false and flips on each tap of the eye icon.
    */
   public boolean passwordVisible;
   /**
    * Computed at first access and cached afterwards, so the mode stays fixed even after
    * submitPassword changes the stored password.
    */
   public final Lazy passwordSetCache$delegate = LazyFactoryKt.lazy(TeenagerPwdActivity::passwordSetCache$lambda$0);
   /**
    * Updated on every change in the first code view; empty until the user types.
    */
   public String newPassword = "";
   public String confirmPassword = "";

   public static boolean passwordSetCache$lambda$0() {
      return UserSession.getTeenagePassword().length() > 0;
   }

   public final boolean isPasswordSet() {
      return ((Boolean)this.passwordSetCache$delegate.getValue()).booleanValue();
   }

   /**
    * Flips passwordVisible and swaps the eye icon; both code views get setPwdHidden with the new
    * flag value, so they always change together.
    */
   public static void initView$lambda$2$lambda$1(TeenagerPwdActivity this$0, View view) {
      if (this$0.passwordVisible) {
         this$0.getBinding().showPwdEye.setImageResource(R.mipmap.icon_login_close);
         this$0.getBinding().setPasswordView.setPwdHidden(false);
         this$0.getBinding().confirmPasswordView.setPwdHidden(false);
         this$0.passwordVisible = false;
      } else {
         this$0.getBinding().showPwdEye.setImageResource(R.mipmap.icon_login_open);
         this$0.getBinding().setPasswordView.setPwdHidden(true);
         this$0.getBinding().confirmPasswordView.setPwdHidden(true);
         this$0.passwordVisible = true;
      }

   }

   /**
    * Verify mode compares the first field with the stored password. Setup mode waits until both
    * fields hold exactly four characters, so a call made when only the first field is complete
    * does nothing. Example: entering 1234 then 1243 fails the match, and only the confirm field is
    * cleared and refocused.
    */
   public final void submitPassword() {
      if (this.isPasswordSet()) {
         // An empty entry is ignored while closing teenager mode
         if (StringUtil.isNotEmpty(this.newPassword)) {
            if (Intrinsics.areEqual(this.newPassword, UserSession.getTeenagePassword())) {
               KotlinUtilKt.hideSoftInput(this.getBinding().setPasswordView);
               // Storing an empty string makes later checks, here and in TeenagerActivity, read
               // the mode as off.
               UserSession.setTeenagePassword("");
               KotlinUtilKt.showToast("已关闭青少年模式", false, 1, null);
               // TeenagerActivity finishes itself when it receives a false event.
               EventBus.getDefault().post(new TeenageStateEvent(false));
               this.finish();
            } else {
               KotlinUtilKt.showToast("密码错误，请重新输入", false, 1, null);
               // Clears both the stored copy and the view, so the next attempt starts empty.
               this.newPassword = "";
               this.getBinding().setPasswordView.clear();
               this.getBinding().setPasswordView.setFocusState(this.getBinding().setPasswordView.getEt(), true);
            }
         }
      } else if (this.newPassword.length() == 4 && this.confirmPassword.length() == 4) {
         if (TextUtils.equals(this.newPassword, this.confirmPassword)) {
            KotlinUtilKt.hideSoftInput(this.getBinding().setPasswordView);
            UserSession.setTeenagePassword(this.newPassword);
            KotlinUtilKt.showToast("青少年模式已开启", false, 1, null);
            // TeenagerActivity redraws itself as enabled when it receives a true event.
            EventBus.getDefault().post(new TeenageStateEvent(true));
            this.finish();
         } else {
            KotlinUtilKt.showToast("两次输入的密码不一致，请重新确认", false, 1, null);
            this.confirmPassword = "";
            this.getBinding().confirmPasswordView.clear();
            this.getBinding().confirmPasswordView.setFocusState(this.getBinding().confirmPasswordView.getEt(), true);
         }
      }

   }

   /**
    * Header back handler; it only finishes the activity and leaves the stored password unchanged.
    */
   public static void submitPassword$lambda$7(TeenagerPwdActivity this$0, View it) {
      if (!ClickGuard.isFastClick()) {
         this$0.finish();
      }

   }

   public static void submitPassword$lambda$8(View it) {
      if (!ClickGuard.isFastClick()) {
         // Forgot-password link, shown only in verify mode; the click guard drops rapid repeated
         // taps.
         Navigator.openForgotPassword(Navigator.INSTANCE, (String)null, false, 3, (Object)null);
      }

   }

   /**
    * Static bridges that let the anonymous input listeners in initView reach the activity's
    * members.
    */
   public static final boolean access$isPasswordSet(TeenagerPwdActivity activity) {
      return activity.isPasswordSet();
   }

   public static final void access$setConfirmPassword(TeenagerPwdActivity activity, String confirmPassword) {
      activity.confirmPassword = confirmPassword;
   }

   public static final void access$setNewPassword(TeenagerPwdActivity activity, String newPassword) {
      activity.newPassword = newPassword;
   }

   public static final void access$submitPassword(TeenagerPwdActivity activity) {
      activity.submitPassword();
   }

   @Override
   public int initContentView() {
      return R.layout.main_act_teenagers_pwd;
   }

   @Override
   public void initData() {
   }

   @Override
   public void initView() {
      // The header title and back views are looked up by id in the root layout rather than through
      // the binding.
      View headerView = this.getBinding().getRoot().findViewById(R.id.tvTitle);
      ((TextView)headerView).setText((CharSequence)"青少年模式");
      headerView = this.getBinding().getRoot().findViewById(R.id.tvBack);
      headerView.setOnClickListener(view -> submitPassword$lambda$7(this, view));
      // The first access to isPasswordSet happens here, which fixes the mode and decides which
      // fields and links are shown.
      if (this.isPasswordSet()) {
         this.getBinding().titleText.setText((CharSequence)"输入监护密码");
         this.getBinding().pwdDescText.setText((CharSequence)"输入正确的4位密码后，将关闭青少年模式");
         this.getBinding().forgotPwdText.setVisibility(View.VISIBLE);
         this.getBinding().confirmPwdLayout.setVisibility(View.GONE);
      } else {
         this.getBinding().titleText.setText((CharSequence)"设置监护密码");
         this.getBinding().pwdDescText.setText((CharSequence)"开启青少年模式需要先设置4位独立数字密码");
         this.getBinding().forgotPwdText.setVisibility(View.GONE);
         this.getBinding().confirmPwdLayout.setVisibility(View.VISIBLE);
      }

      this.getBinding().setPasswordView.setPwdTag(true);
      this.getBinding().setPasswordView.setInputType(2);
      this.getBinding().confirmPasswordView.setPwdTag(true);
      this.getBinding().confirmPasswordView.setInputType(2);
      this.getBinding().showPwdEye.setOnClickListener(view -> initView$lambda$2$lambda$1(this, view));
      this.getBinding().forgotPwdText.setOnClickListener(TeenagerPwdActivity::submitPassword$lambda$8);
      // onInputChanged keeps newPassword in step with partial input; onInputComplete stores it
      // again before submitting, so submitPassword sees the full code.
      this.getBinding().setPasswordView.setOnInputListener(new MsgCodeLineView.OnInputListener() {
         @Override
         public void onInputChanged(String code) {
            TeenagerPwdActivity.access$setNewPassword(TeenagerPwdActivity.this, code);
         }

         @Override
         public void onInputComplete(String code) {
            TeenagerPwdActivity.access$setNewPassword(TeenagerPwdActivity.this, code);
            // While setting up, move focus on to the confirmation field
            if (!TeenagerPwdActivity.access$isPasswordSet(TeenagerPwdActivity.this)) {
               // Moves focus on to the confirmation field, which exists only in setup mode.
               TeenagerPwdActivity.this.getBinding().confirmPasswordView.setFocusState(TeenagerPwdActivity.this.getBinding().confirmPasswordView.getEt(), true);
            }

            TeenagerPwdActivity.access$submitPassword(TeenagerPwdActivity.this);
         }
      });
      // Completing the confirm field runs submitPassword again, which goes ahead only when the
      // first field also holds four characters.
      this.getBinding().confirmPasswordView.setOnInputListener(new MsgCodeLineView.OnInputListener() {
         @Override
         public void onInputChanged(String code) {
            TeenagerPwdActivity.access$setConfirmPassword(TeenagerPwdActivity.this, code);
         }

         @Override
         public void onInputComplete(String code) {
            TeenagerPwdActivity.access$setConfirmPassword(TeenagerPwdActivity.this, code);
            TeenagerPwdActivity.access$submitPassword(TeenagerPwdActivity.this);
         }
      });
   }
}
