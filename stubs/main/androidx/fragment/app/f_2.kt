// Stands in for AndroidX Fragment's f_2, a transition effect whose controller marks it done.
package androidx.fragment.app

class f_2 {
    val c = Effect()

    class Effect {
        val a = Completer()
    }

    class Completer {
        val completed = ArrayList<f_2>()

        fun c(info: f_2) {
            completed += info
        }
    }
}
