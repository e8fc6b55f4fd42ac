/*
 * Robolectric tests that build TaskRunner for its Android-side kinds, run it once, and check what
 * got, the collaborators or the log recorded. idle() runs whatever is posted to the main looper,
 * so tests that post call it before asserting. The measurement fixtures share one
 * AppMeasurementImpl behind listener and one LocalMeasurementClient behind service. events() reads
 * the impl's events for app id x, the id in req.
 */
package app.dispatch2

import android.app.*
import android.app.job.*
import android.content.Intent
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.os.*
import android.view.*
import android.widget.*
import anim.*
import animplugin.*
import app.util.*
import app.util.JobScheduler
import billing.*
import com.sun.net.httpserver.HttpServer
import billing.BillingConstants.FAILURE_RESULT
import billing.BillingConstants.UNAVAILABLE
import binding.*
import callback.*
import com.adjust.sdk.scheduler.*
import com.bumptech.glide.*
import com.google.android.gms.common.api.internal.*
import com.google.android.gms.internal.measurement.*
import com.google.android.gms.tasks.*
import com.google.firebase.messaging.*
import display.*
import font.*
import func.*
import headers.*
import image.*
import inapp.MessageCallbacks
import io.flutter.plugins.inapppurchase.*
import job.*
import measurement.*
import messaging.*
import model.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import report.*
import upload.*
import java.awt.image.BufferedImage
import java.io.*
import java.net.*
import java.util.concurrent.*
import java.util.concurrent.atomic.*
import javax.imageio.ImageIO
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class TaskRunnerServiceTest {
    val got = ArrayList<Any?>()
    val consumer = ResultConsumer<Any?> { got += it }
    val d2 = d_2 { r, t -> got += r; got += t }
    val main = Handler(Looper.getMainLooper())
    val app = RuntimeEnvironment.getApplication()
    val req = AppInstanceRequest("x", "1:1")
    val impl = AppMeasurementImpl()
    val listener = AppMeasurementListener(impl)
    val client = LocalMeasurementClient()
    val service = AppMeasurementService(client)

    fun run(t: Any?, f: Any?, s: Any?, k: Int) = TaskRunner(t, f, s, k).run()
    fun idle() = shadowOf(main.looper).idle()
    fun events() = impl.events["x"]!!

    class Jobs : JobService() {
        /**
         * Returning true marks the job as still running, so finishing it is left to the code under
         * test.
         */
        override fun onStartJob(p: JobParameters?) = true
        override fun onStopJob(p: JobParameters?) = false
    }

    @Test fun k0Font() {
        run(null, FontCallbackHolder { got += it }, Typeface.DEFAULT_BOLD, 0)
        // A holder without a callback must accept the typeface and record nothing.
        run(null, FontCallbackHolder(), Typeface.DEFAULT, 0)
        assertEquals(listOf(Typeface.DEFAULT_BOLD), got)
    }

    @Test fun k1Value() {
        run(null, consumer, "v", 1)
        assertEquals(listOf("v"), got)
    }

    @Test fun k2CallThenPost() {
        run(main, Callable { 6 * 7 }, consumer, 2)
        // A throwing Callable is expected to post null instead of propagating; both results reach
        // consumer only after idle().
        run(main, Callable { error("x") }, consumer, 2)
        idle()
        assertEquals(listOf(42, null), got)
    }

    @Test fun k3AsyncTask() {
        val executor = object : AsyncTaskExecutor() {
            override fun doInBackground(vararg params: Any?) = params.joinToString("")
            override fun onPostExecute(result: Any?) { got += result }
        }
        // doInBackground joins the array to ab, and the post-execute result is checked only after
        // idle() runs the main looper.
        run(executor, arrayOf("a", "b"), main, 3)
        idle()
        assertEquals(listOf("ab"), got)
    }

    @Test fun k4NotAttempted() {
        val request = BillingRequest()
        // Expected to report FAILURE_RESULT and the token to d2, and to log one failure on the
        // request.
        run(BillingRecord("tok"), request, d2, 4)
        assertEquals(listOf(FAILURE_RESULT, "tok", Triple(24, 4, FAILURE_RESULT)), got + request.failures)
    }

    @Test fun k5QueryUnpaid() {
        // A freshly built client is expected to answer UNAVAILABLE with an empty purchase list.
        run(a_2 { r, p -> got += r; got.add(p) }, BillingClientImpl(), PurchaseCallback("inapp"), 5)
        assertEquals(listOf(UNAVAILABLE, listOf<Any>()), got)
    }

    @Test fun k6RecordFails() {
        run(d2, BillingClientImpl(), BillingRecord("tok"), 6)
        assertEquals(listOf(UNAVAILABLE, "tok"), got)
    }

    @Test fun k7RetryCounted() {
        val client = BillingClientImpl()
        // Like kind 6 it answers UNAVAILABLE with the token, and it also counts one retry on the
        // client.
        run(d2, client, BillingRecord("tok"), 7)
        assertEquals(listOf(UNAVAILABLE, "tok", 1), got + client.retries)
    }

    @Test fun k8Acknowledge() {
        val latch = CountDownLatch(1)
        val none = CountDownLatch(1)
        run(latch, app, CloudMessage(Intent().putExtra("google.message_id", "m1").putExtra("google.product_id", 7)), 8)
        // A message without an id sends nothing, yet its latch is still expected to be counted
        // down.
        run(none, app, CloudMessage(Intent()), 8)
        val (what, data) = MessengerClient.getInstance(app).sent.single()
        assertEquals("2 m1 7 true 0 0", "$what ${data.getString("google.message_id")} ${data.getInt("google.product_id")} ${data.getBoolean("supports_message_handled")} ${latch.count} ${none.count}")
    }

    @Test fun k9k10Lifecycle() {
        val callback = object : LifecycleCallback() {
            override fun onCreate(s: Bundle?) { got += s?.getInt("x") }
            override fun onStart() { got += 2 }
            override fun onResume() { got += 3 }
            override fun onStop() { got += 4 }
            override fun onDestroy() { got += 5 }
        }
        // Kind 9 is expected to replay onCreate with the bundle stored under key k (where x is 1),
        // then onStart and onResume.
        run(h1_2(3, Bundle().apply { putBundle("k", Bundle().apply { putInt("x", 1) }) }), callback, "k", 9)
        // Kind 10 replays onCreate with no saved state, then every step through onDestroy.
        run(i1_2(5), callback, "k", 10)
        assertEquals(listOf(1, 2, 3, null, 2, 3, 4, 5), got)
    }

    @Test fun k11Referrer() {
        val logger = MeasurementLogger()
        val worker = ReferrerJobHandler()
        val task = TaskRunner(ReferrerRequest(ReferrerHandler(MeasurementRegistry(worker, logger)), "x"), zzbz { got += it.getString("package_name"); null }, null, 11)
        // Submitted to the handler, the runner fails with an ExecutionException that carries the
        // client-side message.
        assertEquals("Unexpected call on client side", assertThrows(ExecutionException::class.java) { worker.submit(task).get() }.cause!!.message)
        // Run directly, it throws IllegalStateException; across both runs the callback sees
        // package x once, and one null-response error is logged.
        assertThrows(IllegalStateException::class.java, task::run)
        assertEquals(listOf("x"), got)
        assertEquals(listOf("Install Referrer Service returned a null response"), logger.error.lines)
    }

    @Test fun k12Conditional() {
        run(listener, ConditionalProperty(ParamRequest("p", "v")), req, 12)
        assertEquals(setOf("p"), impl.conditionalProperties["x"]!!.keys)
        run(listener, ConditionalProperty(ParamRequest("p", null)), req, 12)
        assertEquals(setOf<String>(), impl.conditionalProperties["x"]!!.keys)
    }

    @Test fun k13LogEvent() {
        val params = EventParams(Bundle().apply { putString("_cis", "referrer API") })
        // The _cmp event carrying this _cis value is expected to be logged under the new name
        // _cmpx.
        run(listener, Event("_cmp", params, "app", 1000L), req, 13)
        assertEquals(listOf(Event("_cmpx", params, "app", 1000L)), events())
        impl.config.eesConfigs += "x"
        // Registers x for the ees path; the client lambda records the name it is shown and returns
        // one edited event and one extra event.
        impl.config.eesClients["x"] = zzb { got += it.zzb(); zzb.Result(zzad("edited", 2, mapOf("n" to 1L)), listOf(zzad("made", 3, mapOf()))) }
        run(listener, Event("_s", EventParams(), "app", 1L), req, 13)
        // The _s event is shown to the client as session_start; the edited event takes its place
        // and the extra one follows.
        assertEquals(listOf("session_start", "_cmpx", "edited", "made"), got + events().map { it.name })
    }

    @Test fun k14LogForApp() {
        val e = Event("e", EventParams(), "app", 1L)
        run(listener, e, "x", 14)
        assertEquals(listOf(e), events())
    }

    @Test fun k15UserProperty() {
        run(listener, ParamRequest("u", "v"), req, 15)
        assertEquals(mapOf("u" to "v"), impl.userProperties["x"])
        run(listener, ParamRequest("u", null), req, 15)
        assertEquals(mapOf<String, Any>(), impl.userProperties["x"])
    }

    @Test fun k16IdWakesWaiter() {
        val ref = AtomicReference<Any?>()
        val waiter = thread { synchronized(ref) { (ref as Object).wait() } }
        // Spins until the waiter is inside wait(), so kind 16's notify cannot arrive before it.
        while (waiter.state != Thread.State.WAITING) Thread.sleep(1)
        run(service, ref, req, 16)
        waiter.join(5000)
        val id = client.getAppInstanceId(req)
        // The id must reach the waiter's reference, the service identity and storage, and
        // timeoutRestarts is expected to read 1.
        service.apply { assertEquals(listOf(false, id, id, id, 1), listOf(waiter.isAlive, ref.get(), identity.appInstanceId, storage.appInstanceId.value, timeoutRestarts)) }
    }

    @Test fun k17IdForReceiver() {
        val receiver = zzdo { got += it.getString("r") }
        run(service, req, receiver, 17)
        // Without a client, the receiver is expected to get null instead of the id.
        service.client = null
        run(service, req, receiver, 17)
        assertEquals(listOf(service.identity.appInstanceId!!, null), got)
    }

    @Test fun k18DefaultParams() {
        run(service, req, Bundle().apply { putString("k", "v") }, 18)
        assertEquals("v", client.defaultParameters["x"]!!.getString("k"))
    }

    @Test fun k19JobFinished() {
        val jobs = Robolectric.setupService(Jobs::class.java)
        val logger = MeasurementLogger()
        // Expected to log the last-upload debug line and mark the job service's job as finished.
        run(null, JobRunner(JobScheduler(jobs)), logger, 19)
        assertEquals(listOf("AppMeasurementJobService processed last upload request."), logger.debug.lines)
        assertTrue(shadowOf(jobs).isJobFinished)
    }

    @Test fun k20SendThenPause() {
        // Every report except r1 fails with IOException, so the three kind-20 runs build up
        // failures first.
        val queue = ReportQueue(60000.0, 2.0) { if (it.id != "r1") throw IOException() }
        repeat(3) { run(queue, Report("x"), TaskCompletionSource<Report>(), 20) }
        val source = TaskCompletionSource<Report>()
        // The three-argument constructor is the kind-20 shortcut; after r1 succeeds, retryCount is
        // expected to read 0 and the Ticker tag to log the delay.
        TaskRunner(queue, Report("r1"), source).run()
        assertEquals("r1 0", "${source.task.result!!.id} ${queue.state.retryCount}")
        assertEquals("Delay for: 0.01 s for report: r1", ShadowLog.getLogsForTag("Ticker").last().msg)
    }

    @Test fun k21ShowMessage() {
        // A real 1x1 PNG, so the successful request yields a bitmap that can be decoded.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Records each request's Accept header; /ok returns the PNG and any other path a 404,
        // where a length of -1 means no body.
        server.createContext("/") {
            got += it.requestHeaders.getFirst("Accept")
            val ok = it.requestURI.path == "/ok"
            it.sendResponseHeaders(if (ok) 200 else 404, if (ok) png.size.toLong() else -1)
            if (ok) it.responseBody.write(png)
            it.close()
        }
        server.start()
        val activity = Robolectric.setupActivity(Activity::class.java)
        val action = MessageAction("https://a")
        val callbacks = object : MessageCallbacks() { override fun imageError(message: MessageContent, error: Exception?) { got += error } }
        // Each call builds a fresh display for a banner pointing at url, binds it to a new
        // ImageView, runs kind 21 and flushes the main looper.
        fun show(url: String) = ImageView(activity).also { image ->
            val display = MessageDisplay(app, ImageLoader(j_2(b_2(), app)), callbacks).apply { inAppMessage = BannerContent(action, MessageImage(url)) }
            run(display, activity, object : BindingWrapper() {
                override val root = image
                override val imageView = image
                // Records the listener bound to the action and then the dismiss listener, which
                // become the first two entries of got.
                override fun inflate(actionListeners: Map<MessageAction?, View.OnClickListener>, dismiss: View.OnClickListener) =
                    null.also { got += actionListeners[action]; got += dismiss }
            }, 21)
            idle()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/ok"
            val image = show(url)
            assertTrue(got[0] is ActionListener && got[1] is DismissListener)
            val creator = s_2.registrations.last()
            val builder = creator.c as i_2
            assertEquals(ImageUrl(url, LazyHeaderMap(mapOf("Accept" to listOf(StringHeader("image/*"))))), builder.i0)
            assertEquals(listOf("Activity", image, creator.d, true), listOf(creator.b, (creator.d as ImageCallback).imageView, builder.calls.last(), builder.j0!!.single() is ImageListener))
            assertEquals(listOf("image/*", true, true), listOf(got[2], image.drawable is BitmapDrawable, image.parent != null))
            // Cleared so the failing run refills got from index 0: two listeners, the Accept
            // header, then the error passed to imageError.
            got.clear()
            // The 404 must reach imageError as a FileNotFoundException and leave the ImageView
            // unattached.
            assertTrue(show(url.replace("ok", "missing")).parent == null && got[3] is FileNotFoundException)
        } finally {
            server.stop(0)
        }
    }

    @Test fun k23ReleaseDecoder() {
        val texture = object : SurfaceTexture(0) { override fun release() { got += "texture" } }
        val decoder = HardDecoder().apply {
            renderer = object : AnimRenderer {
                override fun clearFrame() { got += "clear" }
                override fun destroy() { got += "destroy" }
            }
            surfaceTexture = texture
            surface = object : Surface(texture) { override fun release() { got += "surface"; super.release() } }
            player.pluginManager.plugins += AnimPlugin { got += "plugin" }
            destroyPending = true
            running = true
            frameTimer.startTime = 5
            decodeThread.handler = main
        }
        // The release steps are expected in this order before idle(): clear frame, texture,
        // plugins, renderer destroy, surface.
        run(null, decoder, null, 23)
        assertEquals(listOf("clear", "texture", "plugin", "destroy", "surface"), got)
        // The field resets are checked only after idle(), because the decode thread's handler here
        // is the main handler.
        idle()
        decoder.apply { assertEquals(listOf(null, null, 0L, false, 1, false), listOf(surfaceTexture, surface, frameTimer.startTime, running, releases, destroyPending)) }
    }
}
