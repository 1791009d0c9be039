// Stand-in for DivKit's common base of its div models (DivKit is not served): the type only.
package com.yandex.div2

interface DivBase
