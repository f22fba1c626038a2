/*
 * Defines a byte source that opens a DataSpec (open returns a long), copies bytes into a caller's
 * buffer with read, and ends with close. Factory builds new instances.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface DataSource {

    /**
     * Factory of {@link DataSource} instances.
     */
    public interface Factory {
        DataSource createDataSource();
    }

    @Nullable
    Uri getUri();

    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
