package tracker

import app.tracking.jobs.UpdatesJob
import data.EventType
import db.DataPoints
import instance.InstanceState
import jobaction.JobAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payload.Payload
import runtime.RuntimeState
import server.ReplacementHosts
import task.TaskResponse
import taskmanager.TaskManager
import trackerjob.TrackerJobParams
import trackingserver.TrackerServer

@RunWith(RobolectricTestRunner::class)
class TrackerQueueTest {

    @Test
    fun queuedPayloadIsRetriedWithBackOffThenSentAndDropped() {
        val context = RuntimeEnvironment.getApplication()
        val tracker = TrackerImpl(context, TaskManager(), System.currentTimeMillis())
        val payload = Payload(EventType.Update)
        tracker.fillPayload(InstanceState("default-id"), payload, DataPoints(), TaskResponse())
        tracker.getUpdatesQueue().add(payload.toJson())
        val params = TrackerJobParams(context, tracker, InstanceState("default-id"), RuntimeState())
        val job = UpdatesJob()
        job.initialize(params)

        ReplacementHosts.start().reset()
        val failed = job.doAction(params, JobAction())
        assertFalse(failed.success)
        assertEquals(1000, failed.delayMillis)
        assertEquals(2000, job.doAction(params, JobAction()).delayMillis)
        assertEquals(1, tracker.getUpdatesQueue().length())
        assertEquals(1, job.batchIndex)

        val server = TrackerServer.start()
        assertTrue(job.doAction(params, JobAction()).success)
        assertTrue(job.isJobComplete(params))
        assertEquals(2, job.batchIndex)
        val sent = server.payloads("update").single()
        assertEquals(tracker.getIdentity().getDeviceId(), sent.getString("device_id"))
        assertEquals(1, sent.getInt("batch"))
    }
}
