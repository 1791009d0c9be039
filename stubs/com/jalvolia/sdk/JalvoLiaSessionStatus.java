/* Stand-in for the JalvoLia face-scan SDK: how a session ended; the stand-in's sessions complete. */
package com.jalvolia.sdk;

public enum JalvoLiaSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY
}
