// Stand-in for kotlinx.coroutines' internal Segment class (not public in the served library):
// select.SelectImpl only names the type.
package bj

abstract class t_2<S : t_2<S>>
