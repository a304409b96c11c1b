/*
 * Serves as the home screen, with a two-column grid of categories from the subjects array, a
 * two-column grid of option cards, a banner ad and a policy link. onCreate requests external
 * storage permissions on Android M and above. It also shows a non-cancelable update dialog
 * whenever the "newversion" preference differs from the build string compared below. prefs is
 * public because OptionClickListener reads the channel name through this activity.
 */
package ncert.maths.class10.hindi.books;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.OtherCardAdapter;
import app.books.AdManager;

public class MainActivity extends AppCompatActivity {
    public RecyclerView bookRecycler,toolsRecycler;
    public CategoryAdapter bookAdapter;
    public OtherCardAdapter toolsAdapter;
    public ImageView policyButton;
    public String[] subjects;
    public SharedPreferences prefs;
    public AdManager adManager;
    public LinearLayout bannerContainer;
    /**
     * Category icons, which are handed to CategoryAdapter together with subjects.
     */
    public int[] bookIcons={R.drawable.book,R.drawable.notes};
    /**
     * Parallel to toolNames. Index i sets a card's icon and label and, through
     * OptionClickListener, its action code, so 0 to 3 give channel, share, rate and more apps.
     */
    public int[] toolIcons={R.drawable.jointelegram,R.drawable.share,R.drawable.rateus,R.drawable.moreapps};
    public String[] toolNames={"Join Telegram","Share","Rate Us","More apps"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs=getSharedPreferences("mysession", Context.MODE_PRIVATE);
        bookRecycler=findViewById(R.id.mainrecycler);
        bookRecycler.setLayoutManager(new GridLayoutManager(MainActivity.this,2));
        bookRecycler.setHasFixedSize(true);
        toolsRecycler=findViewById(R.id.toolsrecycle);
        toolsRecycler.setLayoutManager(new GridLayoutManager(MainActivity.this,2));
        toolsRecycler.setHasFixedSize(true);
        policyButton=findViewById(R.id.policy);
        subjects=getResources().getStringArray(R.array.subjects);

        // Checks only the read permission but requests read and write together. Before Android M
        // these permissions are granted at install, so the SDK check skips the request.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        adManager = new AdManager(this);
        bannerContainer = findViewById(R.id.banner_container);
        adManager.showBanner(bannerContainer);

        bookAdapter=new CategoryAdapter(MainActivity.this,subjects,bookIcons);
        bookRecycler.setAdapter(bookAdapter);
        toolsAdapter=new OtherCardAdapter(MainActivity.this,toolNames,toolIcons);
        toolsRecycler.setAdapter(toolsAdapter);
        // prompt for an update unless the stored version matches this build
        if(prefs.getString("newversion","").equals("1.0.CXEdu")){
            Log.d("Version_Check","Already Updated..");
        }else{
            AlertDialog.Builder dialog=new AlertDialog.Builder(this);
            dialog.setTitle("Update Available!!");
            String message="Version_"+prefs.getString("newversion","")+" Available.Please update the application.";
            dialog.setMessage(message);
            // Back presses and outside taps cannot dismiss the dialog. Its only button opens the
            // store listing and then cancels the dialog.
            dialog.setCancelable(false);
            DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String url="https://play.google.com/store/apps/details?id="+getPackageName();
                    Intent i=new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    dialog.cancel();
                }
            };
            dialog.setPositiveButton("Update",listener);
            AlertDialog alertDialog=dialog.create();
            alertDialog.show();
        }
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Intent.ACTION_VIEW);
                // The policy link is read from prefs and falls back to a fixed default when none
                // is stored.
                i.setData(Uri.parse(prefs.getString("policy","https://policy.example/home")));
                startActivity(i);
            }
        });
    }

    @Override
    public void onDestroy() {
        adManager.hideAds(bannerContainer);
        adManager.destroyAds();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        adManager.hideAds(bannerContainer);
        super.onPause();
    }
}
