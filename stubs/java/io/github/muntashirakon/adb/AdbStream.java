// Stand-in for the wireless-ADB library (io.github.muntashirakon.adb): plain Java written from the
// app's calls, standing for the phone being set up; no socket or TLS is opened.
package io.github.muntashirakon.adb;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** One stream opened on the phone (e.g. "shell:<command>"): its output is read until the end. */
public class AdbStream implements Closeable {
    private final byte[] output;
    private boolean closed;

    AdbStream(byte[] output) {
        this.output = output;
    }

    public InputStream openInputStream() throws IOException {
        if (closed) throw new IOException("Stream closed");
        return new ByteArrayInputStream(output);
    }

    @Override
    public void close() {
        closed = true;
    }
}
