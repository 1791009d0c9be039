package app.text

import com.google.gson.annotations.SerializedName

/**
 * Text bundle for the bonus card screens, filled by Gson from JSON whose keys are the
 * SerializedName values, so renaming a Kotlin property is safe but changing a key string breaks
 * the mapping. Every field is declared non-null String, yet Gson sets fields reflectively and can
 * leave one null when its key is absent from the JSON, so a missing key shows up as a crash at
 * first use rather than at parse time. The three header fields name the discount, cashback and
 * bonus card kinds, and the three type fields label the same kinds. The trailing comma after the
 * last parameter is allowed by Kotlin and lets entries be appended without touching the previous
 * line.
 */
data class TextNorsaRa (
    // Заголовок карточек в списке
    @SerializedName("bonuses_title")
    val bonusesTitle: String,

    // Заголовок применения
    @SerializedName("apply_title")
    val applyTitle: String,

    // Сообщение диалога сохранения изменений
    @SerializedName("save_changes_dialog_message")
    val saveChangesDialogMessage: String,

    // Сообщение диалога о неиспользованном бонусе
    @SerializedName("unused_bonus_dialog_message")
    val unusedBonusDialogMessage: String,

    // Запрос сохранения изменений
    @SerializedName("save_changes_prompt_message")
    val saveChangesPromptMessage: String,

    // Кнопка видео
    @SerializedName("video_button")
    val videoButton: String,

    // Диалог сундука: выбор сундука
    @SerializedName("chest_dialog_choose_chest")
    val chestDialogChooseChest: String,

    // Диалог сундука: ваша награда
    @SerializedName("chest_dialog_your_reward")
    val chestDialogYourReward: String,

    // Кнопка в диалоге сундука
    @SerializedName("chest_dialog_button")
    val chestDialogButton: String,

    // Заголовок скидочная карта
    @SerializedName("header_discount")
    val headerDiscount: String,
    // Заголовок баланс карта
    @SerializedName("header_cashback")
    val headerCashback: String,
    // Заголовок бонусная карта
    @SerializedName("header_bonus")
    val headerBonus: String,

    // Скидка
    @SerializedName("type_discount")
    val typeDiscount: String,

    // Кешбэк
    @SerializedName("type_cashback")
    val typeCashback: String,

    // Бонус
    @SerializedName("type_bonus")
    val typeBonus: String,

    // Кнопка улучшения
    @SerializedName("button_upgrade")
    val buttonUpgrade: String,

    // Калькуляция
    @SerializedName("apply_calculation_title")
    val applyCalculationTitle: String,

    // Кнопка применения
    @SerializedName("apply_button")
    val applyButton: String,

    // Кнопка применения, не хватает коинов
    @SerializedName("apply_button_need_coins")
    val applyButtonNeedCoins: String,

    // Нажатие на заблокированный слот
    @SerializedName("locked_slot_click_message")
    val lockedSlotClickMessage: String,

    // Нажатие на слот в процессе
    @SerializedName("progress_slot_click_message")
    val progressSlotClickMessage: String,

    // Нажатие на слот в процессе, с разблокировкой
    @SerializedName("progress_slot_click_message_unlock")
    val progressSlotClickMessageUnlock: String,

    // Сообщение о разблокировке нового слота
    @SerializedName("new_slot_unlock_message")
    val newSlotUnlockMessage: String,

    // Заголовок инфо про карты
    @SerializedName("info_title")
    val infoTitle: String,

    // Заголовок инфо, шаг 1
    @SerializedName("info_header_step1")
    val infoHeaderStep1: String,

    // Заголовок инфо, шаг 2
    @SerializedName("info_header_step2")
    val infoHeaderStep2: String,

    // Заголовок инфо, шаг 3
    @SerializedName("info_header_step3")
    val infoHeaderStep3: String,

    // Кнопка Info
    @SerializedName("info_button")
    val infoButton: String,

     // Заголовок
    @SerializedName("strings_header")
    val stringsHeader: String,

    // Кнопка применения надписей
    @SerializedName("strings_apply_button")
    val stringsApplyButton: String,

    // Кнопка редактирования надписей
    @SerializedName("strings_edit_button")
    val stringsEditButton: String,
)
