/*
 * Shows a fixed table of cumulative point thresholds, one cell per level, in a five-column grid.
 * The "levelType" intent extra decides which of two styles is used. initView reads the extra into
 * levelType, wires the back icon and the two header texts, then builds a LevelAdapter over
 * levelThresholds and the chosen type. Each LevelViewHolder shows the 1-based level number and its
 * threshold. It also shows an icon and background picked by level kind and number. Only "levelMl"
 * selects the first style set; any other value, including a missing extra, selects the other.
 */
package com.torletor.module_minecenter.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActLevelDescriptionLayBinding;

import java.util.List;
import java.util.Objects;

import unnamed.ClickGuard;
import unnamed.LevelStyles;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LevelDescriptionActivity extends BaseBindingActivity<UserActLevelDescriptionLayBinding> {

    /**
     * Cumulative points needed per level, in ascending order. List index i is level i + 1, so the
     * 50 entries cover levels 1 to 50 and level 1 needs 0 points. From 5859560 up to 9731208 the
     * steps are a constant 483956, then the last entry is 10000000.
     */
    public final List<Long> levelThresholds = CollectionsKt.listOf(new Long[]{0L, 200L, 910L, 1800L, 4000L, 6800L, 11888L, 19888L, 29888L, 45000L, 66666L, 88888L, 120540L, 153920L, 193354L, 239460L, 292880L, 354280L, 424350L, 503804L, 593380L, 693840L, 805970L, 930580L, 1068504L, 1220600L, 1387750L, 1570860L, 1770860L, 1988704L, 2225370L, 2481860L, 2759200L, 3058440L, 3380654L, 3726940L, 4098420L, 4496240L, 4921570L, 5375604L, 5859560L, 6343516L, 6827472L, 7311428L, 7795384L, 8279340L, 8763296L, 9247252L, 9731208L, 10000000L});
    /**
     * Holds "levelCf" until initView overwrites it from the intent. The adapter copies the value
     * at construction, so later changes to this field do not reach it.
     */
    public String levelType = "levelCf";

    @Override
    public void initView() {
        // A missing extra falls back to "levelCf", which takes the non-"levelMl" branch everywhere
        // below.
        String stringExtra = getIntent().getStringExtra("levelType");
        if (stringExtra == null) {
            stringExtra = "levelCf";
        }
        this.levelType = stringExtra;
        getBinding().icon.setOnClickListener(view -> onBackClick(this, view));
        // Only the exact string "levelMl" picks the first text pair; "levelCf" or any other value
        // shows the second.
        boolean areEqual = Intrinsics.areEqual(this.levelType, "levelMl");
        getBinding().secondText.setText(areEqual ? "魅力等级说明" : "财富等级说明");
        getBinding().firstText.setText(areEqual ? "达到每一级所需的累计魅力值" : "达到每一级所需的累计财富值");
        CharSequence text = getBinding().secondText.getText();
        getBinding().secondText.getVisibility();
        Objects.toString(text);
        CharSequence text2 = getBinding().firstText.getText();
        getBinding().firstText.getVisibility();
        Objects.toString(text2);
        getBinding().levelList.getVisibility();
        // post defers logLayoutMetrics until after the next layout pass. Called directly here, the
        // views would not yet be measured, so widths and heights would still be 0.
        getBinding().getRoot().post(() -> logLayoutMetrics(this));
        // Five cells per row: levels 1 to 5 fill the first row, 6 to 10 the second, and the 50
        // levels make ten rows.
        getBinding().levelList.setLayoutManager(new GridLayoutManager(this, 5));
        getBinding().levelList.setAdapter(new LevelAdapter(this.levelThresholds, this.levelType));
        this.levelThresholds.size();
    }

    /**
     * When ClickGuard.isFastClick reports the tap as too rapid, it is dropped and the activity
     * stays open.
     */
    public static void onBackClick(LevelDescriptionActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.finish();
    }

    // Reads the laid-out state of the views; the values are not used.
    public static void logLayoutMetrics(LevelDescriptionActivity levelDescriptionActivity) {
        CharSequence text = levelDescriptionActivity.getBinding().secondText.getText();
        levelDescriptionActivity.getBinding().secondText.getWidth();
        levelDescriptionActivity.getBinding().secondText.getHeight();
        Objects.toString(text);
        CharSequence text2 = levelDescriptionActivity.getBinding().firstText.getText();
        levelDescriptionActivity.getBinding().firstText.getWidth();
        levelDescriptionActivity.getBinding().firstText.getHeight();
        Objects.toString(text2);
        levelDescriptionActivity.getBinding().levelList.getChildCount();
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.levelDescriptionLayout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inner class so it can use the activity's getLayoutInflater. It binds one cell per entry in
     * levels.
     */
    public final class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

        public final List<Long> levels;
        public final String levelType;

        public LevelAdapter(List<Long> levels, String levelType) {
            // getClass throws NullPointerException on a null argument, so a null list or type
            // fails here instead of at bind time.
            levels.getClass();
            levelType.getClass();
            this.levels = levels;
            this.levelType = levelType;
        }

        /**
         * Static accessor that the nested LevelViewHolder uses to read this adapter's levelType.
         */
        public static final String getLevelType(LevelAdapter adapter) {
            return adapter.levelType;
        }

        @Override
        public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            parent.getClass();
            // attachToRoot is false because the RecyclerView attaches the cell itself. Passing
            // parent still lets the item's layout params resolve against it.
            View inflate = getLayoutInflater().inflate(MineCenterResources.layout.levelItemLayout, parent, false);
            inflate.getClass();
            return new LevelViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(LevelViewHolder holder, int position) {
            holder.getClass();
            // Adapter positions are 0-based but levels are 1-based. Position 0 shows level 1 with
            // 0 points, and position 49 shows level 50 with 10000000.
            holder.bind(position + 1, levels.get(position));
        }

        @Override
        public int getItemCount() {
            levels.size();
            return levels.size();
        }

        public final class LevelViewHolder extends RecyclerView.ViewHolder {

            public final View background;
            public final ImageView icon;
            public final TextView levelNumber;
            public final TextView levelPoints;

            public LevelViewHolder(View itemView) {
                super(itemView);
                itemView.getClass();
                View findViewById = itemView.findViewById(MineCenterResources.id.idLevelBackground);
                findViewById.getClass();
                this.background = findViewById;
                View findViewById2 = itemView.findViewById(MineCenterResources.id.idLevelIcon);
                findViewById2.getClass();
                this.icon = (ImageView) findViewById2;
                View findViewById3 = itemView.findViewById(MineCenterResources.id.idLevelNumber);
                findViewById3.getClass();
                this.levelNumber = (TextView) findViewById3;
                View findViewById4 = itemView.findViewById(MineCenterResources.id.idLevelPoints);
                findViewById4.getClass();
                this.levelPoints = (TextView) findViewById4;
            }

            /**
             * position here is the 1-based level number passed by onBindViewHolder, not the
             * adapter position.
             */
            public final void bind(int position, long points) {
                getLevelType(LevelAdapter.this);
                // Any exception from the style lookup or from setting the resources is logged with
                // the level number. The cell still gets its number and points below.
                try {
                    boolean areEqual = Intrinsics.areEqual(getLevelType(LevelAdapter.this), "levelMl");
                    // "levelMl" uses getLevelStyle and every other type uses getAltLevelStyle,
                    // both keyed by the 1-based level.
                    LevelStyles.LevelStyle levelStyle = areEqual ? LevelStyles.INSTANCE.getLevelStyle(position) : LevelStyles.INSTANCE.getAltLevelStyle(position);
                    this.background.setBackgroundResource(areEqual ? MineCenterResources.drawable.drawableLevelBgCharm : MineCenterResources.drawable.drawableLevelBgWealth);
                    this.icon.setImageResource(levelStyle.iconRes);
                    levelStyle.getIconRes();
                } catch (Exception exception) {
                    Log.e("LevelDescriptionActivity", "等级图标加载失败: " + position, exception);
                }
                // Set after the try so the number appears even when the icon failed. VISIBLE is
                // forced on every bind, whatever the item layout starts with.
                this.levelNumber.setText(String.valueOf(position));
                this.levelNumber.setVisibility(View.VISIBLE);
                this.levelNumber.getVisibility();
                Objects.toString(this.levelNumber.getText());
                // Deferred like logLayoutMetrics, so the text view has been measured and
                // positioned before it is read.
                this.levelNumber.post(() -> logTextMetrics(this));
                // Shows the raw cumulative value with no separators; for example, level 3 shows
                // 910.
                this.levelPoints.setText(String.valueOf(points));
            }

            public static void logTextMetrics(LevelViewHolder levelViewHolder) {
                CharSequence text = levelViewHolder.levelNumber.getText();
                levelViewHolder.levelNumber.getWidth();
                levelViewHolder.levelNumber.getHeight();
                levelViewHolder.levelNumber.getVisibility();
                levelViewHolder.levelNumber.getX();
                levelViewHolder.levelNumber.getY();
                Objects.toString(text);
            }
        }
    }
}
