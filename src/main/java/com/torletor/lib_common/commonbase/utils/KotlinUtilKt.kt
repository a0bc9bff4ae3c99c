/*
 * Gathers app-wide helpers: two lazily built coroutine scopes, values read once from the
 * application, unit conversions, margin and drawable setters, activity lookup through wrapped
 * contexts, toasts, a shared confirm popup, MediaStore image saving, LiveData transforms that run
 * on coroutines, Gson conversions, Luban compression and SmartRefreshLayout setup. The lazy values
 * read `app` on first access and keep the result afterward. The toast functions share
 * `toastSequence`: most of them raise it, and `showLongToast` compares it later to decide whether
 * to repeat its message. `commonPopup` is a single instance that `showConfirmDialog` reconfigures
 * on every call. The many one-line functions near the end only forward to the helpers above, under
 * the names and argument shapes that callers use.
 */
@file:JvmName("KotlinUtilKt")

package com.torletor.lib_common.commonbase.utils

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torletor.lib_base.cdx.utils.SafeDeserializer
import com.torletor.lib_common.R
import com.torletor.lib_common.commonbase.baseview.BasePop
import com.torletor.lib_common.databinding.CommonContentPopBinding

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import top.zibin.luban.Luban

import unnamed.app
import unnamed.logException

/**全局kotlinUtils*/


// 带全局异常处理的默认协程作用域
@get:JvmName("defaultScopeValue")
val defaultScope: CoroutineScope by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    // Built once on first access, guarded by a lock. The SupervisorJob keeps one failed child from
    // cancelling the others, and the handler prints uncaught errors. Work runs on the IO
    // dispatcher.
    CoroutineScope(createErrorHandlerContext() + Dispatchers.IO)
}

@get:JvmName("mainScopeValue")
val mainScope: CoroutineScope by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    // Main.immediate runs a launch started on the main thread without another dispatch.
    // `showLongToast` schedules its delayed repeat here.
    CoroutineScope(createErrorHandlerContext() + Dispatchers.Main.immediate)
}

/**
 * The JvmName sets the getter name that Java callers see. `app` is read once and cached.
 */
@get:JvmName("applicationValue")
val application: Application by lazy { app }

/**
 * Read once from the system dimen. It stays 0 if the dimen can't be found.
 */
@get:JvmName("statusBarHeightValue")
val statusBarHeight: Int by lazy { getStatusBarHeightPx(application) }

/**
 * The window size in pixels, captured on first read and kept from then on.
 */
val screenPoint: Point by lazy { getWindowSize(application) }

/**
 * Raised by each sequenced toast call. `showLongToast` saves the value it produced and repeats its
 * message only if no later call has raised it.
 */
private val toastSequence = AtomicLong(0)

/**
 * One popup shared by every `showConfirmDialog` call. Each call replaces its binding callback
 * rather than creating a new popup.
 */
val commonPopup: BasePop<CommonContentPopBinding> by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    BasePop<CommonContentPopBinding>(
        R.layout.common_content_pop,
        true,
        { params: WindowManager.LayoutParams -> params.gravity = Gravity.CENTER },
        null
    )
}

/**
 * Each call creates a new SupervisorJob, so `defaultScope` and `mainScope` have separate jobs.
 * Cancelling one leaves the other running.
 */
fun createErrorHandlerContext(): CoroutineContext =
    SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
        println("------------全局协程myScope错误--------------")
        throwable.printStackTrace()
    }

/**
 * Reads the default display size into a Point, in pixels.
 */
private fun getWindowSize(context: Context): Point
{
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    wm.defaultDisplay.getSize(point)
    return point
}

/**
 * `getIdentifier` looks the dimen up by name in the "android" package and returns 0 when it isn't
 * found. In that case the result stays 0.
 */
fun getStatusBarHeightPx(context: Context): Int
{
    var result = 0
    val resourceId = context.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0)
    {
        result = context.applicationContext.resources.getDimensionPixelSize(resourceId)
    }
    return result
}

/**
 * Returns the text after the last dot. "a.tar.gz" gives "gz". A name with no dot, such as
 * "README", comes back whole because split then returns one element.
 */
