/*
 * Supplies one of two parameter maps, chosen by type. Type 0 gives a session id that is generated
 * once per instance and then reused. Type 1 gives the default time zone id plus a timestamp that
 * is refreshed on each call. Every accessor is synchronized on the instance, so concurrent readers
 * never see a half-written map.
 */
package offerwall;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class SessionParams implements ParamsProvider {

    public final Map params;
    public final int type;

    public SessionParams(int type) {
        this.type = type;
        switch (type) {
            default:
                // The singleton map cannot be changed, so this map may only be read and never
                // given a timestamp.
                params = Collections.singletonMap("session_id", UUID.randomUUID().toString());
                break;
            case 1:
                // A capacity of 2 fits the time zone id plus the timestamp added later.
                params = new HashMap(2);
                params.put("timezone_id", TimeZone.getDefault().getID());
                break;
        }
    }

    private synchronized Map getSessionParams() {
        return params;
    }

    private synchronized Map getTimestampedParams() {
        // Seconds since the epoch. The same map instance is updated and returned on every call, so
        // earlier callers also see the newer timestamp.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    @Override
    public synchronized Map getParams() {
        switch (this.type) {
            case 0:
                return getSessionParams();
            default:
                return getTimestampedParams();
        }
    }

}
