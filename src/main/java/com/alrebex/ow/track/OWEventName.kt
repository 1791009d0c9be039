/*
 * Holds tracking event names as compile-time string constants, grouped by screen prefix. The value
 * string is what gets sent, so a constant can be renamed freely, but changing its value changes
 * the event name. Because const val is inlined, code in other modules picks up a changed value
 * only after recompiling. Most values are the constant name in lowercase.
 */
package com.alrebex.ow.track

object OWEventName {

        const val OW_UNIT_RENDER="ow_unit_render"

    const val OW_UNIT_IMPRESSION = "ow_unit_impression"

    const val OW_UNIT_CLICK = "ow_unit_click"

    const val OW_APP_OPEN = "ow_app_open"

    const val OW_AUTH_IMPRESSION = "ow_auth_impression"

    const val OW_AUTH_BACK_BOTTON_CLICK = "ow_auth_back_botton_click"

    const val OW_AUTH_ACCEPT_CLICK = "ow_auth_accept_click"

    const val OW_AUTH_REJECT_CLICK = "ow_auth_reject_click"

    const val OW_PROTOC_IMPRESSION = "ow_protoc_impression"

    const val OW_PROTOC_ACCEPT_CLICK = "ow_protoc_accept_click"

    const val OW_PROTOC_REJECT_CLICK = "ow_protoc_reject_click"

       /**
        * Both task jump values lack the ow_ prefix that the other names share, so matching on that
        * prefix does not cover them.
        */
       const val OW_TASK_JUMP_SUCCESS = "task_jump_success"

    const val OW_REPORT_STEP_SUCCESS = "ow_report_step_success"

    const val OW_TASK_JUMP_FAIL = "task_jump_fail"

    const val OW_REPORT_STEP_FAIL = "ow_report_step_fail"

    /**
     * The int protoc trio mirrors the protoc trio above but uses yes and no in place of accept and
     * reject.
     */
    const val OW_PROTOC_INT_IMPRESSION = "ow_protoc_int_impression"

    const val OW_PROTOC_INT_YES_CLICK = "ow_protoc_int_yes_click"

    const val OW_PROTOC_INT_NO_CLICK = "ow_protoc_int_no_click"


    const val OW_BACK_TO_THE_APP="ow_back_to_the_app"


    const val OW_RISK_PPWINDOW_IMPRESSION = "ow_risk_ppwindow_impression"

    const val OW_RISK_PPWINDOW_CLICK="ow_risk_ppwindow_click"


    const val OW_RISK_BACK_BOTTON_CLICK="ow_risk_back_botton_click"

    const val OW_SP_IMPRESSION = "ow_sp_impression"

    const val OW_SP_BUTTON_CLICK = "ow_sp_button_click"

    const val OW_SP_ANSWER_IMPRESSION = "ow_sp_answer_impression"

    const val OW_SP_ANSWER_CLICK = "ow_sp_answer_click"


    const val OW_CP_IMPRESSION = "ow_cp_impression"

    const val OW_CP_BOTTON_CLICK = "ow_cp_botton_click"

    const val OW_CP_TASK_IMPRESSION = "ow_cp_task_impression"

    /**
     * The hp and og groups each define a total time popup pair with the same suffixes, impression
     * then confirm click, differing only in prefix.
     */
    const val OW_HP_TOTAL_TIME_PPWINDOW_IMPRESSION="ow_hp_total_time_ppwindow_impression"

    const val OW_HP_TOTAL_TIME_PPWINDOW_CONFIRM_CLICK="ow_hp_total_time_ppwindow_confirm_click"

    const val OW_HP_TASK_IMPRESSION = "ow_hp_task_impression"

    const val OW_HP_TASK_BOTTON_CLICK = "ow_hp_task_botton_click"

    const val OW_HP_ICON_CLICK = "ow_hp_icon_click"

    const val OW_HP_TASK_DT_IMPRESSION = "ow_hp_task_dt_impression"

    const val OW_HP_TASK_DT_BOTTON_CLICK = "ow_hp_task_dt_botton_click"

    const val OW_HP_BACK_BOTTON_CLICK = "ow_hp_back_botton_click"

    const val OW_HP_IMPRESSION = "ow_hp_impression"

    const val OW_OG_IMPRESSION="ow_og_impression"

    const val OW_OG_BOTTON_CLICK="ow_og_botton_click"

    const val OW_OG_TOTAL_TIME_PPWINDOW_IMPRESSION="ow_og_total_time_ppwindow_impression"

    const val OW_OG_TOTAL_TIME_PPWINDOW_CONFIRM_CLICK="ow_og_total_time_ppwindow_confirm_click"

    const val OW_OG_TASK_IMPRESSION="ow_og_task_impression"

    const val OW_OG_TASK_BOTTON_CLICK="ow_og_task_botton_click"

    const val OW_OG_TASK_DT_IMPRESSION="ow_og_task_dt_impression"

    const val OW_OG_TASK_DT_BOTTON_CLICK="ow_og_task_dt_botton_click"

    const val OW_OG_TASK_TIME_BUTTONE_CLICK="ow_og_task_time_buttone_click"

    const val OW_OG_TASK_TIME_BUTTON_IMPRESSION="ow_og_task_time_button_impression"

    /**
     * The only ma-prefixed name, and no impression event is defined alongside it.
     */
    const val OW_MA_ICON_CLICK="ow_ma_icon_click"
}
