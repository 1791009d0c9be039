package app.jalvolia

import com.jalvolia.sdk.JalvoLiaCustomization

/**
 * Supplies JalvoLia SDK appearance settings, built anew on each request.
 */
interface CustomizationProvider {
  fun getCustomization(): JalvoLiaCustomization
}
