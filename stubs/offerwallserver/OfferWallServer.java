/*
 * Replacement for the offer-wall SDK's wall host (offerwall.example): it knows each app's security
 * token, checks the signature of the wall's URL (SHA-1 over the sorted "k=v&" pairs plus the token)
 * and serves the wall's page for the user, listing the offers it holds. Reached through
 * server.ReplacementHosts.
 */
package offerwallserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;
import server.ReplacementHosts;

public final class OfferWallServer implements ReplacementHosts.Handler {

    public static final String HOST = "offerwall.example";

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<String> offers = new ArrayList<>();

    /** Routes the wall's host to a new replacement. */
    public static OfferWallServer start() {
        OfferWallServer server = new OfferWallServer();
        ReplacementHosts.start().route(HOST, "/", server);
        return server;
    }

    public OfferWallServer app(String appId, String securityToken) {
        tokens.put(appId, securityToken);
        return this;
    }

    public synchronized OfferWallServer offer(String title) {
        offers.add(title);
        return this;
    }

    @Override
    public ReplacementHosts.Reply handle(ReplacementHosts.Call call) throws Exception {
        Map<String, String> query = new TreeMap<>(call.query);
        String token = tokens.get(query.get("appid"));
        if (token == null) {
            return ReplacementHosts.Reply.status(404);
        }
        String signature = query.remove("signature");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        if (signature == null || !signature.equals(ByteString.encodeUtf8(signed.append(token).toString()).sha1().hex())) {
            return ReplacementHosts.Reply.status(401);
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Offers for ").append(query.get("uid")).append("</h1><ul>");
        synchronized (this) {
            for (String offer : offers) {
                page.append("<li>").append(offer).append("</li>");
            }
        }
        return ReplacementHosts.Reply.html(page.append("</ul></body></html>").toString());
    }
}
