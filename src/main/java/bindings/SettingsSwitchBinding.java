/*
 * Binds a two-service switcher: each service has a container and a name text, and there is one
 * SwitchCompat. bind finds all five views by id under an existing root, so the caller passes a
 * view that already contains the layout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

public final class SettingsSwitchBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final LinearLayout firstServiceContainer;

    @NonNull public final TextView firstServiceName;

    @NonNull public final LinearLayout secondServiceContainer;

    @NonNull public final TextView secondServiceName;

    @NonNull public final SwitchCompat switcher;

    /**
     * The parameter names (firstRow, firstRowText, secondRow, secondRowText, toggleSwitch) differ
     * from the fields, which follow the layout ids; values are matched by position only.
     */
    public SettingsSwitchBinding(@NonNull View rootView, @NonNull LinearLayout firstRow,
            @NonNull TextView firstRowText, @NonNull LinearLayout secondRow,
            @NonNull TextView secondRowText, @NonNull SwitchCompat toggleSwitch) {
        this.rootView = rootView;
        this.firstServiceContainer = firstRow;
        this.firstServiceName = firstRowText;
        this.secondServiceContainer = secondRow;
        this.secondServiceName = secondRowText;
        this.switcher = toggleSwitch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The switch's views under root (layout view_service_switcher). */
    @NonNull
    public static SettingsSwitchBinding bind(@NonNull View root) {
        // The two containers and the two name texts each share a type, so the lookups must keep
        // the order first container, first name, second container, second name.
        return new SettingsSwitchBinding(root, root.findViewById(R.id.firstServiceContainer),
                root.findViewById(R.id.firstServiceName), root.findViewById(R.id.secondServiceContainer),
                root.findViewById(R.id.secondServiceName), root.findViewById(R.id.switcher));
    }

}
