package app.channel.io;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * A closeable source that writes bytes into a Buffer sink and exposes a Timeout through timeout().
 */
public interface Source extends Closeable {

    @Override void close() throws IOException;

    /**
     * Moves at most byteCount bytes into sink and returns a count; closing is separate.
     */
    long read(Buffer sink, long byteCount)
            throws IOException;

    /**
     * The Okio timeout and deadline that bound this source's reads.
     */
    Timeout timeout();
}
