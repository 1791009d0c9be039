package app.measurement

/** The parameters of one DeletionRequest call of the measurement API. */
class DeletionRequestParams
