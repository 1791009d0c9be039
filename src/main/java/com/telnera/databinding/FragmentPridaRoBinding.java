package com.telnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;
import com.telnera.core.ui.views.Progressbar;

/** The views of layout fragment_prida_ro that the code binds, looked up by id. */
public final class FragmentPridaRoBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView title;
    @NonNull public final RecyclerView recyclerview;
    @NonNull public final Progressbar progressbar;
    @NonNull public final LinearLayout error;
    @NonNull public final TextView errorText;
    @NonNull public final TextView retryButton;
    @NonNull public final LinearLayout empty;
    @NonNull public final TextView emptyText;

    private FragmentPridaRoBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        recyclerview = rootView.findViewById(R.id.recyclerview);
        // A list's layout manager is set here: RecyclerView's XML attributes cannot reach it, as the
        // tree's androidx/recyclerview/R.java keeps attr ids that aapt v1 cannot give (res/values/public.xml).
        recyclerview.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        progressbar = rootView.findViewById(R.id.progressbar);
        error = rootView.findViewById(R.id.error);
        errorText = rootView.findViewById(R.id.errorText);
        retryButton = rootView.findViewById(R.id.retryButton);
        empty = rootView.findViewById(R.id.empty);
        emptyText = rootView.findViewById(R.id.emptyText);
    }

    @NonNull
    public static FragmentPridaRoBinding bind(@NonNull View rootView) {
        return new FragmentPridaRoBinding((FrameLayout) rootView);
    }

    @NonNull
    public static FragmentPridaRoBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_prida_ro, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
