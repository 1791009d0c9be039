package app.text

import com.google.gson.annotations.SerializedName

/**
 * Texts for the earn screen: one button label per named provider, a loading message and three
 * section headers. Gson matches fields by the SerializedName keys, so each provider key must
 * appear exactly as written, and an absent key can leave its non-null String field null.
 */
data class TextEarn (
    // Кнопка OfferToro
    @SerializedName("button_offertoro")
    val buttonOffertoro: String,
    // Кнопка Pollfish
    @SerializedName("button_pollfish")
    val buttonPollfish: String,
    // Кнопка Calnovex
    @SerializedName("button_calnovex")
    val buttonCalnovex: String,
    // Кнопка Adjoe
    @SerializedName("button_adjoe")
    val buttonAdjoe: String,
    // Кнопка Fyber
    @SerializedName("button_fyber")
    val buttonFyber: String,
    // Кнопка Ironsource
    @SerializedName("button_ironsource")
    val buttonIronsource: String,
    // Кнопка CAS
    @SerializedName("button_cas")
    val buttonCas: String,
    // Надпись загрузки
    @SerializedName("message_loading")
    val messageLoading: String,
    // Заголовок игр
    @SerializedName("header_play_games")
    val headerPlayGames: String,
    // Заголовок опросы
    @SerializedName("header_survey")
    val headerSurvey: String,
    // Заголовок видео
    @SerializedName("header_video")
    val headerVideo: String
)
