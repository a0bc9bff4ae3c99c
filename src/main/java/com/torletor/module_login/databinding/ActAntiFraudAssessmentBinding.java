/*
 * Typed handle to the views of the act_anti_fraud_assessment layout: three RadioGroup fields, six
 * RadioButton fields named by question and option, a submit text, a bottom tip, a back frame and
 * two safe-area containers. Callers get an instance from inflate or bind, and every overload ends
 * in ViewDataBinding with R.layout.act_anti_fraud_assessment. The generated subclass passes the
 * views it finds to the constructor, which stores them in final fields.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_base.exter.ui.BottomSafeAreaLayout;
import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_login.R;

public abstract class ActAntiFraudAssessmentBinding extends ViewDataBinding {
  @NonNull
  public final BottomSafeAreaLayout bottomSafeArea;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final RadioButton rbQ1A;

  @NonNull
  public final RadioButton rbQ1B;

  @NonNull
  public final RadioButton rbQ2A;

  @NonNull
  public final RadioButton rbQ2B;

  @NonNull
  public final RadioButton rbQ3A;

  @NonNull
  public final RadioButton rbQ3B;

  @NonNull
  public final SafeAreaLinearLayout safeAreaLayout;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView submit;

  /**
   * Views arrive in a fixed positional order that the subclass call must match argument for
   * argument. Swapping two arguments of the same type, such as the three RadioGroups, still
   * compiles but binds the wrong views.
   */
  public ActAntiFraudAssessmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSafeAreaLayout bottomSafeArea, RadioGroup radioGroup1, RadioGroup radioGroup2,
      RadioGroup radioGroup3, RadioButton rbQ1A, RadioButton rbQ1B, RadioButton rbQ2A,
      RadioButton rbQ2B, RadioButton rbQ3A, RadioButton rbQ3B,
      SafeAreaLinearLayout safeAreaLayout, FrameLayout backFrame, TextView bottomTip,
      TextView submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSafeArea = bottomSafeArea;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    this.rbQ1A = rbQ1A;
    this.rbQ1B = rbQ1B;
    this.rbQ2A = rbQ2A;
    this.rbQ2B = rbQ2B;
    this.rbQ3A = rbQ3A;
    this.rbQ3B = rbQ3B;
    this.safeAreaLayout = safeAreaLayout;
    this.backFrame = backFrame;
    this.bottomTip = bottomTip;
    this.submit = submit;
  }

  /**
   * Shortest path: delegates to the two-argument overload with the default component, so the view
   * is inflated with no parent and is not attached.
   */
  @NonNull
  public static ActAntiFraudAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form to get layout params from a parent: root supplies them, and attachToRoot decides
   * whether the inflated view is also added to it.
   */
  @NonNull
  public static ActAntiFraudAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAntiFraudAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActAntiFraudAssessmentBinding>inflateInternal(inflater, R.layout.act_anti_fraud_assessment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActAntiFraudAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActAntiFraudAssessmentBinding>inflateInternal(inflater, R.layout.act_anti_fraud_assessment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, and casts the
   * generic result to this type.
   */
  public static ActAntiFraudAssessmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAntiFraudAssessmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActAntiFraudAssessmentBinding)bind(component, view, R.layout.act_anti_fraud_assessment);
  }
}