fun getFileExtension(file: File): String
{
    return try
    {
        val split = file.name.split(".")
        split[split.size - 1]
    }
    catch (e: Exception)
    {
        ""
    }
}

/**
 * Leaves the view unchanged when its params aren't margin params. Assigning the params back makes
 * the view lay out again.
 */
fun setBottomMargin(view: View, bottomMargin: Int)
{
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = bottomMargin
    view.layoutParams = params
}

/**
 * Writes the top margin and assigns the params back so the new value is laid out.
 */
fun setTopMargin(view: View, topMargin: Int)
{
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    params?.topMargin = topMargin
    view.layoutParams = params
}

/**
 * Same pattern as `setTopMargin`, for the end margin, which follows layout direction.
 */
fun setMarginEnd(view: View, endMargin: Int)
{
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    params?.marginEnd = endMargin
    view.layoutParams = params
}

/**
 * A non-Activity context is unwrapped by `getActivity`, which throws IllegalStateException when no
 * Activity is in the chain. The same holds for the finish, start and result helpers below.
 */
fun Context.pressBack()
{
    if (this is Activity)
    {
        onBackPressed()
    }
    else
    {
        getActivity(this).onBackPressed()
    }

}

fun Context.finishActivity()
{
    if (this is Activity)
    {
        finish()
    }
    else
    {
        getActivity(this).finish()
    }
}

/**
 * Uses the view's context, which may be a wrapper such as a theme wrapper around the Activity.
 */
fun View.finishViewActivity()
{
    if (context is Activity)
    {
        (context as Activity).finish()
    }
    else
    {
        getActivity(context).finish()
    }
}

/**
 * `bundle` is passed through as the start options and may be null.
 */
fun View.startActivityFrom(intent: Intent, bundle: Bundle? = null)
{
    if (context is Activity)
    {
        (context as Activity).startActivity(intent, bundle)
    }
    else
    {
        getActivity(context).startActivity(intent, bundle)
    }
}

fun View.startActivityForResultFrom(intent: Intent, requestCode: Int)
{
    if (context is Activity)
    {
        (context as Activity).startActivityForResult(intent, requestCode)
    }
    else
    {
        getActivity(context).startActivityForResult(intent, requestCode)
    }
}

fun View.setResultFrom(resultCode: Int, data: Intent)
{
    if (context is Activity)
    {
        (context as Activity).setResult(resultCode, data)
    }
    else
    {
        getActivity(context).setResult(resultCode, data)
    }
}

/**
 * Walks `baseContext` through the ContextWrapper layers. For example, a ContextThemeWrapper around
 * an Activity returns that Activity after one step. A chain that ends in a context that is neither
 * an Activity nor a wrapper throws.
 */
fun getActivity(context: Context): Activity
{
    if (context is Activity)
    {
        return context
    }
    else if (context is ContextWrapper)
    {
        return getActivity(context.baseContext)
    }
    throw IllegalStateException("Non Activity based context")
}

/**
 * Makes the view focusable before asking for focus, so `requestFocus` can succeed on a view that
 * wasn't focusable. It doesn't open the keyboard; `showKeyboard` does.
 */
fun EditText.requestEditFocus()
{
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
}

/**
 * The observer is never removed, so `b` runs on every ON_RESUME, not only the first. If the owner
 * is already resumed when this is called, `b` runs right away because the lifecycle brings new
 * observers up to its current state. `crossinline` is needed because `b` is called from inside the
 * anonymous object.
 */
inline fun LifecycleOwner.onResumeCallback(crossinline b: () -> Unit)
{
    this.lifecycle.addObserver(object : LifecycleObserver
    {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume()
        {
            b()
        }
    })
}

/**
 * Runs `b` once, when the owner reaches ON_DESTROY.
 */
inline fun LifecycleOwner.onDestroyCallback(crossinline b: () -> Unit)
{
    this.lifecycle.addObserver(object : LifecycleObserver
    {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy()
        {
            b()
        }
    })
}

