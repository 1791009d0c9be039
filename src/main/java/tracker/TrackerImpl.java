/*
 * Owns the tracker profile: initialize builds seven preference-backed stores and six persistent
 * queues, loads every store under the static LOCK and runs ProfileMigration on a first start. Each
 * getter calls ensureLoaded and then hands back its component under LOCK. fillPayload copies
 * identity, install, session, privacy and consent state into an outgoing payload, its data points
 * and the task response. resetInstall wipes install sending state and two queues so the install
 * goes out again, and drops stored records that are invalid or predate the app's first install
 * time.
 */
package tracker;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

import attribution.AttributionRecord;
import logfactory.LoggerFactory;
import logutil.LoggerBuilder;
import config.TrackerState;
import core.BaseTracker;
import core.SdkException;
import data.ConsentRecord;
import data.EventType;
import data.PersistentQueue;
import db.DataPoints;
import db.DataPointsApi;
import engagement.EngagementRecord;
import history.InstallRecord;
import instance.InstanceState;
import app.json.JsonObjectWrapper;
import log.LogConfig;
import log.Logger;
import taskmanager.TrackerOptions;
import payload.Payload;
import payload.PayloadApi;
import push.TokenRecord;
import preferences.PreferenceStore;
import task.TaskResponse;
import time.Milliseconds;
import util.ObjectUtil;
import util.TextUtil;

public final class TrackerImpl extends BaseTracker implements TrackerApi
{
    /**
     * Static, so it serializes access across every TrackerImpl in the process, not just this
     * instance; initialize, fillPayload, the privacy checks, resetInstall and every getter take
     * it.
     */
    public static final Object LOCK = new Object();
    public static final Logger LOGGER;

    static
    {
        final LogConfig logManager = LoggerFactory.getInstance();
        LOGGER = LoggerBuilder.build(logManager, logManager, "Tracker", "Profile");
    }

    /**
     * Start time passed to the identity store, session manager, session clock and first-start
     * migration; it never changes after construction.
     */
    public final long startMillis;

    /**
     * These components stay null until initialize assigns them; accessors call ensureLoaded before
     * reading them.
     */
    public SessionClock clock;
    public IdentityStore identity;
    public DeviceInfoStore deviceInfo;
    public SessionManager session;
    public InstallStore install;
    public DefaultParametersStore defaultParams;
    public PushTokenStore pushTokens;

    public PersistentQueue identityLinkQueue;
    public PersistentQueue tokenQueue;
    public PersistentQueue eventsQueue;
    public PersistentQueue updatesQueue;
    public PersistentQueue clicksQueue;
    public PersistentQueue sessionQueue;

    public TrackerImpl(Context context, TrackerOptions options, long startMillis)
    {
        super(context, options);
        this.startMillis = startMillis;
    }

    /**
     * Maps each disabled feature to the event types it suppresses, checked in a fixed order; e.g.
     * session tracking and attribution off give [SessionBegin, SessionEnd, GetAttribution]. With
     * everything enabled the list is empty, never null.
     */
    public static ArrayList<EventType> getDisabledEventTypes(TrackerState state)
    {
        ArrayList<EventType> disabled = new ArrayList<>();

        if (state.sessionTracking.enabled == false)
        {
            disabled.add(EventType.SessionBegin);
            disabled.add(EventType.SessionEnd);
        }
        if (state.pushNotifications.enabled == false)
        {
            disabled.add(EventType.PushTokenAdd);
            disabled.add(EventType.PushTokenRemove);
        }
        if (state.install.updatesEnabled == false)
        {
            disabled.add(EventType.Update);
        }
        if (state.attribution.enabled == false)
        {
            disabled.add(EventType.GetAttribution);
        }

        return disabled;
    }

