package r7

import q7.l_2

abstract class b_2 {
    @JvmField var q: Array<c_2?>? = null
    @JvmField var r = 0
    @JvmField var s = 0

    // Releases a slot; the index is reset once no slot is in use
    fun b(slot: l_2) {
        synchronized(this) {
            // Releasing the last slot in use resets s to zero.
            if (--r == 0) s = 0
            l_2.a.set(slot, null)
        }
    }
}
