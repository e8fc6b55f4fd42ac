/*
 * Empty options type that is sent alongside a message through EventSender.
 */
package events

class RequestOptions
