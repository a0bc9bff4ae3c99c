package unnamed

/**
 * One month's bill summary for one bill tab: BillFragment builds it from the record list
 * (loading, failed or loaded), and BillSharedViewModel keeps it per tab and month and turns it
 * into the summary line.
 */
data class BillStats(
    val loading: Boolean = false,
    val loadFailed: Boolean = false,
    val billType: Int = 0,
    val monthKey: String = "",
    val totalCount: Int = 0,
    val consumeCoin: Double = 0.0,
    val gainCoin: Double = 0.0,
    val payMoney: Double = 0.0
)
