/*
 * Runs the user search screen, which has a two-column grid of recommended users, a tag cloud of
 * past searches and a one-per-row result list, with visibility flags deciding which panel shows.
 * initView builds the view model and both adapters, loads recommendations, wires the input
 * listeners, then calls search("") and bindEvents, which needs the adapters to exist already.
 * search is the hub: a non-empty term updates history, persists it through UserSession as JSON and
 * queries the view model, while an empty term reloads stored history into the tag cloud. The three
 * lists are shared with their adapters and changed in place, followed by notifyDataSetChanged.
 */
package com.torletor.module_main.view.act;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.SearchListBean;
import com.torletor.lib_http.bean.SearchRecommendListBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.SearchListAdapter;
import com.torletor.module_main.adapter.SearchRecommendAdapter;
import com.torletor.module_main.databinding.HomeActSearchLayBinding;
import com.torletor.module_main.viewmodule.SearchViewModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.Navigator;
import unnamed.UserSession;

public class HomeSearchActivity extends BaseBindingActivity<HomeActSearchLayBinding> {

    /**
     * Most recent search first, with no duplicates added by search; the empty-term branch of
     * search replaces it with the stored list.
     */
    public List<String> historyList = new ArrayList<>();
    public TagAdapter tagAdapter;
    /**
     * Array snapshot of historyList, because TagAdapter is built from an array rather than the
     * live list.
     */
    public String[] searchHistory;
    public SearchViewModel viewModel;

    public SearchListAdapter listAdapter;
    /**
     * Same list instance that listAdapter displays, so it must be cleared and refilled, never
     * reassigned.
     */
    public List<SearchListBean.SearchInfoBean> searchList = new ArrayList<>();

    public SearchRecommendAdapter recommendAdapter;
    public List<SearchRecommendListBean.SearchRecommendBean> recommendList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.home_act_search_lay;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        // Created with new rather than through a ViewModelProvider, so it lives only as long as
        // this activity instance.
        viewModel = new SearchViewModel();
        listAdapter = new SearchListAdapter(searchList);
        binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.secondRecyclerView.setAdapter(listAdapter);

        binding.firstRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recommendAdapter = new SearchRecommendAdapter(recommendList);
        binding.firstRecyclerView.setAdapter(recommendAdapter);
        // A null result leaves the screen as it is; otherwise the recommendations replace the old
        // ones and the history/search-bar layout is shown with the results and the empty-result
        // text hidden.
        viewModel.searchUser(new CommonResCallback<SearchRecommendListBean>() {
            @Override
            public void onCommonCb(SearchRecommendListBean bean) {
                if(bean==null){
                    return;
                }
                recommendList.clear();
                recommendList.addAll(bean.getList());
                recommendAdapter.notifyDataSetChanged();
                binding.historyLayout.setVisibility(View.VISIBLE);
                binding.secondTextView.setVisibility(View.GONE);
                binding.searchBarLayout.setVisibility(View.VISIBLE);
                binding.secondRecyclerView.setVisibility(View.GONE);
            }
        });


