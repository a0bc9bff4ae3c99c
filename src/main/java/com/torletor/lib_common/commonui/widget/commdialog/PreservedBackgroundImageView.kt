package com.torletor.lib_common.commonui.widget.commdialog

import android.content.Context
import android.graphics.Matrix
import android.widget.ImageView

/**
 * 按视图宽度等比缩放图片的 ImageView。
 */

class PreservedBackgroundImageView(context: Context) : ImageView(context) {

    /**
     * 布局完成后，按视图宽度与图片原始宽度之比设置缩放矩阵。
     * @param changed 视图尺寸是否发生变化
     * @param left 视图左侧坐标位置
     * @param top 视图顶部坐标位置
     * @param right 视图右侧坐标位置
     * @param bottom 视图底部坐标位置
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super runs first so layout completes before the matrix is set.
        super.onLayout(changed, left, top, right, bottom)

        // 获取当前显示的图片
        drawable?.let { image ->
            // 获取图片的原始宽度
            val originalWidth = image.intrinsicWidth
            if (originalWidth > 0) {
                // 获取当前ImageView的实际宽度
                val viewWidth = right - left
                if (viewWidth > 0) {   // 仅当ImageView有实际宽度时缩放
                    // The scale uses width only, and the same factor is applied to height to keep
                    // the aspect ratio. For example, a 1080 px view and a 540 px image give 2.0.
                    // The matrix takes effect only with ScaleType.MATRIX.
                    val scale = viewWidth.toFloat() / originalWidth.toFloat()

                    // 创建变换矩阵并设置缩放
                    val matrix = Matrix()
                    matrix.setScale(scale, scale)

                    // 应用变换矩阵到ImageView
                    imageMatrix = matrix
                }
            }
        }
    }
}
