// Stand-in for kotlinx.coroutines' internal cancel-handler base (not public in the served library):
// only the members select.SelectImpl overrides.
package wi

abstract class f_2 : (Throwable?) -> Unit {
    abstract fun c(cause: Throwable?)
}
