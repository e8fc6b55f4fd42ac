/*
 * Builds one object whose behaviour is chosen by the integer mode given to the primary
 * constructor, and which implements many unrelated interfaces. Each override either ignores mode
 * or branches on a few of its values: 26 cuts audio and reads metadata from a ByteBuffer, 24 picks
 * a resampler by rate, 17 swallows errors, and 0 makes release, prepare and createRenderer throw.
 * The secondary constructors fix the mode: one maps values outside a listed set to 7, and the JSON
 * one always uses 13. The companion adds static helpers for parsing versions, mapping MIME types,
 * polling MediaCodec output, marshalling Bundles and checking format keys. It also holds
 * reflection state that is cached once for all instances.
 */
package app.util

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.preference.ListPreference
import androidx.preference.Preference

import com.biu.biu.R
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzop
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzqf

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ShortBuffer
import java.util.ArrayList
import java.util.regex.Pattern

import org.json.JSONObject

import time.Clock
import task.TaskCallback
import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory
import metadata.MetadataReader
import cache.ImageCache
import resource.ResourceDecoder
import model.ModelLoader
import model.ModelLoaderProvider
import model.ModelLoaderRegistry
import model.ModelFactory
import model.Model
import model.CallbackLoader
import model.EmptyLoader
import model.StreamLoader
import stream.InputStreamLoader
import callback.Callback
import decode.Decoder
import decode.Transcoder
import decode.ByteBufferSource
import encode.Encoder
import encode.Options
import lifecycle.Emitter
import lifecycle.StartCallback
import render.RendererFactory
import render.Renderer
import render.NullRenderer
import render.Sink
import com.google.protobuf.h0_2
import audio.AudioResampler
import resample.Resampler
import handler.ResourceHandler
import owner.Owner
import owner.OwnerHelper
import bundle.BundleMapper
import media.MediaType
import output.OutputSink
import version.Version
import pricing.PricingPhases
import reference.Reference
import gif.ResourceValue
import gifdata.Data
import writer.GifWriter
import transform.Transformation

