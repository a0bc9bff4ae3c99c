/*
 * Shows an icon and a tip text over a colored background by inflating a fixed layout into this
 * frame as it is built. All four constructors run the same setup, so the icon, tips and background
 * fields are filled before any setter runs; the setters then change those inner views rather than
 * the frame itself.
 */
package com.torletor.lib_common.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.R;

public class EmptyView extends FrameLayout {

    private TextView tips;
    private ImageView icon;
    private TextView textview;
    private TextView tv_button;
    private LinearLayout ll_empty_view;//背景颜色
    private String tipStr;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated without a parent and then added at full width and height, so the inner layout
        // fills the frame.
        View view = View.inflate(getContext(), R.layout.common_empty_view_lay, null);
        ll_empty_view = view.findViewById(R.id.ll_empty_view);
        icon = view.findViewById(R.id.empty_view_icon);
        tips = view.findViewById(R.id.empty_view_tips);
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTipsView() {
        return tips;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner layout instead of this frame, so the color sits under the inflated
        // content.
        ll_empty_view.setBackgroundColor(color);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setTips(String s) {
        // The tips view is made visible each time, so setting a tip also reveals it if it was
        // hidden before.
        this.tipStr = s;
        if (tips != null) {
            tips.setVisibility(View.VISIBLE);
            tips.setText(tipStr);
        }
    }

}
