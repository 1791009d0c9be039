package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import v1.RootBinding;

/**
 * Holds two rows and a SwitchCompat under a root view. The references are final.
 */
public final class SettingsSwitchBinding implements RootBinding {
    @NonNull public final View rootView;

    @NonNull public final LinearLayout firstRow;

    @NonNull public final LinearLayout secondRow;

    @NonNull public final SwitchCompat toggleSwitch;

    /**
     * firstRow and secondRow are both LinearLayout, so the compiler does not check their argument
     * order.
     */
    public SettingsSwitchBinding(@NonNull View rootView, @NonNull LinearLayout firstRow,
            @NonNull TextView firstRowText, @NonNull LinearLayout secondRow,
            @NonNull TextView secondRowText, @NonNull SwitchCompat toggleSwitch) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
