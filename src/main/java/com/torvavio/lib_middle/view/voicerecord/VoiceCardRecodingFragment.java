/*
 * Records a short microphone clip as AAC, lets the user audition it, then uploads it and hands the
 * uploaded URL, the duration in seconds and the type argument to a listener. Clicks on stopIcon
 * drive the state field from ready, to recording, to recorded, to playing and back. The recorder
 * is started on a single-thread executor. Finish, failure and playback-end events are posted to
 * eventHandler, which resets the chronometer and progress, sets state and picks a display mode.
 * The chronometer shows elapsed time and also ends recording at the 15-second cap. The upload uses
 * the recordFile and recordedSeconds left by stopRecording.
 */
package com.torvavio.lib_middle.view.voicerecord;

import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.torletor.lib_common.commonui.utils.cosutils.UploadUtils;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torvavio.lib_middle.R;
import com.torvavio.lib_middle.databinding.MiddleFragmentVoiceCardRecodingBinding;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

import unnamed.ClickGuard;
import unnamed.FileHelper;
import kotlin.ExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.Logger4;
import unnamed.PathConfig;
import unnamed.PermissionNotices;
import unnamed.ThreadExecutors;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * 语音卡片录制页面
 */
public final class VoiceCardRecodingFragment extends BaseFragment<MiddleFragmentVoiceCardRecodingBinding> {
    /**
     * Two code sets share this range. The values -1 to 5 and 9 are display modes passed to
     * updateUiForState. The values 6, 7, 8 and 10 are stored in state and tested by the click and
     * lifecycle code.
     */
    public static final int UI_RESET = -1;
    public static final int STATE_RECORDING = 0;
    public static final int STATE_RECORDED_DONE = 1;
    public static final int STATE_ERROR_IDLE = 2;
    public static final int STATE_CLEARED = 3;
    public static final int STATE_PLAYING_PREVIEW = 4;
    public static final int STATE_PLAY_ERROR = 5;
    public static final int STATE_READY = 6;
    public static final int STATE_RECORDING_ACTIVE = 7;
    public static final int STATE_RECORDED = 8;
    public static final int STATE_AUDITION_DONE = 9;
    public static final int STATE_PLAYING_AUDIO = 10;
    /**
     * Message codes for eventHandler. 101 to 105 are sent by the recording and playback methods;
     * handleEvent treats 106 as a no-op and 107 as a request to release the player.
     */
    public static final int MSG_RECORD_FINISHED = 101;
    public static final int MSG_RECORD_START_FAILED = 102;
    public static final int MSG_RECORD_TOO_SHORT = 103;
    public static final int MSG_PLAYBACK_FINISHED = 104;
    public static final int MSG_PLAYBACK_ERROR = 105;
    public static final int MSG_RESERVED_106 = 106;
    public static final int MSG_RESERVED_107 = 107;
    //最大振幅
    public final int MAX_AMPLITUDE_REF = 900;
    //分贝计算间隔时间
    public final int AMPLITUDE_POLL_MS = 300;
    //进度条满值100，最大录制时长内每秒增加的进度
    public final float PROGRESS_STEP = 6.6666665f;
    //最大录制时长
    public final int MAX_RECORD_SECONDS = 15;
    //最小录制时长
    public final int MIN_RECORD_SECONDS = 5;
    //本地录音文件
    public File recordFile;
    //播放器
    public MediaPlayer player;
    //录音器
    public MediaRecorder recorder;

    /**
     * Read from the "audiourl" argument on first access, or an empty string. When it is not empty,
     * startPlayback plays this source instead of the recorded file.
     */
    public final Lazy audioUrl = LazyKt.lazy(() -> readAudioUrlArg(this));
    /**
     * Read from the "type" argument on first access, or an empty string. It is passed unchanged as
     * the third value of onResult.
     */
    public final Lazy typeName = LazyKt.lazy(() -> readTypeArg(this));

