/*
 * Exposes the eleven views of the voice card recording layout as final typed fields, and offers
 * static factories to inflate that layout or bind a view already built from it. The non-deprecated
 * factories add DataBindingUtil's default component and forward to deprecated overloads, which
 * pass the voice card recording layout id to ViewDataBinding. The root view is not among these
 * fields; a concrete subclass keeps it.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MiddleFragmentVoiceCardRecodingBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Typed to the module's own CircularProgressView, so the view at this slot must be of that
     * class or a subclass.
     */
    @NonNull
    public final com.torvavio.lib_middle.widge.CircularProgressView progressView;
    @NonNull
    public final android.widget.ImageView stopIcon;
    @NonNull
    public final android.widget.ImageView pauseIcon;
    @NonNull
    public final android.widget.ImageView playIcon;
    @NonNull
    public final android.widget.LinearLayout cancelLayout;
    @NonNull
    public final android.widget.LinearLayout sendLayout;
    @NonNull
    public final android.widget.LinearLayout recordLayout;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * A platform Chronometer; this class only stores it, and any starting or stopping is left to
     * callers.
     */
    @NonNull
    public final android.widget.Chronometer chronometer;

    /**
     * Eleven views arrive in declaration order. stopIcon, pauseIcon and playIcon share a type, as
     * do the three LinearLayouts and the three TextViews, so a swapped argument compiles yet binds
     * the wrong view.
     */
    public MiddleFragmentVoiceCardRecodingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torvavio.lib_middle.widge.CircularProgressView progressView
        , android.widget.ImageView stopIcon
        , android.widget.ImageView pauseIcon
        , android.widget.ImageView playIcon
        , android.widget.LinearLayout cancelLayout
        , android.widget.LinearLayout sendLayout
        , android.widget.LinearLayout recordLayout
        , android.widget.TextView tipText
        , android.widget.TextView durationText
        , android.widget.TextView titleText
        , android.widget.Chronometer chronometer
        ) {
        // Base setup runs before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.stopIcon = stopIcon;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        this.cancelLayout = cancelLayout;
        this.sendLayout = sendLayout;
        this.recordLayout = recordLayout;
        this.tipText = tipText;
        this.durationText = durationText;
        this.titleText = titleText;
        this.chronometer = chronometer;
    }
    /**
     * Adds the inflated views to root only when attachToRoot is true.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragmentVoiceCardRecodingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragmentVoiceCardRecodingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the default component to bind an existing view of this layout.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragmentVoiceCardRecodingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragmentVoiceCardRecodingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards all arguments and the layout id unchanged.
        return ViewDataBinding.<MiddleFragmentVoiceCardRecodingBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.voiceCardRecordingLayout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragmentVoiceCardRecodingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MiddleFragmentVoiceCardRecodingBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.voiceCardRecordingLayout, null, false, component);
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleFragmentVoiceCardRecodingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Casts the binding found or built for view, so view must come from this layout.
        return (MiddleFragmentVoiceCardRecodingBinding)bind(component, view, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.voiceCardRecordingLayout);
    }
}
