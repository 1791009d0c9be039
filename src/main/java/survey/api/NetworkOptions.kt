package survey.api

/** Where the SDK finds its host: the scheme and name, with no trailing slash. */
class NetworkOptions(val host: String = "https://survey.example")
