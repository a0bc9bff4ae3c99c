/*
 * Maps Android layout resource ids and layout tag strings to the data-binding classes for this
 * module's 21 chat layouts, in the form the androidx data binding runtime asks of a per-module
 * mapper. A static SparseIntArray turns each generated resource id into a small local constant
 * from 1 to 21. getDataBinder switches on that constant, checks the root view's tag against the
 * expected "layout/<name>_0" string, and either builds the matching binding or reports the
 * mismatch and returns null. getLayoutId goes the other way, from a tag string to a resource id,
 * through a HashMap, and convertBrIdToString turns a binding variable id into its name.
 * collectDependencies lists the mappers of the other libraries and modules this one depends on,
 * and the lookup tables are filled by static initialisers when each class loads.
 */
package com.torletor.module_chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_chat.databinding.ChatActChatDetailsLayBindingImpl;
import com.torletor.module_chat.databinding.ChatActFateCalculationBindingImpl;
import com.torletor.module_chat.databinding.ChatActGroupGreetingBindingImpl;
import com.torletor.module_chat.databinding.ChatActGroupGreetingRecordsBindingImpl;
import com.torletor.module_chat.databinding.ChatActOnlineNotifyBindingImpl;
import com.torletor.module_chat.databinding.ChatActProviderRoutingBindingImpl;
import com.torletor.module_chat.databinding.ChatActSelfImBindingImpl;
import com.torletor.module_chat.databinding.ChatDialogChatRenameLayBindingImpl;
import com.torletor.module_chat.databinding.ChatDialogIntimacyDetailLayBindingImpl;
import com.torletor.module_chat.databinding.ChatDialogIntimacyDetailV2LayBindingImpl;
import com.torletor.module_chat.databinding.ChatDialogIntimacyInfoImageLayBindingImpl;
import com.torletor.module_chat.databinding.ChatDialogIntimacyLayBindingImpl;
import com.torletor.module_chat.databinding.ChatDialogPrivilegeUnlockTipLayBindingImpl;
import com.torletor.module_chat.databinding.ChatFragC2cChatLayBindingImpl;
import com.torletor.module_chat.databinding.ChatFragKefuMsgLayBindingImpl;
import com.torletor.module_chat.databinding.ChatFragSystemMsgLayBindingImpl;
import com.torletor.module_chat.databinding.ChatItemChatBottomLayBindingImpl;
import com.torletor.module_chat.databinding.ChatItemIntimacyLayBindingImpl;
import com.torletor.module_chat.databinding.ChatItemLatestDynamicLayBindingImpl;
import com.torletor.module_chat.databinding.ChatItemPrivilegeLayBindingImpl;
import com.torletor.module_chat.databinding.ChatItemUserCardLayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorUtil;
import unnamed.InvalidTagReporter;

