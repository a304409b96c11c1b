/*
 * Handles a click on a BookFile row's download control. Without storage read permission it only
 * asks for it. Otherwise it swaps the download card for the progress layout and checks what f.E
 * returns for the id kept at this row's slot in adapter.progress: RUNNING leads to f.T, PAUSED to
 * f.W. Any other value builds a new request for Documents/NCERTHM10, gives it an MD5-based id,
 * registers it in queue.a, submits it to executor a and writes the id back to adapter.progress,
 * where PauseResumeListener and CancelDownloadListener read it.
 */
package app.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.model.BookFile;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ncert.maths.class10.hindi.books.R;
import ncert.maths.class10.hindi.books.SecondActivity;

public class DownloadClickListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final FileListAdapter.FileViewHolder holder;
    public final int position;
    public final BookFile file;

    public DownloadClickListener(FileListAdapter adapter,
                                 FileListAdapter.FileViewHolder holder,
                                 int position, BookFile file) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.file = file;

    }

    @Override
    public void onClick(View view) {
        int readPermission =
                ContextCompat.checkSelfPermission(adapter.context,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readPermission != PackageManager.PERMISSION_GRANTED) {

            // The context must be a SecondActivity or this cast throws; below API 23 nothing is
            // requested, so the click has no effect.
            Activity activity = (SecondActivity) adapter.context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }

        } else {
            String mediaStorageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS).toString();
            // mkdir creates only this last level, so the Documents directory itself must already
            // exist.
            File bookFolder = new File(mediaStorageDir + "/NCERTHM10");
            if (!bookFolder.exists()) {

                bookFolder.mkdir();
            }
            // Switched before the state checks, so the progress layout shows in every branch
            // below; a failed folder check switches it back.
            holder.downloadCard.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            // A RUNNING id goes to f.T and returns before the spinner is set up.
            if (c.b.i.RUNNING == b.g.b.f.E(adapter.progress[position])) {
                b.g.b.f.T(adapter.progress[position]);
                return;
            }
            holder.progressBar.setIndeterminate(true);
            holder.progressBar.getIndeterminateDrawable().setColorFilter(
                    Color.GREEN, PorterDuff.Mode.SRC_IN);
            // A PAUSED id reaches f.W only after the spinner has been made indeterminate and
            // green.
            if (c.b.i.PAUSED == b.g.b.f.E(adapter.progress[position])) {
                b.g.b.f.W(adapter.progress[position]);
                return;
            }
            String separator = File.separator;
            String url = adapter.context.getResources().getString(R.string.MAIN_URL) +
                    adapter.context.getResources().getString(R.string.u1) + separator +
                    adapter.context.getResources().getString(R.string.u2) + separator +
                    "admin/files/" + file.fileName;
            String dirPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS).toString() + "/NCERTHM10/";
            // A name that is empty or resolves outside dirPath resets the row and queues nothing.
            if (!isInsideFolder(dirPath, file.fileName)) {
                holder.downloadCard.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                return;
            }
            c.b.o.e requestBuilder = new c.b.o.e(url, dirPath, file.fileName);
            c.b.o.a_2 request = new c.b.o.a_2(requestBuilder);
            request.m = new c.b.f() {
            };
            request.n = new c.b.d_2() {
            };
            request.o = new c.b.b_2() {
            };
            request.k = new c.b.e() {
            };
            request.l = new c.b.c_2() {
            };
            // The download id is the hash of the MD5 hex digest of url, folder and file name
            String key = request.a + separator + request.b + separator + request.c_4;
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("NoSuchAlgorithmException", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
            // Each byte becomes two lowercase hex digits: -1 masks to 255 and gives "ff", and 5
            // gives "05" through the padding, so 16 bytes give 32 characters.
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                int unsigned = value & 0xff;
                if (unsigned < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(unsigned));
            }
            // The same key string always gives the same id, so clicking the same file again after
            // a restart produces the id already stored.
            request.p = hex.toString().hashCode();
            c.b.n.b_2 queue = c.b.n.b_2.a();
            // Registered before submitting, so CancelDownloadListener can find the request by this
            // id.
            queue.a.put(request.p, request);
            request.q = c.b.i.QUEUED;
            // d takes the queue counter's next value, one higher for each request queued.
            request.d = queue.b.incrementAndGet();
            request.e = ((c.b.j.b_2) c.b.j.a_2.a().a).a.submit(new c.b.n.c_2(request));
            // Written last; the checks above still saw the id from the previous request in this
            // slot.
            adapter.progress[position] = request.p;
        }
    }

    /**
     * True only for a non-empty name whose canonical path lies under the canonical dirPath:
     * "a.pdf" passes, "../a.pdf" fails, and an IOException while resolving also returns false.
     */
    private static boolean isInsideFolder(String dirPath, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(dirPath).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // The appended separator keeps a sibling such as NCERTHM10x from matching and excludes
            // the folder itself.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
