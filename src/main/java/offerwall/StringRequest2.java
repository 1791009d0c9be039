/*
 * Request type for a URL that adds nothing to its BaseRequest parent.
 */
package offerwall;

import androidx.annotation.NonNull;

import network.BaseRequest;

public final class StringRequest2 extends BaseRequest {
    
    public StringRequest2(@NonNull String url) {
        super(url);
    }
    
}
