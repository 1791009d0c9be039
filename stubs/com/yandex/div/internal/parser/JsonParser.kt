// Stand-in for DivKit's JSON field reader (DivKit is not served): reads a field that must be there.
package com.yandex.div.internal.parser

import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.ParsingErrorLogger
import org.json.JSONException
import org.json.JSONObject

object JsonParser {
    @JvmStatic
    fun read(json: JSONObject, key: String, logger: ParsingErrorLogger, env: ParsingEnvironment): Any =
        json.opt(key) ?: throw JSONException("Value for key '$key' is missing")
}
