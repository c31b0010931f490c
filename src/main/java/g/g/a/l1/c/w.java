package g.g.a.l1.c;

import java.io.Closeable;
import java.io.IOException;

/**
 * A closeable source that writes bytes into an e_2 sink and exposes an x through b().
 */
public interface w extends Closeable {

    @Override void close() throws IOException;

    /**
     * Moves at most byteCount bytes into sink and returns a count; closing is separate.
     */
    long B(e_2 sink, long byteCount)
            throws IOException;

    x b();
}
