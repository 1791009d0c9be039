/*
 * Replacement for the survey SDK's host (the host of its NetworkOptions, https://survey.example by
 * default). It keeps a list of surveys, with how many completes each has left, and per device which
 * survey it was offered and which ones it completed or hid. It answers:
 *   POST /v2/device/survey              the first survey the device has not completed or hidden (204: none)
 *   GET  /assets/{survey}/index.html    the survey's page, which answers through the SDK's SurveyBridge
 *   POST /v2/device/survey/answers      the page's answers: the survey is completed, {"status":"completed"}
 *   POST /v2/device/set/survey/hidden   the device's offered survey is hidden
 *   POST /v2/device/report              a crash report, kept
 * Start it with ReplacementHosts.start().route("survey.example", "/", server).
 */
package surveyserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ReplacementHosts;

public final class SurveyServer implements ReplacementHosts.Handler {

    private static final class Survey {
        final JSONObject details;
        int remaining;

        Survey(JSONObject details, int remaining) {
            this.details = details;
            this.remaining = remaining;
        }

        String id() {
            return details.optString("survey_id");
        }
    }

    private final List<Survey> surveys = new ArrayList<>();
    private final Map<String, Survey> offered = new HashMap<>();
    private final Set<String> done = new HashSet<>();
    private final List<String> answers = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();

    /** Adds a survey with its reward, length (loi, minutes) and the number of completes it takes. */
    public synchronized SurveyServer add(String id, String rewardName, int rewardValue, int cpa, int loi, int completes) throws Exception {
        JSONObject details = new JSONObject()
                .put("survey_id", id).put("cpa", cpa).put("ir", 50).put("loi", loi).put("survey_class", "Acme")
                .put("reward_name", rewardName).put("reward_value", rewardValue);
        surveys.add(new Survey(details, completes));
        return this;
    }

    /** The answers the survey pages sent, in order. */
    public synchronized List<String> answers() {
        return new ArrayList<>(answers);
    }

    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    @Override
    public synchronized ReplacementHosts.Reply handle(ReplacementHosts.Call call) throws Exception {
        String path = call.path;
        if (path.startsWith("/assets/")) return page(path);
        if (!call.method.equals("POST")) return ReplacementHosts.Reply.status(405);
        JSONObject body = new JSONObject(call.body.isEmpty() ? "{}" : call.body);
        String device = body.optString("device_id");
        switch (path) {
            case "/v2/device/survey":
                return offer(device);
            case "/v2/device/survey/answers":
                return complete(device, body);
            case "/v2/device/set/survey/hidden":
                Survey hidden = offered.remove(device);
                if (hidden == null) return ReplacementHosts.Reply.status(404);
                done.add(device + "/" + hidden.id());
                return ReplacementHosts.Reply.json("{}");
            case "/v2/device/report":
                reports.add(call.body);
                return ReplacementHosts.Reply.json("{}");
            default:
                return ReplacementHosts.Reply.status(404);
        }
    }

    private ReplacementHosts.Reply offer(String device) throws Exception {
        for (Survey survey : surveys) {
            if (survey.remaining <= 0 || done.contains(device + "/" + survey.id())) continue;
            offered.put(device, survey);
            JSONObject reply = new JSONObject(survey.details.toString())
                    .put("remaining_completes", survey.remaining)
                    .put("clear_cache", false)
                    .put("content", "/index.html")
                    .put("video_color", "#202020")
                    .put("assets", new JSONArray().put(new JSONObject()
                            .put("cache_path", "/index.html")
                            .put("file_type", 1)
                            .put("url_path", "/assets/" + survey.id() + "/index.html")));
            return ReplacementHosts.Reply.json(reply.toString());
        }
        return ReplacementHosts.Reply.status(204);
    }

    private ReplacementHosts.Reply complete(String device, JSONObject body) throws Exception {
        Survey survey = offered.get(device);
        if (survey == null || !survey.id().equals(body.optString("survey_id"))) return ReplacementHosts.Reply.status(404);
        offered.remove(device);
        done.add(device + "/" + survey.id());
        survey.remaining--;
        answers.add(body.toString());
        return ReplacementHosts.Reply.json(new JSONObject().put("status", "completed")
                .put("reward_value", survey.details.getInt("reward_value")).toString());
    }

    private ReplacementHosts.Reply page(String path) {
        String id = path.substring("/assets/".length(), path.lastIndexOf('/'));
        for (Survey survey : surveys) {
            if (!survey.id().equals(id)) continue;
            String name = survey.details.optString("reward_name");
            return ReplacementHosts.Reply.html("<html><body><p>Earn " + survey.details.optInt("reward_value") + " " + name + "</p>"
                    + "<label><input type=\"radio\" name=\"a\" value=\"yes\"> Yes</label>"
                    + "<label><input type=\"radio\" name=\"a\" value=\"no\"> No</label>"
                    + "<button onclick=\"SurveyBridge.submit('/v2/device/survey/answers', JSON.stringify({survey_id: '" + id
                    + "', answers: [document.querySelector('input[name=a]:checked').value]}))\">Send</button>"
                    + "<button onclick=\"SurveyBridge.close()\">Close</button></body></html>");
        }
        return ReplacementHosts.Reply.status(404);
    }
}
