/*
 * Maps data binding ids and layout tags for this module and chains to the mappers of fifteen
 * dependent libraries, which the data binding runtime consults for layouts this mapper does not
 * resolve. Its own tables are minimal: the layout-id lookup and the tag map start empty, while the
 * BR table names fourteen variable ids. With the tables empty, both binder lookups return null and
 * getLayoutId returns 0, so resolution falls to the dependency mappers.
 */
package com.tencent.qcloud.tuikit.tuichat;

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
   * Maps internal layout ids to a positive marker. It is created with no entries, so get returns
   * the default 0 for any id and both getDataBinder guards take their null branch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  /**
   * Builds a new list on each call holding the fifteen library mappers. The initial capacity of 15
   * equals that count, so adding one more entry only grows the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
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

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0..13.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * In this array variant, null or empty views, an id with no positive lookup entry, or an already
   * tagged first view all give null. Only an untagged first view reaches ErrorUtil.fail, and every
   * path ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0
        || views[0].getTag() != null) {
      return null;
    }
    ErrorUtil.fail("view must have a tag");
    return null;
  }

  /**
   * Resolves a layout tag to its id. The value 0 stands for both a null tag and a tag absent from
   * the map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    if (layoutId == null) {
      return 0;
    }
    return layoutId;
  }

  /**
   * In this single-view variant, the lookup check comes before the tag check, so view is only
   * dereferenced for ids with a positive entry. A null view past that point would throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if (view.getTag() == null) {
      ErrorUtil.fail("view must have a tag");
      return null;
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * Keys run 0..13 in sorted name order, and the capacity of 14 matches the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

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

    private InnerBrLookup() {
    }
  }

  /**
   * Holds the tag-to-layout-id map read by getLayoutId. It is built with no entries here.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
