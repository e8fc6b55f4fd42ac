/*
 * Report identified by a string id, exposed as a field.
 */
package report

class Report(@JvmField val id: String)
