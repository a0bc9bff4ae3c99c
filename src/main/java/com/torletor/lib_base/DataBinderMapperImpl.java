/*
 * Lists the library binding mappers this module depends on and answers binding and id lookups from
 * its own tables. collectDependencies returns the seven library mappers so those mappers are also
 * consulted. Both getDataBinder overloads check tagRequiredIds and pass a message to
 * ErrorUtil.fail when a listed layout's view has no tag, then return null. getLayoutId and
 * convertBrIdToString look up tags and ids in the nested LayoutIdMap and BrIdMap tables.
 */
package com.torletor.lib_base;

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
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the number of mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.contrarywind.view.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table, so a missing tag is reported only
    // for a layout stored with a positive value.
    if( tagRequiredIds.get(layoutId) > 0 && view.getTag() == null ) {
      ErrorUtil.fail( "view must have a tag" );
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if( views == null || views.length == 0 ) {
      return null;
    }
    // Only the first view's tag is checked, whatever the array length.
    if( tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null ) {
      ErrorUtil.fail( "view must have a tag" );
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0 without touching the HashMap.
      return 0;
    }
    // An unknown tag also returns 0, the same as a null one.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in brNames; id 0 gives "_all".
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }

  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  public static class BrIdMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      // Id 0 is the only entry, named "_all".
      brNames.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }


}
