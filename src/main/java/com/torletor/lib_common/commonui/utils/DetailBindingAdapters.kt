/*
 * Data-binding adapters and helpers that map layout attributes onto view state: Glide image loads,
 * outline clipping, compound drawables, status-bar offsets, visibility, number and date text,
 * GradientDrawable shapes and click commands. Most image adapters follow one path: take a target
 * size from ImageUrlResolver.sizeOf through safeThumbnailSize, rewrite the URL through
 * ImageUrlResolver, cache everything on disk, optionally apply a crop or rounding transformation,
 * then override to that size. Rounding transformations are kept per pixel radius in two shared
 * concurrent maps, so equal radii reuse one MultiTransformation, and every circle load shares one
 * CircleCrop. Each adapter works on its own.
 */
package com.torletor.lib_common.commonui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.transition.ChangeBounds
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.torletor.lib_common.commonbase.utils.dipToPx
import com.torletor.lib_common.commonbase.utils.dpToPixel
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonbase.utils.getStatusBarHeight
import com.torletor.lib_common.commonbase.utils.parseColorSafe
import com.torletor.lib_common.commonbase.utils.spToPxWithView

import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import unnamed.Command
import unnamed.DateFormatter
import unnamed.ImageUrlResolver
import unnamed.Logger4
import com.jakewharton.rxbinding2.view.RxView
import unnamed.atLeast
import unnamed.isEmptyText

/**
 * Seconds passed to throttleFirst in onClickCommand; only the first click in each window reaches
 * the command.
 */
private const val CLICK_INTERVAL = 1L //防抖间隔
/**
 * Keyed by pixel radius after atLeast(1); filled by cachedRoundedCenterCrop and shared by every
 * rounded center-crop load and preload.
 */
private val roundedCenterCropTransformCache =
    ConcurrentHashMap<Int, MultiTransformation<Bitmap>>(16)
/**
 * Filled by cachedRoundedOnly for commonImageRounded2, which rounds corners without cropping.
 */
private val roundedOnlyTransformCache =
    ConcurrentHashMap<Int, MultiTransformation<Bitmap>>(16)
/**
 * CircleCrop is stateless, so one instance serves every circle load.
 */
private val sharedCircleCropTransform = CircleCrop()

/**
 * Registers a rebind callback on the given binding; before each rebind it starts a delayed
 * transition on the binding root, so view changes caused by the new values slide in from the top
 * while bounds animate together.
 */
@BindingAdapter("addOnRebindCallback")
fun View.bindAddOnRebindCallback(viewDataBinding: ViewDataBinding) {
    viewDataBinding.addOnRebindCallback(object : OnRebindCallback<ViewDataBinding>() {
        override fun onPreBind(binding: ViewDataBinding): Boolean {
            val groupTransition = TransitionSet()
            groupTransition.ordering = TransitionSet.ORDERING_TOGETHER
            groupTransition.addTransition(Slide(Gravity.TOP)).addTransition(ChangeBounds())
            // The root is cast to ViewGroup, so a binding whose root is a plain View throws
            // ClassCastException here.
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, groupTransition)
            // Returning the superclass result lets the rebind go ahead instead of cancelling it.
            return super.onPreBind(binding)
        }
    })
}

@BindingAdapter("common_timestamp_time")
fun ImageView.commonImageAdapt(timeStamp: Long) {
    val with = maxWidth
    val height = maxHeight
    val mimWidth = minimumWidth
    val mimHeight = minimumHeight

}

/**
 * A plain View has no image slot, so the load goes into a CustomViewTarget that sets the result as
 * the background. A null or empty URL returns at once, and failed or cleared loads leave the
 * current background in place.
 */
