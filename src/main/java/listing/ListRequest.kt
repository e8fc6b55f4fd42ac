/*
 * Holds one MethodChannel.Result given at construction.
 */
package listing

import io.flutter.plugin.common.MethodChannel

class ListRequest(val result: MethodChannel.Result)
