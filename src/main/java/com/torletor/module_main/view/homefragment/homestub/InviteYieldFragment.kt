/*
 * Shows invite income for a chosen day range and lets the user export it. The range lives in the
 * startDate and endDate strings. The date picker callback and the quick-range handlers change
 * them, then run updateDateUi and refreshSummary, which normalize the pair through
 * YmdDate.helper.resolveRange and ask InviteViewModel for data. Results come back on
 * inviteIncomeInfo, observed in initData, and bindIncome writes the amounts, the fetch view's
 * visibility and the record list. fetchIncome sends an export for the same range, and needsLoad
 * blocks a second request until showError runs.
 */
package com.torletor.module_main.view.homefragment.homestub

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_http.bean.InviteIncomeV2Bean
import com.torletor.module_main.R
import com.torletor.module_main.adapter.InviteIncomeListAdapter
import com.torletor.module_main.databinding.MainFragInviteYieldLayBinding
import com.torletor.module_main.viewmodule.InviteViewModel
import com.torletor.module_main.widget.InviteDateRangePickerDialog
import com.torletor.module_main.widget.InviteDateRangePickerDialog.YmdDate
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.ClickGuard
import unnamed.DensityUtils
import unnamed.Navigator
import unnamed.ThreadExecutors

class InviteYieldFragment : BaseFragment<MainFragInviteYieldLayBinding>() {

    companion object {
        /**
         * Puts tabType into the arguments Bundle under the key "tabType"; with no argument it
         * stores 0.
         */
        fun newInstance(tabType: Int = 0): InviteYieldFragment {
            return InviteYieldFragment().apply {
                arguments = Bundle().apply {
                    putInt("tabType", tabType)
                }
            }
        }
    }

    private val viewModel: InviteViewModel by viewModels()
    /**
     * Created lazily on first use, in initView, with an empty list; bindIncome later replaces its
     * rows through setList.
     */
    val incomeAdapter by lazy {
        InviteIncomeListAdapter(arrayListOf()).apply {
            setOnItemClickListener { adapter, view, position ->
                if (ClickGuard.isFastClick()) return@setOnItemClickListener
                // The tapped row's uid opens the personal center; taps that ClickGuard reports as
                // too fast are dropped.
                val uid = (adapter.data[position] as InviteIncomeV2Bean.IncomeBean).uid
                Navigator.openPersonalCenter(uid)
            }
        }
    }
    /**
     * Both ends start at today's date string, so the fields hold a single-day range before
     * initView runs.
     */
    private var startDate: String = YmdDate.helper.today().toDateString()
    private var endDate: String = startDate
    /**
     * True while no export request is outstanding: fetchIncome clears it before calling
     * incomeExport, and only showError sets it back.
     */
    private var needsLoad = true
    /**
     * Kept so showDatePicker can refuse to open a second dialog and onDestroyView can close the
     * open one.
     */
    private var dateDialog: InviteDateRangePickerDialog? = null

    override fun initContentView(): Int {
        return R.layout.main_frag_invite_yield_lay
    }

    override fun initData() {
        // Each new summary from the view model, including one the LiveData already holds, is drawn
        // by bindIncome.
        viewModel.inviteIncomeInfo.observe(this) { bean ->
            bindIncome(bean)
        }
    }

    override fun initView() {
        // Resets the range to today whenever the view is built, so a recreated view does not keep
        // the fields' earlier range.
        val today = YmdDate.helper.today().toDateString()
        startDate = today
        endDate = today

        LayoutManagerUtils.setRvLayoutVer(context, binding.h)
        binding.h.adapter = incomeAdapter
        // The empty view is attached only when the fragment has an activity; otherwise the list
        // gets no placeholder.
        activity?.let {
            incomeAdapter.setEmptyView(
                createEmptyView(
                    it,
                    "当前日期暂无邀请奖励记录",
                    "分享链接或二维码给好友，收益自动入账"
                )
            )
        }

        binding.e.setOnClickListener { onSingleDatePickerClick(it) }
        binding.n.setOnClickListener { onSingleDatePickerClick(it) }
        binding.d.setOnClickListener { onRangePickerClick(it) }
        binding.m.setOnClickListener { onRangePickerClick(it) }
        binding.t.setOnClickListener { onAllClick(it) }
        binding.u.setOnClickListener { onYesterdayClick(it) }
        binding.s.setOnClickListener { onLast7DaysClick(it) }
        binding.q.setOnClickListener { onLast30DaysClick(it) }
        binding.r.setOnClickListener { onLast60DaysClick(it) }
        binding.p.setOnClickListener { onRefreshClick(it) }
        binding.o.setOnClickListener { onFetchClick(it) }

        // Draws the dates and chip states first, then asks for the summary of the today-to-today
        // range.
        updateDateUi()
        refreshSummary()
    }

