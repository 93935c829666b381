/*
 * Sends a one-time app registration POST to a fixed server and records in SharedPreferences that
 * it was sent. register reads an int flag and rewrites it as 0 or 1. Only when the flag was 0 and
 * a network is connected does it start a background task that posts the app name, and then it
 * marks the flag 1. The flag lives in a preference file whose name is also its key, so each
 * sharedPreferenceName tracks its own registration.
 */
package melvovia.edotor.allin.one;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class GcmRegistrar
{

    /**
     * Holds the flag value read by the last register call; it is static, so all callers share it.
     */
    static int firstRun;

    public static void register(Activity activity, String sharedPreferenceName, String appName)
    {
        // Restore preferences

        firstRun = readFlag(sharedPreferenceName, activity);

        // Normalizes the stored value: 0 stays 0, and any other value, say 7, is rewritten as 1.
        if (firstRun == 0)
        {
            saveFlag(sharedPreferenceName, 0, activity);
        }
        else
        {
            saveFlag(sharedPreferenceName, 1, activity);
        }

        if (isNetworkAvailable(activity))
        {
            // The flag is set to 1 right after the task is started, before the post runs, so a
            // failed post is not retried on later launches.
            if (firstRun == 0)
            {
                sendRegistrationToServer(appName);
                saveFlag(sharedPreferenceName, 1, activity);
            }
        }
    }
    /**
     * The preference file and its key share one name. A missing key
     * reads as 0.
     */
    private static int readFlag(String sharedPreferenceName, Activity activity)
    {
        SharedPreferences settings;
        settings = activity.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        return settings.getInt(sharedPreferenceName, 0);
    }


    private static void sendRegistrationToServer(final String appName)
    {
        class RegistrationTask extends AsyncTask<String, String, String>
        {
            protected String postRegistration(String... params)
            {
                String urlString = params[0];

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("appname", appName));

                // http post
                try
                {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("http://apps.example/GCM/customegcmusers1.php");
                    // The body is url-encoded form data with one field, appname.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    // execute blocks until the server replies, so it must stay off the main
                    // thread, which is why it runs from doInBackground.
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();

                } catch (ClientProtocolException e)
                {
                } catch (IOException e)
                {
                }

                // Both catch blocks are empty, so the log line and the success result follow
                // whether or not the post threw.
                Log.e("GCM Successfully", "GCM Successfully!");

                return "success";
            }

            protected void superPostExecute(String result)
            {
                super.onPostExecute(result);
            }

            @Override
            protected String doInBackground(String... params)
            {
                return postRegistration(params);
            }

            @Override
            protected void onPostExecute(String result)
            {
                superPostExecute(result);
            }
        }

        RegistrationTask sendRegisterationTask = new RegistrationTask();

        // The app name is passed as the task's parameter as well as captured from the enclosing
        // method.
        sendRegisterationTask.execute(appName);
    }

    private static void saveFlag(String sharedPreferenceName, int value, Activity activity)
    {
        SharedPreferences settings = activity.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(sharedPreferenceName, value);
        editor.commit();
    }

    private static boolean isNetworkAvailable(Activity activity)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
