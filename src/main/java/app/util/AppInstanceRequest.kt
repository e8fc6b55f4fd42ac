/*
 * Identifies the app a measurement call targets; either id may be null.
 */
package app.util

class AppInstanceRequest(@JvmField val packageName: String?, @JvmField val gmpAppId: String? = null)
