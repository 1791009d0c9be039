/*
 * Gson-mapped progress bar settings; several JSON keys differ from the property names, e.g.
 * "percent" maps to isPercent.
 */
package balance

import com.google.gson.annotations.SerializedName

data class BalanceProgressbar(
  @SerializedName("separator") val separator: String,
  @SerializedName("percent") val isPercent: Boolean,
  @SerializedName("hide_on_max") val shouldHideOnMax: Boolean,
  @SerializedName("limit_to_max") val shouldLimitToMax: Boolean,
  @SerializedName("steps") val steps: List<BalanceProgressStep>
)
