/*
 * Declares resampling and stretching of interleaved 16-bit audio, and offers three shared
 * Resamplers. Up- and down-sampling both pick the nearest frame; passthrough copies the input as
 * it is.
 */
package audio

import java.nio.ShortBuffer
import resample.Resampler

interface AudioResampler {

    fun resampleAudio(input: ShortBuffer, inputSampleRate: Int, output: ShortBuffer, outputSampleRate: Int, channels: Int)

    fun stretchAudio(input: ShortBuffer, output: ShortBuffer, channels: Int)

    companion object {

        val UPSAMPLE = Resampler(::nearest)

        val DOWNSAMPLE = Resampler(::nearest)

        val PASSTHROUGH = Resampler { input, _, output, _, _ -> output.put(input) }

        // Works in frames of `channels` interleaved shorts: output frame i copies input frame
        // i * inRate / outRate, and the whole input is consumed.
        private fun nearest(input: ShortBuffer, inRate: Int, output: ShortBuffer, outRate: Int, channels: Int) {
            val start = input.position()
            // Uses longs so the product cannot overflow. For example, 8 stereo shorts (4 frames)
            // going from 44100 to 22050 give 2 frames, read from input frames 0 and 2.
            val frames = (input.remaining() / channels * outRate.toLong() / inRate).toInt()
            require(output.remaining() >= frames * channels) { "Output has no room for $frames frames" }
            for (i in 0 until frames) {
                val frame = start + (i * inRate.toLong() / outRate).toInt() * channels
                for (c in 0 until channels) output.put(input.get(frame + c))
            }
            // Absolute gets leave the position unchanged, so it is moved to the limit here to mark
            // the input consumed.
            input.position(input.limit())
        }
    }
}
