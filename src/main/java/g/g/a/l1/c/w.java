package g.g.a.l1.c;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * A closeable source that writes bytes into a Buffer sink and exposes a Timeout through b().
 */
public interface w extends Closeable {

    @Override void close() throws IOException;

    /**
     * Moves at most byteCount bytes into sink and returns a count; closing is separate.
     */
    long B(Buffer sink, long byteCount)
            throws IOException;

    Timeout b();
}
