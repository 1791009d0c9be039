package survey.api

/**
 * The report path of the SDK's failures: each is logged, then sent to the host as a crash report.
 * The store keeps what the report path holds for later.
 */
class ReportPipeline(
    private val sender: ReportSender,
    val store: ReportStore,
    private val forwarder: LogForwarder
) {
    fun report(config: AnswerData, level: LogLevel, message: String, failure: Result.Failure) {
        forwarder.forward(level, message, failure)
        sender.send(config, level, message, failure)
    }
}

/** The parts a report is made of, four at a time. */
class ReportComposer<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

/** Builds a crash report from the composer's parts (settings, device, host) and sends it off the caller's thread. */
class ReportSender(
    private val composer: ReportComposer<SettingsMonitor, DeviceInfoCollector, SourceAdapter, *>,
    val writer: QueuedWriter,
    val reader: PayloadReader,
    val adapter: SerializerAdapter,
    private val runner: TaskRunner
) {
    fun send(config: AnswerData, level: LogLevel, message: String, failure: Result.Failure) {
        runner.execute {
            CrashReporter(
                composer.first.store,
                composer.third() as SurveyApi,
                composer.second.analytics,
                composer.second.appInfo(),
                config
            ).report(level, message, failure)
        }
    }
}

/** Writes the SDK's failures to its log, off the caller's thread. */
class LogForwarder(private val logger: Logger, private val runner: TaskRunner) {
    fun forward(level: LogLevel, message: String, failure: Result.Failure) {
        runner.execute { logger.log("${level.label}: $message", failure.error) }
    }
}

/** Reports failures, at most [ThrottleConfig] many in its window. */
class DefaultErrorReporter(
    private val pipeline: ReportPipeline,
    private val config: AnswerData,
    private val timer: Timer
) : ErrorReporter {
    override fun report(level: LogLevel, message: String, failure: Result.Failure) {
        if (comparators.ServiceLocator.throttleConfig.allow(timer.now())) {
            pipeline.report(config, level, message, failure)
        }
    }
}

/** Lets [count] reports through in any [window] milliseconds. */
class ThrottleConfig(private val count: Int, private val window: Long) {
    private val sent = ArrayDeque<Long>()

    @Synchronized
    fun allow(now: Long): Boolean {
        while (sent.isNotEmpty() && now - sent.first() >= window) sent.removeFirst()
        if (sent.size >= count) return false
        sent.addLast(now)
        return true
    }
}

/** Reports an uncaught exception as fatal, then hands it to the handler that was there before. */
class CrashHandler(
    private val previous: Thread.UncaughtExceptionHandler?,
    private val reporter: ErrorReporter
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        try {
            reporter.report(LogLevel.FATAL, "uncaught exception in ${thread.name}", Result.Failure.Crash(error))
        } finally {
            previous?.uncaughtException(thread, error)
        }
    }
}
