/*
 * Data binding mapper for the login module's layouts. A static table turns each layout resource id
 * into a local code from 1 to 13. getDataBinder switches on that code and builds the matching
 * binding class once the root view's tag equals the expected layout tag. getLayoutId runs the
 * reverse path, from tag to layout resource id. convertBrIdToString names binding ids, and
 * collectDependencies returns the mappers of the libraries and modules this one builds on.
 */
package com.torletor.module_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.databinding.ActAntiFraudAssessmentBindingImpl;
import com.torletor.module_login.databinding.ActChannelLoginBindingImpl;
import com.torletor.module_login.databinding.ActCompleteInfoBindingImpl;
import com.torletor.module_login.databinding.ActMirenLoginBindingImpl;
import com.torletor.module_login.databinding.ActNativePolicyBindingImpl;
import com.torletor.module_login.databinding.ActPhoneCodeLoginBindingImpl;
import com.torletor.module_login.databinding.ActUserBindResetBindingImpl;
import com.torletor.module_login.databinding.ActUserRegisterBindingImpl;
import com.torletor.module_login.databinding.ActivityLogintsBindingImpl;
import com.torletor.module_login.databinding.DialogOnekeyProtocolReminderBindingImpl;
import com.torletor.module_login.databinding.DialogProtocolReminderBindingImpl;
import com.torletor.module_login.databinding.UserAgreementPopBindingImpl;
import com.torletor.module_login.databinding.UserAgreementTwoPopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorUtil;
import unnamed.InvalidTagReporter;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout this table does not hold.
   */
  public static final int LAYOUT_ANTI_FRAUD_ASSESSMENT = 1;

  public static final int LAYOUT_CHANNEL_LOGIN = 2;

  public static final int LAYOUT_COMPLETE_INFO = 3;

  public static final int LAYOUT_MIREN_LOGIN = 4;

  public static final int LAYOUT_NATIVE_POLICY = 5;

  public static final int LAYOUT_PHONE_CODE_LOGIN = 6;

  public static final int LAYOUT_USER_BIND_RESET = 7;

  public static final int LAYOUT_USER_REGISTER = 8;

  public static final int LAYOUT_ACTIVITY_LOGINTS = 9;

  public static final int LAYOUT_ONEKEY_PROTOCOL_REMINDER = 10;

  public static final int LAYOUT_PROTOCOL_REMINDER = 11;

  public static final int LAYOUT_USER_AGREEMENT_POP = 12;

  public static final int LAYOUT_USER_AGREEMENT_TWO_POP = 13;

  /**
   * Keyed by layout resource id, valued by the local codes above. Each layout here has a matching
   * case in getDataBinder and a tag in LayoutTags, and the three must be kept in step when layouts
   * are added or removed.
   */
  public static final SparseIntArray LAYOUT_CODES = new SparseIntArray(13);

  static {
    LAYOUT_CODES.put(R.layout.act_anti_fraud_assessment, LAYOUT_ANTI_FRAUD_ASSESSMENT);
    LAYOUT_CODES.put(R.layout.act_channel_login, LAYOUT_CHANNEL_LOGIN);
    LAYOUT_CODES.put(R.layout.act_complete_info, LAYOUT_COMPLETE_INFO);
    LAYOUT_CODES.put(R.layout.act_miren_login, LAYOUT_MIREN_LOGIN);
    LAYOUT_CODES.put(R.layout.act_native_policy, LAYOUT_NATIVE_POLICY);
    LAYOUT_CODES.put(R.layout.act_phone_code_login, LAYOUT_PHONE_CODE_LOGIN);
    LAYOUT_CODES.put(R.layout.act_user_bind_reset, LAYOUT_USER_BIND_RESET);
    LAYOUT_CODES.put(R.layout.act_user_register, LAYOUT_USER_REGISTER);
    LAYOUT_CODES.put(R.layout.activity_logints, LAYOUT_ACTIVITY_LOGINTS);
    LAYOUT_CODES.put(R.layout.dialog_onekey_protocol_reminder, LAYOUT_ONEKEY_PROTOCOL_REMINDER);
    LAYOUT_CODES.put(R.layout.dialog_protocol_reminder, LAYOUT_PROTOCOL_REMINDER);
    LAYOUT_CODES.put(R.layout.user_agreement_pop, LAYOUT_USER_AGREEMENT_POP);
    LAYOUT_CODES.put(R.layout.user_agreement_two_pop, LAYOUT_USER_AGREEMENT_TWO_POP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not in this table, and null is returned without touching
    // the view.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the binding class cannot be checked, so ErrorUtil.fail is called with a
      // message and null is returned.
      if(tag == null) {
        ErrorUtil.fail("view must have a tag");
        return null;
      }
      // Each case compares the tag with that layout's variant-0 tag and builds the binding over
      // the view on a match. On a mismatch it passes the received tag to InvalidTagReporter and
      // returns null. Example: R.layout.act_channel_login maps to 2, and a view tagged
      // "layout/act_channel_login_0" yields an ActChannelLoginBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ANTI_FRAUD_ASSESSMENT: {
          // equals is called on the string literal, so a tag of some other type simply fails the
          // match.
          if ("layout/act_anti_fraud_assessment_0".equals(tag)) {
            return new ActAntiFraudAssessmentBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_anti_fraud_assessment is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHANNEL_LOGIN: {
          if ("layout/act_channel_login_0".equals(tag)) {
            return new ActChannelLoginBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_channel_login is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_COMPLETE_INFO: {
          if ("layout/act_complete_info_0".equals(tag)) {
            return new ActCompleteInfoBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_complete_info is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_MIREN_LOGIN: {
          if ("layout/act_miren_login_0".equals(tag)) {
            return new ActMirenLoginBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_miren_login is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_NATIVE_POLICY: {
          if ("layout/act_native_policy_0".equals(tag)) {
            return new ActNativePolicyBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_native_policy is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_PHONE_CODE_LOGIN: {
          if ("layout/act_phone_code_login_0".equals(tag)) {
            return new ActPhoneCodeLoginBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_phone_code_login is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_USER_BIND_RESET: {
          if ("layout/act_user_bind_reset_0".equals(tag)) {
            return new ActUserBindResetBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_user_bind_reset is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_USER_REGISTER: {
          if ("layout/act_user_register_0".equals(tag)) {
            return new ActUserRegisterBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_user_register is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITY_LOGINTS: {
          if ("layout/activity_logints_0".equals(tag)) {
            // The tag is built from the layout file name, activity_logints, and not from the
            // constant's name.
            return new ActivityLogintsBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for activity_logints is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ONEKEY_PROTOCOL_REMINDER: {
          if ("layout/dialog_onekey_protocol_reminder_0".equals(tag)) {
            return new DialogOnekeyProtocolReminderBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for dialog_onekey_protocol_reminder is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_PROTOCOL_REMINDER: {
          if ("layout/dialog_protocol_reminder_0".equals(tag)) {
            return new DialogProtocolReminderBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for dialog_protocol_reminder is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_USER_AGREEMENT_POP: {
          if ("layout/user_agreement_pop_0".equals(tag)) {
            return new UserAgreementPopBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for user_agreement_pop is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_USER_AGREEMENT_TWO_POP: {
          if ("layout/user_agreement_two_pop_0".equals(tag)) {
            return new UserAgreementTwoPopBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for user_agreement_two_pop is invalid. Received: ", tag);
          return null;
        }
      }
    }
    // Reached for layouts outside this table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view, so null is returned before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0]'s tag is examined, and ErrorUtil.fail is called when it is missing; every path
    // through this overload ends in null.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        ErrorUtil.fail("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null short-circuits to 0, the same value returned for any tag absent from LayoutTags.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/act_miren_login_0" returns R.layout.act_miren_login.
    Integer tmpVal = LayoutTags.LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 12 are named in BrIdNames; any other id gives null from SparseArray.get.
    String tmpVal = BrIdNames.NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Built anew on each call. The capacity of 15 equals the number of mappers added, and their
    // order is kept as added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.torletor.lib_base.DataBinderMapperImpl());
    result.add(new com.torletor.lib_common.DataBinderMapperImpl());
    result.add(new com.torletor.lib_http.DataBinderMapperImpl());
    result.add(new com.torletor.lib_logger.DataBinderMapperImpl());
    result.add(new com.torletor.lib_resources.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuicore.DataBinderMapperImpl());
    result.add(new com.torvavio.faceunity.DataBinderMapperImpl());
    result.add(new com.torvavio.lib_middle.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdNames {
    /**
     * Binding ids 0 to 12 mapped to variable names in this module's own numbering; for example,
     * mContext is 7 here and 8 in the community module's table.
     */
    public static final SparseArray<String> NAMES = new SparseArray<String>(13);

    static {
      NAMES.put(0, "_all");
      NAMES.put(1, "binding");
      NAMES.put(2, "chooseLike");
      NAMES.put(3, "comments");
      NAMES.put(4, "isfood");
      NAMES.put(5, "item");
      NAMES.put(6, "likes");
      NAMES.put(7, "mContext");
      NAMES.put(8, "oldItem");
      NAMES.put(9, "open");
      NAMES.put(10, "position");
      NAMES.put(11, "select");
      NAMES.put(12, "viewModel");
    }
  }

  public static class LayoutTags {
    /**
     * Tag-to-layout direction: each variant-0 tag maps straight to the layout resource id rather
     * than to the local code, since getLayoutId hands back resource ids.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(13);

    static {
      LAYOUT_IDS_BY_TAG.put("layout/act_anti_fraud_assessment_0", com.torletor.module_login.R.layout.act_anti_fraud_assessment);
      LAYOUT_IDS_BY_TAG.put("layout/act_channel_login_0", com.torletor.module_login.R.layout.act_channel_login);
      LAYOUT_IDS_BY_TAG.put("layout/act_complete_info_0", com.torletor.module_login.R.layout.act_complete_info);
      LAYOUT_IDS_BY_TAG.put("layout/act_miren_login_0", com.torletor.module_login.R.layout.act_miren_login);
      LAYOUT_IDS_BY_TAG.put("layout/act_native_policy_0", com.torletor.module_login.R.layout.act_native_policy);
      LAYOUT_IDS_BY_TAG.put("layout/act_phone_code_login_0", com.torletor.module_login.R.layout.act_phone_code_login);
      LAYOUT_IDS_BY_TAG.put("layout/act_user_bind_reset_0", com.torletor.module_login.R.layout.act_user_bind_reset);
      LAYOUT_IDS_BY_TAG.put("layout/act_user_register_0", com.torletor.module_login.R.layout.act_user_register);
      LAYOUT_IDS_BY_TAG.put("layout/activity_logints_0", com.torletor.module_login.R.layout.activity_logints);
      LAYOUT_IDS_BY_TAG.put("layout/dialog_onekey_protocol_reminder_0", com.torletor.module_login.R.layout.dialog_onekey_protocol_reminder);
      LAYOUT_IDS_BY_TAG.put("layout/dialog_protocol_reminder_0", com.torletor.module_login.R.layout.dialog_protocol_reminder);
      LAYOUT_IDS_BY_TAG.put("layout/user_agreement_pop_0", com.torletor.module_login.R.layout.user_agreement_pop);
      LAYOUT_IDS_BY_TAG.put("layout/user_agreement_two_pop_0", com.torletor.module_login.R.layout.user_agreement_two_pop);
    }
  }
}