    private fun onSingleDatePickerClick(view: View) {
        if (ClickGuard.isFastClick()) return
        showDatePicker(false)
    }

    private fun onRangePickerClick(view: View) {
        if (ClickGuard.isFastClick()) return
        showDatePicker(true)
    }

    private fun onFetchClick(view: View) {
        if (ClickGuard.isFastClick()) return
        fetchIncome()
    }

    private fun onRefreshClick(view: View) {
        if (ClickGuard.isFastClick()) return
        refreshSummary()
    }

    override fun onDestroyView() {
        // Closing the dialog here means no selection can be made after the view is gone; its
        // callback would otherwise run updateDateUi and refreshSummary on the old view.
        if (dateDialog?.isShowing == true) dateDialog?.dismiss()
        dateDialog = null
        super.onDestroyView()
    }

    private fun bindIncome(bean: InviteIncomeV2Bean) {
        binding.i.text = formatMoney(bean.today)
        binding.k.text = formatMoney(bean.yesterday)
        binding.j.text = formatMoney(bean.total)

        // Fetch is offered once total reaches 500000 in the unit formatMoney divides by 100, so
        // that threshold shows as 5000. Below it the view wired to onFetchClick is hidden and c
        // and b are shown instead.
        val canFetch = bean.total >= 500000
        binding.o.visibility = if (canFetch) View.VISIBLE else View.GONE
        binding.c.visibility = if (canFetch) View.GONE else View.VISIBLE
        binding.b.visibility = if (canFetch) View.GONE else View.VISIBLE
        incomeAdapter.setList(bean.list)
    }

    fun showDatePicker(isRange: Boolean) {
        // Prefers the activity as the dialog context, falls back to context, and does nothing when
        // the fragment is detached.
        val context = activity ?: this.context ?: return
        // While a dialog is showing, another tap is ignored instead of stacking a second dialog.
        if (dateDialog?.isShowing == true) return
        dateDialog = InviteDateRangePickerDialog(
            context,
            startDate,
            endDate,
            isRange
        ) { selectedStart, selectedEnd ->
            startDate = selectedStart
            endDate = selectedEnd
            // The picked strings are normalized by updateDateUi before refreshSummary sends them.
            updateDateUi()
            refreshSummary()
        }.apply { show() }
    }

    private fun onAllClick(view: View) {
        val today = YmdDate.helper.today()
        setDateRange(today, today)
    }

    private fun onYesterdayClick(view: View) {
        // One day back, clamped so it is never earlier than YmdDate.minDate; start and end are the
        // same day.
        val yesterday = YmdDate.helper.today().plusDays(-1).coerceAtLeast(YmdDate.minDate)
        setDateRange(yesterday, yesterday)
    }

    private fun onLast7DaysClick(view: View) {
        val today = YmdDate.helper.today()
        // Ranges include today, so 7 days means today minus 6. For example, on the 10th the range
        // runs from the 4th to the 10th. The 30-day and 60-day handlers use -29 and -59 the same
        // way.
        setDateRange(today.plusDays(-6).coerceAtLeast(YmdDate.minDate), today)
    }

    private fun onLast30DaysClick(view: View) {
        val today = YmdDate.helper.today()
        setDateRange(today.plusDays(-29).coerceAtLeast(YmdDate.minDate), today)
    }

    private fun onLast60DaysClick(view: View) {
        val today = YmdDate.helper.today()
        setDateRange(today.plusDays(-59).coerceAtLeast(YmdDate.minDate), today)
    }

    /**
     * Public entry for setting both ends: it stores their strings, redraws, then requests the
     * summary, in the same order as the picker callback.
     */
    fun setDateRange(start: YmdDate, end: YmdDate) {
        startDate = start.toDateString()
        endDate = end.toDateString()
        updateDateUi()
        refreshSummary()
    }

