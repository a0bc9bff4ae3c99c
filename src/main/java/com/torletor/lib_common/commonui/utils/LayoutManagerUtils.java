/*
 * Installs layout managers and dividers on a RecyclerView. The grid managers have fixed or
 * caller-given span counts in either orientation, and the linear managers have optional divider
 * lines. Each call creates a new manager that replaces the current one. Dividers go through
 * addItemDecoration, which appends, so calling a divider method twice on one list draws two
 * decorations.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.widget.CommonLinearLayoutManager;
import com.torletor.lib_common.commonui.widget.GridDividerItemDecoration;

import unnamed.DensityUtils;

public class LayoutManagerUtils {
    /**
     * 栅格水平
     */
    public static void setRvLayoutGrid_h_1(Context mContext, RecyclerView recyclerView) {
        // GridLayoutManager extends LinearLayoutManager, so the grid can be held in the parent
        // type. With HORIZONTAL, the span count is the number of rows, here one.
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 1);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_h_3(Context mContext, RecyclerView recyclerView) {
        // Horizontal with three spans, so items fill three rows and the list scrolls sideways.
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 3);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_h_4(Context mContext, RecyclerView recyclerView) {
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 4);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_v_1(Context mContext, RecyclerView recyclerView) {
        // With one vertical span the grid lays items out like a single-column list.
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 1);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_v_2(Context mContext, RecyclerView recyclerView,int div) {
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 2);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        // div is given in dp and converted to pixels by DensityUtils before it reaches
        // GridDividerItemDecoration.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DensityUtils.dpToPx(div)));
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_v_2(Context mContext, RecyclerView recyclerView) {
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 2);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_v_cust(Context mContext, RecyclerView recyclerView, int count, int divininset) {
        // count goes straight to GridLayoutManager, which throws for a span count below 1.
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, count);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        // divininset is in dp, like div in the other grid methods.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DensityUtils.dpToPx(divininset)));
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_v_3(Context mContext, RecyclerView recyclerView) {
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 3);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_v_3(Context mContext, RecyclerView recyclerView,int div) {
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 3);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DensityUtils.dpToPx(div)));
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_v_4(Context mContext, RecyclerView recyclerView) {
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 4);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutGrid_v_5(Context mContext, RecyclerView recyclerView) {
        LinearLayoutManager mMinePhotoLLM = new GridLayoutManager(mContext, 5);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutVer(Context mContext, RecyclerView recyclerView) {
        // The manager is built from the application context, not from the passed context.
        CommonLinearLayoutManager mMinePhotoLLM = new CommonLinearLayoutManager(mContext.getApplicationContext());
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }

    public static void setRvLayoutVerWCommonLine(Context mContext, RecyclerView recyclerView) {
        LinearLayoutManager mMinePhotoLLM = new LinearLayoutManager(mContext);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
        // The vertical DividerItemDecoration draws its drawable below each item. The shared
        // res_driver_common_line resource replaces the platform default divider.
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.res_driver_common_line));
        recyclerView.addItemDecoration(divider);
    }

    public static void setRvLayoutVerWCommonLine(Context mContext, RecyclerView recyclerView,int id) {
        LinearLayoutManager mMinePhotoLLM = new LinearLayoutManager(mContext);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // id must name a drawable resolved with the passed context. A null result makes
        // setDrawable throw.
        divider.setDrawable(ContextCompat.getDrawable(mContext, id));
        recyclerView.addItemDecoration(divider);
    }

    /**
     * 水平排列
     */
    public static void setRvLayoutHOR(Context mContext, RecyclerView recyclerView) {
        // A plain horizontal list; no divider is added.
        LinearLayoutManager mMinePhotoLLM = new LinearLayoutManager(mContext);
        mMinePhotoLLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mMinePhotoLLM);
    }
}
