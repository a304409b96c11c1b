/*
 * Shows a splash layout, checks whether mobile data or Wi-Fi is connected, and after a short pause
 * opens MainActivity and closes itself; if a network reports DISCONNECTED it shows a
 * non-cancelable dialog whose button repeats both the check and the fetch. Alongside that, a
 * Volley POST reads a thirteen-entry JSON array and stores each value in the "mysession"
 * preferences through the shared editor field. The check and the fetch do not wait for each other,
 * so the screen can move on before the reply has been saved.
 */
package ncert.maths.class10.hindi.books;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Both fields are assigned only in onCreate, and fetchServerConfig writes through editor, so
     * it must not run before that assignment.
     */
    public SharedPreferences session;
    public SharedPreferences.Editor editor;

    public void checkConnectionAndStart(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either mobile or Wi-Fi connected is enough to continue. A device without one of them
        // (a Wi-Fi-only tablet) has no info for it.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        // A missing network info gives a null state here, which never equals CONNECTED, so the
        // null checks above let a Wi-Fi-only device pass through this test.
        if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
            // The pause runs on a worker thread so the UI thread is not held by the sleep; finish
            // removes the splash so Back from MainActivity does not land here again.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // keep the splash screen visible briefly before opening the main screen
                        Thread.sleep(1500);
                        Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();


        } else if (mobile == NetworkInfo.State.DISCONNECTED || wifi == NetworkInfo.State.DISCONNECTED) {
         AlertDialog.Builder builder=new AlertDialog.Builder(SplashActivity.this);
            builder.setTitle("Internet Connection");
            builder.setMessage("Internet connection Required for Books and pdf download.\n\nPlease check your internet connection!!");
            builder.setCancelable(false);
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Re-running the whole check means a connection that is still down opens a
                    // fresh dialog, and a new config request is sent each time the button is
                    // pressed.
                    checkConnectionAndStart();
                    fetchServerConfig();
                    dialogInterface.cancel();
                }
            };
            builder.setPositiveButton("Try Again", retryListener);
            builder.create().show();

        }
    }
    /**
     * Sends a POST with no parameters and saves each field of the reply into the
     * session preferences.
     */
    public void fetchServerConfig() {

        RequestQueue queue = Volley.newRequestQueue(this);
        String MAIN_URL = getResources().getString(R.string.MAIN_URL);
        String u1 = getResources().getString(R.string.u1);
        String u2 = getResources().getString(R.string.u2);

        // With nothing added between MAIN_URL and u1, the result is MAIN_URL + u1 + "/" + u2 +
        // "/ncertclass10.php", so MAIN_URL has to supply its own trailing separator.
        String configUrl = MAIN_URL + u1 +File.separator + u2 +File.separator+ "ncertclass10.php";
        StringRequest configRequest = new StringRequest(Request.Method.POST, configUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // the response is an array of single-entry objects, stored in the session preferences
                        try {
                            // Entries are read by fixed position, each index expected to hold the
                            // key of the same name; a missing index or key throws JSONException,
                            // so values already applied stay and the later ones are skipped.
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // Each apply queues an asynchronous disk write, but the new value is
                            // visible through session at once.
                            editor.putString("aapp", jsonObject.getString("aapp"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(1);
                            editor.putString("abanner", jsonObject.getString("abanner"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(2);
                            editor.putString("ainterstial", jsonObject.getString("ainterstial"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(3);
                            editor.putString("anative", jsonObject.getString("anative"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(4);
                            editor.putString("fbanner", jsonObject.getString("fbanner"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(5);
                            editor.putString("finterstial", jsonObject.getString("finterstial"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(6);
                            editor.putString("fnativebanner", jsonObject.getString("fnativebanner"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(7);
                            editor.putString("type", jsonObject.getString("type"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(8);
                            editor.putString("newversion", jsonObject.getString("newversion"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(9);
                            // Index 9 is the one entry read and stored as an int; all the others
                            // are strings.
                            editor.putInt("adcounter", jsonObject.getInt("adcounter"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(10);
                            editor.putString("policy", jsonObject.getString("policy"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(11);
                            editor.putString("pdfpassword", jsonObject.getString("pdfpassword"));
                            editor.apply();
                            jsonObject = jsonArray.getJSONObject(12);
                            editor.putString("channel", jsonObject.getString("channel"));
                            editor.apply();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
                ,new Response.ErrorListener() {
            // A failed request writes nothing, so any values stored by an earlier run remain as
            // they were.
            @Override
            public void onErrorResponse(VolleyError e) {

            }
        })
        {
            @Override
            public Map<String, String> getParams() {
                // The map stays empty, so the POST carries no form fields.
                Map<String, String> params = new HashMap<>();


                return params;
            }
        };


        // The first attempt times out after 5000 ms, then Volley's default retry count and backoff
        // multiplier apply.
        configRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(configRequest);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_a_ctivity);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        // Opening the file in MODE_PRIVATE keeps it readable only by this app, and other screens
        // can open the same "mysession" name to read the stored values.
        session = getSharedPreferences("mysession", MODE_PRIVATE);
        editor=session.edit();
// Both run back to back, so the config request is sent even when offline, and its failure then
// goes to the empty error listener.
checkConnectionAndStart();
fetchServerConfig();
    }
}
