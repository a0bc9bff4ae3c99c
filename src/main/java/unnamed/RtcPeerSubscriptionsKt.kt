/*
 * For each emitted set of peers, follows every peer's publication flow and hands each snapshot to
 * reconcile as a list, and a new peer set cancels all collectors of the previous set.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun <P, T> observeRtcPeerPublications(
	peers: Flow<Collection<P>>,
	publications: (P) -> Flow<Collection<T>>,
	reconcile: (P, List<T>) -> Unit,
) {
	peers.collectLatest { activePeers ->
		coroutineScope {
			activePeers.forEach { peer ->
				launch(start = CoroutineStart.UNDISPATCHED) {
					publications(peer).collect { current ->
						reconcile(peer, current.toList())
					}
				}
			}
		}
	}
}
