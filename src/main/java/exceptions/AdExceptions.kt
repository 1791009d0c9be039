package exceptions

/** A bid was won for a format the network cannot show. */
class UnsupportedAdFormatException : Exception("Unsupported ad format")

/** An agent was asked for a format it has none of. */
class UnsupportedAdTypeException : Exception("Unsupported ad type")
