/*
 * Mutable holder for a codec, a media track, and an optional sender, transceiver and encodings
 * list, each with a getter and setter. The seven-argument constructor and copy$default follow a
 * bitmask convention for defaults, and copy builds a fresh instance from the given values. equals
 * and hashCode cover all five fields, so changing one through a setter changes the hash of an
 * instance already stored in a hash-based collection.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import livekit.org.webrtc.MediaStreamTrack;
import livekit.org.webrtc.RtpParameters;
import livekit.org.webrtc.RtpSender;
import livekit.org.webrtc.RtpTransceiver;

public final class SimulcastTrackInfo {
   public String codec;
   public MediaStreamTrack rtcTrack;
   public RtpSender sender;
   public RtpTransceiver transceiver;
   public List<? extends RtpParameters.Encoding> encodings;

   public SimulcastTrackInfo(String codec, MediaStreamTrack rtcTrack, RtpSender sender, RtpTransceiver transceiver, List<? extends RtpParameters.Encoding> encodings) {
      this.codec = codec;
      this.rtcTrack = rtcTrack;
      this.sender = sender;
      this.transceiver = transceiver;
      this.encodings = encodings;
   }

   // Each set bit in mask replaces the matching optional parameter with null.
   public SimulcastTrackInfo(String codec, MediaStreamTrack rtcTrack, RtpSender sender, RtpTransceiver transceiver, List encodings, int mask, DefaultConstructorMarker marker) {
      // Bits 1 and 2 are not tested here, so codec and rtcTrack are always taken as passed; e.g.
      // mask 28 (4|8|16) nulls the sender, transceiver and encodings.
      this(codec, rtcTrack, (mask & 4) != 0 ? null : sender, (mask & 8) != 0 ? null : transceiver, (mask & 16) != 0 ? null : encodings);
   }

   public final String getCodec() {
      return this.codec;
   }

   public final void setCodec(String codec) {
      this.codec = codec;
   }

   public final MediaStreamTrack getRtcTrack() {
      return this.rtcTrack;
   }

   public final void setRtcTrack(MediaStreamTrack rtcTrack) {
      this.rtcTrack = rtcTrack;
   }

   public final RtpSender getRtcSender() {
      return this.sender;
   }

   public final void setRtcSender(RtpSender sender) {
      this.sender = sender;
   }

   public final RtpTransceiver getRtcTransceiver() {
      return this.transceiver;
   }

   public final void setRtcTransceiver(RtpTransceiver transceiver) {
      this.transceiver = transceiver;
   }

   /**
    * Unchecked cast of the stored wildcard list; the same list object is returned, so edits
    * through it change this instance's equals and hashCode.
    */
   public final List<RtpParameters.Encoding> getEncodings() {
      return (List<RtpParameters.Encoding>) this.encodings;
   }

   public final void setEncodings(List<? extends RtpParameters.Encoding> encodings) {
      this.encodings = encodings;
   }

   /**
    * component1 to component5 return the fields in constructor order for destructuring.
    */
   public final String component1() {
      return this.codec;
   }

   public final MediaStreamTrack component2() {
      return this.rtcTrack;
   }

   public final RtpSender component3() {
      return this.sender;
   }

   public final RtpTransceiver component4() {
      return this.transceiver;
   }

   public final List<RtpParameters.Encoding> component5() {
      return (List<RtpParameters.Encoding>) this.encodings;
   }

   public final unnamed.SimulcastTrackInfo copy(String codec, MediaStreamTrack rtcTrack, RtpSender sender, RtpTransceiver transceiver, List<? extends RtpParameters.Encoding> encodings) {
      // The given references are stored directly, so a copy shares its track, sender, transceiver
      // and list objects with whatever was passed in.
      return new unnamed.SimulcastTrackInfo(codec, rtcTrack, sender, transceiver, encodings);
   }

   // Each set bit in mask keeps the matching value of info instead of the given parameter.
   public static unnamed.SimulcastTrackInfo copy$default(SimulcastTrackInfo info, String codec, MediaStreamTrack rtcTrack, RtpSender sender, RtpTransceiver transceiver, List encodings, int mask, Object marker) {
      // Example: mask 17 (1|16) takes codec and encodings from info and rtcTrack, sender and
      // transceiver from the arguments; info itself is not changed.
      if ((mask & 1) != 0) {
         codec = info.codec;
      }

      if ((mask & 2) != 0) {
         rtcTrack = info.rtcTrack;
      }

      if ((mask & 4) != 0) {
         sender = info.sender;
      }

      if ((mask & 8) != 0) {
         transceiver = info.transceiver;
      }

      if ((mask & 16) != 0) {
         encodings = info.encodings;
      }

      return info.copy(codec, rtcTrack, sender, transceiver, encodings);
   }

   @Override
   public String toString() {
      return "SimulcastTrackInfo(codec=" + this.codec + ", rtcTrack=" + this.rtcTrack + ", sender=" + this.sender + ", transceiver=" + this.transceiver + ", encodings=" + this.encodings + ")";
   }

   @Override
   public int hashCode() {
      // Combines the five fields with multiplier 31 in constructor order; codec and rtcTrack are
      // dereferenced directly and must be non-null here, while a null sender, transceiver or
      // encodings adds 0.
      int result = this.codec.hashCode();
      result = result * 31 + this.rtcTrack.hashCode();
      result = result * 31 + (this.sender == null ? 0 : this.sender.hashCode());
      result = result * 31 + (this.transceiver == null ? 0 : this.transceiver.hashCode());
      result = result * 31 + (this.encodings == null ? 0 : this.encodings.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof unnamed.SimulcastTrackInfo)) {
         return false;
      } else {
         unnamed.SimulcastTrackInfo that = (unnamed.SimulcastTrackInfo)other;
         // Every field is compared with the null-safe Intrinsics.areEqual, which delegates to
         // equals, so two infos holding equal but distinct encodings lists compare equal.
         if (!Intrinsics.areEqual(this.codec, that.codec)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rtcTrack, that.rtcTrack)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sender, that.sender)) {
            return false;
         } else if (!Intrinsics.areEqual(this.transceiver, that.transceiver)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.encodings, that.encodings);
         }
      }
   }
}
