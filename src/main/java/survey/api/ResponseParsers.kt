package survey.api

import app.survey2.SurveyInfo
import org.json.JSONObject

/** Reads the host's answers. */
object ResponseParsers {

    /** Reads a survey answer: its details and reward, page file, cache flag, assets and video colour. */
    class JsonParserFactory private constructor(private val json: JSONObject) {

        fun toResponse(position: Int): SurveyResponse {
            val list = json.getJSONArray("assets")
            val assets = (0 until list.length()).map { i ->
                val asset = list.getJSONObject(i)
                AssetResponseSchema(asset.getString("cache_path"), asset.getInt("file_type"), asset.getString("url_path"))
                    .toAssetResponse()
            }
            val info = SurveyInfo(
                int("cpa"), int("ir"), int("loi"), text("survey_class"),
                text("reward_name"), int("reward_value"), int("remaining_completes")
            )
            val clearCache = if (json.has("clear_cache")) json.getBoolean("clear_cache") else null
            return SurveyResponse(info, json.getString("content"), clearCache, assets, text("video_color"), position)
        }

        private fun int(key: String) = if (json.has(key)) json.getInt(key) else null

        private fun text(key: String) = if (json.has(key)) json.getString(key) else null

        companion object {
            @JvmStatic
            fun fromString(text: String) = JsonParserFactory(JSONObject(text))
        }
    }
}
