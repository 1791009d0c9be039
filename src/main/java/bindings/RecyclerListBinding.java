/*
 * Binds the fragment_payout_cards layout: a LinearLayout root, an item RecyclerView, a
 * ClickPointer and a title. inflate builds the tree without a parent, gives the list a
 * LinearLayoutManager (vertical by default) and only then wraps the views. Every binding made by
 * inflate therefore holds a list that already has a layout manager.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnera.core.ui.views.ClickPointer;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.cashway.reward.R;

public final class RecyclerListBinding implements ViewBinding {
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_payout_cards, null, false);
        // A list's layout manager is set here: RecyclerView's XML attributes cannot reach it, as the
        // tree's androidx/recyclerview/R.java keeps attr ids that aapt v1 cannot give (res/values/public.xml).
        ((RecyclerView) root.findViewById(R.id.itemsList)).setLayoutManager(new LinearLayoutManager(root.getContext()));
        // itemsList is looked up a second time here. Both lookups return the same view, so the
        // field holds the list that was just configured.
        return new RecyclerListBinding((LinearLayout) root, root.findViewById(R.id.itemsList),
                root.findViewById(R.id.clickPointer), root.findViewById(R.id.titleText));
    }

}
