/*
 * Kotlin extensions that convert between JSON object text and maps using the org.json classes.
 */
package com.alrebex.track.utils

import org.json.JSONObject

/**
 * Convert String to Map
 */
internal fun String.jsonToMap(): Map<String, Any> {
    // Throws JSONException for text that is not a JSON object. Nested objects and arrays stay as
    // JSONObject and JSONArray values and are not turned into maps or lists.
    val jsonObject = JSONObject(this)
    val iterator = jsonObject.keys()
    // LinkedHashMap keeps keys in the order that keys() returns them.
    val map = LinkedHashMap<String, Any>()
    while (iterator.hasNext()) {
        val key = iterator.next().toString()
        map[key] = jsonObject[key]
    }
    return map
}

/**
 * covert Map to String
 */
internal fun Map<String, Any?>.mapToJson(): String {
    return JSONObject(this).toString()
}