    public String sourceTag = "";
    public VoiceCardResultListener resultListener;
    /**
     * Created in initView, so a record click before initView would find it null. shutdownNow in
     * onDestroyView interrupts a start that has not yet run.
     */
    public ExecutorService ioExecutor;
    /**
     * Runs the repeating amplitude poll, separate from eventHandler, so removing eventHandler's
     * messages does not cancel the poll.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Wall-clock start and stop times. getRecordedSeconds prefers their difference, and the start
     * is stamped again once the recorder has really started.
     */
    public long recordStartMillis;
    public long recordStopMillis;
    /**
     * Set by stopRecording and later sent with the upload result, so it always describes the last
     * take that was stopped.
     */
    public int recordedSeconds;
    public int state = STATE_READY;
    /**
     * Volatile because the executor thread reads and writes these flags while the main thread also
     * sets them. The start task checks recording before it opens the microphone.
     */
    public volatile boolean playing;
    public volatile boolean recording;
    /**
     * Bound to the looper of the thread that creates the fragment. All state changes after
     * recording or playback events go through handleEvent here.
     */
    public final Handler eventHandler = new Handler(msg -> handleEvent(this, msg));
    /**
     * Set to null in onDestroyView. pollAmplitude then stops reposting itself.
     */
    public Runnable amplitudeTask = () -> pollAmplitude();
    public static final String[] RECORD_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO"};
    public int pendingSeconds;

