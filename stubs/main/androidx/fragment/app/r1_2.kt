// Stands in for AndroidX Fragment's r1_2, the platform transition support.
package androidx.fragment.app

class r1_2 {
    companion object {
        val a = r1_2()
    }
}