/**
 * Accepts an optional +86 or 0086 prefix and any following whitespace, then a number starting with
 * 1 that uses one of the listed prefixes. `isPhoneNumber` requires the whole string to match.
 */
const val PHONE_PATTERN = "((\\+86|0086)?\\s*)((134[0-8]\\d{7})|(((13([0-3]|[5-9]))|(14[5-9])|15([0-3]|[5-9])|(16(2|[5-7]))|17([0-3]|[5-8])|18[0-9]|19(1|[8-9]))\\d{8})|(14(0|1|4)0\\d{7})|(1740([0-5]|[6-9]|[10-12])\\d{7}))"

/**
 * Does nothing. `message` is never invoked, so building the text costs nothing.
 */
fun Any.debugLog(tag: String = "--------", message: () -> String)
{
    // 空实现
}

/**
 * Does nothing and never invokes `message`. `observeSafely` still calls it.
 */
fun Any.errorLog(tag: String = "--------", message: () -> String)
{
    // 空实现
}

/**
 * Uses left and top relative to the parent, so x and y must be in the parent's coordinates. All
 * edges count as inside: a view at left 10 with width 20 accepts x from 10 to 30.
 */
fun <T : View> isPointInView(v: T, x: Int, y: Int): Boolean
{
    val left = v.left
    val top = v.top
    val bottom = top + v.height
    val right = left + v.width
    return y in top..bottom && x >= left && x <= right;
}

/**
 * Treats `time` as epoch milliseconds, in the default zone and locale. An invalid pattern throws
 * in the SimpleDateFormat constructor and yields "". A new formatter is made on each call.
 */
