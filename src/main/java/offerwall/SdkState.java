/*
 * Immutable credentials (app id, user id and security token) copied from a mutable builder, with a
 * shared EMPTY instance and a readable multi-line dump.
 */
package offerwall;

import util.StringUtils;

import androidx.annotation.NonNull;

public final class SdkState {

    public final static SdkState EMPTY = new SdkState();

    public final String appId;
    public final String userId;
    public final String securityToken;

    /**
     * Defaults used by EMPTY: empty app and user ids and no security token.
     */
    public SdkState() {
        appId = "";
        userId = "";
        securityToken = null;
    }


    public SdkState(SdkStateBuilder sdkStateBuilder) {
        this.appId = sdkStateBuilder.appId;
        this.userId = sdkStateBuilder.userId;
        this.securityToken = sdkStateBuilder.securityToken;
    }

    @Override // java.lang.Object
    public String toString() {
        Object[] objArr = new Object[3];
        objArr[0] = this.appId;
        // An empty user id or token prints as N/A, while the app id is always printed as it is.
        objArr[1] = StringUtils.isNotEmpty(this.userId) ? this.userId : "N/A";
        objArr[2] = StringUtils.isNotEmpty(this.securityToken) ? this.securityToken : "N/A";
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s", objArr);
    }

    public final static class SdkStateBuilder {
        public String appId;
        public String userId;
        public String securityToken;

        public SdkStateBuilder(@NonNull String appId) {
            // The app id is trimmed of surrounding whitespace; the user id and token are set later
            // through the public fields.
            this.appId = appId != null ? appId.trim() : null;
        }
    }
}
