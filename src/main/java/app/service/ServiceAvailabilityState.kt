package app.service

import com.google.gson.annotations.SerializedName
import kc.TextAccount

/**
 * What one earn service offers in the switcher; empty when it offers nothing.
 */
data class ServiceAvailabilityState(@SerializedName("text") val text: String = "") {
    val isEmpty: Boolean get() = text.isEmpty()

    /** The text the Earn button shows while this slot holds it. */
    fun resolve(texts: TextAccount): String = text

    companion object {
        val empty = ServiceAvailabilityState()
    }
}
