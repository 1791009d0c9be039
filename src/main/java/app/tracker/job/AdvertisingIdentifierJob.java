/*
 * Defines a job that passes the shared tag, seven fixed advertising-id and referrer job names, and
 * a logger built at class load to the base job.
 */
package app.tracker.job;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import logfactory.LoggerFactory;
import job.BaseJob;
import job.JobConstants;
import log.LogConfig;
import log.Logger;
import logutil.LoggerBuilder;

/**
 * Tracker job covering the advertising identifier, app set id and referrer jobs.
 */
public final class AdvertisingIdentifierJob extends BaseJob {

    @NonNull public static final String tag = JobConstants.tag;
    public static final Logger jobDescriptor;

    static {
        LogConfig config = LoggerFactory.getInstance();
        // The logger is built once at class load, so every instance shares it.
        jobDescriptor = LoggerBuilder.build(config, config, "Tracker", tag);
    }

    public AdvertisingIdentifierJob() {
        // Arrays.asList returns a fixed-size list, so names cannot be added to or removed from it.
        super(tag, Arrays.asList(new String[]{"JobAmazonAdvertisingId", "JobGoogleAdvertisingId", "JobGoogleAppSetId",
                "JobGoogleReferrer", "JobHuaweiAdvertisingId", "JobHuaweiReferrer", "JobSamsungReferrer"}), jobDescriptor);
    }
}
