/*
 * Wires the SDK's services together when constructed. It writes the config and context references
 * into the static holders AppUtils, StringUtils and ServiceLocator, then reads the lazy providers
 * that depend on those holders and stores the objects they build back into ServiceLocator and
 * StringUtils. Each provider reads static fields only when first invoked, so every holder field
 * must be set before the matching lazy value is read, and the init block keeps that order step by
 * step. It then assembles a report pipeline, installs a crash handler on the default
 * uncaught-exception chain and creates the SdkController; updateContext later points the cached
 * holders at a new Context.
 */
package survey.api

import android.content.Context
import comparators.ServiceLocator
import helpers.StringUtils
import options.SdkOptions
import util.AppUtils
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * paramsResult and context are used only inside init, while the lazies are per instance and the
 * holders they feed are static, so each new SdkBootstrap builds new objects and overwrites the
 * same shared fields.
 */
internal class SdkBootstrap(paramsResult: SdkOptions, context: Context) {

    /**
     * Reads ServiceLocator.contextRef, so it can only succeed after init stores the context there;
     * a cleared reference throws, and because a lazy whose initializer throws stays uninitialized,
     * the next read tries again.
     */
    private object ContextHolderProvider : () -> Any {
        override fun invoke(): Any =
            ServiceLocator.contextRef.get()?.let { ContextHolder(it) }
                ?: throw Exception()
    }

    /**
     * Needs ServiceLocator.storage and ServiceLocator.config, and init assigns both before
     * lazyNetwork is first read.
     */
    private object ApiClientProvider : () -> Any {
        override fun invoke(): Any = ApiClient(HttpApiClient(
            ServiceLocator.storage,
            ServiceLocator.config.networkOptions
        ))
    }

    /**
     * Passes all five ServiceLocator logger fields into LogReporter, so it must not run until init
     * has filled every one of them.
     */
    private object ServiceProvider : () -> Any {
        override fun invoke(): Any = SdkLogger(
            AppUtils(),
            LogReporter(
                ServiceLocator.loggerApiClient,
                ServiceLocator.loggerSettings,
                ServiceLocator.loggerSdkInfo,
                ServiceLocator.loggerContextSource,
                ServiceLocator.loggerConfig
            )
        )
    }

    private object ClockProvider : () -> Any {
        override fun invoke(): Any = DefaultSdkInfo()
    }

    /**
     * Reads ServiceLocator.settingsRepository, which init assigns before the monitor is first
     * requested.
     */
    private object LoggerProvider : () -> Any {
        override fun invoke(): Any = DefaultSettingsMonitor(
            ServiceLocator.settingsRepository
        )
    }

    /**
     * Needs ServiceLocator.json and settingsCache, and both are set before lazySerializer is first
     * read.
     */
    private object SerializerProvider : () -> Any {
        override fun invoke(): Any = CachedSerializer(
            ServiceLocator.json,
            ServiceLocator.settingsCache
        )
    }

    /**
     * Reads AppUtils.config, so running it before init assigns the newly created config would use
     * whatever value was there before.
     */
    private object ConfigProvider : () -> Any {
        override fun invoke(): Any = SdkSettings(
            AppUtils.config.firstSetting,
            AppUtils.config.secondSetting
        )
    }

    private object TimerProvider : () -> Any {
        override fun invoke(): Any = SystemTimer()
    }

    /**
     * Reads the report pipeline, reporter config and timer from ServiceLocator, which init sets
     * only near its end; this is why getErrorHandler is first called after those assignments.
     */
    private object CoreProvider : () -> Any {
        override fun invoke(): Any = DefaultErrorReporter(
            ServiceLocator.reportPipeline,
            ServiceLocator.reporterConfig,
            ServiceLocator.reporterTimer
        )
    }

    /**
     * Same pattern as ContextHolderProvider, but over StringUtils.contextRef.
     */
    private object ContextHolderProvider1 : () -> Any {
        override fun invoke(): Any =
            StringUtils.contextRef.get()
                ?.let { AppContextHolder(it) } ?: throw Exception()
    }

    /**
     * Builds the storage from AppUtils.contextRef and throws when that reference is empty or has
     * been cleared.
     */
    private object StorageProvider : () -> Any {
        override fun invoke(): Any =
            AppUtils.contextRef.get()
                ?.let { ContextStorage(it) } ?: throw Exception()
    }

    /**
     * Each lazy uses the default synchronized mode, so a provider succeeds at most once per
     * instance and every later read returns the same object; the casts in init and updateContext
     * rely on the concrete types these providers return.
     */
    val lazyCore = lazy(TimerProvider)

    val lazyErrorHandler = lazy(CoreProvider)

    val lazyAppState = lazy(ContextHolderProvider)

    val lazyContextHolder = lazy(ContextHolderProvider1)

