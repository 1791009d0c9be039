/*
 * Builds a JalvoLia SDK appearance object from the given Context's resources. getCustomization
 * first reads the color and dimension resources into locals. It then assigns them to a fresh
 * JalvoLiaCustomization's frame, overlay, guidance, oval, feedback, cancel button, result screen
 * and ID scan sections, so one resource feeds several screens. Each call builds and returns a new
 * object, and nothing is kept between calls except the Context.
 */
package app.jalvolia

import android.content.Context
import app.cashway.reward.R
import com.jalvolia.sdk.JalvoLiaCancelButtonCustomization
import com.jalvolia.sdk.JalvoLiaCustomization
import com.jalvolia.sdk.JalvoLiaSecurityWatermarkImage

class ContextCustomizationProvider(@JvmField val context: Context) : CustomizationProvider {

  /**
   * Resources are resolved at call time through the Context, so a later call reflects the
   * Context's current configuration instead of an earlier cached result.
   */
  override fun getCustomization(): JalvoLiaCustomization {

    // Every value resolves from a jalvolia_* color resource, so editing those resources restyles
    // all screens that reuse them.
    val cardRealYellow = context.getColor(R.color.jalvolia_outer_background_color)
    val cardUltraTransparentYellow = context.getColor(R.color.jalvolia_frame_color)
    val cardTransparentYellow = context.getColor(R.color.jalvolia_border_color)
    val magenta = context.getColor(R.color.jalvolia_oval_color)
    val darkBlue = context.getColor(R.color.jalvolia_dual_spinner_color)
    val textColor = context.getColor(R.color.jalvolia_text_color)
    val buttonAndFeedbackBarTextColor = context.getColor(R.color.jalvolia_button_and_feedback_bar_text_color)
    val buttonAndFeedbackBarColor = context.getColor(R.color.jalvolia_button_and_feedback_bar_color)
    val buttonHighlightColor = context.getColor(R.color.jalvolia_button_color_highlight)
    val buttonDisabledColor = context.getColor(R.color.jalvolia_button_color_disabled)
    // getDimensionPixelSize converts the dimension to whole pixels for the device density, which
    // is the unit cornerRadius receives; for example, 20dp at density 2.0 gives 40.
    val cornersRadius = context.getResources().getDimensionPixelSize(R.dimen.jalvolia_corners_radius)
    val cornerLocation = JalvoLiaCancelButtonCustomization.ButtonLocation.TOP_LEFT
    val securityWatermark = JalvoLiaSecurityWatermarkImage.JALVOLIA_ZOOM

    // apply runs every assignment on the new instance and then yields that same instance, so
    // customization is fully configured before it is returned.
    val customization = JalvoLiaCustomization().apply {
      frameCustomization.cornerRadius = cornersRadius
      frameCustomization.backgroundColor = cardUltraTransparentYellow
      frameCustomization.borderColor = cardTransparentYellow

      overlayCustomization.showBrandingImage = false
      overlayCustomization.backgroundColor = cardRealYellow

      guidanceCustomization.backgroundColors = cardUltraTransparentYellow
      guidanceCustomization.foregroundColor = textColor
      guidanceCustomization.buttonBackgroundNormalColor = buttonAndFeedbackBarColor
      guidanceCustomization.buttonBackgroundDisabledColor = buttonDisabledColor
      guidanceCustomization.buttonBackgroundHighlightColor = buttonHighlightColor
      guidanceCustomization.buttonTextNormalColor = buttonAndFeedbackBarTextColor
      // Button text uses one color for the normal, disabled and highlighted states, and only the
      // button background differs across the three.
      guidanceCustomization.buttonTextDisabledColor = buttonAndFeedbackBarTextColor
      guidanceCustomization.buttonTextHighlightColor = buttonAndFeedbackBarTextColor
      guidanceCustomization.retryScreenImageBorderColor = cardTransparentYellow
      guidanceCustomization.retryScreenOvalStrokeColor = cardTransparentYellow

      // Both progress colors take darkBlue, so the oval's progress is drawn in a single color
      // against the magenta stroke.
      ovalCustomization.strokeColor = magenta
      ovalCustomization.progressColor1 = darkBlue
      ovalCustomization.progressColor2 = darkBlue

      feedbackCustomization.backgroundColors = buttonAndFeedbackBarColor
      feedbackCustomization.textColor = buttonAndFeedbackBarTextColor

      // customImage is given the drawable's resource id rather than a loaded image.
      cancelButtonCustomization.customImage = R.drawable.jalvolia_back_button
      cancelButtonCustomization.setLocation(cornerLocation)
      cancelButtonCustomization.setLocation(cornerLocation)

      resultScreenCustomization.backgroundColors = cardUltraTransparentYellow
      resultScreenCustomization.foregroundColor = textColor
      resultScreenCustomization.activityIndicatorColor = buttonAndFeedbackBarColor
      resultScreenCustomization.resultAnimationBackgroundColor = buttonAndFeedbackBarColor
      resultScreenCustomization.resultAnimationForegroundColor = buttonAndFeedbackBarTextColor
      resultScreenCustomization.uploadProgressFillColor = buttonAndFeedbackBarColor

      // securityWatermarkImage is set directly on the customization rather than inside one of its
      // section objects.
      securityWatermarkImage = securityWatermark
      idScanCustomization.selectionScreenBackgroundColors = cardUltraTransparentYellow
      idScanCustomization.selectionScreenForegroundColor = textColor
      idScanCustomization.reviewScreenBackgroundColors = cardUltraTransparentYellow
      // The review and capture screens pair buttonAndFeedbackBarTextColor text with
      // buttonAndFeedbackBarColor backgrounds, the same pairing the feedback bar uses, while the
      // selection screen uses textColor.
      idScanCustomization.reviewScreenForegroundColor = buttonAndFeedbackBarTextColor
      idScanCustomization.reviewScreenTextBackgroundColor = buttonAndFeedbackBarColor
      idScanCustomization.captureScreenForegroundColor = buttonAndFeedbackBarTextColor
      idScanCustomization.captureScreenTextBackgroundColor = buttonAndFeedbackBarColor
      idScanCustomization.buttonBackgroundNormalColor = buttonAndFeedbackBarColor
      idScanCustomization.buttonBackgroundDisabledColor = buttonDisabledColor
      idScanCustomization.buttonBackgroundHighlightColor = buttonHighlightColor
      idScanCustomization.buttonTextNormalColor = buttonAndFeedbackBarTextColor
      idScanCustomization.buttonTextDisabledColor = buttonAndFeedbackBarTextColor
      idScanCustomization.buttonTextHighlightColor = buttonAndFeedbackBarTextColor
      // The capture screen background and frame stroke reuse the frame's background and border
      // colors set above.
      idScanCustomization.captureScreenBackgroundColor = cardUltraTransparentYellow
      idScanCustomization.captureFrameStrokeColor = cardTransparentYellow
    }

    return customization
  }
}
