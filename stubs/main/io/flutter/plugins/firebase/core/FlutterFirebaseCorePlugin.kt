// Stands in for the Flutter Firebase Core plugin.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.TaskCompletionSource
import pigeon.PigeonResult

class FlutterFirebaseCorePlugin {
    val calls = ArrayList<Pair<PigeonResult, TaskCompletionSource<*>>>()

    companion object {
        fun h(plugin: FlutterFirebaseCorePlugin, result: PigeonResult, source: TaskCompletionSource<*>) {
            plugin.calls += result to source
        }
    }
}
