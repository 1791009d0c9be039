// Stand-in for the BidMachine SDK (see io/bidmachine/BidMachine.kt): its error.
package io.bidmachine.utils

class BMError(val code: Int, val message: String) {
    companion object {
        const val NO_FILL = 103
    }
}
