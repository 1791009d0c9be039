/*
 * Gson serializes the wrapped LeaveReason under the JSON key leave_survey; the field is private,
 * so only Gson reads it.
 */
package calnovex.model

import com.google.gson.annotations.SerializedName as JsonKey

data class UpdateClickBody(
    @field:JsonKey("leave_survey") private val leaveSurvey: LeaveReason
)