fun formatTime(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String
{
    return try
    {
        SimpleDateFormat(pattern).format(time)
    }
    catch (e: Exception)
    {
        ""
    }
}

/**
 * Adding 0.5 before truncating rounds a positive result to the nearest pixel. 10dp at density
 * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26. The system resources are used here, while
 * `dpToPx` uses the application's.
 */
fun dpToPxRounded(dp: Int): Int
{
    return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

fun dpToPx(dp: Int) = (dp * application.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Returns a Float with 0.5 added but not rounded. 8dp at density 2.75 gives 22.5.
 */
fun dpToFloat(dp: Int): Float
{
    return dp * Resources.getSystem().displayMetrics.density + 0.5f
}

/**
 * Same result as `dpToFloat`. `computeExpandedRect` uses it for its padding.
 */
fun dpToPixel(dp: Int): Float
{
    return dp * Resources.getSystem().displayMetrics.density + 0.5f
}

/**
 * Divides by density and rounds to nearest. 100px at density 3.0 gives 33.83, which becomes 33.
 */
fun pxToDp(px: Int): Int
{
    return (px / application.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * An exact conversion with no rounding offset.
 */
fun dipToPx(dip: Float): Float
{
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().displayMetrics)
}

/**
 * `scaledDensity` includes the user's font scale, so the result changes with the system font size
 * setting.
 */
fun spToPx(sp: Int): Float
{
    return sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f
}

/**
 * The View receiver isn't read. The result is rounded to the nearest int.
 */
fun View.spToPx(sp: Float): Int
{
    return (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
}

fun View.clearFocus()
{
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Strings that `Color.parseColor` rejects, such as "" or "red1", get a fixed fallback color
 * instead of an exception.
 */
fun parseColorSafe(colorStr: String): Int
{
    return try
    {
        Color.parseColor(colorStr)
    }
    catch (e: Exception)
    {
        Color.parseColor("#FFECF4")
    }
}

/**
 * Focus is requested first so that the input method targets this view.
 */
fun showKeyboard(view: View)
{
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, 0)
}

/**
 * Always uses long duration. Here `checkDuplicate` only decides whether the toast is centered. It
 * doesn't raise `toastSequence`, so `showLongToast`'s repeat doesn't cancel its own pending check.
 */
private fun showToast(checkDuplicate: Boolean, content: String)
{
    with(ToastUtils.make().setDurationIsLong(true))
    {
        if (checkDuplicate)
        {
            setGravity(Gravity.CENTER, 0, 0)
        }
        show(content)
    }
}

/**
 * Cancels whatever ToastUtils is showing. The argument isn't read.
 */
fun cancelToast(any: Any)
{
    ToastUtils.cancel()
}

/**
 * Raising the sequence stops any pending `showLongToast` repeat. The centered branch builds a
 * fresh toast; the other branch uses ToastUtils' short default.
 */
fun showToast(content: String, isCenter: Boolean)
{
    // 自增序号
    toastSequence.incrementAndGet()

    if (isCenter)
    {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(content)
    }
    else
    {
        ToastUtils.showShort(content)
    }
}

/**
 * Raises the sequence and shows the string resource with long duration.
 */
fun showToast(@StringRes id: Int)
{
    // 自增序号
    toastSequence.incrementAndGet()
    ToastUtils.showLong(id)
}

/**
 * Doesn't raise `toastSequence`, so a pending `showLongToast` repeat still shows. `checkDuplicate`
 * only controls centering.
 */
fun showToastById(@StringRes id: Int, checkDuplicate: Boolean = true)
{
    with(ToastUtils.make())
    {
        if (checkDuplicate)
        {
            setGravity(Gravity.CENTER, 0, 0)
        }
        show(id)
    }
}

/**
 * Shows `anchorView` itself as the toast content through ToastUtils. Like `showToastById`, it
 * leaves the sequence untouched.
 */
fun showPopupAt(anchorView: View, checkDuplicate: Boolean = true)
{
    with(ToastUtils.make())
    {
        if (checkDuplicate)
        {
            setGravity(Gravity.CENTER, 0, 0)
        }
        show(anchorView)
    }
}

/**
 * Loads the class by name and calls its no-argument constructor. A missing class or an unusable
 * constructor throws.
 */
fun newInstanceOf(canonicalName: String): Any
{
    return Class.forName(canonicalName).newInstance()
}

/**
 * Returns "" when the resource id doesn't exist.
 */
fun getResString(id: Int): String
{
    return try
    {
        application.resources.getString(id)
    }
    catch (e: Exception)
    {
        ""
    }
}

/**
 * With null content no popup appears and the listener is called with true at once. Otherwise the
 * texts and click handlers are set in a binding callback that is installed before `show`.
 */
fun showConfirmDialog(
    fragmentManager: FragmentManager,
    content: String? = null,
    onConfirmListeners: ((ok: Boolean) -> Unit)? = null
)
{
    if (content == null)
    {
        // 直接执行确认逻辑
        onConfirmListeners?.invoke(true)
    }
    else
    {
        // 配置弹窗并显示
        commonPopup.setBindingCallback { binding, _ ->
            binding.tvContent.text = content
            binding.tvCancel.text = "我再想想"
            binding.tvConfirm.text = "同意"

            // With no listener, no click handlers are set here. Each button dismisses the popup
            // before reporting true or false, so the listener may open the popup again.
            onConfirmListeners?.let { listener ->
                binding.tvConfirm.setOnClickListener {
                    commonPopup.dismiss()
                    listener(true)
                }

                binding.tvCancel.setOnClickListener {
                    commonPopup.dismiss()
                    listener(false)
                }
            }
        }

        // Keeps the single popup from being shown twice. A call made while it is showing only
        // replaces the callback.
        if (!commonPopup.shown)
        {
            commonPopup.show(fragmentManager)
        }
    }
}

/**
 * Copies in 5120-byte chunks until `read` returns -1, then flushes. Any failure ends the copy
 * quietly. In every case both wrappers and both passed streams are closed, so the caller can't
 * reuse them.
 */
fun copyStream(input: InputStream, out: OutputStream)
{
    var inputStream: BufferedInputStream? = null
    var outputStream: BufferedOutputStream? = null
    try
    {
        inputStream = BufferedInputStream(input)
        outputStream = BufferedOutputStream(out)
        val buffer = ByteArray(5120)
        var len: Int
        while (inputStream.read(buffer).also { len = it } != -1)
        {
            outputStream.write(buffer, 0, len)
        }
        outputStream.flush()
    }
    catch (e: Exception)
    {
        // 复制失败时忽略异常，流统一在 finally 中关闭
    }
    finally
    {
        inputStream?.close()
        outputStream?.close()
        out.close()
        input.close()
    }
}

/**
 * Inserts a new row into the image collection, copies the source bytes into it, and returns the
 * row's Uri, or null when the insert fails. API 28 and lower use VOLUME_EXTERNAL; newer versions
 * use VOLUME_EXTERNAL_PRIMARY.
 */
fun saveImageToGallery(sourceUri: Uri): Uri?
{
    // 保存需要的一些信息: 文件名, MimeType, 保存到相册目录
    val resolver = application.contentResolver
    val imageCollection: Uri
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
    {
        imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    }
    else
    {
        imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }

    val mimeType = getImageMimeType(sourceUri)
    // Only a MIME type ending in "gif" keeps a gif suffix. Every other type, including the ""
    // returned for an unreadable source, becomes jpg.
    val suffixName = if (mimeType.endsWith("gif")) "gif" else "jpg"
    // The name is "img_" plus a 14-digit timestamp down to the second, so two saves within the
    // same second get the same display name.
    val fileName = "img_" + SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + "." + suffixName
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // RELATIVE_PATH exists only from API 29. Older versions use the collection's default
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
        }
    }
    val insertedUri = resolver.insert(imageCollection, contentValues)

    insertedUri?.let { uri ->
        // 写入数据
        val fos = resolver.openOutputStream(uri)
        // If the source can't be opened, the output stream is closed before the exception is
        // rethrown to the caller.
        val fis = try
        {
            resolver.openInputStream(sourceUri)
        }
        catch (e: Exception)
        {
            fos?.close()
            throw e
        }
        // When either stream is null, nothing is copied and the other one is closed. The inserted
        // Uri is still returned.
        if (fos != null && fis != null)
        {
            copyStream(fis, fos)
        }
        else
        {
            fos?.close()
            fis?.close()
        }
    }
    return insertedUri
}

/**
 * `inJustDecodeBounds` makes BitmapFactory read only the header, so no pixels are allocated while
 * `outMimeType` is filled in, for example "image/png". `use` closes the descriptor. A null
 * descriptor or an unknown type gives "".
 */
internal fun getImageMimeType(uri: Uri): String
{
    val fd = application.contentResolver.openFileDescriptor(uri, "r", null) ?: return ""
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    fd.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, Rect(), options) }
    val mimeType = options.outMimeType ?: ""
    uri.debugLog("图片文件类型") { "图片文件类型$mimeType " }
    return mimeType
}

/**
 * 计算当前View向外扩展后的矩形（窗口坐标）。
 * 计算在 post 中执行，返回的矩形会在之后被填充。
 *
 * @param expandStart 左侧扩展间距，单位为dp。
 * @param top 顶部扩展间距，单位为dp。
 * @param expandEnd 右侧扩展间距，单位为dp。
 * @param bottom 底部扩展间距，单位为dp。
 */
fun View.computeExpandedRect(
    expandStart: Int = 8,
    top: Int = 8,
    expandEnd: Int = 8,
    bottom: Int = 8
): RectF
{
    // The rect is returned at once with all zeros and is filled only when the posted runnable runs
    // after layout. Readers must wait for that. Example: a view at window position (100, 200),
    // 50×40 px, with density 2 and 8dp padding on each side (16.5 each) gives left 83.5, top
    // 183.5, right 166.5, bottom 256.5.
    val resultRect = RectF()

    // 延迟执行以等待视图测量完成
    post {
        val viewLocationInWindow = intArrayOf(0, 0)
        getLocationInWindow(viewLocationInWindow)
        // 根据目标View的位置和尺寸扩展出一个更大的矩形
        resultRect.left = viewLocationInWindow[0] - dpToPixel(expandStart)
        resultRect.top = viewLocationInWindow[1] - dpToPixel(top)
        resultRect.right = (viewLocationInWindow[0] + width + dpToPixel(expandEnd))
        resultRect.bottom = (viewLocationInWindow[1] + height + dpToPixel(bottom))
    }

    return resultRect
}

/**
 * `setCompoundDrawables` uses the bounds as given, so they are set first. Scale 0.5 on a 48×48
 * drawable gives 24×24. Only the left slot of the four (left, top, right, bottom) is replaced.
 */
fun setDrawableScale(view: TextView, drawable: Drawable, scale: Float = 1f)
{
    val newWidth = (drawable.intrinsicWidth * scale).toInt()
    val newHeight = (drawable.intrinsicHeight * scale).toInt()
    drawable.setBounds(0, 0, newWidth, newHeight)
    // 获取当前的drawables数组
    val drawables = view.compoundDrawables
    // 在left位置设置新的drawable
    view.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3])
}

