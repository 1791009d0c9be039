/* Stand-in for the JalvoLia face-scan SDK: the watermark the scan screens show. */
package com.jalvolia.sdk;

public enum JalvoLiaSecurityWatermarkImage { JALVOLIA_ZOOM }
