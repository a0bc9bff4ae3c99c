/*
 * Checks that each of six data-binding mappers turns the ids of list, mContext and viewModel back
 * into those names. This shows that each module's mapper agrees with the BR ids its bindings use.
 */
package com.tencent.qcloud.tuikit.tuicallkit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each module's binding mapper names a binding variable id as the BR that its bindings use does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {
    @Test
    public void eachMapperNamesTheVariablesOfItsBr() {
        DataBinderMapper[] mappers = {
            new DataBinderMapperImpl(),
            new com.tencent.qcloud.tuikit.tuichat.DataBinderMapperImpl(),
            new com.torletor.module_chat.DataBinderMapperImpl(),
            new com.torletor.lib_common.DataBinderMapperImpl(),
            new com.torletor.module_community.DataBinderMapperImpl(),
            new com.torvavio.lib_middle.DataBinderMapperImpl(),
        };
        // The mapper's class name is the assertion message, so a failure names the module that
        // disagrees.
        for (DataBinderMapper mapper : mappers) {
            String name = mapper.getClass().getName();
            // BR.list comes from this package's BR and the other two from unnamed.BR, and every
            // mapper must resolve all three.
            assertEquals(name, "list", mapper.convertBrIdToString(BR.list));
            assertEquals(name, "mContext", mapper.convertBrIdToString(unnamed.BR.mContext));
            assertEquals(name, "viewModel", mapper.convertBrIdToString(unnamed.BR.viewModel));
        }
    }
}
