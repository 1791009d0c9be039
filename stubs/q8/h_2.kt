// Stand-in for the private state markers of kotlinx.coroutines' select (registering, completed,
// cancelled), as select.SelectImpl reads them: distinct objects compared by identity.
package q8

object h_2 {
    @JvmField val f: Any = Any()
    @JvmField val g: Any = Any()
    @JvmField val h: Any = Any()
}
