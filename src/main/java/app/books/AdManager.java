/*
 * Shows banner and interstitial ads from one of two providers, chosen on each call by the "type"
 * value in the "mysession" preferences. The default "admob" uses the admobBanner and
 * admobInterstitial objects, and any other value uses Facebook Audience Network. Ad unit ids and
 * the interstitial interval come from the same preferences. Ad views join the caller's
 * LinearLayout only inside load callbacks, and each show call replaces the object in its field.
 */
package app.books;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import b.g.b.f;

import c.d.b.a.a.e;
import c.d.b.a.a.h;
import c.d.b.a.a.l;
import c.d.b.a.e.a.gm2;
import c.d.b.a.e.a.jm2;
import c.d.b.a.e.a.qk2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdManager {
    public Context context;
    public InterstitialAd facebookInterstitial;
    public AdView facebookBanner;

    public h admobBanner;
    public l admobInterstitial;
    public SharedPreferences prefs;
    /**
     * Made once in the constructor and reused; every write below is followed by apply.
     */
    public SharedPreferences.Editor editor;


    public AdManager(Context context) {
        this.context = context;

        prefs = context.getSharedPreferences("mysession",
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    /**
     * Each banner is handled on its own; either field is null if showBanner never ran or took the
     * other provider.
     */
    public void destroyAds() {
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (admobBanner != null) {
            gm2 bannerDelegate = admobBanner.b;
            try {
                qk2 remoteAd = bannerDelegate.h;
                if (remoteAd != null) {
                    remoteAd.destroy();
                }
            } catch (RemoteException ex) {
                // A RemoteException from the destroy call goes to m2 with a message instead of
                // propagating.
                c.d.b.a.a.w.a_2.m2("#007 Could not call remote method.", ex);
            }
        }
    }


    public void showBanner(LinearLayout layout) {
        if (prefs.getString("type", "admob").equals("admob")) {
            // f.I gets the "aapp" value, or an empty string when it is unset, before the banner is
            // built.
            f.I(context, prefs.getString("aapp", ""));

            admobBanner = new h(context);
            admobBanner.setAdSize(c.d.b.a.a.f.l);
            admobBanner.setAdUnitId(prefs.getString("abanner", ""));
            e.a_2 adRequestBuilder = new e.a_2();
            adRequestBuilder.a.d.add("0DF533673DED07FF98D9C81EA0DE7EFB");
            e adRequest = adRequestBuilder.b();
            if ((admobBanner.getAdSize() != null) ||
                    (admobBanner.getAdUnitId() != null)) {
                admobBanner.a(adRequest);
            }


            // Attached after the a(adRequest) call; the layout stays unchanged until callback f
            // adds the banner and makes the layout visible.
            admobBanner.setAdListener(new c.d.b.a.a.c_2() {

                @Override
                public void g() {
                }

                @Override
                public void h() {
                }

                @Override
                public void b(int errorCode) {
                }


                @Override
                public void a() {
                }

                @Override
                public void e() {
                }


                @Override
                public void f() {

                    layout.setVisibility(View.VISIBLE);

                    layout.addView(admobBanner);
                    admobBanner.requestLayout();
                }
            });


        } else {

            AudienceNetworkAds.initialize(context);

            AdSettings.addTestDevice("182bd72f-e947-465a-ae07-834c20060af0");

            // Uses the "fbanner" id and a 50 dp high size; the listener is set before loadAd.
            facebookBanner = new AdView(
                    context, prefs.getString("fbanner", ""),
                    AdSize.BANNER_HEIGHT_50);

            facebookBanner.setAdListener(
                    new AdListener() {
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Each successful load adds a view, so two showBanner calls on one
                            // layout can add two banners.
                            layout.setVisibility(View.VISIBLE);

                            layout.addView(facebookBanner);
                            facebookBanner.requestLayout();

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }
                    }
            );
            facebookBanner.loadAd();
        }
    }


    /**
     * Counts calls per name and loads an interstitial on every adcounter-th call. With adcounter
     * unset (3), calls one and two store 1 and 2 and return; call three stores 3, matches, loads
     * an ad and resets the count to 0, so call six is the next to load.
     */
    public void countAndShowInterstitial(LinearLayout layout, String name) {


        editor.putInt(name, prefs.getInt(name, 0) + 1);
        editor.apply();

        // apply updates the in-memory values at once, so this read sees the increment just
        // written.
        if (prefs.getInt(name, 0) ==
                prefs.getInt("adcounter", 3)) {


            // Visible while the ad loads; the callbacks below that end an attempt set it back to
            // GONE.
            layout.setVisibility(View.VISIBLE);
            if (prefs.getString("type", "admob").equals(
                    "admob")) {


                f.I(context, prefs.getString("aapp", ""));

                admobInterstitial = new l(context);
                admobInterstitial.c(
                        prefs.getString("ainterstial", ""));
                e.a_2 adRequestBuilder = new e.a_2();
                adRequestBuilder.a.d.add("0DF533673DED07FF98D9C81EA0DE7EFB");


                admobInterstitial.a(adRequestBuilder.b());
                admobInterstitial.b(new c.d.b.a.a.c_2() {


                    @Override
                    public void b(int errorCode) {

                        layout.setVisibility(View.GONE);


                    }

                    @Override
                    public void a() {


                    }


                    @Override
                    public void f() {
                        layout.setVisibility(View.GONE);

                        //Check if interstitial has been loaded successfully
                        jm2 interstitialDelegate = admobInterstitial.a;
                        boolean loaded = false;
                        try {
                            qk2 remoteAd = interstitialDelegate.e;
                            if (remoteAd != null) {
                                loaded = remoteAd.e0();
                            }
                        } catch (RemoteException ex) {
                            c.d.b.a.a.w.a_2.m2("#007 Could not call remote method.", ex);
                        }
                        // The flag stays false when e is null or e0 throws, so e() is called only
                        // after e0 returned true.
                        if (loaded) {
                            admobInterstitial.e();

                            Log.d("add Show:","true");
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }


                    @Override
                    public void e() {
                    }

                    @Override
                    public void g() {
                    }

                    @Override
                    public void h() {
                    }
                });


            }

            else {
                AudienceNetworkAds.initialize(context);

                AdSettings.addTestDevice("182bd72f-e947-465a-ae07-834c20060af0");
                facebookInterstitial = new InterstitialAd(
                        context, prefs.getString(
                        "finterstial", ""));

                facebookInterstitial.setAdListener(new InterstitialAdListener() {

                    public void onError(Ad ad, AdError adError) {


                        layout.setVisibility(View.GONE);

                    }

                    public void onAdLoaded(Ad ad) {
                        layout.setVisibility(View.GONE);
                        // onAdLoaded hides the layout first and shows the ad only when isAdLoaded
                        // confirms it.
                        if (facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();

                            Log.d("add Show:","true");
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }


                    }

                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Called when the interstitial is displayed.
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        layout.setVisibility(View.GONE);

                    }
                });


                facebookInterstitial.loadAd();


            }

            // Reset as soon as loading starts, not when an ad appears, so a failed load also
            // restarts the count.
            editor.putInt(name, 0);
            editor.apply();

        }

    }

    /**
     * Destroys the Facebook interstitial and drops the AdMob one by clearing its field, hiding the
     * layout in either case; with neither set the layout is left as it is.
     */
    public void hideAds(LinearLayout layout) {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            layout.setVisibility(View.GONE);

        }

        if (admobInterstitial != null) {

            admobInterstitial = null;
            layout.setVisibility(View.GONE);

        }

    }


}
