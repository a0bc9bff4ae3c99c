/*
 * Adapts any Appendable to the java.io.Writer API. Every write and append overload first checks
 * the closed flag, then forwards the characters to the wrapped target; the append overloads return
 * this for chaining. flush and close reach the target only when it also implements Flushable or
 * Closeable. After close sets the flag, writes and flushes throw IOException, while close itself
 * can run again.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;

@com.google.common.annotations.GwtIncompatible
public class AppendableWriter extends Writer {
   public final Appendable appendable;
   public boolean closed;

   public AppendableWriter(Appendable target) {
      this.appendable = Preconditions.checkNotNull(target);
   }

   public final void checkNotClosed() throws IOException {
      if (this.closed) {
         throw new IOException("Cannot write to a closed writer.");
      }
   }

   @Override
   public void write(char[] cbuf, int off, int len) throws IOException {
      this.checkNotClosed();
      // Appendable has no char-array method, so the requested range is copied into a String first.
      this.appendable.append(new String(cbuf, off, len));
   }

   @Override
   public void flush() throws IOException {
      this.checkNotClosed();
      if (this.appendable instanceof Flushable) {
         ((Flushable)this.appendable).flush();
      }
   }

   @Override
   public void close() throws IOException {
      // The writer is marked closed before the target's close runs, so it stays closed even if
      // that call throws.
      this.closed = true;
      if (this.appendable instanceof Closeable) {
         ((Closeable)this.appendable).close();
      }
   }

   @Override
   public Writer append(char c) throws IOException {
      this.checkNotClosed();
      this.appendable.append(c);
      return this;
   }

   @Override
   public Writer append(@CheckForNull CharSequence charSeq) throws IOException {
      this.checkNotClosed();
      this.appendable.append(charSeq);
      return this;
   }

   @Override
   public Writer append(@CheckForNull CharSequence charSeq, int start, int end) throws IOException {
      this.checkNotClosed();
      this.appendable.append(charSeq, start, end);
      return this;
   }

   @Override
   public void write(int c) throws IOException {
      this.checkNotClosed();
      this.appendable.append((char)c);
   }

   @Override
   public void write(String str) throws IOException {
      Preconditions.checkNotNull(str);
      this.checkNotClosed();
      this.appendable.append(str);
   }

   @Override
   public void write(String str, int off, int len) throws IOException {
      Preconditions.checkNotNull(str);
      this.checkNotClosed();
      // Appendable takes an end index, not a length: off 2 and len 3 give end 5, which appends
      // characters 2 to 4.
      this.appendable.append(str, off, off + len);
   }
}
