/*
 * Shows a grid of floor design thumbnails for the category named in the "key1" extra, and opens a
 * swipeable viewer at the tapped position, with banner and interstitial ads in between. onCreate
 * sets up the ads and the image loader, starts PromotionTask when online, then fills two parallel
 * lists of drawable ids through getdata. The grid adapter shows data1, while the viewer receives
 * data plus the tapped index. Taps at every eleventh position go through the interstitial, whose
 * close listener opens the viewer using the position stored in CheckArraylist. PromotionTask
 * fetches a promotion link and image in the background, and once that image finishes loading,
 * onBackPressed may open PromotionAcvity as the activity closes.
 */
package com.lanrobex.floorddesignideas.activites;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanrobex.floorddesignideas.Adopter.AdopterGridView;
import com.lanrobex.floorddesignideas.Check.CheckArraylist;
import com.lanrobex.floorddesignideas.Json.JSONParser;
import com.lanrobex.floorddesignideas.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GirdViewActivity extends AppCompatActivity implements ComponentCallbacks2 {
    GridView gridView;
    ProgressBar linlaHeaderProgress;
    AdopterGridView gridViewAdopter;
    InterstitialAd interstitialAd;
    /**
     * Drawable ids handed to ViewPagerAcivity. getdata fills this list in step with data1, so both
     * lists have the same length and order.
     */
    ArrayList<Integer> data=new ArrayList<>();
    /**
     * Drawable ids shown by the grid adapter, looked up under the names with the "_re" suffix. A
     * grid position indexes both lists alike.
     */
    ArrayList<Integer> data1=new ArrayList<>();
    ImageLoader imageLoader = ImageLoader.getInstance();
    ImageView imageView;
    /**
     * Promotion target and image URL, written by PromotionTask from its background thread and read
     * in onBackPressed. img can stay null while link is set if parsing stops between the two
     * reads.
     */
    String link=null;
    String img=null;
    /**
     * Set to 1 only by the image loader's completion callback in PromotionTask. It gates the
     * promotion in onBackPressed.
     */
    int cachecheck=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category name both forms the title (for example "Marble Floor Design") and selects
        // the branch in getdata.
        String fName=getIntent().getStringExtra("key1");
        try {
            setTitle(fName + " Design");
            setContentView(R.layout.activity_gird_view);
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Connectivity is read once here and decides two things: whether the banner stays
            // visible and whether the promotion is fetched.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            if (!isConnected) {
                mAdView.setVisibility(View.GONE);
            }
            // The interstitial is requested up front so it can be ready by the first
            // eleventh-position tap; onAdClosed below requests each following one.
            interstitialAd = new InterstitialAd(GirdViewActivity.this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // This must run before PromotionTask starts below, because the task calls displayImage
            // on the same ImageLoader singleton held in imageLoader.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(GirdViewActivity.this));
            gridView = findViewById(R.id.grid_view);
            imageView = findViewById(R.id.imageloader);
            imageView.setVisibility(View.INVISIBLE);
            // The promotion is fetched only when online. Offline, cachecheck stays 0 and no
            // promotion can open on back.
            // The task starts once imageView is found, as it loads the promotion's image into it.
            if (isConnected) {
                new PromotionTask().execute();
            }
            // getdata must fill the lists before the adapter is built, because the adapter
            // receives data1 itself. A category with no matching branch leaves both lists empty
            // and the grid blank.
            getdata(fName);
            gridViewAdopter = new AdopterGridView(GirdViewActivity.this, data1);
            gridView.setAdapter(gridViewAdopter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Positions 11, 22, 33 and so on take the ad path; position 0 is excluded even
                    // though 0 % 11 is 0.
                    if ((position % 11) == 0 && (position != 0)) {
                        Log.d("check", "yes");
                        // With no ad loaded, the tap falls through to opening the viewer directly,
                        // so navigation never waits on an ad that is not ready.
                        if (interstitialAd.isLoaded()) {
                            Toast.makeText(GirdViewActivity.this, "AD Loading", Toast.LENGTH_SHORT).show();
                            Log.d("check", "yes2");
                            // The ad is shown 1200 ms after the toast. setClick below runs at
                            // once, so the position is stored before the ad can appear and before
                            // onAdClosed reads it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    interstitialAd.show();
                                }
                            }, 1200);
                            CheckArraylist.setClick(position);
                        } else {
                            Log.d("check", "yes3");
                            Log.d("kay5", data.size() + "ali");
                            Intent i = new Intent(GirdViewActivity.this, ViewPagerAcivity.class);
                            i.putIntegerArrayListExtra("data", data);
                            // The position goes out as a string under "key1". Because the lists
                            // are parallel, grid position p opens entry p of data.
                            i.putExtra("key1", "" + position);
                            startActivity(i);
                        }
                    } else {
                        Log.d("kay5", data.size() + "ali");
                        Intent i = new Intent(GirdViewActivity.this, ViewPagerAcivity.class);
                        i.putIntegerArrayListExtra("data", data);
                        i.putExtra("key1", "" + position);
                        startActivity(i);
                    }

                }
            });
            // Closing the interstitial requests a fresh ad for the next eleventh tap and opens the
            // viewer at the position stored by the click handler, so the ad delays the navigation
            // but does not cancel it.
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    Log.d("check4", "yes");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    Intent i = new Intent(GirdViewActivity.this, ViewPagerAcivity.class);
                    i.putIntegerArrayListExtra("data", data);
                    i.putExtra("key1", "" + CheckArraylist.getClick());
                    startActivity(i);
                }
            });
        }catch (Exception e){

        }

    }

    @Override
    protected void onResume() {
        super.onResume();


    }
    /**
     * Appends drawable ids to data and data1 by looking up numbered resource names, with one pair
     * of loops per design group and each loop running from 0 up to its bound inclusive. Both loops
     * of a pair share the same bound, which keeps the two lists aligned index for index.
     * String.matches needs the whole text to match, so the category must equal a branch label
     * exactly, including case ("3D floor" has a lowercase f). A name with no drawable yields id 0,
     * which is still added and keeps the alignment.
     */
    void getdata(String check){
        if(check.matches("Tiles Floor")) {
            // The groups here add 17, 22, 28, 18 and 23 ids, so each list ends with 108 entries.
            Log.d("kay5","yes bedroom");
            for (int i = 0; i <= 16; i++)
                data.add(getResources().getIdentifier("til_flr" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 16; i++)
                data1.add(getResources().getIdentifier("til_flr_re" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 21; i++)
                data.add(getResources().getIdentifier("til_flr_wdn" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 21; i++)
                data1.add(getResources().getIdentifier("til_flr_wdn_re" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 27; i++)
                data.add(getResources().getIdentifier("til_flr_lvng_rm" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 27; i++)
                data1.add(getResources().getIdentifier("til_flr_lvng_rm_re" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 17; i++)
                data.add(getResources().getIdentifier("til_flr_kchn" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 17; i++)
                data1.add(getResources().getIdentifier("til_flr_kchn_re" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 22; i++)
                data.add(getResources().getIdentifier("til_flr_bdrm" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 22; i++)
                data1.add(getResources().getIdentifier("til_flr_bdrm_re" + i, "drawable", getPackageName()));
        }
        else if (check.matches("Marble Floor")){

            Log.d("kay5","yes drawing room");
            // The four groups add 22, 11, 8 and 6 ids, giving 47 entries per list.
            for (int i = 0; i <= 21; i++)
                data.add(getResources().getIdentifier("mrbl_flr" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 21; i++)
                data1.add(getResources().getIdentifier("mrbl_flr_re" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 10; i++)
                data.add(getResources().getIdentifier("mrbl_flr_lvng_flr" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 10; i++)
                data1.add(getResources().getIdentifier("mrbl_flr_lvng_flr_re" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 7; i++)
                data.add(getResources().getIdentifier("mrbl_flr_kchn_flr" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 7; i++)
                data1.add(getResources().getIdentifier("mrbl_flr_kchn_flr_re" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 5; i++)
                data.add(getResources().getIdentifier("mrbl_flr_bdrm_flr" + i, "drawable", getPackageName()));
            for (int i = 0; i <= 5; i++)
                data1.add(getResources().getIdentifier("mrbl_flr_bdrm_flr_re" + i, "drawable", getPackageName()));

        }

                else if (check.matches("Stone Floor")){
        // The groups add 11, 10, 11 and 12 ids, giving 44 entries per list.
        for (int i = 0; i <= 10; i++)
            data.add(getResources().getIdentifier("stn_flr_dsn" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 10; i++)
            data1.add(getResources().getIdentifier("stn_flr_dsn_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 9; i++)
            data.add(getResources().getIdentifier("stn_flr_dsn_lvng_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 9; i++)
            data1.add(getResources().getIdentifier("stn_flr_dsn_lvng_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 10; i++)
            data.add(getResources().getIdentifier("stn_flr_dsn_ktchn_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 10; i++)
            data1.add(getResources().getIdentifier("stn_flr_dsn_ktchn_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 11; i++)
            data.add(getResources().getIdentifier("stn_flr_dsn_bdrm_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 11; i++)
            data1.add(getResources().getIdentifier("stn_flr_dsn_bdrm_flr_re" + i, "drawable", getPackageName()));

    }  else if (check.matches("Ceramic Floor")) {

        // The groups add 13, 4 and 6 ids, giving 23 entries per list.
        for (int i = 0; i <= 12; i++)
            data.add(getResources().getIdentifier("crmtic_dsn" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 12; i++)
            data1.add(getResources().getIdentifier("crmtic_dsn_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 3; i++)
            data.add(getResources().getIdentifier("crmtic_dsn_lvng_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 3; i++)
            data1.add(getResources().getIdentifier("crmtic_dsn_lvng_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 5; i++)
            data.add(getResources().getIdentifier("crmtic_dsn_kchn_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 5; i++)
            data1.add(getResources().getIdentifier("crmtic_dsn_kchn_flr_re" + i, "drawable", getPackageName()));

    }
   else if (check.matches("3D floor")) {
        // The groups add 30, 2 and 7 ids, giving 39 entries per list.
        for (int i = 0; i <= 29; i++)
            data.add(getResources().getIdentifier("d_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 29; i++)
            data1.add(getResources().getIdentifier("d_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 1; i++)
            data.add(getResources().getIdentifier("d_flr_kchn_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 1; i++)
            data1.add(getResources().getIdentifier("d_flr_kchn_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 6; i++)
            data.add(getResources().getIdentifier("d_flr_bdrm_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 6; i++)
            data1.add(getResources().getIdentifier("d_flr_bdrm_flr_re" + i, "drawable", getPackageName()));
    }else if (check.matches("BedRoom Floor")) {
        // This room branch reuses the bedroom groups of the marble, 3D, tile and stone categories:
        // 6 + 7 + 23 + 12 = 48 entries per list.
        for (int i = 0; i <= 5; i++)
            data.add(getResources().getIdentifier("mrbl_flr_bdrm_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 5; i++)
            data1.add(getResources().getIdentifier("mrbl_flr_bdrm_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 6; i++)
            data.add(getResources().getIdentifier("d_flr_bdrm_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 6; i++)
            data1.add(getResources().getIdentifier("d_flr_bdrm_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 22; i++)
            data.add(getResources().getIdentifier("til_flr_bdrm" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 22; i++)
            data1.add(getResources().getIdentifier("til_flr_bdrm_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 11; i++)
            data.add(getResources().getIdentifier("stn_flr_dsn_bdrm_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 11; i++)
            data1.add(getResources().getIdentifier("stn_flr_dsn_bdrm_flr_re" + i, "drawable", getPackageName()));
    } else if (check.matches("Kitchen Floor")){
        // This branch reuses the kitchen groups of the ceramic, 3D, marble, tile and stone
        // categories: 6 + 2 + 8 + 18 + 11 = 45 entries per list.
        for (int i = 0; i <= 5; i++)
            data.add(getResources().getIdentifier("crmtic_dsn_kchn_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 5; i++)
            data1.add(getResources().getIdentifier("crmtic_dsn_kchn_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 1; i++)
            data.add(getResources().getIdentifier("d_flr_kchn_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 1; i++)
            data1.add(getResources().getIdentifier("d_flr_kchn_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 7; i++)
            data.add(getResources().getIdentifier("mrbl_flr_kchn_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 7; i++)
            data1.add(getResources().getIdentifier("mrbl_flr_kchn_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 17; i++)
            data.add(getResources().getIdentifier("til_flr_kchn" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 17; i++)
            data1.add(getResources().getIdentifier("til_flr_kchn_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 10; i++)
            data.add(getResources().getIdentifier("stn_flr_dsn_ktchn_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 10; i++)
            data1.add(getResources().getIdentifier("stn_flr_dsn_ktchn_flr_re" + i, "drawable", getPackageName()));

    }  else if (check.matches("Living Room Floor")){

        // This branch reuses the living room groups of the ceramic, tile, marble and stone
        // categories: 4 + 28 + 11 + 10 = 53 entries per list.
        for (int i = 0; i <= 3; i++)
            data.add(getResources().getIdentifier("crmtic_dsn_lvng_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 3; i++)
            data1.add(getResources().getIdentifier("crmtic_dsn_lvng_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 27; i++)
            data.add(getResources().getIdentifier("til_flr_lvng_rm" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 27; i++)
            data1.add(getResources().getIdentifier("til_flr_lvng_rm_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 10; i++)
            data.add(getResources().getIdentifier("mrbl_flr_lvng_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 10; i++)
            data1.add(getResources().getIdentifier("mrbl_flr_lvng_flr_re" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 9; i++)
            data.add(getResources().getIdentifier("stn_flr_dsn_lvng_flr" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 9; i++)
            data1.add(getResources().getIdentifier("stn_flr_dsn_lvng_flr_re" + i, "drawable", getPackageName()));

    }  else if (check.matches("Wooden Floor")){
        // Only the wooden tile group is reused here, giving 22 entries per list.
        for (int i = 0; i <= 21; i++)
            data.add(getResources().getIdentifier("til_flr_wdn" + i, "drawable", getPackageName()));
        for (int i = 0; i <= 21; i++)
            data1.add(getResources().getIdentifier("til_flr_wdn_re" + i, "drawable", getPackageName()));
    }

    }
    /**
     * The action bar up arrow goes through onBackPressed, so it gets the same promotion check
     * before closing.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Opens the promotion only when all of these hold: its image finished loading (cachecheck is
     * 1), CheckArraylist reports a promotion check of 0, the device is online, link is set and is
     * neither the app's package name nor "yes", and img is set. super.onBackPressed runs in every
     * case, so this activity closes while PromotionAcvity opens.
     */
    public void onBackPressed() {
        // Connectivity is read again here rather than reused from onCreate, since it can change
        // while the grid is open.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if(cachecheck==1 && CheckArraylist.getPromotioncheck()==0) {
            if (link != null && !link.matches(getPackageName()) && isConnected) {
                Log.d("chechr", "" + link);
                if (!link.matches("yes")) {
                    if (img != null) {
                        Intent i = new Intent(GirdViewActivity.this, PromotionAcvity.class);
                        i.putExtra("link", link);
                        i.putExtra("img", img);
                        startActivity(i);
                    }
                }


            }
        }
        super.onBackPressed();
    }
    /**
     * Runs pending finalizers and asks the runtime to collect garbage. A garbage collection call
     * is only a request, so memory is not guaranteed to be reclaimed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Fetches the promotion in the background. doInBackground reads the "adds" object from the
     * JSON at the urlpromotion resource, stores its link and img in the activity, and passes img
     * to the image loader for the hidden imageView. The task's String result is null, and its pre
     * and post steps only call super.
     */
    class PromotionTask extends AsyncTask<String, String, String> {

        JSONObject jsonp = new JSONObject();
        JSONArray jsonA = null;
        JSONParser jsonF = null;
        /**
         * The promotion image is cached in memory and on disk, and the view is cleared before each
         * load. The launcher icon shows for an empty URI, an error drawable on failure and a color
         * while loading.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.drawable.bigerror)
                .showImageOnLoading(R.color.color_preloader_start)
                .build();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            jsonF = new JSONParser();
            // The fetched object replaces the empty jsonp created with the task; the "adds" object
            // then replaces it again.
            jsonp = jsonF.getJSONFromUrl(getString(R.string.urlpromotion));


            // Any failure from here on, such as a missing key or an unusable response, is caught
            // and printed. cachecheck then stays 0, so no promotion opens on back.
            try {
                jsonp = jsonp.getJSONObject("adds");
                Log.d("yes5", "" + jsonp);
                link = jsonp.getString("link");
                img = jsonp.getString("img");
                // imageView is the invisible view found in onCreate; the load only serves to mark
                // the image as ready, through the listener below.
                imageLoader.displayImage(img, imageView, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    // A failed load leaves cachecheck at 0, which keeps onBackPressed from opening
                    // the promotion.
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Only a completed load sets the flag that onBackPressed checks before
                        // starting PromotionAcvity.
                        cachecheck=1;
                        Log.d("yes5", "" + cachecheck);
                    }
                });


            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
