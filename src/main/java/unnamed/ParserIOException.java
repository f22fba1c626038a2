/*
 * Checked IOException subtype with no state of its own; each of its four constructors forwards the
 * message, the cause, or both unchanged to IOException.
 */
package unnamed;

import java.io.IOException;

public class ParserIOException extends IOException {

    public ParserIOException() {
        super();
    }

    public ParserIOException(String detailMessage) {
        super(detailMessage);
    }

    public ParserIOException(Throwable throwable) {
        super(throwable);
    }

    public ParserIOException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
