/*
 * Plain JUnit tests that build TaskRunner from a target, two arguments and a kind, run it once,
 * and check the results of the channel-side kinds. Networking cases open loopback servers, connect
 * an Http2Connection through kind 28, and check its attributes, the first byte read or the
 * recorded failure. Outlier cases preload call counters and run kind 29 against a ticker that
 * reports now. They then compare ejections and the lines gathered on log.
 */
package app.dispatch2

import channel.*
import com.google.android.gms.tasks.TaskCompletionSource
import common.*
import ejection.*
import http2.*
import java.net.*
import kotlin.concurrent.thread
import listener.*
import org.junit.Assert.*
import org.junit.Test
import outlier.*
import report.*
import rpc.*
import rpc.ConnectivityState.*
import time.*
import transport.*
import upload.*

class TaskRunnerChannelTest {
    private val loopback = InetAddress.getLoopbackAddress()
    private var now = 1000L
    private val log = CallOptionKey("log")

    private fun run(target: Any?, first: Any?, second: Any?, kind: Int) = TaskRunner(target, first, second, kind).run()

    @Test
    fun signIn() {
        val helper = SignInHelper()
        val result = SignInResult("a")
        val calls = mutableListOf<String>()
        // The callback records its argument and whether SignInHelper.LOCK is held; the expected
        // "null false" means the result is stored and the callback gets null outside that lock.
        run(helper, result, plugin.PluginResult { calls += "$it ${Thread.holdsLock(SignInHelper.LOCK)}" }, 22)
        assertEquals(listOf(result, "null false"), listOf(helper.result) + calls)
    }

