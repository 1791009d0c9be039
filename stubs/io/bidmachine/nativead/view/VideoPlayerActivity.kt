// Stand-in for the BidMachine SDK (see io/bidmachine/BidMachine.kt): the class the adapter names as
// the network's own.
package io.bidmachine.nativead.view

import android.app.Activity

class VideoPlayerActivity : Activity()
