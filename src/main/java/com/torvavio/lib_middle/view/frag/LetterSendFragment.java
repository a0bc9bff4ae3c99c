/*
 * Shows a horizontal list of three fixed string entries in a lazily created LetterSendAdapter.
 * initView attaches the adapter to the RecyclerView. initData supplies the entries and a click
 * handler that toasts the tapped position.
 */
package com.torvavio.lib_middle.view.frag;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.databinding.CommonFragLetterSendLayBinding;
import com.torvavio.lib_middle.adapter.LetterSendAdapter;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LetterSendFragment extends BaseFragment<CommonFragLetterSendLayBinding> {
    public LetterSendFragment() {
        super();
    }

    public LetterSendFragment(String title) {
        
        super();
        this.title = title;
    }
    
    /**
     * The default is an empty string, so the no-argument constructor never leaves the title null.
     */
    public String title = "";
    
    /**
     * Created on the first getAdapter() call and shared by initView and initData.
     */
    public final Lazy adapter = LazyKt.lazy(() -> new LetterSendAdapter(new ArrayList<String>()));
    
    @Override
    public int initContentView() {
        return R.layout.common_frag_letter_send_lay;
    }
    
    
    @Override
    public void initView() {
        LayoutManagerUtils.setRvLayoutHOR(getContext(), getBinding().letterRecyclerView);
        getBinding().letterRecyclerView.setAdapter(getAdapter());
    }
    
    @Override
    public void initData() {
        ArrayList<String> list = new ArrayList<>();
        list.add("1314");
        list.add("3344");
        list.add("5200");
        
        getAdapter().setList(list);
        
        // For example, tapping the last of the three entries shows "click_2".
        getAdapter().setOnItemClickListener((adapter, view, pos) -> KotlinUtilKt.showToast("click_" +
                pos, false, 1, null));
        
    }
    
    
    public final LetterSendAdapter getAdapter() {
        return (LetterSendAdapter) adapter.getValue();
    }
}
