/*
 * An ArrayList seeded with the constructor's arguments, in order.
 */
package time

class Clock(vararg items: Any?) : ArrayList<Any?>(items.asList())