/**
 * Puts `drawable` at its intrinsic size in the right slot and keeps the other three slots.
 */
fun setRightDrawable(view: TextView, drawable: Drawable)
{
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables: Array<Drawable> = view.compoundDrawables
    view.setCompoundDrawables(drawables.get(0), drawables.get(1), drawable, drawables.get(3))
}

fun setRightDrawableRes(view: TextView, id: Int)
{
    // Loads the drawable from the application's resources without a theme.
    val drawable = app.resources.getDrawable(id)
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables: Array<Drawable> = view.compoundDrawables
    view.setCompoundDrawables(drawables.get(0), drawables.get(1), drawable, drawables.get(3))
}

/**
 * Exceptions thrown by the observer are logged through `logException` and don't propagate, so
 * later values are still delivered. Only Exception is caught, not Error.
 */
fun <T> LiveData<T>.observeSafely(owner: LifecycleOwner, observer: Observer<in T>)
{
    observe(owner) { value ->
        try
        {
            observer.onChanged(value)
        }
        catch (e: Exception)
        {
            this@observeSafely.errorLog { e.stackTraceToString() }
            logException("", e)
        }
    }
}

/**
 * Each source value starts its own mapping coroutine. `latest` lets only the newest value publish
 * its result. For example, A arrives and then B; B maps first and is published; A finishes later
 * with current 1 against latest 2 and is dropped. Both `latest` and `result` are touched only on
 * the main thread. Older coroutines aren't cancelled, and their errors go to the scope's handler.
 */
