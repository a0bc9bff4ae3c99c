/*
 * Lists one bill type's records for a month, page by page, and publishes a summary to the
 * activity-scoped BillSharedViewModel, whose monthKeyLive selects the month. loadRecords resets
 * paging and the placeholder, then fetchPage runs the request in the view's lifecycleScope. Each
 * call takes a new requestSeq, so only the latest response is applied. A page-1 response replaces
 * the rows, sets currentMonth and pushes BillStats from buildSummary; later pages append rows and
 * advance nextPage. One placeholder layout is reused for the loading, error and empty states.
 */
package com.torletor.module_minecenter.view.wallet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_http.bean.RecordBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.adapter.WalletBillAdapter
import com.torletor.module_minecenter.databinding.UserFragBillLayBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.BillStats
import unnamed.ClickGuard
import unnamed.UserCenterRepository

/** The month-key helpers of BillSharedViewModel (its Java Companion holds no state). */
private val billMonths = BillSharedViewModel.Companion()

class BillFragment() : BaseFragment<UserFragBillLayBinding>() {

    private val viewModel: BillSharedViewModel by activityViewModels()
    private val apiService = UserCenterRepository()
    private val adapter: WalletBillAdapter by lazy { WalletBillAdapter(mutableListOf()) }
    private var currentMonth = ""
    private var nextPage = 1
    private var defaultBillType = 0
    // Incremented per request; responses of older requests are dropped
    private var requestSeq = 0

    // The type is stored in arguments as well as in the field. getBillType reads arguments first,
    // so the type survives when the framework recreates the fragment through the no-arg
    // constructor and defaultBillType is back to 0.
    constructor(billType: Int) : this() {
        defaultBillType = billType
        arguments = Bundle().apply {
            putInt(ARG_BILL_TYPE, billType)
        }
    }

    companion object {
        private const val ARG_BILL_TYPE = "arg_bill_type"
    }

    override fun initContentView(): Int {
        return MineCenterResources.Layout.user_frag_bill_lay
    }

    override fun initData() {
        // Each month key from the shared view model reloads from page 1, unless the key is blank
        // or is already the loaded month.
        viewModel.monthKeyLive.observe(viewLifecycleOwner) { monthKey ->
            onMonthChanged(monthKey)
        }
        // currentMonth is set only by a successful page-1 response, so a blank value means nothing
        // has loaded yet, and the current month is fetched here.
        if (currentMonth.isBlank()) {
            loadRecords(getCurrentMonth(), showLoading = true)
        }
    }

    override fun initView() {
        LayoutManagerUtils.setRvLayoutVer(context ?: getApplication(), binding.recyclerView)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setEnableRefresh(true)
        // Pull-to-refresh reloads page 1 of the current month and keeps the shown rows until the
        // response replaces them.
        binding.refreshLayout.setOnRefreshListener { loadRecords(null, showLoading = false) }
        // Load-more stays off until a first page comes back non-empty; a rebuilt view keeps it on
        // for rows already loaded.
        binding.refreshLayout.setEnableLoadMore(adapter.data.isNotEmpty())
        // Load-more requests nextPage. A page-1 response sets it to 2, and each non-empty later
        // page moves it on by one.
        binding.refreshLayout.setOnLoadMoreListener {
            val month = getCurrentMonth()
            fetchPage(nextPage, month, showLoading = false)
        }
    }

    private fun onMonthChanged(monthKey: String) {
        if (monthKey.isBlank() || monthKey == currentMonth) return
        loadRecords(monthKey, showLoading = true)
    }

    private fun loadRecords(monthKey: String?, showLoading: Boolean) {
        val month = monthKey ?: getCurrentMonth()
        nextPage = 1
        // Views are touched only when the binding exists; paging is reset and the request sent
        // either way.
        if (isBindingInit()) {
            binding.refreshLayout.resetNoMoreData()
            if (showLoading) {
                adapter.setList(emptyList())
                showLoadingState()
            }
        }
        fetchPage(1, month, showLoading)
    }

