// Stand-in for DivKit's template provider interface (DivKit is not served): the lookup by id.
package com.yandex.div.json.templates

interface TemplateProvider<T> {
    fun get(templateId: String): T?
}
