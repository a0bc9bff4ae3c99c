/*
 * IOException subclass with no state of its own; its four constructors pass the message and cause
 * straight to IOException.
 */
package unnamed;

import java.io.IOException;

public class MessageIOException extends IOException
{
  public MessageIOException()
  {
  }
  public MessageIOException(String message)
  {
    super(message);
  }
  public MessageIOException(Throwable cause)
  {
	super(cause);
  }
  public MessageIOException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
