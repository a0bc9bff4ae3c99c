/*
 * Declares two view fields for the user_act_upload_record_lay layout, a divider View and a
 * TextView, plus static methods that create a binding for it. bindView attaches to an already
 * inflated root, while the inflateView methods inflate the layout either detached or into a group.
 * All of them go through ViewDataBinding with this layout id, using
 * DataBindingUtil.getDefaultComponent() unless a component is given, and cast the result to this
 * type.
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

public abstract class UserActUploadRecordLayBinding extends ViewDataBinding {
    /**
     * A subclass passes both views in this order; each is stored as given with no null check.
     */
    public UserActUploadRecordLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View recordDivider, android.widget.TextView recordLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordDivider = recordDivider;
        this.recordLabel = recordLabel;
    }

    /**
     * recordDivider is a plain View, so it offers only View methods without a cast.
     */
    @NonNull
    public final View recordDivider;
    @NonNull
    public final android.widget.TextView recordLabel;

    @NonNull
    public static UserActUploadRecordLayBinding bindView(@NonNull View rootView) {
        return bindViewWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActUploadRecordLayBinding bindViewWithComponent(@NonNull View rootView,
        @Nullable Object bindingComponent) {
        return (UserActUploadRecordLayBinding)ViewDataBinding
            .bind(bindingComponent, rootView, R.layout.user_act_upload_record_lay);
    }

    @NonNull
    public static UserActUploadRecordLayBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null group attaches nothing; otherwise attachToParent decides whether the root is added to
     * group or group only supplies layout parameters.
     */
    @NonNull
    public static UserActUploadRecordLayBinding inflateViewIntoGroup(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToParent) {
        return inflateViewIntoGroupWithComponent(inflater, group, attachToParent,
                    DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserActUploadRecordLayBinding inflateViewIntoGroupWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (UserActUploadRecordLayBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.user_act_upload_record_lay, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes a null root and false, so the returned root has no parent until the caller adds it.
     */
    @NonNull
    @Deprecated
    public static UserActUploadRecordLayBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (UserActUploadRecordLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_act_upload_record_lay, null, false, bindingComponent);
    }
}
