package app.service

import com.google.gson.annotations.SerializedName

/**
 * What one earn service offers in the switcher; empty when it offers nothing.
 */
data class ServiceAvailabilityState(@SerializedName("text") val text: String = "") {
    val isEmpty: Boolean get() = text.isEmpty()

    companion object {
        val empty = ServiceAvailabilityState()
    }
}
