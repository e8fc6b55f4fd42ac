/*
 * Holds a reference to one AppMeasurementImpl, exposed as a Java field.
 */
package app.util

class AppMeasurementListener(@JvmField val impl: AppMeasurementImpl)
