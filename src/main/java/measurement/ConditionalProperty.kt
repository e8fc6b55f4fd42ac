/*
 * Exposes its user property request as a Java field.
 */
package measurement

import app.util.ParamRequest

class ConditionalProperty(@JvmField val userProperty: ParamRequest)
