/*
 * Submits a request. The converter turns the request configuration into a SubmitRequest, and its
 * fields become a JSON object of key, device, survey and tracking parameters. That object is
 * merged into the request's own body JSON and posted to the request path through the SurveyApi
 * taken from apiClient. Converter failures are returned unchanged and a null request yields Empty.
 * Any exception while building or posting becomes a Thrown failure that carries the path and the
 * raw body.
 */
package survey.api;

import org.json.JSONObject;

import json.JsonHelper;
import x0.StepBase;

public final class SurveySubmitTask extends StepBase {
    public final com.google.gson.c_2 apiClient;
    public final SubmitRequestMapper converter;

    public SurveySubmitTask(com.google.gson.c_2 apiClient, SubmitRequestMapper converter, Combiner combiner) {
        super(combiner);
        this.apiClient = apiClient;
        this.converter = converter;
    }

    @Override
    public final Result execute(Object input) {
        ApiRequest request = (ApiRequest) input;
        Result result;
        if (request != null) {
            result = this.converter.map(request.getConfiguration());
            // Anything other than a Failure is taken to be a Success holding a SubmitRequest.
            if (!(result instanceof Result.Failure)) {
                SubmitRequest submitRequest = (SubmitRequest) ((Result.Success) result).value;
                String endpoint = request.getPath();
                String extraJson = request.getBody();
                com.google.gson.c_2 client = this.apiClient;
                try {
                    SurveyApi service = (SurveyApi) client.d;
                    String apiKey = submitRequest.apiKey;
                    String optOut = String.valueOf(submitRequest.optOut);
                    JSONObject params = new JSONObject();
                    params.put("api_key", apiKey);
                    params.put("device_id", submitRequest.deviceId);
                    JsonHelper.putIfNotNull(params, "survey_format", submitRequest.surveyFormat);
                    JsonHelper.putIfNotNull(params, "survey_id", submitRequest.surveyId);
                    JsonHelper.putIfNotNull(params, "request_uuid", submitRequest.requestUuid);
                    params.put("version", submitRequest.version);
                    params.put("debug", submitRequest.debug);
                    params.put("timestamp", submitRequest.timestamp);
                    params.put("click_id", submitRequest.clickId);
                    params.put("encryption", "no_encrypt");
                    // opt_out is sent as its String.valueOf text, such as "false", rather than as
                    // a JSON boolean.
                    params.put("opt_out", optOut);
                    JSONObject body;
                    // An empty body starts from a fresh object; a non-empty one must parse as a
                    // JSON object, or the JSONException becomes a Thrown failure.
                    if (extraJson.length() > 0) {
                        body = new JSONObject(extraJson);
                    } else {
                        body = new JSONObject();
                    }
                    // Copy the request parameters into the extra JSON body.
                    JsonHelper.merge(body, params);
                    result = service.post(endpoint, body.toString());
                } catch (Exception e) {
                    result = new Result.Failure.Thrown(endpoint, extraJson, e);
                }
            }
        } else {
            result = Result.Failure.Empty.INSTANCE;
        }
        return result;
    }
}
