package app.text

import com.google.gson.annotations.SerializedName

/**
 * Labels for the six bottom menu buttons, read by Gson from the keys in SerializedName. A key
 * absent from the JSON can leave its non-null field null at runtime.
 */
data class TextBottomMenu (
    // Кнопка аккаунта
    @SerializedName("button_account")
    val buttonAccount: String,

    // Кнопка заработка
    @SerializedName("button_earn")
    val buttonEarn: String,

    // Кнопка истории
    @SerializedName("button_history")
    val buttonHistory: String,

    // Кнопка рефералов
    @SerializedName("button_referral")
    val buttonReferral: String,

    // Кнопка приглашений
    @SerializedName("button_invite")
    val buttonInvite: String,

    // Кнопка вывода
    @SerializedName("button_payout")
    val buttonPayout: String
)
