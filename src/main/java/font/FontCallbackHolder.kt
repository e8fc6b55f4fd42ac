/*
 * Mutable holder for an optional FontCallback, exposed as a Java field.
 */
package font

import text.FontCallback

class FontCallbackHolder(@JvmField var callback: FontCallback? = null)
