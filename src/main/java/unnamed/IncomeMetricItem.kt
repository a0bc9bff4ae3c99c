package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One card of the income dashboard: a title, its value and the unit shown under it, the tint
 * colour of the card and its icon.
 */
data class IncomeMetricItem(
    val title: String,
    val value: String,
    val subtitle: String,
    @ColorRes val colorRes: Int,
    @DrawableRes val iconRes: Int
)