    @Test
    fun serialExecutor() {
        val executor = SerialExecutor()
        val order = mutableListOf<Any>()
        // The nested execute is queued behind the running task, so 1 is recorded before 2.
        val task = Runnable { executor.execute { order += 2 }; order += 1 }
        val runner = TaskRunner(executor, ServerCallHandle(task), task, 24).apply { run() }
        assertEquals(listOf(1, 2, "$task(scheduled in SynchronizationContext)"), order + "$runner")
        val thrown = RuntimeException()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // The throwing task's exception is expected to reach this thread's uncaught-exception
        // handler rather than escape run; the old handler is restored in finally.
        thread.setUncaughtExceptionHandler { _, e -> order += e }
        try {
            run(executor, ServerCallHandle { throw thrown }, null, 24)
            // A task submitted after the failure must still run, so the executor keeps working
            // after a throw.
            executor.execute { order += "later" }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(listOf(thrown, "later"), order.drop(2))
    }

    @Test
    fun headersAndClose() {
        val listener = CallListener()
        val metadata = CallMetadata()
        run(SubchannelStore(), listener, metadata, 25)
        // The last check confirms withDescription leaves the shared INTERNAL constant without a
        // description.
        val status = StatusException.INTERNAL.withDescription("x")
        run(OobChannel(listener), status, metadata, 26)
        assertEquals(listOf(metadata, status, metadata, null),
            listOf(listener.headers, listener.status, listener.trailers, StatusException.INTERNAL.description))
    }

    @Test
    fun picker() {
        val channel = ManagedChannelImpl()
        val sub = InternalSubchannel(channel).also { channel.lbHelper = it }
        val ready = object : SubchannelPicker { override fun toString() = "p" }
        run(sub, ready, READY, 27)
        assertEquals(listOf("INFO Entering READY state with picker: p"), channel.channelLogger.lines)
        val other = object : SubchannelPicker {}
        // With SHUTDOWN the picker is still installed, but the state stays READY and no new line
        // is logged.
        run(sub, other, SHUTDOWN, 27)
        // This subchannel is not the channel's lbHelper, and its update is expected to change
        // nothing.
        run(InternalSubchannel(channel), ready, IDLE, 27)
        assertEquals(listOf(other, other, 1, READY),
            with(channel) { listOf(picker, delayedTransport.lastPicker, channelLogger.lines.size, stateManager.state) })
    }

    // The verifier accepts only the host name localhost, which matches the CN of the certificate
    // made in tls().
    private fun conn(port: Int, proxy: ProxyParams? = null, tls: javax.net.ssl.SSLContext? = null) =
        Http2Connection(InetSocketAddress(loopback, port), "localhost:$port", proxy, tls?.socketFactory, { host, _ -> host == "localhost" })

    private fun connect(c: Http2Connection) = FrameWriter().also { run(c, java.util.concurrent.CountDownLatch(0), it, 28) }

    private fun Http2Connection.read() = frameHandler!!.decoder.source.read()

    @Test
    fun plainSocket() = ServerSocket(0, 1, loopback).use { server ->
        val c = conn(server.localPort)
        val writer = connect(c)
        server.accept().getOutputStream().write(7)
        assertEquals(with(CallOptionKey) {
            mapOf(REMOTE_ADDRESS to server.localSocketAddress, LOCAL_ADDRESS to writer.socket!!.localSocketAddress,
                SSL_SESSION to null, SECURITY_LEVEL to SecurityLevel.NONE)
        }, c.attributes)
        assertEquals(7, c.read())
    }

    @Test
    fun tls() {
        val store = java.io.File.createTempFile("key", ".p12").apply { delete(); deleteOnExit() }
        val keytool = ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
            "-dname", "CN=localhost", "-storepass", "secret", "-keystore", "$store").start()
        assertEquals(0, keytool.waitFor())
        val keys = java.security.KeyStore.getInstance(store, "secret".toCharArray())
        // One keystore supplies both the key and the trust material, so the client accepts the
        // self-signed certificate.
        val tls = javax.net.ssl.SSLContext.getInstance("TLS").apply {
            init(javax.net.ssl.KeyManagerFactory.getInstance("SunX509").apply { init(keys, "secret".toCharArray()) }.keyManagers,
                javax.net.ssl.TrustManagerFactory.getInstance("PKIX").apply { init(keys) }.trustManagers, null)
        }
        // A server thread accepts the connection and reads a byte, which gives the client's TLS
        // handshake a peer to complete against.
        tls.serverSocketFactory.createServerSocket(0, 1, loopback).use { server ->
            thread { server.accept().getInputStream().read() }
            val c = conn(server.localPort, tls = tls)
            val socket = connect(c).socket as javax.net.ssl.SSLSocket
            assertEquals(listOf(socket.session, SecurityLevel.PRIVACY_AND_INTEGRITY),
                listOf(c.attributes[CallOptionKey.SSL_SESSION], c.attributes[CallOptionKey.SECURITY_LEVEL]))
            socket.close()
        }
    }

    @Test
    fun proxy() = ServerSocket(0, 1, loopback).use { proxy ->
        val request = "CONNECT h:5 HTTP/1.1\r\nHost: h:5\r\nProxy-Authorization: Basic dTpw\r\n\r\n"
        // The same proxy serves two rounds: 200 should open the tunnel, and 407 should fail the
        // connection with an IOException.
        for (code in listOf(200, 407)) {
            var head = ""
            val t = thread {
                proxy.accept().use {
                    head = String(it.getInputStream().readNBytes(request.length))
                    // The byte after the blank line is the first tunnelled byte, which a
                    // successful CONNECT hands to the frame reader.
                    it.getOutputStream().write("HTTP/1.1 $code x\r\n\r\n\u0007".toByteArray())
                }
            }
            // The target stays unresolved, so its name rather than an address goes into the
            // CONNECT line.
            val c = conn(1, ProxyParams(proxy.localSocketAddress, InetSocketAddress.createUnresolved("h", 5), "u", "p"))
            connect(c)
            if (code == 200) assertEquals(7, c.read()) else assertTrue(c.failure is java.io.IOException)
            // Joining gives the proxy thread's write to head a happens-before edge, so the check
            // reads the final value.
            t.join()
            assertEquals(request, head)
        }
    }