    fun updateDateUi() {
        val today = YmdDate.helper.today()
        // The resolved pair is written back into the fields, so later requests and the chip checks
        // use the same dates the labels show.
        val range = YmdDate.helper.resolveRange(startDate, endDate, today)
        startDate = range.first.toDateString()
        endDate = range.second.toDateString()

        binding.n.text = startDate
        binding.m.text = endDate

        val yesterday = today.plusDays(-1).coerceAtLeast(YmdDate.minDate)
        val last7 = today.plusDays(-6).coerceAtLeast(YmdDate.minDate)
        val last30 = today.plusDays(-29).coerceAtLeast(YmdDate.minDate)
        val last60 = today.plusDays(-59).coerceAtLeast(YmdDate.minDate)

        // A chip is highlighted only when the range equals its preset exactly. A picked range that
        // happens to match a preset highlights that chip too, and any other range leaves all five
        // plain.
        setChipSelected(binding.t, range.first == today && range.second == today)
        setChipSelected(binding.u, range.first == yesterday && range.second == yesterday)
        setChipSelected(binding.s, range.first == last7 && range.second == today)
        setChipSelected(binding.q, range.first == last30 && range.second == today)
        setChipSelected(binding.r, range.first == last60 && range.second == today)
    }

    /**
     * Does nothing when the fragment has no context; otherwise it swaps the background drawable
     * and the text color.
     */
    fun setChipSelected(view: TextView, selected: Boolean) {
        val context = context ?: return
        view.background = ContextCompat.getDrawable(
            context,
            if (selected) R.drawable.invite_v2_bg_quick_chip_selected else R.drawable.invite_v2_bg_quick_chip_unselected
        )
        view.setTextColor(Color.parseColor(if (selected) "#E02E43" else "#4E5969"))
    }

    fun createEmptyView(
        context: Context,
        title: String,
        subtitle: String
    ): View {
        // Built in code as a centered vertical column 186dp tall. It holds a 56dp icon, a bold
        // 15sp title 12dp below it and a 12.5sp subtitle 4dp below that.
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(186f)
        )

        root.addView(ImageView(context).apply {
            setImageResource(R.drawable.invite_v2_ic_empty_record)
            layoutParams = LinearLayout.LayoutParams(DensityUtils.dp2px(56f), DensityUtils.dp2px(56f))
        })
        root.addView(TextView(context).apply {
            text = title
            textSize = 15f
            setTextColor(Color.parseColor("#4E5969"))
            paint.isFakeBoldText = true
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = DensityUtils.dp2px(12f) }
        })
        root.addView(TextView(context).apply {
            text = subtitle
            textSize = 12.5f
            setTextColor(Color.parseColor("#86909C"))
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = DensityUtils.dp2px(4f) }
        })
        return root
    }

    fun fetchIncome() {
        val range = YmdDate.helper.resolveRange(startDate, endDate, YmdDate.helper.today())
        startDate = range.first.toDateString()
        endDate = range.second.toDateString()
        showLoading(true)
        // When an export is already outstanding, the user gets a toast and no new request is made.
        if (!needsLoad) {
            "数据准备中，请稍后".showToast()
            return
        }
        needsLoad = false
        // The callback may arrive off the main thread, so it is posted there before it touches
        // views; a null message becomes empty.
        viewModel.incomeExport(startDate, endDate) { msg ->
            ThreadExecutors.postOnMainThread { showError(msg.orEmpty()) }
        }
    }

    /**
     * Ends an export attempt: it shows the message only if it is non-empty, hides loading and
     * allows the next fetchIncome.
     */
    private fun showError(msg: String) {
        if (msg.isNotEmpty()) showToast(msg)
        showLoading(false)
        needsLoad = true
    }

    fun refreshSummary() {
        // Normalizes the range the same way updateDateUi does before sending it, so callers that
        // skip updateDateUi still send a resolved pair.
        val range = YmdDate.helper.resolveRange(startDate, endDate, YmdDate.helper.today())
        startDate = range.first.toDateString()
        endDate = range.second.toDateString()
        viewModel.inviteIncomeV2(startDate, endDate)
    }

    fun formatMoney(amount: Int): String {
        // Treats amount as hundredths and divides by 100 at scale 2, which is exact for any Int,
        // then drops trailing zeros. For example, 12345 gives 123.45, 1230 gives 12.3 and 500
        // gives 5. toPlainString matters for round values: 500000 strips to 5E+3 but prints as
        // 5000.
        return BigDecimal.valueOf(amount.toLong()).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }
}