    /**
     * Creates the preference store, queues and stores outside LOCK, then, under LOCK, publishes
     * the queues to the fields, refreshes every store from preferences and runs the first-start
     * migration.
     */
    @Override
    public final void initialize()
    {
        // Prepare an Android Preferences wrapper.
        final PreferenceStore storeProfile = new PreferenceStore(
                context.getSharedPreferences("com.kochava.tracker.tracker.profile", Context.MODE_PRIVATE), options);

        // Prepare the queues.
        final PersistentQueue eventsQueue = new PersistentQueue(context, options, "com.kochava.tracker.tracker.profile.events_queue");
        final PersistentQueue updatesQueue = new PersistentQueue(context, options, "com.kochava.tracker.tracker.profile.updates_queue");
        final PersistentQueue identityLinkQueue = new PersistentQueue(context, options, "com.kochava.tracker.tracker.profile.identitylink_queue");
        final PersistentQueue tokenQueue = new PersistentQueue(context, options, "com.kochava.tracker.tracker.profile.token_queue");
        final PersistentQueue sessionQueue = new PersistentQueue(context, options, "com.kochava.tracker.tracker.profile.session_queue");
        final PersistentQueue clicksQueue = new PersistentQueue(context, options, "com.kochava.tracker.tracker.profile.clicks_queue");

        // Create the stores.
        identity = new IdentityStore(storeProfile, startMillis);
        // All seven stores wrap the same PreferenceStore, so they share one SharedPreferences
        // file; identity, session and clock also take startMillis.
        session = new SessionManager(storeProfile, startMillis);
        install = new InstallStore(storeProfile);
        deviceInfo = new DeviceInfoStore(storeProfile);
        pushTokens = new PushTokenStore(storeProfile);
        clock = new SessionClock(storeProfile, startMillis);
        defaultParams = new DefaultParametersStore(storeProfile);

        // Ask our stores to load all of their preferences.
        synchronized (LOCK)
        {

            this.eventsQueue = eventsQueue;
            this.updatesQueue = updatesQueue;
            this.identityLinkQueue = identityLinkQueue;
            this.tokenQueue = tokenQueue;
            this.sessionQueue = sessionQueue;
            this.clicksQueue = clicksQueue;

            // Each store loads before the first-start check below, and migration receives the
            // loaded identity, install and pushTokens.
            identity.refresh();
            session.refresh();
            install.refresh();
            deviceInfo.refresh();
            pushTokens.refresh();
            clock.refresh();
            defaultParams.refresh();

            // Migration runs only when identity reports a first start, and stays inside LOCK so no
            // other LOCK holder sees the stores part-way through it.
            if (identity.isFirstStart()) {
                ProfileMigration.migrate(context, startMillis, identity, install, pushTokens);
            }
        }
    }


