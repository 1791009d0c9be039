// Stand-in for an obfuscated container view that a binding of the first commit takes as its root;
// nothing else of it is known, so it is a plain FrameLayout.
package wd;

import android.content.Context;
import android.widget.FrameLayout;

public class RootContainerView extends FrameLayout {
    public RootContainerView(Context context) {
        super(context);
    }
}
