/*
 * Sends a survey fetch as one flat JSON body and turns the reply into a SurveyResponse. The body
 * is built in three parts: the submit request, the device details and the top-level placement
 * fields. The two detail objects are then merged into the top-level object. The result of
 * api.service.post is parsed only when it is a Success; a Failure is passed back as it is. Any
 * exception while the body is built or sent becomes a Crash failure. Any exception while the reply
 * is parsed becomes an Unexpected failure.
 */
package survey.api;

import json.JsonHelper;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import w.PlatformUtils;

public final class SurveyFetcherImpl implements SurveyFetcher {
    public final ApiClient api;

    public SurveyFetcherImpl(ApiClient client) {
        api = client;
    }

    @Override
    public final Result<SurveyResponse> fetchSurvey(FetchRequest task) {
        // Declared outside the first try so the parsing step below can read the post result.
        Result result;
        String errorMessage = "";
        int position;
        try {
            boolean offerwall = task.offerwall;
            position = task.position;
            // a position code of 0 means no position was set
            if (position == 0) {
                // Throwing here jumps to the catch below, which returns a Crash failure before any
                // request is sent.
                throw new NullPointerException();
            }
            // The body carries a zero-based index: a position code of 3 is sent as 2.
            int positionIndex = position - 1;
            // The platform is sent as its PlatformUtils ordinal, not as a name.
            int platform = PlatformUtils.ordinal(task.platform);
            int deviceIdType = task.deviceIdType.code;
            SubmitRequest request = task.submitRequest;
            // opt_out is sent as the string "true" or "false", not as a JSON boolean.
            String optOut = String.valueOf(request.optOut);
            JSONObject requestJson = new JSONObject();
            requestJson.put("api_key", request.apiKey);
            requestJson.put("device_id", request.deviceId);
            JsonHelper.putIfNotNull(requestJson, "survey_format", request.surveyFormat);
            JsonHelper.putIfNotNull(requestJson, "survey_id", request.surveyId);
            JsonHelper.putIfNotNull(requestJson, "request_uuid", request.requestUuid);
            requestJson.put("version", request.version);
            requestJson.put("debug", request.debug);
            requestJson.put("timestamp", request.timestamp);
            requestJson.put("click_id", request.clickId);
            // Fixed value, sent with every request.
            requestJson.put("encryption", "no_encrypt");
            requestJson.put("opt_out", optOut);
            DeviceDetails device = task.deviceDetails;
            String deviceDescription = device.deviceDescr;
            String osVersion = String.valueOf(device.osVersion);
            Double screenSize = device.screenSize;
            String screenSizeText;
            // A missing screen size is sent as the text "unknown"; otherwise the Double's decimal
            // text, such as "5.5".
            if (screenSize == null || (screenSizeText = screenSize.toString()) == null) {
                screenSizeText = "unknown";
            }
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("device_descr", deviceDescription);
            JsonHelper.putIfNotNull(deviceJson, "provider", device.provider);
            JsonHelper.putIfNotNull(deviceJson, "provider_mcc", device.providerMcc);
            JsonHelper.putIfNotNull(deviceJson, "provider_mnc", device.providerMnc);
            JsonHelper.putIfNotNull(deviceJson, "nfc_enabled", device.nfcEnabled);
            JsonHelper.putIfNotNull(deviceJson, "nfc_exists", device.nfcExists);
            JsonHelper.putIfNotNull(deviceJson, "app_id", device.appId);
            // The os code is always 0.
            deviceJson.put("os", 0);
            deviceJson.put("os_ver", osVersion);
            JsonHelper.putIfNotNull(deviceJson, "scr_h", device.screenHeight);
            JsonHelper.putIfNotNull(deviceJson, "scr_w", device.screenWidth);
            deviceJson.put("manufacturer", device.manufacturer);
            JsonHelper.putIfNotNull(deviceJson, "app_version", device.appVersion);
            JsonHelper.putIfNotNull(deviceJson, "con_type", device.connectionType);
            JsonHelper.putIfNotNull(deviceJson, "locale", device.locale);
            deviceJson.put("scr_size", screenSizeText);
            JsonHelper.putIfNotNull(deviceJson, "is_roaming", device.isRoaming);
            JsonHelper.putIfNotNull(deviceJson, "accessibility_enabled", device.accessibilityEnabled);
            JsonHelper.putIfNotNull(deviceJson, "developer_enabled", device.developerEnabled);
            JsonHelper.putIfNotNull(deviceJson, "install_non_market_apps", device.installNonMarketApps);
            deviceJson.put("hardware_accelerated", device.hardwareAccelerated);
            JsonHelper.putIfNotNull(deviceJson, "usr_agent", device.userAgent);
            JsonHelper.putIfNotNull(deviceJson, "target", device.target);
            JsonHelper.putIfNotNull(deviceJson, "board", device.board);
            JsonHelper.putIfNotNull(deviceJson, "brand", device.brand);
            deviceJson.put("video", device.video);
            JSONArray localeArray = new JSONArray();
            // A null localeList throws here, and the request ends as a Crash failure.
            for (String locale : device.localeList) {
                localeArray.put(locale);
            }
            deviceJson.put("locale_list", localeArray);
            boolean rewardMode = task.rewardMode;
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("offerwall", offerwall);
            bodyJson.put("position", positionIndex);
            bodyJson.put("reward_mode", rewardMode);
            bodyJson.put("platform", platform);
            bodyJson.put("sdk_device_id_type", deviceIdType);
            // Flattens both objects into the body, so request, device and placement fields sit
            // side by side at the top level.
            JsonHelper.merge(bodyJson, requestJson);
            JsonHelper.merge(bodyJson, deviceJson);
            // the body is sent as a single line
            String body = StringsKt.replace(bodyJson.toString(0), "\n", "", false);
            result = api.service.post(body);
        } catch (Exception ex) {
            return new Result.Failure.Crash(ex);
        }
        try {
            if (result instanceof Result.Success) {
                // The parser receives the original one-based position code, not the index sent in
                // the body.
                SurveyResponse  response = ResponseParsers.JsonParserFactory
                        .fromString((String) ((Result.Success) result).value)
                        .toResponse(position);
                return new Result.Success<>(response);
            } else {
                return (Result.Failure) result;
            }
        } catch (Exception ex) {
            // The message is the raw response text when one was received, so a reply that cannot
            // be parsed can be inspected; otherwise it stays empty.
            String message = errorMessage;
            String responseStr = result instanceof Result.Success ? (String) ((Result.Success) result).value : null;
            if (responseStr != null) message = responseStr;
            return new Result.Failure.Unexpected(message, ex);
        }
    }
}
