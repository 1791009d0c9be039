// Stand-in for DivKit's video-attachable view interface (DivKit is not served): the type only.
package com.yandex.div.core.player

interface DivVideoAttachable
