/*
 * Seeds a story in the backend store, starts the app and opens the story player through the
 * navigator, checking a title field. It then opens the recent-listening screen and checks the
 * story's title, its laid-out row and its remaining time. Finally it clicks the clear control,
 * confirms, and expects the title gone. The static story helper is also used by the report dialog
 * test to seed its story the same way.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.Navigator;

/** A story opened in the player shows its title, and then stands in the recent-listening list. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryMeetingPlayerActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aPlayedStoryShowsAndIsListedAsRecent() throws Exception {
        Store.Story x = story("星河夜话", 300);
        harness.startApp(StartHarness.Shared.backend.seedUser("13800000621", "听众", 1, 0), 6);
        // The story is addressed by its store id, passed as a string.
        Navigator.INSTANCE.openStoryMeetingPlayer(String.valueOf(x.id));
        harness.runLooper(3, null);
        StoryMeetingPlayerActivity player = (StoryMeetingPlayerActivity) harness.top();
        HomeSearchActivityTest.shot(player.getWindow().getDecorView(), "story");
        assertEquals("星河夜话", player.getBinding().F.getText().toString());

        Navigator.INSTANCE.openStoryMeetingRecent();
        harness.runLooper(2, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof StoryMeetingRecentActivity);
        assertTrue(HomeSearchActivityTest.texts(harness.top()).toString(), HomeSearchActivityTest.texts(harness.top()).contains("星河夜话"));
        // A height above zero proves the row was laid out, not merely bound to data.
        assertTrue("the recent story's row shows", DynamicDetailsActivityTest.find(harness.top().getWindow().getDecorView(), "星河夜话").getHeight() > 0);
        // the player never learnt the audio's length: the story's own 5 minutes remain
        assertTrue(HomeSearchActivityTest.texts(harness.top()).toString(), HomeSearchActivityTest.texts(harness.top()).contains("剩余 05:00"));

        android.view.View clear = harness.top().findViewById(com.torletor.module_main.R.id.backContainer); // 清空, then its confirm
        assertTrue("the clear control shows", clear.getWidth() > 0);
        clear.performClick();
        // The string button1 matches the id Android gives an AlertDialog's positive button, which
        // here is the clear confirmation.
        harness.runLooper(2, "button1");
        assertTrue(HomeSearchActivityTest.texts(harness.top()).toString(), !HomeSearchActivityTest.texts(harness.top()).contains("星河夜话"));
    }

    /** A story of `seconds` on the server, its audio served by the backend. */
    public static Store.Story story(String title, int seconds) {
        BackendStub backend = StartHarness.Shared.backend;
        Store.Story x = new Store.Story();
        x.id = backend.store.newId();
        x.title = title;
        x.category = "love";
        x.categoryName = "情感";
        // The audio URL is built from the new id under the backend's own base URL, so id 17 gives
        // baseUrl + "story/17.mp3".
        x.audioUrl = backend.baseUrl() + "story/" + x.id + ".mp3";
        // The recent list falls back on this duration: 300 seconds shows as 05:00 remaining in the
        // test above.
        x.durationSeconds = seconds;
        x.time = System.currentTimeMillis();
        // Putting the story into the store's map under its id is what makes it reachable for the
        // player and the recent screen.
        backend.store.stories.put(x.id, x);
        return x;
    }
}