    /**
     * The payload and data point arguments are cast to Payload and DataPoints, so any other
     * implementation fails with ClassCastException; LOCK is held for the whole fill so no other
     * LOCK holder changes profile state mid-fill.
     */
    public final void fillPayload(
            @NonNull final InstanceState state,
            @NonNull final PayloadApi payloadApi,
            @NonNull final DataPointsApi dataPointsApi,
            @NonNull final TaskResponse response)
    {
        ensureLoaded();

        synchronized (LOCK)
        {
            // trackerState is read once and reused for every privacy, networking and consent value
            // below.
            final TrackerState trackerState = session.getState();
            final String customId = identity.getCustomId();
            // Use the override id only when it is present and enabled.
            final String fallbackId = (state.overrideId != null && state.overrideEnabled) ? state.overrideId : state.defaultId;
            final Payload request = (Payload) payloadApi;
            // customId goes first into coalesce with fallbackId second; fallbackId is the override
            // id only when it is non-null and enabled, so overrideId "abc" with overrideEnabled
            // false yields defaultId.
            request.getInstanceFields().setCustomId(ObjectUtil.coalesce(customId, fallbackId));
            request.getInstanceFields().setDeviceId(identity.getDeviceId());
            // A null or blank appIdOverride, per isNullOrBlank, is sent as null rather than as the
            // raw text.
            request.getInstanceFields().setAppIdOverride(TextUtil.isNullOrBlank(trackerState.general.appIdOverride) ? null : trackerState.general.appIdOverride);
            request.getInstanceFields().setInstallCount(install.getInstallCount());
            // Each privacy array is copied into a new ArrayList, so the payload gets its own list
            // and later changes to it never write through to trackerState's arrays.
            request.setDeniedDatapoints(new ArrayList<>(Arrays.asList(trackerState.privacy.deniedDatapoints)));
            request.setDeniedEventNames(new ArrayList<>(Arrays.asList(trackerState.privacy.deniedEventNames)));
            request.setDisabledEventTypes(getDisabledEventTypes(trackerState));
            request.setDeniedIdentityLinks(new ArrayList<>(Arrays.asList(trackerState.privacy.deniedIdentityLinks)));
            request.setAllowedCustomIds(new ArrayList<>(Arrays.asList(trackerState.privacy.allowedCustomIds)), trackerState.privacy.allowAllCustomIds);
            request.setDeniedPayloads(new ArrayList<>(Arrays.asList(trackerState.privacy.deniedPayloads)));
            request.getInstanceFields().setIdentityLinks(identity.getIdentityLinks());
            request.getInstanceFields().setPushTokens(pushTokens.getTokens());
            request.getInstanceFields().setAppVersion(install.getAppVersion());
            request.getInstanceFields().setOsVersion(install.getOsVersion());
            request.getDeviceFields().setAttributionRecord(install.getAttributionRecord());
            request.getDeviceFields().setEngagementRecord(install.getEngagementRecord());
            request.getDeviceFields().setTokenRecord(install.getTokenRecord());
            request.getDeviceFields().setReferrer(install.getReferrer());
            request.getInstanceFields().setInstallVersion(install.getInstallVersion());
            request.getDeviceFields().setAppLimitAdTracking(install.isAppLimitAdTracking());

            // Provide any task specific completion timeouts in the response.
            final double responseTimeout = trackerState.networking.timeoutSeconds;
            // A negative configured timeout is passed as -1; zero or positive seconds are
            // converted by Milliseconds.fromSeconds.
            response.setTimeoutMillis(responseTimeout < 0 ? -1 : Milliseconds.fromSeconds(responseTimeout));
            // setUrls is a static call on EventType, so whatever it sets is not tied to this
            // payload.
            EventType.setUrls(trackerState.networking.urls);

            // Add profile defined data to the outgoing request.
            final ArrayList<String> keysWhitelist = new ArrayList<>(Arrays.asList(trackerState.privacy.allowedKeys));
            final DataPoints requestData = (DataPoints) dataPointsApi;
            requestData.setAllowedKeys(keysWhitelist);
            requestData.put("_alat", install.isAppLimitAdTracking());
            // _dlat comes from the payload's device fields rather than from install, and the _gdpr
            // put that follows calls isPrivacyRestricted, which takes LOCK again; that works
            // because Java monitors are reentrant for the thread already holding them.
            requestData.put("_dlat", request.getDeviceFields().isDeviceLimitAdTracking());
            //add privacy restricted flag
            requestData.put("_gdpr", isPrivacyRestricted());

            // Obtain the final payload.
            request.setData(requestData.buildData());
            request.setMetadata(requestData.buildMetadata());

            request.setConsentApplies(trackerState.privacy.consent.applies);
            // Consent is attached only when it applies, as a record of granted plus the clock's
            // state and update time; otherwise the payload's consent is null.
            request.setConsent(trackerState.privacy.consent.applies ? new ConsentRecord(trackerState.privacy.consent.granted, clock.getState(), clock.getUpdatedTimeMillis()) : null);

            // Session id is re-read from session.getState() rather than trackerState and is set
            // only during an active session, explicitly nulled otherwise; session info below is
            // set either way.
            if(session.hasActiveSession()) {
                request.getInstanceFields().setSessionId(session.getState().session.id);
            }else {
                request.getInstanceFields().setSessionId(null);
            }

            request.setSessionInfo(session.getSessionInfo());
        }
    }

