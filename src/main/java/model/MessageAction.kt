/*
 * Message action that holds an optional URL as a Java field.
 */
package model

class MessageAction(@JvmField val actionUrl: String?)
