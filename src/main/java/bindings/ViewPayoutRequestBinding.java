package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

/** The views that the code binds in the layout its custom view inflates, looked up by id. */
public final class ViewPayoutRequestBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView header;
    @NonNull public final LinearLayout body;
    @NonNull public final ImageView paymentSystemIcon;
    @NonNull public final TextView wallet;
    @NonNull public final TextView amount;
    @NonNull public final TextView state;

    private ViewPayoutRequestBinding(@NonNull View rootView) {
        this.rootView = rootView;
        header = rootView.findViewById(R.id.header);
        body = rootView.findViewById(R.id.body);
        paymentSystemIcon = rootView.findViewById(R.id.paymentSystemIcon);
        wallet = rootView.findViewById(R.id.wallet);
        amount = rootView.findViewById(R.id.amount);
        state = rootView.findViewById(R.id.state);
    }

    @NonNull
    public static ViewPayoutRequestBinding bind(@NonNull View rootView) {
        return new ViewPayoutRequestBinding((View) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
