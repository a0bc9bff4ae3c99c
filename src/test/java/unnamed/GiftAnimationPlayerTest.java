/*
 * Plays gift effects through GiftAnimationPlayer with real views on the BaseApplication and counts
 * how often the end callback fires. play makes a new player and then polls, sleeping and idling
 * the main looper, until the callback has run or about five seconds have passed. One test serves a
 * small file from a temporary folder by file URI and checks it ends up in GiftCache under its key.
 * The other points at a file that does not exist and checks that the play still ends and nothing
 * is cached.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.lib_base.cdx.base.BaseApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A gift's effect: its MP4 is fetched into the gift cache and played, else the play falls back and ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GiftAnimationPlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Both tests count through play, and since JUnit makes a new instance per test, the count
     * starts at zero each time.
     */
    private final AtomicInteger finished = new AtomicInteger();

    private GiftAnimationPlayer player() {
        Context context = RuntimeEnvironment.getApplication();
        return new GiftAnimationPlayer(new FrameLayout(context), new SVGAImageView(context), new ImageView(context));
    }

    private void play(String mp4Url, String key) throws Exception {
        // The two empty strings are passed as they are, and the callback returns Unit because it
        // is a Kotlin function type.
        player().playGift(mp4Url, key, "", "", () -> {
            finished.incrementAndGet();
            return Unit.INSTANCE;
        });
        // Up to 100 rounds of 50 ms, about 5 seconds in all; each idle runs main-thread work the
        // fetch posted back, including the end callback.
        for (int i = 0; i < 100 && finished.get() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theMp4IsCachedUnderItsKeyAndThePlayEndsOnce() throws Exception {
        File source = folder.newFile("rose.mp4");
        // Eight bytes are written, and the cached file's length is later checked against them.
        Files.write(source.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String url = source.toURI().toString();
        // Nothing is cached before the play, so a hit afterwards must come from this play.
        assertNull(GiftCache.getCachedFile(url, "rose_v1"));

        play(url, "rose_v1");

        // Exactly once: the loop stops at the first call, and any second call made before this
        // check would show up here.
        assertEquals(1, finished.get());
        File cached = GiftCache.getCachedFile(url, "rose_v1");
        assertNotNull(cached);
        assertEquals(8, cached.length());
    }

    @Test
    public void anMp4ThatCannotBeFetchedEndsThePlayWithNothingCached() throws Exception {
        // The file is never created, so fetching it fails.
        String url = new File(folder.getRoot(), "missing.mp4").toURI().toString();

        play(url, "");

        // The failed fetch still ends the play, and ends it once.
        assertEquals(1, finished.get());
        assertNull(GiftCache.getCachedFile(url, ""));
    }
}