@BindingAdapter(value = ["common_image_background", "common_image_background_radius"], requireAll = false)
fun View.commonImageBackground(url: String?, radius: Float = 0f) {
    if (url.isNullOrEmpty()) return
    val size = safeThumbnailSize()
    val viewWidth = size.component1()
    val viewHeight = size.component2()
    val builder = Glide.with(context)
        .load(ImageUrlResolver.urlForView(url, this))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    // The radius is in dp: 8 on a density-3 screen becomes 24 px corners after center-cropping to
    // the view's size.
    if (radius > 0) {
        val options = RequestOptions.bitmapTransform(
            MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCorners(radius.dipToPx().toInt())
            )
        ).override(viewWidth, viewHeight)
        builder.apply(options)
    } else {
        builder.override(viewWidth, viewHeight)
    }

    builder.into(object : CustomViewTarget<View, Drawable>(this@commonImageBackground) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            background = resource
        }
    })


}


@BindingAdapter(
    value = ["common_image_circle", "common_image_default"],
    requireAll = false
)
fun ImageView.commonImageCircle(imageUrl: String?, @DrawableRes default: Int = 0) {
    // Zero means no default, and the load then runs with no placeholder or error image.
    val defaultDrawable = if (default != 0) context.getDrawable(default) else null
    commonImageCircle(imageUrl, defaultDrawable)
}

fun ImageView.commonImageCircle(imageUrl: String?, defaultDrawable: Drawable?) {
    val size = safeThumbnailSize()
    val viewWidth = size.component1()
    val viewHeight = size.component2()
    val options = RequestOptions.bitmapTransform(sharedCircleCropTransform)
        .override(viewWidth, viewHeight)

    val builder = Glide.with(context)
        .load(ImageUrlResolver.urlForView(imageUrl, this))
        .apply(options)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    if (defaultDrawable != null) {
        builder
            .placeholder(defaultDrawable)
            .error(defaultDrawable)
    }
    builder.into(this)
}

@BindingAdapter(
    value = ["common_image_round", "common_image_radius", "common_image_default"],
    requireAll = false
)
fun ImageView.commonImageRounded(
    imageUrl: String?,
    radius: Float = 5f,
    @DrawableRes default: Int = 0
) {
    // Delegates to setImageRounded, which shows the default, or head_img_normal, straight away
    // when the URL is empty.
    val defaultDrawable = if (default != 0) context.getDrawable(default) else null
    setImageRounded(imageUrl, radius, defaultDrawable)

}

@BindingAdapter(
    value = ["common_image_round2", "common_image_radius2", "common_image_default2"],
    requireAll = false
)
fun ImageView.commonImageRounded2(
    imageUrl: String?,
    radius: Float = 0f,
    @DrawableRes default: Int = 0
) {

    // An empty URL returns without touching the view, so the image from an earlier bind stays.
    if (imageUrl.isNullOrEmpty()) return

    val size = safeThumbnailSize()
    val viewWidth = size.component1()
    val viewHeight = size.component2()
    val builder = Glide.with(context)
        .load(ImageUrlResolver.urlForView(imageUrl, this))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(com.torletor.lib_common.R.mipmap.head_img_normal)
    // A given default replaces the head_img_normal placeholder set above and also serves as the
    // error image; otherwise head_img_normal covers fallback and error.
    if (default != 0) {
        builder.error(default).placeholder(default)
    } else {
        builder.fallback(com.torletor.lib_common.R.mipmap.head_img_normal)
            .error(com.torletor.lib_common.R.mipmap.head_img_normal)
    }
    // Converted by spToPxWithView and rounded with no CenterCrop, so cropping is left to the
    // ImageView's scale type.
    if (radius > 0) {
        val options =
            RequestOptions.bitmapTransform(cachedRoundedOnly(spToPxWithView(radius)))
                .override(viewWidth, viewHeight)
        builder.apply(options)
    } else {
        builder.override(viewWidth, viewHeight)
    }

    builder.into(this)
}

private val fullRoundOutlineProvider = object : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view != null && outline != null) {
            // The corner radius is half the width, so an 80x80 view is clipped to a circle of
            // radius 40.
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                view.width / 2f
            )
        }
    }
}

