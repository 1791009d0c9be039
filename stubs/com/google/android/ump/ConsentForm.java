// Stand-in for Google User Messaging Platform (consent), which is not served: only the members the
// mediation SDK calls. Consent is "not required" and no form is available.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
