/*
 * Launches camera capture, video recording and gallery pickers from a BaseActivity, checks the
 * size and duration of what comes back, and hands the chosen Uris to a Consumer. Each launcher
 * first asks for permissions through PermissionPicUtils, showing a notice text. Once permission is
 * granted, it starts an activity for result under a fixed request code. It then registers a
 * one-shot listener on the activity's lifecycle manager; the listener filters on that code,
 * unregisters itself and delivers the result. The chooser dialogs route each dialog callback to
 * one of these launchers. Video limits come either from the class constants or from a
 * VideoPickLimit passed down the call chain.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.cosutils.picture.Matisse;
import com.torletor.lib_common.commonui.utils.cosutils.picture.MimeType;
import com.torletor.lib_common.commonui.utils.cosutils.picture.SelectionCreator;
import com.torletor.lib_common.commonui.utils.cosutils.picture.imageEngine.impl.GlideEngine;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import unnamed.FragmentLifecycleManager;

/**
 * Every member is static and nothing is cached between calls; the only state a flow leaves behind
 * is the result listener registered on the activity's lifecycle manager.
 */
public class PicCameraUtils {
  /**
   * Request codes let each listener recognise its own result; a listener ignores results carrying
   * any other code.
   */
  private static final int REQUEST_CODE_VIDEO_RECORD = 8890;
  private static final int REQUEST_CODE_CHOOSE = 8888;
  private static final int PICTURE_REQ_CAMERA_CODE = 8889;
  /**
   * 10 * 1024 * 1024 = 10485760 bytes; the checks use a strict greater-than, so a file of exactly
   * this size passes.
   */
  private static final long MAX_IMAGE_SIZE = 10 * 1024 * 1024L; // 10MB
  /**
   * Default video cap, used when no VideoPickLimit is supplied.
   */
  private static final long MAX_VIDEO_SIZE = 20 * 1024 * 1024L; // 20MB
  /**
   * Read only by showChooseDialogForDynamic when it builds its limit.
   */
  private static final long MAX_DYNAMIC_VIDEO_SIZE = 30 * 1024 * 1024L; // 30MB
  /**
   * Also the default duration bounds used when the VideoPickLimit is null.
   */
  private static final int DYNAMIC_VIDEO_MIN_DURATION_SEC = 5; // 最短 5 秒
  private static final int DYNAMIC_VIDEO_MAX_DURATION_SEC = 15; // 最长 15 秒

  /** 视频选择时的限制参数 */
  public static final class VideoPickLimit {
    /**
     * Fields are read directly by the picker, recorder and validation code in this class.
     */
    final int minDurationSec;
    final int maxDurationSec;
    final long maxSizeBytes;

    /**
     * The constructor is private, so only this class builds limits; showChooseDialogForDynamic is
     * the only place that does, and every other path passes null and falls back to the constants.
     */
    private VideoPickLimit(int minDurationSec, int maxDurationSec, long maxSizeBytes) {
      this.minDurationSec = minDurationSec;
      this.maxDurationSec = maxDurationSec;
      this.maxSizeBytes = maxSizeBytes;
    }
  }

