/*
 * Shows a bottom sheet where the user picks any number of age ranges and one of two distance
 * options, then hands the choice back through a callback. Companion.create turns a
 * HomeRecommendFilterState into fragment arguments, and onCreate rebuilds the working state from
 * them. onViewCreated binds the option views and syncs them through updateSelectionState. Every
 * click handler edits selectedAgeRanges or preferSameProvince and then re-runs
 * updateSelectionState, so the views mirror those two fields. Confirm delivers the current state
 * and reset delivers a default state; confirm, reset and close all dismiss the sheet.
 */
package com.torletor.module_main.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torletor.lib_base.exter.ui.BottomSafeAreaLayout;
import com.torletor.module_main.R;
import com.torletor.module_main.bean.HomeRecommendAgeRange;
import com.torletor.module_main.bean.HomeRecommendFilterState;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class HomeRecommendFilterDialog extends BottomSheetDialogFragment {

    /**
     * Argument key for the selected ranges, stored as their name() strings; Companion.create
     * writes it and onCreate reads it back.
     */
    public static final String ARG_SELECTED_AGE_NAMES = "arg_selected_age_names";

    /**
     * Argument key for the distance option; onCreate reads a missing value as false.
     */
    public static final String ARG_PREFER_SAME_PROVINCE = "arg_prefer_same_province";

    public static final Companion Companion = new Companion(null);

    /**
     * Working age selection. An empty set means no age filter, which the "any" option shows as
     * selected; LinkedHashSet keeps tap order and ignores a range added twice.
     */
    public final Set<HomeRecommendAgeRange> selectedAgeRanges =
            new LinkedHashSet<>();

    /**
     * False shows the "any distance" option as selected, true the same-province option; no third
     * distance state exists.
     */
    public boolean preferSameProvince = false;

    /**
     * Receives the chosen filter on confirm or reset; when it is null, those buttons only dismiss.
     */
    public Function1<? super HomeRecommendFilterState, Unit> resultCallback;

    public TextView ageAnyText;

    public TextView age18To25Text;

    public TextView age26To30Text;

    public TextView age31To35Text;

    public TextView age36To40Text;

    public TextView age41To45Text;

    public TextView age46To50Text;

    public TextView age50PlusText;

    public TextView distanceAnyText;

    public TextView distancePreferSameProvinceText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or a missing list fall back to an empty list, so the sheet opens with
        // no age filter.
        List<String> selectedNames =
                getArguments() != null
                        ? getArguments().getStringArrayList(ARG_SELECTED_AGE_NAMES)
                        : null;

        if (selectedNames == null) {
            selectedNames = CollectionsKt.emptyList();
        }

        // Clearing first keeps the set equal to exactly the restored list.
        selectedAgeRanges.clear();
        selectedAgeRanges.addAll(HomeRecommendAgeRange.Companion.fromNames(selectedNames));

        // No arguments and no stored flag both give false, the "any distance" option.
        preferSameProvince =
                getArguments() != null
                        && getArguments().getBoolean(
                        ARG_PREFER_SAME_PROVINCE,
                        false
                );
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // BottomSafeAreaLayout.wrap receives the inflated layout, and whatever view it returns
        // becomes the fragment's view.
        return BottomSafeAreaLayout.wrap(
                inflater.inflate(
                        R.layout.dialog_home_recommend_filter,
                        container,
                        false
                )
        );
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // Only a BottomSheetDialog has the design_bottom_sheet container and behavior changed
        // below; any other dialog is left as it is.
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }

        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

        FrameLayout bottomSheet =
                bottomSheetDialog.findViewById(
                        com.google.android.material.R.id.design_bottom_sheet
                );

        if (bottomSheet == null) {
            return;
        }

        // Clearing the container's background leaves only the inflated layout's own drawing
        // visible.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

        BottomSheetBehavior<FrameLayout> behavior =
                BottomSheetBehavior.from(bottomSheet);

        // Skipping the collapsed state and forcing STATE_EXPANDED opens the sheet at full height,
        // and dragging it down hides it instead of stopping at a peek height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView closeIcon =
                view.findViewById(R.id.ivClose);

        closeIcon.setOnClickListener(this::onCloseClick);

        // All ten option views must be bound before updateSelectionState runs, because it
        // dereferences every one of them without null checks.
        ageAnyText =
                view.findViewById(R.id.tvAgeAny);

        age18To25Text =
                view.findViewById(R.id.tvAge18To25);

        age26To30Text =
                view.findViewById(R.id.tvAge26To30);

        age31To35Text =
                view.findViewById(R.id.tvAge31To35);

        age36To40Text =
                view.findViewById(R.id.tvAge35To40);

        age41To45Text =
                view.findViewById(R.id.tvAge41To45);

        age46To50Text =
                view.findViewById(R.id.tvAge46To50);

        age50PlusText =
                view.findViewById(R.id.tvAge50Plus);

        distanceAnyText =
                view.findViewById(R.id.tvDistanceAny);

        distancePreferSameProvinceText =
                view.findViewById(R.id.tvDistancePreferSameProvince);

        ageAnyText.setOnClickListener(this::onAgeAnyClick);

        age18To25Text.setOnClickListener(this::onAge18To25Click);

        age26To30Text.setOnClickListener(this::onAge26To30Click);

        age31To35Text.setOnClickListener(this::onAge31To35Click);

        age36To40Text.setOnClickListener(this::onAge36To40Click);

        age41To45Text.setOnClickListener(this::onAge41To45Click);

        age46To50Text.setOnClickListener(this::onAge46To50Click);

        age50PlusText.setOnClickListener(this::onAge51PlusClick);

        distanceAnyText.setOnClickListener(this::onDistanceAnyClick);

        distancePreferSameProvinceText.setOnClickListener(this::onDistancePreferSameProvinceClick);

        // The reset button is optional in the layout
        View resetButton = view.findViewById(R.id.btnReset);
        if (resetButton != null) {
            resetButton.setOnClickListener(this::onResetClick);
        }

        // This lookup has no null check, so the layout must contain btnConfirm.
        view.findViewById(R.id.btnConfirm)
                .setOnClickListener(this::onConfirmClick);

        // Paints the state restored in onCreate onto the newly bound views.
        updateSelectionState();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Selecting "any" clears every chosen range rather than toggling, so tapping it twice leaves
     * the same empty set.
     */
    private void onAgeAnyClick(View view) {
        selectedAgeRanges.clear();
        updateSelectionState();
    }

    private void onAge18To25Click(View view) {
        toggleAgeRange(HomeRecommendAgeRange.AGE_18_25);
    }

    private void onAge26To30Click(View view) {
        toggleAgeRange(HomeRecommendAgeRange.AGE_26_30);
    }

    private void onAge31To35Click(View view) {
        toggleAgeRange(HomeRecommendAgeRange.AGE_31_35);
    }

    private void onAge36To40Click(View view) {
        toggleAgeRange(HomeRecommendAgeRange.AGE_36_40);
    }

    private void onAge41To45Click(View view) {
        toggleAgeRange(HomeRecommendAgeRange.AGE_41_45);
    }

    private void onAge46To50Click(View view) {
        toggleAgeRange(HomeRecommendAgeRange.AGE_46_50);
    }

    private void onAge51PlusClick(View view) {
        toggleAgeRange(HomeRecommendAgeRange.AGE_51_PLUS);
    }

    /**
     * The two distance handlers set the flag outright instead of toggling it, so the options stay
     * mutually exclusive.
     */
    private void onDistanceAnyClick(View view) {
        preferSameProvince = false;
        updateSelectionState();
    }

    private void onDistancePreferSameProvinceClick(View view) {
        preferSameProvince = true;
        updateSelectionState();
    }

    /**
     * Resets the working state and delivers a default HomeRecommendFilterState at once, so the
     * caller gets a cleared filter without a confirm tap.
     */
    private void onResetClick(View view) {
        selectedAgeRanges.clear();
        preferSameProvince = false;
        updateSelectionState();

        if (resultCallback != null) {
            // Default filter state: the constructor with every argument defaulted
            resultCallback.invoke(new HomeRecommendFilterState());
        }

        dismiss();
    }

    /**
     * toSet gives the callback a separate set, so later changes to selectedAgeRanges do not alter
     * the delivered state.
     */
    private void onConfirmClick(View view) {
        if (resultCallback != null) {
            resultCallback.invoke(
                    new HomeRecommendFilterState(
                            CollectionsKt.toSet(selectedAgeRanges),
                            preferSameProvince
                    )
            );
        }

        dismiss();
    }

    public final void setResultCallback(
            @Nullable Function1<? super HomeRecommendFilterState, Unit> callback
    ) {
        resultCallback = callback;
    }

    @Nullable
    public final Function1<HomeRecommendFilterState, Unit> getResultCallback() {
        return (Function1<HomeRecommendFilterState, Unit>) resultCallback;
    }

    /**
     * Adds the range if it is absent and removes it if it is present, then repaints. Example: with
     * {AGE_26_30}, tapping 26–30 empties the set and the "any" option becomes selected again. This
     * must only run after onViewCreated has bound the views.
     */
    public final void toggleAgeRange(HomeRecommendAgeRange range) {
        if (selectedAgeRanges.contains(range)) {
            selectedAgeRanges.remove(range);
        } else {
            selectedAgeRanges.add(range);
        }

        updateSelectionState();
    }

    /**
     * Each view's selected flag comes only from the two fields, so repeated calls are harmless.
     * "Any" is selected exactly when no range is chosen, and the two distance views always hold
     * opposite values.
     */
    public final void updateSelectionState() {
        boolean noAgeFilter = selectedAgeRanges.isEmpty();

        ageAnyText.setSelected(noAgeFilter);

        age18To25Text.setSelected(
                selectedAgeRanges.contains(HomeRecommendAgeRange.AGE_18_25)
        );

        age26To30Text.setSelected(
                selectedAgeRanges.contains(HomeRecommendAgeRange.AGE_26_30)
        );

        age31To35Text.setSelected(
                selectedAgeRanges.contains(HomeRecommendAgeRange.AGE_31_35)
        );

        age36To40Text.setSelected(
                selectedAgeRanges.contains(HomeRecommendAgeRange.AGE_36_40)
        );

        age41To45Text.setSelected(
                selectedAgeRanges.contains(HomeRecommendAgeRange.AGE_41_45)
        );

        age46To50Text.setSelected(
                selectedAgeRanges.contains(HomeRecommendAgeRange.AGE_46_50)
        );

        age50PlusText.setSelected(
                selectedAgeRanges.contains(HomeRecommendAgeRange.AGE_51_PLUS)
        );

        distanceAnyText.setSelected(!preferSameProvince);

        distancePreferSameProvinceText.setSelected(preferSameProvince);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Stores the state as arguments, so it is rebuilt when the fragment is recreated; the
         * result callback is not stored there and must be set separately.
         */
        @NonNull
        public final HomeRecommendFilterDialog create(
                @NonNull HomeRecommendFilterState state
        ) {
            HomeRecommendFilterDialog dialog =
                    new HomeRecommendFilterDialog();

            Bundle arguments = new Bundle();

            // The list is presized to the collection's size. Example: {AGE_18_25, AGE_31_35} with
            // preferSameProvince true stores ["AGE_18_25", "AGE_31_35"] and true.
            ArrayList<String> selectedAgeNames =
                    new ArrayList<>(
                            CollectionsKt.collectionSizeOrDefault(
                                    state.getSelectedAgeRanges(),
                                    10
                            )
                    );

            for (HomeRecommendAgeRange ageRange : state.getSelectedAgeRanges()) {
                selectedAgeNames.add(ageRange.name());
            }

            arguments.putStringArrayList(
                    ARG_SELECTED_AGE_NAMES,
                    selectedAgeNames
            );

            arguments.putBoolean(
                    ARG_PREFER_SAME_PROVINCE,
                    state.getPreferSameProvince()
            );

            dialog.setArguments(arguments);

            return dialog;
        }
    }
}
