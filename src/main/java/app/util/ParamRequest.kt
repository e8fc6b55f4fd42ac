/*
 * A named parameter whose value may be of any type, null included.
 */
package app.util

class ParamRequest(@JvmField val name: String, val value: Any?)