    val lazyStorage = lazy(StorageProvider)

    val lazySettings = lazy(ConfigProvider)

    val lazyNetwork = lazy(ApiClientProvider)

    /**
     * Stays null until the last step of init.
     */
    var sdk: SdkController? = null

    init {
        // These four lazies are local, so their objects stay reachable only through the variables
        // and holders that init hands them to.
        val lazyClock = lazy(ClockProvider)
        val lazyService = lazy(ServiceProvider)
        val lazySerializer = lazy(SerializerProvider)
        val lazyLogger = lazy(LoggerProvider)
        // Release mode unless the app is debuggable (ApplicationInfo.FLAG_DEBUGGABLE)
        val callbackThreadResultCallback = AppUtils.createConfig(
            paramsResult,
            (context.applicationInfo.flags and 2) == 0
        )
        // Must come before lazySettings is read, because ConfigProvider takes its two settings
        // from AppUtils.config.
        AppUtils.config = callbackThreadResultCallback
        StringUtils.contextRef = WeakReference(context)
        val settingsSource = lazySettings.value as SettingsSource
        val appContextSource = lazyContextHolder.value as AppContextSource
        androidx.activity.o_2.e = settingsSource
        androidx.activity.o_2.d = appContextSource
        // lazySettings is already initialized at this point, so this stores the same SdkSettings
        // instance that was stored just above.
        androidx.activity.o_2.f = lazySettings.value as SettingsSource
        AppUtils.contextRef = WeakReference(context)
        val settingsRepository = SettingsRepository(androidx.activity.o_2.e)
        val settingsCache = SettingsCache(androidx.activity.o_2.e)
        val contextJson = com.google.gson.c_2(androidx.activity.o_2.d)
        // AppUtils.contextRef was set just above, so StorageProvider finds a context instead of
        // throwing.
        val storage = lazyStorage.value as Storage
        ServiceLocator.settingsRepository = settingsRepository
        ServiceLocator.settingsCache = settingsCache
        ServiceLocator.json = contextJson
        ServiceLocator.storage = storage
        ServiceLocator.config = callbackThreadResultCallback
        ServiceLocator.contextRef = WeakReference(context)
        // Set here because the TaskRunner created further down reads this factory when no instance
        // exists yet.
        TaskRunner.executorFactory = ExecutorFactory()

        val timeManager: SdkInfoSource = lazyClock.value as SdkInfoSource

        // ServiceLocator.contextRef was assigned above; without it ContextHolderProvider would
        // throw.
        val contextManager: ContextSource = lazyAppState.value as ContextSource

        val networkController: ApiClient = lazyNetwork.value as ApiClient

        val eventHub: SettingsSource = lazySettings.value as SettingsSource

        // Initialize core services with retrieved components
        ServiceLocator.loggerConfig = callbackThreadResultCallback
        ServiceLocator.loggerSdkInfo = timeManager
        ServiceLocator.loggerContextSource = contextManager
        ServiceLocator.loggerApiClient = networkController
        // These five assignments must happen before lazyService is read below, because
        // ServiceProvider passes them into LogReporter.
        ServiceLocator.loggerSettings = eventHub

        // Output important environment details for diagnostics
        (lazyService.value as Logger).log(
            "You are using Acme Android SDK v${timeManager.getInfo().version} in ${if (callbackThreadResultCallback.releaseMode) "Release" else "Debug"} mode.",
            null
        )

        // Reading lazyNetwork, lazyAppState and lazyClock again returns the instances made above,
        // so one ApiClient, one context source and one info source are shared by every handler
        // built below.
        val diagnosticLog: SettingsMonitor = lazyLogger.value as SettingsMonitor
        val queueProcessor: Serializer = lazySerializer.value as Serializer
        val networkGateway: ApiClient = lazyNetwork.value as ApiClient
        val appLifecycle: ContextSource = lazyAppState.value as ContextSource
        val eventFactory: SdkInfoSource = lazyClock.value as SdkInfoSource
        val connectionStatus = com.google.gson.c_2(androidx.activity.o_2.f)
        val haltMessage: Logger = lazyService.value as Logger

        // Reuses the runner already held in TaskRunner.instance, or else creates one from the
        // executor factory and stores it, so every handler below shares a single runner.
        val criticalHook = if (TaskRunner.instance != null) TaskRunner.instance!! else (TaskRunner.executorFactory.let { TaskRunner(it) }.also { TaskRunner.instance = it })

        StringUtils.settingsMonitor = diagnosticLog
        StringUtils.serializer = queueProcessor
        StringUtils.apiClient = networkGateway
        StringUtils.contextSource = appLifecycle
        StringUtils.sdkInfo = eventFactory
        StringUtils.logger = haltMessage

        val smallDeploymentAvailabilityHandler = DeviceInfoCollector(
            appLifecycle,
            eventFactory
        )

        // Each consumer gets its own SourceAdapter, even where the arguments match, as they do
        // here and for openDeploymentHandler and multimediaDeploymentHandler.
        val reliableDeploymentHandler = SourceAdapter(
            networkGateway,
            0
        )

        val failoverDeploymentHandler = SourceAdapter(
            appLifecycle,
            1
        )

        val highUtilityDeploymentHandler = InfoAdapter(
            eventFactory
        )

        val openDeploymentHandler = SourceAdapter(
            networkGateway,
            0
        )

        val criticalDeploymentHandler = ReportBuilder(
            highUtilityDeploymentHandler,
            openDeploymentHandler,
            appLifecycle
        )

        val remoteRetryHandler = ReportComposer(
            failoverDeploymentHandler,
            criticalDeploymentHandler,
            eventFactory,
            networkGateway
        )

        // Outermost composer of the collectors: it combines the settings monitor, device info, a
        // network adapter and remoteRetryHandler, which in turn wraps the first ReportBuilder
        // chain.
        val productionCaptureHandler = ReportComposer(
            diagnosticLog,
            smallDeploymentAvailabilityHandler,
            reliableDeploymentHandler,
            remoteRetryHandler
        )

        val reliableCaptureHandler = SerializerAdapter(
            queueProcessor,
            0
        )

        val multimediaCaptureHandler = QueuedWriter(
            queueProcessor,
            reliableCaptureHandler,
            criticalHook
        )

        val reliableStreamingHandler = PayloadReader(
            queueProcessor
        )

        val observationCaptureHandler = SerializerAdapter(
            queueProcessor,
            1
        )

        // Receives the composed report source, the queued writer and the reader over the same
        // serializer, a second serializer adapter and the shared runner.
        val streamCaptureHandler = ReportSender(
            productionCaptureHandler,
            multimediaCaptureHandler,
            reliableStreamingHandler,
            observationCaptureHandler,
            criticalHook
        )

        val resilienceCaptureHandler = InfoAdapter(
            eventFactory
        )

        val multimediaDeploymentHandler = SourceAdapter(
            networkGateway,
            0
        )

        val updateDeploymentHandler = ReportBuilder(
            resilienceCaptureHandler,
            multimediaDeploymentHandler,
            appLifecycle
        )

        val storageFlushHandler = ReportStore(
            connectionStatus,
            updateDeploymentHandler,
            criticalHook
        )

        val scaleDeploymentHandler = LogForwarder(
            haltMessage,
            criticalHook
        )

        // This pipeline is the single object passed on to the error reporter through
        // ServiceLocator.
        val localArtifactHandling = ReportPipeline(
            streamCaptureHandler,
            storageFlushHandler,
            scaleDeploymentHandler
        )

        // All three must be stored before getErrorHandler first runs CoreProvider.
        ServiceLocator.reportPipeline = localArtifactHandling
        ServiceLocator.reporterConfig = callbackThreadResultCallback
        ServiceLocator.reporterTimer = lazyCore.value as Timer

        // Wraps whatever default handler is installed at this moment, and the error reporter is
        // built here for the first time.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(
                Thread.getDefaultUncaughtExceptionHandler(),
                getErrorHandler()
            )
        )

        val moreSchdConfig = ThrottleConfig(
            callbackThreadResultCallback.throttleCount,
            callbackThreadResultCallback.throttleWindow
        )

        ServiceLocator.throttleConfig = moreSchdConfig
        // Returns the same reporter instance that was given to CrashHandler, since its lazy is
        // already initialized.
        ServiceLocator.errorReporter = getErrorHandler()
        ServiceLocator.timer = lazyCore.value as Timer

        // Created last, so the controller starts with every ServiceLocator field already filled
        // in.
        sdk = ServiceLocator.createController(context, null)
    }

    fun getErrorHandler(): ErrorReporter = lazyErrorHandler.value as ErrorReporter

    /**
     * Points AppUtils and the three cached holders at the new context through fresh weak
     * references. All three holders were created in init, so no provider runs again here, and each
     * call also gives the storage a new random session id.
     */
    fun updateContext(context: Context) {
        val contextHolder = lazyStorage.value as Storage

        // Update the shared context reference
        AppUtils.contextRef = WeakReference(context)

        // Update storage context and start a new session id
        val holder = contextHolder as ContextStorage
        holder.contextRef = WeakReference(context)
        holder.sessionId = UUID.randomUUID().toString()

        // Update context holder
        val activityHolder = lazyAppState.value as ContextHolder
        activityHolder.contextRef = WeakReference(context)

        // Update app context holder
        val appStateHolder = lazyContextHolder.value as AppContextHolder
        appStateHolder.contextRef = WeakReference(context)
    }
}
