package com.torletor.module_main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The official secretary's page (nothing in the program opens it): its title, no messages, and back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemMsgActivityTest extends LoginTestSupport {

    @Test
    public void showsTheSecretaryWithNoMessagesAndBackCloses() {
        SystemMsgActivity page = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();

        assertEquals("官方小秘书", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(page.getAdapter().getData().isEmpty());
        assertTrue("the empty view stands in the list", page.getAdapter().hasEmptyView());
        click(page.findViewById(R.id.tvBack));
        assertTrue(page.isFinishing());
    }
}
