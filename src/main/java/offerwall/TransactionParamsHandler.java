/*
 * Kind 0 adds transaction and currency query params to the UrlBuilder held in the c field of the
 * d_2 argument. Any other kind tags the request itself with the offer wall ad format. Both paths
 * create their target maps lazily and leave existing entries under other keys untouched.
 */
package offerwall;

import adformat.AdFormat;

import androidx.viewpager2.widget.d_2;

import util.StringUtils;

import java.util.HashMap;

public final class TransactionParamsHandler implements ParamsHandler {

    public final int kind;

    public TransactionParamsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(FyberRequest fyberRequest, d_2 urlBuilder) {
        switch (this.kind) {
            case 0:
                // Both values come from the request's params. A missing transaction id is still
                // added as null, and buildUrl later writes it as an empty value.
                String transactionId = (String) fyberRequest.getParam("TRANSACTION_ID");
                String currencyId = (String) fyberRequest.getParam("CURRENCY_ID");
                UrlBuilder builder = (UrlBuilder) urlBuilder.c;
                if (builder.extraParams == null) {
                    builder.extraParams = new HashMap();
                }
                builder.extraParams.put("ltid", transactionId);
                if (StringUtils.isNotEmpty(currencyId)) {
                    // This is the same builder instance as above, so the null check below finds
                    // the map that was already created.
                    UrlBuilder currencyBuilder = (UrlBuilder) urlBuilder.c;
                    if (currencyBuilder.extraParams == null) {
                        currencyBuilder.extraParams = new HashMap();
                    }
                    currencyBuilder.extraParams.put("currency_id", currencyId);
                }
                break;
            default:
                if (fyberRequest.params == null) {
                    fyberRequest.params = new HashMap();
                }
                // Stored on the request rather than on the URL, for use by later request handling.
                fyberRequest.params.put("AD_FORMAT", AdFormat.OFFER_WALL);
                break;
        }
    }
}
