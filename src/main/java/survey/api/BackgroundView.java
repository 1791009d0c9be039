/*
 * A view that fills its parent in both directions and is painted with the survey response's
 * videoColor, or opaque white when there is no response or Color.parseColor rejects the string.
 */
package survey.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;

public final class BackgroundView extends View implements BackgroundLayer {
    public final SurveyController controller;

    public BackgroundView(Context context, SurveyController controller) {
        super(context);
        this.controller = controller;
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        SurveyResponse response = controller.getSurveyResponse();
        Unit applied;
        if (response != null) {
            try {
                this.setBackgroundColor(Color.parseColor(response.videoColor));
            } catch (IllegalArgumentException e) {
                this.setBackgroundColor(-1);
            }
            applied = Unit.INSTANCE;
        } else {
            applied = null;
        }

        // Only a null response leaves applied null; a color string that fails to parse is already
        // handled in the catch above.
        if (applied == null) {
            this.setBackgroundColor(-1);
        }
    }
}
