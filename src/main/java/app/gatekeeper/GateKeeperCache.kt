/*
 * Caches flag lists per app id in concurrent maps, keyed inside by flag name.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {

    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return cache[appId]?.values?.toList()
    }

    fun saveGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // Replaces the app's whole entry; among duplicate names the last item wins, and reads
        // return map order, not input order.
        cache[appId] =
            gateKeeperList.associateByTo(ConcurrentHashMap(), GateKeeper::name)
    }
}
