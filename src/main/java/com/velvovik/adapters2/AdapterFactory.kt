/*
 * Creates and caches mediation adapters by network name, loading each one by reflection from
 * com.velvovik.adapters.<Name>Adapter, and holds per-network settings helpers. The constructor
 * that built the instance decides which methods work. The Int constructor puts a HashMap in
 * adapters, and getLoadedAdapter, getOrCreateAdapter and isAdapterAvailable cast it and share it.
 * The two-argument constructor stores the u8 objects that a() casts and reads. The first
 * getOrCreateAdapter call for a network fixes its map entry, which is null if creation failed, and
 * later calls return that entry without trying again.
 */
package com.velvovik.adapters2

import android.content.Context
import android.util.Log
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.mediation.LoadInfo
import com.velvovik.internal.services.CASServices
import com.velvovik.mediation.MediationAdapter
import java.util.Locale

class AdapterFactory : u8.a_2 {

    /**
     * Holds either the adapter HashMap or the first constructor argument; it is typed Any so that
     * both fit, and each reader casts it.
     */
    internal val adapters: Any
    private var secondaryAdapters: Any? = null

    constructor(contextProvider: u8.b_2, factoryProvider: u8.c_2) {
        adapters = contextProvider
        secondaryAdapters = factoryProvider
    }

    // Mode 1 creates only the primary adapter map.
    constructor(mode: Int) {
        if (mode != 1) {
            adapters = HashMap<String, MediationAdapter?>()
            secondaryAdapters = HashMap<String, MediationAdapter?>()
            return
        }
        adapters = HashMap<String, MediationAdapter?>()
    }

    /**
     * Needs the two-argument constructor; on an instance built with the Int constructor the first
     * cast throws ClassCastException.
     */
    override fun a(): Any {
        val context = (adapters as u8.c_2).a()
        val contextFactory = (secondaryAdapters as u8.c_2).a() as u8.l_2
        return q8.l_2(context as Context, contextFactory)
    }

    /**
     * Only reads the cache and never creates anything, so it returns null both for networks never
     * requested and for those whose creation failed.
     */
    internal fun getLoadedAdapter(net: String): MediationAdapter? {
        val adapters = this.adapters as HashMap<String, MediationAdapter?>
        return adapters[net]
    }

    internal fun getOrCreateAdapter(net: String): MediationAdapter? {
        val adapters = this.adapters as HashMap<String, MediationAdapter?>
        // It checks containsKey rather than null, so a null cached by an earlier failure is
        // returned without running reflection again.
        if (adapters.containsKey(net)) return adapters[net]

        var adapter: MediationAdapter? = null
        // A missing class referenced by the adapter shows up as NoClassDefFoundError, and a
        // missing adapter class as ClassNotFoundException; anything else falls through to the
        // Throwable branch.
        try {
            adapter = createAdapter(net)
        } catch (e: NoClassDefFoundError) {
            Log.w("CAS.AI", "Create [$net] SDK not found: ${e.localizedMessage}")
        } catch (e: ClassNotFoundException) {
            Log.w("CAS.AI", "Create [$net] adapter not found: ${e.localizedMessage}")
        } catch (e: Throwable) {
            Log.w("CAS.AI", "Create [$net] failed: $e")
        }
        // The entry is stored even when null, so a network that failed is remembered.
        adapters[net] = adapter
        return adapter
    }

    /**
     * Cheapest checks come first. An empty name returns before buildAdapterClassName can index
     * net[0], and DSPExchange counts as available without any class. A cached adapter means yes
     * and a cached null means an earlier failure. Only a name never seen before triggers a
     * Class.forName probe, and that result is not cached.
     */
    internal fun isAdapterAvailable(net: String): Boolean {
        val adapters = this.adapters as HashMap<String, MediationAdapter?>
        if (net.isEmpty()) {
            return false
        } else if (net == "DSPExchange") {
            return true
        } else if (adapters[net] != null) {
            return true
        } else if (adapters.containsKey(net)) {
            return false
        } else {
            val adapterClass =
                try {
                    Class.forName("com.velvovik" + buildAdapterClassName(net))
                } catch (e: Throwable) {
                    null
                }
            return adapterClass != null
        }
    }

    companion object {
        @Throws(Throwable::class)
        fun createAdapter(net: String): MediationAdapter {
            // Requires a no-argument constructor. A missing class or constructor, or a class that
            // is not a MediationAdapter, is thrown to the caller.
            val adapterClass = Class.forName("com.velvovik" + buildAdapterClassName(net))
            return adapterClass.getDeclaredConstructor().newInstance() as MediationAdapter
        }

        /**
         * Only the first character may change, with an English locale so that the result does not
         * depend on the device locale. For example, "myTarget" gives ".adapters.MyTargetAdapter"
         * and "AdMob" stays ".adapters.AdMobAdapter". An empty name throws.
         */
        private fun buildAdapterClassName(net: String): String {
            var className = net
            val f = net[0]
            if (f.isLowerCase()) {
                className = f.titlecase(Locale.ENGLISH) + net.substring(1)
            }
            return ".adapters.${className}Adapter"
        }

        /**
         * A fixed default is written only when its key is missing, so values already in
         * parsedSettings win. Networks other than Vungle and myTarget are left unchanged.
         */
        internal fun applyDefaultSettings(info: LoadInfo) {
            when (info.net) {
                "Vungle" -> {
                    info.parsedSettings.apply {
                        if (!has("EndPointID")) {
                            put("EndPointID", "e4ac799")
                        }
                    }
                }
                "myTarget" -> {
                    info.parsedSettings.apply {
                        if (!has("sspId")) {
                            put("sspId", 129)
                        }
                    }
                }
            }
        }

        internal fun prepareAdapterSettings(
            info: LoadInfo,
            config: RemoteConfig,
            adapter: MediationAdapter
        ) {
            // The app ID from RemoteConfig is copied only when the adapter has none, and only for
            // AdMob and AppLovin; a null config value leaves it empty.
            if (adapter.appID.isEmpty()) {
                when (info.net) {
                    "AdMob" -> {
                        config.appId?.let {
                            adapter.appID = it
                        }
                    }
                    "AppLovin" -> {
                        config.appLovinKey?.let {
                            adapter.appID = it
                        }
                    }
                }
            }
            // A settings failure does not stop the caller; it is logged only when CASServices.debugMode is true.
            try {
                adapter.prepareSettings(info)
            } catch (th: Throwable) {
                val name = info.fullName
                if (CASServices.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "$name: Apply settings failed: $th")
                }
            }
        }

        /**
         * Matching is case-sensitive, so "admob" or any name not listed gives an empty string.
         */
        internal fun getNetworkAbbreviation(net: String): String {
            return when (net) {
                "AdMob" -> "AM"
                "AppLovin" -> "AL"
                "Chartboost" -> "CB"
                "DTExchange" -> "F"
                "Facebook" -> "FB"
                "HyprMX" -> "HMX"
                "InMobi" -> "IM"
                "IronSource" -> "IS"
                "Kidoz" -> "K"
                "Madex" -> "Ma"
                "Mintegral" -> "MB"
                "Pangle" -> "Pa"
                "PSVTarget" -> "P"
                "SuperAwesome" -> "SuA"
                "Unity" -> "U"
                "Vungle" -> "V"
                "Yandex" -> "Ya"
                "myTarget" -> "MT"
                else -> ""
            }
        }
    }
}
