// Stand-in for DivKit's parsing environment and its error logger (DivKit is not served): the
// logger that app.interop hands on to the parser.
package com.yandex.div.json

interface ParsingErrorLogger

interface ParsingEnvironment {
    val logger: ParsingErrorLogger
}
