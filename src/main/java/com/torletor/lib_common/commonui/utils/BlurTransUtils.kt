/*
 * Loads remote images into ImageViews through Glide with a blur step, combined with a center crop,
 * a circle crop or rounded corners, and blurs a TextView's whole text with a mask filter. The
 * posting entry points (loadBlurCircleImg, loadBlurImg) defer work with imageView.post so the
 * view's width and height are read later, then call loadBlurCircleBitmap or loadBlurBitmap, which
 * resolve the URL, choose a size and build the request. An empty raw URL always becomes "",
 * whatever the resolver returns. Exceptions thrown while building a request are caught and logged,
 * and the circle path also falls back to the placeholder.
 */
package com.torletor.lib_common.commonui.utils

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.MaskFilterSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import unnamed.ImageUrlResolver

object BlurTransUtils {
    private const val ENABLE_DEBUG_LOG = false
    private const val LOOK_ME_LOG_TAG = "LookMeAvatar"

    @JvmStatic
    fun loadBlurCircleBitmap(
        context: Context?,
        avatarUrl: String?,
        imageView: ImageView,
        targetSizeDp: Int,
        placeHolderRes: Int
    ) {
        try {
            // Returns before any Glide.with call, which needs a non-null context.
            if (context == null) {
                Log.e("BlurTransUtils", "ERROR: Context为空，无法加载图片")
                return
            }

            // 按控件尺寸转换图片地址
            val targetAvatarUrl = ImageUrlResolver.urlForView(avatarUrl, imageView)
            // The raw URL, not the resolved one, decides emptiness; a null result from the
            // resolver becomes "" through orEmpty, so the empty check below covers both cases.
            val thumbnailUrl: String = if (TextUtils.isEmpty(avatarUrl)) {
                ""
            } else {
                targetAvatarUrl.orEmpty()
            }
            Log.i(LOOK_ME_LOG_TAG, "thumbnailUrl=$thumbnailUrl")

            // 计算实际图片尺寸（保证正方形，用较小边长）
            val targetSizePx = when {
                // The size is always square. Example: a 300x200 view gives 200; width 300 with
                // height 0 gives 300; neither measured, with targetSizeDp 60 at density 3.0, gives
                // 180; targetSizeDp 0 falls back to 150 px.
                imageView.width > 0 && imageView.height > 0 -> {
                    val w = imageView.width
                    val h = imageView.height
                    minOf(w, h)
                }

                imageView.width > 0 -> imageView.width
                imageView.height > 0 -> imageView.height
                targetSizeDp > 0 -> (targetSizeDp * context.resources.displayMetrics.density).toInt()
                else -> 150
            }

            Log.i(
                LOOK_ME_LOG_TAG,
                "resolved targetSizePx=$targetSizePx, view=${imageView.width}x${imageView.height}"
            )

            // Cancels any pending request on this view so an older load cannot land after the
            // placeholder or new image set below.
            Glide.with(context).clear(imageView)

            // No request is made for an empty URL; with placeHolderRes 0 the view is simply left
            // cleared.
            if (TextUtils.isEmpty(thumbnailUrl)) {
                if (placeHolderRes != 0) {
                    imageView.setImageResource(placeHolderRes)
                }
                return
            }

            // Transformations run in list order: the center-cropped square is blurred, then cut to
            // a circle. Disallowing the hardware config keeps the decoded bitmap's pixels readable
            // on the CPU.
            var options = RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        BlurBitmapTransformation(30),
                        CircleCrop()
                    )
                )

            // 占位图显式应用
            if (placeHolderRes != 0) {
                // The same resource covers loading, failure and a null model.
                options = options.placeholder(placeHolderRes)
                    .error(placeHolderRes)
                    .fallback(placeHolderRes)
            }

