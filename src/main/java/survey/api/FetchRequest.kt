package survey.api

/** What a survey request sends: the panel settings, the common fields and the device. */
class FetchRequest(
    @JvmField val offerwall: Boolean,
    @JvmField val position: Int,
    @JvmField val platform: Int,
    @JvmField val deviceIdType: DeviceIdType,
    @JvmField val submitRequest: SubmitRequest,
    @JvmField val deviceDetails: DeviceDetails,
    @JvmField val rewardMode: Boolean
)

/** How the device id was made; the SDK keeps a random id of its own. */
enum class DeviceIdType(@JvmField val code: Int) {
    UUID(1)
}
