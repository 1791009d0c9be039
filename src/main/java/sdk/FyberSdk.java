package sdk;

import android.app.Activity;
import android.content.Context;

import java.util.EnumMap;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;
import offerwall.SdkState;
import offerwall.WorkerThreadPool;
import util.StringUtils;

/**
 * The offer-wall SDK's singleton: configured with the app id, given the user id and security token
 * before start, and holding the started credentials ({@link SdkState#EMPTY} until a start succeeds).
 */
public final class FyberSdk {

    /** The offer wall's address; its host is resolved by the machine's settings. */
    public static final String OFFER_WALL_URL = "https://offerwall.example/mobile";

    private static FyberSdk instance;

    public final AtomicBoolean started = new AtomicBoolean(false);
    public final Settings settings = new Settings();
    public final Localization localization = new Localization();
    public final WorkerThreadPool executor = new WorkerThreadPool();
    public volatile SdkState state = SdkState.EMPTY;
    public Context context;

    public static synchronized FyberSdk getInstance() {
        if (instance == null) {
            instance = new FyberSdk();
        }
        return instance;
    }

    /** Sets the app id for the next start; a started SDK keeps its credentials. */
    public static synchronized FyberSdk configure(Activity activity, String appId) {
        FyberSdk sdk = getInstance();
        if (!sdk.started.get()) {
            sdk.context = activity.getApplicationContext();
            sdk.settings.params = new SdkState.SdkStateBuilder(appId);
        }
        return sdk;
    }

    /** Starts with the configured credentials; without an app id the SDK stays not started. */
    public synchronized void start() {
        if (started.get()) {
            return;
        }
        SdkState.SdkStateBuilder params = settings.params;
        if (params == null || StringUtils.isEmpty(params.appId)) {
            Logger.error("FyberSdk", "The SDK was not started: the app id is missing");
            return;
        }
        state = new SdkState(params);
        started.set(true);
    }

    public static final class Settings {
        public SdkState.SdkStateBuilder params = new SdkState.SdkStateBuilder("");
    }

    public static final class Localization {

        public enum MessageKey {
            ERROR_LOADING_OFFERWALL,
            ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION
        }

        public final EnumMap<MessageKey, String> messages = new EnumMap<>(MessageKey.class);

        Localization() {
            messages.put(MessageKey.ERROR_LOADING_OFFERWALL, "An error happened when loading the offer wall");
            messages.put(MessageKey.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION,
                    "An error happened when loading the offer wall (no internet connection)");
        }
    }
}
