package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.MineCenterResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The add-a-recording page (nothing in the program opens it): its title, and the back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadRecordActivityTest extends LoginTestSupport {

    @Test
    public void showsItsTitleAndBackCloses() {
        UploadRecordActivity page = Robolectric.buildActivity(UploadRecordActivity.class).setup().get();

        assertEquals("添加录音", ((TextView) page.findViewById(MineCenterResources.id.tv_title)).getText().toString());
        click(page.findViewById(MineCenterResources.id.iv_back));
        assertTrue(page.isFinishing());
    }
}
