// Stand-in for DivKit's video player interface (DivKit is not served): the type and its Observer,
// which video.DivPlayerDefaults names.
package com.yandex.div.core.player

interface DivPlayer {
    interface Observer
}
