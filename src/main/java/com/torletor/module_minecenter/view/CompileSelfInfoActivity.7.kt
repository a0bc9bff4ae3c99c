package com.torletor.module_minecenter.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonbase.utils.showLongToast
import com.torletor.lib_common.commonui.utils.BusinessPresentationStore
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.TaskCenterTaskListBean
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.module_minecenter.R
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding
import com.torletor.module_minecenter.viewmodule.CompileInfoViewModel
import unnamed.EventHub
import unnamed.OptionPickerDialog
import unnamed.UriActions
import unnamed.UserSession

class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {

    companion object {
        const val SIGNATURE_MAX_LENGTH = 15
        const val SPAN_COUNT = 10
        const val REQUEST_CROP = 1002
        const val ACTION_IMPROVE_DATA = "improveData"
        const val UPLOAD_AVATAR_KEY = "uploadAvatar"
        const val SIGNATURE_KEY = "userSignature"
        const val MAX_PHOTO_COUNT = 15
        const val PENDING_CODE = "170"
        const val DEFAULT_SIGN_VALUE = "55"

        val TEXT_COLOR_DARK = Color.parseColor("#1F2329")
    }

    enum class ProfileStep {
        NICKNAME,
        AGE,
        FRIEND_PURPOSE,
        ACCEPT_DATE,
        PREMARITAL,
        HOMETOWN,
        HEIGHT,
        WEIGHT
    }

    private val viewModel by viewModels<CompileInfoViewModel>()

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A single lazy instance is kept, so every post refers to the same Runnable.
     */
    private val pendingRunnable: Runnable by lazy { Runnable { runPendingTask(this) } }

    /**
     * LinkedHashMap keeps fields in insertion order.
     */
    private val fieldViewMap: Map<SingleSaveField, FieldValue> by lazy { LinkedHashMap<SingleSaveField, FieldValue>() }

    private var foreHasVoice: Boolean = false
    private var currentPlayPath: String = ""
    private var mediaPlayer: MediaPlayer? = null

    private var nextStepIndex: Int? = null
    private var singleSaveDialog: Dialog? = null
    private var pickerViews: PickerDialogViews? = null
    private var currentSingleField: SingleSaveField? = null
    private var singleSaveInProgress: Boolean = false
    private var pendingSingleBean: UserCompileInfoBean? = null
    private var pendingSingleAction: (() -> Unit)? = null
    /**
     * These flags are set only in handleStepSaveResult, after a successful save of the height or
     * weight step.
     */
    private var heightConfirmed: Boolean = false
    private var weightConfirmed: Boolean = false
    private var editDialog: Dialog? = null
    private var profileStepDialog: Dialog? = null
    private var bottomBar: PickerHost? = null
    lateinit var userInfo: UserCompileInfoBean
    private var pendingIndex: Int = 0
    private var pickerIndex: Int = 0
    private var stepSaveInProgress: Boolean = false
    private var pendingStepBean: UserCompileInfoBean? = null
    private var pendingStepAction: (() -> Unit)? = null
    private var currentStepIndex: Int = 0
    private var optionValues: List<String> = emptyList()
    private var currentValue: String = ""
    private var provinceNames: ArrayList<String> = ArrayList()
    private var cityNames: ArrayList<List<String>> = ArrayList()
    private var albumPhotos: List<AlbumPhotoBean.UserUpPhotoBean> = emptyList()

