package comparators

import android.content.Context
import com.google.gson.c_2
import survey.api.AnswerData
import survey.api.ApiClient
import survey.api.ArchiveSource
import survey.api.ChainedStep
import survey.api.Combiner
import survey.api.ContextSource
import survey.api.DeviceInfoProvider
import survey.api.ErrorReporter
import survey.api.Gateway
import survey.api.HttpApiClient
import survey.api.InfoAdapter
import survey.api.ListFetchStep
import survey.api.Observable2
import survey.api.ReportPipeline
import survey.api.SdkController
import survey.api.SdkEvent
import survey.api.SdkInfoSource
import survey.api.SettingsCache
import survey.api.SettingsRepository
import survey.api.SettingsSource
import survey.api.Storage
import survey.api.SubmitRequestMapper
import survey.api.SurveyCallMapper
import survey.api.SurveyFetcherImpl
import survey.api.SurveyLookupMapper
import survey.api.SurveyRepositoryImpl
import survey.api.SurveyStorage
import survey.api.SurveySubmitTask
import survey.api.ThrottleConfig
import survey.api.Timer
import java.lang.ref.WeakReference

/** The survey SDK's shared objects, set by SdkBootstrap, and the controller built from them. */
internal object ServiceLocator {
    var contextRef = WeakReference<Context>(null)
    lateinit var storage: Storage
    lateinit var config: AnswerData
    lateinit var json: c_2
    lateinit var settingsRepository: SettingsRepository
    lateinit var settingsCache: SettingsCache
    lateinit var loggerApiClient: ApiClient
    lateinit var loggerSettings: SettingsSource
    lateinit var loggerSdkInfo: SdkInfoSource
    lateinit var loggerContextSource: ContextSource
    lateinit var loggerConfig: AnswerData
    lateinit var reportPipeline: ReportPipeline
    lateinit var reporterConfig: AnswerData
    lateinit var reporterTimer: Timer
    lateinit var throttleConfig: ThrottleConfig
    lateinit var errorReporter: ErrorReporter
    lateinit var timer: Timer

    /**
     * Wires the fetch chain (survey request, page refresh, asset download into the file store) and
     * the request step of the SDK and its page, and gives them to a new controller.
     */
    fun createController(context: Context, observer: Observable2.Observer<SdkEvent?>?): SdkController {
        val repository = SurveyRepositoryImpl(json, ArchiveSource(loggerApiClient.service as HttpApiClient))
        val combiner = Combiner()
        val deviceInfo = DeviceInfoProvider(context)
        val requestMapper = SubmitRequestMapper(InfoAdapter(loggerSdkInfo), SurveyStorage(settingsRepository, 0), deviceInfo)
        val chain = ChainedStep(
            Gateway(SurveyFetcherImpl(loggerApiClient), requestMapper, SurveyStorage(deviceInfo, 1)),
            ListFetchStep(repository, SurveyCallMapper(repository, 0), combiner),
            SurveyLookupMapper(repository),
            SurveyCallMapper(repository, 1),
            combiner
        )
        val submitTask = SurveySubmitTask(c_2(loggerApiClient.service), requestMapper, combiner)
        return SdkController(config, chain, submitTask, json, loggerContextSource, errorReporter).also { controller ->
            observer?.let { controller.events.addObserver(it) }
        }
    }
}
