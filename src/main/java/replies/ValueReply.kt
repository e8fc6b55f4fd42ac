/*
 * Holds one MethodChannel.Result given at construction.
 */
package replies

import io.flutter.plugin.common.MethodChannel

class ValueReply(val result: MethodChannel.Result)
