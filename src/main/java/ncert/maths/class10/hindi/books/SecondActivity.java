/*
 * Lists the book files for one category chosen on the home screen. onCreate reads type and title
 * from the intent, starts the banner and interstitial ads, shows the loader and POSTs a
 * SubjectRequest. The response and any error go to BooksResponseListener and BooksErrorListener,
 * each of which is given this activity. The public fields here, such as files, fileAdapter, loader
 * and type, are the state those listeners can reach.
 */
package ncert.maths.class10.hindi.books;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileListAdapter;
import app.books.AdManager;
import app.books.BooksErrorListener;
import app.books.BooksResponseListener;
import app.books.SubjectRequest;
import app.model.BookFile;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.ArrayList;

public class SecondActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView fileRecycler;
    public String type,title;
    public FileListAdapter fileAdapter;
    public ArrayList<BookFile> files;
    public ProgressBar loader;
    public SharedPreferences prefs;

    public AdManager adManager;
    public LinearLayout bannerContainer;
    public LinearLayout adsLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        prefs=getSharedPreferences("mysession", Context.MODE_PRIVATE);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fileRecycler=findViewById(R.id.filerecycle);
        // A single column, so the grid lays the rows out as a plain list.
        fileRecycler.setLayoutManager(new GridLayoutManager(SecondActivity.this,1));
        fileRecycler.setHasFixedSize(true);
        loader=findViewById(R.id.loader);
        files=new ArrayList<>();

        Bundle bundle=getIntent().getExtras();
        // type falls back to "b" and title to "Books" when the extras lack them.
        type=bundle.getString("type","b");
        title=bundle.getString("title","Books");

        setTitle(""+title);

        adManager = new AdManager(this);
        bannerContainer = findViewById(R.id.banner_container);
        adsLayout = findViewById(R.id.loadingads);
        adManager.showBanner(bannerContainer);
        adManager.countAndShowInterstitial(adsLayout,"secondads");
        loader.setVisibility(View.VISIBLE);
        RequestQueue queue= Volley.newRequestQueue(this);
        // The URL is MAIN_URL followed by u1 and u2 and the endpoint, joined with File.separator.
        // That separator is "/" on Android, so the pieces form URL path segments.
        SubjectRequest request=new SubjectRequest(
                SecondActivity.this,
                Request.Method.POST,
                getResources().getString(R.string.MAIN_URL)+getResources().getString(R.string.u1)+ File.separator+getResources().getString(R.string.u2)+File.separator+"getallbooks.php",
                new BooksResponseListener(SecondActivity.this),
                new BooksErrorListener(SecondActivity.this));
        // With Volley's defaults of one retry and a backoff multiplier of 1, the first attempt
        // times out after 5000 ms. The retry then waits 10000 ms before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);

    }

    @Override
    public void onDestroy() {
        adManager.hideAds(bannerContainer);
        adManager.destroyAds();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up button behaves like back, and the call still falls through to super.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        adManager.hideAds(bannerContainer);
        super.onPause();
    }
}
