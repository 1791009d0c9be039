package survey.api

import com.google.gson.c_2

// The parts of the report queue that SdkBootstrap wires. Nothing of the SDK reads them yet: each
// only holds the parts it is built from.

/** The settings the report queue keeps its state in. */
class SettingsCache(val source: SettingsSource)

/** Serializes queued reports into the file store. */
class CachedSerializer(val store: c_2, val cache: SettingsCache) : Serializer

/** Kind 0 writes, any other kind reads, through the serializer. */
class SerializerAdapter(val serializer: Serializer, val kind: Int)

/** Queues reports through the serializer. */
class QueuedWriter(val serializer: Serializer, val adapter: SerializerAdapter, val runner: TaskRunner)

/** Reads queued reports through the serializer. */
class PayloadReader(val serializer: Serializer)

/** Builds a report from the SDK's details, the host and the context. */
class ReportBuilder(val info: InfoAdapter, val api: SourceAdapter, val contextSource: ContextSource)

/** Keeps reports in the settings store. */
class ReportStore(val store: c_2, val builder: ReportBuilder, val runner: TaskRunner)

/** Sends log lines to the host. */
class LogReporter(
    val api: ApiClient,
    val settings: SettingsSource,
    val sdkInfo: SdkInfoSource,
    val contextSource: ContextSource,
    val config: AnswerData
)
