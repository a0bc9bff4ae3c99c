/*
 * Character-rolling animation strategy that aligns the old and new text inside a shared width
 * before pairing characters by position. computeStep takes the longer length as the width and
 * places each text left, right or centered in it. It reads the character at the position, or 0
 * where that text has none, and hands the pair to resolveStep. Example with Right alignment from
 * "9" to "10": position 0 pairs 0 with '1', and position 1 pairs '9' with '0'.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.Collection;
import java.util.List;

import unnamed.AnimationStrategy;
import unnamed.ApiResult;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public class AlignAnimationStrategy extends AnimationStrategy {
   public final AlignAnimationStrategy.TextAlignment alignment;

   @Override
   public ApiResult<List<Character>, Direction> computeStep(CharSequence from, CharSequence to, int position, List<? extends Collection<Character>> bounds) {
      // getClass on a null argument throws NullPointerException, so null inputs are rejected
      // before any work.
      from.getClass();
      to.getClass();
      bounds.getClass();
      int length = Math.max(from.length(), to.length());
      IntRange fromRange = this.computeAlignedRange(from, length);
      IntRange toRange = this.computeAlignedRange(to, length);
      char fromChar;
      if (fromRange.contains(position)) {
         fromChar = from.charAt(position - fromRange.getStart());
      } else {
         fromChar = 0;
      }

      char toChar;
      if (toRange.contains(position)) {
         toChar = to.charAt(position - toRange.getStart());
      } else {
         toChar = 0;
      }

      return this.resolveStep(fromChar, toChar, position, bounds);
   }

   public AlignAnimationStrategy(AlignAnimationStrategy.TextAlignment alignment) {
      super();
      alignment.getClass();
      this.alignment = alignment;
   }

   public final AlignAnimationStrategy.TextAlignment getAlignment() {
      return this.alignment;
   }

   // Range of positions the text occupies when aligned within maxLength slots.
   public final IntRange computeAlignedRange(CharSequence text, int maxLength) {
      AlignAnimationStrategy.TextAlignment alignment = this.alignment;
      int start = 0;
      switch(alignment) {
      case Left:
         start = 0;
         break;
      case Center:
         // Odd padding rounds up: width 5 and length 2 give 1.5, rounded to 2, so the range is 2
         // until 4.
         start = Math.round((float)(maxLength - text.length()) / 2.0F);
         break;
      case Right:
         start = maxLength - text.length();
         break;
      default:
         throw new kotlin.NoWhenBranchMatchedException();
      }

      // until excludes its end, so the range covers exactly text.length() positions.
      return RangesKt.until(start, start + text.length());
   }

    public enum TextAlignment {
      Left,
      Right,
      Center;
   }
}