@BindingAdapter(
    value = ["common_radius"]
)
fun View.commonRadius(
    radius: Float? = null
) {
    // No radius selects the half-width outline; a value is taken as dp and handed to
    // CircleViewOutlineProvider.of.
    val provider =
        if (radius == null) fullRoundOutlineProvider else CircleViewOutlineProvider.of(
            radius.dipToPx()
        )
    // The provider is reassigned only when it differs, and clipping is turned on once, so
    // rebinding the same value changes nothing.
    if (outlineProvider != provider) {
        outlineProvider = provider
    }
    if (!clipToOutline) {
        clipToOutline = true
    }
}

//切换评论点赞状态
@BindingAdapter("comment_like_status")
fun ImageView.commentLikeStatus(status: Boolean) {
    if (status) {
        // Sets the heart as the background, not the image source.
        setBackgroundResource(com.torletor.lib_common.R.mipmap.res_community_heart_sel)
    } else {
        setBackgroundResource(com.torletor.lib_common.R.mipmap.res_community_heart_nor)
    }
}

fun setIntrinsicBounds(drawable: Drawable?) {
    // setCompoundDrawables draws nothing unless bounds are set, so intrinsic size is applied
    // first; a null drawable is skipped.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
}

@BindingAdapter("common_drawableLeft")
fun TextView.commonDrawableLeft(resId: Int) {
    // The drawable comes from the application context, so it resolves against the application
    // theme rather than the activity's.
    val drawable = getApplication().getDrawable(resId)
    setIntrinsicBounds(drawable)
    // compoundDrawables is ordered left, top, right, bottom; the other three slots are passed back
    // unchanged.
    val drawables = this.compoundDrawables
    setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3])
}

@BindingAdapter("common_drawableRight")
fun TextView.commonDrawableRight(resId: Int) {
    val drawable = getApplication().getDrawable(resId)
    setIntrinsicBounds(drawable)
    val drawables = this.compoundDrawables
    setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3])
}

@BindingAdapter("common_drawableTop")
fun TextView.commonDrawableTop(resId: Int) {
    val drawable = getApplication().getDrawable(resId)
    setIntrinsicBounds(drawable)
    val drawables = this.compoundDrawables
    setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3])
}


@BindingAdapter("common_guideline_begin")
fun Guideline.commonGuidelineBegin(
    dp: Float? = null
) {
    if (dp != null) {
        // A 72 px status bar plus 10 dp at density 3 puts the guideline 102 px from the start.
        setGuidelineBegin((getStatusBarHeight() + dp.dipToPx()).toInt())
    } else {
        setGuidelineBegin(getStatusBarHeight())
    }
}

@BindingAdapter("common_status_marginTop")
fun View.commonStatusMargin(marginDp: Int? = null) {
    // Throws if the parent's layout params are not MarginLayoutParams.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    if (marginDp == null) {
        // Without a value the margin equals the status bar height; with a value it is only that dp
        // amount, and the status bar height is not added.
        lp.topMargin = getStatusBarHeight()
    } else {
        lp.topMargin = marginDp.dpToPixel().toInt()
    }
    // Reassigning the params makes the view lay out again with the new margin.
    layoutParams = lp
}


@BindingAdapter("common_visibility")
fun View.commonVisibility(show: Boolean) {
    // GONE frees the view's space; commonVisibility2 uses INVISIBLE and keeps it.
    visibility = if (show) View.VISIBLE else View.GONE
}

