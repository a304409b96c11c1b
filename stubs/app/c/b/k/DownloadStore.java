/* Stand-in (stubs/) for the file downloader's store: one row a download that has started and not finished. */
package c.b.k;

import java.util.List;

public interface DownloadStore {

    Row find(int id);

    void insert(Row row);

    void touch(int id, long lastModifiedAt);

    void remove(int id);

    List<Row> olderThan(long time);

    class Row {
        public int id;
        public String dirPath, fileName;
        public long lastModifiedAt;
    }
}
