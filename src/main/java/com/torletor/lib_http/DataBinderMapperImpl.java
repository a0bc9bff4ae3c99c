/*
 * Data-binding mapper for this module that owns no layouts of its own: the layout-id map and the
 * view-tag table are both empty, so layout lookups yield 0 and both getDataBinder overloads return
 * null. It contributes the names of its five binding-resource ids and returns a list of eight
 * dependent mappers, which the binding framework consults for layouts this mapper does not
 * resolve.
 */
package com.torletor.lib_http;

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
    public static class LayoutIds {
        /**
         * Empty, so getLayoutId maps every tag to 0.
         */
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
    }

    /**
     * Empty, so get returns SparseIntArray's default 0 for any layout id and the tag checks in
     * getDataBinder never fire.
     */
    public static final SparseIntArray viewTagIds = new SparseIntArray(0);

    public static class BrIds {
        /**
         * Ids 0 to 4 map to binding property names, with 0 as "_all"; convertBrIdToString returns
         * null for any other id.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(5);
        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "chooseLike");
            brIdNames.put(2, "comments");
            brIdNames.put(3, "likes");
            brIdNames.put(4, "open");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.contrarywind.view.DataBinderMapperImpl());
        result.add(new com.torletor.lib_base.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.paging.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value as an unknown tag, because HashMap.get would
        // otherwise look up the null key.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIds.brIdNames.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The missing-tag failure applies only to layouts registered with a positive value; an
        // unregistered layout id falls through to null without inspecting the view.
        if (viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
            ErrorUtil.fail("view must have a tag");
            return null;
        }
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Guards the null and empty array before indexing, and checks only the first view's tag.
        if (view != null && view.length != 0 && viewTagIds.get(layoutId) > 0 && view[0].getTag() == null) {
            ErrorUtil.fail("view must have a tag");
        }
        return null;
    }
}
