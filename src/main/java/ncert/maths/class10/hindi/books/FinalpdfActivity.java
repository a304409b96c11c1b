/*
 * Displays a downloaded PDF named in the intent extras and lets the user bookmark pages. onCreate
 * resolves the file under Documents/NCERTHM10 and opens it in the PDFView, or shows a toast and
 * finishes if it is absent. It then starts the interstitial count and fills the bookmark bottom
 * sheet from the database. The bookmark menu item checks the current page against the rows stored
 * for pdfName and inserts it if new, with bookmarkState carrying that result between the check and
 * the insert.
 */
package ncert.maths.class10.hindi.books;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookmarkAdapter;
import app.books.AdManager;
import app.db.BookmarkDbHelper;
import app.model.Bookmark;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.UriSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;

public class FinalpdfActivity extends AppCompatActivity {
    public PDFView pdfView;
    public Toolbar toolbar;
    public SharedPreferences prefs;
    public String fileName, pdfName;
    public BookmarkDbHelper dbHelper;
    public ArrayList<Bookmark> bookmarks;
    public CoordinatorLayout bookmarkLayout;
    public RecyclerView bookmarkList;
    public BottomSheetBehavior bottomSheet;
    public BookmarkAdapter bookmarkAdapter;
    public ImageView closeButton;
    public TextView emptyText;
    /**
     * 0 means no stored row matched the current page and 1 means one did. It is set back to 0
     * after the duplicate toast, so the next tap checks again from scratch.
     */
    public int bookmarkState;

    public AdManager adManager;
    public LinearLayout adsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalpdf);
        prefs=getSharedPreferences("mysession", Context.MODE_PRIVATE);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pdfView=findViewById(R.id.pdfView);
        dbHelper=new BookmarkDbHelper(FinalpdfActivity.this);
        bookmarks=new ArrayList<>();
        bookmarkLayout=findViewById(R.id.bookmarklay);
        bottomSheet=BottomSheetBehavior.from(bookmarkLayout);
        bookmarkList=findViewById(R.id.bookmarklist);
        bookmarkList.setLayoutManager(new GridLayoutManager(FinalpdfActivity.this,4));
        bookmarkList.setHasFixedSize(true);
        closeButton=findViewById(R.id.bsclose);
        emptyText=findViewById(R.id.emptytext);

        Bundle extras=getIntent().getExtras();
        // pdfName locates the file on disk and keys the bookmark rows, while fileName is used only
        // as the visible title.
        pdfName=extras.getString("pdfname","sample.pdf");
        fileName=extras.getString("filename","English");
        setTitle(fileName);
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
        File downloadedFile=new File(path+"/NCERTHM10/"+pdfName);
        if(downloadedFile.exists()){
            Uri fileUri;
            // On Android N and above, the URI comes from the FileProvider, and the authority
            // string must match the provider declared for this package. Older versions use a plain
            // file URI.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                fileUri = FileProvider.getUriForFile(
                        FinalpdfActivity.this,
                        "ncert.maths.class10.hindi.books.fileprovider",
                        downloadedFile);
            }else{
                fileUri=Uri.fromFile(downloadedFile);
            }
            // open the downloaded document in the viewer
            pdfView.fromSource(new UriSource(fileUri))
                    .defaultPage(0)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(FinalpdfActivity.this))
                    .password(prefs.getString("pdfpassword",""))
                    .spacing(10)
                    // The viewer loads once the view has been laid out.
                    .load();
        }else{
            Toast.makeText(FinalpdfActivity.this, "First Download file", Toast.LENGTH_SHORT).show();
            // finish() does not end onCreate, so the ad and bookmark setup below still runs before
            // the activity closes.
            finish();
        }

        adManager = new AdManager(this);
        adsLayout = findViewById(R.id.loadingads);
        // The key "finalads" differs from the "secondads" key that SecondActivity passes.
        adManager.countAndShowInterstitial(adsLayout,"finalads");

        loadBookmarks();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        if(item.getItemId()==R.id.bookmark){
            String filename=pdfName;
            // The viewer's page index starts at 0, and bookmarks are stored one higher, so the
            // first page is saved and compared as 1.
            int page=pdfView.getCurrentPage();
            Cursor cursor=dbHelper.queryBookmarks(filename);
            // Scans every row stored for this file, and a match in column 1 (pageno) marks the
            // page as already bookmarked.
            while(cursor.moveToNext()){
                if(cursor.getInt(1)==page+1){
                    bookmarkState=1;
                }
            }
            cursor.close();
            // The insert runs only when no row matched. The list is then reloaded so that the new
            // page appears in the sheet at once.
            if(bookmarkState==0){
                String query="INSERT INTO bookmark VALUES(?,?)";
                Log.d("qry",query);
                dbHelper.getWritableDatabase().execSQL(query,new Object[]{filename,page+1});
                Log.d("msg","inserted...");
                Toast.makeText(FinalpdfActivity.this, "Add To Favourites.", Toast.LENGTH_SHORT).show();
                loadBookmarks();
            }else if (bookmarkState==1){
                Toast.makeText(FinalpdfActivity.this, "Already Bookmarked.", Toast.LENGTH_SHORT).show();
                bookmarkState=0;
            }

        }
        // Expanding the sheet shows the list as loadBookmarks last built it; the list is not
        // reloaded here.
        if(item.getItemId()==R.id.showbookmark){
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Every branch falls through to this call, so its return value is what the toolbar
        // receives.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Rebuilds the list from the database in query order, so duplicate rows would appear twice. An
     * empty result shows the empty text and hides the list. Otherwise a new BookmarkAdapter is
     * created and set on every call.
     */
    public void loadBookmarks(){
        bookmarks.clear();
        Cursor cursor=dbHelper.queryBookmarks(pdfName);
        while(cursor.moveToNext()){
            Bookmark bookmark=new Bookmark();
            cursor.getString(0);
            bookmark.page=cursor.getInt(1);
            bookmarks.add(bookmark);
        }
        cursor.close();
        if(bookmarks.isEmpty()){
            emptyText.setVisibility(View.VISIBLE);
            bookmarkList.setVisibility(View.GONE);
        }else{
            bookmarkList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            bookmarkAdapter=new BookmarkAdapter(FinalpdfActivity.this,bookmarks);
            bookmarkList.setAdapter(bookmarkAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pdftool,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Hides the ad layout before tearing the ads down, and only then calls the framework's
        // onDestroy.
        adManager.hideAds(adsLayout);
        adManager.destroyAds();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adManager.hideAds(adsLayout);
        super.onPause();
    }
}
