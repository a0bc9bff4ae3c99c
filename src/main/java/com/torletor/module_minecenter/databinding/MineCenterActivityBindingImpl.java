/*
 * Builds the binding for a layout whose root is a CoordinatorLayout, turning an inflated view tree
 * into typed view references plus one binding adapter call. The static table sViewsWithIds maps
 * view ids to slots in the array that mapBindings fills from the tree, and the second constructor
 * casts those slots into the view fields declared by MineCenterActivityBinding. At the end of
 * construction the root is tagged with this binding and invalidateAll sets dirty bit 0 and
 * schedules executeBindings. That method reads and clears the flags under the object's lock and,
 * when bit 0 was set, passes viewAe and the value 10 to commonViewRadius. No variables or observed
 * fields exist, so setVariable stores nothing and onFieldChange always reports no change.
 */
package com.torletor.module_minecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete subclass of MineCenterActivityBinding that adds the root CoordinatorLayout field, the
 * dirty-flag bookkeeping and the single adapter call on top of the parent's view fields.
 */
public class MineCenterActivityBindingImpl extends MineCenterActivityBinding  {

    /**
     * Null because this layout has no included layouts whose views need their own slots, so
     * mapBindings has no include handling to do.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array: while walking the tree,
     * mapBindings stores any view whose id is a key here at the mapped slot. Slots 0 and 1 are not
     * keys, so the root and the view at slot 1 are placed by the binding tags they carry instead
     * of by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once in the static initializer and shared by every instance of this class.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 2 and run without gaps to 149. A new view with an id needs the
        // next free slot, a larger array size in the first constructor and a matching cast in the
        // second.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_app_bar, 2);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_collapsing_toolbar, 3);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_video, 4);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_5, 5);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_6, 6);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_view_7, 7);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_view_8, 8);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_banner, 9);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_10, 10);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_11, 11);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_12, 12);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_13, 13);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_14, 14);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_15, 15);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_16, 16);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_recycler, 17);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_18, 18);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_constraint_19, 19);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_circle_image_20, 20);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_21, 21);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_constraint_22, 22);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_23, 23);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_24, 24);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_25, 25);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_26, 26);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_27, 27);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_28, 28);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_29, 29);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_30, 30);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_31, 31);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_32, 32);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_33, 33);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_34, 34);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_35, 35);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_36, 36);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_37, 37);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_38, 38);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_39, 39);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_40, 40);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_41, 41);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_42, 42);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_43, 43);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_44, 44);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_45, 45);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_46, 46);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_47, 47);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_48, 48);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_49, 49);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_50, 50);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_51, 51);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_52, 52);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_frame_53, 53);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_54, 54);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_frame_55, 55);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_circle_image_56, 56);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_57, 57);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_58, 58);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_frame_59, 59);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_frame_60, 60);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_61, 61);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_62, 62);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_63, 63);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_64, 64);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_65, 65);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_66, 66);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_67, 67);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_68, 68);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_69, 69);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_70, 70);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_71, 71);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_72, 72);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_73, 73);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_scroll, 74);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_tabs, 75);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_pager, 76);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_77, 77);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_78, 78);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_79, 79);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_80, 80);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_81, 81);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_82, 82);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_view_83, 83);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_84, 84);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_85, 85);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_86, 86);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_87, 87);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_88, 88);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_89, 89);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_90, 90);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_91, 91);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_92, 92);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_93, 93);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_94, 94);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_95, 95);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_view_96, 96);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_97, 97);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_98, 98);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_99, 99);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_100, 100);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_101, 101);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_102, 102);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_103, 103);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_104, 104);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_105, 105);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_106, 106);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_flexbox_107, 107);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_108, 108);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_109, 109);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_flexbox_110, 110);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_111, 111);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_flexbox_112, 112);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_113, 113);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_flexbox_114, 114);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_115, 115);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_constraint_116, 116);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_frame_117, 117);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_118, 118);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_119, 119);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_frame_120, 120);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_121, 121);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_122, 122);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_frame_123, 123);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_124, 124);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_125, 125);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_constraint_126, 126);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_constraint_127, 127);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_128, 128);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_129, 129);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_130, 130);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_linear_131, 131);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_132, 132);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_constraint_133, 133);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_134, 134);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_135, 135);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_136, 136);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_constraint_137, 137);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_lottie, 138);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_139, 139);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_140, 140);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_141, 141);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_constraint_142, 142);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_143, 143);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_144, 144);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_text_145, 145);
        // Slot 146 holds a ConstraintLayout Barrier; it is mapped and passed to the parent like
        // any other view.
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_barrier, 146);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_view_147, 147);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_image_148, 148);
        sViewsWithIds.put(com.torletor.module_minecenter.MineCenterResources.Id.mine_center_frame_149, 149);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    /**
     * Entry point for a freshly inflated root: mapBindings walks the tree once and returns the
     * filled slot array, which the other constructor consumes.
     */
    public MineCenterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be one more than the highest slot index: slots 0 through 149 need
        // 150 entries, and a size of 149 would leave slot 149 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 150, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the already filled array. Each cast below assumes the view at that slot has the
     * named type, so changing a view's class in the layout without changing its cast fails with
     * ClassCastException when the binding is built.
     */
    public MineCenterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed, then the views in the order the
        // parent constructor declares its parameters. The position of each argument, not its slot
        // number, decides which parent field receives the view. Slot 1, the tagged view that is
        // not in sViewsWithIds, goes in as a plain View.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[146]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[40]
            , (com.airbnb.lottie.LottieAnimationView) bindings[138]
            , (android.widget.ImageView) bindings[143]
            , (android.widget.ImageView) bindings[141]
            , (android.widget.ImageView) bindings[144]
            , (android.widget.ImageView) bindings[139]
            , (com.youth.banner.Banner) bindings[9]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[20]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[126]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[116]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[142]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[137]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[133]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[127]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[149]
            , (android.widget.FrameLayout) bindings[117]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[59]
            , (android.widget.FrameLayout) bindings[123]
            , (android.widget.FrameLayout) bindings[120]
            , (com.google.android.flexbox.FlexboxLayout) bindings[107]
            , (com.google.android.flexbox.FlexboxLayout) bindings[114]
            , (com.google.android.flexbox.FlexboxLayout) bindings[110]
            , (com.google.android.flexbox.FlexboxLayout) bindings[112]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[132]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[101]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[124]
            , (android.widget.ImageView) bindings[121]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[128]
            , (android.widget.ImageView) bindings[134]
            , (android.widget.LinearLayout) bindings[131]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[148]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[129]
            , (android.widget.ImageView) bindings[135]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[74]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.google.android.material.tabs.TabLayout) bindings[75]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[115]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[145]
            , (android.widget.TextView) bindings[140]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[29]
            , (com.torletor.lib_common.commonui.widget.SafeVideoView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            , (com.torletor.lib_common.commonui.widget.NoScrollViewPager) bindings[76]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[83]
            , (android.view.View) bindings[96]
            , (android.view.View) bindings[147]
            );
        // Runs after super() has assigned the parent's fields and after this class's field
        // initializers, so mDirtyFlags already holds its all-ones start value here, which
        // invalidateAll later replaces with 0x1L. The root of the mapped tree is always in slot 0.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that let mapBindings identify this view, leaving the view untagged so app
        // code can set its own tag.
        this.rootLayout.setTag(null);
        // viewAe was assigned by the parent constructor. Its mapping tag is cleared the same way
        // as the root's, and it must be non-null here and in executeBindings.
        this.viewAe.setTag(null);
        // Stores this binding as the root's tag, which DataBindingUtil.getBinding(root) later
        // reads to return this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules executeBindings, which
        // reads viewAe.
        invalidateAll();
    }

    /**
     * Marks the whole layout as stale. Bit 0 is the only dirty bit this class tests, so 0x1L alone
     * covers every binding it applies.
     */
    @Override
    public void invalidateAll() {
        // Locks on this binding so the write cannot interleave with the read-and-clear in
        // executeBindings.
        synchronized(this) {
                // A plain assignment, not an OR. Other bits are dropped, which changes nothing
                // because executeBindings looks only at bit 0.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so the adapter has not yet been
        // applied when this method returns. A request made while a pass is already pending does
        // not add a second pass.
        requestRebind();
    }

    /**
     * True from the end of the constructor until the next executeBindings clears the flags, and
     * again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock on purpose: only the flag test needs it, and false is returned
        // once the flags were seen as 0.
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and true is returned for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The library calls this when an observed field changes. With 0 local fields registered in the
     * constructor nothing is observed, and returning false requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the pass that requestRebind schedules, or earlier when executePendingBindings forces
     * it. Each call applies at most one invalidation.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A flag set by invalidateAll after this block survives
        // for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x1L, 0x1L & 0x1L is 1, and the adapter
        // runs. On a forced pass with no invalidateAll in between, dirtyFlags is 0 and the body is
        // skipped.
        if ((dirtyFlags & 0x1L) != 0) {

                // Called outside the lock with viewAe and the literal 10, so the adapter's work
                // never holds this binding's monitor and cannot block a concurrent invalidateAll.
                com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonViewRadius(this.viewAe, 10);
        }
    }
    // dirty flag; bit 0 (0x1L) requests the initial binding
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
