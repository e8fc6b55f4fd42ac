/*
 * Tests TaskRunnable, which takes an integer code, a target and an argument and, on run(),
 * performs the action the code selects on that target. Each test builds real or fake targets,
 * calls run once or more with one code, and asserts the side effect. That effect may be events in
 * the collector, values appended to got, store contents, logged metrics, recorded uploads or
 * completed futures. The shared channel fields route replies, stream events and outgoing messages
 * into got, so the order of effects can be asserted directly.
 */
package app.tasks

import abt.*
import analytics.*
import android.content.Intent
import android.os.Process
import android.os.StrictMode
import callback.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.*
import common.*
import components.*
import config.*
import events.*
import executors.*
import futures.*
import inapp.*
import inject.*
import intents.*
import io.flutter.plugin.common.*
import listing.*
import messages.*
import metadata.*
import perftransport.*
import playback.*
import player.*
import queue.*
import replies.*
import scheduling.*
import storage.*
import transport.*
import video.*
import workers.*
import org.junit.Assert.*
import org.junit.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @get:Rule
    val tmp = TemporaryFolder()
    // Lazy because the TemporaryFolder rule creates its root only when the test starts, after
    // field initializers have run.
    val store by lazy { MetadataStore(tmp.root) }
    val collector = AnalyticsCollector()
    val listeners = ListenerSet()
    // The dispatcher wraps a Player built on both collector and listeners, so the same object
    // feeds the analytics and videoUpdate tests.
    val video = VideoEventDispatcher(PlayerComponentListener(Player(collector, listeners)))
    val got = ArrayList<Any?>()
    val reply = object : MethodChannel.Result {
        override fun success(result: Any?) { got += result }
        override fun notImplemented() {}
    }
    val sink = object : EventChannel.EventSink {
        override fun success(event: Any?) { got += event }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { got += errorMessage }
    }
    // send appends the raw message bytes decoded as text, so outgoing method calls such as the one
    // in loadFailure can be compared as strings.
    val channel = MethodChannel(object : BinaryMessenger {
        override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
            got += String(message!!.array())
        }
        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {}
    }, "audio")
    val player = AssetPlayer()
    val playback = PlaybackHandler(channel, PlaybackState(player))
    val manager = TransportManager()
    val metric = TraceMetric("a") to ApplicationProcessState.FOREGROUND_BACKGROUND

    // Each call builds a fresh TaskRunnable, so only the targets carry state between runs.
    fun run(code: Int, target: Any?, argument: Any?) = TaskRunnable(code, target, argument).run()

    @Test fun result() {
        run(0, ResultSource { "abc" }, ResultCallback { got += it })
        assertEquals(listOf("abc"), got)
    }

    @Test fun analytics() {
        val e = IOException()
        run(1, video, "x")
        run(3, video, e)
        // Timestamps come back from the recorded events because the test cannot fix them; each
        // payload must carry the same timestamp as its event.
        val (t, u) = collector.events.map { it.first }
        assertEquals(listOf(Triple(t, 1019, TextEvent(t, "x", 0)), Triple(u, 1030, ErrorEvent(u, e, 0))), collector.events)
    }

    @Test fun videoUpdate() {
        listeners.add { id, event -> got += id to event }
        run(2, video, VideoUpdate(640, 480))
        // The update must reach the listener set exactly once, wrapped with the values the player
        // attaches.
        assertEquals(listOf(25 to ListenerEvent(VideoUpdate(640, 480), 3)), got)
    }

    @Test fun provideOnce() {
        val deferred = DeferredProvider { got += it }
        val p = ValueProvider { 42 }
        run(4, deferred, p)
        // Code 4 installs the provider as the delegate, hands it to the handler once and clears
        // the handler; a second install throws, and got shows one call.
        assertTrue(deferred.delegate === p && deferred.handler == null)
        assertThrows(IllegalStateException::class.java) { run(4, deferred, p) }
        assertEquals(listOf(p), got)
    }

    @Test fun lazyValues() {
        val set = LazyValueSet()
        val p = ValueProvider { "p" }
        repeat(2) { run(5, set, p) }
        // Running code 5 twice with the same provider leaves one entry, since providers form a
        // set.
        assertEquals(setOf(p), set.providers)
        set.get()
        repeat(2) { run(5, set, ValueProvider { "x" }) }
        // After get(), later providers are resolved straight into values; "x" comes from two
        // distinct providers yet appears once.
        assertEquals(setOf("p", "x"), set.values)
    }

    @Test fun subscriber() {
        // The target is a map entry; the event is delivered to its key.
        run(6, mapOf(EventSubscriber { got += it } to 0).entries.first(), PublishedEvent("t", 1))
        assertEquals(listOf(PublishedEvent("t", 1)), got)
    }

    @Test fun threadSetup() {
        val policy = StrictMode.ThreadPolicy.Builder().detectAll().build()
        val record = Runnable { got += Process.getThreadPriority(Process.myTid()) }
        run(7, CustomThreadFactory(10, policy), record)
        run(7, CustomThreadFactory(5, null), record)
        assertEquals(listOf(10, 5), got)
        // Code 7 sets the priority each time but the policy only when non-null, so the null-policy
        // run leaves the first policy in place.
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString())
    }

    @Test fun future() {
        val ok = DelegatingFuture()
        val failed = DelegatingFuture()
        run(8, Callable { 6 * 7 }, FutureHolder(ok))
        run(8, Callable<Any> { throw IOException() }, FutureHolder(failed))
        // Code 8 completes the holder's future with the callable's value or its exception, which
        // get() wraps in ExecutionException.
        assertEquals(42, ok.get())
        assertTrue(assertThrows(ExecutionException::class.java) { failed.get() }.cause is IOException)
    }

    @Test fun state() {
        val writer = StateWriter()
        run(9, writer, "state-1")
        assertEquals("state-1" to false, writer.current)
    }

    @Test fun crashMetadata() {
        // One worker thread makes completedTaskCount an exact count of writes submitted to the
        // pool.
        val pool = Executors.newFixedThreadPool(1) as ThreadPoolExecutor
        val metadata = MetadataState(store, "k", CrashWorkers(pool))
        val core = CrashCore(CrashController(metadata))
        run(10, core, "v".repeat(2000))
        pool.shutdown()
        pool.awaitTermination(9, TimeUnit.SECONDS)
        run(10, core, "v".repeat(1024)) // a submit would be rejected
        // Exactly one task ran and 1024 characters are stored, so the 2000-character value was cut
        // to 1024 and the equal second value reached no pool.
        assertEquals(1, pool.completedTaskCount)
        assertEquals("v".repeat(1024), store.readValue("k"))
        // No write is still pending once the stored value matches.
        assertFalse(metadata.reference.isMarked)
    }

    @Test fun list() {
        val metadata = MetadataState(store, "k")
        run(11, metadata, listOf("a"))
        run(11, metadata, listOf("b", "c"))
        // Code 11 replaces the stored list instead of appending to it.
        assertEquals(listOf("b", "c"), store.readList("k"))
    }

    @Test fun forcedUpload() {
        // uploads belongs to a shared singleton, so only entries added after count are compared.
        val uploads = TransportEnvironment.getInstance().uploader.uploads
        val count = uploads.size
        val latches = List(2) { CountDownLatch(1) }
        run(12, BlockingSender("x"), latches[0])
        run(12, BlockingSender(DefaultTransport(TransportContext("b"))), latches[1])
        // A target without a transport only releases its latch; the transport target adds one
        // upload for its context at HIGHEST priority.
        assertEquals(listOf(TransportContext("b", DeliveryPriority.HIGHEST) to 1), uploads.drop(count))
        // Both latches must reach zero, so code 12 always counts down.
        assertEquals(listOf(0L, 0L), latches.map { it.count })
    }

    @Test fun experiment() {
        val payload = ExperimentPayload("e", "v", "t", 1000, 5000, 60000)
        val on = ExperimentRegistry(true)
        val off = ExperimentRegistry(false)
        run(13, ExperimentUpdater(on), payload)
        run(13, ExperimentUpdater(off), payload)
        // The start time 1000 becomes Date(1000), the third field "t" is dropped as null, and the
        // other two numbers pass through.
        assertEquals(listOf(ExperimentInfo("e", "v", null, Date(1000), 5000, 60000)), on.all())
        // A disabled registry records nothing and logs exactly once under FIAM.Headless.
        assertTrue(off.all().isEmpty() && ShadowLog.getLogsForTag("FIAM.Headless").size == 1)
    }

    @Test fun intent() {
        val intent = Intent("a.b")
        run(16, IntentDispatcher { got += it }, intent)
        // Code 16 passes on the very Intent instance, not a copy.
        assertSame(intent, got.single())
    }

    @Test fun imageDownload() {
        val ok = TaskCompletionSource<Any?>()
        val failed = TaskCompletionSource<Any?>()
        val file = tmp.newFile().apply { writeText("x") }
        run(17, ImageDownload(file.toURI().toURL()), ok)
        file.delete()
        run(17, ImageDownload(file.toURI().toURL()), failed)
        assertEquals("x", String(ok.task.result as ByteArray))
        // After the file is deleted the same kind of request fails its task with IOException.
        assertTrue(failed.task.exception is IOException)
    }

    @Test fun preferences() {
        val context = RuntimeEnvironment.getApplication()
        val cache = DeviceCache()
        val empty = DeviceCache()
        run(18, cache, context)
        run(18, empty, null)
        assertSame(context.getSharedPreferences("FirebasePerfSharedPrefs", 0), cache.preferences)
        // A null context leaves preferences unset; otherwise they are the named shared preferences
        // in private mode.
        assertNull(empty.preferences)
    }

    @Test fun appStart() {
        run(19, AppStartTrace(manager), TraceMetric.Builder("a"))
        // Code 19 builds the trace from the builder and logs it with FOREGROUND_BACKGROUND, the
        // same pair code 20 logs directly.
        assertEquals(listOf(metric), manager.logged)
    }

    @Test fun pendingMetric() {
        run(20, MetricDispatcher(manager), PendingMetric(metric.first, metric.second))
        assertEquals(listOf(metric), manager.logged)
    }

    @Test fun playerState() {
        run(21, reply, playback)
        player.state = "busy"
        run(21, reply, playback)
        // Code 21 reads the player's state at each run, so the second reply sees the change.
        assertEquals(listOf("idle", "busy"), got)
    }

    @Test fun loadFailure() {
        run(22, playback, IOException("no file"))
        run(22, playback, Exception())
        val call = """{"method":"onFailed","args":{"errorType":-1,"errorMsg":"Failed to load asset: %s"}}"""
        // Code 22 sends onFailed with errorType -1 and the exception message; a missing message
        // renders as "null".
        assertEquals(listOf(call.format("no file"), call.format("null")), got)
    }

    @Test fun replies() {
        run(23, ValueReply(reply), 5)
        run(24, reply, "ok")
        run(27, ListRequest(reply), listOf(1, 2))
        // Codes 23, 24 and 27 each pass their value to the reply unchanged.
        assertEquals(listOf(5, "ok", listOf(1, 2)), got)
    }

    @Test fun execution() {
        // lateinit because the task's callback reads the task itself.
        lateinit var task: QueuedTask
        task = QueuedTask { got += task.execution }
        val execution = TaskExecution({ got += "run" }, null, "k")
        run(25, task, execution)
        // Code 25 runs the execution's action first, and by the time the task's callback runs,
        // task.execution is already set.
        assertEquals(listOf("run", execution), got)
    }

    @Test fun activate() {
        val queue = TaskQueue { got += it }
        val a = QueuedTask {}
        val t = QueuedTask {}.apply { execution = TaskExecution({}, null, "k") }
        val r = QueuedTask {}.apply { execution = TaskExecution({}, ExecutionOwner(ExecutionSource { true }), "r") }
        queue.active += a
        queue.enqueue(t)
        queue.enqueue(r)
        run(26, queue, t)
        // Running t notifies the queue's callback with t first and then with the already active a,
        // and both end up active.
        assertEquals(listOf(t, a), got)
        assertEquals(setOf(a, t), queue.active)
        run(26, queue, r)
        assertTrue(queue.waiting.isEmpty())
        // r's owner reports true; afterwards nothing waits and only r is indexed by id, so t's "k"
        // entry is gone.
        assertEquals(mapOf("r" to r), queue.tasksById)
    }

    @Test fun frame() {
        run(28, sink, mapOf("width" to 1))
        // Code 28 forwards the map as a stream event.
        assertEquals(listOf(mapOf("width" to 1)), got)
    }

    @Test fun streamErrors() {
        // Codes 14, 15, 29 and -1 all send the exception message to the sink's error, which
        // appends it.
        for (code in listOf(14, 15, 29, -1)) run(code, sink, IllegalStateException("closed"))
        assertEquals(List(4) { "closed" }, got)
    }
}
