// Stand-in for DivKit's extension handler interface (DivKit is not served): the type only.
package com.yandex.div.core.extension

interface DivExtensionHandler
