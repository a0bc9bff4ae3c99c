/*
 * Drives a chat composer that sends one image or voice clip at a time through a draft-then-upload
 * cycle. Media comes from a picker URI, a recording, a bundled drawable or a result file and is
 * read on ioExecutor. It is persisted as a draft through MediaDraftStore2 on the SelfImStore
 * executor, then passed through the begin, optional upload and complete server actions before
 * sendCallback hands the result on. Every background result is posted back to mainHandler and
 * ignored once destroy has run. A Scope from scopeProvider is captured at each step and compared
 * again afterwards, so a scope change fails or blocks the draft; refreshUi derives all button
 * states from the flags, and isBusy gates every new action.
 */
package com.torletor.module_chat.view.act;

import kotlin.Result;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.torletor.lib_common.commonui.utils.ChatImageOptimizer;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.torletor.module_chat.databinding.ChatActSelfImBinding;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.ChatPressToTalkGesture;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.ChatRecordingIndicator;
import com.tencent.qcloud.tuikit.tuichat.util.TUIPicImgUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.TuplesKt;
import unnamed.ChatAudioBubble;
import unnamed.EncryptedOutbox;
import unnamed.ProximityAudioRouter;
import unnamed.RemoteConfig;
import unnamed.InputBar;
import unnamed.MediaDraftStore;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ImageBubble;
import unnamed.MediaDraftStore2;
import kotlin.ResultKt;
import unnamed.MediaSupport;
import unnamed.ApiHolder;
import unnamed.ActionSheetDialog;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import unnamed.AlbumTipDialog;
import unnamed.WindowHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Assertions;
import kotlin.jvm.functions.Function5;
import unnamed.SelfImStore;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import unnamed.RetrofitCallback;
import unnamed.UserSession;
import kotlin.jvm.functions.Function1;

public final class SelfImChatController {

	/**
	 * Both limits apply to audioCache and imageCache separately: cacheAudio and cacheImage evict
	 * the oldest insertion until the map holds at most 4 entries and at most 12 MiB (12 × 1024 ×
	 * 1024 = 12,582,912 bytes) of payload.
	 */
	private static final long MAX_TOTAL_MEMORY_BYTES = 12L * 1024 * 1024;
	private static final int MAX_CACHE_ENTRIES = 4;


	public final SelfImChatActivity activity;
	public final ChatActSelfImBinding binding;

	public final MediaDraftStore2 repository;


	/**
	 * Receives the client message id, the message type, the completed status JSON and two
	 * continuations: the first clears the draft and unlocks the composer, the second reports
	 * failure through onSendFailed.
	 */
	public final Function5<String, String, JsonObject, Function0<Unit>, Function0<Unit>, Unit> sendCallback;

	/**
	 * One daemon thread named self-im-media reads media and runs uploads. Because it is
	 * single-threaded, tasks run in submission order, which the file deletion in stopRecording
	 * relies on; as a daemon it does not keep the process alive.
	 */
	public final ExecutorService ioExecutor =
			Executors.newSingleThreadExecutor(SelfImChatController::createDaemonThread);
	/**
	 * Retrofit calls still in flight, so destroy can cancel them; each callback removes its own
	 * call when it runs.
	 */
	public final Set<Call<?>> pendingCalls = new LinkedHashSet<>();
	/**
	 * Despite its name this map holds audio durations keyed by client message id; onDraftCreated
	 * fills it with the probed value and getCachedDuration reads it first.
	 */
	public final Map<String, Integer> fileSizes = new LinkedHashMap<>();
	/**
	 * Drawable resource id of each randomly chosen image, keyed by client message id;
	 * getImageResId returns 0 when there is none.
	 */
	public final Map<String, Integer> imageResIds = new LinkedHashMap<>();
	/**
	 * Insertion-ordered, so the first key is the oldest when evicting; keyed by client message id.
	 */
	public final LinkedHashMap<String, MediaSupport.MediaPayload> audioCache = new LinkedHashMap<>();
	/**
	 * Maps a completed upload's URL to its client message id so getAudioBytes can go from URL to
	 * cached payload; an entry is removed when the payload it points to is evicted.
	 */
	public final Map<String, String> audioUrlByKey = new LinkedHashMap<>();
	public final LinkedHashMap<String, MediaSupport.MediaPayload> imageCache = new LinkedHashMap<>();
	public final Map<String, String> imageUrlByKey = new LinkedHashMap<>();

	/**
	 * The single draft being worked on; new media is refused while it is non-null, and callbacks
	 * compare it with == to detect that it was replaced meanwhile.
	 */
	public Draft draft;
	/**
	 * True while media loads, a draft is being created or deleted, or a draft is uploading; part
	 * of isBusy.
	 */
	public boolean uploading;
	/**
	 * Starts true so nothing can be sent before setDraft reports the restored draft;
	 * resetDraftState sets it again.
	 */
	public boolean awaitingDraft = true;
	/**
	 * Set when a SelfImStore task fails; isBusy includes it, so the composer stays blocked while
	 * it is set.
	 */
	public boolean draftFailed;
	/**
	 * Prevents refreshUi from posting more than one auto upload before the posted task runs.
	 */
	public boolean autoUploadPending;



	/**
	 * A picked image waiting to be sent; refreshUi dispatches it once nothing else is in progress.
	 */
	public Selection pendingSelection;
	/**
	 * Non-null between launching the album picker and its result, which keeps isBusy true so no
	 * second action starts meanwhile.
	 */
	public Scope pendingPickScope;
	public boolean pendingBurnAfterRead;


	@Nullable
	public Dialog previewDialog;
	@Nullable
	public Dialog actionDialog;
	@Nullable
	public Dialog albumTipDialog;



	/**
	 * The current player, or null; playingKey names the clip it plays and is empty when idle.
	 */
	public MediaPlayer player;
	public String playingKey = "";
	/**
	 * Identity of the payload currently shown in coverImage, so refreshUi reloads the image only
	 * when the draft's media changes.
	 */
	public String shownImageKey = "";




	/**
	 * Non-null only while recording; isBusy, playAudio and the press-to-talk enabled state all
	 * check it.
	 */
	@Nullable
	public MediaRecorder recorder;
	@Nullable
	public File recordFile;
	@Nullable
	public Scope recordScope;
	/**
	 * elapsedRealtime when recording started; stopRecording measures the clip length against
	 * minAudioMs from this.
	 */
	public long recordStartMs;
	/**
	 * Minimum clip length in milliseconds for a send; reloaded from RemoteConfig at the start of
	 * each recording.
	 */
	public long minAudioMs = 1000;
	/**
	 * Set by the press gesture while the finger is in the cancel zone; when a size or duration
	 * limit stops the recorder, the clip is sent only if this is false.
	 */
	public boolean recordCancelled;

	public final ChatPressToTalkGesture pressToTalk;

	public final ActivityResultLauncher<String> permissionLauncher;
	/**
	 * Receives each new player and is started and stopped with playback; its callback releases the
	 * player.
	 */
	public final ProximityAudioRouter playerGuard;

	/**
	 * Returns the live Scope; null blocks every send path. isActiveScope compares it with equals,
	 * other checks compare only its version.
	 */
	public final Function0<Scope> scopeProvider;
	public final Function0<Unit> refreshCallback;
	public final InputBar viewHolder;
	public final ChatRecordingIndicator recordingIndicator;