    private fun fetchPage(page: Int, month: String, showLoading: Boolean) {
        // The number is taken before launching so the response can compare it with requestSeq
        // later. Any fetch started in between, such as a refresh during a load-more, makes this
        // response stale.
        val seq = ++requestSeq
        if (page == 1) {
            // Page 1 first publishes a loading BillStats for this type and month, so the shared
            // stats read as loading until the response arrives.
            viewModel.putStats(BillStats(loading = true, billType = getBillType(), monthKey = month))
            if (showLoading && isBindingInit() && adapter.data.isEmpty()) {
                showLoadingState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val result = try {
                val map = HashMap<String, Any>(4)
                map["pageNum"] = page
                map["pageSize"] = 20
                map["type"] = getBillType()
                map["monthOfYear"] = month
                apiService.getRecord(map)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            }

            // A stale response, or one that arrives with no binding, is dropped. A dropped
            // load-more still gets finishLoadMore(false) when the binding exists, so its footer
            // stops spinning.
            if (seq != requestSeq || !isBindingInit()) {
                if (page != 1 && isBindingInit()) binding.refreshLayout.finishLoadMore(false)
                return@launch
            }
            if (result == null) {
                if (page == 1) {
                    binding.refreshLayout.finishRefresh(false)
                    // A failed refresh over rows already shown keeps them; the error state appears
                    // only for an empty list, while the stats are marked failed either way.
                    if (adapter.data.isEmpty()) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        showErrorState()
                    }
                    viewModel.putStats(
                        BillStats(
                            loading = false,
                            loadFailed = true,
                            billType = getBillType(),
                            monthKey = month
                        )
                    )
                } else {
                    // A failed later page keeps the loaded rows and nextPage, so the next
                    // load-more requests the same page again.
                    binding.refreshLayout.finishLoadMore(false)
                }
                return@launch
            }

            // The server's month is used when it is non-blank; otherwise the requested key is
            // kept. This value becomes currentMonth and the month used in the stats and the empty
            // text.
            val responseMonth = result.monthOfYear?.takeIf { it.isNotBlank() }
                ?: month
            if (page == 1) {
                currentMonth = responseMonth
                nextPage = 2
                adapter.setList(result.list)
                binding.refreshLayout.finishRefresh(true)

                val stats = buildSummary(responseMonth, result)
                viewModel.putStats(stats)
                if (result.list.isEmpty()) {
                    binding.refreshLayout.setEnableLoadMore(false)
                    showEmptyState(responseMonth)
                } else {
                    hideLoadingPlaceholder()
                    binding.refreshLayout.setEnableLoadMore(true)
                    binding.refreshLayout.setNoMoreData(!result.hasNext)
                }
            } else {
                if (result.list.isNotEmpty()) {
                    nextPage = page + 1
                    adapter.addData(result.list)
                    if (result.hasNext) {
                        binding.refreshLayout.finishLoadMore(true)
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // An empty later page ends paging without advancing nextPage.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    private fun getCurrentMonth(): String {
        // Falls back to billMonths.currentMonthKey when the shared month is unset or blank.
        return viewModel.monthKeyLive.value?.takeIf { it.isNotBlank() }
            ?: billMonths.currentMonthKey()
    }

    private fun getBillType(): Int {
        return arguments?.getInt(ARG_BILL_TYPE, defaultBillType) ?: defaultBillType
    }

    // Uses the server totals when present, otherwise sums the loaded page by account type
    private fun buildSummary(monthKey: String, result: RecordBean): BillStats {
        var consume = 0.0
        var income = 0.0
        var recharge = 0.0

        // Any non-null server total, 0 included, selects the server figures for all three amounts.
        val stats = result.totalCount
        return if (stats != null ) {
            BillStats(
                loading = false,
                loadFailed = false,
                billType = getBillType(),
                monthKey = monthKey,
                totalCount = stats,
                consumeCoin = result.consumeCoin,
                gainCoin = result.gainCoin,
                payMoney = result.payMoney
            )
        } else {
            // The fallback sums only the rows of this page. accountType 3 adds to payMoney;
            // accountType 1 adds to consumeCoin with category -1 and to gainCoin with category 1;
            // all other rows are skipped. For rows (type 3, amount 50), (1, -1, 10), (1, 1, 5) and
            // (2, 1, 7), this gives payMoney 50, consumeCoin 10, gainCoin 5 and totalCount 4.
            result.list.forEach { item ->
                if (item.accountType == 3) {
                    recharge += item.amount
                } else if (item.accountType == 1 && item.category == -1) {
                    consume += item.amount
                } else {
                    if (item.accountType == 1 &&  item.category == 1) {
                        income += item.amount
                    }
                }
            }
             BillStats(
                loading = false,
                loadFailed = false,
                billType = getBillType(),
                monthKey = monthKey,
                totalCount = result.list.size,
                consumeCoin = consume,
                gainCoin = income,
                payMoney = recharge
            )
        }
    }

    private fun hideLoadingPlaceholder() {
        binding.linearLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoadingState() {
        binding.linearLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.imageView.visibility = View.GONE
        binding.thirdText.text = "正在加载账单明细…"
        binding.secondText.visibility = View.GONE
        binding.firstText.visibility = View.GONE
    }

    private fun showErrorState() {
        binding.linearLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        binding.thirdText.text = "账单加载失败"
        binding.secondText.visibility = View.VISIBLE
        binding.secondText.text = "网络不太稳定，请点击下方按钮重试"
        binding.firstText.visibility = View.VISIBLE
        binding.firstText.text = "重新加载"
        binding.firstText.setOnClickListener {
            // Retry clears the rows and shows the loading state again; ClickGuard drops rapid
            // repeated taps.
            if (!ClickGuard.isRapidClick()) loadRecords(null, showLoading = true)
        }
    }

    private fun showEmptyState(monthKey: String) {
        val monthLabel = billMonths.formatMonthLabel(monthKey)
        // previousMonthKey can return null, in which case no button is offered.
        val previousMonth = billMonths.previousMonthKey(monthKey)
        binding.linearLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        binding.thirdText.text = "${monthLabel}暂无${getBillTitle()}"
        binding.secondText.visibility = View.VISIBLE

        if (previousMonth != null) {
            val previousLabel = billMonths.formatMonthLabel(previousMonth)
            binding.secondText.text = "本月还没有相关账单，可切换查看上月明细"
            binding.firstText.visibility = View.VISIBLE
            binding.firstText.text = "查看${previousLabel}账单"
            binding.firstText.setOnClickListener {
                // The button only passes previousMonth to the view model. This fragment reloads
                // through onMonthChanged once monthKeyLive delivers a new key.
                if (!ClickGuard.isRapidClick()) viewModel.setMonth(previousMonth)
            }
        } else {
            binding.secondText.text = "当前月份暂无相关账单记录"
            binding.firstText.visibility = View.GONE
        }
    }

    private fun getBillTitle(): String {
        // Titles follow the bill type; any value outside 1 to 4 gets the generic label.
        return when (getBillType()) {
            1 -> "聊天消费记录"
            2 -> "礼物消费记录"
            3 -> "充值记录"
            4 -> "其它账单记录"
            else -> "账单明细"
        }
    }
}
