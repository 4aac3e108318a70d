package com.lanrobex.floorddesignideas.Json;

import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a URL over HTTP and reads its body as a JSONObject.
 */
public class JSONParser {

    /** Returns null when the fetch or the parse fails, so the caller's own catch ends its work. */
    public JSONObject getJSONFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("JSONParser", "" + e);
            return null;
        }
    }
}
