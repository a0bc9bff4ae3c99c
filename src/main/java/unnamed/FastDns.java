/*
 * Resolves host names for OkHttp through an in-memory cache whose entries are served as fresh for
 * five minutes and as stale for up to thirty, with a background refresh in the stale window. A
 * miss goes through lookupAsync, which keeps one shared future per host in pending.
 * scheduleQueries completes that future with the first non-empty answer from either the system
 * resolver or plain UDP A queries to three fixed servers, and fails it only after all four sources
 * have failed. cacheResult stores the winning, sorted list. prefetch and prefetchHost warm the
 * cache ahead of use, and the refreshing set keeps at most one background refresh per host.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dns;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class FastDns implements Dns {
      public static final FastDns INSTANCE = new FastDns();
   
      /**
       * 300 seconds, five minutes, in nanoseconds; cacheResult applies the same span as a literal.
       */
      public static final long freshNanos = 300_000_000_000L;
      /**
       * 1800 seconds, thirty minutes, in nanoseconds.
       */
      public static final long staleNanos = 1_800_000_000_000L;
      /**
       * Receive timeout for each UDP query; when it expires, that query counts as one failed
       * source.
       */
      public static final int udpTimeoutMillis = 650;
   
      /**
       * Three IPv4 server addresses of four bytes each, all queried in parallel on UDP port 53;
       * their count also sizes the failure counter in scheduleQueries.
       */
      public static final byte[][] dnsServers = new byte[][]{{-33, 5, 5, 5}, {119, 29, 29, 29}, {-33, 6, 6, 6}};
   
      /**
       * Keyed by the normalized host: trimmed, with trailing dots removed, lower-cased.
       */
      public static final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();
      /**
       * One in-flight resolution per host; the entry is removed when its future completes.
       */
      public static final ConcurrentHashMap<String, CompletableFuture<List<InetAddress>>> pending = new ConcurrentHashMap<>();
      /**
       * Hosts with a background refresh already queued or running.
       */
      public static final ConcurrentHashMap.KeySetView<String, Boolean> refreshing = ConcurrentHashMap.newKeySet();
   
      /**
       * Daemon threads, so running lookups do not keep the JVM from exiting.
       */
      public static final ExecutorService executor = Executors.newCachedThreadPool(FastDns::newWorkerThread);
      /**
       * Used only to fire the delayed start of the UDP queries.
       */
      public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(FastDns::newTimerThread);

      public static Thread newWorkerThread(Runnable runnable) {
         Thread thread = new Thread(runnable, "fast-media-dns");
         thread.setDaemon(true);
         return thread;
      }

      public static Thread newTimerThread(Runnable runnable) {
         Thread thread = new Thread(runnable, "fast-media-dns-timer");
         thread.setDaemon(true);
         return thread;
      }

      // Starts a background resolve for the host unless a fresh cache entry exists.
      @JvmStatic
      public static final void prefetchHost(String hostname) {
         // Example: " Foo.Example.COM. " becomes "foo.example.com"; trimEnd removes every trailing
         // dot.
         String host = hostname != null ? StringsKt.trimEnd(StringsKt.trim(hostname).toString(), '.').toLowerCase(Locale.ROOT) : "";
         if (host.length() == 0) {
            return;
         }
         // IP literals need no resolution and are never cached.
         if (!INSTANCE.isIpLiteral(host)) {
            long now = System.nanoTime();
            CacheEntry entry = cache.get(host);
            // Stale entries are refreshed too; only a fresh entry skips the work.
            if (entry == null || now >= entry.getFreshDeadline()) {
               INSTANCE.refreshAsync(host);
            }
         }
      }

      @JvmStatic
      public static final void prefetch(String url) {
         if (url != null && !StringsKt.isBlank(url)) {
            try {
               // Only the host part of the URL is used; a URL without a host is ignored.
               String host = Uri.parse(StringsKt.trim(url).toString()).getHost();
               if (host != null && !StringsKt.isBlank(host)) {
                  prefetchHost(host);
               }
            } catch (Throwable ignored) {
               // Prefetching is best-effort.
            }
         }
      }

      @Override
      public List<InetAddress> lookup(String hostname) throws UnknownHostException {
         // Same normalization as prefetchHost, so both use the same cache keys.
         String host = StringsKt.trimEnd(StringsKt.trim(hostname).toString(), '.').toLowerCase(Locale.ROOT);
         if (host.length() == 0) {
            throw new UnknownHostException("Empty hostname");
         }
         if (isIpLiteral(host)) {
            // The system resolver gets the original, unnormalized name.
            return Dns.SYSTEM.lookup(hostname);
         }
         long now = System.nanoTime();
         CacheEntry cached = cache.get(host);
         if (cached != null) {
            if (now < cached.getFreshDeadline()) {
               return cached.getAddressList();
            }
            // Past the stale deadline the entry is not served here, but it stays in cached as the
            // fallback for the failure paths below.
            if (now < cached.getStaleDeadline()) {
               // Serve the stale entry while refreshing in the background.
               refreshAsync(host);
               return cached.getAddressList();
            }
         }
         CompletableFuture<List<InetAddress>> future = lookupAsync(host);
         try {
            // Waits at most 4.5 seconds; a timeout raises TimeoutException, which the last catch
            // handles.
            return future.get(4500L, TimeUnit.MILLISECONDS);
         } catch (InterruptedException e) {
            // Restores the interrupt flag that InterruptedException cleared.
            Thread.currentThread().interrupt();
            if (cached != null) {
               List<InetAddress> rv = cached.getAddressList();
               if (rv != null) {
                  return rv;
               }
            }
            UnknownHostException e2 = new UnknownHostException("DNS interrupted for " + hostname);
            e2.initCause(e);
            throw e2;
         } catch (ExecutionException e) {
            if (cached != null) {
               List<InetAddress> rv = cached.getAddressList();
               if (rv != null) {
                  return rv;
               }
            }
            Throwable cause = e.getCause();
            // An UnknownHostException from the resolvers is rethrown as is; any other cause is
            // wrapped in a new one.
            UnknownHostException e2 = cause instanceof UnknownHostException ? (UnknownHostException) cause : null;
            if (e2 == null) {
               e2 = new UnknownHostException("DNS failed for " + hostname);
               Throwable cause2 = e.getCause();
               if (cause2 == null) {
                  cause2 = e;
               }
               e2.initCause(cause2);
            }
            throw e2;
         } catch (Throwable th) {
            if (cached != null) {
               List<InetAddress> rv = cached.getAddressList();
               if (rv != null) {
                  return rv;
               }
            }
            return Dns.SYSTEM.lookup(hostname);
         }
      }

      public final boolean isIpLiteral(String host) {
         // Any colon is taken as an IPv6 literal without further checks.
         if (StringsKt.contains(host, ':', false)) {
            return true;
         }
         int length = host.length();
         int dotCount = 0;
         for (int i = 0; i < length; i++) {
            char ch = host.charAt(i);
            if (ch == '.') {
               dotCount++;
            } else if (ch < '0' || ch > '9') {
               return false;
            }
         }
         return dotCount == 3;
      }

      // Shares one in-flight resolution per host.
      public final CompletableFuture<List<InetAddress>> lookupAsync(String host) {
         // Fast path that allocates nothing when a lookup is already running.
         CompletableFuture<List<InetAddress>> future = pending.get(host);
         if (future != null) {
            return future;
         }
         CompletableFuture<List<InetAddress>> future2 = new CompletableFuture<>();
         // putIfAbsent settles races between callers: only the caller whose future was stored
         // starts queries, and the others join that future.
         CompletableFuture<List<InetAddress>> existing = pending.putIfAbsent(host, future2);
         if (existing != null) {
            return existing;
         }
         // The two-argument remove deletes the mapping only while it still points at this future,
         // so it cannot drop a newer lookup for the same host.
         Function2<List<InetAddress>, Throwable, Unit> onDone = (addresses, error) -> removePending(host, future2, addresses, error);
         future2.whenComplete((addresses, error) -> invokeCallback(onDone, addresses, error));
         scheduleQueries(host, future2);
         return future2;
      }

      public static void invokeCallback(Function2 callback, Object value, Object error) {
         callback.invoke(value, error);
      }

      public static Unit removePending(String host, CompletableFuture<List<InetAddress>> netFuture, List<InetAddress> addresses, Throwable error) {
         pending.remove(host, netFuture);
         return Unit.INSTANCE;
      }

      // Races the system resolver against direct UDP queries to the public servers;
      // the UDP queries start after a short delay, or at once when the system lookup fails.
      public final void scheduleQueries(String host, CompletableFuture<List<InetAddress>> netFuture) {
         long staggerMillis;
         // Hosts matching isCdnHost skip the 35 ms head start the system resolver otherwise gets.
         boolean isCdnHost = isCdnHost(host);
         if (isCdnHost) {
            staggerMillis = 0L;
         } else {
            staggerMillis = 35L;
         }
         // One count per UDP server plus one for the system resolver, so 4 with three servers;
         // onUdpFailure fails the future once all of them have reported failure.
         AtomicInteger remaining = new AtomicInteger(dnsServers.length + 1);
         // Makes the UDP batch start only once, whether the timer or a failed system lookup
         // triggers it.
         AtomicBoolean udpStarted = new AtomicBoolean(false);
         Function1<List<InetAddress>, Unit> onSuccess = rv -> cacheResult(netFuture, host, rv);
         Function1<Throwable, Unit> udpError = e -> onUdpFailure(remaining, netFuture, host, e);
         Runnable startUdpQueries = () -> startUdpQueries(netFuture, udpStarted, remaining, host, onSuccess, udpError);
         // The system resolver always runs on the worker pool, in parallel with the UDP path.
         executor.execute(() -> resolveSystem(host, onSuccess, startUdpQueries, udpError));
         if (staggerMillis <= 0) {
            startUdpQueries.run();
         } else {
            scheduler.schedule(startUdpQueries, staggerMillis, TimeUnit.MILLISECONDS);
         }
      }

      public static void startUdpQueries(CompletableFuture<List<InetAddress>> netFuture, AtomicBoolean udpStarted, AtomicInteger remaining, String host, Function1<List<InetAddress>, Unit> onSuccess, Function1<Throwable, Unit> onUdpError) {
         // Skipped when an answer has already arrived or another trigger won the compare-and-set.
         if (netFuture.isDone() || !udpStarted.compareAndSet(false, true)) {
            return;
         }
         for (byte[] server : dnsServers) {
            // Each server gets its own task on the worker pool.
            executor.execute(() -> queryUdpAddresses(netFuture, remaining, host, server, onSuccess, onUdpError));
         }
      }

      public static final void queryUdpAddresses(CompletableFuture<List<InetAddress>> netFuture, AtomicInteger remaining, String host, byte[] server, Function1<List<InetAddress>, Unit> onSuccess, Function1<Throwable, Unit> onUdpError) {
         // A late query still decrements the counter but reports nothing, because the future is
         // already settled.
         if (netFuture.isDone()) {
            remaining.decrementAndGet();
            return;
         }
         try {
            List<InetAddress> addresses = INSTANCE.sendDnsQuery(host, server);
            if (!addresses.isEmpty()) {
               onSuccess.invoke(addresses);
            } else {
               // An empty answer counts as a failure of this source.
               onUdpError.invoke(new UnknownHostException("Empty UDP A record for " + host));
            }
         } catch (Throwable e) {
            onUdpError.invoke(e);
         }
      }

      public final boolean isCdnHost(String host) {
         // A fixed list of domain suffixes plus one exact name; matching hosts get their UDP
         // queries at once.
         return StringsKt.endsWith(host, ".media-origin.example", false) || Intrinsics.areEqual(host, "media-origin.example") || StringsKt.endsWith(host, ".myqcloud.com", false) || StringsKt.endsWith(host, ".qpic.cn", false) || StringsKt.endsWith(host, ".gtimg.cn", false);
      }

      // Sends a single A query over UDP to the given server and parses the reply.
      public final List<InetAddress> sendDnsQuery(String host, byte[] server) throws IOException {
         // Callers have already stripped trailing dots; an inner empty label, as in "a..b", or a
         // label over 63 characters yields an empty list without sending anything.
         List<String> labels = StringsKt.split(host, new char[]{'.'}, false, 0);
         if (labels.isEmpty()) {
            return CollectionsKt.emptyList();
         }
         for (String label : labels) {
            if (label.length() == 0 || label.length() > 63) {
               return CollectionsKt.emptyList();
            }
         }
         // Random transaction id from 1 to 65534; parseResponse rejects replies that carry any
         // other id.
         int id = ThreadLocalRandom.current().nextInt(1, 65535);
         byte[] queryBuf = new byte[512];
         // The id goes big-endian into header bytes 0 and 1.
         queryBuf[0] = (byte) ((id >>> 8) & 255);
         queryBuf[1] = (byte) (id & 255);
         // Recursion desired, one question.
         queryBuf[2] = 1;
         queryBuf[3] = 0;
         queryBuf[4] = 0;
         queryBuf[5] = 1;
         // Header bytes not set here stay zero; the question name starts right after the 12-byte
         // header.
         int off = 12;
         for (String label : labels) {
            byte[] raw = label.getBytes(Charsets.US_ASCII);
            int start = off + 1;
            // Leaves room for the terminator, QTYPE and QCLASS, 5 bytes, inside the 512-byte
            // buffer.
            if (raw.length + start + 5 >= 512) {
               return CollectionsKt.emptyList();
            }
            queryBuf[off] = (byte) raw.length;
            System.arraycopy(raw, 0, queryBuf, start, raw.length);
            off = raw.length + start;
         }
         // Name terminator, QTYPE A, QCLASS IN.
         queryBuf[off] = 0;
         queryBuf[off + 1] = 0;
         queryBuf[off + 2] = 1;
         queryBuf[off + 3] = 0;
         queryBuf[off + 4] = 1;
         int queryLength = off + 5;
         // A reply longer than 1024 bytes is cut to the buffer size.
         byte[] buf = new byte[1024];
         DatagramSocket ds = new DatagramSocket();
         List<InetAddress> result;
         try {
            // receive throws SocketTimeoutException after 650 ms without a reply; the exception
            // propagates to queryUdpAddresses and counts as a failed source.
            ds.setSoTimeout(udpTimeoutMillis);
            DatagramPacket query = new DatagramPacket(queryBuf, queryLength, InetAddress.getByAddress(server), 53);
            // Connected, so only datagrams from the queried server and port are received.
            ds.connect(InetAddress.getByAddress(server), 53);
            ds.send(query);
            DatagramPacket resp = new DatagramPacket(buf, 1024);
            ds.receive(resp);
            // A reply whose question differs from the one sent yields an empty list, which the
            // caller treats as a failure.
            if (questionMatches(queryBuf, queryLength, buf, resp.getLength())) {
               result = INSTANCE.parseResponse(host, id, buf, resp.getLength());
            } else {
               result = CollectionsKt.emptyList();
            }
         } catch (Throwable th) {
            try {
               throw th;
            } finally {
               // Closes the socket and rethrows; closeFinally adds any failure from close as a
               // suppressed exception.
               CloseableKt.closeFinally(ds, th);
            }
         }
         CloseableKt.closeFinally(ds, null);
         return result;
      }

      // True when the reply carries exactly the one question that was sent (name compared without
      // regard to ASCII case).
      private static boolean questionMatches(byte[] query, int queryLength, byte[] reply, int replyLength) {
         // The length check comes first so the byte loop stays in bounds; bytes 4 and 5 require a
         // QDCOUNT of exactly 1.
         if (replyLength < queryLength || reply[4] != 0 || reply[5] != 1) {
            return false;
         }
         // Compares the name and the QTYPE and QCLASS bytes that follow it.
         for (int i = 12; i < queryLength; i++) {
            int a = query[i] & 255;
            int b = reply[i] & 255;
            if (a != b && Character.toLowerCase(a) != Character.toLowerCase(b)) {
               return false;
            }
         }
         return true;
      }

      public final List<InetAddress> parseResponse(String host, int expectedId, byte[] buf, int length) throws UnknownHostException {
         int off = 12;
         if (length < 12) {
            return CollectionsKt.emptyList();
         }
         // The id, read big-endian from bytes 0 and 1, must match the query.
         if ((((buf[0] & 255) << 8) | (buf[1] & 255)) != expectedId) {
            return CollectionsKt.emptyList();
         }
         // QR bit set and RCODE zero, that is, a successful response.
         boolean isResponse = (buf[2] & 0x80) != 0;
         int rcode = buf[3] & 15;
         if (!isResponse || rcode != 0) {
            return CollectionsKt.emptyList();
         }
         int qdcount = ((buf[4] & 255) << 8) | (buf[5] & 255);
         int ancount = ((buf[6] & 255) << 8) | (buf[7] & 255);
         // Between 1 and 32 answers; anything else rejects the whole reply.
         if (ancount <= 0 || ancount > 32) {
            return CollectionsKt.emptyList();
         }
         for (int i = 0; i < qdcount; i++) {
            // Each question is a name followed by 4 bytes of type and class.
            off = skipDnsName(buf, length, off);
            if (off < 0 || off + 4 > length) {
               return CollectionsKt.emptyList();
            }
            off += 4;
         }
         ArrayList<InetAddress> out = new ArrayList<>(Math.min(ancount, 8));
         for (int i2 = 0; i2 < ancount; i2++) {
            int record = skipDnsName(buf, length, off);
            // A malformed record ends parsing, and the addresses gathered so far are still
            // returned.
            if (record < 0) {
               break;
            }
            // The fixed record header after the name holds TYPE 2, CLASS 2, TTL 4 and RDLENGTH 2
            // bytes; the TTL is not read, since cache lifetimes are fixed.
            int rdataStart = record + 10;
            if (rdataStart > length) {
               break;
            }
            int rtype = ((buf[record] & 255) << 8) | (buf[record + 1] & 255);
            int rklass = ((buf[record + 2] & 255) << 8) | (buf[record + 3] & 255);
            int rdlength = ((buf[record + 8] & 255) << 8) | (buf[record + 9] & 255);
            if (rdlength < 0) {
               break;
            }
            // Moves to the next record even when this one is not kept.
            off = rdataStart + rdlength;
            if (off > length) {
               break;
            }
            // Keep only IN A records with public IPv4 addresses.
            if (rtype == 1 && rklass == 1 && rdlength == 4) {
               // The four RDATA bytes, contiguous from rdataStart.
               byte[] rdata = {buf[rdataStart], buf[record + 11], buf[record + 12], buf[record + 13]};
               if (isPublicAddress(rdata)) {
                  // Attaches the host name to the address without another lookup.
                  InetAddress address = InetAddress.getByAddress(host, rdata);
                  // Duplicate answers are kept only once.
                  if (!out.contains(address)) {
                     out.add(address);
                  }
               }
            }
         }
         return out;
      }

      // Returns the offset just past an encoded name, or -1 if it is malformed.
      public final int skipDnsName(byte[] buf, int length, int off) {
         // guard caps the walk at 64 labels.
         int guard = 0;
         int i = off;
         while (i < length) {
            int guard2 = guard + 1;
            if (guard < 64) {
               int len = buf[i] & 255;
               if (len == 0) {
                  // A zero byte ends the name; the offset just after it is returned.
                  return i + 1;
               }
               // Top bits 11 mark a two-byte compression pointer, which ends the name; its target
               // is not followed.
               if ((len & 192) != 192) {
                  if ((len & 192) != 0) {
                     // The prefixes 01 and 10 are not valid label lengths.
                     return -1;
                  }
                  // Example: the bytes 3 w w w 0 at offset 12 return 17, and a pointer C0 0C at
                  // offset 12 returns 14.
                  i += len + 1;
                  guard = guard2;
               } else if (i + 1 < length) {
                  return i + 2;
               } else {
                  return -1;
               }
            } else {
               return -1;
            }
         }
         // Running past length without a terminator counts as malformed.
         return -1;
      }

      public final boolean isPublicAddress(byte[] ip) {
         if (ip.length != 4) {
            return false;
         }
         int first = ip[0] & 255;
         int second = ip[1] & 255;
         // Rejects 0/8, 10/8, 127/8 and everything from 224 up, which covers multicast and
         // reserved space.
         if (first == 0 || first == 10 || first == 127 || first >= 224) {
            return false;
         }
         if (first == 169 && second == 254) {
            return false;
         }
         if (first == 172 && second >= 16 && second < 32) {
            return false;
         }
         if (first == 192 && second == 168) {
            return false;
         }
         if (first != 100 || second < 64 || second >= 128) {
            return true;
         }
         return false;
      }

      public static void resolveSystem(String host, Function1<List<InetAddress>, Unit> onSuccess, Runnable startUdpQueries, Function1<Throwable, Unit> udpError) {
         try {
            // Blocking call, run on a worker thread.
            List<InetAddress> systemResult = Dns.SYSTEM.lookup(host);
            if (!systemResult.isEmpty()) {
               onSuccess.invoke(systemResult);
            } else {
               // An empty or failed system answer starts the UDP queries at once instead of after
               // the delay, then counts the system as one failed source.
               startUdpQueries.run();
               udpError.invoke(new UnknownHostException("Empty system DNS for " + host));
            }
         } catch (Throwable e) {
            startUdpQueries.run();
            udpError.invoke(e);
         }
      }

      public static Unit cacheResult(CompletableFuture<List<InetAddress>> netFuture, String host, List<? extends InetAddress> result) {
         List<InetAddress> sorted = INSTANCE.sortAddresses(result);
         if (!sorted.isEmpty()) {
            // complete succeeds only for the first answer, so later answers neither replace the
            // result nor overwrite the cache entry.
            if (netFuture.complete(sorted)) {
               long now = System.nanoTime();
               // The deadlines are five and thirty minutes from now, in System.nanoTime units.
               cache.put(host, new CacheEntry(sorted, now + 300_000_000_000L, now + 1_800_000_000_000L));
            }
         }
         return Unit.INSTANCE;
      }

      // Fails the lookup once every resolver has failed.
      public static Unit onUdpFailure(AtomicInteger remaining, CompletableFuture<List<InetAddress>> netFuture, String host, Throwable error) {
         // Called once per failed source, the system resolver included; the future fails when the
         // count reaches zero.
         if (remaining.decrementAndGet() <= 0 && !netFuture.isDone()) {
            // The error from the last failing source becomes the error of the lookup.
            UnknownHostException e = error instanceof UnknownHostException ? (UnknownHostException) error : null;
            if (e == null) {
               e = new UnknownHostException("Unable to resolve " + host);
               e.initCause(error);
            }
            netFuture.completeExceptionally(e);
         }
         return Unit.INSTANCE;
      }

      // Removes duplicates and puts IPv4 addresses first.
      public final List<InetAddress> sortAddresses(List<? extends InetAddress> addresses) {
         if (addresses.size() <= 1) {
            // Empty and one-element lists are copied unchanged.
            return CollectionsKt.toList(addresses);
         }
         List<InetAddress> ipv4 = new ArrayList<>(addresses.size());
         List<InetAddress> other = new ArrayList<>(addresses.size());
         HashSet<InetAddress> seen = new HashSet<>(addresses.size());
         // Input order is kept within each group; example: [v6 A, v4 B, v4 B, v4 C] gives [B, C,
         // A].
         for (InetAddress address : addresses) {
            if (seen.add(address)) {
               byte[] addr = address.getAddress();
               // Four-byte addresses are IPv4; everything else, such as IPv6, goes after them.
               if (addr != null && addr.length == 4) {
                  ipv4.add(address);
               } else {
                  other.add(address);
               }
            }
         }
         List<InetAddress> result = new ArrayList<>(ipv4.size() + other.size());
         result.addAll(ipv4);
         result.addAll(other);
         return result;
      }

      public final void refreshAsync(String host) {
         // add returns false while a refresh for the host is already pending, so repeated calls
         // queue nothing.
         boolean newRefresh = refreshing.add(host);
         if (!newRefresh) {
            return;
         }
         executor.execute(() -> refreshHost(host));
      }

      public static void refreshHost(String host) {
         try {
            // Joins any in-flight lookup for the host instead of starting a second one.
            CompletableFuture<List<InetAddress>> future = INSTANCE.lookupAsync(host);
            Function2<List<InetAddress>, Throwable, Unit> futureCallback = (rv, e) -> clearRefreshing(host, rv, e);
            // The flag is cleared on success or failure, which allows the next refresh.
            future.whenComplete((v, e) -> invokeRefreshCallback(futureCallback, v, e));
         } catch (Throwable e) {
            // Clears the flag when registering the lookup fails, so later refreshes of the host
            // are not blocked.
            refreshing.remove(host);
         }
      }

      public static final Unit clearRefreshing(String host, List<InetAddress> addresses, Throwable error) {
         refreshing.remove(host);
         return Unit.INSTANCE;
      }

      public static final void invokeRefreshCallback(Function2 callback, Object value, Object error) {
         callback.invoke(value, error);
      }

      /**
       * Immutable cache value holding the addresses and the nanoTime deadlines for fresh and stale
       * use.
       */
      public static final class CacheEntry {
         public final List<InetAddress> addresses;
         public final long freshUntilNanos;
         public final long staleUntilNanos;

         public CacheEntry(List<? extends InetAddress> addresses, long freshUntilNanos, long staleUntilNanos) {
            this.addresses = (List<InetAddress>) addresses;
            this.freshUntilNanos = freshUntilNanos;
            this.staleUntilNanos = staleUntilNanos;
         }

         /**
          * Bits 1, 2 and 4 of mask select the entry's own addresses, fresh deadline and stale
          * deadline in place of the arguments, and marker is ignored. Example: mask 5 keeps the
          * addresses and stale deadline but takes the new fresh deadline.
          */
         public static CacheEntry copyWithDefaults(CacheEntry cacheEntry, List list, long freshUntilNanos, long staleUntilNanos, int mask, Object marker) {
            if ((mask & 1) != 0) {
               list = cacheEntry.addresses;
            }
            if ((mask & 2) != 0) {
               freshUntilNanos = cacheEntry.freshUntilNanos;
            }
            if ((mask & 4) != 0) {
               staleUntilNanos = cacheEntry.staleUntilNanos;
            }
            return cacheEntry.copy(list, freshUntilNanos, staleUntilNanos);
         }

         public final List<InetAddress> getAddresses() {
            return this.addresses;
         }

         public final long getFreshUntilNanos() {
            return this.freshUntilNanos;
         }

         public final long getStaleUntilNanos() {
            return this.staleUntilNanos;
         }

         public final CacheEntry copy(List<? extends InetAddress> addresses, long freshUntilNanos, long staleUntilNanos) {
            return new CacheEntry(addresses, freshUntilNanos, staleUntilNanos);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof CacheEntry)) {
               return false;
            }
            CacheEntry cacheEntry = (CacheEntry) other;
            // Equality covers all three fields, matching hashCode.
            return Intrinsics.areEqual(this.addresses, cacheEntry.addresses) && this.freshUntilNanos == cacheEntry.freshUntilNanos && this.staleUntilNanos == cacheEntry.staleUntilNanos;
         }

         /**
          * Returns the same field as getAddresses; lookup uses this accessor.
          */
         public final List<InetAddress> getAddressList() {
            return this.addresses;
         }

         public final long getFreshDeadline() {
            return this.freshUntilNanos;
         }

         public final long getStaleDeadline() {
            return this.staleUntilNanos;
         }

         @Override
         public int hashCode() {
            return (((this.addresses.hashCode() * 31) + Long.hashCode(this.freshUntilNanos)) * 31) + Long.hashCode(this.staleUntilNanos);
         }

         @Override
         public String toString() {
            return "CacheEntry(addresses=" + this.addresses + ", freshUntilNanos=" + this.freshUntilNanos + ", staleUntilNanos=" + this.staleUntilNanos + ')';
         }
      }
}
