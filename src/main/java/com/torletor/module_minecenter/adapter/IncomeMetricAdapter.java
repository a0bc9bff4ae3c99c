/*
 * Draws income metric tiles from a title, a value, an optional subtitle, a colour resource and an
 * icon resource. One colour drives the whole tile. The icon is tinted with it at full strength,
 * while the rounded background uses the same hue at low opacity.
 */
package com.torletor.module_minecenter.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import unnamed.IncomeMetricItem;

public final class IncomeMetricAdapter extends BaseQuickAdapter<IncomeMetricItem, BaseViewHolder> {

    public IncomeMetricAdapter(@NonNull List<IncomeMetricItem> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.incomeMetricLayout, data);
    }

    /**
     * 绑定视图数据并设置样式
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull IncomeMetricItem item) {
        // 设置标题
        holder.setText(MineCenterResources.Id.metricTitleText, item.getTitle());
        // 设置数值
        holder.setText(MineCenterResources.Id.valueText, item.getValue());

        // 处理副标题显示
        TextView subtitleView = holder.getView(MineCenterResources.Id.subtitleText);
        // An empty subtitle collapses the view with GONE, so it takes no space.
        if (item.getSubtitle().length() > 0) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(item.getSubtitle());
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // 动态生成圆角背景
        int primary = ContextCompat.getColor(getContext(), item.getColorRes());  // 解析颜色
        // Keeps the red, green and blue of the resolved colour and sets alpha to 34 of 255, which
        // is about 13 percent opacity.
        int fillColor = Color.argb(34, Color.red(primary), Color.green(primary), Color.blue(primary));  // 填充色（透明度34）
        float density = getContext().getResources().getDisplayMetrics().density;  // 屏幕像素密度
        // Converts 12 dp to pixels; at a density of 3.0 the corner radius is 36 px.
        float radiusPx = density * 12.0f;  // 圆角
        // 创建GradientDrawable并设置圆角、填充色
        FrameLayout container = holder.getView(MineCenterResources.Id.containerLayout);
        // A new drawable is built on every bind, so each tile owns its background, and colouring
        // one tile leaves the others untouched.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(radiusPx);
        background.setColor(fillColor);
        container.setBackground(background);  // 动态设置背景

        // 设置图标资源和Tint
        ImageView iconView = holder.getView(MineCenterResources.Id.iconImage);
        iconView.setImageResource(item.getIconRes());  // 设置图标
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(primary));  // 动态Tint
    }
}
