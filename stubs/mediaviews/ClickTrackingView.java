// Stand-in for the media view of the Vungle ads SDK (renamed package mediaviews), which is not
// served: a plain view that takes the ad's clicks.
package mediaviews;

import android.content.Context;
import android.widget.FrameLayout;

public class ClickTrackingView extends FrameLayout {
    public ClickTrackingView(Context context) {
        super(context);
    }
}
