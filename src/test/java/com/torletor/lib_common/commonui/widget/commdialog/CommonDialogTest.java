/*
 * Builds CommonDialog through its Builder on a Robolectric activity, shows it, and checks the
 * bound views directly through getBinding rather than by searching the window. The first test
 * fills every text and a positive listener and then clicks confirm; the second sets only a message
 * with singlePositiveButton(true) and checks which views are hidden.
 */
package com.torletor.lib_common.commonui.widget.commdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app's confirm dialog: its texts, its two buttons, and the one-button form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

    @Test
    public void showsTheTextsAndTheConfirmButtonClosesItAndTellsTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .title("提示")
                .message("确定删除这条动态吗？")
                .positiveText("删除")
                .negativeText("取消")
                .positiveListener((d, v) -> clicks.add("ok"))
                .create();
        dialog.show();
        assertEquals("提示", dialog.getBinding().commonTitleTv.getText().toString());
        assertEquals("确定删除这条动态吗？", dialog.getBinding().commonMessageTv.getText().toString());
        assertEquals(View.VISIBLE, dialog.getBinding().commonCancelTv.getVisibility());
        dialog.getBinding().commonConfirmTv.performClick();
        assertEquals(List.of("ok"), clicks);
        // Clicking confirm must both run the listener once and dismiss the dialog; the test never
        // dismisses it itself.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOneButtonFormHidesCancelAndAMessageAloneHidesTheTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .message("网络异常")
                .singlePositiveButton(true)
                .create();
        dialog.show();
        assertEquals(View.GONE, dialog.getBinding().commonCancelTv.getVisibility());
        // GONE rather than INVISIBLE is required, so the hidden cancel button and title take no
        // space in the layout.
        assertEquals(View.GONE, dialog.getBinding().commonTitleTv.getVisibility());
        assertEquals("网络异常", dialog.getBinding().commonMessageTv.getText().toString());
    }
}
