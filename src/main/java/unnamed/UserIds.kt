package unnamed

object UserIds {
    /** Both ids name one user: equal and not empty. */
    fun isSameUser(first: String?, second: String?): Boolean = !first.isNullOrEmpty() && first == second
}
