package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnera.core.ui.views.ClickPointer;
import v1.RootBinding;

/**
 * Holds a list screen: a root row, the RecyclerView of items, a ClickPointer and a title. All are
 * set once.
 */
public final class RecyclerListBinding implements RootBinding {
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final RecyclerView itemsList;

    @NonNull public final ClickPointer clickPointer;

    @NonNull public final TextView titleText;

    public RecyclerListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView itemsList,
            @NonNull ClickPointer clickPointer, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.itemsList = itemsList;
        this.clickPointer = clickPointer;
        this.titleText = titleText;
    }

    /**
     * Returns the LinearLayout root as a plain View, the same instance on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