  /**
   * Asks for camera permission, then has a camera app write a JPEG into a new cache file and
   * passes that file's Uri to the consumer on RESULT_OK; if permission is refused, nothing is
   * launched and the consumer is not called.
   */
  public static void captureImage(BaseActivity activity, Consumer<Uri> consumer) {
    PermissionPicUtils.requestAllWithNotice(
        activity,
        MediaPermissionCompat.camera(),
        false,
        "需要获取您的相机权限，授权后可以拍照并上传哦~",
        isAllGranted -> {
          if (isAllGranted) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A random UUID name gives every capture its own file, so repeated captures never
            // overwrite one another.
            File photoFile = new File(activity.getCacheDir(), UUID.randomUUID().toString() + ".jpg");
            // The camera app receives a content Uri, because it cannot write to a bare file path
            // in this app's cache. FileProvider.getUriForFile throws if the
            // "<package>.myfileprovider" authority is not configured to cover the cache directory.
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    activity,
                    GApplication.appContext.getApplicationInfo().packageName + ".myfileprovider",
                    photoFile));
            // The consumer receives a file-scheme Uri for the same file, not the content Uri given
            // to the camera.
            Uri uri = Uri.fromFile(photoFile);
            activity.startActivityForResult(intent, PICTURE_REQ_CAMERA_CODE);
            // Results arrive after this call returns, so registering the listener right after
            // launching still catches the result.
            activity
                .getLifecycleManager()
                .register(
                    new FragmentLifecycleManager.ActivityResultListener() {
                      @Override
                      public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Results with other request codes leave the listener registered; the
                        // matching result unregisters it whether the capture succeeded or was
                        // cancelled.
                        if (requestCode == PICTURE_REQ_CAMERA_CODE) {
                          activity.getLifecycleManager().unregister(this);
                          // On cancel or failure the consumer is never called, so callers get no
                          // callback at all.
                          if (resultCode == Activity.RESULT_OK) {
                            consumer.accept(uri);
                          }
                        }
                      }
                    });
          }
        });
  }

  /**
   * Same flow as captureImage except that the caller supplies the permission notice text; changes
   * to one should be made to both.
   */
  public static void captureImageWithNoticeText(
      BaseActivity activity, String noticeText, Consumer<Uri> consumer) {
    PermissionPicUtils.requestAllWithNotice(
        activity,
        MediaPermissionCompat.camera(),
        false,
        noticeText,
        isAllGranted -> {
          if (isAllGranted) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = new File(activity.getCacheDir(), UUID.randomUUID().toString() + ".jpg");
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    activity,
                    GApplication.appContext.getApplicationInfo().packageName + ".myfileprovider",
                    photoFile));
            Uri uri = Uri.fromFile(photoFile);
            activity.startActivityForResult(intent, PICTURE_REQ_CAMERA_CODE);
            activity
                .getLifecycleManager()
                .register(
                    new FragmentLifecycleManager.ActivityResultListener() {
                      @Override
                      public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode == PICTURE_REQ_CAMERA_CODE) {
                          activity.getLifecycleManager().unregister(this);
                          if (resultCode == Activity.RESULT_OK) {
                            consumer.accept(uri);
                          }
                        }
                      }
                    });
          }
        });
  }

  /**
   * Videos pass without any check, because video size is checked elsewhere. For images, 12 MB
   * (12582912 bytes) is greater than 10485760, so a toast is shown and false is returned. If the
   * size query throws, the error is logged and the image passes.
   */
  private static boolean checkImageSize(Activity activity, Uri uri) {
    boolean isVideo = ImageUtils.isVideoUri(uri, activity);
    if (isVideo) {
      return true;
    }
    try {
      long size = UriPathResolver.querySize(activity, uri);
      if (size > MAX_IMAGE_SIZE) {
        ToastUtils.showShort("图片大小不能超过10MB，请重新选择");
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Applies the 20 MB default cap.
   */
  private static boolean checkVideoSize(Activity activity, Uri uri) {
    return checkVideoSize(activity, uri, MAX_VIDEO_SIZE);
  }

  /**
   * A Uri whose size cannot be queried passes. Only a known size above maxVideoSize shows a toast
   * and rejects the Uri.
   */
  private static boolean checkVideoSize(Activity activity, Uri uri, long maxVideoSize) {
    try {
      long size = UriPathResolver.querySize(activity, uri);
      if (size > maxVideoSize) {
        // The limit is shown in whole megabytes, rounded up. For example, 31457280 / 1048576 =
        // 30.0 shows 30, and 15000000 bytes gives about 14.3, which shows 15.
        int limitMb = (int) Math.ceil(maxVideoSize / (1024.0 * 1024.0));
        ToastUtils.showShort("视频大小不能超过" + limitMb + "MB，请重新选择");
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return true;
    }
    return true;
  }

  /**
   * Applies the default bounds of 5 to 15 seconds.
   */
  private static boolean checkVideoDuration(Activity activity, Uri uri) {
    return checkVideoDuration(
        activity, uri, DYNAMIC_VIDEO_MIN_DURATION_SEC, DYNAMIC_VIDEO_MAX_DURATION_SEC);
  }

  private static boolean checkVideoDuration(
      Activity activity, Uri uri, int minDurationSec, int maxDurationSec) {
    // The retriever is released in the finally block on every path, including the early returns.
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(activity, uri);
      String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      // If the duration metadata is missing or empty, the Uri passes without a toast.
      if (durationStr != null && !durationStr.isEmpty()) {
        long durationMs = Long.parseLong(durationStr);
        // Integer division truncates. For example, 4999 ms becomes 4 s and is rejected against a 5
        // s minimum, while 15999 ms becomes 15 s and passes a 15 s maximum.
        long durationSec = durationMs / 1000;

        if (durationSec < minDurationSec) {
          ToastUtils.showShort("视频时长不能少于" + minDurationSec + "秒，当前时长为" + durationSec + "秒");
          return false;
        }
        if (durationSec > maxDurationSec) {
          ToastUtils.showShort("视频时长不能超过" + maxDurationSec + "秒，当前时长为" + durationSec + "秒");
          return false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return true; // 如果无法获取时长，允许通过，不阻断用户
    } finally {
      try {
        retriever.release();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }

  /**
   * Takes the sync frame at or after time 0, writes it as a JPEG at quality 90 to a new cache
   * file, and returns that file's Uri. Returns null if there is no frame or if any step throws.
   */
  private static Uri extractVideoThumbnail(Activity activity, Uri videoUri) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(activity, videoUri);
      Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
      if (bitmap == null) {
        return null;
      }
      File thumbFile = new File(activity.getCacheDir(), UUID.randomUUID().toString() + ".jpg");
      // The output stream is closed in the inner finally and the retriever is released in the
      // outer one, so both are freed whether compression succeeds or fails.
      FileOutputStream fos = new FileOutputStream(thumbFile);
      try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        fos.flush();
        return Uri.fromFile(thumbFile);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      } finally {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      try {
        retriever.release();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Delegates path resolution to UriPathResolver.
   */
  public static String getFilePathFromUri(Activity activity, Uri uri) {
    return UriPathResolver.resolvePath(activity, uri);
  }

  /**
   * Filters a picker result and delivers only the surviving Uris. A null or empty result delivers
   * nothing.
   */
  private static void handlePickResultWithValidation(
      BaseActivity activity,
      List<Uri> obtainResult,
      int maxSelectCount,
      VideoPickLimit videoPickLimit,
      Consumer<List<Uri>> consumer) {
    if (obtainResult != null && !obtainResult.isEmpty()) {
      // 检查选择数量
      if (maxSelectCount > 0 && obtainResult.size() > maxSelectCount) {
        ToastUtils.showShort("最多只能选择" + maxSelectCount + "项，请重新选择");
        return;
      }

      // 检查是否混选视频和图片
      boolean hasVideo = false;
      boolean hasImage = false;
      // This first pass only classifies the Uris; the second pass needs to know whether the
      // selection is mixed before it can decide what to drop.
      for (Uri uri : obtainResult) {
        if (ImageUtils.isVideoUri(uri, activity)) {
          hasVideo = true;
        } else {
          hasImage = true;
        }
      }

      List<Uri> validResults = new ArrayList<>();
      for (Uri uri : obtainResult) {
        boolean isVideo = ImageUtils.isVideoUri(uri, activity);

        // 如果混选，跳过图片（只保留视频）
        if (hasVideo && hasImage && !isVideo) {
          continue;
        }

        if (isVideo) {
          // 视频：检查大小和时长
          long maxVideoSize =
              videoPickLimit != null ? videoPickLimit.maxSizeBytes : MAX_VIDEO_SIZE;
          int minDuration =
              videoPickLimit != null
                  ? videoPickLimit.minDurationSec
                  : DYNAMIC_VIDEO_MIN_DURATION_SEC;
          int maxDuration =
              videoPickLimit != null
                  ? videoPickLimit.maxDurationSec
                  : DYNAMIC_VIDEO_MAX_DURATION_SEC;
          // The && short-circuits, so the duration is only read when the size passes, and the user
          // sees at most one toast per video.
          if (checkVideoSize(activity, uri, maxVideoSize)
              && checkVideoDuration(activity, uri, minDuration, maxDuration)) {
            validResults.add(uri);
          }
        } else {
          // 图片：检查大小
          if (checkImageSize(activity, uri)) {
            validResults.add(uri);
          }
        }
      }

      // 一次只能选择一个视频
      if (hasVideo && validResults.size() > 1) {
        ToastUtils.showShort("一次只能选择一个视频，请重新选择");
        return;
      }

      // If every Uri failed, the consumer is not called.
      if (!validResults.isEmpty()) {
        consumer.accept(validResults);
      }
    }
  }

  /**
   * Shared gallery flow for images and videos. It asks for read permission, opens either the
   * in-app picker or the system picker, and sends the result through
   * handlePickResultWithValidation.
   */
  private static void pickImages(
      BaseActivity activity,
      int mSelectCount,
      VideoPickLimit videoPickLimit,
      Consumer<List<Uri>> consumer) {
    PermissionPicUtils.requestAllWithNotice(
        activity,
        MediaPermissionCompat.readImagesAndVideos(),
        false,
        "选择照片与视频使用系统安全相册，无需申请存储权限；若系统需要确认，允许后即可上传动态媒体。",
        isAllGranted -> {
          if (isAllGranted) {
            // This flag is captured by the listener below, so the result parser always matches the
            // picker that was launched.
            boolean preferCustom =
                MediaPermissionCompat.shouldUseCustomMixedMediaPicker(activity);
            boolean hasFullImages = MediaPermissionCompat.hasFullReadImages(activity);
            boolean hasFullVideos = MediaPermissionCompat.hasFullReadVideos(activity);
            boolean photoLimited = MediaPermissionCompat.isPhotoAccessLimited(activity);
            Set<MimeType> mimeTypeSet = new HashSet<>();
            mimeTypeSet.addAll(MimeType.ofImage());
            mimeTypeSet.addAll(MimeType.ofVideo());
            // The in-app picker is given the count, duration and size limits up front. The system
            // picker only gets the count, so the later validation is what enforces the video
            // limits on that path.
            if (preferCustom) {
              SelectionCreator selectionCreator =
                  Matisse.from(activity)
                      .choose(mimeTypeSet, true)
                      .countable(true)
                      .maxSelectable(mSelectCount)
                      .thumbnailScale(0.5f)
                      .imageEngine(new GlideEngine())
                      .theme(R.style.Matisse_Zhihu);
              if (videoPickLimit != null) {
                selectionCreator = selectionCreator.videoDurationRangeSec(
                    videoPickLimit.minDurationSec, videoPickLimit.maxDurationSec);
                selectionCreator = selectionCreator.maxVideoSizeBytes(
                    videoPickLimit.maxSizeBytes);
              }
              selectionCreator.forResult(REQUEST_CODE_CHOOSE);
            } else {
              SystemMediaPicker.pickImagesAndVideos(
                  activity, REQUEST_CODE_CHOOSE, mSelectCount);
            }
            // A one-shot listener on REQUEST_CODE_CHOOSE, the same code the image-only pickers
            // below use.
            activity
                .getLifecycleManager()
                .register(
                    new FragmentLifecycleManager.ActivityResultListener() {
                      @Override
                      public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode == REQUEST_CODE_CHOOSE) {
                          activity.getLifecycleManager().unregister(this);
                          // A cancelled pick, or one with no data Intent, delivers nothing.
                          if (resultCode == Activity.RESULT_OK && data != null) {
                            List<Uri> obtainResult =
                                preferCustom
                                    ? Matisse.obtainResult(data)
                                    : SystemMediaPicker.obtainResult(activity, data);
                            handlePickResultWithValidation(
                                activity, obtainResult, mSelectCount, videoPickLimit, consumer);
                          }
                        }
                      }
                    });
          }
        });
  }

  /**
   * Image-only gallery flow. There is no mixed-type or count validation after the pick; each image
   * only goes through the 10 MB check.
   */
  public static void pickImagesOnly(
      BaseActivity activity, int mSelectCount, Consumer<List<Uri>> consumer) {
    PermissionPicUtils.requestAllWithNotice(
        activity,
        MediaPermissionCompat.readImages(),
        false,
        "选择照片使用系统安全相册，无需申请存储权限；允许后即可选择照片上传。",
        isAllGranted -> {
          if (isAllGranted) {
            // The choice of picker is captured so that the listener parses the result with the
            // matching method.
            boolean preferCustom =
                MediaPermissionCompat.shouldUseCustomImagePicker(activity);
            boolean hasFullImages = MediaPermissionCompat.hasFullReadImages(activity);
            boolean photoLimited = MediaPermissionCompat.isPhotoAccessLimited(activity);
            if (preferCustom) {
              Matisse.from(activity)
                  .choose(MimeType.ofImage())
                  .showSingleMediaType(true)
                  .countable(true)
                  .maxSelectable(mSelectCount)
                  .thumbnailScale(0.5f)
                  .imageEngine(new GlideEngine())
                  .theme(R.style.Matisse_Zhihu)
                  .forResult(REQUEST_CODE_CHOOSE);
            } else {
              SystemMediaPicker.pickImages(activity, REQUEST_CODE_CHOOSE, mSelectCount);
            }
            activity
                .getLifecycleManager()
                .register(
                    new FragmentLifecycleManager.ActivityResultListener() {
                      @Override
                      public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode == REQUEST_CODE_CHOOSE) {
                          activity.getLifecycleManager().unregister(this);
                          if (resultCode == Activity.RESULT_OK && data != null) {
                            List<Uri> obtainResult =
                                preferCustom
                                    ? Matisse.obtainResult(data)
                                    : SystemMediaPicker.obtainResult(activity, data);
                            if (obtainResult != null) {
                              obtainResult.size();
                            }
                            // 检查图片大小
                            List<Uri> validResults = new ArrayList<>();
                            // Each Uri is checked on its own. Oversize images are dropped, each
                            // with its own toast, and the rest are delivered together if any
                            // remain.
                            for (Uri uri : obtainResult) {
                              if (checkImageSize(activity, uri)) {
                                validResults.add(uri);
                              }
                            }
                            if (!validResults.isEmpty()) {
                              consumer.accept(validResults);
                            }
                          }
                        }
                      }
                    });
          }
        });
  }

  /**
   * Same as pickImagesOnly, with the permission notice text supplied by the caller.
   */
  public static void pickImagesOnlyWithNoticeText(
      BaseActivity activity,
      int mSelectCount,
      String noticeText,
      Consumer<List<Uri>> consumer) {
    PermissionPicUtils.requestAllWithNotice(
        activity,
        MediaPermissionCompat.readImages(),
        false,
        noticeText,
        isAllGranted -> {
          if (isAllGranted) {
            // The choice of picker is captured for the listener, just as in pickImagesOnly.
            boolean preferCustom =
                MediaPermissionCompat.shouldUseCustomImagePicker(activity);
            boolean hasFullImages = MediaPermissionCompat.hasFullReadImages(activity);
            boolean photoLimited = MediaPermissionCompat.isPhotoAccessLimited(activity);
            if (preferCustom) {
              Matisse.from(activity)
                  .choose(MimeType.ofImage())
                  .showSingleMediaType(true)
                  .countable(true)
                  .maxSelectable(mSelectCount)
                  .thumbnailScale(0.5f)
                  .imageEngine(new GlideEngine())
                  .theme(R.style.Matisse_Zhihu)
                  .forResult(REQUEST_CODE_CHOOSE);
            } else {
              SystemMediaPicker.pickImages(activity, REQUEST_CODE_CHOOSE, mSelectCount);
            }
            activity
                .getLifecycleManager()
                .register(
                    new FragmentLifecycleManager.ActivityResultListener() {
                      @Override
                      public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode == REQUEST_CODE_CHOOSE) {
                          activity.getLifecycleManager().unregister(this);
                          if (resultCode == Activity.RESULT_OK && data != null) {
                            List<Uri> obtainResult =
                                preferCustom
                                    ? Matisse.obtainResult(data)
                                    : SystemMediaPicker.obtainResult(activity, data);
                            // 检查图片大小
                            List<Uri> validResults = new ArrayList<>();
                            // Oversize images are dropped one by one, and the remaining ones are
                            // delivered in a single call.
                            for (Uri uri : obtainResult) {
                              if (checkImageSize(activity, uri)) {
                                validResults.add(uri);
                              }
                            }
                            if (!validResults.isEmpty()) {
                              consumer.accept(validResults);
                            }
                          }
                        }
                      }
                    });
          }
        });
  }

  /**
   * Asks for camera and microphone permission, then records into a new cache .mp4 file and passes
   * that file's Uri to the consumer on RESULT_OK.
   */
  public static void recordVideo(
      BaseActivity activity, VideoPickLimit videoPickLimit, Consumer<Uri> consumer) {
    PermissionPicUtils.requestAllWithNotice(
        activity,
        MediaPermissionCompat.cameraAndAudio(),
        false,
        "需要获取您的相机、麦克风权限，授权后可以录制视频哦~",
        isAllGranted -> {
          if (isAllGranted) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            File videoFile = new File(activity.getCacheDir(), UUID.randomUUID().toString() + ".mp4");
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    activity,
                    GApplication.appContext.getApplicationInfo().packageName + ".myfileprovider",
                    videoFile));
            // 设置录制质量和时长限制
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 高质量
            // With a null limit, maxSec is 15; the dynamic limit also gives 15.
            final int maxSec =
                videoPickLimit != null ? videoPickLimit.maxDurationSec : DYNAMIC_VIDEO_MAX_DURATION_SEC;
            // EXTRA_DURATION_LIMIT is in seconds and is left to the recording app to enforce. No
            // minimum duration is passed, and none is checked on this path.
            intent.putExtra(
                MediaStore.EXTRA_DURATION_LIMIT,
                maxSec);

            // As with photo capture, the consumer gets a file-scheme Uri while the recorder writes
            // through the content Uri.
            Uri uri = Uri.fromFile(videoFile);
            activity.startActivityForResult(intent, REQUEST_CODE_VIDEO_RECORD);
            activity
                .getLifecycleManager()
                .register(
                    new FragmentLifecycleManager.ActivityResultListener() {
                      @Override
                      public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Other request codes are ignored. The matching result unregisters the
                        // listener even when the recording was cancelled.
                        if (requestCode == REQUEST_CODE_VIDEO_RECORD) {
                          activity.getLifecycleManager().unregister(this);
                          if (resultCode == Activity.RESULT_OK) {
                            consumer.accept(uri);
                          }
                        }
                      }
                    });
          }
        });
  }

  /** 显示选择弹窗（单选） */
  public static void showChooseDialog(Activity activity, Consumer<Uri> onChoose) {
    // Reuses the multi-select dialog with a count of 1 and forwards only the first non-null Uri.
    showChooseDialog(
        activity,
        1,
        new Consumer<List<Uri>>() {
          @Override
          public void accept(List<Uri> uris) {
            if (uris != null && !uris.isEmpty()) {
              Uri uri = uris.get(0);
              if (uri != null) {
                onChoose.accept(uri);
              }
            }
          }
        });
  }

  /**
   * * 显示动态发布弹窗 - 支持图片和视频（最短5秒，最长15秒，最大30MB）
   *
   * @param maxImages 最大选择数量
   */
  public static void showChooseDialogForDynamic(
      Activity activity, int maxImages, Consumer<List<Uri>> onChoose) {
    // An Activity that is not a BaseActivity is silently ignored, because the launchers need its
    // lifecycle manager.
    if (activity instanceof BaseActivity) {
      // Videos here are limited to 5 to 15 seconds and 30 MB, instead of the default 20 MB.
      VideoPickLimit limit =
          new VideoPickLimit(
              DYNAMIC_VIDEO_MIN_DURATION_SEC,
              DYNAMIC_VIDEO_MAX_DURATION_SEC,
              MAX_DYNAMIC_VIDEO_SIZE);
      showChooseDialogImpl((BaseActivity) activity, maxImages, limit, onChoose);
    }
  }

  private static void showChooseDialogImpl(
      BaseActivity activity,
      int mSelectCount,
      VideoPickLimit videoPickLimit,
      Consumer<List<Uri>> onChoose) {
    // Wires the three dialog callbacks to photo capture, the mixed gallery picker and video
    // recording; all of them deliver to onChoose as a list.
    AlterDialogUtil.showPhotoDialog(
        activity,
        new CommonPickItemCallback() {
          @Override
          public void onCommonPick1() {
            PicCameraUtils.captureImage(
                activity,
                new Consumer<Uri>() {
                  @Override
                  public void accept(Uri result) {
                    // A captured photo gets the 10 MB check here, because captureImage itself does
                    // not check size.
                    if (PicCameraUtils.checkImageSize(activity, result)) {
                      onChoose.accept(Collections.singletonList(result));
                    }
                  }
                });
          }

          @Override
          public void onCommonPick2() {
            // Gallery results go through count, mix, size and duration validation in pickImages.
            pickImages(activity, mSelectCount, videoPickLimit, onChoose);
          }

          @Override
          public void onCommonPick3() {
            recordVideo(
                activity,
                videoPickLimit,
                new Consumer<Uri>() {
                  @Override
                  public void accept(Uri result) {
                    // 检查视频大小
                    long maxVideoSize =
                        videoPickLimit != null ? videoPickLimit.maxSizeBytes : MAX_VIDEO_SIZE;
                    if (PicCameraUtils.checkVideoSize(activity, result, maxVideoSize)) {
                      onChoose.accept(Collections.singletonList(result));
                    }
                  }
                });
          }
        });
  }

  private static void showChooseDialogImplWithNoticeText(
      BaseActivity activity,
      int mSelectCount,
      String noticeText,
      Consumer<List<Uri>> onChoose) {
    // This dialog has no recording option, so only the photo and gallery callbacks are overridden,
    // and both use the caller's notice text.
    AlterDialogUtil.showPhotoDialogNoRecord(
        activity,
        new CommonPickItemCallback() {
          @Override
          public void onCommonPick1() {
            PicCameraUtils.captureImageWithNoticeText(
                activity,
                noticeText,
                new Consumer<Uri>() {
                  @Override
                  public void accept(Uri result) {
                    if (PicCameraUtils.checkImageSize(activity, result)) {
                      onChoose.accept(Collections.singletonList(result));
                    }
                  }
                });
          }

          @Override
          public void onCommonPick2() {
            PicCameraUtils.pickImagesOnlyWithNoticeText(
                activity, mSelectCount, noticeText, onChoose);
          }
        });
  }

  public static void showChooseDialogWithNoticeText(
      Activity activity, int mSelectCount, String noticeText, Consumer<List<Uri>> onChoose) {
    // A non-BaseActivity is silently ignored.
    if (activity instanceof BaseActivity) {
      PicCameraUtils.showChooseDialogImplWithNoticeText(
          (BaseActivity) activity, mSelectCount, noticeText, onChoose);
    }
  }

  /** 显示选择弹窗 */
  private static void showChooseDialogImpl(
      BaseActivity mContext, int mSelectCount, Consumer<List<Uri>> onChoose) {
    // A null limit makes each video path fall back to the default constants.
    showChooseDialogImpl(mContext, mSelectCount, null, onChoose);
  }

  /** 显示选择弹窗 */
  public static void showChooseDialog(
      Activity activity, int mSelectCount, Consumer<List<Uri>> onChoose) {
    // A non-BaseActivity is silently ignored.
    if (activity instanceof BaseActivity)
      PicCameraUtils.showChooseDialogImpl((BaseActivity) activity, mSelectCount, onChoose);
  }

  /** 拉起图片多选 - 已集成获取权限 */
  public static void pickImages(
      BaseActivity activity, int mSelectCount, Consumer<List<Uri>> consumer) {
    // Mixed image and video picking with default video limits.
    pickImages(activity, mSelectCount, null, consumer);
  }

  /** 拉起视频录制 - 已集成获取权限 */
  public static void recordVideo(BaseActivity activity, Consumer<Uri> consumer) {
    // Recording with the default 15-second cap.
    recordVideo(activity, null, consumer);
  }
}
