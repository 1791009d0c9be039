package survey.api

import android.util.Log
import util.AppUtils

/** The SDK's log: lines go to logcat under the tag "SurveySDK". */
class SdkLogger(val utils: AppUtils, val reporter: LogReporter) : Logger {
    override fun log(message: String, error: Throwable?) {
        Log.i("SurveySDK", message, error)
    }
}
