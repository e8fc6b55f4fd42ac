/*
 * Tests MultiModeHandler, whose methods each act according to the integer mode given at
 * construction, together with its static helpers. Each test builds handlers in particular modes
 * and checks results. The mode-0 handler h shows which methods refuse or fail to cast outside
 * their mode. Robolectric shadows stand in for MediaCodec, MediaMetadataRetriever and the log, and
 * a TemporaryFolder supplies files. shorts and written convert between Int lists and ShortBuffers
 * so audio output can be compared as lists.
 */
package app.util

import android.media.*
import android.media.MediaFormat.*
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.gms.internal.measurement.zzng
import encode.Options
import gif.ResourceValue
import gif.ResourceValue.*
import gifdata.Data
import media.MediaType.*
import model.*
import org.json.*
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource
import reference.Reference
import stream.InputStreamLoader
import task.TaskCallback
import version.Version
import java.io.*
import java.nio.*

@RunWith(RobolectricTestRunner::class)
class MultiModeHandlerTest {

    @get:Rule val tmp = TemporaryFolder()

    private val ctx get() = RuntimeEnvironment.getApplication()

    private val h = MultiModeHandler(0)

    // Reifying T lets fails return the exception typed, so a test can read its message or cause
    // directly.
    private inline fun <reified T : Throwable> fails(crossinline call: () -> Unit): T =
        assertThrows(T::class.java) { call() }

    private fun shorts(vararg s: Int) = ShortBuffer.wrap(ShortArray(s.size) { s[it].toShort() })

    // Only samples up to position, the ones a method wrote, are returned, not the whole allocated
    // buffer.
    private fun ShortBuffer.written() = array().copyOf(position()).map { it.toInt() }

    @Test fun parseVersion() {
        // A version needs three numeric parts; "1.2", empty and null give null, and a missing
        // suffix becomes "".
        assertEquals(listOf(Version(1, 2, 3, "beta"), Version(1, 2, 3, ""), null, null, null),
            listOf("1.2.3-beta", "1.2.3", "1.2", "", null).map(MultiModeHandler::parseVersion))
    }

    // "dir" passes through unchanged and the unknown "x" maps to null.
    @Test fun toMimeType() = assertEquals(listOf("image/*,video/*", "*/*", "dir", null),
        listOf("media", "custom", "dir", "x").map(MultiModeHandler::toMimeType))

    @Test fun createOwnerHelper() =
        (object : owner.Owner {}).let { assertSame(it, MultiModeHandler.createOwnerHelper(it).owner) }