fun <X, Y> LiveData<X>.transformationsMap(
    scope: CoroutineScope = defaultScope,
    mapFunction: suspend (value: X) -> Y
): LiveData<Y>
{
    val result = MediatorLiveData<Y>()
    var latest = 0

    result.addSource(this) { x ->
        val current = ++latest
        scope.launch {
            val data = mapFunction(x)
            withContext(Dispatchers.Main) { if (current == latest) result.value = data }
        }
    }

    return result
}

/**
 * Works like `transformationsMap`, but the mapped result is a LiveData that replaces the previous
 * source.
 */
fun <X, Y> LiveData<X>.transformationsSwitchMap(
    scope: CoroutineScope = defaultScope, switchMapFunction: suspend (value: X) -> LiveData<Y>?
): LiveData<Y>
{
    // 创建一个MediatorLiveData，用于最终输出结果
    val result = MediatorLiveData<Y>()
    // 记录当前作为数据来源的LiveData
    var mSource: LiveData<Y>? = null
    var latest = 0
    // 监听源LiveData的变化
    result.addSource(this) { x ->
        val current = ++latest
        scope.launch {
            val newLiveData = switchMapFunction(x)
            withContext(Dispatchers.Main) {
                // Stale results are skipped, and returning the same LiveData keeps its existing
                // subscription. A null result removes the old source and leaves the last emitted
                // value in place.
                if (current != latest || mSource == newLiveData) return@withContext
                mSource?.let { result.removeSource(it) }
                mSource = newLiveData
                if (newLiveData != null) result.addSource(newLiveData) { result.value = it }
            }
        }
    }

    // 返回结果LiveData
    return result
}


/**
 * `Pattern.matches` requires the entire string to match, so surrounding text fails the check.
 */
fun String.isPhoneNumber(): Boolean
{
    return Pattern.matches(PHONE_PATTERN, this)
}

