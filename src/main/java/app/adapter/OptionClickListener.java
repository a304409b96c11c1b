/*
 * Runs the action for a tapped option card, choosing it by the type code, which OtherCardAdapter
 * sets to the card's position. Code 0 opens a channel link built from the stored "channel"
 * preference, 1 opens a share chooser, 2 opens the store page through the market scheme, and 3
 * opens a developer listing. Any other code does nothing.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ncert.maths.class10.hindi.books.MainActivity;

public class OptionClickListener implements View.OnClickListener {
    public final OtherCardAdapter adapter;
    public final int type;
    public OptionClickListener(OtherCardAdapter adapter, int type) {
        this.adapter=adapter;
        this.type=type;
    }

    @Override
    public void onClick(View v) {
        if(type==0){
            // The cast requires the adapter's context to be a MainActivity; any other host throws
            // ClassCastException here.
            MainActivity activity=(MainActivity)adapter.context;
            Intent i=new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://t.me/"+activity.prefs.getString("channel","")));
            activity.startActivity(i);
        }
        else if(type==1){
            Activity activity=(MainActivity)adapter.context;
            try{
                // Any exception from starting the chooser is swallowed, so the tap then has no
                // visible effect.
                Intent i=new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The package name is read at runtime, so the shared link always points at the
                // installed app's own listing.
                String sharebody="NCERT BOOKS CLASS 10 IN HINDI\n\n"+"ALL Books Free Download\n\n"+"You Can easily Download and Offline Read NCERT Books\n\nhttps://play.google.com/store/apps/details?id="+activity.getPackageName()+"\n\n";
                i.putExtra(Intent.EXTRA_TEXT,sharebody);
                activity.startActivity(Intent.createChooser(i,"choose one"));
            }catch(Exception e){}
        }
        else if(type==2){
            Activity activity=(MainActivity)adapter.context;
            // The market scheme needs a store app to handle it; like the share branch, a device
            // without one is caught.
            try{
                String url="market://details?id="+activity.getPackageName();
                Intent i=new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activity.startActivity(i);
            }catch(Exception e){}
        }
        else if(type==3){
            Activity activity=(MainActivity)adapter.context;
            // This start has no catch, so it throws ActivityNotFoundException if no installed app
            // handles the view intent.
            Intent i=new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            activity.startActivity(i);
        }
    }
}
