/*
 * Holds the state for a screen that offers up to six recommended users and shows a card count.
 * Creating the ViewModel fetches the knapsack and sums the giftNum of entries with cardType 2 into
 * cardCount. loadOnlineUsers fetches one page of 30 recommendations, publishes a random six
 * (preferring users not shown last time), and reports empty results or errors through toast.
 * Callers toggle selections, read the selected users, and decrement or overwrite the count.
 */
package com.torletor.module_main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.module_main.bean.TodayFateUserBean
import com.torletor.module_main.repository.AccostRepository
import kotlinx.coroutines.launch

class TodayFateViewModel : ViewModel() {

    private val repository = AccostRepository()

    private val _users = MutableLiveData<List<TodayFateUserBean>>()
    val users: LiveData<List<TodayFateUserBean>> = _users

    private val _cardCount = MutableLiveData<Int>()
    val cardCount: LiveData<Int> = _cardCount

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _toast = MutableLiveData<String>()
    val toast: LiveData<String> = _toast

    // 记录上次展示过的用户uid，用于刷新时过滤掉
    private var shownUids: Set<String> = emptySet()

    init {
        loadAccostCardCount()
    }

    fun loadAccostCardCount() {
        viewModelScope.launch {
            try {
                val data = repository.getGiftsList()
                if (data != null) {
                    // Example: entries (cardType 2, giftNum 3), (1, 5) and (2, 1) give a count of
                    // 4.
                    var count = 0
                    data.knapsackList.forEach { gift ->
                        if (gift.cardType == 2) count += gift.giftNum
                    }
                    _cardCount.value = count
                } else {
                    _cardCount.value = 0
                }
            } catch (_: Exception) {
                // A failed request publishes 0 rather than leaving the count unset.
                _cardCount.value = 0
            }
        }
    }

    fun loadOnlineUsers() {
        viewModelScope.launch {
            _loading.value = true
            try {
                val params = mapOf("pageNum" to 1, "pageSize" to 30, "type" to 0)
                val data = repository.recommendInfo(params)
                val list = data?.list
                if (data != null && !list.isNullOrEmpty()) {
                    // 转换并过滤掉上次展示过的
                    val all = list.map { user ->
                        TodayFateUserBean(
                            uid = user.id.toString(),
                            nickname = user.userName ?: "",
                            avatarUrl = user.avatar ?: "",
                            isSelected = true
                        )
                    }
                    // 优先选未展示过的，不足6个时允许重复
                    val unshown = all.filter { it.uid !in shownUids }
                    // Example: with 30 users of which only 4 are unshown, the pool is all 30, so
                    // users from the last batch may reappear. Fewer than six users in total means
                    // all of them are shown.
                    val pool = if (unshown.size >= 6) unshown else all
                    val display = pool.shuffled().take(6)
                    // This replaces the set rather than adding to it, so only the latest batch is
                    // avoided next time.
                    shownUids = display.map { it.uid }.toSet()
                    _users.value = display
                } else {
                    _toast.value = "暂无在线用户"
                }
            } catch (e: Exception) {
                _toast.value = "加载失败：${e.message}"
            } finally {
                // This clears the loading flag on success, on an empty result and on failure.
                _loading.value = false
            }
        }
    }

    fun toggleUserSelected(uid: String) {
        // Does nothing if no users have been loaded yet.
        val current = _users.value?.toMutableList() ?: return
        val idx = current.indexOfFirst { it.uid == uid }
        if (idx != -1) {
            // Swaps in a copied item inside a new list, so the list published earlier is not
            // changed.
            current[idx] = current[idx].copy(isSelected = !current[idx].isSelected)
            _users.value = current
        }
    }

    fun getSelectedUsers(): List<TodayFateUserBean> =
        _users.value?.filter { it.isSelected } ?: emptyList()

    fun decrementCardCount() {
        val count = _cardCount.value ?: 0
        // Clamps at zero, so a count of 0 stays 0 rather than becoming -1.
        _cardCount.value = maxOf(0, count - 1)
    }

    /**
     * Stores the value as given, with no clamping.
     */
    fun setCardCount(count: Int) {
        _cardCount.value = count
    }
}
