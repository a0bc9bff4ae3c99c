/*
 * Casts any object to DnsResolver.Callback without checks; null passes through.
 */
package unnamed;

import android.net.DnsResolver;

public final class DnsCallbackCast {
   public static DnsResolver.Callback cast(Object callback) {
      return (DnsResolver.Callback)callback;
   }
}
