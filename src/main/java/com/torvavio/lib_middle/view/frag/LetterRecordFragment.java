/*
 * Shows a vertical list of expandable letter records through a lazily created LetterRecordAdapter.
 * initView sets up the RecyclerView, stable ids and an empty view. initData fills the adapter with
 * seven placeholder rows and registers click handlers. A child click is passed to toggleCheck,
 * which flips one row's expanded flag and redraws that row.
 */
package com.torvavio.lib_middle.view.frag;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_common.databinding.CommonFragLetterRecordLayBinding;
import com.torvavio.lib_middle.ResourceIds;
import com.torvavio.lib_middle.adapter.LetterRecordAdapter;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LetterRecordBean;

public final class LetterRecordFragment extends BaseFragment<CommonFragLetterRecordLayBinding> {
    public LetterRecordFragment(String label) {
        super();
        // The label is stored as given. The no-argument constructor leaves it null, because the
        // field has no initializer.
        this.label = label;
    }
    
    public LetterRecordFragment() {
        super();
    }
    
    public String label;
    
    
    /**
     * The adapter starts with an empty list. It is created on the first getAdapter() call, which
     * happens in initView or initData, whichever the base class runs first.
     */
    public final Lazy adapter = LazyKt.lazy(() -> new LetterRecordAdapter(new ArrayList<LetterRecordBean>()));
    
    @Override
    public int initContentView() {
        return ResourceIds.MiddleResLayouts.common_frag_letter_record_lay;
    }
    
    @Override
    public void initView() {
        LayoutManagerUtils.setRvLayoutVer(getContext(), getBinding().recordRecyclerView);
        RecyclerView.ItemAnimator itemAnimator = getBinding().recordRecyclerView.getItemAnimator();
        // Avoid the flash of the default change animation when an item is toggled
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // Stable ids must be turned on before setAdapter below, because RecyclerView refuses the
        // change once the adapter has observers.
        getAdapter().setHasStableIds(true);
        getBinding().recordRecyclerView.setAdapter(getAdapter());
        FragmentActivity parentActivity = getActivity();
        // getActivity() is null while the fragment is detached. In that case no empty view is
        // installed.
        if (parentActivity != null) {
            getAdapter().setEmptyView(new EmptyView(parentActivity));
            
        }
        
    }
    
    
    /**
     * Only taps on the tv_expand child (the one child click the adapter registers) open or close
     * the row's detail. Positions at or past the data size are ignored, and only that row is redrawn.
     */
    public final void toggleCheck(View view, int position) {
        if (view.getId() == ResourceIds.Id.tv_expand) {
            if (getAdapter() != null && getAdapter().getData().size() > position) {
                ((LetterRecordBean) getAdapter().getData().get(position)).setExpanded(!((LetterRecordBean) getAdapter().getData().get(position)).isExpanded());
                getAdapter().notifyItemChanged(position);
            }
        }
    }
    
    @Override
    public void initData() {
        ArrayList<LetterRecordBean> list = new ArrayList<>();
        // Seven rows, all titled the same, each with the bean's default expanded state.
        for (int n = 0; n < 7; n++) {
            LetterRecordBean item = new LetterRecordBean();
            item.setTitle("Q3344");
            list.add(item);
        }
        
        getAdapter().setList(list);
        
        // A whole-row tap shows a toast with the position, for example "click_3" for the fourth
        // row.
        getAdapter().setOnItemClickListener((baseQuickAdapter, view, i) -> KotlinUtilKt.showToast("click_" + i, false, 1, null));
        // Every child click is routed here. toggleCheck then ignores any view other than
        // tv_expand.
        getAdapter().setOnItemChildClickListener((baseQuickAdapter, view, i) -> toggleCheck(view, i));
        
        
    }
    
    
    /**
     * The first call creates the adapter, so both the setup code and the click handlers work on
     * the same instance.
     */
    public final LetterRecordAdapter getAdapter() {
        return (LetterRecordAdapter) adapter.getValue();
    }
    
    
}
