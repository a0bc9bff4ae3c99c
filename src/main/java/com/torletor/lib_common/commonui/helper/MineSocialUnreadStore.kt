package com.torletor.lib_common.commonui.helper

import android.content.Context
import com.torletor.lib_common.bean.MineSocialUnreadChangedEvent
import com.torletor.lib_common.commonbase.utils.application
import com.torletor.lib_http.bean.LoveGuardRelationBean
import com.torletor.lib_http.bean.MineInfoResBean
import org.greenrobot.eventbus.EventBus

/**
 * The unread badges of the mine page: for attention, fans and visitors, how far the latest count
 * is above the count the user last saw; for guards, the relations the user hasn't seen yet.
 * What was seen is kept in preferences, so badges survive a restart. Every change posts
 * MineSocialUnreadChangedEvent.
 */
object MineSocialUnreadStore {

    enum class StatType { ATTENTION, FANS, VISITOR, GUARD }

    private const val PREFS = "mine_social_unread"
    private const val KEY_GUARDS_SEEN = "guard_seen_ids"

    private val current = HashMap<StatType, Int>()
    private var guardIds: Set<Long> = emptySet()

    private fun prefs() = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun seen(type: StatType): Int? =
        prefs().getInt(type.name, -1).takeIf { it >= 0 }

    private fun setSeen(type: StatType, count: Int) {
        prefs().edit().putInt(type.name, count).apply()
    }

    private fun seenGuards(): Set<Long> =
        prefs().getStringSet(KEY_GUARDS_SEEN, emptySet()).orEmpty().mapNotNull { it.toLongOrNull() }.toSet()

    private fun changed() {
        EventBus.getDefault().post(MineSocialUnreadChangedEvent())
    }

    @JvmStatic
    fun getUnreadCount(type: StatType): Int {
        if (type == StatType.GUARD) {
            val seenIds = seenGuards()
            return guardIds.count { it !in seenIds }
        }
        val now = current[type] ?: return 0
        return (now - (seen(type) ?: now)).coerceAtLeast(0)
    }

    /** "" for none, "99+" above 99. */
    @JvmStatic
    fun formatBadge(count: Int): String = when {
        count <= 0 -> ""
        count > 99 -> "99+"
        else -> count.toString()
    }

    /** Takes the latest counts; the very first counts ever seen become the baseline, with no badge. */
    @JvmStatic
    fun updateFromUserInfo(bean: MineInfoResBean?, isFirst: Boolean) {
        bean ?: return
        val counts = mapOf(
            StatType.ATTENTION to bean.attention.toIntOrNull(),
            StatType.FANS to bean.fans.toIntOrNull(),
            StatType.VISITOR to bean.looks.toIntOrNull()
        )
        for ((type, count) in counts) {
            count ?: continue
            current[type] = count
            if (isFirst && seen(type) == null) setSeen(type, count)
        }
        changed()
    }

    /** The user saw this count (or, with null, the latest one). */
    @JvmStatic
    fun markStatRead(type: StatType, count: Int?) {
        val value = count ?: current[type] ?: return
        current.putIfAbsent(type, value)
        setSeen(type, value)
        changed()
    }

    /** The user opened the list of this kind: the Java callers' form, the count left out with mask bit 2. */
    @JvmStatic
    @JvmName("markViewed\$default")
    fun markViewedMasked(self: MineSocialUnreadStore, type: StatType, count: Int?, mask: Int, marker: Any?) =
        markStatRead(type, if (mask and 2 != 0) null else count)

    @JvmStatic
    fun syncGuardList(list: List<Any>) {
        onGuardListUpdated(list.filterIsInstance<LoveGuardRelationBean>())
    }

    @JvmStatic
    fun onGuardListUpdated(list: List<LoveGuardRelationBean>?) {
        guardIds = list.orEmpty().map { it.guardId }.toSet()
        changed()
    }

    @JvmStatic
    fun markLoveGuardRead(list: List<LoveGuardRelationBean>?) {
        val ids = (list?.map { it.guardId }?.toSet() ?: guardIds) + seenGuards()
        prefs().edit().putStringSet(KEY_GUARDS_SEEN, ids.map { it.toString() }.toSet()).apply()
        changed()
    }

    @JvmStatic
    fun refreshGuardUnread() = changed()
}
