// Stand-in for kotlinx.coroutines' internal Waiter interface (not public in the served library):
// only the member select.SelectImpl overrides.
package wi

import bj.t_2

interface g2_2 {
    fun b(segment: t_2<*>, index: Int)
}
