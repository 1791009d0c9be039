/*
 * Extracts one unit's Template from the data object of a template response, and returns null when
 * that unit has no entry.
 */
package com.alrebex.core

import com.alrebex.cache.database.entity.Template
import org.json.JSONObject

class TemplateJsonParser {

    companion object {
        const val TPL_KEY = "tpl"
        const val TEMPLATE_ID_KEY = "id"
        const val AD_TYPE_KEY = "at"
        const val ORIENTATION_KEY = "ori"
        const val CTA_KEY = "fcta"
    }

    fun parseTemplate(unitId: String, jsonResp: JSONObject?) : Template? {
        jsonResp?.optJSONObject("unit")?.apply {
            // The entry key is unit_ followed by the id. For example, unitId 7 reads
            // data.unit.unit_7.
            this.optJSONObject("unit_${unitId}")?.let {
                return parseTemplateObject(it)
            }
        }
        return null
    }

    private fun parseTemplateObject(unitJson: JSONObject?) : Template {
        return Template().apply {
            this.unitId = unitJson?.optInt("uid").toString()
            unitJson?.optJSONObject(TPL_KEY)?.let {
                this.templateId = it.optInt(TEMPLATE_ID_KEY)
                this.templateAdType = it.optInt(AD_TYPE_KEY)
                this.templateOrientation = it.optInt(ORIENTATION_KEY)
                this.templateCta = it.optString(CTA_KEY)
                // 当且仅当这个 Template 是合法时才设置
                if (this.templateId != 0) {
                    this.templateTime = System.currentTimeMillis()
                }

            }
        }
    }

}
