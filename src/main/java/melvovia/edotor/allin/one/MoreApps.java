/*
 * Shows promoted apps in a three-column grid, along with two image buttons: iv_no starts
 * SplashActivity and iv_yes just finishes. The app list lives in the static AdFlags.moreAppsCache,
 * which is shared by every instance. loadApps fetches JSON from the server only when that cache is
 * null, fills it from the "frontlink" entries, and then calls showApps, which copies the cache
 * into a new adapter. onCreate chooses between fetching and showing based on AdFlags.reloadApps,
 * network state and whether a cache exists.
 */
package melvovia.edotor.allin.one;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.kms.photoslideshow.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener {

    ImageView noButton, yesButton;
    private RecyclerView appsRecycler;
    private MoreAppsAdapter appsAdapter;
    ArrayList<MoreApp> apps;

    private void loadApps(){
        // A fetch happens only when no cache exists and the device is online; offline with no
        // cache, nothing is shown.
        if (AdFlags.moreAppsCache == null){
            if (isNetworkAvailable()){
                // fetch the list of promoted apps from the server
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams parameters = new RequestParams();
                parameters.put("categoryName", "examplestudio");
                client.get("http://moreapps.example/More%20Apps/json.php", parameters, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseStr) {
                        try {
                            JSONObject object = new JSONObject(responseStr);

                            JSONArray apps = object.getJSONArray("frontlink");
                            // The cache is replaced before entries are parsed. If an entry lacks
                            // "logo" or "link_path", getString throws, the catch swallows it, the
                            // partly filled cache stays, and showApps is skipped for this visit.
                            AdFlags.moreAppsCache = new ArrayList<>();
                            for (int i = 0; i < apps.length(); i++) {
                                JSONObject object1 = apps.getJSONObject(i);
                                MoreApp app = new MoreApp();
                                app.setThumbnail(object1.getString("logo"));
                                app.setLink(object1.getString("link_path"));
                                AdFlags.moreAppsCache.add(app);

                            }

                            showApps();


                        } catch (Exception ignored) {

                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseStr, Throwable throwable) {


                    }
                });
            }
        }else{
            showApps();
        }

    }
    private void showApps(){

        // A new list is built on each call and handed to the adapter, so the adapter holds a copy
        // rather than the cache list itself.
        apps = new ArrayList<>();
        for (int i=0;i<AdFlags.moreAppsCache.size();i++){
            if (i < AdFlags.moreAppsCache.size())
                apps.add(AdFlags.moreAppsCache.get(i));

        }

        appsRecycler = (RecyclerView) findViewById(R.id.recycler_more);
        appsRecycler.setHasFixedSize(true);

        // Three columns per row; for example, seven apps fill two full rows and one cell of a
        // third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MoreApps.this, 3);
        appsRecycler.setLayoutManager(gridLayoutManager);
        appsAdapter = new MoreAppsAdapter(apps, MoreApps.this);
        appsRecycler.setAdapter(appsAdapter);

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports both available and connected; no
        // active network gives false.
        return mgr.getActiveNetworkInfo() != null && mgr.getActiveNetworkInfo().isAvailable() && mgr.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onClick(View v) {

        // The two checks are independent ifs, but a view has one id, so at most one branch runs.
        if (v.getId() == R.id.iv_no){
            startActivity(new Intent(getApplicationContext(),SplashActivity.class));
            finish();
        }

        if (v.getId() == R.id.iv_yes){
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);

        noButton = findViewById(R.id.iv_no);
        yesButton = findViewById(R.id.iv_yes);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // With reloadApps set and the device online, the flag is cleared and loadApps runs, though
        // loadApps still reuses a non-null cache. Offline, nothing happens and the flag stays set
        // for the next visit.
        if (AdFlags.reloadApps){
            if (isNetworkAvailable()){
                AdFlags.reloadApps = false;
                loadApps();

            }
        }else{
            // Offline with a cache, the cached list is shown without any request.
            if (!isNetworkAvailable() && AdFlags.moreAppsCache!= null){
                showApps();
            }
            else{
                // Reached when online or when no cache exists. A null cache goes to loadApps,
                // which fetches only if online; otherwise the cache must exist and the device is
                // online, and it is simply shown.
                if (AdFlags.moreAppsCache == null) {
                    try {
                        AdFlags.reloadApps = false;
                        loadApps();
                    } catch (Exception ignored) {

                    }
                } else {
                    if (AdFlags.moreAppsCache != null) {
                        try {
                            showApps();
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        }

    }
}
