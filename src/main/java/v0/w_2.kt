/*
 * Empty generic abstract base with no members, which x_2 extends.
 */
package v0

abstract class w_2<T>
