/*
 * On click, dismisses the holder's current dialog if one is set, then runs the optional onDismiss
 * callback; the dialog is read at click time, not at construction.
 */
package survey.api;

import android.app.Dialog;
import android.view.View;

import l1.DialogHolder;
import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {
    public final DialogHolder dialogHolder;
    public final Function0 onDismiss;

    public DismissClickListener(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
        this.onDismiss = null;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialogHolder.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Function0 onDismiss = this.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
