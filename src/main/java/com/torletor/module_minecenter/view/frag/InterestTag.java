/*
 * Immutable value that pairs an interest tag's text with a type code from 1 to 5 set by
 * buildInterestTags, which InterestTagAdapter maps to a colour scheme. equals and hashCode use
 * both fields, and getLabel and getTypeCode return the same values as getText and getType.
 */
package com.torletor.module_minecenter.view.frag;

import kotlin.jvm.internal.Intrinsics;

public final class InterestTag {
   public final String text;
   public final int type;

   public InterestTag( String text, int type) {
      this.text = text;
      this.type = type;
   }

   /**
    * Copies the tag, taking each field from the original where its mask bit is set: bit 1 for
    * text, bit 2 for type. Example: mask 2 keeps the old type and uses the given text.
    */
   public static InterestTag copy$default(InterestTag tag, String text, int type, int mask, Object marker) {
      if ((mask & 1) != 0) {
         text = tag.text;
      }

      if ((mask & 2) != 0) {
         type = tag.type;
      }

      return tag.copy(text, type);
   }

   public final String getText() {
      return this.text;
   }

   public final int getType() {
      return this.type;
   }

   public final InterestTag copy( String text, int type) {
      return new InterestTag(text, type);
   }

   public final String getLabel() {
      return this.text;
   }

   public final int getTypeCode() {
      return this.type;
   }

   @Override
   public boolean equals( Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InterestTag)) {
         return false;
      } else {
         InterestTag tag = (InterestTag) other;
         if (!Intrinsics.areEqual(this.text, tag.text)) {
            return false;
         } else {
            return this.type == tag.type;
         }
      }
   }

   @Override
   public int hashCode() {
      // Calls text.hashCode() directly, so a tag with null text throws here, while equals accepts
      // it.
      int textHash = this.text.hashCode();
      return textHash * 31 + Integer.hashCode(this.type);
   }

   @Override
   public String toString() {
      return "InterestTag(text=" + this.text + ", type=" + this.type + ")";
   }
}
