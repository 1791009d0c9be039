/* Stand-in for the JalvoLia face-scan SDK: the scan screen's cancel button. */
package com.jalvolia.sdk;

public final class JalvoLiaCancelButtonCustomization {
    public enum ButtonLocation { TOP_LEFT }

    public int customImage;
    public ButtonLocation location;

    public void setLocation(ButtonLocation value) {
        location = value;
    }
}