class MultiModeHandler(

    @JvmField var mode: Int

) :

    LoaderRegistry,
    SubtitleParserFactory,
    MetadataReader,
    ImageCache,
    ResourceDecoder,
    ModelLoaderProvider,
    ModelFactory,
    Encoder,
    Decoder,
    Transcoder,
    Emitter,
    RendererFactory,
    h0_2,
    AudioResampler,
    ResourceHandler {

    companion object {

        @JvmField
        var sharedInstance: MultiModeHandler? = null

        @JvmField
        var fallbackInstance: MultiModeHandler? = null

        /**
         * Holds the reflected View flags field once it is found; it stays null when the lookup
         * fails.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup attempt, whether or not it succeeded, so a missing field is
         * never looked up again.
         */
        @JvmField
        var viewFlagsFieldFetched = false

        /**
         * Returns null for null, blank or non-matching input instead of throwing.
         */
        @JvmStatic
        fun parseVersion(version: String?): Version? {

            if (version != null && !version.isBlank()) {

                // Major, minor and patch are all required and the suffix after '-' is optional.
                // For example, "2.10.3-beta" gives Version(2, 10, 3, "beta"), "2.10.3" gives an
                // empty suffix, and "2.10" does not match.
                val matcher = Pattern.compile(
                    "(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version)

                if (matcher.matches()) {

                    return Version(

                        Integer.parseInt(matcher.group(1)!!),
                        Integer.parseInt(matcher.group(2)!!),
                        Integer.parseInt(matcher.group(3)!!),
                        matcher.group(4) ?: ""

                    )

                }

            }

            return null

        }

        /**
         * Maps a short picker type to a MIME filter; "media" joins two filters with a comma, and
         * unknown types give null.
         */
        @JvmStatic
        fun toMimeType(type: String): String? {

            return when (type) {

                "image" -> "image/*"

                "video" -> "video/*"

                "audio" -> "audio/*"

                "media" -> "image/*,video/*"

                "dir" -> "dir"

                "any", "custom" -> "*/*"

                else -> null

            }

        }

        @JvmStatic
        fun createOwnerHelper(owner: Owner): OwnerHelper {

            return OwnerHelper(owner)

        }

        @JvmStatic
        fun dequeueOutputFormat(

            encoder: MediaCodec,
            outputSink: OutputSink,
            bufferInfo: MediaCodec.BufferInfo

        ): MediaFormat? {

            // A timeout of 0 makes the dequeue return at once, so this method only polls and never
            // waits for output.
            when (val outputBufIndex = encoder.dequeueOutputBuffer(bufferInfo, 0)) {

                // Returns the new format that the codec reports, which is the only way this method
                // yields a non-null value.
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> return encoder.outputFormat

                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    // No output is available yet.
                }

                // The recursion repeats until some other status arrives.
                MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED ->
                    // The output buffers were replaced; query again.
                    return dequeueOutputFormat(encoder, outputSink, bufferInfo)

                else ->
                    encoder.releaseOutputBuffer(outputBufIndex, false)

            }

            // Reached when no output is ready yet or after a data buffer was released, so null
            // means "no format yet" and the caller is expected to poll again.
            return null

        }

        @JvmStatic
        fun marshallBundle(extensions: Clock, pid: Long): ByteArray {

            // Each element is converted by this mapper and cast to Bundle; an element that maps to
            // anything else throws ClassCastException.
            val mapper = BundleMapper(9)
            val bundles = ArrayList<Bundle>(extensions.size)
            for (item in extensions) {
                bundles.add(mapper.apply(item) as Bundle)
            }
            val bundle = Bundle()
            // The list is stored under key "c" and the pid under key "d", so a reader must use the
            // same keys to unpack it.
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", pid)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            // The bytes are taken before recycle, because a recycled Parcel must not be read
            // again.
            val result = parcel.marshall()
            parcel.recycle()
            return result

        }

        /**
         * Besides checking, this mutates the format: video without a frame rate gets 24, so the
         * frame-rate clause for video always holds after that step.
         */
        @JvmStatic
        fun hasRequiredKeys(type: MediaType, format: MediaFormat): Boolean {

            if (type == MediaType.VIDEO && !format.containsKey(MediaFormat.KEY_FRAME_RATE)) {

                format.setInteger(

                    MediaFormat.KEY_FRAME_RATE,
                    24

                )

            }

            // Types other than VIDEO and AUDIO throw instead of returning false.
            return when (type) {

                MediaType.VIDEO ->
                    (format.containsKey(MediaFormat.KEY_MIME)
                            && format.containsKey(MediaFormat.KEY_HEIGHT)
                            && format.containsKey(MediaFormat.KEY_WIDTH)
                            && format.containsKey(MediaFormat.KEY_FRAME_RATE))

                MediaType.AUDIO ->
                    (format.containsKey(MediaFormat.KEY_MIME)
                            && format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
                            && format.containsKey(MediaFormat.KEY_SAMPLE_RATE))

                else -> throw RuntimeException("Unexpected type: $type")

            }

        }

    }

    // Modes outside the listed set fall back to mode 7.
    constructor(

        mode: Int,
        extra: Int

    ) : this(

        when (mode) {

            // For example, mode 8 stays 8 while mode 13 or 30 becomes 7; the extra argument does
            // not affect the result.
            8, 9, 10, 11, 12, 14, 15, 16, 17, 18,
            20, 21, 23, 28, 29 -> mode

            else -> 7

        }

    )

    /**
     * Always runs in mode 13; getString and getJSONArray throw JSONException when "type" or
     * "pricingPhases" is missing, while "balanceThresholds" may be absent.
     */
    constructor(info: JSONObject) : this(13) {

        val type = info.getString("type")
        val balanceThresholds = info.optJSONArray("balanceThresholds")
        val list: MutableList<Int> = ArrayList()

        if (balanceThresholds != null) {

            for (i in 0 until balanceThresholds.length()) {

                list.add(balanceThresholds.getInt(i))

            }

        }

        val pricingPhases = PricingPhases(info.getJSONArray("pricingPhases"))

    }

    /**
     * Always reports priority 1, whatever the options are.
     */
    override fun getPriority(options: Options): Int {

        return 1

    }

    /**
     * Writes the visibility straight into the view's private flags, so View.setVisibility side
     * effects such as listeners and relayout are bypassed.
     */
    fun setViewVisibility(visibility: Int, view: View) {

        if (!viewFlagsFieldFetched) {

            try {

                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true

            } catch (e: NoSuchFieldException) {

                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")

            }

            // Marked as fetched even after failure, so later calls skip both the lookup and the
            // write.
            viewFlagsFieldFetched = true

        }

        if (viewFlagsField != null) {

            try {

                // Replace only the visibility bits of the view's flags.
                val oldFlags = viewFlagsField!!.getInt(view)
                // Mask 12 is binary 1100. For example, old flags 29 (11101) with visibility 8
                // become 17 | 8 = 25 (11001). An IllegalAccessException below is swallowed, and
                // the view is left unchanged.
                val newFlags = visibility or (oldFlags and 12.inv())
                viewFlagsField!!.setInt(view, newFlags)

            } catch (ex: IllegalAccessException) {
            }

        }

    }

    /**
     * Returns false only on IOException; a resource that is not a Reference wrapping a
     * ResourceValue throws ClassCastException instead.
     */
    override fun encodeGifTo(

        resource: Any,
        file: File,
        options: Options

    ): Boolean {

        var success = false
        val gif = (resource as Reference).get() as ResourceValue

        try {

            // asReadOnlyBuffer gives a separate view with its own position, so writing does not
            // move the decoder's shared buffer.
            GifWriter.write((gif.state.loader.decoder as Data).buffer.asReadOnlyBuffer(), file)
            success = true

        } catch (e: IOException) {

            // The failure is logged only when the GifEncoder tag allows WARN, and false is
            // returned either way.
            if (Log.isLoggable("GifEncoder", Log.WARN))
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)

        }

        return success

    }

    override fun buildModelLoader(

        registry: ModelLoaderRegistry

    ): ModelLoader? {

        // Modes 22 and 23 wrap a Uri loader for AssetFileDescriptor or InputStream, 19 wraps this
        // object in a Callback built with 29, and 20 gives an empty loader. Every other mode wraps
        // the Model-to-InputStream loader.
        return when (mode) {

            22 -> StreamLoader(

                registry.getLoader(

                    Uri::class.java,
                    AssetFileDescriptor::class.java

                ),
                0

            )

            23 -> StreamLoader(

                registry.getLoader(

                    Uri::class.java,
                    InputStream::class.java

                ),
                0

            )

            19 -> CallbackLoader(Callback(this, 29), 0)

            20 -> EmptyLoader(0)

            else -> InputStreamLoader(

                registry.getLoader(

                    Model::class.java,
                    InputStream::class.java

                )

            )

        }

    }

    /**
     * Data from this handler is always treated as an InputStream, which closeData and openFile
     * depend on.
     */
    override fun getDataClass(): Class<*> {

        return InputStream::class.java

    }

    override fun closeData(data: Any?) {

        (data as InputStream).close()

    }

    override fun release() {

        // Mode 0 throws, and every other mode does nothing; prepare and createRenderer branch the
        // same way.
        return when (mode) {

            0 -> throw UnsupportedOperationException()

            else -> return

        }

    }

    override fun stretchAudio(

        input: ShortBuffer,
        output: ShortBuffer,
        channels: Int

    ) {

        // Mode 26 drops extra input, and every other mode demands that the input fit in the
        // output; channels is not used by either branch.
        if (mode == 26) {

            if (input.remaining() < output.remaining()) {

                throw IllegalArgumentException("Illegal use of CutAudioStretcher")

            }

            // Copy only as much as fits, then skip the rest of the input.
            val diff = input.remaining() - output.remaining()
            (input as Buffer).limit(input.limit() - diff)
            // For example, with 10 samples remaining in the input and room for 6, diff is 4, so 6
            // are copied. The limit is then restored and the position is moved to it, so the last
            // 4 input samples are consumed without being written.
            output.put(input)
            (input as Buffer).limit(input.limit() + diff)
            (input as Buffer).position(input.limit())
            return

        } else {

            // This branch never drops samples, so an output smaller than the input is rejected.
            if (input.remaining() > output.remaining()) {

                throw IllegalArgumentException("Illegal use of PassThroughAudioStretcher")

            }

            output.put(input)

        }

    }

    override fun onStarted(startCallback: StartCallback) = Unit

    override fun createRenderer(

        id: Int,
        type: Int

    ): Renderer? {

        when (mode) {

            0 -> throw UnsupportedOperationException()

            else -> return NullRenderer()

        }

    }

    override fun onBitmap(

        bitmap: Bitmap?,
        transformation: Transformation?

    ) = Unit

    override fun logDiagnostic() {

        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")

    }

    /**
     * An empty or null entry shows the not_set string in place of a blank summary; a preference
     * that is not a ListPreference throws ClassCastException.
     */
    override fun getSummary(preference: Preference): CharSequence? {

        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(
            R.string.not_set) else listPreference.entry

    }

    override fun onReset() = Unit

    override fun logResult(

        code: Int,
        data: Any?

    ) {

        // Code 9 and unknown codes get an empty message.
        val result = when (code) {

            1 -> "RESULT_INSTALL_SUCCESS"

            2 -> "RESULT_ALREADY_INSTALLED"

            3 -> "RESULT_UNSUPPORTED_ART_VERSION"

            4 -> "RESULT_NOT_WRITABLE"

            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 -> "RESULT_IO_EXCEPTION"

            8 -> "RESULT_PARSE_EXCEPTION"

            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"

            else -> ""

        }

        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so there data must be
        // null or a Throwable; all other codes go to debug and ignore data.
        if (code != 6 && code != 7 && code != 8) {

            Log.d("ProfileInstaller", result)

        } else {

            Log.e("ProfileInstaller", result, data as Throwable?)

        }

    }

    override fun openFile(file: File): Any {

        return FileInputStream(file)

    }

    override fun resampleAudio(

        input: ShortBuffer,
        inputSampleRate: Int,
        output: ShortBuffer,
        outputSampleRate: Int,
        channels: Int

    ) {

        when (mode) {

            24 -> {
                // For example, 44100 to 48000 uses UPSAMPLE, 48000 to 44100 uses DOWNSAMPLE, and
                // equal rates use PASSTHROUGH.
                val resampler: Resampler = when {

                    inputSampleRate < outputSampleRate -> AudioResampler.UPSAMPLE
                    inputSampleRate > outputSampleRate -> AudioResampler.DOWNSAMPLE
                    else -> AudioResampler.PASSTHROUGH

                }
                resampler.resample(input, inputSampleRate, output, outputSampleRate, channels)
            }

            else -> {

                // Outside mode 24 no rate conversion happens, so the rates must match, and the
                // output must have room for the whole input.
                if (inputSampleRate != outputSampleRate) {

                    throw IllegalArgumentException("Illegal use of PassThroughAudioResampler")

                }

                output.put(input)

            }

        }

    }

    /**
     * Always declines, so this object is never chosen as a decoder through this check.
     */
    override fun canDecode(callback: TaskCallback): Boolean {

        return false

    }

    override fun setRetrieverSource(

        retriever: MediaMetadataRetriever,
        source: Any?

    ) {

        // Mode 26 expects a ByteBuffer source and every other mode expects a ParcelFileDescriptor;
        // a source of the wrong type throws ClassCastException.
        return if (mode == 26) {

            retriever.setDataSource(ByteBufferSource(source as ByteBuffer))

        } else {

            retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)

        }

    }

    override fun prepare(sink: Sink) {

        return when (mode) {

            0 -> throw UnsupportedOperationException()

            else -> return

        }

    }

    /**
     * Calls back at once on the calling thread, while onStarted ignores its callback.
     */
    override fun notifyStart(callback: StartCallback) {

        callback.onStart()

    }

    override fun getValue(): Any? {

        // Each mode from 0 to 28 reads a different static value, and any other mode uses the else
        // branch. Some branches convert their result with toInt, so callers get Int for those
        // modes and the source type for the rest.
        return when (mode) {

            0 -> zzod.zzb()

            1 -> zzng.zzai().toInt()

            2 -> zznr.zzb()

            3 -> zzop.zza()

            4 -> zzna.zza()

            5 -> zzpn.zzg()

            6 -> zzqf.zza()

            7 -> zzng.zzak().toInt()

            8 -> zzng.zzam().toInt()

            9 -> zzng.zzbb()

            10 -> zzng.zzab()

            11 -> zznm.zzc()

            12 -> zzng.zzad()

            13 -> zzng.zze()

            14 -> zzng.zzr()

            15 -> zzng.zzv()

            16 -> zzng.zzap()

            17 -> zzng.zzao().toInt()

            18 -> zzng.zzal()

            19 -> zzng.zzh().toInt()

            20 -> zzng.zzw()

            21 -> zzph.zze()

            22 -> zznm.zze()

            23 -> zzph.zzc().toInt()

            24 -> zzph.zza()

            25 -> zzng.zzn().toInt()

            26 -> zzng.zzc().toInt()

            27 -> zzng.zzaa()

            28 -> zzng.zzq().toInt()

            else -> zzng.zzba()

        }

    }

    /**
     * Always scores 1, whatever the callback is.
     */
    override fun getScore(

        callback: TaskCallback

    ): Int {

        return 1

    }

    override fun handleError(

        error: Throwable?

    ) {

        // Only mode 17 swallows the error; every other mode rethrows it wrapped, with the original
        // as the cause.
        return when (mode) {

            17 -> return

            else -> throw RuntimeException("Request threw uncaught throwable", error)

        }

    }

    /**
     * Always throws, so this factory must never be used where a parser is actually required.
     */
    override fun createParser(

        callback: TaskCallback

    ): SubtitleParser? {

        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")

    }

}
