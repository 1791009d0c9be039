/*
 * Carries a provider's local reward value together with the provider that produced it.
 */
package app.service.adapter

import api.ProviderType

data class ServiceLocalReward(val serviceName: ProviderType, val value: Long)
