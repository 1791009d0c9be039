/*
 * Gson-mapped progress step that pairs a coin amount with a label.
 */
package balance

import com.google.gson.annotations.SerializedName

data class BalanceProgressStep(
  @SerializedName("coins") val coins: Long,
  @SerializedName("label") val label: String
)
