/*
 * Adapts YandexMetrica's ModulesFacade; initReporter does nothing, so setSessionExtra always
 * writes under "varioqub" straight to the facade.
 */
package metrica

import android.content.Context
import com.yandex.metrica.ModulesFacade

/**
 * YandexMetrica module adapter
 */
internal class YandexMetricaModule : ModuleAdapter {

    override fun initReporter(context: Context, apiKey: String?) {
    }

    override fun setSessionExtra(bytes: ByteArray?) {
        ModulesFacade.setSessionExtra("varioqub", bytes)
    }
}
