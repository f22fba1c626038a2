/*
 * Final IOException subtype whose two constructors forward a message or a cause.
 */
package unnamed;

import java.io.IOException;

public final class ReaderIOException extends IOException {

  public ReaderIOException(String detailMessage) {
    super(detailMessage);
  }

  public ReaderIOException(Throwable throwable) {
    super(throwable);
  }

}
