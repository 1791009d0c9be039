/*
 * Adapts AppMetrica's module API: initReporter caches a module reporter for the API key, and
 * setSessionExtra writes under "varioqub" through it, or straight through ModulesFacade until
 * initReporter runs.
 */
package metrica

import android.content.Context
import io.appmetrica.analytics.IModuleReporter
import io.appmetrica.analytics.ModulesFacade

/**
 * AppMetrica module adapter
 */
internal class AppMetricaModule : ModuleAdapter {

    private var reporter: IModuleReporter? = null

    override fun initReporter(context: Context, apiKey: String?) {
        reporter = ModulesFacade.getModuleReporter(context, apiKey)
    }

    override fun setSessionExtra(bytes: ByteArray?) {
        reporter?.setSessionExtra("varioqub", bytes) ?: ModulesFacade.setSessionExtra("varioqub", bytes)
    }
}
