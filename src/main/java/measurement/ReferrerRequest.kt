/*
 * Pairs a referrer handler with a package name, both as Java fields.
 */
package measurement

import app.util.ReferrerHandler

class ReferrerRequest(@JvmField val handler: ReferrerHandler, @JvmField val packageName: String)
