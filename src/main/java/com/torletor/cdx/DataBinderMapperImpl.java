/*
 * Maps this module's three data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local id through LAYOUT_IDS. The root view's tag must then
 * equal that layout's tag string before its binding class is built. getLayoutId looks up the other
 * way, from tag to resource id, and convertBrIdToString gives the name of a binding variable id.
 * collectDependencies returns the mappers of library modules, which cover layouts from outside
 * this module.
 */
package com.torletor.cdx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.cdx.databinding.ActLaunchBindingImpl;
import com.torletor.cdx.databinding.ActLaunchContentBindingImpl;
import com.torletor.cdx.databinding.ActLaunchVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorUtil;
import unnamed.InvalidTagReporter;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not a
   * layout of this module".
   */
  public static final int ID_ACT_LAUNCH = 1;

  public static final int ID_ACT_LAUNCH_CONTENT = 2;

  public static final int ID_ACT_LAUNCH_VIDEO = 3;

  /**
   * The capacity of 3 matches the three layouts put below.
   */
  public static final android.util.SparseIntArray LAYOUT_IDS = new android.util.SparseIntArray(3);

  static {
    LAYOUT_IDS.put(com.torletor.cdx.R.layout.act_launch, ID_ACT_LAUNCH);
    LAYOUT_IDS.put(com.torletor.cdx.R.layout.act_launch_content, ID_ACT_LAUNCH_CONTENT);
    LAYOUT_IDS.put(com.torletor.cdx.R.layout.act_launch_video, ID_ACT_LAUNCH_VIDEO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers of the libraries below cover layouts from the other modules; the modules' own
    // mappers are added by androidx.databinding.DataBinderMapperImpl as each joins the build.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new com.torletor.lib_base.DataBinderMapperImpl());
    result.add(new com.torletor.lib_common.DataBinderMapperImpl());
    result.add(new com.torletor.lib_http.DataBinderMapperImpl());
    result.add(new com.torletor.lib_logger.DataBinderMapperImpl());
    result.add(new com.torletor.lib_resources.DataBinderMapperImpl());
    result.add(new com.torletor.module_walletvip.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout id from another module gives 0 here, skips the whole block and returns null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag did not come from a binding layout. This case is reported through
      // ErrorUtil.fail, and no binding is returned.
      if(tag == null) {
        ErrorUtil.fail("view must have a tag");
        return null;
      }
      switch(localizedLayoutId) {
        case  ID_ACT_LAUNCH: {
          // The match needs exactly this tag string; any other value is passed to
          // InvalidTagReporter and null is returned.
          if ("layout/act_launch_0".equals(tag)) {
            return new ActLaunchBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_launch is invalid. Received: ", tag);
          return null;
        }
        case  ID_ACT_LAUNCH_CONTENT: {
          if ("layout/act_launch_content_0".equals(tag)) {
            return new ActLaunchContentBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_launch_content is invalid. Received: ", tag);
          return null;
        }
        case  ID_ACT_LAUNCH_VIDEO: {
          if ("layout/act_launch_video_0".equals(tag)) {
            return new ActLaunchVideoBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for act_launch_video is invalid. Received: ", tag);
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag returns 0, the same "no layout" value that LAYOUT_IDS uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    if (tmpVal == null) {
      return 0;
    }
    return tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The variant for a layout with several root views; a null or empty array returns null
    // straight away.
    if(views == null || views.length == 0) {
          return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for whether it is present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        ErrorUtil.fail("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Binding variable ids run densely from 0 to 13, hence the capacity of 14; id 0 is "_all".
   */
  public static class InnerBrLookup {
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
   * Same tag strings as the checks in getDataBinder, each mapped back to its layout resource id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/act_launch_0", com.torletor.cdx.R.layout.act_launch);
      sKeys.put("layout/act_launch_content_0", com.torletor.cdx.R.layout.act_launch_content);
      sKeys.put("layout/act_launch_video_0", com.torletor.cdx.R.layout.act_launch_video);
    }
  }
}
