/*
 * Queue job that sends the identity link queue in batches. initialize subscribes the job to that
 * queue, so each addition calls update and the job runs again. doAction passes the current batch
 * index to PayloadQueueUtil.processBatch, and the job counts as complete once the queue is empty.
 * resetJob sets the batch index back to 1.
 */
package app.tracking.jobs;

import app.interop.PayloadQueueUtil;
import app.interop.QueueChangedListener;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import job.JobParams;
import jobaction.JobAction;
import jobaction.JobInitResult;
import jobaction.JobResult;
import log.LogConfig;
import log.Logger;
import logfactory.LoggerFactory;
import logutil.LoggerBuilder;
import queueevents.QueueChangedAction;
import tasks.TaskQueue;
import tracker.TrackerImpl;
import trackerjob.JobIds;
import trackerjob.QueueJob;
import trackerjob.TrackerJobParams;

final public class IdentityLinksJob extends QueueJob implements QueueChangedListener
{
    @NonNull final public static String queueName = "JobPayloadQueueIdentityLinks";

    final public static Logger key;
    /**
     * One-based index of the next batch. It advances only when processBatch reports true and goes
     * back to 1 in resetJob.
     */
    public int batchIndex = 1;

    static {
        // Touches the job id list so the JobIds class is initialized first
        List<String> allJobIds = JobIds.all;
        LogConfig config = LoggerFactory.getInstance();
        key = LoggerBuilder.build(config, config, "Tracker", queueName);
    }

    public IdentityLinksJob()
    {
        // Depends only on the shared queue-job dependency and runs on the IO task queue.
        super(queueName, Arrays.asList(JobIds.queueJobDependency), 1, TaskQueue.IO, key);
    }

    @Override
    @NonNull
    final public JobInitResult initialize(@NonNull JobParams context)
    {
        TrackerJobParams job = (TrackerJobParams)context;
        TrackerImpl tracker = (TrackerImpl) job.tracker;
        tracker.getIdentityLinkQueue().addQueueChangedListener(this);
        return new JobInitResult();
    }

    @Override
    @NonNull
    final public JobResult doAction(@NonNull JobParams context, @NonNull JobAction jobAction)
    {
        TrackerJobParams job = (TrackerJobParams)context;

        int requestIndex = batchIndex;
        TrackerImpl tracker = (TrackerImpl) job.tracker;
        // The pair's first value is a Boolean that decides whether the index advances, and its
        // second is the JobResult returned. For example, a true result at index 1 makes the next
        // call send index 2.
        Pair result = PayloadQueueUtil.processBatch(key, requestIndex, job, tracker.getIdentityLinkQueue());
        if ((Boolean) result.first) batchIndex++;

        return (JobResult) result.second;
    }

    @Override
    final public void resetJob(@NonNull JobParams context)
    {
        batchIndex = 1;
    }

    @Override
    final public void postAction(@NonNull JobParams context, @Nullable Object jobResult, boolean success)
    {
    }

    @Override
    final public boolean isJobComplete(@NonNull JobParams context)
    {
        TrackerJobParams job = (TrackerJobParams)context;
        TrackerImpl tracker = (TrackerImpl) job.tracker;
        return tracker.getIdentityLinkQueue().length() == 0;
    }

    @Override
    final public void onQueueChanged(@NonNull QueueChangedAction event)
    {
        // Removals and other changes are ignored; only an added item can give the job new work.
        if (event != QueueChangedAction.Add) {
            return;
        }

        update();
    }
}