@BindingAdapter("common_visibility2")
fun View.commonVisibility2(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("commonViewPaddingTop")
fun View.commonViewPaddingTopForStatusBar(dp: Float? = null) {
    // Only the top padding changes; the other sides keep their current values.
    if (dp != null) {
        setPadding(
            paddingLeft,
            (getStatusBarHeight() + dp.dipToPx()).toInt(),
            paddingRight,
            paddingBottom
        )
    } else {
        setPadding(
            paddingLeft,
            getStatusBarHeight(),
            paddingRight,
            paddingBottom
        )
    }
}

@BindingAdapter("common_view_radius")
fun View.commonViewRadius(radius: Int) {
    // The int radius is in dp here, while setViewRadius takes pixels.
    val provider = CircleViewOutlineProvider.of(radius.dpToPixel())
    if (outlineProvider != provider) {
        outlineProvider = provider
    }
    if (!clipToOutline) {
        clipToOutline = true
    }
}


@BindingAdapter("common_timestamp_time")
fun TextView.commonTimeStampTime(timeStamp: Long) {
    // Formats epoch milliseconds as month, day and 24-hour time.
    text = DateFormatter.format(Date(timeStamp), "MM月dd日 HH:mm")
}


/**
 * Rounds half up, but a nonzero value that would round to 0 becomes 1 or -1: 2.4 gives 2, 0.3
 * gives 1, -0.3 gives -1, 0 gives 0.
 */
private fun pixelsToDimensionPixelSize(pixels: Float): Int {
    var size = (pixels + 0.5f).toInt()
    if (size != 0) return size
    if (pixels == 0f) return 0
    return if (pixels > 0) 1 else -1
}

@BindingAdapter("android:layout_marginTop")
fun View.setMarginTop(marginPx: Float) {
    val marginTopSize = pixelsToDimensionPixelSize(marginPx)
    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
    marginLayoutParams.topMargin = marginTopSize
    layoutParams = marginLayoutParams
}

@BindingAdapter("android:layout_marginBottom")
fun View.setMarginBottom(marginPx: Float) {
    val marginBottomSize = pixelsToDimensionPixelSize(marginPx)
    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
    marginLayoutParams.bottomMargin = marginBottomSize
    layoutParams = marginLayoutParams
}

@BindingAdapter("textStyle")
fun TextView.setTextStyle(isBold: Boolean) {
    // Installs the platform default typeface in the chosen style, so any custom font set earlier
    // is replaced.
    if (isBold) {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    } else {
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}

@BindingAdapter("common_textColor")
fun TextView.setTextColor(@ColorRes color: Int) {
    // Read as a ColorStateList, so selector color resources keep their per-state colors.
    setTextColor(AppCompatResources.getColorStateList(getApplication(), color))
}

@BindingAdapter("textColor")
fun TextView.setTextColorString(color: String) {
    setTextColor(parseColorSafe(color))
}

@BindingAdapter("common_textView_int")
fun TextView.commonText(text: Int) {
    // The value is turned into a String because TextView.setText(int) would treat it as a string
    // resource id.
    this.text = text.toString()
}

@BindingAdapter("common_textView_long")
fun TextView.commonText(text: Long) {
    this.text = text.toString()
}

@BindingAdapter("common_textView_double")
fun TextView.commonTextDouble(text: Double) {
    this.text = text.toString()
}

@BindingAdapter("common_image_base64")
fun ImageView.resourcesImageBase64(text: String) {
    // Invalid Base64 decodes to no bytes. Bytes that do not decode to an image make decodeByteArray
    // return null, so the view is left without an image.
    val decode = try { Base64.decode(text, Base64.DEFAULT) } catch (e: IllegalArgumentException) { ByteArray(0) }
    val bitmap: Bitmap? = BitmapFactory.decodeByteArray(decode, 0, decode.size)
    setImageBitmap(bitmap)
}

@BindingAdapter("common_image_resources_id")
fun ImageView.resourcesImage(resId: Int) {
    setImageResource(resId)
}

@BindingAdapter("common_src")
fun ImageView.commonSrc(resId: Int) {
    setImageResource(resId)
}

@BindingAdapter("set_mipmap_src")
fun ImageView.setMipmapSrc(@DrawableRes resId: Int) {
    setImageResource(resId)
}

@BindingAdapter("set_mipmap_background")
fun View.setMipmapBackground(@DrawableRes resId: Int) {
    setBackgroundResource(resId)
}

@BindingAdapter("common_large_uri")
fun ImageView.largeImage(url: String?) {
    // No override is given, so Glide sizes the load to the view's laid-out size and cross-fades it
    // in.
    Glide.with(context)
        .load(url ?: "")
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transition(withCrossFade())
        .into(this)
}

@BindingAdapter(value = ["text_number", "text_number_prefix"], requireAll = false)
fun TextView.numberString2k(number: Int, prefix: String?) {
    // A null prefix becomes empty text.
    val safePrefix = prefix ?: ""
    try {
        // Values under 1000, negatives included, show as they are, so 999 gives "999".
        if (number < 1000) {
            text = "$safePrefix$number"
            return
        }
        // 1234 gives "1.2k" with one decimal; String.format uses the default locale, so the
        // decimal mark can be a comma. An exception leaves the current text.
        text = safePrefix + String.format("%.1f", number * 1.0f / 1000f) + "k"
    } catch (e: Exception) {
        // 格式化失败时保持原文本
    }
}

@BindingAdapter("text_number_k")
fun TextView.numberTok(number: Int) {
    try {
        if (number < 1000) {
            text = number.toString()
            return
        }
        // Same rule as numberString2k with no prefix: 25600 gives "25.6k".
        text = String.format("%.1f", number * 1.0f / 1000f) + "k"
    } catch (e: Exception) {
        // 格式化失败时保持原文本
    }
}

/**
 * isThrottleFirst 为 true 时设置点击间隔1s
 */
@BindingAdapter(value = ["onClickCommand", "isThrottleFirst"], requireAll = false)
fun View.onClickCommand(
    clickCommand: Command<Unit>,
    isThrottleFirst: Boolean
) {
    // Without throttling every click runs the command; with it, clicks within CLICK_INTERVAL
    // seconds after an accepted one are dropped.
    if (!isThrottleFirst) {
        RxView.clicks(this).subscribe { clickCommand.execute() }
    } else {
        RxView.clicks(this)
            .throttleFirst(CLICK_INTERVAL, TimeUnit.SECONDS)
            .subscribe { clickCommand.execute() }
    }
}

/**
 * The radius goes to CircleViewOutlineProvider.of as given, with no dp conversion.
 */
fun View.setViewRadius(radius: Float) {
    val provider = CircleViewOutlineProvider.of(radius)
    if (outlineProvider != provider) {
        outlineProvider = provider
    }
    if (!clipToOutline) {
        clipToOutline = true
    }
}

@BindingAdapter("visibility_empty")
fun View.visibilityEmpty(input: String?) {
    // Both null and "" hide the view with GONE.
    this.visibility = if (input.isNullOrEmpty()) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

@BindingAdapter(
    value = ["shape_radius", "shape_topLeftRadius", "shape_topRightRadius", "shape_bottomLeftRadius", "shape_bottomRightRadius", "shape_color", "shape_stroke_width", "shape_stroke_color"],
    requireAll = false
)
fun View.viewShape(
    allRadius: Float? = null,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    color: String? = null,
    strokeWidth: Float? = null,
    strokeColor: String? = null
) {
    val shape = GradientDrawable()

    // allRadius wins over the per-corner values; corners left unset default to 0 and stay square.
    val cornerRadii = if (allRadius != null) {
        // If allRadius is specified, use it for all corners
        val r = allRadius.dipToPx()
        // GradientDrawable needs eight values, an x and y radius for each corner, in the order top
        // left, top right, bottom right, bottom left.
        floatArrayOf(r, r, r, r, r, r, r, r)
    } else {
        // Otherwise, use the individual radii
        floatArrayOf(
            topLeftRadius.dipToPx(), topLeftRadius.dipToPx(),    // top left
            topRightRadius.dipToPx(), topRightRadius.dipToPx(),  // top right
            bottomRightRadius.dipToPx(), bottomRightRadius.dipToPx(), // bottom right
            bottomLeftRadius.dipToPx(), bottomLeftRadius.dipToPx()   // bottom left
        )
    }
    shape.cornerRadii = cornerRadii

    // Without a color no fill is set.
    if (color != null) {
        shape.setColor(parseColorSafe(color))
    }
    // A stroke is drawn only when both width and color are given.
    if (strokeWidth != null && strokeColor != null) {
        shape.setStroke(strokeWidth.dipToPx().toInt(), parseColorSafe(strokeColor))
    }
    // A new drawable is built on every bind and replaces the whole background.
    this.background = shape
}

@BindingAdapter("common_image_uri", "common_image_default", requireAll = false)
fun ImageView.setImageUri(url: String?, @DrawableRes default: Int = 0) {
    if (url.isNullOrEmpty()) {
        // With no default this passes 0, which clears the image.
        setImageResource(default)
        return
    }
    val size = safeThumbnailSize()
    val viewWidth = size.component1()
    val viewHeight = size.component2()

    var builder: RequestBuilder<Drawable> = Glide.with(context)
        .load(ImageUrlResolver.urlForView(url, this))
        .centerCrop()
        .transition(withCrossFade())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .override(viewWidth, viewHeight)

    // The default is used only as the error image; there is no placeholder during the load.
    if (default != 0) {
        builder = builder.error(default)
    }

    builder.into(this)
}

/**
 * Loads the image into Glide's caches ahead of display at an explicit size, through the
 * application context so the request is not tied to an Activity. Missing or blank URLs and
 * non-positive sizes return early, and exceptions are logged.
 */
fun Context.preloadCommonImageRounded(
    imageUrl: String?,
    width: Int,
    height: Int,
    radius: Float = 5f
) {
    if (imageUrl == null || isEmptyText(imageUrl) || width <= 0 || height <= 0) return

    try {
        val targetWidth = width.atLeast(1)
        val targetHeight = height.atLeast(1)
        val builder = Glide.with(applicationContext)
            .load(ImageUrlResolver.urlForSize(imageUrl, targetWidth, targetHeight))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()

        if (radius > 0) {
            // The radius is taken as sp and rounded half up: 5 at a scaled density of 3 gives
            // 15.5, then 15 px.
            val radiusPx =
                (radius * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
            val options = RequestOptions.bitmapTransform(cachedRoundedCenterCrop(radiusPx))
                .override(targetWidth, targetHeight)
            builder.apply(options)
        } else {
            builder.centerCrop().override(targetWidth, targetHeight)
        }

        // preload gets the same size as the override, so the cached result matches that requested
        // size.
        builder.preload(targetWidth, targetHeight)
    } catch (e: Exception) {
        Logger4.info("", e)
    }
}

/**
 * An empty URL shows the default, or head_img_normal, at once without a Glide request. Otherwise
 * the image is center-cropped, rounded when the radius is positive, and the same drawable serves
 * as placeholder, fallback and error.
 */
fun ImageView.setImageRounded(
    imageUrl: String?,
    radius: Float = 5f,
    defaultDrawable: Drawable? = null
) {
    try {
        if (imageUrl.isNullOrEmpty()) {
            defaultDrawable?.let {
                setImageDrawable(it)
            } ?: run {
                setImageResource(com.torletor.lib_common.R.mipmap.head_img_normal)
            }
            return
        }

        val size = safeThumbnailSize()
        val viewWidth = size.component1()
        val viewHeight = size.component2()
        val builder = Glide.with(context)
            .load(ImageUrlResolver.urlForView(imageUrl, this))
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        if (radius > 0) {
            // The radius is converted by spToPxWithView, then looked up in the shared center-crop
            // cache.
            val radiusPx = spToPxWithView(radius)
            val options = RequestOptions.bitmapTransform(
                cachedRoundedCenterCrop(radiusPx)
            ).override(viewWidth, viewHeight)
            builder.apply(options)
        } else {
            builder.centerCrop().override(viewWidth, viewHeight)
        }

        // 未提供defaultDrawable时使用默认头像作为占位符
        defaultDrawable?.let { drawable ->
            builder.placeholder(drawable)
            builder.fallback(drawable)
            builder.error(drawable)
        } ?: run {
            builder.placeholder(com.torletor.lib_common.R.mipmap.head_img_normal)
            builder.fallback(com.torletor.lib_common.R.mipmap.head_img_normal)
            builder.error(com.torletor.lib_common.R.mipmap.head_img_normal)
        }

        builder.into(this)

    } catch (e: Exception) {
        // Any exception is logged and the view is left as it was.
        Logger4.info("", e)
    }
}

/**
 * Image choice depends on the case. For an empty URL the resource beats defaultDrawable, but while
 * loading defaultDrawable beats the resource, and only the resource serves as fallback and error.
 * If the resource is 0 and defaultDrawable is null, an empty URL leaves the view unchanged.
 */
fun ImageView.setImageRoundedWithPlaceholder(
    imageUrl: String?,
    radius: Float = 5f,
    defaultDrawable: Drawable? = null,
    placeholderDrawableRes: Int = com.torletor.lib_common.R.mipmap.head_img_normal
) {
    try {
        if (imageUrl.isNullOrEmpty()) {
            // 如果图片URL为空，优先使用占位符图片资源
            if (placeholderDrawableRes != 0) {
                setImageResource(placeholderDrawableRes)
            } else if (defaultDrawable != null) {
                setImageDrawable(defaultDrawable)
            }
            return
        }

        val size = safeThumbnailSize()
        val viewWidth = size.component1()
        val viewHeight = size.component2()
        val builder = Glide.with(context)
            .load(ImageUrlResolver.urlForView(imageUrl, this))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()

        if (radius > 0) {
            val radiusPx = spToPxWithView(radius)
            val options = RequestOptions.bitmapTransform(
                cachedRoundedCenterCrop(radiusPx)
            ).override(viewWidth, viewHeight)
            builder.apply(options)
        } else {
            builder.centerCrop().override(viewWidth, viewHeight)
        }

        // 设置占位符和错误图片
        if (defaultDrawable != null) {
            builder.placeholder(defaultDrawable)
        } else if (placeholderDrawableRes != 0) {
            builder.placeholder(placeholderDrawableRes)
        }

        if (placeholderDrawableRes != 0) {
            builder.fallback(placeholderDrawableRes)
            builder.error(placeholderDrawableRes)
        }

        builder.into(this)
    } catch (e: Exception) {
        Logger4.info("", e)
    }
}

private fun View.safeThumbnailSize(): Pair<Int, Int> {
    // One source for the size used by every view-bound load's override.
    return ImageUrlResolver.sizeOf(this)
}

/**
 * The result of atLeast(1) is both the cache key and the corner radius, so equal radii share one
 * CenterCrop plus RoundedCorners instance.
 */
private fun cachedRoundedCenterCrop(radiusPx: Int): MultiTransformation<Bitmap> {
    val safeRadius = radiusPx.atLeast(1)
    return roundedCenterCropTransformCache.getOrPut(safeRadius) {
        MultiTransformation<Bitmap>(
            CenterCrop(),
            RoundedCorners(safeRadius)
        )
    }
}

/**
 * Same caching as cachedRoundedCenterCrop but rounding only, with no crop.
 */
private fun cachedRoundedOnly(radiusPx: Int): MultiTransformation<Bitmap> {
    val safeRadius = radiusPx.atLeast(1)
    return roundedOnlyTransformCache.getOrPut(safeRadius) {
        MultiTransformation<Bitmap>(RoundedCorners(safeRadius))
    }
}
