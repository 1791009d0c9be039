// Stand-in for DivKit's root view (DivKit is not served): the type only.
package com.yandex.div.core.view2

class Div2View
