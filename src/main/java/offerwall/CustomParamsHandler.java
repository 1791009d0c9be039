/*
 * Applies one of two URL-building steps, chosen by kind. Kind 0 makes sure the request has a
 * request id, forces the user id onto the URL, and copies the request's custom params into the
 * builder's extra params. Any other kind turns on location info. The UrlBuilder is taken from the
 * c field of the d_2 argument, so that field must hold a UrlBuilder or the cast fails.
 */
package offerwall;

import util.StringUtils;

import androidx.viewpager2.widget.d_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class CustomParamsHandler implements ParamsHandler {

    public final int kind;

    public CustomParamsHandler(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override // offerwall.ParamsHandler
    public void apply(FyberRequest fyberRequest, d_2 urlBuilder) {
        switch (this.kind) {
            case 0:
                // Custom Params: UserId, RequestId and other params are added here
                if (StringUtils.isEmpty(fyberRequest.requestId)) {
                    fyberRequest.requestId = UUID.randomUUID().toString();
                }
                String str = fyberRequest.requestId;

                UrlBuilder uriBuilder = (UrlBuilder) urlBuilder.c;
                uriBuilder.sendUserId = true;
                uriBuilder.requestId = str;

                // Custom params are stored under the CUSTOM_PARAMS_KEY entry of the request's
                // params; a null params map or a missing entry yields null, and then nothing is
                // copied.
                Map<String, Object> customParams = fyberRequest.params != null
                        ? (Map) fyberRequest.params.get("CUSTOM_PARAMS_KEY") : null;
                if (!(customParams == null || customParams.isEmpty())) {
                    // extraParams is created lazily; custom entries overwrite any earlier extra
                    // params with the same keys.
                    if (uriBuilder.extraParams == null) {
                        uriBuilder.extraParams = new HashMap();
                    }
                    uriBuilder.extraParams.putAll(customParams);
                    break;
                }
                break;

            default:

                ((UrlBuilder) urlBuilder.c).sendLocationInfo = true;
                break;
        }
    }
}
