/*
 * Concrete binding for the second intimacy detail layout. It finds forty-eight views by id, casts
 * each to its field type and passes them to the base class. It tracks pending work with a single
 * dirty flag. The layout declares no variables or observed fields, so a binding pass only clears
 * that flag.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_chat.R;

public class ChatDialogIntimacyDetailV2LayBindingImpl extends ChatDialogIntimacyDetailV2LayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 48 are used with no gaps and slot 0 is kept for the root ConstraintLayout, which
    // is why mapBindings below asks for 49 entries. Some ids here also appear in other layouts of
    // this module, such as leftAvatar, nameText and renameConfirmText. Each one is looked up only
    // inside this layout's own view tree.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rowOne, 1);
    sViewsWithIds.put(R.id.cardFour, 2);
    sViewsWithIds.put(R.id.iconImageOne, 3);
    sViewsWithIds.put(R.id.renameConfirmText, 4);
    sViewsWithIds.put(R.id.textTwentyOne, 5);
    sViewsWithIds.put(R.id.nameText, 6);
    sViewsWithIds.put(R.id.rowSeven, 7);
    sViewsWithIds.put(R.id.textNineteen, 8);
    sViewsWithIds.put(R.id.textEighteen, 9);
    sViewsWithIds.put(R.id.cardOne, 10);
    sViewsWithIds.put(R.id.leftAvatar, 11);
    sViewsWithIds.put(R.id.rightAvatar, 12);
    sViewsWithIds.put(R.id.imageOne, 13);
    sViewsWithIds.put(R.id.textOne, 14);
    sViewsWithIds.put(R.id.textThree, 15);
    sViewsWithIds.put(R.id.textTwo, 16);
    sViewsWithIds.put(R.id.iconImageThree, 17);
    sViewsWithIds.put(R.id.textFour, 18);
    sViewsWithIds.put(R.id.textFive, 19);
    sViewsWithIds.put(R.id.cardThree, 20);
    sViewsWithIds.put(R.id.targetProgress, 21);
    sViewsWithIds.put(R.id.rowTwo, 22);
    sViewsWithIds.put(R.id.textSix, 23);
    sViewsWithIds.put(R.id.textSeven, 24);
    sViewsWithIds.put(R.id.textEight, 25);
    sViewsWithIds.put(R.id.imageFour, 26);
    sViewsWithIds.put(R.id.imageThree, 27);
    sViewsWithIds.put(R.id.frameContainer, 28);
    sViewsWithIds.put(R.id.viewFour, 29);
    sViewsWithIds.put(R.id.imageTwentyTwo, 30);
    sViewsWithIds.put(R.id.viewOne, 31);
    sViewsWithIds.put(R.id.imageTwentyThree, 32);
    sViewsWithIds.put(R.id.viewTwo, 33);
    sViewsWithIds.put(R.id.imageTwentyFour, 34);
    sViewsWithIds.put(R.id.viewThree, 35);
    sViewsWithIds.put(R.id.rowFour, 36);
    sViewsWithIds.put(R.id.textFifteen, 37);
    sViewsWithIds.put(R.id.textSixteen, 38);
    sViewsWithIds.put(R.id.textSeventeen, 39);
    sViewsWithIds.put(R.id.rowFive, 40);
    sViewsWithIds.put(R.id.textTwelve, 41);
    sViewsWithIds.put(R.id.textThirteen, 42);
    sViewsWithIds.put(R.id.textFourteen, 43);
    sViewsWithIds.put(R.id.rowSix, 44);
    sViewsWithIds.put(R.id.cardTwo, 45);
    sViewsWithIds.put(R.id.textTen, 46);
    sViewsWithIds.put(R.id.rowThree, 47);
    sViewsWithIds.put(R.id.textNine, 48);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The count of 49 must stay one more than the highest slot in sViewsWithIds, otherwise a mapped
   * view would fall outside the array.
   */
  public ChatDialogIntimacyDetailV2LayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
  }
  public ChatDialogIntimacyDetailV2LayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index is the slot sViewsWithIds gave the id that feeds that field, and a field's name
    // does not always match its id. avatarOne is read from slot 11 (R.id.leftAvatar) and avatarTwo
    // from slot 12 (R.id.rightAvatar). imageTwo comes from slot 3 (R.id.iconImageOne) and
    // imageFive from slot 17 (R.id.iconImageThree). textEleven comes from slot 6 (R.id.nameText)
    // and textTwenty from slot 4 (R.id.renameConfirmText). If a slot changes in the static block
    // and not here, the wrong view is bound or the cast fails.
    super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[11]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[28]
            , (com.torletor.module_chat.view.widget.IntimacyTargetProgressView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[29]
            );
    // The root is taken from slot 0 and its tag is cleared once mapping is done. setRootTag then
    // stores this binding on the root so it can later be found from the view.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first binding pass. The flag becomes 0x1, so hasPendingBindings reports true
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writing under the lock keeps this update and the reads in hasPendingBindings and
    // executeBindings consistent across threads. The field's initial value, all bits set, is
    // replaced here during construction.
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no binding expressions, a pass only resets the flag to zero and leaves the views as
    // they are.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