fun jsonToMap(json: String): HashMap<String, Any>
{
    // With a raw HashMap type, Gson builds nested objects as maps and reads JSON numbers as
    // Double, so {"a":1} gives "a" -> 1.0.
    return SafeDeserializer.getSharedGson().fromJson(json, HashMap<String, Any>().javaClass)
}

fun jsonToStringMap(json: String): HashMap<String, String>
{
    // The TypeToken keeps both type arguments as String.
    return SafeDeserializer.getSharedGson().fromJson(json, object : TypeToken<HashMap<String, String>>() {}.type)
}

fun objectToJson(obj: Any): String
{
    return SafeDeserializer.getSharedGson().toJson(obj)
}

/**
 * Uses the erased class of T, so generic arguments such as the element type of a List aren't
 * passed to Gson.
 */
inline fun <reified T> toTypedJson(obj: T): String
{
    val gson = SafeDeserializer.getSharedGson()
    return gson.toJson(obj, T::class.java)
}

inline fun <reified T> jsonToList(json: String): List<T>
{
    val gson = SafeDeserializer.getSharedGson()
    // Because T is reified, the TypeToken records the actual element type rather than an
    // unresolved one.
    return gson.fromJson(json, object : TypeToken<List<T>>() {}.type)
}

inline fun <reified T> jsonToObject(json: String): T
{
    val gson = SafeDeserializer.getSharedGson()
    // Uses the erased class of T. Generic targets lose their type arguments.
    return gson.fromJson(json, T::class.java)
}

fun compressFile(srcFile: File): String
{
    // Luban's `get()` compresses synchronously on the calling thread. When it produces no output
    // file, the result is "".
    return Luban.with(application).load(srcFile).get().firstOrNull()?.absolutePath ?: ""
}

fun compressFiles(files: List<File>): List<File>
{
    // Returns the compressed files in the order Luban produces them, compressed synchronously on
    // the calling thread.
    return Luban.with(application).load(files).get()
}

/**
 * Example: a call that raises the sequence to 5 shows the message, then checks again after 2.5 s
 * on `mainScope`. If the value is still 5, the message shows again. If another sequenced toast
 * arrived at 1 s and raised it to 6, the message is not repeated. `isCenter` reaches the private
 * `showToast` as its centering flag.
 */
fun showLongToast(message: String, isCenter: Boolean = true)
{
    // 自增序号
    val sequence = toastSequence.incrementAndGet()

    // 立即显示一次
    showToast(isCenter, message)

    mainScope.launch {
        delay(2500)
        // 2.5秒后检查：如果序号没变，说明没有新的提示产生
        if (toastSequence.get() == sequence)
        {
            showToast(isCenter, message)
        }
    }
}

/**
 * Starts a delayed transition before each rebind so that layout changes from the new binding
 * values animate. A root that isn't a ViewGroup makes the cast throw ClassCastException.
 */
inline fun <reified T : ViewDataBinding> T.enableRebindTransition()
{
    this.addOnRebindCallback(object : OnRebindCallback<T>()
    {
        override fun onPreBind(binding: T): Boolean
        {
            // 绑定前开始过渡 view.getRoot() 通常为 ViewGroup
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
            return super.onPreBind(binding)
        }
    })
}


/**
 * Enables pull-to-refresh only and turns off load-more. Nothing here ends the refresh animation.
 */
fun setupRefresh(smartRefreshLayout: SmartRefreshLayout, onRefresh: () -> Unit)
{
    smartRefreshLayout.setOnRefreshListener { onRefresh() }
    smartRefreshLayout.setEnableLoadMore(false)
    smartRefreshLayout.setEnableAutoLoadMore(false)
}

/**
 * The animation stops on any refresh state that isn't Loading, so both NotLoading and Error end
 * it. A pull reloads the adapter first, then calls `onRefresh`.
 */
