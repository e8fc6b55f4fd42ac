/*
 * Converts samples from one buffer to another, between two sample rates, for a given channel
 * count.
 */
package resample

import java.nio.ShortBuffer

fun interface Resampler {
    fun resample(input: ShortBuffer, inputSampleRate: Int, output: ShortBuffer, outputSampleRate: Int, channels: Int)
}
