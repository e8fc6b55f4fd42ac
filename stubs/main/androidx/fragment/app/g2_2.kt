// Stands in for AndroidX Fragment's g2_2, an operation on a fragment.
package androidx.fragment.app

class g2_2(val c: Fragment = Fragment()) {
    class Fragment {
        var reads = 0

        fun getEnterTransitionCallback(): Any? {
            reads++
            return null
        }
    }
}
