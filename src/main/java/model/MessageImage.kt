/*
 * Image reference that holds an optional URL as a Java field.
 */
package model

class MessageImage(@JvmField val imageUrl: String?)
