package unnamed;

import android.app.Activity;

import com.ralbelia.pei.douyin.DouyinAdConvertReporter;

/**
 * The SDK start that needs the activity the user agreed on: the Douyin ad-conversion SDK, which
 * otherwise waits for the next resume.
 */
public final class ActivitySdkInit {
    private ActivitySdkInit() {
    }

    public static void init(Activity activity) {
        DouyinAdConvertReporter.initIfNeeded(activity);
    }
}