fun setupPagingRefresh(
    smartRefreshLayout: SmartRefreshLayout,
    pagingAdapter: PagingDataAdapter<*, *>,
    onRefresh: (() -> Unit)? = null
)
{
    // Only the refresh state is handled here. Append and prepend states are ignored.
    pagingAdapter.addLoadStateListener { loadStates ->
        if (loadStates.refresh !is LoadState.Loading)
        {
            smartRefreshLayout.finishRefresh()
        }
    }
    smartRefreshLayout.setOnRefreshListener {
        pagingAdapter.refresh()
        onRefresh?.invoke()
    }
    smartRefreshLayout.setEnableLoadMore(false)
    smartRefreshLayout.setEnableAutoLoadMore(false)
}

// Forms that the callers use: getters as functions, and the (content, isCenter, mask, marker)
// form that the Java callers pass, where mask bit 1 means isCenter takes its default (true).

fun getApplication(): Application = application

/**
 * Same value as `appContext()`; both names are offered for callers.
 */
fun getAppContext(): Context = application.applicationContext

fun appContext(): Context = application.applicationContext

fun getStatusBarHeight(): Int = statusBarHeight

fun getDefaultScope(): CoroutineScope = defaultScope

fun getMainScope(): CoroutineScope = mainScope

/**
 * Centered by default, unlike `showToast(id)`, which doesn't set gravity.
 */
fun showToast(content: String) = showToast(content, true)

/**
 * The JvmName is required because this extension would otherwise have the same JVM signature as
 * `showToast(String)`.
 */
@JvmName("showToastOf")
fun String.showToast() = showToast(this, true)

/**
 * When bit 1 of `mask` is set, the result is true whatever `isCenter` is. Mask 1 with isCenter
 * false gives true; mask 0 passes `isCenter` through. `marker` is never read by any of the
 * forwarding functions.
 */
private fun centerOf(isCenter: Boolean, mask: Int) = if (mask and 1 != 0) true else isCenter

fun showToast(content: String, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content, centerOf(isCenter, mask))

/**
 * The JVM name differs from the Kotlin name: Java calls `showToast$default`, while Kotlin calls
 * `showToastMasked`.
 */
@JvmName("showToast\$default")
fun showToastMasked(content: String, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content, centerOf(isCenter, mask))

/**
 * Null content shows an empty toast rather than throwing.
 */
fun showToastText(content: String?) = showToast(content.orEmpty(), true)

fun showToastText(content: String?, isCenter: Boolean) = showToast(content.orEmpty(), isCenter)

fun showToastText(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

@JvmName("showToastText\$default")
fun showToastTextMasked(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

fun showToastMessage(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

@JvmName("showToastMessage\$default")
fun showToastMessageMasked(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

@JvmName("showMessage\$default")
fun showMessageMasked(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

fun showToastWithFlag(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

fun showErrorToast(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

fun showWarningToast(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

fun showToastDefault(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

/**
 * Forwards to `showToast` with null turned into "" and centering taken from `centerOf`.
 */
fun P0(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

fun toast(content: String?) = showToast(content.orEmpty(), true)

fun toast(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showToast(content.orEmpty(), centerOf(isCenter, mask))

/**
 * Forwards to `showLongToast`, so it raises the sequence and may repeat after 2.5 s.
 */
fun showLongToastDefaults(content: String?, isCenter: Boolean, mask: Int, marker: Any?) = showLongToast(content.orEmpty(), centerOf(isCenter, mask))

fun String?.showErrorMessage() = showToast(this.orEmpty(), true)

fun String?.showMessageToast() = showToast(this.orEmpty(), true)

fun Any.toJson2(): String = objectToJson(this)

/**
 * Converts any Number to Float, then uses `View.spToPx`.
 */
fun View.spToPxWithView(sp: Number): Int = spToPx(sp.toFloat())

fun toColorInt(color: String): Int = parseColorSafe(color)

/**
 * Any view attached to the window supplies a usable window token. Flag 0 requests no special hide
 * behavior.
 */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideSoftInput(view: View) = hideKeyboard(view)

/**
 * Converts to Float and uses the exact conversion.
 */
fun Number.dipToPx(): Float = dipToPx(toFloat())

/**
 * `toInt` truncates first, so 1.9 is treated as 1dp before the density formula is applied.
 */
fun Number.dpToPixel(): Float = dpToPixel(toInt())

fun showSoftInput(view: View) = showKeyboard(view)
