/*
 * Robolectric tests that build ActionRunnable from three arguments and a kind code, run it on the
 * test thread, and check what each kind leaves on its collaborators. Most results land in got,
 * either directly or through rec, and each test compares them in call order.
 */
package app.dispatch

import android.content.*
import android.content.pm.*
import android.graphics.Rect
import android.util.Pair
import android.view.*
import androidx.fragment.app.*
import callback.*
import callbackholder.CallbackHolder
import collect.TaskQueue
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.g_2
import errors.*
import events.*
import io.flutter.embedding.android.*
import io.flutter.plugins.firebase.auth.*
import io.flutter.plugins.firebase.core.*
import io.flutter.plugins.firebase.crashlytics.*
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import processor.*
import result.*
import service.*
import sink.*
import worker.*

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val got = ArrayList<Any?>()
    private val w = ClientWrapper()
    private val c = ConnectionHolder()
    private val t = TaskCompletionSource<Any?>()

    // Puts the kind first so call sites read it first; the constructor itself takes it last.
    private fun run(kind: Int, a: Any?, b: Any?, c: Any?) = ActionRunnable(a, b, c, kind).run()

    private fun rec(i: Int, t: Any?, e: Any) = got.add(listOf(i, t, e))

    @Test fun fontLoad() {
        val cb = object : emojiload.EmojiLoadCallback {
            override fun onLoaded(result: Any?) { got += "$result ${Thread.currentThread().name.take(4)}" }
            override fun onFailed(t: Throwable) { got += t.message }
        }
        val (p0, p1) = List(2) { Executors.newFixedThreadPool(1) as ThreadPoolExecutor }
        val req = fontrequest.FontRequestHolder(ctx)
        // No font provider is registered yet, so this load is expected to fail with the
        // not-available message.
        run(0, req, cb, p0)
        // The fake cursor has one file_id row holding 7, which the successful load is expected to
        // report as [7].
        Shadows.shadowOf(ctx.contentResolver).setCursor(org.robolectric.fakes.RoboCursor().apply { setColumnNames(listOf("file_id")); setResults(arrayOf(arrayOf(7L))) })
        val font = ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = "fonts" } }
        Shadows.shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent("androidx.content.action.LOAD_EMOJI_FONT"), font)
        run(0, req, cb, p1)
        // awaitTermination returns true only once p1 has been shut down, so this also checks that
        // the load shuts its pool down; otherwise it waits 5 seconds and fails.
        assertTrue(p1.awaitTermination(5, TimeUnit.SECONDS) && p0.isShutdown)
        // take(4) keeps just the thread-name prefix, which shows the success callback ran on a
        // pool thread.
        assertEquals(listOf("EmojiCompat font provider not available on this device.", "[7] pool"), got)
    }

    @Test fun fragmentTransitions() {
        val (v, f, r) = Triple(View(ctx), f_2(), Rect())
        // Ending the transition clears v's parent.
        run(1, android.widget.FrameLayout(ctx).apply { addView(v); startViewTransition(v); removeView(v) }, v, f)
        val (a, b) = g2_2() to g2_2()
        // Three kind-2 runs, two with true and one with false; the assertion expects a to be read
        // once and b twice.
        for (pop in listOf(true, true, false)) run(2, a, b, o_2(pop))
        // Kind 3 is expected to copy the view's laid-out bounds (left 1, top 2, right 3, bottom 4)
        // into r.
        run(3, y1_2(), View(ctx).apply { layout(1, 2, 3, 4) }, r)
        assertEquals(listOf(null, f, 1, 2, Rect(1, 2, 3, 4)), listOf(v.parent) + f.c.a.completed + a.c.reads + b.c.reads + r)
    }

    @Test fun queueState() {
        val (a, b, s) = List(3) { ValueItem() }
        val (x, y, z) = List(3) { ValueEntry() }
        w.state = b; c.state = y
        val q = TaskQueue().apply { add(a); add(b) }
        val q2 = TaskQueue().apply { add(x); add(y) }
        val (cs, rh) = w.client.connectionState to c.dispatch.resultHandler
        run(4, ServiceHolder(w.client), q, s); run(11, ProcessorBase(c.dispatch), q2, z)
        // Adding values after the runs checks that items holds what the queues contained at run
        // time, not later additions.
        q.add(s); q2.add(z)
        assertEquals(listOf(a, b, x, y), cs.items + rh.items)
        // The second pass follows runs with empty queues and fresh values, and those runs must
        // leave first, selected, resolved and state as they were.
        repeat(2) {
            assertEquals(listOf(a, s, b to cs.period, b), cs.run { listOf(first, selected, resolved, state) })
            assertEquals(listOf(x, z, y to rh.period, y), rh.run { listOf(first, selected, resolved, state) })
            run(4, ServiceHolder(w.client), TaskQueue(), ValueItem()); run(11, ProcessorBase(c.dispatch), TaskQueue(), ValueEntry())
        }
    }

    @Test fun errors() {
        val (e, f) = Exception() to ErrorInfo()
        val (i, v) = ValueItem() to ValueEntry()
        // Kinds 5 and 12 are expected to pass index 3, the Pair's value and the exception into the
        // client's and the dispatch's error lists.
        run(5, holder.ResultHolder(ServiceClientHolder(w.client)), Pair(3, i), e); run(12, CallbackHolder(ProcessorHolder(c.dispatch)), Pair(3, v), e)
        // Kinds 7, 8, 14 and 15 deliver through rec, so got gains one (3, i, error) list per run,
        // in call order.
        run(7, CallbackResult(3, i), CallbackTarget(::rec), e); run(8, ResultPair(3, i), ResultTarget(::rec), f)
        run(14, ErrorHolder(3, i), ErrorCallback(::rec), e); run(15, Carrier(3, i), Sink(::rec), f)
        assertEquals(listOf(listOf(3, i, e), listOf(3, v, e)) + listOf(e, f, e, f).map { listOf(3, i, it) }, w.client.errors + c.dispatch.errors + got)
    }

    @Test fun sends() {
        val (req, cfg, md) = Triple(RequestData(), SessionConfig(), metadata.Metadata())
        // Kinds 6 and 10 get identical arguments; the assertions tell them apart by the code in
        // each sent record and by the last value passed to the callback, 1 then 0.
        for (kind in listOf(6, 10)) run(kind, holder.ResultHolder(ServiceWrapper(w)), config.TaskCallback { h, r, m -> got.addAll(listOf(h, r, m)) }, req)
        run(13, CallbackHolder(ProcessorWrapper(c)), cfg, md)
        run(16, submit.SubmitHolder(ProcessorWrapper(c)), cfg, md)
        assertSame(cfg, c.sessionConfig)
        val (s, d) = w.client.sent to c.dispatch.sent
        assertEquals(listOf(1009, 1017, 1009, 1017), (s + d).map { it[1] })
        assertEquals(listOf(s[0][0], req, 1, s[1][0], req, 0), got)
        // Each dispatched record carries a ResultRunnable whose token must equal the record's
        // first element, with mode 0 on the first record and 1 on the second.
        val runs = d.flatMap { (it[2] as ResultRunnable).run { listOf(token, config, metadata, mode) } }
        assertEquals(listOf(d[0][0], cfg, md, 0, d[1][0], cfg, md, 1), runs)
    }

    @Test fun messagingIntent() {
        val (g, i, t2) = Triple(g_2(), Intent(), TaskCompletionSource<Any?>())
        run(19, g, i, t)
        // handleIntent throwing an Error must escape run, yet t2 is still expected to be
        // completed.
        val bad = object : g_2() { override fun handleIntent(intent: Intent) = throw Error() }
        assertTrue(runCatching { run(19, bad, i, t2) }.isFailure && g.handled == listOf(i) && t.task.isComplete && t2.task.isComplete)
    }

    @Test fun eventMessages() {
        val (s, o) = eventsender.EventSender() to RequestOptions()
        val (r, p, f) = Triple(EventRequest(), EventPayload(), ConfigPayload())
        run(21, s, r, o); run(22, s, p, o); run(23, s, f, o)
        assertEquals(listOf(EventMessage(r), EventMessage(eventPayload = p), EventMessage(configPayload = f)).map { it to o }, s.sent)
    }

    @Test fun personalization() {
        var logger: analytics.AnalyticsLogger? = analytics.AnalyticsLogger { o, n, b -> got += "$o $n $b" }
        // The lambda reads logger on every call, so setting it to null later affects only the runs
        // after that.
        val store = personalization.ExperimentContext { logger }
        fun go(key: String, meta: String, values: String = "{k:v}") =
            run(24, store, key, experimentconfig.ExperimentConfig(org.json.JSONObject(meta), org.json.JSONObject(values)))
        val meta = "{k:{choiceId:c1,personalizationId:p1,armIndex:2,group:g}}"
        // Only the first k call and the j call may log, two entries each; the repeated k call adds
        // nothing.
        go("k", meta); go("k", meta); go("j", "{j:{choiceId:c2}}")
        go("m", "{}"); go("x", meta); go("m", "{m:{choiceId:''}}"); go("m", "{m:{choiceId:c3}}", "{}")
        logger = null; go("m", "{m:{choiceId:c3}}")
        assertEquals("fp personalization_assignment Bundle[{arm_index=2, arm_value=v, personalization_id=p1, arm_key=k, group=g}]", got[0])
        // The j metadata has no armIndex, and its entry is expected to log arm_index=-1.
        assertTrue(got[1] == "fp _fpc Bundle[{_fpid=c1}]" && "arm_index=-1" in "${got[2]}" && got.size == 4)
        assertEquals(mapOf("k" to "c1", "j" to "c2"), store.storage.assignments)
    }

    @Test fun forwardedCalls() {
        // Kind 9 should drain the Worker's queue, so the queued Runnable puts 1 first in got.
        run(9, Dispatcher(), Worker().apply { pending += Runnable { got += 1 } }, null)
        val (m, e, k) = Triple(com.google.firebase.perf.session.SessionManager(), session.SessionEvent(), KeyEmbedderResponder())
        val (p, ke, a) = Triple(KeyboardMap.KeyPair(), KeyEvent(0, 29), GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp())
        val r = object : GeneratedAndroidFirebaseAuth.Result<Any> {}
        val (core, crash, pr) = Triple(FlutterFirebaseCorePlugin(), FlutterFirebaseCrashlyticsPlugin(), pigeon.PigeonResult())
        run(20, m, ctx, e); run(25, k, p, ke); run(26, a, r, true); run(27, core, pr, t)
        // Kind 99 is expected to record a call just like 17 and 18, which gives three (t, pr)
        // entries.
        for (kind in listOf(17, 18, 99)) run(kind, crash, t, pr)
        val calls = listOf(1, ctx to e, p to ke, listOf(a, r, true), pr to t) + List(3) { t to pr }
        assertEquals(calls, got + m.updates + k.handled + FlutterFirebaseAuthUser.calls + core.calls + crash.calls)
    }
}
