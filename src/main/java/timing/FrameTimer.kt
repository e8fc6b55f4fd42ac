/*
 * Mutable start and last timestamps, both starting at zero.
 */
package timing

class FrameTimer {
    @JvmField var startTime = 0L
    @JvmField var lastTime = 0L
}
