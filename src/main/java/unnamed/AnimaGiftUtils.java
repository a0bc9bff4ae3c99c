/*
 * Plays an animation in an AnimView from a resource fetched through GiftCache. playWhen sets the
 * view to fit-center scaling and enables version-1 support, then on a background executor asks
 * GiftCache to load the resource. If the load callback gets a non-empty path, it hands the File to
 * the main thread, where the predicate is checked just before startPlay. play passes a predicate
 * that always returns true.
 */
package unnamed;

import com.blankj.utilcode.util.FileUtils;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import kotlin.jvm.functions.Function0;

public final class AnimaGiftUtils {

    public static final AnimaGiftUtils INSTANCE = new AnimaGiftUtils();

    public static boolean alwaysPlay() {
        return true;
    }

    public static void loadAndPlay(String resCode, String resUrl, Function0 predicate, AnimView animView) {
        GiftCache.load(resCode, resUrl, filePath -> onResourceLoaded(predicate, animView, filePath));
    }

    public static final void onResourceLoaded(Function0 predicate, AnimView animView, String filePath) {
        // An empty path means there is nothing to play, so the callback does nothing.
        if (filePath.length() > 0) {
            Logger4.info("ResDownloadUtils_Load", "callBack=======>|" + filePath);
            final File file = FileUtils.getFileByPath(filePath);
            ThreadExecutors.postOnMainThread(() -> playIfAllowed(predicate, animView, file));
        }
    }

    public static final void playIfAllowed(Function0 predicate, AnimView animView, File file) {
        // The predicate is evaluated at play time, after loading finishes, so a false result then
        // skips playback even if it was true when the request started.
        if (((Boolean) predicate.invoke()).booleanValue()) {
            animView.startPlay(file);
        }
    }

    public final void play(AnimView animView, String resCode, String resUrl) {
        playWhen(animView, resCode, resUrl, AnimaGiftUtils::alwaysPlay);
    }

    public final void playWhen(final AnimView animView, final String resCode, final String resUrl, final Function0<Boolean> predicate) {
        // A null view is ignored without logging.
        if (animView == null) {
            return;
        }
        try {
            animView.setScaleType(ScaleType.FIT_CENTER);
            animView.enableVersion1(true);
            // Loading runs off the calling thread. Exceptions thrown later inside the task are not
            // caught by this try block.
            ThreadExecutors.execute(() -> loadAndPlay(resCode, resUrl, predicate, animView));
        } catch (Exception e) {
            Logger4.error("AnimaGiftUtils_err", e.getMessage());
        }
    }
}
