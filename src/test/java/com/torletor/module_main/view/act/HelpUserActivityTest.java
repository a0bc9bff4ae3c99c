package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Help: a question group opens its articles (HelpUserDetailsActivity) with that group's type. */
@RunWith(StartHarness.Runner.class)
public class HelpUserActivityTest {

    @Test
    public void aQuestionGroupOpensItsArticles() {
        org.robolectric.android.controller.ActivityController<HelpUserActivity> screen = Robolectric.buildActivity(HelpUserActivity.class).setup();
        HelpUserActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        View item = find(activity.getWindow().getDecorView(), "账号问题");
        assertNotNull("no 账号问题 entry", item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpUserDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.hasExtra("helpType"));
        screen.pause().stop().destroy(); // unregisters it from the service dot's events, which later tests post
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
