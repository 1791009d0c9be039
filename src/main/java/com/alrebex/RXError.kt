/*
 * Defines the SDK's error value, which pairs a string code with a message, and a fixed set of
 * shared instances built from string code constants. Codes fall into bands: 9001 to 9006 for
 * initialization, 9007 to 9014 and 9017 for ad loading, 9015 and 9019 for building ads, 9020 for a
 * missing ad library, and 9100 to 9102 for offer wall and GDPR. Most shared instances are private
 * vals reached through public getters that return the same object on each call. RXSDK hands
 * NO_GDPR_AUTH, EMPTY_APP_ID and BAD_INIT_RESPONSE to its init listeners.
 */
package com.alrebex

/**
 * Being a data class, two errors are equal when both code and msg match, so RXError("9001", "AppId
 * Empty") equals EMPTY_APP_ID.
 */
data class RXError(
    val code: String,
    val msg: String
) {

    /**
     * Converts a numeric code to its decimal string and turns a null message into an empty string,
     * so RXError(404, null) has code "404" and msg "".
     */
    constructor(code: Int, msg: String?) : this(code.toString(), msg ?: "")

    companion object {

        /**
         * Error Code For Initializing SDK
         */
        const val ERROR_CODE_EMPTY_APP_ID = "9001"
        const val ERROR_CODE_EMPTY_UNIT_ID = "9002"
        const val ERROR_CODE_NOT_INITIALIZED = "9003"

        const val ERROR_CODE_INITIALIZING = "9004"
        // RXSDK passes this error to every waiting listener on every init failure: HTTP error,
        // network failure, non-1 status, unparsable body or null response.
        const val ERROR_CODE_BAD_INIT_RESPONSE = "9005"
        const val ERROR_CODE_APP_ID_NOT_MATCH = "9006"

        /**
         * Error code For Ad Loading
         */
        const val ERROR_CODE_NOT_BID = "9007"
        const val ERROR_CODE_SERVE_ERROR = "9008"
        const val ERROR_CODE_AD_REQUESTING = "9009"
        const val ERROR_CODE_AD_LOAD_TIMEOUT = "9010"
        const val ERROR_CODE_AD_ERROR_OFFER = "9011"
        // The codes are not declared in numeric order; 9012 is declared below 9013 and 9014.
        const val ERROR_CODE_VIDEO_LOAD_TIMEOUT = "9013"
        const val ERROR_CODE_AD_LESS_SHOW_LOCATION = "9014"
        const val ERROR_CODE_AD_CREATE = "9012"
        const val ERROR_CODE_VIDEO_PLAY_FAIL = "9017"

        /**
         * Error code When Building Ads
         */
        const val ERROR_CODE_AD_RENDER = "9015"
        const val ERROR_CODE_INTERSTITIAL_UNKNOWN_ERROR = "9019"


        /**
         * Common loading error code
         */
        const val ERROR_CODE_MISSING_AD_LIBRARY = "9020"


        /**
         * Error code for offer wall units
         */
        const val ERROR_OW_USER_ID_IS_NULL = "9100"
        const val ERROR_OW_REQUEST_FAILED = "9101"

        const val ERROR_NO_GDPR_AUTH = "9102"

        // The private instances are immutable, so one shared object can be returned to every
        // caller.
        private val EMPTY_APP_ID_ERROR = RXError(
            ERROR_CODE_EMPTY_APP_ID,
            "AppId Empty"
        )

        private val EMPTY_UNIT_ID_ERROR = RXError(
            ERROR_CODE_EMPTY_UNIT_ID,
            "UnitId Empty"
        )

        private val NOT_INITIALIZED_ERROR = RXError(
            ERROR_CODE_NOT_INITIALIZED,
            "SDK Not Initialized"
        )

        private val INITIALIZING_ERROR = RXError(
            ERROR_CODE_INITIALIZING,
            "SDK is Initializing"
        )

        private val BAD_INIT_RESPONSE_ERROR = RXError(
            ERROR_CODE_BAD_INIT_RESPONSE,
            "Parse Response Error"
        )

        private val APP_ID_NOT_MATCH_ERROR = RXError(
            ERROR_CODE_APP_ID_NOT_MATCH,
            "AppId Not Match"
        )

        // The getter has no backing field and reads AD_LESS_SHOW_LOCATION_ERROR at call time, so
        // it does not matter that the field is declared after it.
        val AD_LESS_SHOW_LOCATION: RXError
            get() {
                return AD_LESS_SHOW_LOCATION_ERROR
            }
        private val AD_LESS_SHOW_LOCATION_ERROR = RXError(
            ERROR_CODE_AD_LESS_SHOW_LOCATION,
            "Exposure Not Enough"
        )

        val NOT_BID: RXError
            get() {
                return NOT_BID_ERROR
            }

        private val NOT_BID_ERROR = RXError(
            ERROR_CODE_NOT_BID,
            "No Bid"
        )

        // Unlike most errors here, this is a public stored val rather than a getter over a private
        // field; callers get the same shared instance either way.
        val SERVE_ERROR = RXError(
            ERROR_CODE_SERVE_ERROR,
            "Serve Error"
        )

        val AD_REQUESTING: RXError
            get() {
                return AD_REQUESTING_ERROR
            }

        private val AD_REQUESTING_ERROR = RXError(
            ERROR_CODE_AD_REQUESTING,
            "Ad Requesting"
        )

        val AD_LOAD_TIMEOUT: RXError
            get() {
                return AD_LOAD_TIMEOUT_ERROR
            }

        private val AD_LOAD_TIMEOUT_ERROR = RXError(
            ERROR_CODE_AD_LOAD_TIMEOUT,
            "Ad Load Timeout"
        )


        val AD_ERROR_OFFER: RXError
            get() {
                return AD_ERROR_OFFER_ERROR
            }

        private val AD_ERROR_OFFER_ERROR = RXError(
            ERROR_CODE_AD_ERROR_OFFER,
            "Ad Offer Error"
        )

        val VIDEO_LOAD_TIMEOUT: RXError
            get() {
                return VIDEO_LOAD_TIMEOUT_ERROR
            }

        private val VIDEO_LOAD_TIMEOUT_ERROR = RXError(
            ERROR_CODE_VIDEO_LOAD_TIMEOUT,
            "Video Load Timeout"
        )

        val CACHE_NULL: RXError
            get() {
                return CACHE_NULL_ERROR
            }

        // Code 9016 has no named constant, so a caller that checks the code of this error must
        // compare against the literal string.
        private val CACHE_NULL_ERROR = RXError(
            "9016",
            "Ad Cache Null"
        )

        // Code 9018 is written as a literal as well and has no named constant.
        val INTERSTITIAL_HTTP_ERROR = RXError(
            "9018",
            "Interstitial Http Error"
        )

        // Returns MISSING_AD_LIBRARY_ERROR, which is declared further down; the getter reads it
        // only when called, so declaration order does not matter.
        val AD_MISSING_AD_LIBRARY: RXError
            get() {
                return MISSING_AD_LIBRARY_ERROR
            }

        val EMPTY_APP_ID: RXError
            get() {
                return EMPTY_APP_ID_ERROR
            }

        val EMPTY_UNIT_ID: RXError
            get() {
                return EMPTY_UNIT_ID_ERROR
            }

        val NOT_INITIALIZED: RXError
            get() {
                return NOT_INITIALIZED_ERROR
            }

        val INITIALIZING: RXError
            get() {
                return INITIALIZING_ERROR
            }

        val BAD_INIT_RESPONSE: RXError
            get() {
                return BAD_INIT_RESPONSE_ERROR
            }

        val APP_ID_NOT_MATCH: RXError
            get() {
                return APP_ID_NOT_MATCH_ERROR
            }

        private val MISSING_AD_LIBRARY_ERROR = RXError(
            ERROR_CODE_MISSING_AD_LIBRARY,
            "The library of this ad type is missing, please check your implementations"
        )

        /**
         * Error log for offer wall unit
         */
        val OW_USER_ID_IS_NULL: RXError
            get() {
                return OW_USER_ID_IS_NULL_ERROR
            }

        val OW_REQUEST_FAILED: RXError
            get() {
                return OW_REQUEST_FAILED_ERROR
            }

        // RXSDK.handleInit returns this when GDPR authority has been turned off through
        // setGDPRAuth(false).
        val NO_GDPR_AUTH: RXError
            get() {
                return NO_GDPR_AUTH_ERROR
            }

        private val OW_USER_ID_IS_NULL_ERROR = RXError(
            ERROR_OW_USER_ID_IS_NULL,
            "User Id is necessary for OfferWall, please set user id before requesting ad unit"
        )

        private val OW_REQUEST_FAILED_ERROR = RXError(
            ERROR_OW_REQUEST_FAILED,
            "Offer Wall ads request failed, please check your network, and try again later"
        )

        // The code comes from ERROR_NO_GDPR_AUTH, which is numbered in the offer wall band
        // although it concerns initialization.
        private val NO_GDPR_AUTH_ERROR = RXError(
            ERROR_NO_GDPR_AUTH,
            "No Authority for GDPR, init fail."
        )

    }

}