	/**
	 * Background results are posted here so controller state is only changed on the main thread;
	 * destroy removes every pending post.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final long chatVersion;
	public final long chatId;

	/**
	 * Written on the main thread and read on ioExecutor in uploadInBackground, hence volatile.
	 */
	public volatile boolean destroyed;
	/**
	 * Wires every view listener and registers the permission launcher; registerForActivityResult
	 * must be called before the activity reaches STARTED, so the controller has to be built early
	 * in the activity's lifecycle. The closing refreshUi applies the initial states, in which the
	 * send controls are disabled because awaitingDraft is true.
	 */
	public SelfImChatController(
			SelfImChatActivity activity,
			ChatActSelfImBinding binding,
			InputBar viewHolder,
			long chatVersion,
			long chatId,
			Function0<Scope> scopeProvider,
			Function0<Unit> refreshCallback,
			Function5<? super String, ? super String, ? super JsonObject, ? super Function0<Unit>, ? super Function0<Unit>, Unit> sendCallback
			) {
		this.activity = activity;
		this.binding = binding;
		this.viewHolder = viewHolder;
		this.chatVersion = chatVersion;
		this.chatId = chatId;
		this.scopeProvider = scopeProvider;
		this.refreshCallback = refreshCallback;
		// Unchecked cast through the raw type, needed because Java cannot assign the
		// wildcard-typed function to the exactly typed field.
		this.sendCallback = (Function5<String, String, JsonObject, Function0<Unit>, Function0<Unit>, Unit>) (Function5) sendCallback;
		this.repository = new MediaDraftStore2(Objects.requireNonNull(activity.getApplicationContext()), chatVersion, chatId);
		this.recordingIndicator = new ChatRecordingIndicator(binding.getRoot().findViewById(R.id.voice_recording_view));

		playerGuard = new ProximityAudioRouter(activity, () -> stopPlayerFromCallback(this));
		// The result only shows a hint; a grant does not start recording, so the user has to press
		// again.
		permissionLauncher = activity.registerForActivityResult(
				new ActivityResultContracts.RequestPermission(),
				SelfImChatController::showMicPermissionHint
		);


		// onStart aborts the gesture when the activity shows a blocked hint or the microphone
		// permission is missing, launching the request in that case. Otherwise it starts recording
		// and reports success only if a recorder now exists, since startRecording can return early
		// or fail.
		pressToTalk = new ChatPressToTalkGesture(new ChatPressToTalkGesture.Listener() {
			@Override
			public boolean onStart() {
				if (getActivity(SelfImChatController.this).tryShowBlockedHint()) {
					return false;
				}
				if (ContextCompat.checkSelfPermission(getActivity(SelfImChatController.this),
						android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					getPermissionLauncher(SelfImChatController.this).launch(android.Manifest.permission.RECORD_AUDIO);
					return false;
				}
				setRecordCancelled(SelfImChatController.this, false);
				beginRecording(SelfImChatController.this);
				return getRecorder(SelfImChatController.this) != null;
			}

			@Override
			public void onCancelChanged(boolean cancelling) {
				setRecordCancelled(SelfImChatController.this, cancelling);
				// Only a live recording has an indicator to update.
				if (getRecorder(SelfImChatController.this) != null) {
					updateRecordingIndicator(SelfImChatController.this, cancelling);
				}
			}

			@Override
			public void onFinish(boolean shouldSend) {
				onPressFinish(SelfImChatController.this, shouldSend);
			}
		});

		// The send button opens the attach sheet and the send icon forwards its click to that
		// button.
		viewHolder.getSendButton().setOnClickListener(v -> onAttachPickerClick(SelfImChatController.this, v));
		viewHolder.getSendIcon().setOnClickListener(v -> onSendButtonClick(SelfImChatController.this, v));
		viewHolder.getRecordArea().setOnTouchListener((v, event) -> onPressTouch(SelfImChatController.this, v, event));
		viewHolder.getPressToTalkView().setOnTouchListener(pressToTalk);
		viewHolder.getAttachButton().setOnClickListener(v ->
				onRandomImageClick(SelfImChatController.this, v)
		);
		viewHolder.getUploadButton().setOnClickListener(v ->
				onGuessClick(SelfImChatController.this, v)
		);

		// Back cancels the draft, more retries the upload, and both the cover image and the label
		// open the preview.
		binding.backButton.setOnClickListener(v -> onCancelClick(SelfImChatController.this, v));
		binding.moreButton.setOnClickListener(v -> onUploadClick(SelfImChatController.this, v));
		binding.coverImage.setOnClickListener(v -> onPreviewButtonClick(SelfImChatController.this, v));
		binding.nameText.setOnClickListener(v -> onPreviewClick(SelfImChatController.this, v));
		refreshUi();
	}

	/**
	 * Shows a hold-to-talk hint when granted and a microphone-permission hint otherwise.
	 */
	public static void showMicPermissionHint(Boolean granted) {
		ToastUtils.showShort(granted.booleanValue() ? "请按住说话" : "需要麦克风权限才能录音");
	}

	/**
	 * Marked daemon so a queued read or upload does not keep the process alive.
	 */
	public static Thread createDaemonThread(@NonNull Runnable runnable) {
		Thread thread = new Thread(runnable, "self-im-media");
		thread.setDaemon(true);
		return thread;
	}

	/**
	 * Runs task on the SelfImStore executor and passes its value to onSuccess on the main thread;
	 * if the task throws, onDraftDelivered sets draftFailed instead.
	 */
	public final <T> void runAsyncThenApply(@NonNull Function0<? extends T> task, @NonNull Function1<? super T, Unit> onSuccess) {
		SelfImStore.Companion.getExecutor().execute(() -> deliverResult(task, this, onSuccess));
	}

	/**
	 * Any Throwable is wrapped in Result.Failure while a success travels as the bare value, which
	 * is how kotlin.Result represents the two outcomes, so one Object carries either to the main
	 * thread.
	 */
	public static void deliverResult(Function0 task, SelfImChatController controller, Function1 onSuccess) {
		Object result;
		try {
			result = task.invoke();
		} catch (Throwable throwable) {
			result = ResultKt.createFailure(throwable);
		}
		final Object delivered = result;
		controller.mainHandler.post(() -> onDraftDelivered(controller, delivered, onSuccess));
	}

	/**
	 * Ignored once destroyed. A failure sets draftFailed and clears uploading; isBusy stays true
	 * through draftFailed, so the composer remains blocked, and the toast asks the user to
	 * re-enter the chat.
	 */
	public static final void onDraftDelivered(SelfImChatController controller, Object result, Function1 onSuccess) {
		if (controller.destroyed) {
			return;
		}
		if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) == null) {
			onSuccess.invoke(result);
			return;
		}
		controller.draftFailed = true;
		controller.uploading = false;
		controller.notifyUiChanged();
		ToastUtils.showShort("素材草稿暂不可用，请重新进入聊天后重试");
	}

	/**
	 * Sets destroyed first so every posted or in-flight callback that checks it becomes a no-op,
	 * then stops recorder, player and dialogs, empties the caches, cancels calls, stops the
	 * executor accepting work and drops pending main-thread posts.
	 */
	public final void destroy() {
		destroyed = true;
		pendingSelection = null;
		pendingPickScope = null;
		releaseRecorderAndDialogs();
		audioCache.clear();
		audioUrlByKey.clear();
		imageCache.clear();
		imageUrlByKey.clear();
		// Iterates a copy so a callback that removes its call from pendingCalls cannot disturb the
		// loop.
		for (Call<?> call : new ArrayList<>(pendingCalls)) {
			call.cancel();
		}
		pendingCalls.clear();
		// Queued tasks still run after shutdown; uploadInBackground sees destroyed and produces a
		// failure that onUploadFinished ignores.
		ioExecutor.shutdown();
		mainHandler.removeCallbacksAndMessages(null);
	}

	@Nullable
	public final ChatAudioBubble audioBubble() {
		Draft current = draft;
		if (current != null && Intrinsics.areEqual(current.getMediaInfo().messageType, "AUDIO")) {
			String clientMessageId = current.getSelectedEntry().clientMessageId;
			Integer duration = getCachedDuration(clientMessageId);
			boolean failed = current.isFailed();
			return new ChatAudioBubble(clientMessageId, duration, failed, 0L, 8, null);
		}
		return null;
	}

	@Nullable
	public final ImageBubble imageBubble() {
		Draft current = draft;
		if (current != null && Intrinsics.areEqual(current.getMediaInfo().messageType, "IMAGE")) {
			String clientMessageId = current.getSelectedEntry().clientMessageId;
			MediaSupport.MediaPayload payload = current.getMediaInfo();
			boolean failed = current.isFailed();
			int resId = getImageResId(clientMessageId);
			return new ImageBubble(clientMessageId, payload, failed, 0L, resId, 8, null);
		}
		return null;
	}

	public final MediaDraftStore.Draft restoreDraft(SelfImStore store) {
		return repository.findDraftBy(store);
	}

	public final EncryptedOutbox.PendingEntry resolveMessage(JsonObject data, SelfImStore store) {
		return repository.commitDraft(data, store);
	}

	/**
	 * Ends the awaitingDraft phase with the restored draft, or null. The restored draft gets a
	 * Scope with its stored routeVersion and an empty device name, so it does not equal a live
	 * scope with a non-empty device name until refreshUi adopts the live scope of the same
	 * version; until then auto upload does not start. Its payload is cached under its client
	 * message id.
	 */
	public final void setDraft(@Nullable MediaDraftStore.Draft entry) {
		if (destroyed) {
			return;
		}
		awaitingDraft = false;
		draft = entry == null ? null : new Draft(entry, new Scope(entry.routeVersion, ""), null, 4, null);
		if (entry != null) {
			cacheAudio(entry.clientMessageId, entry.media);
		}
		if (entry != null) {
			cacheImage(entry.clientMessageId, entry.media);
		}
		notifyUiChanged();
	}

	/**
	 * The recording is stopped without sending, and each dialog is dismissed and forgotten.
	 */
	public final void releaseRecorderAndDialogs() {
		stopRecording(false);
		releasePlayer();
		if (previewDialog != null) {
			previewDialog.dismiss();
		}
		previewDialog = null;
		if (actionDialog != null) {
			actionDialog.dismiss();
		}
		actionDialog = null;
		if (albumTipDialog != null) {
			albumTipDialog.dismiss();
		}
		albumTipDialog = null;
	}




	/**
	 * scopeValid is true when a live scope exists and either there is no draft, the draft's scope
	 * equals it, or their versions differ; only then is the draft marked failed and the toast
	 * shown. Example: live version 3 device "b", draft version 3 device "a": same version but not
	 * equal, so scopeValid is false and the draft is left unmarked. uploading is cleared in every
	 * case.
	 */
	public final void onSendFailed() {
		Draft current = draft;
		Scope scope = scopeProvider.invoke();
		boolean scopeValid = scope != null && (current == null || Intrinsics.areEqual(scope, current.getCurrentScope())
				|| scope.getVersionCode() != (current.getCurrentScope().getVersionCode()));
		if (current != null) {
			current.setFailed(scopeValid);
		}
		uploading = false;
		notifyUiChanged();
		if (scopeValid) {
			ToastUtils.showShort("素材发送失败，请重试");
		}
	}

	/**
	 * Looks the payload up in audioCache and falls back to the current draft's media when the key
	 * is the draft's client message id. Plays only audio, only with a live scope and never while
	 * recording. Tapping the clip that is playing stops it; tapping while that same player is
	 * still preparing does nothing.
	 */
	public final void playAudio(@NonNull String key) {
		MediaSupport.MediaPayload payload = audioCache.get(key);
		if (payload == null) {
			Draft current = draft;
			if (current != null && Intrinsics.areEqual(current.getSelectedEntry().clientMessageId, key)) {
				payload = current.getMediaInfo();
			}
			if (payload == null) {
				return;
			}
		}
		if (Intrinsics.areEqual(payload.messageType, "AUDIO") && !destroyed && scopeProvider.invoke() != null && recorder == null) {
			if (Intrinsics.areEqual(playingKey, key)) {
				MediaPlayer current = player;
				if (current != null) {
					Object playing;
					// isPlaying throws IllegalStateException in some player states; a failure here
					// counts as not playing.
					try {
						playing = current != null && current.isPlaying();
					} catch (Throwable throwable) {
						playing = ResultKt.createFailure(throwable);
					}
					if ((Boolean) ((playing instanceof Result.Failure) ? Boolean.FALSE : playing)) {
						releasePlayer();
					}
					return;
				}
			}
			startAudioPlayback(key, payload);
		}
	}

	/**
	 * At most one player exists: the previous one is released first. Playback begins
	 * asynchronously in onPlayerPrepared; an exception while configuring releases the new player
	 * and shows a toast.
	 */
	public final void startAudioPlayback(@NonNull String key, @NonNull MediaSupport.MediaPayload payload) {
		releasePlayer();
		MediaPlayer next = new MediaPlayer();
		player = next;
		playingKey = key;
		try {
			playerGuard.setMediaPlayer(next);
			next.setDataSource(new ByteArrayDataSource(Objects.requireNonNull(payload.copyBytes())));
			next.setOnPreparedListener(mp -> onPlayerPrepared(this, mp));
			next.setOnCompletionListener(mp -> onPlayerCompleted(this, mp));
			next.setOnErrorListener((mp, what, extra) -> onPlayerError(this, mp, what, extra));
			next.prepareAsync();
		} catch (Exception exception) {
			releasePlayer();
			ToastUtils.showShort("语音暂不可用");
		}
	}

	/**
	 * The player == mp check ignores callbacks from a player already replaced or released.
	 * Playback starts only if not destroyed, a scope still exists and playerGuard.start() returns
	 * true; otherwise the current player is released with a toast. start itself can throw in an
	 * invalid player state.
	 */
	public static void onPlayerPrepared(SelfImChatController controller, MediaPlayer mp) {
		if (!controller.destroyed && controller.player == mp && controller.scopeProvider.invoke() != null
				&& controller.playerGuard.start()) {
			try {
				mp.start();
				return;
			} catch (RuntimeException exception) {
				controller.releasePlayer();
				ToastUtils.showShort("语音暂不可用");
				return;
			}
		}
		if (controller.player == mp) {
			controller.releasePlayer();
			ToastUtils.showShort("当前无法播放语音");
		}
	}

	public static void onPlayerCompleted(SelfImChatController controller, MediaPlayer mp) {
		// Callbacks from a replaced player are ignored; only the current one is released.
		if (controller.player == mp) {
			controller.releasePlayer();
			controller.notifyUiChanged(); // the row goes back to idle
		}
	}

	/**
	 * Returning true marks the error handled, so MediaPlayer does not also invoke the completion
	 * listener.
	 */
	public static boolean onPlayerError(SelfImChatController controller, MediaPlayer mp, int what, int extra) {
		if (controller.player == mp) {
			controller.releasePlayer();
			ToastUtils.showShort("语音暂不可用");
		}
		return true;
	}

	public static Unit stopPlayerFromCallback(SelfImChatController controller) {
		controller.releasePlayer();
		return Unit.INSTANCE;
	}

	/**
	 * The fields are cleared and the listeners detached before release, so a late prepare,
	 * completion or error callback cannot act on the released player. playerGuard.stop runs even
	 * when there was no player.
	 */
	public final void releasePlayer() {
		MediaPlayer current = player;
		player = null;
		playingKey = "";
		if (current != null) {
			current.setOnPreparedListener(null);
			current.setOnCompletionListener(null);
			current.setOnErrorListener(null);
			current.release();
		}
		playerGuard.stop();
	}

	/**
	 * Refuses to record without a scope, while busy, or when a draft exists. The file is named
	 * with chatVersion and a random UUID in the app cache dir, so recordings do not overwrite each
	 * other. MediaRecorder requires source, then format, then encoder, then output file before
	 * prepare and start; any exception undoes everything through stopRecording(false).
	 */
	public final void startRecording() {
		Scope scope = scopeProvider.invoke();
		if (scope == null || isBusy() || draft != null) {
			return;
		}
		File file = new File(activity.getCacheDir(),
				"self-im-voice-" + chatVersion + "-" + UUID.randomUUID() + ".m4a");
		MediaRecorder next = new MediaRecorder();
		recorder = next;
		recordFile = file;
		recordScope = scope;
		try {
			next.setAudioSource(MediaRecorder.AudioSource.MIC);
			next.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			next.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			// At 32,000 bit/s a 60 s clip is 60 × 32,000 ÷ 8 = 240,000 bytes, well under the 3 MiB
			// fallback size limit passed below.
			next.setAudioSamplingRate(16_000);
			next.setAudioEncodingBitRate(32_000);
			// Read per recording, so stopRecording uses the value in force when this clip began.
			minAudioMs = RemoteConfig.getLong("audioMinDurationMs", 1_000L, 500L, 10_000L);
			next.setOutputFile(file.getAbsolutePath());
			next.setMaxDuration((int) RemoteConfig.getLong("audioMaxDurationMs", 60_000L, 1_000L, 60_000L));
			next.setMaxFileSize(RemoteConfig.getMaxFileSize("AUDIO", "m4a", 3 * 1024 * 1024));
			next.setOnInfoListener((mr, what, extra) -> onRecorderInfo(this, mr, what, extra));
			next.prepare();
			next.start();
			// Taken only after start succeeded, so the too-short check measures real recording
			// time.
			recordStartMs = SystemClock.elapsedRealtime();
			viewHolder.getPressToTalkView().setText(activity.getString(R.string.release_end));
			updateRecordingIndicatorState(false);
			notifyUiChanged();
		} catch (Exception exception) {
			stopRecording(false);
			ToastUtils.showShort("录音暂不可用");
		}
	}

	// 800/801：达到最长时长或最大文件大小
	public static void onRecorderInfo(SelfImChatController controller, MediaRecorder mr, int what, int extra) {
		// Other info codes are ignored. When a limit is hit, the clip is sent unless the finger is
		// in the cancel zone.
		if (what != 800 && what != 801) {
			return;
		}
		controller.stopRecording(!controller.recordCancelled);
	}

	/**
	 * Returns at once when not recording, so repeated calls do nothing. Fields are cleared before
	 * stop so a re-entry through notifyUiChanged sees no recorder. stop throws when no valid audio
	 * was captured, e.g. right after start, which counts as too short. The clip is sent only when
	 * asked, stopped cleanly, at least minAudioMs long and in a still-active scope. Example:
	 * minAudioMs 1000 and release after 700 ms gives tooShort and the toast.
	 */
	public final void stopRecording(boolean send) {
		MediaRecorder active = recorder;
		if (active == null) {
			return;
		}
		pressToTalk.reset();
		recorder = null;
		File file = recordFile;
		Scope scope = recordScope;
		recordFile = null;
		recordScope = null;
		recordingIndicator.hide();
		viewHolder.getPressToTalkView().setText(activity.getString(R.string.hold_say));
		Object stopResult;
		try {
			active.stop();
			stopResult = Unit.INSTANCE;
		} catch (Throwable throwable) {
			stopResult = ResultKt.createFailure(throwable);
		}
		boolean stopped = !(stopResult instanceof Result.Failure);
		// The recorder is released whether or not stop succeeded.
		active.release();
		notifyUiChanged();
		boolean tooShort = SystemClock.elapsedRealtime() - recordStartMs < minAudioMs;
		if (send && stopped && !tooShort && file != null && scope != null && isActiveScope(scope)) {
			sendMediaFromUri(Uri.fromFile(file), "AUDIO", "m4a", scope, false);
		} else if (send && (!stopped || tooShort)) {
			ToastUtils.showShort("说话时间太短");
		}
		// ioExecutor is single-threaded, so this runs after any queued read of the file.
		if (file != null) {
			ioExecutor.execute(file::delete);
		}
	}

	/**
	 * Non-audio payloads are ignored. Putting an existing key keeps its old position in insertion
	 * order. Each eviction drops the oldest payload and every audioUrlByKey entry pointing at it.
	 * Example: a fifth clip evicts the first; a single 13 MiB clip exceeds the byte limit by
	 * itself and is evicted too, leaving the map empty.
	 */
	public final void cacheAudio(String key, MediaSupport.MediaPayload info) {
		if (!Intrinsics.areEqual(info.messageType, "AUDIO")) {
			return;
		}
		audioCache.put(key, info);
		while (audioCache.size() > MAX_CACHE_ENTRIES || audioCache.values().stream().mapToLong(MediaSupport.MediaPayload::size).sum() > MAX_TOTAL_MEMORY_BYTES) {
			String oldest = (String) CollectionsKt.first(audioCache.keySet());
			audioCache.remove(oldest);
			CollectionsKt.removeAll(audioUrlByKey.entrySet(), entry -> matchesAudioValue(oldest, (Map.Entry) entry));
		}
	}



	/**
	 * Refreshes this controller's views and then the owner's through refreshCallback; does nothing
	 * after destroy.
	 */
	public final void notifyUiChanged() {
		if (!destroyed) {
			refreshUi();
			refreshCallback.invoke();
		}
	}

	/**
	 * Besides updating views it moves state forward: it dispatches a waiting image selection,
	 * marks a draft from an older scope version failed, adopts the live scope for a draft of the
	 * same version, and schedules the auto upload.
	 */
	public final void refreshUi() {
		if (destroyed) {
			return;
		}
		Selection pending = pendingSelection;
		Scope scope = scopeProvider.invoke();
		// A selection waits until nothing loads, no draft is being restored or has failed, and no
		// draft exists. It is cleared before sending because loadMediaAndSend refuses while
		// isBusy, which includes a non-null pendingSelection.
		if (pending != null && scope != null && !uploading && !awaitingDraft && !draftFailed && draft == null) {
			pendingSelection = null;
			// Example: picked under version 4 while the live scope is now version 5, so the
			// selection is dropped with a toast; the nested notifyUiChanged cannot loop because
			// the selection is already gone.
			if (pending.getOwnerScope().getVersionCode() != scope.getVersionCode()) {
				ToastUtils.showShort("聊天状态已变化，请重新选择图片");
				notifyUiChanged();
				return;
			}
			sendMediaFromUri(pending.getMediaUri(), "IMAGE", pending.getFileExtension(), scope, pending.isBurn());
			return;
		}
		Draft current = draft;
		if (scope != null && current != null && scope.getVersionCode() != (current.getCurrentScope().getVersionCode())
				&& !uploading
		) {
			// 作用域版本已变化且未在上传：标记草稿失败
			current.setFailed(true);
		}
		// With the same version but possibly another device name, the idle draft takes the live
		// scope so the equality checks for retry and auto upload can pass.
		Scope start = scopeProvider.invoke();
		if (start != null && !isBusy() && current != null && start.getVersionCode() == current.getCurrentScope().getVersionCode()) {
			current.setScope(start);
		}
		boolean scopeReady = scopeProvider.invoke() != null && !isBusy();
		// All new-media controls share one flag: enabled only when not busy, a live scope exists
		// or canSendMedia is true, and no draft exists.
		boolean sendReady = (scopeProvider.invoke() != null || activity.canSendMedia()) && !isBusy() ;
		sendReady &= current == null;
		viewHolder.getSendButton().setEnabled(sendReady);
		viewHolder.getSendIcon().setEnabled(viewHolder.getSendButton().isEnabled());
		viewHolder.getRecordArea().setEnabled(sendReady);
		// The press-to-talk view stays enabled during recording so the release still reaches the
		// gesture.
		viewHolder.getPressToTalkView().setEnabled(recorder != null || (sendReady));
		viewHolder.getAttachButton().setEnabled(sendReady);
		viewHolder.getUploadButton().setEnabled(sendReady);

		// Back stays usable to drop a selection that has not started, matching the first branch of
		// cancelDraft.
		binding.backButton.setEnabled(!isBusy() || (pendingSelection != null && !uploading && !awaitingDraft && !draftFailed));
		// Retry is shown only for a failed draft and enabled only when its scope still equals the
		// live one.
		binding.moreButton.setVisibility(current != null && current.isFailed() ? View.VISIBLE : View.GONE);
		binding.moreButton.setEnabled(scopeReady && current != null && Intrinsics.areEqual(current.getCurrentScope(), scopeProvider.invoke()));
		binding.toolbarLayout.setVisibility(current != null && current.isFailed()
				|| draftFailed ? View.VISIBLE : View.GONE);
		// The first matching state sets the label, in this order: scope version changed, failed,
		// selection waiting, draft with a non-empty request, uploading, then the media kind
		// (burn-after-read image, image, or voice).
		binding.nameText.setText(current != null && scope != null
				&& current.getCurrentScope().getVersionCode() != (scope.getVersionCode())
				? "聊天状态已变化，请重新选择"
				: current != null && current.isFailed()
				? "素材发送失败"
				: pendingSelection != null
				? "等待连接"
				: hasCaption()
				? "等待发送状态确认"
				: uploading
				? "正在处理"
				: current != null && Intrinsics.areEqual(current.getMediaInfo().messageType, "IMAGE")
				? current.getSelectedEntry().burnAfterRead ? "阅后图片" : "图片"
				: "语音");
		binding.coverImage.setVisibility(current != null && Intrinsics.areEqual(current.getMediaInfo().messageType, "IMAGE") ? View.VISIBLE : View.GONE);
		if (current != null && Intrinsics.areEqual(current.getMediaInfo().messageType, "IMAGE")) {
			// Comparing payload identity means repeated refreshes do not reload the same bytes;
			// both Glide caches are skipped for these in-memory bytes.
			if (!Intrinsics.areEqual(shownImageKey, current.getMediaInfo().identity)) {
				shownImageKey = current.getMediaInfo().identity;
				Glide.with(activity)
						.load(current.getMediaInfo().copyBytes())
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.skipMemoryCache(true)
						.into(binding.coverImage);
			}
		} else {
			shownImageKey = "";
			Glide.with(activity).clear(binding.coverImage);
		}

		// Posting instead of calling keeps uploadDraft, which itself calls notifyUiChanged, out of
		// this refresh; autoUploadPending allows one post per cycle.
		if (scopeReady && current != null && Intrinsics.areEqual(current.getCurrentScope(), scopeProvider.invoke()) && !current.isFailed() && !autoUploadPending) {
			autoUploadPending = true;
			mainHandler.post(() -> onAutoUpload(this, current));
		}
	}

	/**
	 * Uploads only if the same draft object is still current and not failed; uploadDraft then
	 * rechecks busy state and scope.
	 */
	public static void onAutoUpload(SelfImChatController controller, Draft expected) {
		controller.autoUploadPending = false;
		if (!controller.destroyed && controller.draft == expected && !expected.isFailed()) {
			controller.uploadDraft();
		}
	}

	/**
	 * Same eviction as cacheAudio, for image payloads and imageUrlByKey.
	 */
	public final void cacheImage(String key, MediaSupport.MediaPayload info) {
		if (!Intrinsics.areEqual(info.messageType, "IMAGE")) {
			return;
		}
		imageCache.put(key, info);
		while (imageCache.size() > MAX_CACHE_ENTRIES || imageCache.values().stream().mapToLong(MediaSupport.MediaPayload::size).sum() > MAX_TOTAL_MEMORY_BYTES) {
			String oldest = (String) CollectionsKt.first(imageCache.keySet());
			imageCache.remove(oldest);
			CollectionsKt.removeAll(imageUrlByKey.entrySet(), entry -> matchesImageValue(oldest, (Map.Entry) entry));
		}
	}

	public final void updateRecordingIndicatorState(final boolean cancelState) {
		recordingIndicator.show(cancelState);
	}

	/**
	 * Prefers the duration probed in this session, otherwise asks AudioCache by key; null when
	 * neither has it.
	 */
	@Nullable
	public final Integer getCachedDuration(@NonNull String key) {
		Integer duration = fileSizes.get(key);
		return duration == null
				? AudioCache.Companion.lookupSeconds(key, null)
				: duration;
	}

	public final int getImageResId(@NonNull String key) {
		Integer resId = imageResIds.get(key);
		if (resId != null) {
			return resId;
		}
		return 0;
	}

	/**
	 * First of the server actions. Clears the failed flag and sets uploading, then posts begin
	 * with the scope JSON plus the payload identity as clientUploadId, its type and extension; the
	 * reply continues in onBeginResponse.
	 */
	public final void uploadDraft() {
		Draft current = draft;
		if (current == null || isBusy() || !isActiveScope(current.getCurrentScope())) {
			return;
		}
		current.setFailed(false);
		uploading = true;
		notifyUiChanged();
		JsonObject data = buildScopeJson(current.getCurrentScope());
		data.addProperty("clientUploadId", current.getMediaInfo().identity);
		data.addProperty("messageType", current.getMediaInfo().messageType);
		data.addProperty("extension", current.getMediaInfo().extension);
		JsonObject data1 = data;
		postDraftRequest("begin", data1, current, begin -> onBeginResponse(current, this, begin));
	}

	/**
	 * MediaSupport checks the reply against the payload, chat and scope version and yields the
	 * server media id. A draft that already has a media id must get the same one back. The id is
	 * stored with the draft on the SelfImStore executor before continuing; an exception here is
	 * caught in postDraftRequest and becomes onSendFailed.
	 */
	public static Unit onBeginResponse(Draft current, SelfImChatController controller, JsonObject begin) {
		String serverMessageId = MediaSupport.validatePlanMediaId(begin,
				current.getMediaInfo(), controller.chatVersion, controller.chatId, current.getCurrentScope().getVersionCode());
		if (current.getMediaKey().length() > 0 && !Intrinsics.areEqual(current.getMediaKey(), serverMessageId)) {
			Assertions.unreachable();
			return null;
		}
		controller.<MediaDraftStore.Draft>runAsyncThenApply(() -> attachMediaId(controller, current, serverMessageId),
				persisted -> onMediaIdAttached(current, serverMessageId, controller, begin, persisted));
		return Unit.INSTANCE;
	}

	/**
	 * Runs on the SelfImStore executor; repository.findDraft gets the client message id and the
	 * new media id.
	 */
	public static final MediaDraftStore.Draft attachMediaId(SelfImChatController controller, Draft current, String mediaId) {
		return controller.repository.findDraft(current.getSelectedEntry().clientMessageId, mediaId);
	}

	/**
	 * Rechecks the scope after the store step. A begin state of PENDING means the bytes still have
	 * to be uploaded; any other value goes straight to complete.
	 */
	public static final Unit onMediaIdAttached(Draft current, String mediaId, SelfImChatController controller,
			JsonObject begin, MediaDraftStore.Draft persisted) {
		current.setMediaId(mediaId);
		if (!controller.isActiveScope(current.getCurrentScope())) {
			controller.onSendFailed();
		} else if (Intrinsics.areEqual(begin.get("state").getAsString(), "PENDING")) {
			controller.uploadPendingMedia(current);
		} else {
			controller.completeDraftUpload(current);
		}
		return Unit.INSTANCE;
	}

	/**
	 * A fresh JSON object with chatId and the scope's device name and version, to which each
	 * action adds its own fields.
	 */
	public final JsonObject buildScopeJson(Scope current) {
		return MediaSupport.buildDeviceScope(chatId, current.getDeviceName(), current.getVersionCode());
	}

	/**
	 * Shared path for begin, upload and complete. The scope is checked before sending and again on
	 * the reply. Success needs an HTTP success, a body with code 200 and non-null data; anything
	 * else, a network failure or an exception from onSuccess ends in onSendFailed. Replies after
	 * destroy do nothing.
	 */
	public final void postDraftRequest(@NonNull String action, JsonObject body, @NonNull Draft expected, @NonNull Function1<? super JsonObject, Unit> onSuccess) {
		if (!isActiveScope(expected.getCurrentScope())) {
			onSendFailed();
			return;
		}
		Call<ResponseMsg<JsonObject>> call = ApiHolder.INSTANCE.getApi().mediaOperation(chatId, action, body);
		pendingCalls.add(call);
		call.enqueue(new RetrofitCallback<ResponseMsg<JsonObject>>() {
			@Override
			public void onResponse(Call<ResponseMsg<JsonObject>> call, Response<ResponseMsg<JsonObject>> response) {
				getPendingCalls(SelfImChatController.this).remove(call);
				if (isDestroyed(SelfImChatController.this)) {
					return;
				}
				ResponseMsg<JsonObject> payload = response.body();
				JsonObject data = payload == null ? null : payload.data;
				if (isScopeActive(SelfImChatController.this, expected.getCurrentScope()) && response.isSuccessful() && payload != null && payload.code == 200 && data != null) {
					// The onSuccess handlers validate by throwing, and sneakyThrow passes checked
					// exceptions through unchanged; both end up in this catch.
					try {
						onSuccess.invoke(data);
					} catch (Exception exception) {
						SelfImChatController.notifySendFailed(SelfImChatController.this);
					}
				} else {
					SelfImChatController.notifySendFailed(SelfImChatController.this);
				}
			}

			@Override
			public void onFailure(Call<ResponseMsg<JsonObject>> call, Throwable throwable) {
				getPendingCalls(SelfImChatController.this).remove(call);
				if (!isDestroyed(SelfImChatController.this)) {
					notifySendFailed(SelfImChatController.this);
				}
			}
		});
	}

	/**
	 * Final action, carrying only the media id with the scope.
	 */
	public final void completeDraftUpload(Draft entry) {
		JsonObject data = buildScopeJson(entry.getCurrentScope());
		data.addProperty("mediaId", entry.getMediaKey());
		Draft entry1 = entry;
		postDraftRequest("complete", data, entry1, complete -> onCompleteResponse(entry1, this, complete));
	}

	/**
	 * MediaSupport validates the reply into the status object. For audio the URL is linked to the
	 * client message id and its duration stored with AudioCache; for images only the link is kept.
	 * Burn-after-read drafts flag the status before sendCallback passes it on with both
	 * continuations.
	 */
	public static Unit onCompleteResponse(Draft entry1, SelfImChatController controller, JsonObject complete) {
		try {
			JsonObject status = MediaSupport.completedResult(complete, entry1.getMediaInfo(), controller.chatVersion,
					controller.chatId, entry1.getCurrentScope().getVersionCode(), entry1.getMediaKey());
			if (Intrinsics.areEqual(entry1.getMediaInfo().messageType, "AUDIO")) {
				String url = status.get("url").getAsString();
				controller.audioUrlByKey.put(url, entry1.getSelectedEntry().clientMessageId);
				AudioCache.Companion.storeSeconds(entry1.getSelectedEntry().clientMessageId, url,
						controller.getCachedDuration(entry1.getSelectedEntry().clientMessageId));
			}
			if (Intrinsics.areEqual(entry1.getMediaInfo().messageType, "IMAGE")) {
				controller.imageUrlByKey.put(status.get("url").getAsString(), entry1.getSelectedEntry().clientMessageId);
			}
			if (entry1.getSelectedEntry().burnAfterRead) status.addProperty("burnAfterRead", Boolean.TRUE);
			controller.sendCallback.invoke(entry1.getSelectedEntry().clientMessageId, entry1.getMediaInfo().messageType, status,
					() -> onDraftPersistedDone(controller, entry1), () -> onDraftSyncDone(controller));
			return Unit.INSTANCE;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Clears the draft only if it was not replaced meanwhile; uploading is cleared either way so
	 * the composer unlocks.
	 */
	public static final Unit onDraftPersistedDone(SelfImChatController controller, Draft entry) {
		if (controller.draft == entry) {
			controller.draft = null;
		}
		controller.uploading = false;
		controller.notifyUiChanged();
		return Unit.INSTANCE;
	}

	/**
	 * Reports failure unless destroyed, leaving the draft in place so it can be retried.
	 */
	public static final Unit onDraftSyncDone(SelfImChatController controller) {
		if (!controller.destroyed) {
			controller.onSendFailed();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Reads the URI on ioExecutor through readMediaFromUri; the resource id is 0 as there is no
	 * bundled drawable.
	 */
	public final void sendMediaFromUri(@NonNull Uri uri, @NonNull String mediaType, String extension, @NonNull Scope scope, boolean burnAfterRead) {
		loadMediaAndSend(scope, burnAfterRead, 0, () -> readMediaFromUri(this, uri, mediaType, extension));
	}

	// mask 0x10：burnAfterRead 取默认值 false
	public static void sendMediaFromUri$default(SelfImChatController controller, Uri uri, String mediaType, String extension,
			Scope scope, boolean burnAfterRead, int mask, Object marker) {
		controller.sendMediaFromUri(uri, mediaType, extension, scope, (mask & 0x10) != 0 ? false : burnAfterRead);
	}

	/**
	 * Entry point for every new media source. Refused with an inactive scope, while busy or with a
	 * draft. Setting uploading makes isBusy true, so a second tap cannot start a parallel load.
	 */
	public final void loadMediaAndSend(@NonNull Scope expected, boolean burnAfterRead, int imageResId, @NonNull Function0<MediaSupport.MediaPayload> loader) {
		if (!isActiveScope(expected) || isBusy() || draft != null) {
			return;
		}
		uploading = true;
		notifyUiChanged();
		ioExecutor.execute(() -> loadMediaInBackground(this, loader, expected, burnAfterRead, imageResId));
	}

	// mask 2：burnAfterRead 默认 false；mask 4：imageResId 默认 0
	public static void loadMediaAndSend$default(SelfImChatController controller, Scope expected, boolean burnAfterRead,
			int imageResId, Function0 loader, int mask, Object marker) {
		controller.loadMediaAndSend(expected, (mask & 2) != 0 ? false : burnAfterRead, (mask & 4) != 0 ? 0 : imageResId, loader);
	}

	/**
	 * Runs on ioExecutor. For audio the duration is probed; a failed probe only leaves it null and
	 * does not fail the send. A loader failure becomes Result.Failure.
	 */
	public static void loadMediaInBackground(SelfImChatController controller, Function0 loader, Scope expected,
			boolean burnAfterRead, int imageResId) {
		Object result;
		try {
			MediaSupport.MediaPayload info = (MediaSupport.MediaPayload) loader.invoke();
			Integer duration = null;
			if (Intrinsics.areEqual(info.messageType, "AUDIO")) {
				Object probed;
				try {
					probed = AudioCache.Companion.probeDuration(info.copyBytes());
				} catch (Throwable throwable) {
					probed = ResultKt.createFailure(throwable);
				}
				if (!(probed instanceof Result.Failure)) {
					duration = (Integer) probed;
				}
			}
			result = TuplesKt.to(info, duration);
		} catch (Throwable throwable) {
			result = ResultKt.createFailure(throwable);
		}
		final Object delivered = result;
		controller.mainHandler.post(() -> onMediaReady(controller, delivered, expected, burnAfterRead, imageResId));
	}

	/**
	 * On success the draft is persisted on the SelfImStore executor; a read failure or size-limit
	 * error clears uploading with a toast.
	 */
	public static final void onMediaReady(SelfImChatController controller, Object result, Scope expected,
			boolean burnAfterRead, int imageResId) {
		if (controller.destroyed) {
			return;
		}
		if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) == null) {
			Pair pair = (Pair) result;
			MediaSupport.MediaPayload info = (MediaSupport.MediaPayload) pair.component1();
			Integer duration = (Integer) pair.component2();
			controller.<MediaDraftStore.Draft>runAsyncThenApply(
					() -> createDraftFromPayload(controller, info, expected, burnAfterRead),
					entry -> onDraftCreated(duration, controller, info, imageResId, expected, entry));
			return;
		}
		controller.uploading = false;
		controller.notifyUiChanged();
		ToastUtils.showShort("素材读取失败或超过大小限制");
	}

	/**
	 * Stores the payload with the scope's version and the burn flag.
	 */
	public static final MediaDraftStore.Draft createDraftFromPayload(SelfImChatController controller,
			MediaSupport.MediaPayload info, Scope expected, boolean burnAfterRead) {
		return controller.repository.loadDraft(info, expected.getVersionCode(), burnAfterRead);
	}

	/**
	 * Records the duration and resource id, caches the payload and installs the new draft with the
	 * scope captured when loading began. uploading must be cleared before uploadDraft, which
	 * returns while isBusy; the upload then starts at once if the scope is still active.
	 */
	public static final Unit onDraftCreated(Integer duration, SelfImChatController controller, MediaSupport.MediaPayload info,
			int imageResId, Scope expected, MediaDraftStore.Draft entry) {
		if (duration != null) {
			controller.fileSizes.put(entry.clientMessageId, duration);
			AudioCache.Companion.storeSeconds(entry.clientMessageId, null, duration);
		}
		controller.cacheAudio(entry.clientMessageId, info);
		controller.cacheImage(entry.clientMessageId, info);
		if (imageResId != 0) {
			controller.imageResIds.put(entry.clientMessageId, imageResId);
		}
		Draft created = controller.draft = new Draft(entry, expected, null, 4, null);
		controller.uploading = false;
		if (!controller.destroyed && controller.isActiveScope(expected) && !created.isFailed()) {
			controller.uploadDraft();
		} else {
			controller.notifyUiChanged();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Each try/closeFinally block closes its stream whether reading succeeded or threw, as
	 * Kotlin's use does. Images go through ChatImageOptimizer; only when it returns a different
	 * array is that array read again as a jpg payload. A null stream or payload reaches
	 * Assertions.unreachable.
	 */
	public static MediaSupport.MediaPayload readMediaFromUri(SelfImChatController controller, Uri uri, String mediaType, String extension) {
		try {
			InputStream stream = controller.activity.getContentResolver().openInputStream(uri);
			if (stream != null) {
				MediaSupport.MediaPayload payload;
				try {
					payload = MediaSupport.readMedia(stream, mediaType, extension);
				} catch (Throwable readError) {
					try {
						throw readError;
					} finally {
						CloseableKt.closeFinally(stream, readError);
					}
				}
				CloseableKt.closeFinally(stream, null);
				if (payload != null) {
					if (Intrinsics.areEqual(mediaType, "IMAGE")) {
						byte[] original = payload.copyBytes();
						byte[] optimized = ChatImageOptimizer.optimize(original);
						if (optimized != original) {
							ByteArrayInputStream optimizedStream = new ByteArrayInputStream(optimized);
							MediaSupport.MediaPayload reencoded;
							try {
								reencoded = MediaSupport.readMedia(optimizedStream, "IMAGE", "jpg");
							} catch (Throwable readError) {
								try {
									throw readError;
								} finally {
									CloseableKt.closeFinally(optimizedStream, readError);
								}
							}
							CloseableKt.closeFinally(optimizedStream, null);
							return reencoded;
						}
					}
					return payload;
				}
			}
			Assertions.unreachable();
			return null;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Second action for PENDING media: declares the media id, content MD5 and byte count, and
	 * receives an upload URL in onUploadResponse.
	 */
	public final void uploadPendingMedia(@NonNull Draft source) {
		JsonObject data = buildScopeJson(source.getCurrentScope());
		data.addProperty("mediaId", source.getMediaKey());
		data.addProperty("contentMd5", source.getMediaInfo().contentMd5);
		data.addProperty("bytes", source.getMediaInfo().size());
		postDraftRequest("upload", data, source, upload -> onUploadResponse(source, this, upload));
	}

	/**
	 * The URL is validated against payload, chat, version, media id and the current time before
	 * the bytes are sent on ioExecutor.
	 */
	public static Unit onUploadResponse(Draft source, SelfImChatController controller, JsonObject upload) {
		try {
			String uploadUrl = MediaSupport.validateUploadUrl(upload, source.getMediaInfo(), controller.chatVersion,
					controller.chatId, source.getCurrentScope().getVersionCode(), source.getMediaKey(), System.currentTimeMillis());
			controller.ioExecutor.execute(() -> uploadInBackground(controller, source, uploadUrl));
			return Unit.INSTANCE;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Checking destroyed here turns an upload queued before destroy into a failure without
	 * touching the network.
	 */
	public static final void uploadInBackground(SelfImChatController controller, Draft source, String uploadUrl) {
		Object result;
		try {
			if (controller.destroyed) {
				throw new IllegalStateException();
			}
			MediaSupport.uploadTo(source.getMediaInfo(), uploadUrl);
			result = Unit.INSTANCE;
		} catch (Throwable throwable) {
			result = ResultKt.createFailure(throwable);
		}
		final Object delivered = result;
		controller.mainHandler.post(() -> onUploadFinished(controller, delivered, source));
	}

	/**
	 * After a successful upload in a still-active scope, complete follows; otherwise onSendFailed.
	 */
	public static final void onUploadFinished(SelfImChatController controller, Object result, Draft source) {
		if (controller.destroyed) {
			return;
		}
		if (!(result instanceof Result.Failure) && controller.isActiveScope(source.getCurrentScope())) {
			controller.completeDraftUpload(source);
			return;
		}
		controller.onSendFailed();
	}

	/**
	 * Works only on a draft in the active scope, after the draft was restored, without a store
	 * failure and not while recording. Images open fullscreen; audio toggles playback by client
	 * message id.
	 */
	public final void showDraftPreview() {
		Draft current = draft;
		if (current == null || !isActiveScope(current.getCurrentScope()) || awaitingDraft || draftFailed || recorder != null) {
			return;
		}
		if (Intrinsics.areEqual(current.getMediaInfo().messageType, "IMAGE")) {
			showFullscreenImage(current.getMediaInfo());
			return;
		}
		playAudio(current.getSelectedEntry().clientMessageId);
	}

	/**
	 * Opens the preview only when the key is the current draft's id and the draft is an image.
	 */
	public final void previewDraftImage(@NonNull String key) {
		Draft current = draft;
		String clientMessageId = current != null && current.getSelectedEntry() != null
				? current.getSelectedEntry().clientMessageId : null;
		if (Intrinsics.areEqual(clientMessageId, key)) {
			Draft latest = draft;
			String messageType = null;
			if (latest != null && latest.getMediaInfo() != null) {
				messageType = latest.getMediaInfo().messageType;
			}
			if (Intrinsics.areEqual(messageType, "IMAGE")) {
				showDraftPreview();
			}
		}
	}

	/**
	 * Any previous preview is dismissed first, so only one is open. A black fullscreen dialog
	 * holds a zoomable PhotoView and a close label whose top margin follows the status bar and
	 * cutout insets.
	 */
	public final void showFullscreenImage(@NonNull MediaSupport.MediaPayload info) {
		if (previewDialog != null) {
			previewDialog.dismiss();
		}
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		FrameLayout root = new FrameLayout(activity);
		root.setBackgroundColor(Color.BLACK);
		PhotoView image = new PhotoView(activity);
		image.setContentDescription("查看图片，可双指缩放");
		root.addView(image, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT
		));
		TextView close = new TextView(activity);
		close.setText("关闭");
		close.setTextSize(17f);
		close.setTextColor(Color.WHITE);
		// 16 dp in pixels, e.g. density 2.75 gives 44 px.
		int px = (int) (16 * close.getResources().getDisplayMetrics().density);
		close.setPadding(px, px, px, px);
		close.setOnClickListener(v -> dismissDialog(dialog, v));
		FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.END
		);
		root.addView(close, closeLp);
		ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) ->
				SelfImChatController.applyTopInset(closeLp, close, v, insets));
		dialog.setContentView(root);
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			WindowHelper.configure(dialogWindow, "chat");
		}
		dialog.setOnDismissListener(d -> onPreviewDismissed(dialog, this, image, d));
		previewDialog = dialog;
		dialog.show();
		Window window = dialog.getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// The signature combines identity and SHA-256 so different payloads get different Glide
		// keys; decoding is capped at the screen size and both caches are bypassed.
		RequestBuilder<Drawable> request = Glide.with(activity)
				.load(info.copyBytes())
				.signature(new ObjectKey(info.identity + info.sha256))
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.override(activity.getResources().getDisplayMetrics().widthPixels,
						activity.getResources().getDisplayMetrics().heightPixels)
				.fitCenter();
		request.into(image);
	}

	public static final void dismissDialog(Dialog dialog, View view) {
		dialog.dismiss();
	}

	/**
	 * Example: a 24 px status bar with no cutout sets topMargin to 24; layout params are set again
	 * only when the value changes. The insets are returned unconsumed.
	 */
	public static WindowInsetsCompat applyTopInset(FrameLayout.LayoutParams params, TextView view, View root,
			WindowInsetsCompat insets) {
		int top = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout()).top;
		if (params.topMargin != top) {
			params.topMargin = top;
			view.setLayoutParams(params);
		}
		return insets;
	}

	/**
	 * Glide refuses a destroyed activity, so the clear uses the application context. The field is
	 * cleared only if it still holds this dialog, since showFullscreenImage may already have
	 * stored a newer one when this listener runs.
	 */
	public static void onPreviewDismissed(Dialog dialog, SelfImChatController controller, PhotoView image, DialogInterface dialogInterface) {
		WindowHelper.unprotect(dialog.getWindow());
		Glide.with(controller.activity.getApplicationContext()).clear(image);
		if (controller.previewDialog == dialog) {
			controller.previewDialog = null;
		}
	}

	/**
	 * True during any unfinished step: loading or uploading, a draft being restored or failed to
	 * restore, recording, album picking, a waiting selection, or a draft with a non-empty request.
	 * Nearly every action checks it first.
	 */
	public final boolean isBusy() {
		return uploading || awaitingDraft || draftFailed || recorder != null || pendingPickScope != null
				 || pendingSelection != null  || hasCaption();
	}

	/**
	 * True when the draft's entry carries a non-empty request.
	 */
	public final boolean hasCaption() {
		Draft current = draft;
		if (current != null) {
			MediaDraftStore.Draft entry = current.getSelectedEntry();
			if (entry != null) {
				CharSequence request = entry.request;
				if (request != null && request.length() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Full Scope equality, so version and device name must both match; always false after destroy.
	 */
	public final boolean isActiveScope(@NonNull Scope expected) {
		return !destroyed && Intrinsics.areEqual(scopeProvider.invoke(), expected);
	}

	/**
	 * Returns to the awaiting-draft phase, blocking actions until the next setDraft, and stops
	 * playback.
	 */
	public final void resetDraftState() {
		awaitingDraft = true;
		releasePlayer();
		notifyUiChanged();
	}

	/**
	 * A selection that has not started is simply dropped. Otherwise an idle draft is deleted from
	 * the repository on the SelfImStore executor, with uploading set meanwhile so nothing else
	 * starts.
	 */
	public final void cancelDraft() {
		if (pendingSelection != null && !uploading && !awaitingDraft && !draftFailed) {
			pendingSelection = null;
			notifyUiChanged();
			return;
		}
		Draft current = draft;
		if (current == null || isBusy()) {
			return;
		}
		releasePlayer();
		uploading = true;
		notifyUiChanged();
		this.<Unit>runAsyncThenApply(() -> discardDraftInBackground(this, current),
				unit -> onDraftDiscarded(this, current, unit));
	}

	public static Unit discardDraftInBackground(SelfImChatController controller, Draft current) {
		controller.repository.deleteDraft(current.getSelectedEntry().clientMessageId);
		return Unit.INSTANCE;
	}

	/**
	 * Clears the draft only if it is still the one deleted; uploading is cleared either way.
	 */
	public static Unit onDraftDiscarded(SelfImChatController controller, Draft current, Unit unit) {
		if (controller.draft == current) {
			controller.draft = null;
		}
		controller.uploading = false;
		controller.notifyUiChanged();
		return Unit.INSTANCE;
	}

	/**
	 * Returns false when the image is not cached or the activity is finishing or destroyed; true
	 * once the preview is shown.
	 */
	public final boolean showCachedImage(@NonNull String mediaKey) {
		MediaSupport.MediaPayload findImageCache1 = findImageCache(mediaKey);
		if (findImageCache1 == null) {
			return false;
		}
		if (destroyed || activity.isFinishing() || activity.isDestroyed()) {
			return false;
		}
		showFullscreenImage(findImageCache1);
		return true;
	}

	/**
	 * Picks one bundled image with SecureRandom, from six when the flag is true and three
	 * otherwise; e.g. nextInt(6) returning 2 picks the third. The input bar is reset, and the
	 * resource id travels with the load so onDraftCreated can record it.
	 */
	public final void sendRandomImage(boolean vipThemeResult) {
		if (activity.tryShowBlockedHint()) {
			return;
		}
		Scope scope = scopeProvider.invoke();
		if (scope == null || isBusy() || draft != null) {
			return;
		}
		int[] array = vipThemeResult ? new int[]{R.mipmap.a3sz1, R.mipmap.a3sz2, R.mipmap.a3sz3, R.mipmap.a3sz4, R.mipmap.a3sz5, R.mipmap.a3sz6} : new int[]{R.mipmap.ic_guess_result_1, R.mipmap.ic_guess_result_2, R.mipmap.ic_guess_result_3};
		int resId = array[new SecureRandom().nextInt(array.length)];
		viewHolder.resetInput();
		loadMediaAndSend(scope, false, resId, () -> decodeResultBitmap(SelfImChatController.this, resId));
	}

	/**
	 * Scales the longer side down to at most 52 px, never up, and encodes PNG. Example: 520×260
	 * gives scale 0.1 and 52×26; 40×30 keeps scale 1.0. Each side stays at least 1 px, e.g.
	 * 1000×10 gives 52×0.52, raised to 52×1.
	 */
	public static MediaSupport.MediaPayload decodeResultBitmap(SelfImChatController controller, int resId) {
		try {
			Bitmap bitmap = BitmapFactory.decodeResource(controller.activity.getResources(), resId);
			if (bitmap != null) {
				float scale = Math.min(1.0F, 52.0F / Math.max(bitmap.getWidth(), bitmap.getHeight()));
				Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
						RangesKt.coerceAtLeast((int) (bitmap.getWidth() * scale), 1),
						RangesKt.coerceAtLeast((int) (bitmap.getHeight() * scale), 1), true);
				MediaSupport.MediaPayload payload;
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// PNG ignores the quality argument; a false return means encoding failed.
					if (!scaled.compress(Bitmap.CompressFormat.PNG, 100, out)) {
						throw new IllegalStateException("Check failed.");
					}
					ByteArrayInputStream stream = new ByteArrayInputStream(out.toByteArray());
					try {
						payload = MediaSupport.readMedia(stream, "IMAGE", "png");
					} catch (Throwable readError) {
						try {
							throw readError;
						} finally {
							CloseableKt.closeFinally(stream, readError);
						}
					}
					CloseableKt.closeFinally(stream, null);
				} finally {
					// createScaledBitmap can return the source itself when the size is unchanged,
					// so the same bitmap is recycled only once.
					if (scaled != bitmap) {
						scaled.recycle();
					}
					bitmap.recycle();
				}
				return payload;
			}
			Assertions.unreachable();
			return null;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Accepts only a file directly inside the canonical fate_result directory, under the external
	 * cache dir or else the internal one, named fate_result_<id>_<digits>.jpg with a positive id.
	 * Example: fate_result_42_1700.jpg gives id 42; fate_result_042_1.jpg does not match.
	 * Canonical paths resolve dot segments and symbolic links before the parent comparison.
	 */
	public final void sendResultImage(@NonNull String path) {
		Scope scope = scopeProvider.invoke();
		if (scope == null) {
			return;
		}
		Object fileResult;
		try {
			fileResult = new File(path).getCanonicalFile();
		} catch (Throwable throwable) {
			fileResult = ResultKt.createFailure(throwable);
		}
		Long resultId = null;
		File file = (File) ((fileResult instanceof Result.Failure) ? null : fileResult);
		Object dirResult;
		try {
			File externalCacheDir = activity.getExternalCacheDir();
			dirResult = new File(externalCacheDir == null ? activity.getCacheDir() : externalCacheDir,
					"fate_result").getCanonicalFile();
		} catch (Throwable throwable) {
			dirResult = ResultKt.createFailure(throwable);
		}
		File resultDir = (File) ((dirResult instanceof Result.Failure) ? null : dirResult);
		if (file != null) {
			String name = file.getName();
			if (name != null) {
				MatchResult match = new Regex("fate_result_([1-9][0-9]*)_[0-9]+\\.jpg").matchEntire(name);
				if (match != null) {
					List<String> groups = match.getGroupValues();
					if (groups != null) {
						String value = groups.get(1);
						if (value != null) {
							resultId = StringsKt.toLongOrNull(value);
						}
					}
				}
			}
		}
		if (file != null && file.isFile() && Intrinsics.areEqual(file.getParentFile(), resultDir) && resultId != null && resultId > 0L) {
			Long id = resultId;
			// Mask 6 selects the defaults false and 0 for burnAfterRead and imageResId.
			loadMediaAndSend$default(this, scope, false, 0, () -> readResultFile(file, id), 6, null);
			return;
		}
		ToastUtils.showShort("结果图片不存在，请重新测算");
	}

	/**
	 * Reads the file as a jpg image and tags it with the result id through
	 * MediaSupport.withFateIdentity.
	 */
	public static MediaSupport.MediaPayload readResultFile(File file, Long resultId) {
		try {
			FileInputStream stream = new FileInputStream(file);
			MediaSupport.MediaPayload payload;
			try {
				payload = MediaSupport.withFateIdentity(MediaSupport.readMedia(stream, "IMAGE", "jpg"), resultId);
			} catch (Throwable readError) {
				try {
					throw readError;
				} finally {
					CloseableKt.closeFinally(stream, readError);
				}
			}
			CloseableKt.closeFinally(stream, null);
			return payload;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public final void pickImageForScope(@NonNull Scope scope, boolean burnAfterRead) {
		if (burnAfterRead && UserSession.isVip() || !isActiveScope(scope) || isBusy() || draft != null) {
			return;
		}
		// A user without VIP status asking for burn-after-read gets the VIP dialog and no picker.
		if (burnAfterRead && !CusSpUtils.isVipSelf(activity)) {
			AlterDialogUtil.showByVipDialog(activity, "阅后即焚仅限VIP用户使用，升级VIP后即可使用。");
			return;
		}
		// Once the skip preference is stored the tip dialog is bypassed; otherwise the dialog's
		// checkbox and confirm can both store it.
		if (UserSession.getBoolean("localChatAlbumTipSkip", false)) {
			launchAlbumPicker(burnAfterRead, this, scope);
			return;
		}
		AlbumTipDialog tipDialog = new AlbumTipDialog(activity);
		albumTipDialog = tipDialog;
		tipDialog.setSkipCallback(SelfImChatController::saveAlbumTipSkip);
		tipDialog.setConfirmCallback(skipNext -> onAlbumTipConfirmed(tipDialog, burnAfterRead, this, scope, skipNext));
		tipDialog.show();
	}

	/**
	 * Stores the checkbox state as soon as it changes.
	 */
	public static Unit saveAlbumTipSkip(boolean checked) {
		UserSession.putBoolean("localChatAlbumTipSkip", checked);
		return Unit.INSTANCE;
	}

	/**
	 * A checked box on confirm stores the skip preference before the picker opens.
	 */
	public static Unit onAlbumTipConfirmed(AlbumTipDialog dialog, boolean burnAfterRead, SelfImChatController controller,
			Scope scope, boolean skipNext) {
		if (skipNext) {
			UserSession.putBoolean("localChatAlbumTipSkip", true);
		}
		dialog.dismiss();
		launchAlbumPicker(burnAfterRead, controller, scope);
		return Unit.INSTANCE;
	}

	/**
	 * Rechecks every condition because the tip dialog may have been open a while. Storing
	 * pendingPickScope before launching keeps isBusy true until onImagePicked; if launching
	 * throws, onImagePicked(null) clears it.
	 */
	public static final void launchAlbumPicker(boolean burnAfterRead, SelfImChatController controller, Scope scope) {
		if ((!burnAfterRead || !UserSession.isVip()) && controller.isActiveScope(scope) && !controller.isBusy()
				&& controller.draft == null) {
			controller.pendingBurnAfterRead = burnAfterRead;
			controller.pendingPickScope = scope;
			controller.notifyUiChanged();
			try {
				TUIPicImgUtils.pickImagesChatImg(controller.activity, 1, uris -> onImagesPicked(controller, uris));
			} catch (Exception exception) {
				controller.onImagePicked(null);
				ToastUtils.showShort("相册暂不可用，请稍后重试");
			}
		}
	}

	/**
	 * Only the first picked URI is used; an empty list becomes null.
	 */
	public static void onImagesPicked(SelfImChatController controller, List uris) {
		controller.onImagePicked((Uri) CollectionsKt.firstOrNull(uris));
	}

	/**
	 * Clears pendingPickScope in every case, including a cancelled pick. The MIME type comes from
	 * the resolver or else from the extension of the last path segment, e.g. "IMG_1.PNG" gives
	 * "png", then image/png, then extension png. Only jpeg, png, gif, bmp and webp are accepted;
	 * the stored selection is sent by refreshUi once idle.
	 */
	public final void onImagePicked(@Nullable Uri uri) {
		Scope scope = pendingPickScope;
		boolean burnAfterRead = pendingBurnAfterRead;
		pendingPickScope = null;
		if (destroyed || uri == null || scope == null) {
			notifyUiChanged();
			return;
		}
		Object typeResult;
		try {
			typeResult = activity.getContentResolver().getType(uri);
		} catch (Throwable throwable) {
			typeResult = ResultKt.createFailure(throwable);
		}
		String mime = (String) ((typeResult instanceof Result.Failure) ? null : typeResult);
		if (mime == null) {
			String lastPathSegment = uri.getLastPathSegment();
			mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringsKt.substringAfterLast(lastPathSegment == null ? "" : lastPathSegment, '.', "").toLowerCase(Locale.ROOT));
		}
		String extension = null;
		if (mime != null) {
			switch (mime) {
				case "image/jpeg": extension = "jpg"; break;
				case "image/png": extension = "png"; break;
				case "image/gif": extension = "gif"; break;
				case "image/bmp": case "image/x-ms-bmp": extension = "bmp"; break;
				case "image/webp": extension = "webp"; break;
			}
		}
		if (extension == null) {
			ToastUtils.showShort("暂不支持此图片格式");
			notifyUiChanged();
			return;
		}
		pendingSelection = new Selection(uri, extension, scope, burnAfterRead);
		notifyUiChanged();
	}

	@Nullable
	public final MediaSupport.MediaPayload findImageCache(@NonNull String key) {
		return imageCache.get(key);
	}

	/**
	 * When canSendMedia is true every touch on the record area is consumed and a press shows the
	 * blocked hint; otherwise touches pass through.
	 */
	public static boolean onPressTouch(SelfImChatController controller, View view, MotionEvent event) {
		if (controller.activity.canSendMedia()) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				controller.activity.tryShowBlockedHint();
			}
			return true;
		}
		return false;
	}

	/**
	 * Forwards to the send button, which opens the attach sheet, only while that button is
	 * enabled.
	 */
	public static void onSendButtonClick(SelfImChatController controller, View view) {
		if (controller.viewHolder.getSendButton().isEnabled()) {
			controller.viewHolder.getSendButton().performClick();
		}
	}

	/**
	 * Shows a sheet with burn-after-read and normal picks, both bound to the scope that is live at
	 * tap time.
	 */
	public static void onAttachPickerClick(SelfImChatController controller, View view) {
		if (!controller.activity.tryShowBlockedHint() && !controller.isBusy() && controller.draft == null) {
			Scope scope = controller.scopeProvider.invoke();
			if (scope != null) {
				(controller.actionDialog = new ActionSheetDialog(controller.activity,
						() -> onBurnPicked(controller, scope), () -> onNormalPicked(controller, scope))).show();
			}
		}
	}

	public static Unit onBurnPicked(SelfImChatController controller, Scope scope) {
		controller.pickImageForScope(scope, true);
		return Unit.INSTANCE;
	}

	public static Unit onNormalPicked(SelfImChatController controller, Scope scope) {
		controller.pickImageForScope(scope, false);
		return Unit.INSTANCE;
	}

	public static void onRandomImageClick(SelfImChatController controller, View view) {
		controller.sendRandomImage(true);
	}

	public static void onGuessClick(SelfImChatController controller, View view) {
		controller.sendRandomImage(false);
	}

	public static void onCancelClick(SelfImChatController controller, View view) {
		controller.cancelDraft();
	}

	public static void onUploadClick(SelfImChatController controller, View view) {
		controller.uploadDraft();
	}

	public static void onPreviewButtonClick(SelfImChatController controller, View view) {
		controller.showDraftPreview();
	}

	public static void onPreviewClick(SelfImChatController controller, View view) {
		controller.showDraftPreview();
	}

	public static final void notifySendFailed(SelfImChatController controller) {
		controller.onSendFailed();
	}

	public static final void onPressFinish(SelfImChatController controller, boolean shouldSend) {
		controller.stopRecording(shouldSend);
	}

	/**
	 * Static accessors and forwarders used by the lambdas and the anonymous gesture listener.
	 */
	public static final SelfImChatActivity getActivity(SelfImChatController controller) {
		return controller.activity;
	}

	public static final boolean isDestroyed(SelfImChatController controller) {
		return controller.destroyed;
	}

	public static final ActivityResultLauncher getPermissionLauncher(SelfImChatController controller) {
		return controller.permissionLauncher;
	}

	public static final MediaRecorder getRecorder(SelfImChatController controller) {
		return controller.recorder;
	}

	public static final Set getPendingCalls(SelfImChatController controller) {
		return controller.pendingCalls;
	}

	public static final void beginRecording(SelfImChatController controller) {
		controller.startRecording();
	}

	public static final void updateRecordingIndicator(SelfImChatController controller, boolean cancelling) {
		controller.updateRecordingIndicatorState(cancelling);
	}

	public static final void setRecordCancelled(SelfImChatController controller, boolean cancelled) {
		controller.recordCancelled = cancelled;
	}

	public static final boolean isScopeActive(SelfImChatController controller, Scope scope) {
		return controller.isActiveScope(scope);
	}

	/**
	 * Eviction predicates: true when a URL entry points at the evicted client message id.
	 */
	public static boolean matchesAudioValue(String it, Map.Entry entry) {
		return Intrinsics.areEqual(entry.getValue(), it);
	}

	public static boolean matchesImageValue(String it, Map.Entry entry) {
		return Intrinsics.areEqual(entry.getValue(), it);
	}

	/**
	 * Goes from a completed upload URL to its client message id and then to the cached payload;
	 * null once that payload is evicted.
	 */
	@Nullable
	public final MediaSupport.MediaPayload getImageBySend(String key) {
		String mediaKey = imageUrlByKey.get(key);
		return mediaKey == null ? null : imageCache.get(mediaKey);
	}

	/**
	 * Same lookup for audio, returning the payload's bytes through copyBytes, or null when the URL
	 * is unknown or evicted.
	 */
	@Nullable
	public final byte[] getAudioBytes(@NonNull String key) {
		String mediaKey = audioUrlByKey.get(key);
		if (mediaKey != null) {
			MediaSupport.MediaPayload info = audioCache.get(mediaKey);
			if (info != null) {
				return info.copyBytes();
			}
		}
		return null;
	}

	/**
	 * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is rethrown without
	 * a throws clause; the RuntimeException return type only lets callers write throw
	 * sneakyThrow(t).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Pairs a stored draft entry with the scope it belongs to, the server media id and a failed
	 * flag. equals and hashCode cover entry, scope and mediaId but not failed, and scope and
	 * mediaId change over time, so the controller compares drafts with ==.
	 */
	public static final class Draft {
		public boolean failed;
		public final MediaDraftStore.Draft entry;
		public Scope scope;
		public String mediaId;

		/**
		 * onBeginResponse treats an empty mediaId as not yet assigned and otherwise requires the
		 * server to return the same id.
		 */
		public Draft(@NonNull MediaDraftStore.Draft entry, @NonNull Scope scope, @NonNull String mediaId) {
			super();
			this.entry=entry;
			this.scope=scope;
			this.mediaId=mediaId;
		}

		// mask 4：mediaId 取条目自带的值
		public Draft(MediaDraftStore.Draft entry, Scope scope, String mediaId, int mask, DefaultConstructorMarker marker) {
			this(entry, scope, (mask & 4) != 0 ? entry.mediaId : mediaId);
		}

		/**
		 * Mask bits 1, 2 and 4 take entry, scope and mediaId from the source draft.
		 */
		public static Draft copy$default(Draft draft, MediaDraftStore.Draft entry, Scope scope, String mediaId, int mask, Object marker) {
			return draft.copy((mask & 1) != 0 ? draft.entry : entry, (mask & 2) != 0 ? draft.scope : scope,
					(mask & 4) != 0 ? draft.mediaId : mediaId);
		}

		public final MediaDraftStore.Draft component1() { return entry; }

		public final Scope component2() { return scope; }

		public final String component3() { return mediaId; }

		public final Draft copy(MediaDraftStore.Draft entry, Scope scope, String mediaId) {
			return new Draft(entry, scope, mediaId);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Draft)) {
				return false;
			}
			Draft other = (Draft) o;
			if (!Intrinsics.areEqual(entry, other.entry)) {
				return false;
			}
			if (!Intrinsics.areEqual(scope, other.scope)) {
				return false;
			}
			return Intrinsics.areEqual(mediaId, other.mediaId);
		}

		@NonNull
		public final MediaDraftStore.Draft getSelectedEntry() { return entry; }
		@NonNull
		public final String getMediaKey() { return mediaId; }
		public final boolean isFailed() { return failed; }

		@Override
		public int hashCode() {
			return (entry.hashCode() * 31 + scope.hashCode()) * 31 + mediaId.hashCode();
		}

		@NonNull
		public final Scope getCurrentScope() { return scope; }
		@NonNull
		public final MediaSupport.MediaPayload getMediaInfo() { return entry.media; }
		public final void setMediaId(@NonNull String mid) { this.mediaId = mid; }
		public final void setFailed(boolean failed) { this.failed = failed; }
		public final void setScope(@NonNull Scope scope) { this.scope = scope; }

		@Override
		public String toString() {
			return "Draft(entry=" + entry + ", scope=" + scope + ", mediaId=" + mediaId + ")";
		}
	}

	/**
	 * A version and a device name; equality needs both, while several controller checks compare
	 * only the version.
	 */
	public static final class Scope {
		public final long version;
		public final String device;
		public Scope(long version, @NonNull String device) {
			super();
			this.version=version;
			this.device=device;
		}

		public static Scope copy$default(Scope scope, long version, String device, int mask, Object marker) {
			return scope.copy((mask & 1) != 0 ? scope.version : version, (mask & 2) != 0 ? scope.device : device);
		}

		public final long component1() { return version; }

		public final String component2() { return device; }

		public final Scope copy(long version, String device) {
			return new Scope(version, device);
		}

		@NonNull
		public final String getDeviceName() { return device; }

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Scope)) {
				return false;
			}
			Scope other = (Scope) o;
			if (version != other.version) {
				return false;
			}
			return Intrinsics.areEqual(device, other.device);
		}

		public final long getVersionCode() { return version; }

		@Override
		public int hashCode() {
			return Long.hashCode(version) * 31 + device.hashCode();
		}

		@Override
		public String toString() {
			return "Scope(version=" + version + ", device=" + device + ")";
		}
	}

	/**
	 * A picked image's URI, the extension chosen in onImagePicked, the scope at pick time and the
	 * burn flag; refreshUi checks its scope version before sending.
	 */
	public static final class Selection {
		public final Uri uri;
		public final String extension;
		public final Scope scope;
		public final boolean burnAfterRead;
		public Selection(Uri uri, String extension, Scope scope, boolean burnAfterRead) {
			super();
			this.uri=uri;
			this.extension=extension;
			this.scope=scope;
			this.burnAfterRead=burnAfterRead;
		}

		public static Selection copy$default(Selection selection, Uri uri, String extension, Scope scope, boolean burnAfterRead,
				int mask, Object marker) {
			return selection.copy((mask & 1) != 0 ? selection.uri : uri, (mask & 2) != 0 ? selection.extension : extension,
					(mask & 4) != 0 ? selection.scope : scope, (mask & 8) != 0 ? selection.burnAfterRead : burnAfterRead);
		}

		public final Uri component1() { return uri; }

		public final String component2() { return extension; }

		public final Scope component3() { return scope; }

		public final boolean component4() { return burnAfterRead; }

		public final Selection copy(Uri uri, String extension, Scope scope, boolean burnAfterRead) {
			return new Selection(uri, extension, scope, burnAfterRead);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Selection)) {
				return false;
			}
			Selection other = (Selection) o;
			if (!Intrinsics.areEqual(uri, other.uri)) {
				return false;
			}
			if (!Intrinsics.areEqual(extension, other.extension)) {
				return false;
			}
			if (!Intrinsics.areEqual(scope, other.scope)) {
				return false;
			}
			return burnAfterRead == other.burnAfterRead;
		}

		public final boolean isBurn() { return burnAfterRead; }
		@NonNull
		public final String getFileExtension() { return extension; }

		@Override
		public int hashCode() {
			return ((uri.hashCode() * 31 + extension.hashCode()) * 31 + scope.hashCode()) * 31 + Boolean.hashCode(burnAfterRead);
		}

		@NonNull
		public final Scope getOwnerScope() { return scope; }
		@NonNull
		public final Uri getMediaUri() { return uri; }

		@Override
		public String toString() {
			return "Selection(uri=" + uri + ", extension=" + extension + ", scope=" + scope + ", burn=" + burnAfterRead + ")";
		}
	}
}
