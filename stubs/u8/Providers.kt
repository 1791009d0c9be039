// Stand-in for obfuscated provider types (packages u8/q8) that the mediation SDK's AdapterFactory
// names; only the members it calls.
package u8

/** A factory that makes its value on demand. */
interface a_2 {
    fun a(): Any
}

/** A provider of a context. */
interface b_2

/** A provider whose value is made on demand. */
interface c_2 : b_2 {
    fun a(): Any
}

/** The factory of contexts the made value uses. */
interface l_2
