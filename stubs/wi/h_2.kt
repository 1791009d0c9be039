// Stand-in for the clause record that kotlinx.coroutines' select keeps in its state while a clause
// registers (internal in the served library): select.SelectImpl only tests for the type.
package wi

class h_2
