/*
 * Declares the typed view fields for the user_act_system_permission_lay layout and the static
 * entry points that create or attach a binding for it. Each entry point either inflates the layout
 * or binds an already inflated root through ViewDataBinding, passing the layout id, and casts the
 * returned binding to this type; the variants without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate. A subclass constructor finds all fifty views
 * in the inflated tree and hands them to the constructor here, which stores each in the matching
 * final field, so the fields are set once and never reassigned.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.R;

/**
 * Abstract, so instances exist only as subclasses; callers obtain one through the static methods
 * below, which return whatever binding the data binding library builds for this layout id.
 */
public abstract class UserActSystemPermissionLayBinding extends ViewDataBinding {
    /**
     * Takes the fifty views positionally and copies each into the field of the same name. Sixteen
     * parameters are ImageViews, twenty-three are TextViews and eight are ConstraintLayouts, so
     * swapping two arguments of one type in a caller still compiles and silently points a field at
     * the wrong view; the order listed here is the contract a subclass must follow.
     */
    public UserActSystemPermissionLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageOne, android.widget.ImageView imageTwo, android.widget.ImageView imageThree, android.widget.ImageView imageFour, android.widget.ImageView imageFive
        , android.widget.ImageView imageSix, android.widget.ImageView imageSeven, android.widget.ImageView imageEight, android.widget.ImageView imageNine, android.widget.ImageView imageTen
        , android.widget.ImageView imageEleven, android.widget.ImageView imageTwelve, android.widget.ImageView imageThirteen, android.widget.ImageView imageFourteen, android.widget.ImageView imageFifteen
        , android.widget.ImageView imageSixteen, androidx.constraintlayout.widget.ConstraintLayout rowOne, androidx.constraintlayout.widget.ConstraintLayout rowTwo
        , androidx.constraintlayout.widget.ConstraintLayout rowThree, android.widget.LinearLayout linearOne, androidx.constraintlayout.widget.ConstraintLayout rowFour
        , androidx.constraintlayout.widget.ConstraintLayout rowFive, androidx.constraintlayout.widget.ConstraintLayout rowSix, android.widget.LinearLayout linearTwo
        , androidx.constraintlayout.widget.ConstraintLayout rowSeven, androidx.constraintlayout.widget.ConstraintLayout rowEight, androidx.core.widget.NestedScrollView scrollContainer
        , android.widget.TextView labelOne, android.widget.TextView labelTwo, android.widget.TextView labelThree, android.widget.TextView labelFour, android.widget.TextView labelFive
        , android.widget.TextView labelSix, android.widget.TextView labelSeven, android.widget.TextView labelEight, android.widget.TextView labelNine, android.widget.TextView labelTen
        , android.widget.TextView labelEleven, android.widget.TextView labelTwelve, android.widget.TextView labelThirteen, android.widget.TextView labelFourteen, android.widget.TextView labelFifteen
        , android.widget.TextView labelSixteen, android.widget.TextView labelSeventeen, android.widget.TextView labelEighteen, android.widget.TextView labelNineteen, android.widget.TextView labelTwenty
        , android.widget.TextView labelTwentyOne, android.widget.TextView labelTwentyTwo, android.widget.TextView labelTwentyThree) {
        // _localFieldCount is passed through unchanged; the subclass shown passes 0, meaning no
        // observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are stored as given with no null check; the @NonNull on each field records
        // that callers must pass real views.
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.imageTen = imageTen;
        this.imageEleven = imageEleven;
        this.imageTwelve = imageTwelve;
        this.imageThirteen = imageThirteen;
        this.imageFourteen = imageFourteen;
        this.imageFifteen = imageFifteen;
        this.imageSixteen = imageSixteen;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.linearOne = linearOne;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.linearTwo = linearTwo;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.scrollContainer = scrollContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.labelEighteen = labelEighteen;
        this.labelNineteen = labelNineteen;
        this.labelTwenty = labelTwenty;
        this.labelTwentyOne = labelTwentyOne;
        this.labelTwentyTwo = labelTwentyTwo;
        this.labelTwentyThree = labelTwentyThree;
    }

    /**
     * Fields are declared in a different order from the constructor parameters; assignment is by
     * name, so declaration order has no effect on which view a field holds.
     */
    @NonNull
    public final android.widget.ImageView imageOne;
    @NonNull
    public final android.widget.ImageView imageSeven;
    @NonNull
    public final android.widget.ImageView imageEight;
    @NonNull
    public final android.widget.ImageView imageNine;
    @NonNull
    public final android.widget.ImageView imageThree;
    @NonNull
    public final android.widget.ImageView imageFour;
    @NonNull
    public final android.widget.ImageView imageFive;
    @NonNull
    public final android.widget.ImageView imageSix;
    @NonNull
    public final android.widget.ImageView imageTen;
    @NonNull
    public final android.widget.ImageView imageTwelve;
    @NonNull
    public final android.widget.ImageView imageThirteen;
    @NonNull
    public final android.widget.ImageView imageFourteen;
    @NonNull
    public final android.widget.ImageView imageFifteen;
    @NonNull
    public final android.widget.ImageView imageTwo;
    @NonNull
    public final android.widget.ImageView imageSixteen;
    @NonNull
    public final android.widget.ImageView imageEleven;
    /**
     * Being public final, every label can be read by any code holding the binding but never
     * reassigned after construction.
     */
    @NonNull
    public final android.widget.TextView labelEleven;
    @NonNull
    public final android.widget.TextView labelEighteen;
    @NonNull
    public final android.widget.TextView labelTwelve;
    @NonNull
    public final android.widget.TextView labelThirteen;
    @NonNull
    public final android.widget.TextView labelFourteen;
    @NonNull
    public final android.widget.TextView labelSeventeen;
    @NonNull
    public final android.widget.TextView labelFifteen;
    @NonNull
    public final android.widget.TextView labelNineteen;
    @NonNull
    public final android.widget.TextView labelSixteen;
    @NonNull
    public final android.widget.TextView labelTwenty;
    @NonNull
    public final android.widget.TextView labelTwentyOne;
    @NonNull
    public final android.widget.TextView labelTwentyTwo;
    @NonNull
    public final android.widget.TextView labelTwentyThree;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.widget.TextView labelFive;
    @NonNull
    public final android.widget.TextView labelSix;
    @NonNull
    public final android.widget.TextView labelSeven;
    @NonNull
    public final android.widget.TextView labelEight;
    @NonNull
    public final android.widget.TextView labelNine;
    @NonNull
    public final android.widget.TextView labelTen;

    /**
     * Eight ConstraintLayout rows, two LinearLayouts and the NestedScrollView complete the fifty
     * views; in the constructor's parameter order linearOne sits between rowThree and rowFour and
     * linearTwo between rowSix and rowSeven.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowFour;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowSix;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowEight;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowThree;
    @NonNull
    public final android.widget.LinearLayout linearOne;
    @NonNull
    public final android.widget.LinearLayout linearTwo;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowTwo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowFive;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowSeven;

    /**
     * Binds a root that was already inflated from this layout, using the default component; the
     * cast holds only if the library maps this layout id to a subclass of this type.
     */
    @NonNull
    public static UserActSystemPermissionLayBinding bindView(@NonNull View rootView) {
        return bindViewWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with the layout id so the library picks the binding class
     * for that layout; the component may be null, and rootView must be the root of that layout.
     */
    @NonNull
    @Deprecated
    public static UserActSystemPermissionLayBinding bindViewWithComponent(@NonNull View rootView,
        @Nullable Object bindingComponent) {
        return (UserActSystemPermissionLayBinding)ViewDataBinding
            .bind(bindingComponent, rootView, R.layout.user_act_system_permission_lay);
    }

    /**
     * Inflates a fresh copy of the layout with no parent, through inflateViewWithComponent and the
     * default component.
     */
    @NonNull
    public static UserActSystemPermissionLayBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the inflated root is added to group; with false, group only
     * supplies layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static UserActSystemPermissionLayBinding inflateViewIntoGroup(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToParent) {
        return inflateViewIntoGroupWithComponent(inflater, group, attachToParent,
                    DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through ViewDataBinding.inflateInternal with this layout id; the returned binding
     * already holds the inflated root and every view field.
     */
    @NonNull
    @Deprecated
    public static UserActSystemPermissionLayBinding inflateViewIntoGroupWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (UserActSystemPermissionLayBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.user_act_system_permission_lay, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes a null root and false, so the view comes back detached and without parent layout
     * parameters; the caller must attach it.
     */
    @NonNull
    @Deprecated
    public static UserActSystemPermissionLayBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (UserActSystemPermissionLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_act_system_permission_lay, null, false, bindingComponent);
    }
}
