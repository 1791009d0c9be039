/*
 * Turns on one UrlBuilder flag, chosen by kind: kind 0 enables request signing, and any other kind
 * enables device info. The builder is taken from the c field of the d_2 argument.
 */
package offerwall;

import androidx.viewpager2.widget.d_2;

public final class FlagSetter implements ParamsHandler {

    public final int kind;

    public FlagSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(FyberRequest fyberRequest, d_2 urlBuilder) {
        switch (this.kind) {
            case 0:
                ((UrlBuilder) urlBuilder.c).signRequest = true;
                break;
            default:
                ((UrlBuilder) urlBuilder.c).sendDeviceInfo = true;
                break;
        }
    }
}
