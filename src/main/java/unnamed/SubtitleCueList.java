/*
 * Serves subtitle cues from a fixed list, each active on the half-open range from its start to its
 * end time. The constructor flattens cue bounds into startEndTimes, start at 2i and end at 2i+1.
 * It also keeps a sorted copy of all bounds as the event times. getCues scans the flat array,
 * while the event-time methods index the sorted copy.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SubtitleCueList implements EventTimeline {
   public final List<SubtitleCue> cues;
   public final int cueCount;
   public final long[] startEndTimes;
   public final long[] sortedEventTimes;

   public SubtitleCueList(List<SubtitleCue> list) {
      cues = list;
      cueCount = list.size();
      startEndTimes = new long[cueCount * 2];
      for (int i = 0; i < cueCount; i++) {
         SubtitleCue subtitleCue = list.get(i);
         long[] times = startEndTimes;
         int offset = i * 2;
         times[offset] = subtitleCue.startTime;
         times[offset + 1] = subtitleCue.endTime;
      }
      long[] times = startEndTimes;
      sortedEventTimes = Arrays.copyOf(times, times.length);
      Arrays.sort(sortedEventTimes);
   }

   @Override
   public List<Cue> getCues(long timeUs) {
      List<Cue> arrayList = new ArrayList<>();
      Cue cue = null;
      SpannableStringBuilder spannableStringBuilder = null;
      for (int i = 0; i < cueCount; i++) {
         long[] times = startEndTimes;
         int offset = i * 2;
         // Half-open range: a cue from 1000 to 2000 is shown at 1000 but not at 2000.
         if (times[offset] <= timeUs && timeUs < times[offset + 1]) {
            SubtitleCue subtitleCue = cues.get(i);
            if (subtitleCue.isPositioned()) {
               // positioned cues active at the same time are merged into one
               if (cue == null) {
                  cue = subtitleCue;
               } else if (spannableStringBuilder == null) {
                  spannableStringBuilder = new SpannableStringBuilder();
                  // The first positioned cue is copied into the builder only once a second
                  // arrives, so a lone positioned cue is returned as it is.
                  spannableStringBuilder.append(Preconditions6.parse(cue.text)).append("\n").append(Preconditions6.parse(subtitleCue.text));
               } else {
                  spannableStringBuilder.append("\n").append(Preconditions6.parse(subtitleCue.text));
               }
            } else {
               arrayList.add(subtitleCue);
            }
         }
      }
      if (spannableStringBuilder != null) {
         // The merged cue is built fresh from the joined text and added after all non-positioned
         // cues.
         arrayList.add(new SubtitleCue.Builder().setText(spannableStringBuilder).build());
      } else if (cue != null) {
         arrayList.add(cue);
      }
      return arrayList;
   }

   @Override
   public long getEventTime(int index) {
      Preconditions6.checkArgument(index >= 0);
      Preconditions6.checkArgument(index < sortedEventTimes.length);
      return sortedEventTimes[index];
   }

   @Override
   public int getEventTimeCount() {
      return sortedEventTimes.length;
   }

   @Override
   public int getNextEventTimeIndex(long timeUs) {
      int index = SdkVersion.binarySearch(sortedEventTimes, timeUs, false, false);
      // An index at or past the end means no event remains, reported as -1.
      if (index < sortedEventTimes.length) {
         return index;
      }
      return -1;
   }
}
