package errors

/** A network adapter that cannot work. */
class AdapterError(message: String) : Exception(message)