    /**
     * Does the same as setResultListener.
     */
    public final void setOnResultListener(VoiceCardResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Called only through notifyResult. The first value is the URL returned by the upload, not a
     * local path.
     */
    public interface VoiceCardResultListener {
        void onResult(String audioFilePath, long durationSeconds, String taskType);
    }

    /**
     * 创建实例并传入音频地址和类型
     */
    public static final VoiceCardFragmentFactory FACTORY = new VoiceCardFragmentFactory();

    public static final class VoiceCardFragmentFactory {
        /**
         * Stores the two values under the keys that readAudioUrlArg and readTypeArg look up. A
         * fragment built any other way gets empty strings from both lazies.
         */
        public final VoiceCardRecodingFragment newInstance(String audioUrl, String type) {
            Bundle bundle = new Bundle();
            bundle.putString("audiourl", audioUrl);
            bundle.putString("type", type);
            VoiceCardRecodingFragment fragment = new VoiceCardRecodingFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public VoiceCardFragmentFactory() {
        }
    }

    @Override
    public int initContentView() {
        return R.layout.middle_fragment_voice_card_recoding;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The executor must exist before the first record click, because scheduleRecordingStart
        // submits to it without a null check.
        ioExecutor = ThreadExecutors.newSingleThreadExecutor();
        resetViews();
        // On each chronometer tick, elapsed time is measured from the base that was set when
        // recording or playback began.
        getBinding().chronometer.setOnChronometerTickListener(chronometer -> {
            // Past 15000 ms since the base, the chronometer is stopped and stopRecording ends the
            // take. That runs the same duration check and message path as a manual stop.
            if ((SystemClock.elapsedRealtime() - getBinding().chronometer.getBase()) > (MAX_RECORD_SECONDS * 1000)) {//15秒到了。。。
                getBinding().chronometer.stop();
                stopRecording();
            } else if ((SystemClock.elapsedRealtime() - getBinding().chronometer.getBase()) > 1000) {
                // After the first second, each tick adds 100/15 to the bar, animated over 100 ms.
                // For example, at the 2 s tick the bar goes from about 6.67 to 13.33, so about
                // fifteen ticks fill it to 100.
                getBinding().progressView.animateProgress(PROGRESS_STEP + getBinding().progressView.getProgress(), 100L);
            }
        });
        updateUiForState(UI_RESET);
        // All three views share one handler, which branches on the view id.
        getBinding().stopIcon.setOnClickListener(this::onPrimaryClick);
        getBinding().sendLayout.setOnClickListener(this::onPrimaryClick);
        getBinding().recordLayout.setOnClickListener(this::onPrimaryClick);
    }

    /**
     * Static, so the handler lambda passes the fragment in. Each case stops the chronometer, sets
     * state and then chooses a display mode. Every branch returns false, so the Handler's own
     * handleMessage still runs afterwards. Any exception while touching views is caught and logged
     * rather than thrown back into the looper.
     */
    public static boolean handleEvent(VoiceCardRecodingFragment fragment, Message msg) {
        try {
            switch (msg.what) {
                case MSG_RECORD_FINISHED:
                    // State becomes RECORDED, so the next stopIcon click starts the audition
                    // instead of a new take.
                    fragment.getBinding().progressView.setProgress(0);
                    fragment.getBinding().chronometer.stop();
                    fragment.state = STATE_RECORDED;
                    fragment.updateUiForState(STATE_RECORDED_DONE);
                    return false;
                // A start failure and a too-short take both reset the chronometer base to now and
                // return to READY. The next click therefore asks for the permission again and
                // starts over.
                case MSG_RECORD_START_FAILED:
                    fragment.getBinding().progressView.setProgress(0);
                    fragment.getBinding().chronometer.stop();
                    fragment.getBinding().chronometer.setBase(SystemClock.elapsedRealtime());
                    fragment.state = STATE_READY;
                    fragment.updateUiForState(STATE_ERROR_IDLE);
                    ToastUtils.showLong("录音失败");
                    return false;
                case MSG_RECORD_TOO_SHORT:
                    fragment.getBinding().progressView.setProgress(0);
                    fragment.getBinding().chronometer.stop();
                    fragment.getBinding().chronometer.setBase(SystemClock.elapsedRealtime());
                    fragment.state = STATE_READY;
                    fragment.updateUiForState(STATE_ERROR_IDLE);
                    ToastUtils.showLong("录音时间不能低于5秒");
                    return false;
                // Playback end and playback error both return to RECORDED. The same take can then
                // be auditioned again or uploaded.
                case MSG_PLAYBACK_FINISHED:
                    fragment.getBinding().chronometer.stop();
                    fragment.state = STATE_RECORDED;
                    fragment.updateUiForState(STATE_AUDITION_DONE);
                    return false;
                case MSG_PLAYBACK_ERROR:
                    fragment.getBinding().chronometer.stop();
                    fragment.state = STATE_RECORDED;
                    fragment.updateUiForState(STATE_PLAY_ERROR);
                    ToastUtils.showLong("播放异常，请检查文件有效性");
                    return false;
                case MSG_RESERVED_106:
                    return false;
                case MSG_RESERVED_107:
                    // releasePlayer(true) posts MSG_PLAYBACK_FINISHED, so this code also ends in
                    // the audition-done mode.
                    fragment.releasePlayer(true);
                    return false;
                default:
                    return false;
            }
        } catch (Exception e) {
            Logger4.logError("voiCardHandler_err", e.toString());
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopRecording and releasePlayer post messages here. The removeCallbacksAndMessages call
        // at the end clears them, so handleEvent never runs against a destroyed view.
        if (state == STATE_RECORDING_ACTIVE) {
            stopRecording();
        }
        if (state == STATE_PLAYING_AUDIO) {
            releasePlayer(true);
        }
        if (ioExecutor != null) {
            ioExecutor.shutdownNow();
        }
        // A poll already queued on uiHandler still runs once more. Because stopRecording released
        // the recorder, pollAmplitude returns at its null check and posts nothing.
        amplitudeTask = null;
        eventHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an audition is stopped on pause; an active recording continues until stop is
        // clicked, the cap is hit or the view is destroyed.
        if (state == STATE_PLAYING_AUDIO) {
            releasePlayer(true);
            updateUiForState(STATE_AUDITION_DONE);
        }
    }

    /**
     * Passed to the permission request as its callback. State is set before the asynchronous
     * start, so a second click reaches the stop branch even if the recorder has not opened yet.
     */
    private void beginRecording(boolean isGranted) {
        state = STATE_RECORDING_ACTIVE;
        recordStartMillis = System.currentTimeMillis();
        recordStopMillis = 0L;
        recordedSeconds = 0;
        // The executor task checks this flag. If the user stops before the task runs,
        // stopRecording has cleared it and the task returns without recording.
        recording = true;
        scheduleRecordingStart();
        updateUiForState(STATE_RECORDING);
        // The base is set to the click time, so the 15-second cap and the progress bar count from
        // here, not from when the recorder actually starts.
        getBinding().chronometer.setBase(SystemClock.elapsedRealtime());
        getBinding().chronometer.start();
    }

    /**
     * The first call comes from startRecording on the executor thread. Later calls run on
     * uiHandler every 300 ms until the recorder is gone or amplitudeTask is null.
     */
    public final void pollAmplitude() {
        if (recorder == null) return;
        double ratio = 0;
        try {
            // An IllegalStateException from a recorder that is not running leaves the ratio at 0.
            ratio = (double) recorder.getMaxAmplitude() / MAX_AMPLITUDE_REF;//获取最大振幅
        } catch (IllegalStateException ignored) {
        }
        double db = 0;//分贝
        // For example, an amplitude of 9000 gives a ratio of 10 and 20 dB. Any amplitude of 900 or
        // less stays at 0. The value is only logged.
        if (ratio > 1) {//大于1的话进行计算
            db = 20 * Math.log10(ratio);
        }
        Logger4.logDebug("sheng", "分贝值：" + db);
        if (amplitudeTask != null) {
            uiHandler.postDelayed(amplitudeTask, AMPLITUDE_POLL_MS);
        }
    }

    public final void scheduleRecordingStart() {
        ioExecutor.submit(() -> {
            // Uses the same monitor as the synchronized stopRecording. A stop cannot interleave
            // with setup, and the recording check happens under the lock.
            synchronized (this) {
                if (!recording) return;
                // Releases any recorder left from an earlier take before a new one is created.
                releaseRecorder();
                startRecording();
            }
        });
    }

    /**
     * Runs on the executor thread. The output is the app's storage root (PathConfig) + "media/" +
     * current millis + ".aac", for example media/1700000000000.aac. Any failure while preparing or
     * starting clears recordFile and posts MSG_RECORD_START_FAILED.
     */
    public final void startRecording() {
        String folder = new File(PathConfig.INSTANCE.getRootDir()).getAbsolutePath() + File.separatorChar + "media/";//录音目录
        String baseName = folder + System.currentTimeMillis();
        String path = baseName + ".aac";//录音文件
        // If the target file cannot be created, a toast is shown and the start is reported as
        // failed, with no recorder created.
        if (!FileHelper.ensureFileExists(path)) {
            ToastUtils.showLong("地址异常，请重试");
            onRecordStartFailed();
            return;
        }
        recordFile = FileHelper.fileFromPath(path);
        try {
            // MediaRecorder needs this order: source, output format, then encoder settings and
            // output file, then prepare and start. Setting the encoder before the format throws.
            recorder = new MediaRecorder();   // 实例化MediaRecorder对象
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置音频采样
            // The ADTS container matches the .aac extension. The audio is 44.1 kHz AAC at 96
            // kbit/s.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setOutputFile(recordFile != null ? recordFile.getAbsolutePath() : null);// 设置录音文件输出路径
            recorder.prepare();// 准备、开始
            recorder.start();
            // The start time is stamped again after start(), so the wall-clock duration leaves out
            // the setup time on the executor.
            recordStartMillis = System.currentTimeMillis();
            recording = true;
            pollAmplitude();//轮询方式获取最大振幅
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            onRecordStartFailed();
            Logger4.logMessage("录音失败" + e);
        }
    }

    /**
     * Clears recordFile before stopping, so the discarded take can never be uploaded. The
     * STATE_CLEARED mode then sets state back to READY.
     */
    public final void cancelRecording() {
        recording = false;
        recordFile = null;
        if (recorder != null) {
            recorder.stop();
        }
        getBinding().progressView.setProgress(0);
        getBinding().chronometer.stop();
        releaseRecorder();
        updateUiForState(STATE_CLEARED);
    }

    /**
     * If stop() throws IllegalStateException, the recorder is replaced by a fresh one. The
     * releaseRecorder at the end then releases it, so a recorder is never left set after this
     * method.
     */
    public final synchronized void stopRecording() {
        recording = false;
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
            } catch (IllegalStateException e) {
                recorder = null;
                recorder = new MediaRecorder();
            } catch (Exception e) {
                Logger4.logError("stopRecord", e.toString());
            }
        }
        recordStopMillis = System.currentTimeMillis();
        int resolvedSeconds = getRecordedSeconds();
        recordedSeconds = resolvedSeconds;
        // For example, a take of 4.9 s floors to 4, which is under 5. That take loses its file and
        // posts MSG_RECORD_TOO_SHORT. A take of 5.0 s posts MSG_RECORD_FINISHED.
        if (resolvedSeconds < MIN_RECORD_SECONDS) {
            recordFile = null;
            eventHandler.sendEmptyMessage(MSG_RECORD_TOO_SHORT);
        } else {
            eventHandler.sendEmptyMessage(MSG_RECORD_FINISHED);
        }
        releaseRecorder();
    }

    public final void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Tries three sources in turn, accepting the first value from 1 to 16 seconds. First is the
     * floored wall-clock difference, for example 7,400 ms gives 7. Next is the floored chronometer
     * time. Last is the file's metadata duration, which may be 0.
     */
    public final int getRecordedSeconds() {
        int wall = 0;
        if (recordStartMillis > 0L && recordStopMillis >= recordStartMillis) {
            wall = (int) ((recordStopMillis - recordStartMillis) / 1000L);
        }
        if (wall >= 1 && wall <= MAX_RECORD_SECONDS + 1) return wall;
        int chronoSeconds = (int) ((SystemClock.elapsedRealtime() - getBinding().chronometer.getBase()) / 1000L);
        if (chronoSeconds >= 1 && chronoSeconds <= MAX_RECORD_SECONDS + 1) return chronoSeconds;
        return probeAudioDuration();
    }

    /**
     * Returns 0 when there is no file or the metadata cannot be read. The retriever is released on
     * both the normal and the failure path.
     */
    public final int probeAudioDuration() {
        if (recordFile == null || recordFile.getAbsolutePath() == null) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(recordFile.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long millis = 0L;
            if (duration != null) {
                Long parsed = StringsKt.toLongOrNull(duration);
                millis = parsed != null ? parsed : 0L;
            }
            retriever.release();
            // Rounds up to whole seconds. For example, 4,001 ms gives (4001 + 999) / 1000 = 5. A
            // duration string that is not a number counts as 0.
            return RangesKt.coerceAtLeast((int) ((millis + 999L) / 1000L), 0);
        } catch (Exception e) {
            Logger4.logError("readAudioDurationSeconds", e.toString());
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            return 0;
        }
    }

    /**
     * May run on the executor thread. It posts a message, so the view changes happen in
     * handleEvent.
     */
    public final void onRecordStartFailed() {
        recording = false;
        recordFile = null;
        eventHandler.sendEmptyMessage(MSG_RECORD_START_FAILED);
    }

    /**
     * A non-empty audioUrl takes precedence over voiceFile. A null voiceFile or a bad source lands
     * in the catch block, which posts MSG_PLAYBACK_ERROR through releasePlayer(false) and restores
     * the RECORDED state.
     */
    public final void startPlayback(final File voiceFile) {
        try {
            player = new MediaPlayer();
            if (StringUtil.isNotEmpty(getAudioUrl())) {
                player.setDataSource(getAudioUrl());
            } else {
                player.setDataSource(voiceFile.getAbsolutePath());
            }
            player.setOnCompletionListener(this::onPlaybackCompleted);
            player.setOnErrorListener(this::onPlayerError);
            player.setVolume(1f, 1f);
            player.setLooping(false);
            player.prepare();
            player.start();
            playing = true;
            // Restarts the chronometer from zero, so it shows the audition's elapsed time.
            getBinding().chronometer.setBase(SystemClock.elapsedRealtime());
            getBinding().chronometer.start();
        } catch (IOException | NullPointerException e) {
            releasePlayer(false);
            Logger4.logThrowable("startPlay", e);
        }
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        releasePlayer(true);
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so the completion listener is not
     * called as well.
     */
    private boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        releasePlayer(false);
        return true;
    }

    /**
     * The message is posted first but handled later on the handler thread, so the display mode
     * changes after the player is gone. The listeners are removed before stop() so stopping does
     * not set off them. With no player, only the message is sent.
     */
    public final void releasePlayer(boolean notify) {
        playing = false;
        if (notify) {
            eventHandler.sendEmptyMessage(MSG_PLAYBACK_FINISHED);
        } else {
            eventHandler.sendEmptyMessage(MSG_PLAYBACK_ERROR);
        }
        if (player != null) {
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * The sendLayout click lands here. It discards the take by clearing recordFile and returns to
     * READY through the STATE_CLEARED mode, which also hides both side buttons.
     */
    public final void stopPlayback() {
        getBinding().progressView.setProgress(0);
        playing = false;
        recordFile = null;
        if (player != null) {
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        updateUiForState(STATE_CLEARED);
    }

    /**
     * Changes views only, except STATE_CLEARED, which also sets state to READY. An unknown mode
     * does nothing.
     */
    public final void updateUiForState(int mode) {
        int finishTextColor = Color.parseColor("#1D2129");
        int pauseTextColor = Color.parseColor("#FF4A8F");
        int titleColor = Color.parseColor("#4E5969");
        int greenColor = Color.parseColor("#1EB980");
        switch (mode) {
            case UI_RESET:
                // Resetting the base makes the chronometer read zero before anything starts.
                getBinding().chronometer.setBase(SystemClock.elapsedRealtime());
                getBinding().stopIcon.setImageResource(R.drawable.ic_voice_card_record);
                getBinding().titleText.setTextColor(greenColor);
                getBinding().durationText.setTextColor(titleColor);
                getBinding().chronometer.setTextColor(finishTextColor);
                getBinding().tipText.setText("点击下方按钮开始录音");
                getBinding().progressView.setVisibility(View.GONE);
                break;
            case STATE_RECORDING:
                getBinding().stopIcon.setImageResource(R.drawable.ic_voice_card_stop);
                getBinding().progressView.setVisibility(View.VISIBLE);
                getBinding().chronometer.setTextColor(pauseTextColor);
                getBinding().tipText.setText("正在录音中，点击停止录制");
                break;
            case STATE_RECORDED_DONE:
                getBinding().stopIcon.setImageResource(R.drawable.ic_voice_card_listen);
                getBinding().sendLayout.setVisibility(View.VISIBLE);
                getBinding().recordLayout.setVisibility(View.VISIBLE);
                getBinding().chronometer.setTextColor(finishTextColor);
                getBinding().tipText.setText("录制完成，点击中间按钮试听，满意点右侧保存");
                getBinding().progressView.setVisibility(View.GONE);
                break;
            case STATE_ERROR_IDLE:
                getBinding().stopIcon.setImageResource(R.drawable.ic_voice_card_record);
                getBinding().chronometer.setTextColor(finishTextColor);
                getBinding().tipText.setText("点击下方按钮开始录音");
                getBinding().progressView.setVisibility(View.GONE);
                break;
            case STATE_CLEARED:
                state = STATE_READY;
                getBinding().chronometer.setBase(SystemClock.elapsedRealtime());
                getBinding().stopIcon.setImageResource(R.drawable.ic_voice_card_record);
                getBinding().chronometer.setTextColor(finishTextColor);
                getBinding().tipText.setText("点击下方按钮开始录音");
                getBinding().sendLayout.setVisibility(View.INVISIBLE);
                getBinding().recordLayout.setVisibility(View.INVISIBLE);
                getBinding().progressView.setVisibility(View.GONE);
                break;
            case STATE_PLAYING_PREVIEW:
                getBinding().sendLayout.setVisibility(View.VISIBLE);
                getBinding().recordLayout.setVisibility(View.VISIBLE);
                getBinding().progressView.setVisibility(View.VISIBLE);
                getBinding().stopIcon.setImageResource(R.drawable.ic_voice_card_stop);
                getBinding().chronometer.setTextColor(pauseTextColor);
                getBinding().tipText.setText("正在试听中，点击可停止");
                break;
            case STATE_AUDITION_DONE:
                getBinding().sendLayout.setVisibility(View.VISIBLE);
                getBinding().recordLayout.setVisibility(View.VISIBLE);
                getBinding().progressView.setVisibility(View.GONE);
                getBinding().chronometer.setTextColor(finishTextColor);
                getBinding().tipText.setText("试听结束，满意请点右侧「保存提交」");
                getBinding().stopIcon.setImageResource(R.drawable.ic_voice_card_listen);
                break;
            default:
                break;
        }
    }

    /**
     * Called once from initView to set the fixed icons and starting visibility; later changes go
     * through updateUiForState.
     */
    public final void resetViews() {
        getBinding().durationText.setVisibility(View.VISIBLE);
        getBinding().titleText.setVisibility(View.VISIBLE);
        getBinding().pauseIcon.setImageResource(R.drawable.ic_voice_card_pause);
        getBinding().playIcon.setImageResource(R.drawable.ic_voice_card_play);
        int finishTextColor = Color.parseColor("#1F2329");
        getBinding().chronometer.setTextColor(finishTextColor);
    }

    /**
     * A missing argument bundle or a missing key both yield an empty string, never null.
     */
    public static String readTypeArg(VoiceCardRecodingFragment self) {
        Bundle args = self.getArguments();
        if (args != null) {
            String type = args.getString("type");
            if (type != null) {
                return type;
            }
        }
        return "";
    }

    public static String readAudioUrlArg(VoiceCardRecodingFragment self) {
        Bundle args = self.getArguments();
        if (args != null) {
            String url = args.getString("audiourl");
            if (url != null) {
                return url;
            }
        }
        return "";
    }

    //点击事件：录制/停止/试听、重录、保存上传
    public final void onPrimaryClick(View v) {
        int id = v.getId();
        if (id == R.id.stopIcon) {
            if (state == STATE_READY) {
                // beginRecording runs as the permission callback, which starts the take.
                PermissionPicUtils.requestAllWithNotice(getActivity(), RECORD_PERMISSIONS, false, PermissionNotices.RECORD, this::beginRecording);
            } else if (state == STATE_RECORDING_ACTIVE) {
                stopRecording();
                // The record icon is shown at once. The full display change waits for the message
                // that stopRecording posts.
                getBinding().stopIcon.setImageResource(R.drawable.ic_voice_card_record);
            } else if (state == STATE_RECORDED) {
                getBinding().progressView.setProgress(0);
                // State is set before startPlayback, so a failed start posts MSG_PLAYBACK_ERROR
                // and handleEvent moves back to RECORDED.
                state = STATE_PLAYING_AUDIO;
                updateUiForState(STATE_PLAYING_PREVIEW);
                startPlayback(recordFile);
            } else if (state == STATE_PLAYING_AUDIO) {
                releasePlayer(true);
                updateUiForState(STATE_AUDITION_DONE);
            }
            return;
        }
        if (id == R.id.sendLayout) {
            stopPlayback();
            return;
        }
        if (id == R.id.recordLayout) {
            // When ClickGuard.isFastClick(2000) returns true, the click is dropped before any
            // upload starts.
            if (ClickGuard.isFastClick(2000)) {
                return;
            }
            // recordFile is null after a too-short take, a start failure or a discard, so the save
            // tap does nothing then.
            if (recordFile != null && StringUtil.isNotEmpty(recordFile.getAbsolutePath())) {
                // On success, any running audition is stopped first, then the URL goes to the
                // listener with the seconds from the last stopRecording.
                UploadUtils.uploadImageAsync(recordFile.getAbsolutePath(), ossUrl -> {
                    releasePlayer(true);
                    // The third argument is the type argument given to newInstance.
                    notifyResult(ossUrl, recordedSeconds, getTypeName());
                }, VoiceCardRecodingFragment::onUploadError);
            }
        }
    }

    /**
     * Logs the full stack trace and tells the user to check the network. The take is kept, so
     * saving can be tried again.
     */
    public static void onUploadError(Throwable e) {
        Logger4.logError("UploadUtils.uploadImageAsync", ExceptionsKt.stackTraceToString(e));
        ToastUtils.showLong("语音上传失败，请检查网络后重试");
    }

    //结果回调
    public final void notifyResult(String ossUrl, long duration, String filePath) {
        // With no listener set, the upload result is dropped.
        if (resultListener != null) {
            resultListener.onResult(ossUrl, duration, filePath);
        }
    }

    public final int getState() {
        return state;
    }

    /**
     * The first call reads the arguments. Later calls return the same cached value.
     */
    public final String getTypeName() {
        return (String) typeName.getValue();
    }

    public final String getAudioUrl() {
        return (String) audioUrl.getValue();
    }

    public final VoiceCardResultListener getResultListener() {
        return resultListener;
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final boolean isRecording() {
        return recording;
    }

    public final void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public final void setResultListener(VoiceCardResultListener voiceCardResultListener) {
        this.resultListener = voiceCardResultListener;
    }

    public final File getRecordFile() {
        return this.recordFile;
    }

    public final void setRecordFile(File file) {
        this.recordFile = file;
    }

    /**
     * Sets state without updating the views, so the visible mode can differ from state until the
     * next event.
     */
    public final void setState(int state) {
        this.state = state;
    }

    /**
     * Setting this to false before the executor task runs makes that task skip starting the
     * recorder.
     */
    public final void setRecording(boolean recording) {
        this.recording = recording;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

}