    /**
     * Like each getter below, runs ensureLoaded first, then reads the field under LOCK, which
     * makes the values assigned in initialize visible to this thread once initialize's locked
     * block has finished.
     */
    @NonNull
    public final PersistentQueue getClicksQueue() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return clicksQueue;
        }
    }

    /**
     * Returns the shared store itself, not a copy, so changes made through it alter the profile
     * state fillPayload reads.
     */
    @NonNull
    public final PushTokenStore getPushTokens() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return pushTokens;
        }
    }

    @NonNull
    public final DefaultParametersStore getDefaultParams() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return defaultParams;
        }
    }

    @NonNull
    public final PersistentQueue getEventsQueue() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return eventsQueue;
        }
    }
    /**
     * resetInstall empties this same queue, so a caller holding this reference sees it cleared.
     */
    @NonNull
    public final PersistentQueue getIdentityLinkQueue() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return identityLinkQueue;
        }
    }

    @NonNull
    public final SessionManager getSession() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return session;
        }
    }

    @NonNull
    public final InstallStore getInstall() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return install;
        }
    }

    /**
     * True only when consent applies, is granted and the clock state equals 3; applies and granted
     * with clock state 1 gives false here.
     */
    public final boolean isPrivacyAllowed()
    {
        ensureLoaded();

        synchronized (LOCK) {
            boolean gdprApplies = session.getState().privacy.consent.applies;
            boolean gdprGranted = session.getState().privacy.consent.granted;
            boolean gdprNotPending = clock.getState() == 3;

            //if privacy is NOT allowed - block -> return false
            return  gdprApplies && gdprGranted && gdprNotPending;
        } // synchronized
    }

    /**
     * Differs from isPrivacyAllowed only by also accepting clock state 1, so applies and granted
     * with state 1 gives true here. fillPayload calls it while already holding LOCK.
     */
    public final boolean isPrivacyRestricted()
    {
        ensureLoaded();

        synchronized (LOCK)
        {
            boolean gdprApplies = session.getState().privacy.consent.applies;
            boolean gdprGranted = session.getState().privacy.consent.granted;
            boolean gdprNotPending = clock.getState() == 3;
            boolean gdprForgotten = clock.getState() == 1;

            return gdprApplies && gdprGranted && (gdprNotPending || gdprForgotten);
        } // synchronized
    }

    @NonNull
    public final IdentityStore getIdentity() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return identity;
        }
    }

    @NonNull
    public final SessionClock getClock() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return clock;
        }
    }

    /**
     * Runs under LOCK so fillPayload never sees a half-reset install; stored records are then
     * checked against the app's first install time read from the package manager.
     */
    public final void resetInstall()
    {
        ensureLoaded();

        synchronized (LOCK)
        {
            LOGGER.debug(
                    "Resetting the install such that it will be sent again");

            final Context context = this.context;
            // installMillis stays 0 when the package lookup throws, since any Throwable is
            // swallowed; then timestamp > 0 and timestamp < 0 can never both hold, so only invalid
            // records get dropped.
            long installMillis = 0;
            try {
                final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                installMillis = info.firstInstallTime;
            } catch (final Throwable ignored) {}

            // Reset our install and send it again.
            install.setSentTimeMillis(0);
            install.setSentPayload(null);
            install.setSentLocally(false);
            install.setInstallRecord(new InstallRecord());
            updatesQueue.removeAll();
            install.setInstallData(JsonObjectWrapper.createEmpty());
            install.setInstallDataSent(false);

            // Reset our first identity link and send it again.
            identityLinkQueue.removeAll();

            // Reset our attribution callback history.
            final AttributionRecord attributionRecord = install.getAttributionRecord();
            // A record is dropped if invalid, or if its timestamp is positive yet earlier than
            // first install; e.g. installMillis 5000 drops a valid record stamped 1000 but keeps
            // one stamped 0 or 6000.
            if (attributionRecord != null && (attributionRecord.isValid() == false || ((attributionRecord.getTimestampMillis() > 0) && (attributionRecord.getTimestampMillis() < installMillis)))) {
                install.setAttributionRecord(null); // Expired.
            }

            // Reset our engagement postback history.
            final EngagementRecord engagementRecord = install.getEngagementRecord();
            // Engagement records, and token records below, follow the same
            // invalid-or-older-than-install rule as the attribution record.
            if (engagementRecord != null && (engagementRecord.isValid() == false || ((engagementRecord.getTimestampMillis() > 0) && (engagementRecord.getTimestampMillis() < installMillis)))) {
                install.setEngagementRecord(null); // Expired.
            }

            // Reset our token history.
            final TokenRecord tokenRecord = install.getTokenRecord();
            if (tokenRecord != null && (tokenRecord.isValid() == false || ((tokenRecord.getTimestampMillis() > 0) && (tokenRecord.getTimestampMillis() < installMillis)))) {
                install.setTokenRecord(null); // Expired.
            }
        } // synchronized
    }

    @NonNull
    public final DeviceInfoStore getDeviceInfo() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return deviceInfo;
        }
    }

    @NonNull
    public final PersistentQueue getSessionQueue() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return sessionQueue;
        }
    }

    /**
     * resetInstall also empties this queue.
     */
    @NonNull
    public final PersistentQueue getUpdatesQueue() throws SdkException
    {
        ensureLoaded();

        synchronized (LOCK) {
            return updatesQueue;
        }
    }
}
