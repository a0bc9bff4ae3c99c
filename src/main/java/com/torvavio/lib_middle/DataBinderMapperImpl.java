/*
 * Maps this module's layout resources to their view binding classes so the data binding framework
 * can build a binding for an inflated view. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 20, and that number picks a switch case.
 * The case then checks the root view's tag against the one tag string for that layout before it
 * constructs the binding. InnerLayoutIdLookup works the other way, from tag string to resource id,
 * and InnerBrLookup turns binding variable ids back into names. collectDependencies gives the
 * framework the mappers of fourteen other modules, and those mappers resolve layouts that live
 * outside this module.
 */
package com.torvavio.lib_middle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.databinding.MiddleActBeautySettingLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleActGiftAnimaSettingLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleActOtherSettingLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleActYsSettingLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleActicityCustomWebLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleActicityKefuWebLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleActicityProtocolWebLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleFragDialogGiftLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleFragmentVoiceCardRecodingBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleHomeDragItemLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleHomeDrawChatLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleItemCallListLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleItemCallRecordListLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleItemCardImgLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleItemLetterRecordLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleItemLetterSendLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleItemQmCallListLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleItemQmListLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleItemUserListLayBindingImpl;
import com.torvavio.lib_middle.databinding.MiddleVerificationPopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorUtil;
import unnamed.InvalidTagReporter;

