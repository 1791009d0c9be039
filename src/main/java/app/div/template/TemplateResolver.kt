/*
 * Looks up a template by id in the provider and returns it; when the provider returns null, it
 * throws the exception built by templateNotFound from the json and id.
 */
package app.div.template

import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.templateNotFound
import com.yandex.div.json.templates.TemplateProvider
import org.json.JSONObject

class TemplateResolver<T: JsonTemplate<*>> {
    companion object {
        @JvmStatic
        fun <T : JsonTemplate<*>> resolveTemplate(templateProvider: TemplateProvider<T>, templateId: String, json: JSONObject): T {
            return templateProvider.get(templateId) ?: throw templateNotFound(json, templateId)
        }
    }
}
