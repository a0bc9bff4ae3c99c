/*
 * Robolectric test of PersonalityTagsActivity: it binds and taps the first six recommended tag
 * cells and checks that the counter stops at five. Tapping the title then saves, and the page must
 * finish with RESULT_OK and leave the first five tapped tags, comma-joined, in the profile's
 * "personalityTags".
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;
import unnamed.UserSession;

/** Personality tags: at most five are taken, and the five are saved to the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalityTagsActivityTest extends LoginTestSupport {

    @Test
    public void fiveTagsAtMostAreSaved() throws Exception {
        String token = backend.seedUser("13800000091", "tags", 1, 0);
        Store.User me = backend.user(token);
        UserSession.setUserToken(token);
        // The user id is set in the session as well as the token before the page is built.
        UserSession.setUserId(String.valueOf(me.id));
        PersonalityTagsActivity page = Robolectric.buildActivity(PersonalityTagsActivity.class).setup().visible().get();
        RecyclerView list = page.getBinding().idTagsList;
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> tapped = new ArrayList<>();
        // Six taps, one more than the limit, so the sixth must be refused.
        for (int i = 0; i < 6; i++) {
            // A recommended tag's cell, as the list binds it.
            RecyclerView.ViewHolder cell = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(cell, i);
            TextView tag = cell.itemView.findViewById(com.torletor.module_minecenter.R.id.idTagText);
            tapped.add(tag.getText().toString());
            click(cell.itemView);
        }
        // After six taps the counter still reads five out of five.
        assertEquals("5 / 5", page.getBinding().idCancelText.getText().toString());

        // The title text acts as the save button, and the page finishes once the save is answered.
        click(page.getBinding().idTitleText);
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Only the first five tapped names count: tags t0 to t5 tapped in turn would be saved as
        // "t0,t1,t2,t3,t4".
        assertEquals(String.join(",", tapped.subList(0, 5)), me.profile.get("personalityTags"));
    }
}
