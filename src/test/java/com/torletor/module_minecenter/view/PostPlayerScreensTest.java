/*
 * Robolectric tests of ImagePlayerActivity and VideoPlayerActivity. openPost seeds a viewer and a
 * post by another user, stores the post in the backend, logs the viewer in and builds the intent,
 * and it must run before the fields me and post are read. Each test waits for the author's name
 * from the post's details, taps like, and checks both the post's likes and the shown count.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** A post's image and video players: the author read from the post's details, and a like sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostPlayerScreensTest extends LoginTestSupport {
    /**
     * Set by openPost and read by the test that called it.
     */
    private Store.User me;
    private Store.Post post;

    private Intent openPost(Class<?> screen, String mediaKey) {
        String token = backend.seedUser("13800000068", "viewer", 1, 0);
        me = backend.user(token);
        post = new Store.Post();
        // The id comes from the backend store, so the "dynamicId" extra matches the stored post.
        post.id = backend.store.newId();
        post.uid = backend.user(backend.seedUser("13800000069", "发帖的人", 0, 0)).id;
        post.images.add("avatar/p.png");
        post.video = "avatar/p.mp4";
        // The post needs a time before it is stored, as the details request reads the stored post.
        post.time = System.currentTimeMillis();
        backend.store.posts.put(post.id, post);
        UserSession.setUserToken(token);
        // The media path goes under a key chosen by the caller: "imageUrl" for the image player
        // and "videoUrl" for the video player.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(mediaKey, "avatar/p.png").putExtra("dynamicId", String.valueOf(post.id));
    }

    @Test
    public void imagePlayerShowsTheAuthorAndLikes() throws Exception {
        Intent intent = openPost(ImagePlayerActivity.class, "imageUrl");
        ImagePlayerActivity page = Robolectric.buildActivity(ImagePlayerActivity.class, intent).setup().visible().get();
        waitFor(() -> "发帖的人".contentEquals(page.binding.textOne.getText()));
        assertEquals("发帖的人", page.binding.textOne.getText().toString());

        click(page.binding.panelThree);
        // The count goes from 0 to 1 after the single like.
        waitFor(() -> "1".contentEquals(page.binding.textTwo.getText()));
        assertTrue("the like reached the server", post.likes.contains(me.id));
        assertEquals("1", page.binding.textTwo.getText().toString());
    }

    @Test
    @Config(application = BaseApplication.class) // the player's video cache reads the program's application
    public void videoPlayerShowsTheAuthorAndLikes() throws Exception {
        // This test runs under BaseApplication, so finally clears its static instance whatever the
        // outcome, to keep it from reaching later tests.
        try {
            Intent intent = openPost(VideoPlayerActivity.class, "videoUrl");
            VideoPlayerActivity page = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().visible().get();
            waitFor(() -> "发帖的人".contentEquals(page.binding.fightDistant.getText()));
            assertEquals("发帖的人", page.binding.fightDistant.getText().toString());

            click(page.binding.atInformation);
            // Both the store and the count are polled, since the count changes only after the
            // server answers.
            waitFor(() -> post.likes.contains(me.id) && "1".contentEquals(page.binding.makeRoadway.getText()));
            assertTrue("the like reached the server", post.likes.contains(me.id));
            assertEquals("1", page.binding.makeRoadway.getText().toString());
        } finally {
            BaseApplication.instance = null;
        }
    }
}
