/*
 * Runs video conversions through VideoController on a background thread and reports their
 * lifecycle to a VideoTaskCallback on the UI thread. Each static starter builds a VideoLoadTask
 * with a fixed mode (1 or 2), start position, flag and quality, executes it with the video id and
 * url as the two task arguments, and returns the started task. The task calls onStart before the
 * work begins. It relays float progress from the controller's listener through publishProgress,
 * and it finishes with onSuccess or onError depending on the Boolean the conversion returns. A
 * null callback suppresses every notification, but the conversion still runs.
 */
package com.torletor.lib_common.video;

import android.os.AsyncTask;

public class VideoTasks {
    public static final String TAG = "a";

    /**
     * Mode 1, start position 0, flag false and quality 0; the returned task has already been
     * executed, so calling execute on it again throws under AsyncTask's rules.
     */
    public static VideoLoadTask startLoad(String videoId, String url, VideoTaskCallback listener) {
        VideoLoadTask trimTask = new VideoLoadTask(listener, 1, 0, false, 0);
        trimTask.execute(videoId, url);
        return trimTask;
    }

    /**
     * Builds exactly the same task as startLoad (mode 1, start 0, flag false, quality 0); the
     * scale argument does not reach the task.
     */
    public static VideoLoadTask startLoadScaled(String videoId, String url, double scale, VideoTaskCallback listener) {
        VideoLoadTask trimTask = new VideoLoadTask(listener, 1, 0L, false, 0);
        trimTask.execute(videoId, url);
        return trimTask;
    }

    /**
     * The only starter that uses mode 2; every other parameter matches startLoad.
     */
    public static VideoLoadTask startLoadSecondary(String videoId, String videoUrl, VideoTaskCallback listener) {
        VideoLoadTask trimTask = new VideoLoadTask(listener, 2, 0, false, 0);
        trimTask.execute(videoId, videoUrl);
        return trimTask;
    }

    /**
     * The only path that sets flag to true, passing the caller's start position and quality
     * through to convertVideo.
     */
    public static VideoLoadTask startLoadWithOptions(String videoId, String url, long startPosition, int quality, VideoTaskCallback listener) {
        VideoLoadTask trimTask = new VideoLoadTask(listener, 1, startPosition, true, quality);
        trimTask.execute(videoId, url);
        return trimTask;
    }

    /**
     * Same as startLoadWithOptions with quality fixed at 0, so the flag is still true.
     */
    public static VideoLoadTask startLoadDefault(String videoId, String url, long startPosition, VideoTaskCallback listener) {
        return startLoadWithOptions(videoId, url, startPosition, 0, listener);
    }

    public static class VideoLoadTask extends AsyncTask<String, Float, Boolean> {
        public VideoTaskCallback listener;
        public int mode;
        public long startPosition;
        public boolean flag;
        public int quality;

        public VideoLoadTask(VideoTaskCallback listener, int mode, long startPosition, boolean flag, int quality) {
            this.listener = listener;
            this.mode = mode;
            this.startPosition = startPosition;
            this.flag = flag;
            this.quality = quality;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public Boolean doInBackground(String... strings) {
            return VideoController.getInstance().convertVideo(strings[0], strings[1], mode, startPosition, flag, quality, new VideoController.ProgressListener() {
                @Override
                public void onProgress(float progress) {
                    publishProgress(progress);
                }
            });
        }

        @Override
        public void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                // Only the first value is forwarded, because each publishProgress call here
                // carries a single float.
                listener.onProgress(values[0]);
            }
        }

        @Override
        public void onPostExecute(Boolean res) {
            super.onPostExecute(res);
            if (listener != null) {
                if (res) {
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
            }
        }

    }

    public interface VideoTaskCallback {

        void onStart();

        void onError();

        void onSuccess();

        void onProgress(float progress);

    }
}