/**
 * The constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and InnerLayoutIdLookup
 * must all list the same twenty layouts. Adding a layout means adding a constant, a lookup entry,
 * a switch case and a tag entry, and all of them must use the same tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 20 with no gaps. SparseIntArray.get returns 0 for an
   * unknown key, and getDataBinder treats 0 as "not this module's layout", so a constant equal to
   * 0 would make its layout unreachable.
   */
  public static final int LAYOUT_ACTBEAUTYSETTINGLAY = 1;

  public static final int LAYOUT_ACTGIFTANIMASETTINGLAY = 2;

  public static final int LAYOUT_ACTOTHERSETTINGLAY = 3;

  public static final int LAYOUT_ACTYSSETTINGLAY = 4;

  public static final int LAYOUT_ACTICITYCUSTOMWEBLAY = 5;

  public static final int LAYOUT_ACTICITYKEFUWEBLAY = 6;

  public static final int LAYOUT_ACTICITYPROTOCOLWEBLAY = 7;

  public static final int LAYOUT_FRAGDIALOGGIFTLAY = 8;

  public static final int LAYOUT_FRAGMENTVOICECARDRECODING = 9;

  public static final int LAYOUT_HOMEDRAGITEMLAY = 10;

  public static final int LAYOUT_HOMEDRAWCHATLAY = 11;

  public static final int LAYOUT_ITEMCALLLISTLAY = 12;

  public static final int LAYOUT_ITEMCALLRECORDLISTLAY = 13;

  public static final int LAYOUT_ITEMCARDIMGLAY = 14;

  public static final int LAYOUT_ITEMLETTERRECORDLAY = 15;

  public static final int LAYOUT_ITEMLETTERSENDLAY = 16;

  public static final int LAYOUT_ITEMQMCALLLISTLAY = 17;

  public static final int LAYOUT_ITEMQMLISTLAY = 18;

  public static final int LAYOUT_ITEMUSERLISTLAY = 19;

  public static final int LAYOUT_VERIFICATIONPOP = 20;

  /**
   * Keyed by resource id and valued by local number. The capacity of 20 matches the twenty entries
   * put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Resource ids are large and not contiguous, so they are indexed through a sparse map rather
    // than an array. The block runs once when the class loads, before any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_act_beauty_setting_lay, LAYOUT_ACTBEAUTYSETTINGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_act_gift_anima_setting_lay, LAYOUT_ACTGIFTANIMASETTINGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_act_other_setting_lay, LAYOUT_ACTOTHERSETTINGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_act_ys_setting_lay, LAYOUT_ACTYSSETTINGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_acticity_custom_web_lay, LAYOUT_ACTICITYCUSTOMWEBLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_acticity_kefu_web_lay, LAYOUT_ACTICITYKEFUWEBLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_acticity_protocol_web_lay, LAYOUT_ACTICITYPROTOCOLWEBLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_frag_dialog_gift_lay, LAYOUT_FRAGDIALOGGIFTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_fragment_voice_card_recoding, LAYOUT_FRAGMENTVOICECARDRECODING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_home_drag_item_lay, LAYOUT_HOMEDRAGITEMLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_home_draw_chat_lay, LAYOUT_HOMEDRAWCHATLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_item_call_list_lay, LAYOUT_ITEMCALLLISTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_item_call_record_list_lay, LAYOUT_ITEMCALLRECORDLISTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_item_card_img_lay, LAYOUT_ITEMCARDIMGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_item_letter_record_lay, LAYOUT_ITEMLETTERRECORDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_item_letter_send_lay, LAYOUT_ITEMLETTERSENDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_item_qm_call_list_lay, LAYOUT_ITEMQMCALLLISTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_item_qm_list_lay, LAYOUT_ITEMQMLISTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_item_user_list_lay, LAYOUT_ITEMUSERLISTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvavio.lib_middle.R.layout.middle_verification_pop, LAYOUT_VERIFICATIONPOP);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.middle_item_qm_list_lay looks
   * up to 18 and the LAYOUT_ITEMQMLISTLAY case runs. Only a tag equal to
   * "layout/middle_item_qm_list_lay_0" yields a MiddleItemQmListLayBindingImpl. A tag ending in
   * _1, or a tag that is not a string, is reported and null is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for an unknown id or a layout id from another module. A 0 skips straight to the
    // final return null, which lets a dependency mapper handle that id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the variant of the layout that was inflated, so it has to be read before a
      // binding class is chosen.
      final Object tag = view.getTag();
      // A missing tag goes to ErrorUtil.fail with a message. If that call returns, the method
      // returns null.
      if(tag == null) {
        ErrorUtil.fail("view must have a tag");
        return null;
      }
      // Each local number from 1 to 20 has its own case, and every case returns, so no case falls
      // through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTBEAUTYSETTINGLAY: {
          // equals is called on the literal, so a tag of any type is compared without a cast. A
          // tag that is not a string simply fails the match.
          if ("layout/middle_act_beauty_setting_lay_0".equals(tag)) {
            return new MiddleActBeautySettingLayBindingImpl(component, view);
          }
          // The received tag is passed along with the message, so the report shows the value that
          // was actually found.
          InvalidTagReporter.report("The tag for middle_act_beauty_setting_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTGIFTANIMASETTINGLAY: {
          if ("layout/middle_act_gift_anima_setting_lay_0".equals(tag)) {
            return new MiddleActGiftAnimaSettingLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_act_gift_anima_setting_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTOTHERSETTINGLAY: {
          if ("layout/middle_act_other_setting_lay_0".equals(tag)) {
            return new MiddleActOtherSettingLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_act_other_setting_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTYSSETTINGLAY: {
          if ("layout/middle_act_ys_setting_lay_0".equals(tag)) {
            return new MiddleActYsSettingLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_act_ys_setting_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTICITYCUSTOMWEBLAY: {
          if ("layout/middle_acticity_custom_web_lay_0".equals(tag)) {
            return new MiddleActicityCustomWebLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_acticity_custom_web_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTICITYKEFUWEBLAY: {
          if ("layout/middle_acticity_kefu_web_lay_0".equals(tag)) {
            return new MiddleActicityKefuWebLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_acticity_kefu_web_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTICITYPROTOCOLWEBLAY: {
          if ("layout/middle_acticity_protocol_web_lay_0".equals(tag)) {
            return new MiddleActicityProtocolWebLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_acticity_protocol_web_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGDIALOGGIFTLAY: {
          if ("layout/middle_frag_dialog_gift_lay_0".equals(tag)) {
            return new MiddleFragDialogGiftLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_frag_dialog_gift_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTVOICECARDRECODING: {
          if ("layout/middle_fragment_voice_card_recoding_0".equals(tag)) {
            return new MiddleFragmentVoiceCardRecodingBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_fragment_voice_card_recoding is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_HOMEDRAGITEMLAY: {
          if ("layout/middle_home_drag_item_lay_0".equals(tag)) {
            return new MiddleHomeDragItemLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_home_drag_item_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_HOMEDRAWCHATLAY: {
          if ("layout/middle_home_draw_chat_lay_0".equals(tag)) {
            return new MiddleHomeDrawChatLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_home_draw_chat_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMCALLLISTLAY: {
          if ("layout/middle_item_call_list_lay_0".equals(tag)) {
            return new MiddleItemCallListLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_item_call_list_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMCALLRECORDLISTLAY: {
          if ("layout/middle_item_call_record_list_lay_0".equals(tag)) {
            return new MiddleItemCallRecordListLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_item_call_record_list_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMCARDIMGLAY: {
          if ("layout/middle_item_card_img_lay_0".equals(tag)) {
            return new MiddleItemCardImgLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_item_card_img_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMLETTERRECORDLAY: {
          if ("layout/middle_item_letter_record_lay_0".equals(tag)) {
            return new MiddleItemLetterRecordLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_item_letter_record_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMLETTERSENDLAY: {
          if ("layout/middle_item_letter_send_lay_0".equals(tag)) {
            return new MiddleItemLetterSendLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_item_letter_send_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMQMCALLLISTLAY: {
          if ("layout/middle_item_qm_call_list_lay_0".equals(tag)) {
            return new MiddleItemQmCallListLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_item_qm_call_list_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMQMLISTLAY: {
          if ("layout/middle_item_qm_list_lay_0".equals(tag)) {
            return new MiddleItemQmListLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_item_qm_list_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMUSERLISTLAY: {
          if ("layout/middle_item_user_list_lay_0".equals(tag)) {
            return new MiddleItemUserListLayBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_item_user_list_lay is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_VERIFICATIONPOP: {
          if ("layout/middle_verification_pop_0".equals(tag)) {
            return new MiddleVerificationPopBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for middle_verification_pop is invalid. Received: ", tag);
          return null;
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views. Only the first view supplies
   * the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns here, before views[0] is read, because reading it would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same rule as the single-view method: a result of 0 means the layout id is not one
    // of this module's twenty layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. The tags on the other roots are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        ErrorUtil.fail("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It turns a tag such as
   * "layout/middle_verification_pop_0" into R.layout.middle_verification_pop. A null tag, or a tag
   * belonging to another module, gives 0, which is the same "unknown" value
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Short-circuits a null tag to 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned into
    // 0 before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable name by id. For example, 13 gives "viewModel" and 5 gives "item".
   * An id that is not in the table, such as 14, gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of new mapper instances on every call. The framework consults these mappers
   * for layouts and variable ids that this mapper answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 14 equals the number of add calls below, so the list never grows while it is
    // being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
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
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable ids and their names, read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 13 with their names. Id 0 is "_all" and the rest follow
     * alphabetical order. Capacity 14 equals the entry count, and each id must match the number
     * used for the same variable elsewhere.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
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
   * Maps tag strings to resource ids and is read by getLayoutId. Each key is the same literal that
   * the matching getDataBinder case compares against, so changing one without the other breaks the
   * round trip.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 20 up to a table of 32 with a resize threshold of 24 at the
     * default load factor. The twenty entries therefore fit without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Every key ends in _0, which is the only layout variant that the getDataBinder cases
      // accept.
      sKeys.put("layout/middle_act_beauty_setting_lay_0", com.torvavio.lib_middle.R.layout.middle_act_beauty_setting_lay);
      sKeys.put("layout/middle_act_gift_anima_setting_lay_0", com.torvavio.lib_middle.R.layout.middle_act_gift_anima_setting_lay);
      sKeys.put("layout/middle_act_other_setting_lay_0", com.torvavio.lib_middle.R.layout.middle_act_other_setting_lay);
      sKeys.put("layout/middle_act_ys_setting_lay_0", com.torvavio.lib_middle.R.layout.middle_act_ys_setting_lay);
      sKeys.put("layout/middle_acticity_custom_web_lay_0", com.torvavio.lib_middle.R.layout.middle_acticity_custom_web_lay);
      sKeys.put("layout/middle_acticity_kefu_web_lay_0", com.torvavio.lib_middle.R.layout.middle_acticity_kefu_web_lay);
      sKeys.put("layout/middle_acticity_protocol_web_lay_0", com.torvavio.lib_middle.R.layout.middle_acticity_protocol_web_lay);
      sKeys.put("layout/middle_frag_dialog_gift_lay_0", com.torvavio.lib_middle.R.layout.middle_frag_dialog_gift_lay);
      sKeys.put("layout/middle_fragment_voice_card_recoding_0", com.torvavio.lib_middle.R.layout.middle_fragment_voice_card_recoding);
      sKeys.put("layout/middle_home_drag_item_lay_0", com.torvavio.lib_middle.R.layout.middle_home_drag_item_lay);
      sKeys.put("layout/middle_home_draw_chat_lay_0", com.torvavio.lib_middle.R.layout.middle_home_draw_chat_lay);
      sKeys.put("layout/middle_item_call_list_lay_0", com.torvavio.lib_middle.R.layout.middle_item_call_list_lay);
      sKeys.put("layout/middle_item_call_record_list_lay_0", com.torvavio.lib_middle.R.layout.middle_item_call_record_list_lay);
      sKeys.put("layout/middle_item_card_img_lay_0", com.torvavio.lib_middle.R.layout.middle_item_card_img_lay);
      sKeys.put("layout/middle_item_letter_record_lay_0", com.torvavio.lib_middle.R.layout.middle_item_letter_record_lay);
      sKeys.put("layout/middle_item_letter_send_lay_0", com.torvavio.lib_middle.R.layout.middle_item_letter_send_lay);
      sKeys.put("layout/middle_item_qm_call_list_lay_0", com.torvavio.lib_middle.R.layout.middle_item_qm_call_list_lay);
      sKeys.put("layout/middle_item_qm_list_lay_0", com.torvavio.lib_middle.R.layout.middle_item_qm_list_lay);
      sKeys.put("layout/middle_item_user_list_lay_0", com.torvavio.lib_middle.R.layout.middle_item_user_list_lay);
      sKeys.put("layout/middle_verification_pop_0", com.torvavio.lib_middle.R.layout.middle_verification_pop);
    }
  }
}
