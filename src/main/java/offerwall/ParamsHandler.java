/*
 * Single-method contract for a step that adjusts a request together with a URL builder wrapper.
 */
package offerwall;

import androidx.viewpager2.widget.d_2;

public interface ParamsHandler {
    void apply(FyberRequest fyberRequest, d_2 urlBuilder);
}
