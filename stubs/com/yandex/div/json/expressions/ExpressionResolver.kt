// Stand-in for DivKit's expression resolver (DivKit is not served): the type only.
package com.yandex.div.json.expressions

interface ExpressionResolver
