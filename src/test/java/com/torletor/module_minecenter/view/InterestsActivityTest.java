/*
 * Robolectric tests of the interests page and its tag editor, run against profiles seeded on the
 * stub backend. The page loads the profile from the server and shows each row's tags or a prompt,
 * along with a label that counts the rows holding at least one non-blank tag out of five. Tapping
 * a row starts the editor, which opens with that row's current tags. On save, the editor splits
 * the typed text, drops the blanks and writes the joined tags back to the profile field. It then
 * sets RESULT_OK and finishes.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActInterestsLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.Store;
import unnamed.UserSession;

/**
 * Interests: the five rows filled from the profile on the server; a row of blank tags counts as not filled. A row
 * opens its tag editor, whose saved tags reach the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterestsActivityTest extends LoginTestSupport {

    @Test
    public void showsTheTagsAndCountsTheFilledRows() throws Exception {
        String token = backend.seedUser("13800000087", "interests", 1, 0);
        Store.User me = backend.user(token);
        // Two tags separated by a comma and a space, so the sports row must list both.
        me.profile.put("favoriteSports", "篮球, 游泳");
        // Only separators and spaces, so after splitting this field holds no tags: two fields are
        // seeded, but the count reads 1 of 5.
        me.profile.put("favoriteMusic", " , ");
        UserSession.setUserToken(token);

        InterestsActivity page = Robolectric.buildActivity(InterestsActivity.class).setup().visible().get();
        UserActInterestsLayBinding b = (UserActInterestsLayBinding) page.getBinding();
        // The profile arrives asynchronously, so the test polls the count label first.
        waitFor(() -> "已填 1/5".contentEquals(b.sixthText.getText()));
        assertEquals("已填 1/5", b.sixthText.getText().toString());
        String sports = b.fourthText.getText().toString();
        assertTrue(sports, sports.contains("篮球") && sports.contains("游泳"));
        // The row under thirdText has no seeded field, so it shows the choose prompt instead of
        // tags.
        assertEquals("去选择", b.thirdText.getText().toString());
    }

    @Test
    public void aRowOpensItsEditorAndTheSavedTagsReachTheProfile() throws Exception {
        String token = backend.seedUser("13800000078", "interests2", 1, 0);
        Store.User me = backend.user(token);
        me.profile.put("favoriteSports", "篮球");
        UserSession.setUserToken(token);
        // This test goes on to save, and it stores the user id as well as the token.
        UserSession.setUserId(String.valueOf(me.id));
        InterestsActivity page = Robolectric.buildActivity(InterestsActivity.class).setup().visible().get();
        UserActInterestsLayBinding b = (UserActInterestsLayBinding) page.getBinding();
        waitFor(() -> b.fourthText.getText().toString().contains("篮球"));
        click(b.fourthLayout);
        Intent next = nextStarted();
        assertEquals(InterestTagsActivity.class.getName(), next.getComponent().getClassName());

        InterestTagsActivity editor = Robolectric.buildActivity(InterestTagsActivity.class, next).setup().visible().get();
        EditText input = editor.findViewById(R.id.etInterestTags);
        assertEquals("篮球", input.getText().toString());
        // The text mixes a full-width comma, an ASCII comma, spaces and a trailing empty piece;
        // the save below expects both comma kinds to split the text, the spaces to be trimmed and
        // the empty piece dropped, which leaves "篮球,游泳".
        input.setText("篮球， 游泳, ");
        click(editor.findViewById(R.id.tvInterestTagsSave));
        // The save finishes the editor only after its server write, so the test waits for
        // isFinishing before it reads the profile.
        waitFor(editor::isFinishing);
        assertEquals("篮球,游泳", me.profile.get("favoriteSports"));
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(editor);
        // The result code is read through the activity's shadow, since nothing receives the result
        // in this test.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
