package app.measurement

/** The parameters of one DebugReport call of the measurement API. */
class DebugReportParams