        // The keyboard search action submits the text untrimmed and returns true to consume the
        // event; other actions return false and are left to default handling.
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是“搜索”操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(binding.searchEditText.getText().toString());
                    return true;
                }

                return false;
            }
        });
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the field becomes empty while the history panel is hidden,
                // meaning a result view is showing; it then reloads history and restores the
                // starting layout. The GONE check keeps this from re-running on later edits.
                if(TextUtils.isEmpty(binding.searchEditText.getText().toString())){
                    if(binding.historyLayout.getVisibility()==View.GONE){
                        search("");
                        binding.historyLayout.setVisibility(View.VISIBLE);
                        binding.secondTextView.setVisibility(View.GONE);
                        binding.searchBarLayout.setVisibility(View.VISIBLE);
                        binding.secondRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.secondImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                UserSession.INSTANCE.saveSearchHistory("");
            }
        });
        binding.firstImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                finish();
            }
        });
        binding.firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                // Trims before searching, unlike the keyboard action, so whitespace-only input
                // becomes an empty search that reloads history instead of querying.
                search(binding.searchEditText.getText().toString().trim());
            }
        });
        // The empty search fills the tag cloud from stored history; bindEvents has to come after
        // the adapters above are created, because it attaches listeners to them.
        search("");
        bindEvents();
    }


    public void bindEvents() {

        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickGuard.isFastClick()) return;
                // Position indexes the adapter's data, which is searchList; the cast depends on
                // that adapter only holding SearchInfoBean items.
                SearchListBean.SearchInfoBean bean = (SearchListBean.SearchInfoBean) adapter.getData().get(position);
                // A row has two clickable children: the message icon opens a chat using the uid as
                // a string plus the user name, and the avatar opens the personal page. Clicks on
                // any other child are ignored.
                if (view.getId() == R.id.iv_search_message) {
                    Navigator.INSTANCE.openChat("" + bean.getUid(), bean.getUserName());
                } else if (view.getId() == R.id.iv_search_avatar) {
                    Navigator.INSTANCE.openPersonalCenter(bean.getUid() + "");
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickGuard.isFastClick()) return;
                SearchRecommendListBean.SearchRecommendBean bean = (SearchRecommendListBean.SearchRecommendBean) adapter.getData().get(position);
                Navigator.INSTANCE.openPersonalCenter(bean.getUid() + "");
            }
        });

        binding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The bounds check protects against a tag position that no longer exists after
                // historyList has been cleared or replaced.
                if (historyList != null && historyList.size() > position) {
                    binding.searchEditText.setText(historyList.get(position));
                    // Moves the cursor to the end of the filled-in term.
                    binding.searchEditText.setSelection(binding.searchEditText.getText().toString().length());
                    search(historyList.get(position));
                }
                return false;
            }
        });

        // Overrides the listener set on this view in initView, because a view keeps only its last
        // click listener. It clears stored and in-memory history, then rebuilds the tag cloud
        // through an empty search.
        binding.secondImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.INSTANCE.saveSearchHistory("");
                historyList.clear();
                search("");
            }
        });

    }

    /**
     * For a non-empty term, moves it to the front of history: with ["b","a"] and term "a", the
     * remove gives ["b"] and add(0) gives ["a","b"], which is then saved as JSON.
     */
    public void search(String search) {
        // Guard needed because the empty-term branch assigns whatever UserSession returns to
        // historyList.
        if (historyList == null)
            historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(search)) {
            historyList.remove(search);
            historyList.add(0, search);
            // The tag cloud is not rebuilt here; it shows the new order on the next empty search.
            searchHistory = historyList.toArray(new String[historyList.size()]);
            String s = new Gson().toJson(historyList);
            UserSession.INSTANCE.saveSearchHistory(s);
            viewModel.search(search, new CommonResCallback<SearchListBean>() {
                @Override
                public void onCommonCb(SearchListBean bean) {
                    // A null result, a null list or an empty list all show only the no-result text
                    // and hide every other panel.
                    if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                        binding.historyLayout.setVisibility(View.GONE);
                        binding.secondTextView.setVisibility(View.VISIBLE);
                        binding.searchBarLayout.setVisibility(View.GONE);
                        binding.secondRecyclerView.setVisibility(View.GONE);
                    } else {
                        // Refilled in place because listAdapter holds this same list reference.
                        searchList.clear();
                        searchList.addAll(bean.getList());
                        listAdapter.notifyDataSetChanged();

                        binding.historyLayout.setVisibility(View.GONE);
                        binding.secondTextView.setVisibility(View.GONE);
                        binding.searchBarLayout.setVisibility(View.GONE);
                        binding.secondRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Replaces the in-memory history with the stored copy, so the cloud matches what was
            // last persisted.
            historyList = UserSession.INSTANCE.getSearchHistory(getApplicationContext());
            LayoutInflater inflater = LayoutInflater.from(HomeSearchActivity.this);
            searchHistory = historyList.toArray(new String[historyList.size()]);
            // A new adapter over a fresh snapshot is built on each call; each tag inflates
            // search_flowlayout_item unattached and sets its text.
            tagAdapter = new TagAdapter<String>(searchHistory) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView flowText = (TextView) inflater.inflate(
                            R.layout.search_flowlayout_item, binding.tagFlowLayout, false);
                    flowText.setText(s);
                    return flowText;
                }
            };
            binding.tagFlowLayout.setAdapter(tagAdapter);
            // Only the no-result text is hidden; the other panels keep whatever visibility they
            // already have.
            binding.secondTextView.setVisibility(View.GONE);
        }
    }

}
