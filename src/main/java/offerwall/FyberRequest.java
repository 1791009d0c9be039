package offerwall;

import java.util.Map;

/** One offer-wall request: its id and the parameters the app or the handlers add. */
public final class FyberRequest {

    public String requestId;
    public Map<String, Object> params;

    public Object getParam(String key) {
        return params != null ? params.get(key) : null;
    }
}
