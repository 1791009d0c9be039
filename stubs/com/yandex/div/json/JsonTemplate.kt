// Stand-in for DivKit's template model interface and its missing-template error (DivKit is not
// served): what app.div.template.TemplateResolver uses.
package com.yandex.div.json

import org.json.JSONObject

interface JsonTemplate<T>

/** The error for a template id that the provider does not know. */
fun templateNotFound(json: JSONObject, templateId: String): RuntimeException =
    RuntimeException("Template '$templateId' is missing in $json")
