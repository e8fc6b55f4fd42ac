/*
 * Tests that MeasurementClient looks up the platform MeasurementManager from its Context and turns
 * each callback-based call into a suspend call. withManager puts a fake manager behind any
 * Context, and the bare Robolectric application yields the platform's own answers. The tests also
 * cover the order in which web requests are prepared, recorded in the shared
 * MeasurementRequests.prepared list.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class MeasurementClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val uri = Uri.parse("https://a.example/s")

    /**
     * Overriding getSystemService for every name means any service lookup the client makes
     * receives this manager, or null.
     */
    private fun withManager(manager: MeasurementManager?) = object : ContextWrapper(app) {
        override fun getSystemService(name: String) = manager
    }

    @Test
    fun callsResumeWithTheManagersResult() = runBlocking {
        val seen = ArrayList<Uri>()
        val manager = object : MeasurementManager(app) {
            override fun registerSource(source: Uri, event: InputEvent?, executor: Executor, receiver: OutcomeReceiver<Any, Exception>) {
                seen.add(source)
                // Because the fake answers through the executor it is handed, registerSource can
                // only return if the client's executor really runs the receiver.
                executor.execute { receiver.onResult(Any()) }
            }

            override fun getMeasurementApiStatus(executor: Executor, receiver: OutcomeReceiver<Int, Exception>) = receiver.onResult(1)
        }
        val client = MeasurementClient(withManager(manager))
        client.registerSource(uri, null)
        assertEquals(listOf(uri), seen)
        assertEquals(1, client.getMeasurementStatus())
    }

    @Test
    fun thePlatformsAnswersPassThroughUnchanged() = runBlocking {
        val client = MeasurementClient(app)
        // The plain Robolectric application reports status 0, and both registration calls are
        // expected to fail the same way; comparing class and message as one pair catches a
        // mismatch in either.
        assertEquals(0, client.getMeasurementStatus())
        for (call in listOf<suspend () -> Unit>({ client.registerSource(uri, null) }, { client.registerTrigger(uri) })) {
            val error = runCatching { call() }.exceptionOrNull()
            assertEquals(IllegalStateException::class.java to "Unable to find the service", error?.javaClass to error?.message)
        }
    }

    @Test
    fun webCallsPrepareTheirRequestThenThrow() = runBlocking {
        val client = MeasurementClient(app)
        // prepared is shared static state, so it is cleared first to keep other tests' entries out
        // of the order checked below.
        MeasurementRequests.prepared.clear()
        // The inner runBlocking is needed because assertThrows takes a non-suspend lambda.
        assertThrows(NullPointerException::class.java) { runBlocking { client.registerWebSource(WebSourceParams()) } }
        assertThrows(NullPointerException::class.java) { runBlocking { client.registerWebTrigger(WebTriggerParams()) } }
        assertThrows(NullPointerException::class.java) { runBlocking { client.deleteRegistrations(DeletionRequest()) } }
        assertEquals(listOf("webSource", "webTrigger", "deletion"), MeasurementRequests.prepared)
    }

    @Test
    fun aContextWithoutTheServiceFailsConstruction() {
        // With every lookup returning null, the constructor itself is expected to throw, not the
        // first call.
        assertThrows(NullPointerException::class.java) { MeasurementClient(withManager(null) as Context) }
    }
}
