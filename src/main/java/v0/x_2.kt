/*
 * Single shared instance of w_2 with the type argument Any?.
 */
package v0

object x_2 : w_2<kotlin.Any?>()
