/*
 * Data-binding mapper for this module: it returns the mappers of its dependent modules and
 * libraries and answers layout and binding-name lookups from its own static tables. bindingIds and
 * LayoutIdMap.layoutIds are created empty and nothing here fills them, so getLayoutId gives 0 for
 * every tag and both getDataBinder overloads return null. Resolving real bindings is left to the
 * mappers from collectDependencies. convertBrIdToString reads the 13-entry BindingNameMap table.
 */
package com.torvavio.lib_center;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorUtil;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids to local ids; SparseIntArray.get yields 0 for a missing key, which the "> 0"
   * checks below treat as not handled here.
   */
  public static final  SparseIntArray bindingIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 19 equals the number of mappers added below.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(19);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.chad.library.DataBinderMapperImpl());
    mappers.add(new com.contrarywind.view.DataBinderMapperImpl());
    mappers.add(new com.torletor.lib_base.DataBinderMapperImpl());
    mappers.add(new com.torletor.lib_common.DataBinderMapperImpl());
    mappers.add(new com.torletor.lib_http.DataBinderMapperImpl());
    mappers.add(new com.torletor.lib_logger.DataBinderMapperImpl());
    mappers.add(new com.torletor.lib_resources.DataBinderMapperImpl());
    mappers.add(new com.tencent.qcloud.tuicore.DataBinderMapperImpl());
    mappers.add(new com.tencent.qcloud.tuikit.tuicallkit.DataBinderMapperImpl());
    mappers.add(new com.tencent.qcloud.tuikit.tuichat.DataBinderMapperImpl());
    mappers.add(new com.tencent.qcloud.tuikit.tuicontact.DataBinderMapperImpl());
    mappers.add(new com.tencent.qcloud.tuikit.tuiconversation.DataBinderMapperImpl());
    mappers.add(new com.torvavio.faceunity.DataBinderMapperImpl());
    mappers.add(new com.torvavio.lib_middle.DataBinderMapperImpl());
    mappers.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    mappers.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
    mappers.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    mappers.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for a null or empty array before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    // With bindingIds empty, any layoutId gives 0 here, so the tag check is skipped and null is
    // returned.
    int localizedLayoutId = bindingIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        ErrorUtil.fail("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer, which becomes 0 instead of failing on unboxing.
    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = bindingIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Same tag check as the array overload, applied to the one view passed in.
      final Object tag = view.getTag();
      if (tag == null) {
        ErrorUtil.fail("view must have a tag");
        return null;
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 12.
    String tmpVal = BindingNameMap.idToName.get(localId);
    return tmpVal;
  }

  public static class BindingNameMap {
    /**
     * Ids 0 to 12 follow the alphabetical order of the names, with "_all" at 0.
     */
    public static final  SparseArray<String> idToName = new SparseArray<String>(13);

    static {
      idToName.put(0, "_all");
      idToName.put(1, "binding");
      idToName.put(2, "chooseLike");
      idToName.put(3, "comments");
      idToName.put(4, "isfood");
      idToName.put(5, "item");
      idToName.put(6, "likes");
      idToName.put(7, "mContext");
      idToName.put(8, "oldItem");
      idToName.put(9, "open");
      idToName.put(10, "position");
      idToName.put(11, "select");
      idToName.put(12, "viewModel");
    }
  }

  public static class LayoutIdMap {
    /**
     * Capacity 0 and no static block, so this map stays empty.
     */
    public static final  HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
