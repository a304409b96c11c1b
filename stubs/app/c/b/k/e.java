/* Stand-in (stubs/) for the file downloader's store without a context: keeps its rows in memory. */
package c.b.k;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e implements DownloadStore {
    private final Map<Integer, Row> rows = new ConcurrentHashMap<>();

    @Override
    public Row find(int id) {
        return rows.get(id);
    }

    @Override
    public void insert(Row row) {
        rows.put(row.id, row);
    }

    @Override
    public void touch(int id, long lastModifiedAt) {
        Row row = rows.get(id);
        if (row != null) {
            row.lastModifiedAt = lastModifiedAt;
        }
    }

    @Override
    public void remove(int id) {
        rows.remove(id);
    }

    @Override
    public List<Row> olderThan(long time) {
        List<Row> old = new ArrayList<>();
        for (Row row : rows.values()) {
            if (row.lastModifiedAt < time) {
                old.add(row);
            }
        }
        return old;
    }
}
