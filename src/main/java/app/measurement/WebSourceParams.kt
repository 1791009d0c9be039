package app.measurement

/** The parameters of one WebSource call of the measurement API. */
class WebSourceParams
