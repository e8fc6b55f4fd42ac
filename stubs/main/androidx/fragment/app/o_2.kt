// Stands in for AndroidX Fragment's o_2, the transition info of a pair of operations.
package androidx.fragment.app

class o_2(val o: Boolean)
