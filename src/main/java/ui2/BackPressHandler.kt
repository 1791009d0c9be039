/*
 * Back-press hook; BaseFragment answers false whenever isBackHandled returns false.
 */
package ui2

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
