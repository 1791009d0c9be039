package tellalio.config

import app.rewards.EndpointConstants

/**
 * The host app's settings for the campaign SDK: who the user is, the token that scopes the local
 * stores, and the backend endpoints.
 */
data class TellaLioConfig(
    val userId: String,
    val deviceId: String,
    val preferences: String = "default",
    val isTest: Boolean = false,
    val endpoints: EndpointConstants = EndpointConstants()
)
