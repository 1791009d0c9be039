package q5;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.d_2;

import offerwall.CustomParamsHandler;
import offerwall.FlagSetter;
import offerwall.IntentRunnable;
import offerwall.OfferWallActivity;
import offerwall.ParamsHandler;
import offerwall.ProviderBase;
import offerwall.TransactionParamsHandler;
import offerwall.UrlBuilder;
import sdk.FyberSdk;

/** Builds the signed offer-wall URL on the SDK's executor and hands the wall's Intent to the callback. */
public final class InitTask implements Runnable {

    private static final ParamsHandler[] HANDLERS = {
            new TransactionParamsHandler(1), new CustomParamsHandler(0), new TransactionParamsHandler(0),
            new FlagSetter(0), new FlagSetter(1), new CustomParamsHandler(1)
    };

    public final CallbackHolder holder;
    public final Context context;

    public InitTask(CallbackHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void run() {
        UrlBuilder builder = new UrlBuilder(FyberSdk.OFFER_WALL_URL, FyberSdk.getInstance().state);
        d_2 target = new d_2(builder);
        for (ParamsHandler handler : HANDLERS) {
            handler.apply(holder.request, target);
        }
        Intent intent = new Intent(context, OfferWallActivity.class)
                .putExtra(OfferWallActivity.EXTRA_URL, builder.buildUrl());
        ProviderBase.runOnUiThread(new IntentRunnable(holder.binding, intent));
    }
}
