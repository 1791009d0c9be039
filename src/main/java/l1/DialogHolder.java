package l1;

import android.app.AlertDialog;

/** Holds the dialog that is shown at the moment; a later dialog replaces it. */
public final class DialogHolder {
    public AlertDialog dialog;
}