    @Test fun dequeueOutputFormat() {
        // The shadow encoder has 8-byte buffers and copies input straight to output.
        ShadowMediaCodec.addEncoder("audio/raw", ShadowMediaCodec.CodecConfig(8, 8) { i, o -> o.put(i) })
        val codec = MediaCodec.createEncoderByType("audio/raw")
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 8000, 1), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        val info = MediaCodec.BufferInfo()
        fun dequeue() = MultiModeHandler.dequeueOutputFormat(codec, object : output.OutputSink {}, info)
        // The first dequeue meets the format change and returns the new format.
        assertEquals("audio/raw", dequeue()!!.getString(KEY_MIME))
        assertNull(dequeue())
        codec.queueInputBuffer(codec.dequeueInputBuffer(0), 0, 8, 0, 0)
        // After 8 input bytes the call returns null yet fills info, so a null result does not mean
        // nothing was dequeued.
        assertNull(dequeue())
        assertEquals(8, info.size)
    }

    @Test fun marshallBundle() {
        val bytes = MultiModeHandler.marshallBundle(time.Clock("a", mapOf("k" to 1)), 42L)
        val bundle = Parcel.obtain().apply { unmarshall(bytes, 0, bytes.size); setDataPosition(0) }
            .readBundle(javaClass.classLoader)!!
        // The long is stored under "d", and "c" holds bundles: the clock's name under "value",
        // then its map entries.
        assertEquals(42L, bundle.getLong("d"))
        val c = bundle.getParcelableArrayList("c", Bundle::class.java)!!
        assertEquals(listOf("a", 1), listOf(c[0].getString("value"), c[1].getInt("k")))
    }

    @Test fun hasRequiredKeys() {
        val check = MultiModeHandler::hasRequiredKeys
        val video = MediaFormat.createVideoFormat("video/avc", 2, 2)
        assertTrue(check(VIDEO, video))
        // The video check passes and fills in a frame rate of 24 that was absent.
        assertEquals(24, video.getInteger(KEY_FRAME_RATE))
        val audio = MediaFormat().apply { setString(KEY_MIME, "audio/raw"); setInteger(KEY_CHANNEL_COUNT, 1) }
        // An audio format with only mime and channel count is rejected, while an IMAGE type throws
        // instead of returning false.
        assertFalse(check(AUDIO, audio))
        assertEquals("Unexpected type: IMAGE", fails<RuntimeException> { check(IMAGE, audio) }.message)
    }

    @Test fun constructors() {
        val made = listOf(MultiModeHandler(19, 0), MultiModeHandler(8, 0), MultiModeHandler(JSONObject("{type:'x',pricingPhases:[]}")))
        // Two-argument constructors derive the mode from the first argument, 19 giving 7 and 8
        // staying 8, and the JSON form gives 13.
        assertEquals(listOf(7, 8, 13), made.map { it.mode })
        // pricingPhases is required; without it construction throws JSONException.
        fails<JSONException> { MultiModeHandler(JSONObject("{type:'x'}")) }
    }

    @Test fun setViewVisibility() {
        val view = View(ctx).apply { isClickable = true }
        h.setViewVisibility(View.GONE, view)
        assertEquals(View.GONE, view.visibility)
        // Only visibility changes; clickability is left alone.
        assertTrue(view.isClickable)
    }

    @Test fun encodeGifTo() {
        val bytes = "GIF".toByteArray()
        val buffer = ByteBuffer.wrap(bytes)
        val gif = Reference(ResourceValue(State(Loader(Data(buffer)))))
        val file = tmp.newFile()
        assertTrue(h.encodeGifTo(gif, file, Options()))
        assertArrayEquals(bytes, file.readBytes())
        // The bytes are written while the source buffer's position stays 0, so the same gif can be
        // encoded again.
        assertEquals(0, buffer.position())
        // Writing to a directory returns false instead of throwing, while a non-Reference gif
        // fails its cast.
        assertFalse(h.encodeGifTo(gif, tmp.root, Options()))
        fails<ClassCastException> { h.encodeGifTo(bytes, file, Options()) }
    }

    @Test fun buildModelLoader() {
        val (stream, descriptor, modelStream) = List(3) { object : ModelLoader {} }
        val registry = ModelLoaderRegistry(mapOf(
            (Uri::class.java to InputStream::class.java) to stream,
            (Uri::class.java to android.content.res.AssetFileDescriptor::class.java) to descriptor,
            (Model::class.java to InputStream::class.java) to modelStream))
        fun build(mode: Int) = MultiModeHandler(mode).buildModelLoader(registry)
        // The mode picks the loader: 23 and 22 wrap the Uri loaders for streams and file
        // descriptors, 19 a callback to this handler with kind 29, 20 an empty loader, and 8 the
        // Model stream loader.
        assertSame(stream, (build(23) as StreamLoader).loader)
        assertSame(descriptor, (build(22) as StreamLoader).loader)
        val callback = (build(19) as CallbackLoader).callback
        assertEquals(listOf(19, 29), listOf((callback.target as MultiModeHandler).mode, callback.kind))
        assertTrue(build(20) is EmptyLoader)
        assertSame(modelStream, (build(8) as InputStreamLoader).loader)
    }

    @Test fun openFile() {
        val stream = h.openFile(tmp.newFile().apply { writeText("hi") }) as InputStream
        assertEquals(InputStream::class.java, h.getDataClass())
        assertEquals('h'.code, stream.read())
        h.closeData(stream)
        // closeData closes the stream, so a later read throws IOException.
        fails<IOException> { stream.read() }
    }

    @Test fun rendererLifecycle() {
        val sink = object : render.Sink {}
        // In mode 0 each of the three renderer calls throws UnsupportedOperationException, while
        // mode 1 returns a NullRenderer and accepts prepare and release.
        listOf({ h.createRenderer(1, 1) }, { h.prepare(sink) }, h::release)
            .forEach { fails<UnsupportedOperationException> { it() } }
        val on = MultiModeHandler(1)
        assertTrue(on.createRenderer(1, 1) is render.NullRenderer)
        on.prepare(sink)
        on.release()
    }

    @Test fun stretchAudio() {
        fun stretch(mode: Int, input: ShortBuffer, room: Int) =
            ShortBuffer.allocate(room).also { MultiModeHandler(mode).stretchAudio(input, it, 1) }.written()
        val input = shorts(*IntArray(10) { it })
        // Mode 26 copies only what fits, 6 of 10 samples, yet consumes the whole input, leaving
        // position and limit at 10.
        assertEquals(listOf(0, 1, 2, 3, 4, 5), stretch(26, input, 6))
        assertEquals(listOf(10, 10), listOf(input.position(), input.limit()))
        assertTrue(fails<IllegalArgumentException> { stretch(26, shorts(1), 2) }.message!!.endsWith("CutAudioStretcher"))
        // Mode 1 copies the input when it fits and throws when output has less room than input.
        assertEquals(listOf(1, 2), stretch(1, shorts(1, 2), 3))
        assertTrue(fails<IllegalArgumentException> { stretch(1, shorts(1, 2), 1) }.message!!.endsWith("PassThroughAudioStretcher"))
    }

    @Test fun resampleAudio() {
        fun resample(mode: Int, from: Int, to: Int) = ShortBuffer.allocate(8).also {
            MultiModeHandler(mode).resampleAudio(shorts(1, 2, 3, 4), from, it, to, 2)
        }.written()
        // Doubling the rate repeats each pair of samples: 1,2,3,4 becomes 1,2,1,2,3,4,3,4, and
        // halving keeps only the first pair.
        assertEquals(listOf(1, 2, 1, 2, 3, 4, 3, 4), resample(24, 22050, 44100))
        assertEquals(listOf(1, 2), resample(24, 44100, 22050))
        for (mode in listOf(24, 1)) assertEquals(listOf(1, 2, 3, 4), resample(mode, 8000, 8000))
        // Equal rates copy unchanged in both modes, but mode 1 rejects any rate change.
        fails<IllegalArgumentException> { resample(1, 8000, 16000) }
    }

    @Test fun emitterAndCache() {
        var starts = 0
        h.notifyStart { starts++ }
        h.onStarted { starts++ }
        h.onReset()
        h.onBitmap(null, null)
        // Only one of the two start callbacks runs, and onReset and onBitmap(null, null) must not
        // throw.
        assertEquals(1, starts)
    }

    @Test fun logResult() {
        val error = IOException()
        h.logResult(1, null)
        h.logResult(7, error)
        h.logDiagnostic()
        // Code 6 casts its data to a throwable, so a String fails.
        fails<ClassCastException> { h.logResult(6, "x") }
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        // Code 1 and the diagnostic log at DEBUG, while code 7 logs at ERROR with the given
        // throwable attached.
        assertEquals(listOf(Log.DEBUG, Log.ERROR, Log.DEBUG), logs.map { it.type })
        assertEquals(listOf("RESULT_INSTALL_SUCCESS", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"), listOf(logs[0].msg, logs[2].msg))
        assertSame(error, logs[1].throwable)
    }

    @Test fun getSummary() {
        assertEquals("Not set", h.getSummary(ListPreference(ctx)))
        val chosen = ListPreference(ctx).apply { entries = arrayOf("Daily"); entryValues = arrayOf("d"); value = "d" }
        assertEquals("Daily", h.getSummary(chosen))
        // With no value the summary is "Not set", otherwise the entry whose value is selected; a
        // plain Preference fails the cast.
        fails<ClassCastException> { h.getSummary(Preference(ctx)) }
    }

    @Test fun setRetrieverSource() {
        // The shadow keys all MediaDataSources as one.
        val duration = MediaMetadataRetriever.METADATA_KEY_DURATION
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("MediaDataSource"), duration, "5")
        val retriever = MediaMetadataRetriever()
        MultiModeHandler(26).setRetrieverSource(retriever, ByteBuffer.allocate(4))
        // Mode 26 installs the buffer as the retriever's data source, so the registered duration
        // is read back.
        assertEquals("5", retriever.extractMetadata(duration))
        // Mode 0 attempts an incompatible cast and throws.
        fails<ClassCastException> { h.setRetrieverSource(retriever, ByteBuffer.allocate(4)) }
    }

    @Test fun getValue() {
        zzng.zzai = 5L
        zzng.zzbb = "on"
        // Modes 1 and 9 read different static fields, set just before each call.
        assertEquals(listOf(5, "on"), listOf(MultiModeHandler(1).getValue(), MultiModeHandler(9).getValue()))
    }

    @Test fun handleError() {
        // Mode 17 ignores a null error.
        MultiModeHandler(17).handleError(null)
        val cause = Exception()
        val e = fails<RuntimeException> { h.handleError(cause) }
        assertEquals("Request threw uncaught throwable", e.message)
        // Mode 0 rethrows wrapped in a RuntimeException that keeps the original as cause.
        assertSame(cause, e.cause)
    }

    @Test fun createParser() = assertEquals("This SubtitleParser.Factory doesn't support any formats.",
        fails<IllegalStateException> { h.createParser(TaskCallback()) }.message)

    @Test fun fixedAnswers() {
        val cb = TaskCallback()
        // Mode 0 gives fixed answers whatever its arguments: priority 1, score 1, and no decoding.
        assertEquals(listOf(1, 1, false), listOf(h.getPriority(Options()), h.getScore(cb), h.canDecode(cb)))
    }
}
