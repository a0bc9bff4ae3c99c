/*
 * Shows a paged list of square dynamic items followed by a blank row, with pull-to-refresh.
 * initView puts both adapters into the RecyclerView through one ConcatAdapter and makes a pull
 * call refresh() on the paging adapter. initData feeds the view model's paged flow into that
 * adapter and stops the refresh spinner once the refresh load state leaves Loading.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonimpl.adapter.BasePagingDataAdapter
import com.torletor.lib_common.commonimpl.adapter.TestAdapter
import com.torletor.lib_http.bean.SquareDynamicItemBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLayStubSquareBinding
import com.torletor.module_main.viewmodule.SquareDynamicViewModule
import kotlinx.coroutines.flow.collectLatest

class SquareDynamicFragment : BaseFragment<FragLayStubSquareBinding>() {
    // Shares the view model with the parent fragment when there is one
    private val viewModel by viewModels<SquareDynamicViewModule>({ parentFragment ?: this })
    private val pagingAdapter by lazy {
        BasePagingDataAdapter<SquareDynamicItemBean>(R.layout.frag_lay_square_item, viewModel, null, null)
    }

    private val blankAdapter by lazy {
        TestAdapter(
            R.layout.item_square_dyna_blank, null, 1, null
        )
    }

    /**
     * The paging adapter is listed first, so the blank row always comes after the loaded items.
     */
    private val concatAdapter by lazy { ConcatAdapter(pagingAdapter, blankAdapter) }

    override fun initContentView(): Int = R.layout.frag_lay_stub_square

    override fun initData() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels the pending submitData for an older PagingData when a newer
            // one arrives, so only the latest stream is shown.
            viewModel.homeList.collectLatest {
                pagingAdapter.submitData(it)
            }
        }
        // This fires on every load-state change but reacts only to a refresh that has finished or
        // failed, not to appends.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            pagingAdapter.loadStateFlow.collectLatest {
                if (it.refresh !is LoadState.Loading) {
                    binding.smartRefreshLayout.finishRefresh()
                }
            }
        }
    }

    override fun initView() {
        binding.recyclerView.adapter = concatAdapter
        pagingAdapter.itemBinder = { binding, bean, position -> }
        binding.smartRefreshLayout.setOnRefreshListener {
            // The spinner this starts is stopped by the load-state collector in initData.
            pagingAdapter.refresh()
        }

    }
}
