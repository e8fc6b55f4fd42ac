// Stands in for the Flutter Firebase Crashlytics plugin.
package io.flutter.plugins.firebase.crashlytics

import com.google.android.gms.tasks.TaskCompletionSource
import pigeon.PigeonResult

class FlutterFirebaseCrashlyticsPlugin {
    val calls = ArrayList<Pair<TaskCompletionSource<*>, PigeonResult>>()

    companion object {
        fun l(plugin: FlutterFirebaseCrashlyticsPlugin, source: TaskCompletionSource<*>, result: PigeonResult) {
            plugin.calls += source to result
        }
    }
}
