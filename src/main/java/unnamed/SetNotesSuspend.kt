/*
 * Forwards the map to api().setNotes and returns the String it yields.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

public suspend fun setNotesSuspend(map: Map<String, Any>): String = api().setNotes(map)
