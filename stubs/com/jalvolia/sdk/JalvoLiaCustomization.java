/* Stand-in for the JalvoLia face-scan SDK: the scan screens' colours, kept and not drawn. */
package com.jalvolia.sdk;

public final class JalvoLiaCustomization {
    public final Frame frameCustomization = new Frame();
    public final Overlay overlayCustomization = new Overlay();
    public final Guidance guidanceCustomization = new Guidance();
    public final Oval ovalCustomization = new Oval();
    public final Feedback feedbackCustomization = new Feedback();
    public final JalvoLiaCancelButtonCustomization cancelButtonCustomization = new JalvoLiaCancelButtonCustomization();
    public final ResultScreen resultScreenCustomization = new ResultScreen();
    public final IdScan idScanCustomization = new IdScan();
    public JalvoLiaSecurityWatermarkImage securityWatermarkImage;

    public static final class Frame {
        public int cornerRadius, backgroundColor, borderColor;
    }

    public static final class Overlay {
        public boolean showBrandingImage;
        public int backgroundColor;
    }

    public static final class Guidance {
        public int backgroundColors, foregroundColor, buttonBackgroundNormalColor, buttonBackgroundDisabledColor,
                buttonBackgroundHighlightColor, buttonTextNormalColor, buttonTextDisabledColor, buttonTextHighlightColor,
                retryScreenImageBorderColor, retryScreenOvalStrokeColor;
    }

    public static final class Oval {
        public int strokeColor, progressColor1, progressColor2;
    }

    public static final class Feedback {
        public int backgroundColors, textColor;
    }

    public static final class ResultScreen {
        public int backgroundColors, foregroundColor, activityIndicatorColor, resultAnimationBackgroundColor,
                resultAnimationForegroundColor, uploadProgressFillColor;
    }

    public static final class IdScan {
        public int selectionScreenBackgroundColors, selectionScreenForegroundColor, reviewScreenBackgroundColors,
                reviewScreenForegroundColor, reviewScreenTextBackgroundColor, captureScreenForegroundColor,
                captureScreenTextBackgroundColor, buttonBackgroundNormalColor, buttonBackgroundDisabledColor,
                buttonBackgroundHighlightColor, buttonTextNormalColor, buttonTextDisabledColor, buttonTextHighlightColor,
                captureScreenBackgroundColor, captureFrameStrokeColor;
    }
}
