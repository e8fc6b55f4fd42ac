/*
 * Builds a MessageAction from url, which must be a String or null.
 */
package messaging

import model.MessageAction

class ActionBuilder(kind: Int, private val url: Any?) {
    fun build() = MessageAction(url as String?)
}
