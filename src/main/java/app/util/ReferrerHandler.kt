/*
 * Holds a MeasurementRegistry reference, exposed as a Java field.
 */
package app.util

class ReferrerHandler(@JvmField val registry: MeasurementRegistry)
