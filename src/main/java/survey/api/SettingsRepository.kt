package survey.api

import java.util.UUID

/** The user's id (the app's, or a random one kept for the device) and opt-out flag. */
class SettingsRepository(private val source: SettingsSource) : SettingsStore {
    override fun setUserId(id: String) = source.put(USER_ID, id)

    override fun getUserId(): Result<String> =
        Result.Success(source.get(USER_ID) ?: UUID.randomUUID().toString().also { setUserId(it) })

    override fun isOptedOut(): Result<Boolean> = Result.Success(source.get(OPT_OUT) == "true")

    override fun getStatus(): Result<SurveyStatus> =
        Result.Success(if (source.get(OPT_OUT) == "true") SurveyStatus.OPTED_OUT else SurveyStatus.ACTIVE)

    private companion object {
        const val USER_ID = "user_id"
        const val OPT_OUT = "opt_out"
    }
}
