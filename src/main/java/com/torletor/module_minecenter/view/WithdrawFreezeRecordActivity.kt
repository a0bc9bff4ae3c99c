/*
 * Shows a paged list of withdrawal freeze records. initView wires the back button, the
 * RecyclerView and the refresh and load-more listeners; initData subscribes to two LiveData
 * streams of WalletViewModel and requests page 1. load records the requested page and asks the
 * view model for it. withdrawFreezeRecordInfo replaces the rows and decides whether load-more
 * stays on, while withdrawFreezeMoreList appends rows.
 */
package com.torletor.module_minecenter.view

import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.adapter.WithdrawFreezeRecordAdapter
import com.torletor.module_minecenter.databinding.UserActWithdrawFreezeRecordLayBinding
import com.torletor.module_minecenter.viewmodule.WalletViewModel

/**
 * The withdrawal freeze records that Navigator.openWithdrawFreezeRecord opens (the withdraw page's freeze notice, the
 * swap centre, the web pages' app://withdrawfreezerecord): WalletViewModel's pages of freeze and unfreeze actions in
 * WithdrawFreezeRecordAdapter's rows, the first page on refresh, the next while the answer says there is one.
 */
class WithdrawFreezeRecordActivity : BaseBindingActivity<UserActWithdrawFreezeRecordLayBinding>() {

    private val walletViewModel: WalletViewModel by viewModels()
    private val adapter = WithdrawFreezeRecordAdapter(mutableListOf())
    /**
     * Set in initView and used by both observers, so it must be assigned before either LiveData
     * delivers a value.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Holds the last page requested, not the last page received, because load sets it before the
     * request goes out.
     */
    private var page = 1

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.user_act_withdraw_freeze_record_lay

    override fun initView() {
        binding.root.findViewById<ImageView>(MineCenterResources.Id.iv_back).setOnClickListener { finish() }
        binding.root.findViewById<RecyclerView>(MineCenterResources.Id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        refreshLayout = binding.root.findViewById(MineCenterResources.Id.refreshLayout)
        refreshLayout.setOnRefreshListener { load(1) }
        // Asks for the page after the last one requested; for example, after page 2 was requested
        // this loads page 3.
        refreshLayout.setOnLoadMoreListener { load(page + 1) }
    }

    override fun initData() {
        walletViewModel.withdrawFreezeRecordInfo.observe(this) {
            // Stops the pull-to-refresh indicator before the rows are replaced.
            refreshLayout.finishRefresh()
            adapter.setList(it.list)
            // Only a hasNextPage of exactly 1 keeps load-more on; any other value turns it off.
            refreshLayout.setEnableLoadMore(it.hasNextPage == 1)
        }
        walletViewModel.withdrawFreezeMoreList.observe(this) {
            refreshLayout.finishLoadMore()
            adapter.addData(it)
            // A non-empty page leaves load-more as it was, and an empty page turns it off.
            if (it.isEmpty()) refreshLayout.setEnableLoadMore(false)
        }
        // The first request goes out after both observers are registered, so its answer reaches
        // one of them.
        load(1)
    }

    private fun load(page: Int) {
        this.page = page
        walletViewModel.getWithdrawFreezeRecordList(page)
    }
}
