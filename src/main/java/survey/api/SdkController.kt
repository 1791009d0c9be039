package survey.api

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import com.google.gson.c_2
import org.json.JSONException
import org.json.JSONObject

/**
 * The SDK's core: fetches a survey through the chain, shows and closes its panel, sends the
 * requests of the SDK and its page, and raises the SDK's events. Requests run on a background
 * thread, views on the main thread.
 */
class SdkController internal constructor(
    private val config: AnswerData,
    private val chain: ChainedStep,
    private val submitTask: SurveySubmitTask,
    private val files: c_2,
    private val contextSource: ContextSource,
    private val errors: ErrorReporter
) : SurveyController {
    val events = Observable2<SdkEvent?>()
    private val async = AsyncExecutor()

    @Volatile
    private var survey: FetchedSurvey? = null
    var panel: SurveyPanelView? = null
        private set

    override val surveyResponse: SurveyResponse? get() = survey?.response

    /** Asks the host for a survey: Received with its details, or NotAvailable. */
    fun fetch() = async.singleThreadExecutor.execute {
        val result = chain.execute(config)
        if (result is Result.Success<*>) {
            val fetched = result.value as FetchedSurvey
            survey = fetched
            events.setValue(SurveyEvent.Received(fetched.response.info))
        } else {
            survey = null
            if (result !is Result.Failure.NotFound) report("survey request failed", result as Result.Failure)
            events.setValue(SurveyEvent.NotAvailable)
        }
    }

    /** Shows the fetched survey's panel over the current activity; without a survey, nothing. */
    fun show() {
        val activity = contextSource.context as? Activity ?: return
        if (survey == null || panel != null) return
        val view = SurveyPanelView(activity, this, config)
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.load(Uri.fromFile(files.file("/index.html")).toString())
        panel = view
        events.setValue(SurveyEvent.Opened)
    }

    /** Takes the panel down and raises Closed; a panel already being closed is left alone. */
    fun close() {
        val view = panel ?: return
        if (view.dismissRequested) return
        PanelTask(view, 0)()
        PanelTask(view, 1)()
        (view.parent as? ViewGroup)?.removeView(view)
        panel = null
        events.setValue(SurveyEvent.Closed)
    }

    /** Hides the survey: closes the panel and tells the host not to offer it again. */
    fun hide() {
        async.mainHandler.post { close() }
        survey = null
        async.singleThreadExecutor.execute {
            val result = submitTask.execute(SurveyHiddenParams(config))
            if (result is Result.Failure) report("hiding the survey failed", result)
        }
    }

    /**
     * Sends a request of the survey page with the common fields. The host's "status" in the answer
     * ends the survey: completed, not_eligible or rejected.
     */
    fun submit(endpoint: String, json: String) = async.singleThreadExecutor.execute {
        val info = survey?.response?.info
        val result = submitTask.execute(SurveySubmitParams(config, endpoint, json))
        if (result !is Result.Success<*>) {
            report("survey request failed", result as Result.Failure)
            return@execute
        }
        val status = try {
            JSONObject(result.value as String).optString("status")
        } catch (e: JSONException) {
            report("survey request failed", Result.Failure.Unexpected("unexpected reply", e))
            return@execute
        }
        val event = when (status) {
            "completed" -> SurveyEvent.Completed(info)
            "not_eligible" -> SurveyEvent.NotEligible
            "rejected" -> SurveyEvent.Rejected
            else -> return@execute
        }
        survey = null
        events.setValue(event)
        async.mainHandler.post { close() }
    }

    fun onAction(action: PanelContract.Action) = when (action) {
        is PanelContract.Action.ShowError -> report("survey panel failed", Result.Failure.Unexpected(action.error))
    }

    override fun onVideoShown() {
        panel?.hideLoading()
    }

    override fun onVideoHidden() {
        panel?.hideVideo()
    }

    override fun onVideoError() {
        report("survey video failed", Result.Failure.Unexpected("no context for the video", null))
    }

    private fun report(message: String, failure: Result.Failure) = errors.report(LogLevel.ERROR, message, failure)
}
