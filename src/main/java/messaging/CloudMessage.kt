/*
 * Wraps an Intent; messageId reads its message-id extra again on each access.
 */
package messaging

import android.content.Intent

class CloudMessage(@JvmField val intent: Intent) {
    val messageId: String? get() = intent.getStringExtra("google.message_id")
}