    fun styleNumberPicker(picker: NumberPicker) {
        // The textSize, textColor and selectionDividerHeight setters exist only from API 29.
        // runCatching keeps a failure here from stopping the remaining styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            runCatching {
                picker.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19f, resources.displayMetrics)
                picker.textColor = TEXT_COLOR_DARK
                picker.selectionDividerHeight = 0
            }
        }
        // The inner EditText is styled on every API level, which covers versions without the
        // setters above.
        for (i in 0 until picker.childCount) {
            val child = picker.getChildAt(i)
            if (child is EditText) {
                child.setTextColor(TEXT_COLOR_DARK)
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            }
        }
        // Hide the selection divider through NumberPicker's private fields
        runCatching {
            // Each reflective write sits in its own runCatching, so a missing or inaccessible
            // field skips only that write.
            NumberPicker::class.java.getDeclaredField("mSelectionDivider").apply {
                isAccessible = true
                set(picker, ColorDrawable(0))
            }
        }
        runCatching {
            NumberPicker::class.java.getDeclaredField("mSelectionDividerHeight").apply {
                isAccessible = true
                setInt(picker, 0)
            }
        }
        // Drawing is re-enabled and the picker invalidated so it redraws with the changed divider
        // settings.
        picker.setWillNotDraw(false)
        picker.invalidate()
    }

    fun showWeightPicker() {
        // userInfo is lateinit and only set from loaded or saved data. Until then the picker is
        // not shown.
        if (!::userInfo.isInitialized) {
            return
        }
        val weightOptions = getWeightRange()
        // An empty range asks the store to refresh and shows no picker, so the user has to open it
        // again.
        if (weightOptions.isEmpty()) {
            BusinessPresentationStore.refresh()
            return
        }
        val weight = normalizeWeight(userInfo.weight).toIntOrNull()
        // indexOf gives -1 when the weight is missing or not among the options, and coercing it
        // selects the first option. For example, weight 60 matches "60kg", and if no such option
        // exists, index 0 is used.
        val selectedIndex = weightOptions.indexOf(weight?.let { "${it}kg" }).coerceAtLeast(0)
        val picker = createPhotoPicker("\u9009\u62e9\u4f60\u7684\u4f53\u91cd\uff08kg\uff09") { index ->
            onWeightPicked(weightOptions, this, index)
        }
        picker.setOptions(weightOptions)
        picker.setSelectedIndex(selectedIndex)
        picker.show()
    }

    override fun initContentView(): Int {
        return R.layout.user_act_center_compile_lay
    }

    override fun initData() {
        viewModel.compileInfo.observe(this) { applyBean(this, it) }
        viewModel.userHomeInfo.observe(this) { applyMainInfo(this, it) }
        viewModel.mineVoiceInfo.observe(this) { applyVoiceBean(this, it) }
        viewModel.albumInfo.observe(this) { applyAlbum(this, it) }
        viewModel.taskInfo.observe(this) { applyTaskList(this, it) }
        viewModel.photoUploadSuccess.observe(this) { onAccostImgResult(this, it) }
        viewModel.updateRes.observe(this) { onSaveResult(this, it) }
    }

    override fun initView() {
        EventHub.getDefault().register(this)
        loadAreaData()
        viewModel.loadUserMainInfo(UserSession.getUserId())
        hideRewardTexts()
        initVideoStatusView()
        refreshVoicePlayIcon("pre-fix")
        setupRecycler()

        // One listener is shared by several views, and the handler receives whichever view was
        // clicked.
        val photosClickListener = View.OnClickListener { onPhotosClick(this, it) }
        binding.sectionSix.setOnClickListener(photosClickListener)
        binding.statusFourth.setOnClickListener(photosClickListener)
        binding.statusThird.setOnClickListener(photosClickListener)
        binding.statusSecond.setOnClickListener(photosClickListener)
        binding.sectionOne.setOnClickListener(photosClickListener)
        binding.labelFirst.setOnClickListener(photosClickListener)
        // The navigation icon goes through the save handler, while the system back press goes
        // through refreshVoice.
        binding.toolbar.setNavigationOnClickListener { onSaveClick(this, it) }

        //注册返回按钮点击方法
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                refreshVoice(this@CompileSelfInfoActivity)
            }
        })

        val bottomButtonClickListener = View.OnClickListener { onBottomButtonClick(this, it) }
        binding.hintFifth.setOnClickListener(bottomButtonClickListener)
        binding.valueFirst.setOnClickListener(bottomButtonClickListener)

        val profileStepClickListener = View.OnClickListener { onProfileStepClick(this, it) }
        binding.topLayout.setOnClickListener(profileStepClickListener)
        binding.statusSeventh.setOnClickListener(profileStepClickListener)
        binding.labelFourth.setOnClickListener(profileStepClickListener)

        val photoActionClickListener = View.OnClickListener { onPhotoActionClick(this, it) }
        binding.badgeAvatar.setOnClickListener(photoActionClickListener)
        binding.sectionTen.setOnClickListener(photoActionClickListener)

        binding.hintFourth.setOnClickListener { onSettingsClick(it) }
        binding.sectionTwo.setOnClickListener { onAvatarClick(this, it) }

        bindClickListeners()
        bindClickListeners2()

        viewModel.loadCompileInfo()
        viewModel.loadTaskList()
        viewModel.loadMyVoice()
        viewModel.loadMyAlbum()

        initInputType()
    }

    fun showTaskHint(view: TextView, prefix: String, bean: TaskCenterTaskListBean.TaskPopBean?) {
        // A task with status 2 shows no hint
        val reward = bean?.takeIf { it.status != 2 }?.let { formatTaskReward(it) }
        // A null bean, a task with status 2 and a blank reward all hide the view.
        if (!reward.isNullOrBlank()) {
            view.visibility = View.VISIBLE
            view.text = prefix + reward
            return
        }
        view.visibility = View.GONE
    }

    fun handleUri(uri: Uri) {
        UriActions.handle(this, uri)
    }

    fun bindTaskHints(bean: TaskCenterTaskListBean) {
        // associateBy keeps the last task when several share a taskCode.
        val taskMap = bean.newPeopleList.associateBy { it.taskCode }
        showTaskHint(binding.tvAvatarTask, "\u4e0a\u4f20\u5934\u50cf", taskMap[UPLOAD_AVATAR_KEY])
        showTaskHint(binding.tvVideoTask, "\u5b8c\u6210\u5f55\u5236", taskMap["videoSign"])
        // The album prefix depends on whether the user type is 1.
        val albumPrefix = if (UserSession.getUserType() == 1) "\u4e0a\u4f204\u5f20" else "\u4e0a\u4f203\u5f20"
        showTaskHint(binding.statusThird, albumPrefix, taskMap["improveAlbum"])
        showTaskHint(binding.tvSignatureTask, "\u586b\u5199\u81ea\u6211\u4ecb\u7ecd", taskMap[SIGNATURE_KEY])
        showTaskHint(binding.tvInfoTask, "\u5b8c\u6210\u6240\u6709\u4e2a\u4eba\u4fe1\u606f", taskMap[ACTION_IMPROVE_DATA])
    }

    fun startVoicePlayback(path: String) {
        try {
            // Any previous player is stopped first, so at most one player is kept in mediaPlayer.
            stopVoicePlayback()
            val player = MediaPlayer()
            player.setDataSource(path)
            player.setOnPreparedListener { onVoicePrepared(this, it) }
            player.setOnCompletionListener { onVoiceCompleted(this, it) }
            player.setOnErrorListener { mp, what, extra -> onVoiceError(this, mp, what, extra) }
            player.prepareAsync()
            // The player is stored only after prepareAsync has been issued without throwing.
            mediaPlayer = player
        } catch (e: Exception) {
            logEvent(
                "H2",
                "CompileSelfInfoActivity.kt:startVoicePlayback",
                "Voice playback exception",
                mapOf("err" to (e.message ?: ""))
            )
            "\u8bed\u97f3\u64ad\u653e\u5931\u8d25".showLongToast()
            // On any exception the stored player is stopped and a toast is shown.
            stopVoicePlayback()
        }
    }

    fun initVideoStatusView() {
        // User type 1 never sees the video section.
        val hideVideo = UserSession.getUserType() == 1
        binding.layoutVideo.visibility = if (hideVideo) View.GONE else View.VISIBLE
    }

    fun getWeightRange(): ArrayList<String> {
        return BusinessPresentationStore.range("weight", "kg")
    }

    fun bindVideoStatus(bean: UserCompileInfoBean) {
        // User type 1 leaves the video section hidden, and the bean is not read.
        if (UserSession.getUserType() == 1) {
            binding.layoutVideo.visibility = View.GONE
            return
        }
        binding.layoutVideo.visibility = View.VISIBLE
        // Video state 3 counts as having no video even when a URL is present, so the cover is
        // hidden and the empty layout shown.
        val hasVideo = !TextUtils.isEmpty(bean.videoUrl) && bean.videoState != 3
        // State 3 is checked first because hasVideo is already false for it.
        if (bean.videoState == 3) {
            binding.tvVideoStatus.visibility = View.VISIBLE
            binding.tvVideoStatus.text = "\u5ba1\u6838\u672a\u901a\u8fc7"
            binding.tvVideoStatus.setBackgroundResource(R.drawable.bg_video_status_rejected)
            binding.tvVideoStatus.setTextColor(Color.parseColor("#E53935"))
            binding.tvVideoAction.text = "\u91cd\u65b0\u4e0a\u4f20"
        } else if (hasVideo && bean.videoState == 1) {
            binding.tvVideoStatus.visibility = View.VISIBLE
            binding.tvVideoStatus.text = "\u5ba1\u6838\u4e2d"
            binding.tvVideoStatus.setBackgroundResource(R.drawable.bg_video_status_reviewing)
            binding.tvVideoStatus.setTextColor(Color.parseColor("#D48806"))
            binding.tvVideoAction.text = "\u66f4\u6362\u89c6\u9891"
        } else if (hasVideo && bean.videoState == 2) {
            binding.tvVideoStatus.visibility = View.VISIBLE
            binding.tvVideoStatus.text = "\u5df2\u901a\u8fc7"
            binding.tvVideoStatus.setBackgroundResource(R.drawable.bg_video_status_passed)
            binding.tvVideoStatus.setTextColor(Color.parseColor("#1D9A5F"))
            binding.tvVideoAction.text = "\u66f4\u6362\u89c6\u9891"
        } else if (hasVideo) {
            binding.tvVideoStatus.visibility = View.GONE
            binding.tvVideoAction.text = "\u66f4\u6362\u89c6\u9891"
        } else {
            binding.tvVideoStatus.visibility = View.GONE
            binding.tvVideoAction.text = "\u53bb\u4e0a\u4f20"
        }
        if (hasVideo) {
            binding.layoutVideoEmpty.visibility = View.GONE
            binding.ivVideoCover.visibility = View.VISIBLE
            binding.ivVideoPlay.visibility = View.VISIBLE
            GlideHelper.loadCover(
                binding.ivVideoCover,
                bean.videoUrl,
                getApplication(),
                R.mipmap.ic_video_cover_default,
                100000L,
                30
            )
            return
        }
        binding.layoutVideoEmpty.visibility = View.VISIBLE
        binding.ivVideoCover.visibility = View.GONE
        binding.ivVideoPlay.visibility = View.GONE
    }

    fun handleSaveResult(result: CompileInfoViewModel.UpdateInfoResult): Boolean {
        // Returns false when no single-field save is pending, so the result is left for another
        // handler. Returns true whenever it consumes the result.
        if (!singleSaveInProgress) {
            return false
        }
        if (!result.isSuccess) {
            // On failure the pending bean and action are dropped and userInfo is left unchanged.
            // The dialog stays open so the edit can be retried.
            singleSaveInProgress = false
            pendingSingleBean = null
            pendingSingleAction = null
            setSingleSaving(false)
            return true
        }
        // userInfo is replaced only after the server reports success, and before the pending
        // action runs, so the action and refreshCompletion see the saved values.
        pendingSingleBean?.let { userInfo = it }
        pendingSingleAction?.invoke()
        if (::userInfo.isInitialized) {
            refreshCompletion(userInfo)
        }
        singleSaveInProgress = false
        pendingSingleBean = null
        pendingSingleAction = null
        setSingleSaving(false)
        singleSaveDialog?.dismiss()
        return true
    }

    fun showHeightPicker2() {
        val host = bottomBar ?: return
        // Area data is loaded at most once per call, then checked again. If the lists are still
        // empty, no picker is set up.
        if (provinceNames.isEmpty() || cityNames.isEmpty()) {
            loadAreaData()
        }
        if (provinceNames.isEmpty() || cityNames.isEmpty()) {
            return
        }
        val (provinceIndex, cityIndex) = resolveOptionIndexes(currentValue)
        // pendingIndex holds the province index and pickerIndex the city index for the current
        // value.
        pendingIndex = provinceIndex
        pickerIndex = cityIndex
        setupNumberPicker(host.picker, provinceNames, pendingIndex) { value ->
            selectProvince(this, host, value)
        }
    }

    fun handleStepSaveResult(result: CompileInfoViewModel.UpdateInfoResult): Boolean {
        // Returns false when no step save is pending. Otherwise it consumes the result, just as
        // handleSaveResult does for single-field saves.
        if (!stepSaveInProgress) {
            return false
        }
        if (!result.isSuccess) {
            stepSaveInProgress = false
            pendingStepBean = null
            pendingStepAction = null
            nextStepIndex = null
            setProfileSaving(false)
            return true
        }
        pendingStepBean?.let { userInfo = it }
        // currentStepIndex still points at the step just saved. Height and weight count as
        // confirmed only after a successful save.
        when (getSteps().getOrNull(currentStepIndex)?.step) {
            ProfileStep.HEIGHT -> heightConfirmed = true
            ProfileStep.WEIGHT -> weightConfirmed = true
            else -> Unit
        }
        pendingStepAction?.invoke()
        if (::userInfo.isInitialized) {
            refreshCompletion(userInfo)
        }
        // The next index is copied before the pending state is cleared, because showStep runs
        // after the clearing.
        val nextIndex = nextStepIndex
        stepSaveInProgress = false
        pendingStepBean = null
        pendingStepAction = null
        nextStepIndex = null
        setProfileSaving(false)
        // A null next index means the saved step was the last one, so the dialog closes.
        if (nextIndex != null) {
            showStep(nextIndex)
        } else {
            profileStepDialog?.dismiss()
        }
        return true
    }

    fun hasAlbumPhotos(bean: UserCompileInfoBean): Boolean {
        // The cached album list takes precedence over the bean.
        if (albumPhotos.isNotEmpty()) {
            return true
        }
        // Any reflection failure, a value that is not a list, or an empty list all count as having
        // no photos.
        try {
            // The bean may carry its photo list in a private "picUrls" field
            val field = bean.javaClass.getDeclaredField("picUrls")
            field.isAccessible = true
            val value = field.get(bean)
            if (value != null) {
                val list = value as? List<*>
                if (list != null && list.isNotEmpty()) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }
}
