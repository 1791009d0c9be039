package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

/** The views that the code binds in the layout its custom view inflates, looked up by id. */
public final class PayoutCardBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final LinearLayout card;
    @NonNull public final ImageView icon;
    @NonNull public final TextView amount;
    @NonNull public final TextView coins;
    @NonNull public final TextView coinsProgress;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final View discountView;
    @NonNull public final TextView discountReached;
    @NonNull public final TextView discountNormal;
    @NonNull public final View bottomOffset;

    private PayoutCardBinding(@NonNull View rootView) {
        this.rootView = rootView;
        card = rootView.findViewById(R.id.card);
        icon = rootView.findViewById(R.id.icon);
        amount = rootView.findViewById(R.id.amount);
        coins = rootView.findViewById(R.id.coins);
        coinsProgress = rootView.findViewById(R.id.coinsProgress);
        progressBar = rootView.findViewById(R.id.progressBar);
        discountView = rootView.findViewById(R.id.discountView);
        discountReached = rootView.findViewById(R.id.discountReached);
        discountNormal = rootView.findViewById(R.id.discountNormal);
        bottomOffset = rootView.findViewById(R.id.bottomOffset);
    }

    @NonNull
    public static PayoutCardBinding bind(@NonNull View rootView) {
        return new PayoutCardBinding((View) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
