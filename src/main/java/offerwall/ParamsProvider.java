package offerwall;

import java.util.Map;

/** A group of query parameters that the offer-wall URL carries. */
public interface ParamsProvider {
    Map getParams();
}
