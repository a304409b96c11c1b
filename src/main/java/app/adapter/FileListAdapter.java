/*
 * Shows one row per BookFile, choosing for each row between a download card and a read card by
 * whether the file already exists under NCERTHM10 in the public Documents directory. The
 * constructor runs the download setup once and sizes a progress array with one slot per position.
 * onBindViewHolder passes the holder, position, file and this adapter to separate download,
 * pause/resume, cancel and open listeners. Those listeners share the adapter's state through its
 * public fields.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.BookFile;

import java.io.File;
import java.util.ArrayList;

import ncert.maths.class10.hindi.books.R;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    public Context context;
    public ArrayList<BookFile> files;
    /**
     * Opened on the same "mysession" preference file that the activities use.
     */
    public SharedPreferences prefs;
    /**
     * Indexed by adapter position. Its length is fixed at files.size() when the adapter is built,
     * so files appended to the list later have no slot.
     */
    public int[] progress;
    public FileListAdapter(Context ctx, ArrayList<BookFile> files){
        c.b.n.a_2 downloader = c.b.n.a_2.f;
        this.context=ctx;
        this.files=files;
        prefs=context.getSharedPreferences("mysession", Context.MODE_PRIVATE);
        // downloader setup: timeouts, user agent, http client and store
        c.b.m.a_2 client = new c.b.m.a_2();
        downloader.a = 20000;
        downloader.b = 20000;
        downloader.c = "PRDownloader";
        downloader.d = client;
        downloader.e = new c.b.k.e();
        c.b.n.b_2.a();
        c.b.m.a_2 contextClient = new c.b.m.a_2();
        downloader.a = 20000;
        downloader.b = 20000;
        downloader.c = "PRDownloader";
        downloader.d = contextClient;
        downloader.e = new c.b.k.a_2(ctx);
        ((c.b.j.b_2) c.b.j.a_2.a().a).b.execute(new c.b.p.b_2(30));
        c.b.n.b_2.a();

        progress = new int[files.size()];
    }
    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        BookFile file=files.get(position);
        // Row numbers are 1-based, so position 0 shows "1".
        holder.fileNumberText.setText(""+(position+1));
        holder.fileNameText.setText(file.title);
        // The path is resolved again on every bind, so a file that has appeared on disk shows the
        // read card the next time its row is bound.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
        File downloadedFile=new File(path+"/NCERTHM10/"+file.fileName);
        // A missing file shows only the download card and an existing one only the read card. Both
        // branches hide the progress layout, so a recycled holder never keeps progress views from
        // a previous row.
        if(!downloadedFile.exists()){
            holder.downloadCard.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.readCard.setVisibility(View.GONE);
        }else{
            holder.readCard.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.downloadCard.setVisibility(View.GONE);
        }
        // Listeners are created anew on each bind so that they capture this row's holder, position
        // and file, not those of a row the holder showed earlier.
        holder.downloadCard.setOnClickListener(new DownloadClickListener(this,holder,position,file));
        holder.pauseButton.setOnClickListener(new PauseResumeListener(this,position,holder));
        holder.cancelButton.setOnClickListener(new CancelDownloadListener(this,position,holder));
        holder.readCard.setOnClickListener(new OpenPdfListener(this,file));
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v= LayoutInflater.from(context).inflate(R.layout.file_lay,parent,false);
        FileViewHolder holder=new FileViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Looks up every row view once per holder, so binding never repeats findViewById.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder{
        public TextView fileNumberText, fileNameText;
        public CardView downloadCard,readCard;
        public TextView percentageText;
        public ProgressBar progressBar;
        public LinearLayout progressLayout;
        public ImageView pauseButton,cancelButton;
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            fileNumberText=itemView.findViewById(R.id.fileno);
            fileNameText=itemView.findViewById(R.id.filename);
            downloadCard=itemView.findViewById(R.id.download);
            readCard=itemView.findViewById(R.id.read);
            percentageText=itemView.findViewById(R.id.percentagetxt);
            progressBar=itemView.findViewById(R.id.progressbar);
            progressLayout=itemView.findViewById(R.id.progresslayout);
            pauseButton=itemView.findViewById(R.id.dpause);
            cancelButton=itemView.findViewById(R.id.dcancel);
        }
    }
}