/**
 * Instances hold no fields of their own; every method reads only the static tables, so separate
 * instances answer identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants run densely from 1 to 21, one per layout, and 0 is never used.
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads that 0 as "not one of
   * this module's layouts", so no constant may be 0.
   */
  public static final int LAYOUT_CHATACTCHATDETAILSLAY = 1;

  public static final int LAYOUT_CHATACTFATECALCULATION = 2;

  public static final int LAYOUT_CHATACTGROUPGREETING = 3;

  public static final int LAYOUT_CHATACTGROUPGREETINGRECORDS = 4;

  public static final int LAYOUT_CHATACTONLINENOTIFY = 5;

  public static final int LAYOUT_CHATACTPROVIDERROUTING = 6;

  public static final int LAYOUT_CHATACTSELFIM = 7;

  public static final int LAYOUT_CHATDIALOGCHATRENAMELAY = 8;

  public static final int LAYOUT_CHATDIALOGINTIMACYDETAILLAY = 9;

  public static final int LAYOUT_CHATDIALOGINTIMACYDETAILV2LAY = 10;

  public static final int LAYOUT_CHATDIALOGINTIMACYINFOIMAGELAY = 11;

  public static final int LAYOUT_CHATDIALOGINTIMACYLAY = 12;

  public static final int LAYOUT_CHATDIALOGPRIVILEGEUNLOCKTIPLAY = 13;

  public static final int LAYOUT_CHATFRAGC2CCHATLAY = 14;

  public static final int LAYOUT_CHATFRAGKEFUMSGLAY = 15;

  public static final int LAYOUT_CHATFRAGSYSTEMMSGLAY = 16;

  public static final int LAYOUT_CHATITEMCHATBOTTOMLAY = 17;

  public static final int LAYOUT_CHATITEMINTIMACYLAY = 18;

  public static final int LAYOUT_CHATITEMLATESTDYNAMICLAY = 19;

  public static final int LAYOUT_CHATITEMPRIVILEGELAY = 20;

  public static final int LAYOUT_CHATITEMUSERCARDLAY = 21;

  /**
   * Keyed by the generated layout resource id, valued by the local LAYOUT_ constant; the initial
   * capacity of 21 equals the number of puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Adding a layout means keeping four places in step: a new LAYOUT_ constant, an entry here, a
    // case in getDataBinder, and a tag entry in InnerLayoutIdLookup with the same resource id. A
    // resource id put twice here would keep only the last local constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ACT_CHAT_DETAILS_LAY, LAYOUT_CHATACTCHATDETAILSLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ACT_FATE_CALCULATION, LAYOUT_CHATACTFATECALCULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ACT_GROUP_GREETING, LAYOUT_CHATACTGROUPGREETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ACT_GROUP_GREETING_RECORDS, LAYOUT_CHATACTGROUPGREETINGRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ACT_ONLINE_NOTIFY, LAYOUT_CHATACTONLINENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ACT_PROVIDER_ROUTING, LAYOUT_CHATACTPROVIDERROUTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ACT_SELF_IM, LAYOUT_CHATACTSELFIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_CHAT_RENAME_LAY, LAYOUT_CHATDIALOGCHATRENAMELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_INTIMACY_DETAIL_LAY, LAYOUT_CHATDIALOGINTIMACYDETAILLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_INTIMACY_DETAIL_V2_LAY, LAYOUT_CHATDIALOGINTIMACYDETAILV2LAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_INTIMACY_INFO_IMAGE_LAY, LAYOUT_CHATDIALOGINTIMACYINFOIMAGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_INTIMACY_LAY, LAYOUT_CHATDIALOGINTIMACYLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_PRIVILEGE_UNLOCK_TIP_LAY, LAYOUT_CHATDIALOGPRIVILEGEUNLOCKTIPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_FRAG_C2C_CHAT_LAY, LAYOUT_CHATFRAGC2CCHATLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_FRAG_KEFU_MSG_LAY, LAYOUT_CHATFRAGKEFUMSGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_FRAG_SYSTEM_MSG_LAY, LAYOUT_CHATFRAGSYSTEMMSGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ITEM_CHAT_BOTTOM_LAY, LAYOUT_CHATITEMCHATBOTTOMLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ITEM_INTIMACY_LAY, LAYOUT_CHATITEMINTIMACYLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ITEM_LATEST_DYNAMIC_LAY, LAYOUT_CHATITEMLATESTDYNAMICLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ITEM_PRIVILEGE_LAY, LAYOUT_CHATITEMPRIVILEGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChatResources.ResourceIdsBlockOne.CHAT_ITEM_USER_CARD_LAY, LAYOUT_CHATITEMUSERCARDLAY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 20 equals the number of mappers added below. This mapper handles only its
    // own layouts, so bindings for layouts that belong to these dependencies have to come from
    // their mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.torletor.lib_base.DataBinderMapperImpl());
    result.add(new com.torletor.lib_common.DataBinderMapperImpl());
    result.add(new com.torletor.lib_http.DataBinderMapperImpl());
    result.add(new com.torletor.lib_logger.DataBinderMapperImpl());
    result.add(new com.torletor.lib_resources.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuicore.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuicallkit.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuichat.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuicontact.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.tuikit.tuiconversation.DataBinderMapperImpl());
    result.add(new com.torvavio.faceunity.DataBinderMapperImpl());
    result.add(new com.torvavio.lib_center.DataBinderMapperImpl());
    result.add(new com.torvavio.lib_middle.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0, fails the > 0 test and drops to the final return
    // null. For example, the resource id of chat_item_user_card_lay maps to 21 and reaches the
    // LAYOUT_CHATITEMUSERCARDLAY case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other modules are
      // never inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        // ErrorUtil.fail is followed by return null, so whatever fail does, the switch below is
        // never reached with a null tag.
        ErrorUtil.fail("view must have a tag");
        return null;
      }
      // Each case compares a string literal with the tag, calling equals on the literal. A tag
      // that is not a String, or a String with other text, does not match; it goes to
      // InvalidTagReporter.report with the layout name and the received tag, and the method
      // returns null instead of a binding.
      switch(localizedLayoutId) {
        // Each tag literal here must match, character for character, the key that
        // InnerLayoutIdLookup gives for the same resource id, or getLayoutId and getDataBinder
        // would disagree about the layout.
        case  LAYOUT_CHATACTCHATDETAILSLAY: {
          if ("layout/chat_act_chat_details_lay_0".equals(tag)) {
            return new ChatActChatDetailsLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_act_chat_details_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATACTFATECALCULATION: {
          if ("layout/chat_act_fate_calculation_0".equals(tag)) {
            return new ChatActFateCalculationBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_act_fate_calculation is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATACTGROUPGREETING: {
          if ("layout/chat_act_group_greeting_0".equals(tag)) {
            return new ChatActGroupGreetingBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_act_group_greeting is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATACTGROUPGREETINGRECORDS: {
          if ("layout/chat_act_group_greeting_records_0".equals(tag)) {
            return new ChatActGroupGreetingRecordsBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_act_group_greeting_records is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATACTONLINENOTIFY: {
          if ("layout/chat_act_online_notify_0".equals(tag)) {
            return new ChatActOnlineNotifyBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_act_online_notify is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATACTPROVIDERROUTING: {
          if ("layout/chat_act_provider_routing_0".equals(tag)) {
            return new ChatActProviderRoutingBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_act_provider_routing is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATACTSELFIM: {
          if ("layout/chat_act_self_im_0".equals(tag)) {
            return new ChatActSelfImBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_act_self_im is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATDIALOGCHATRENAMELAY: {
          if ("layout/chat_dialog_chat_rename_lay_0".equals(tag)) {
            return new ChatDialogChatRenameLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_dialog_chat_rename_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATDIALOGINTIMACYDETAILLAY: {
          if ("layout/chat_dialog_intimacy_detail_lay_0".equals(tag)) {
            return new ChatDialogIntimacyDetailLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_dialog_intimacy_detail_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATDIALOGINTIMACYDETAILV2LAY: {
          if ("layout/chat_dialog_intimacy_detail_v2_lay_0".equals(tag)) {
            return new ChatDialogIntimacyDetailV2LayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_dialog_intimacy_detail_v2_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATDIALOGINTIMACYINFOIMAGELAY: {
          if ("layout/chat_dialog_intimacy_info_image_lay_0".equals(tag)) {
            return new ChatDialogIntimacyInfoImageLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_dialog_intimacy_info_image_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATDIALOGINTIMACYLAY: {
          if ("layout/chat_dialog_intimacy_lay_0".equals(tag)) {
            return new ChatDialogIntimacyLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_dialog_intimacy_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATDIALOGPRIVILEGEUNLOCKTIPLAY: {
          if ("layout/chat_dialog_privilege_unlock_tip_lay_0".equals(tag)) {
            return new ChatDialogPrivilegeUnlockTipLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_dialog_privilege_unlock_tip_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATFRAGC2CCHATLAY: {
          if ("layout/chat_frag_c2c_chat_lay_0".equals(tag)) {
            return new ChatFragC2cChatLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_frag_c2c_chat_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATFRAGKEFUMSGLAY: {
          if ("layout/chat_frag_kefu_msg_lay_0".equals(tag)) {
            return new ChatFragKefuMsgLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_frag_kefu_msg_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATFRAGSYSTEMMSGLAY: {
          if ("layout/chat_frag_system_msg_lay_0".equals(tag)) {
            return new ChatFragSystemMsgLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_frag_system_msg_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATITEMCHATBOTTOMLAY: {
          if ("layout/chat_item_chat_bottom_lay_0".equals(tag)) {
            return new ChatItemChatBottomLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_item_chat_bottom_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATITEMINTIMACYLAY: {
          if ("layout/chat_item_intimacy_lay_0".equals(tag)) {
            return new ChatItemIntimacyLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_item_intimacy_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATITEMLATESTDYNAMICLAY: {
          if ("layout/chat_item_latest_dynamic_lay_0".equals(tag)) {
            return new ChatItemLatestDynamicLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_item_latest_dynamic_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_CHATITEMPRIVILEGELAY: {
          if ("layout/chat_item_privilege_lay_0".equals(tag)) {
            return new ChatItemPrivilegeLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_item_privilege_lay is invalid. Received: ", tag);
          return null;
        }
        // The switch has a case for every value from 1 to 21 in the lookup table, and each case
        // returns, so a positive local id never leaves the switch.
        case  LAYOUT_CHATITEMUSERCARDLAY: {
          if ("layout/chat_item_user_card_lay_0".equals(tag)) {
            return new ChatItemUserCardLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for chat_item_user_card_lay is invalid. Received: ", tag);
          return null;
        }
      }
    }
    // Reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP and the lookup
    // gave 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for a null or empty array first makes the later read of views[0] safe from a
    // NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-constant step as in the single-view overload, and an unknown id
    // again gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; any other entries in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // There is no return here, so after ErrorUtil.fail the code carries on to the same return
        // null as a tagged view.
        ErrorUtil.fail("view must have a tag");
      }
    }
    // None of the 21 layouts has a case in this overload, so it returns null for every input,
    // valid tag or not.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same value an unknown tag gives, so callers
    // cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/chat_act_self_im_0" yields the resource id stored under CHAT_ACT_SELF_IM,
    // while a tag from another module's layout is absent and yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary turns a missing key into 0, since returning a null Integer from an int method
    // would unbox it and throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..13, so callers get null rather than an
    // exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids run densely from 0 to 13, with the names in alphabetical order and "_all"
   * at 0. The capacity of 14 equals the number of entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // The names are plain strings, so a binding variable id not put here, including any negative
      // id, gets null from convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "binding");
      sKeys.put(2, "chooseLike");
      sKeys.put(3, "comments");
      sKeys.put(4, "isfood");
      sKeys.put(5, "item");
      sKeys.put(6, "likes");
      sKeys.put(7, "list");
      sKeys.put(8, "mContext");
      sKeys.put(9, "oldItem");
      sKeys.put(10, "open");
      sKeys.put(11, "position");
      sKeys.put(12, "select");
      sKeys.put(13, "viewModel");
    }
  }

  /**
   * Reverse direction of getDataBinder's tag checks: each "layout/<name>_0" tag maps to its
   * generated resource id. Its 21 entries cover the same resource ids as
   * INTERNAL_LAYOUT_ID_LOOKUP, so an id returned by getLayoutId is one that getDataBinder can
   * resolve.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 21 makes the HashMap round up to 32 buckets with a resize threshold
     * of 32 × 0.75 = 24, so all 21 puts fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // A tag key put twice would keep only the last resource id, and a key here that differs from
      // getDataBinder's literal would let getLayoutId accept a tag that getDataBinder then reports
      // as invalid.
      sKeys.put("layout/chat_act_chat_details_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_ACT_CHAT_DETAILS_LAY);
      sKeys.put("layout/chat_act_fate_calculation_0", ChatResources.ResourceIdsBlockOne.CHAT_ACT_FATE_CALCULATION);
      sKeys.put("layout/chat_act_group_greeting_0", ChatResources.ResourceIdsBlockOne.CHAT_ACT_GROUP_GREETING);
      sKeys.put("layout/chat_act_group_greeting_records_0", ChatResources.ResourceIdsBlockOne.CHAT_ACT_GROUP_GREETING_RECORDS);
      sKeys.put("layout/chat_act_online_notify_0", ChatResources.ResourceIdsBlockOne.CHAT_ACT_ONLINE_NOTIFY);
      sKeys.put("layout/chat_act_provider_routing_0", ChatResources.ResourceIdsBlockOne.CHAT_ACT_PROVIDER_ROUTING);
      sKeys.put("layout/chat_act_self_im_0", ChatResources.ResourceIdsBlockOne.CHAT_ACT_SELF_IM);
      sKeys.put("layout/chat_dialog_chat_rename_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_CHAT_RENAME_LAY);
      sKeys.put("layout/chat_dialog_intimacy_detail_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_INTIMACY_DETAIL_LAY);
      sKeys.put("layout/chat_dialog_intimacy_detail_v2_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_INTIMACY_DETAIL_V2_LAY);
      sKeys.put("layout/chat_dialog_intimacy_info_image_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_INTIMACY_INFO_IMAGE_LAY);
      sKeys.put("layout/chat_dialog_intimacy_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_INTIMACY_LAY);
      sKeys.put("layout/chat_dialog_privilege_unlock_tip_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_DIALOG_PRIVILEGE_UNLOCK_TIP_LAY);
      sKeys.put("layout/chat_frag_c2c_chat_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_FRAG_C2C_CHAT_LAY);
      sKeys.put("layout/chat_frag_kefu_msg_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_FRAG_KEFU_MSG_LAY);
      sKeys.put("layout/chat_frag_system_msg_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_FRAG_SYSTEM_MSG_LAY);
      sKeys.put("layout/chat_item_chat_bottom_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_ITEM_CHAT_BOTTOM_LAY);
      sKeys.put("layout/chat_item_intimacy_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_ITEM_INTIMACY_LAY);
      sKeys.put("layout/chat_item_latest_dynamic_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_ITEM_LATEST_DYNAMIC_LAY);
      sKeys.put("layout/chat_item_privilege_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_ITEM_PRIVILEGE_LAY);
      sKeys.put("layout/chat_item_user_card_lay_0", ChatResources.ResourceIdsBlockOne.CHAT_ITEM_USER_CARD_LAY);
    }
  }
}
