/*
 * Lists coin exchange options from MineViewModel in a single-column RecyclerView and exchanges the
 * chosen one after a confirm dialog. initData relies on initView having run first, because it
 * reads the adapter created there, and it loads only when the adapter is empty. Network callbacks
 * move to the main thread through ThreadExecutors.runOnMain before touching views. A successful
 * exchange posts ReloadMineInfoEvent on the default EventBus.
 */
package com.torletor.module_main.view.frag;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torletor.lib_common.bean.ReloadMineInfoEvent;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonui.utils.CommonDefCallback;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.UserExchangeBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.MineSwapAdapter;
import com.torletor.module_main.databinding.FragmentSwapCenterBinding;
import com.torletor.module_main.viewmodule.MineViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadExecutors;
import org.greenrobot.eventbus.EventBus;

public class SwapCentersFragement extends BaseFragment<FragmentSwapCenterBinding> {

    /**
     * Created in initView around exchangeConfigs; it is null before that.
     */
    public MineSwapAdapter adapter;

    public MineViewModel viewModel;

    /**
     * Initial backing list handed to the adapter. After setNewInstance, the adapter holds the list
     * from the response instead.
     */
    public List<UserExchangeBean.ExchangeConfigBean> exchangeConfigs  = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_swap_center;
    }

    @Override
    public void initData() {


        // An empty adapter triggers one fetch. A filled adapter skips the request.
        if (adapter.getData().isEmpty()) {
            loadExchangeConfigs();
        }

    }

    @Override
    public void initView() {
        // 单列纵向列表。
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getBinding().swapRecyclerView.setLayoutManager(layoutManager);
        // Created directly rather than through a ViewModelProvider, so each initView call makes a
        // new instance.
        viewModel = new MineViewModel();
        adapter = new MineSwapAdapter(exchangeConfigs);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the outer adapter field, using position as an index into its current
                // data.
                UserExchangeBean.ExchangeConfigBean item = SwapCentersFragement.this.adapter.getData().get(position);
                confirmExchange(item);
            }
        });
        getBinding().swapRecyclerView.setAdapter(adapter);
    }

    public MineSwapAdapter getAdapter() {
        return adapter;
    }

    private void loadExchangeConfigs() {
        viewModel.exchangeListInfo(new CommonResCallback<UserExchangeBean>() {
            @Override
            public void onCommonCb(UserExchangeBean data) {
                // The response is handed to applyExchangeConfigs, which posts the update to the
                // main thread.
                applyExchangeConfigs(data);
            }
        });
    }

    private void applyExchangeConfigs(UserExchangeBean data) {
        ThreadExecutors.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Nothing changes if the fragment is detached or the response is null.
                if (!isAdded() || data == null) {
                    return;
                }
                // setNewInstance replaces the whole list with the response's exchange configs.
                adapter.setNewInstance(data.getExchangeConfigList());
            }
        });
    }

    public final void confirmExchange(UserExchangeBean.ExchangeConfigBean item) {
        AlterDialogUtil.commonDialogKind_2(getActivity(), "是否确认兑换金币？", "取消", "确定",
                new AlterDialogUtil.OnDialogViewClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        // The dialog closes before the request is sent.
                        dialog.dismiss();
                        // Only the success callback is overridden here, so a failed exchange shows
                        // nothing from this code.
                        viewModel.exchangeCoin(item.getId(), new CommonDefCallback() {
                            @Override
                            public void onCommonRes() {
                                ThreadExecutors.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The toast and the event run on the main thread.
                                        ToastUtils.showShort("兑换成功");
                                        EventBus.getDefault().post(new ReloadMineInfoEvent());
                                    }
                                });
                            }
                        });
                    }
                });
    }
}
