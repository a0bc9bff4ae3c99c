/*
 * Starts DialogActivity through Robolectric with an intent whose "msg" extra holds a text, then
 * reads the first child of the activity's content frame and checks that it shows that same text.
 */
package com.torletor.lib_common.commonbase.baseview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The dialog-style activity shows the message that its intent carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogActivityTest {

    @Test
    public void showsTheMessageOfItsIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("msg", "账号已在其他设备登录");
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        // The cast to TextView assumes the activity's whole content view is one TextView. Any
        // wrapping layout would make the cast below throw ClassCastException.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("账号已在其他设备登录", ((TextView) content).getText().toString());
    }
}