            // Equal override sides request a square result; the signature key joins the cache key,
            // so cached results stored without this key are not reused.
            Glide.with(context)
                .load(thumbnailUrl)
                .override(targetSizePx, targetSizePx)
                .apply(options)
                .signature(ObjectKey("blur_circle_lookme_v2"))
                .listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: com.bumptech.glide.load.engine.GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.e(
                            LOOK_ME_LOG_TAG,
                            "glide failed, model=$model, err=${e?.message}"
                        )
                        // Returning false lets Glide go on and show the error drawable.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The bitmap is null when the drawable isn't a BitmapDrawable; it is only
                        // used in the log line.
                        val bitmap = (resource as? BitmapDrawable)?.bitmap
                        Log.i(
                            LOOK_ME_LOG_TAG,
                            "glide success, model=$model, dataSource=$dataSource, bitmap=${bitmap?.width}x${bitmap?.height}, view=${imageView.width}x${imageView.height}"
                        )
                        // Returning false lets Glide put the resource into the view as usual.
                        return false
                    }
                })
                .into(imageView)


        } catch (e: Exception) {
            // Only exceptions thrown synchronously land here; asynchronous load errors go through
            // onLoadFailed.
            if (placeHolderRes != 0) {
                imageView.setImageResource(placeHolderRes)
            }
            Log.e("BlurTransUtils", "========== 加载图片异常 ==========")
            Log.e("BlurTransUtils", "异常信息: ${e.message}")
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun loadBlurBitmap(
        context: Context?,
        avatarUrl: String?,
        imageView: ImageView,
        placeHolderRes: Int
    ) {
        try {
            if (context == null) {
                return
            }
            val targetAvatarUrl = ImageUrlResolver.urlForView(avatarUrl, imageView)
            val avatar = if (TextUtils.isEmpty(avatarUrl)) {
                "" // 空字符串时传空
            } else {
                targetAvatarUrl // 有真实URL时传真实头像
            }
            // The two branches differ in shape: with a placeholder the image is center-cropped and
            // blurred without rounding; without one it is blurred and given 10 px rounded corners
            // with no center crop.
            if (placeHolderRes != 0) {
                // The view size is read when this runs; loadBlurImg posts the call so it comes
                // after the view's pending layout work.
                val apply =
                    RequestOptions().centerCrop().placeholder(placeHolderRes).fallback(placeHolderRes)
                        .override(imageView.width, imageView.height).error(placeHolderRes)
                Glide.with(context).load(avatar)
                    .apply(apply)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), BlurBitmapTransformation(30)))).into(
                        imageView
                    )
            } else {
                Glide.with(context).load(avatar).override(imageView.width, imageView.height)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                BlurBitmapTransformation(30),
                                RoundedCorners(10)
                            )
                        )
                    )
                    .into(imageView)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun loadBlurCircleImg(
        context: Context?,
        avatarUrl: String,
        imageView: ImageView,
        targetSizeDp: Int = 60,
        placeHolderRes: Int = 0
    ) {
        Log.i(
            LOOK_ME_LOG_TAG,
            "loadBlurCircleImg enter, rawUrl=$avatarUrl, view=${imageView.width}x${imageView.height}, targetSizeDp=$targetSizeDp"
        )
        // Sets the placeholder only on an empty view, so an image already shown stays until the
        // posted load clears it.
        if (placeHolderRes != 0 && imageView.drawable == null) {
            imageView.setImageResource(placeHolderRes)
        }
        // Posting queues the load behind work already queued on the view's message queue, so a
        // pending layout can give width and height values before the size is chosen.
        imageView.post {
            loadBlurCircleBitmap(context, avatarUrl, imageView, targetSizeDp, placeHolderRes)
        }
    }

    /**
     * With placeHolderRes 0 from the overload below, loading takes the rounded-corner branch.
     */
    fun loadBlurImg(context: Context?, avatarUrl: String, placeHolderRes: Int, imageView: ImageView) {
        imageView.post {
            loadBlurBitmap(context, avatarUrl, imageView, placeHolderRes)
        }
    }

    fun loadBlurImg(context: Context?, avatarUrl: String, imageView: ImageView) {
        loadBlurImg(context, avatarUrl, 0, imageView)
    }

    /**
     * Not posted, so override uses the view size at call time; a null context makes this do
     * nothing.
     */
    fun loadBlurImg2(context: Context?, url: String, imageView: ImageView) {
        try {
            val targetUrl = ImageUrlResolver.urlForView(url, imageView)
            val avatar = if (TextUtils.isEmpty(url)) "" else targetUrl

            context?.let {
                Glide.with(it).load(avatar).override(imageView.width, imageView.height)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                BlurBitmapTransformation(30),
                                RoundedCorners(10)
                            )
                        )
                    ) // 模糊
                    .into(imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadBlurText(textView: TextView, text: String) {
        // TextView的模糊效果需要关闭硬件加速，改用软件绘制
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val spannableString = SpannableString(text)
        // Radius 10 px; NORMAL blurs both inside and outside the glyph edges.
        val maskFilterSpan = MaskFilterSpan(BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL))
        // The span covers index 0 to length; empty text yields a zero-length span. The software
        // layer set above stays on the view after this call.
        spannableString.setSpan(
            maskFilterSpan,
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 模糊效果作用在整段文本上
        textView.text = spannableString
    }

}