    @Test
    fun connectFailures() {
        val odd = object : SocketAddress() {}
        val c = conn(1, ProxyParams(odd, InetSocketAddress(loopback, 1)))
        connect(c)
        val status = StatusException.INTERNAL.withDescription("Unsupported SocketAddress implementation ${odd.javaClass}")
        assertEquals(listOf(Triple(0, ErrorCode.INTERNAL_ERROR, status), -1, 0), listOf(c.goAway, c.read(), c.attributes.size))
        // The port belongs to a server socket that is already closed, so the connection is refused
        // and failure holds a ConnectException.
        assertTrue(conn(ServerSocket(0, 1, loopback).use { it.localPort }).also(::connect).failure is ConnectException)
    }

    // Each host gets 10 calls in its active bucket, s successes and 10 - s failures, and then kind
    // 29 runs one detection pass.
    private fun pass(config: DetectionConfig, vararg successes: Int) = OutlierDetector(object : Ticker() { override fun read() = now }).also { d ->
        successes.forEachIndexed { i, s ->
            d.trackers.entries[i] = CallCounter("h$i", config).apply { active.successCount.set(s.toLong()); active.failureCount.set(10L - s) }
        }
        run(d, config, log, 29)
    }

    private fun OutlierDetector.ejected() = trackers.entries.values.filter { it.isEjected() }.joinToString()

    @Test
    fun failurePercentage() {
        val config = DetectionConfig(null, EjectionSettings(85, 100, 1, 10), 100, 30000L, 300000L)
        // h0 has 1 success in 10, a failure rate of 0.9, while the other hosts have no failures.
        val d = pass(config, 1, 10, 10)
        val first = d.trackers.entries[0]!!
        assertEquals(Triple("h0", 1000L, 1), Triple(d.ejected(), first.ejectionTime, first.ejectionCount))
        assertEquals("DEBUG FailurePercentage algorithm detected outlier: h0, failureRate=0.9", log.lines.single())
        // Advances the ticker by 30001; three more passes are then expected to bring h0 back and
        // reset its ejection count to 0.
        now += 30001
        repeat(3) { run(d, config, log, 29) }
        assertEquals("" to 0, d.ejected() to first.ejectionCount)
    }

    @Test
    fun successRate() {
        fun ejected(threshold: Int, enforcement: Int, max: Int, vararg successes: Int) =
            pass(DetectionConfig(EjectionSettings(threshold, enforcement, 4, 10), null, max, 1L, 1L), *successes).ejected()
        // Rates 0.5, 1, 1 and 1 give a mean of 0.875 and a population stdev of about 0.217; the
        // required rate of 0.658 is the mean minus one stdev, and h0 falls below it.
        assertEquals("h0", ejected(1000, 100, 100, 5, 10, 10, 10))
        assertEquals("DEBUG SuccessRate algorithm detected outlier: h0. Parameters: successRate=0.5, mean=0.875, stdev=0.217, requiredSuccessRate=0.658", log.lines.single())
        // With max 20 only h0 is ejected, although h1 has the same 0.5 rate, so max caps the
        // ejections.
        assertEquals("h0", ejected(1000, 100, 20, 5, 5, 10, 10, 10))
        // Neither case ejects anything: one uses 9 successes with a higher threshold, the other
        // the earlier data with enforcement 0.
        assertEquals("", ejected(1900, 100, 100, 9, 10, 10, 10) + ejected(1000, 0, 100, 5, 10, 10, 10))
        assertEquals(3, log.lines.size)
    }

    @Test
    fun kind20Slots() {
        val queue = ReportQueue(10.0, 2.0) {}
        val report = Report("r")
        val source = TaskCompletionSource<Report>()
        // The five-argument constructor, given (report, source, queue, 20, 7), must put the values
        // in the same slots as the three-argument one, so it reorders them for kind 20.
        for (r in listOf(TaskRunner(queue, report, source), TaskRunner(report, source, queue, 20, 7))) {
            assertEquals(listOf(20, queue, report, source), listOf(r.kind, r.target, r.first, r.second))
        }
    }
}
