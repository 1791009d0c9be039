/*
 * Holds the three endpoint URLs for campaigns, reward apps and reward tracking; each can be
 * overridden.
 */
package app.rewards

data class EndpointConstants(
    val campaignEndpoint: String = "https://api.rewards.example/sdk/v1.0/campaigns",
    val rewardAppsEndpoint: String = "https://api.rewards.example/sdk/v1.0/apps",
    val rewardTrackingEndpoint: String = "https://api.rewards.example/sdk/v1.0/reward"
)
