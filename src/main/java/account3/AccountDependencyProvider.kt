/*
 * Implements one Provider whose get() builds one of three objects, chosen by the integer type: 0
 * builds an AccountInteractorImpl, 1 builds an AttributionTracker, and any other value builds a
 * PrefsStore. The four generic providers are read in slot order and cast to whatever the chosen
 * branch needs, so the same slot feeds a different dependency for each type. For types 0 and 1 the
 * qualifier must itself be a Provider that supplies the last argument. The secondary constructor
 * fixes type 2 and stores the module as the qualifier, which that branch never reads.
 */
package account3

import activity.ActivityCloser
import activity.ActivityManager
import app.analytics.AnalyticsManager
import app.di.CoreModule
import app.service.adapter.ServiceManager
import app.session.ExpiringCache
import app.session.PrefsStore
import app.session.ResourceProvider
import app.session.SessionState
import attribution.AttributionTracker
import attribution2.AttributionManager
import android.content.Context
import connection.ConnectionChecker
import javax.inject.Provider
import status.StatusManager

class AccountDependencyProvider(
    private val triggerProvider: Provider<Any?>,
    private val impressionProvider: Provider<Any?>,
    private val scopeProvider: Provider<Any?>,
    private val cacheProvider: Provider<Any?>,
    private val qualifier: Any?,
    private val type: Int
) : Provider<Any?> {
    @Suppress("unchecked_cast")
    override fun get(): Any? {
        // If the type does not match what the providers supply, a ClassCastException is thrown
        // here at get(), not when the provider is constructed; each call creates a new instance.
        return when (type) {
            // Slot order maps directly to the constructor: session state, service manager,
            // connection checker, activity closer, then the status manager taken from the
            // qualifier.
            0 -> AccountInteractorImpl(
                triggerProvider.get() as SessionState,
                impressionProvider.get() as ServiceManager,
                scopeProvider.get() as ConnectionChecker,
                cacheProvider.get() as ActivityCloser,
                (qualifier as Provider<*>).get() as StatusManager
            )
            1 -> {
                // The providers are read into locals in slot order, but the tracker takes them in
                // a different order: context, attribution manager, session state, resources, then
                // activity manager.
                val activityManager = triggerProvider.get() as ActivityManager
                val sessionState = impressionProvider.get() as SessionState
                val attributionManager = scopeProvider.get() as AttributionManager
                val resourceProvider = cacheProvider.get() as ResourceProvider
                val context = (qualifier as Provider<*>).get() as Context
                AttributionTracker(
                    context,
                    attributionManager,
                    sessionState,
                    resourceProvider,
                    activityManager
                )
            }
            else -> PrefsStore(
                triggerProvider.get() as Context,
                impressionProvider.get() as AnalyticsManager,
                scopeProvider.get() as ResourceProvider,
                cacheProvider.get() as ExpiringCache
            )
        }
    }

    /**
     * Forces the PrefsStore branch. The casts only widen the provider type, so nothing is checked
     * until get() runs.
     */
    constructor(
        qualifier: CoreModule,
        triggers: Provider<*>,
        impressions: Provider<*>,
        scope: Provider<*>,
        cache: Provider<*>
    ) : this(
        triggerProvider = triggers as Provider<Any?>,
        impressionProvider = impressions as Provider<Any?>,
        scopeProvider = scope as Provider<Any?>,
        cacheProvider = cache as Provider<Any?>,
        qualifier = qualifier,
        type = 2
    )
}
