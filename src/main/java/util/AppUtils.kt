package util

import android.content.Context
import metrica.ModuleAdapter

/** The metrics reporter when no metrics SDK is present: the session extra goes nowhere. */
class AppUtils : ModuleAdapter {
    override fun initReporter(context: Context, apiKey: String?) {}

    override fun setSessionExtra(bytes: ByteArray?) {}
}
