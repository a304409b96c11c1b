/*
 * Cancels the download whose id FileListAdapter keeps at this row's slot in progress and turns the
 * row back to its download card. The request is looked up in queue.a by that id; when found it is
 * marked CANCELLED, its Future is cancelled, tasks are handed to executors c and b, and its entry
 * is removed.
 */
package app.adapter;

import android.view.View;

import java.util.concurrent.Future;

public class CancelDownloadListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final int position;
    public final FileListAdapter.FileViewHolder holder;

    public CancelDownloadListener(FileListAdapter adapter, int position,
                                  FileListAdapter.FileViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {

        int id = adapter.progress[position];
        c.b.n.b_2 queue = c.b.n.b_2.a();
        c.b.o.a_2 request = queue.a.get(id);
        // With no entry for the id only the view reset below runs.
        if (request != null) {
            request.q = c.b.i.CANCELLED;
            Future future = request.e;
            if (future != null) {
                // cancel(true) also interrupts the worker thread if the task is already running.
                future.cancel(true);
            }
            ((c.b.j.b_2) c.b.j.a_2.a().a).c.execute(new c.b.o.d_2(request));
            String tempPath = b.g.b.f.G(request.b, request.c_4);
            int downloadId = request.p;
            ((c.b.j.b_2) c.b.j.a_2.a().a).b.execute(new c.b.p.a_2(downloadId, tempPath));
            queue.a.remove(Integer.valueOf(request.p));
        }
        // Runs whether or not a request was found, so the row always ends with the card shown and
        // progress hidden.
        holder.downloadCard.setVisibility(View.VISIBLE);
        holder.progressLayout.setVisibility(View.GONE);
    }


}
