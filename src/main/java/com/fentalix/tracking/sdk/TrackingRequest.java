/*
 * Sends one tracking event to a fixed host as a URL-encoded POST body, or stores it for later. The
 * body is built on the first send from the request type, the package name, the device's ANDROID_ID
 * and any extra parameters. It is then kept in params, so a retry or a saved row uses the same
 * text. send reports success on HTTP 200 and also on 400. Any other code, an I/O error or being
 * offline yields false, and the caller then calls saveEvent.
 */
package com.fentalix.tracking.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.util.Log;

import com.fentalix.tracking.sdk.util.ConnectivityUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class TrackingRequest {
    private RequestType requestType;
    private Map<String, String> extraParams;
    /**
     * URL-encoded body that stays null until the first send builds it; saveEvent writes whatever
     * it holds at that moment.
     */
    private String params;

    public TrackingRequest(RequestType requestType, Map<String, String> extraParams) {
        this.requestType = requestType;
        this.extraParams = extraParams;
    }

    public void saveEvent(SQLiteDatabase database) {
        EventDatabase.insertEvent(database, requestType.getPath(), params);
    }

    /**
     * Returns true only when a response code of 200 or 400 was read. When the device is offline,
     * no connection is attempted and nothing is logged here.
     */
    public boolean send(Context context) {
        boolean successfullySent = false;
        // Built once and cached, so a later send of the same request reuses the body instead of
        // reading the device values again.
        if (params == null) {
            params = requestType.buildParams(context, extraParams);
        }
        if (ConnectivityUtils.isOnline(context)) {
            String answer = null;
            HttpURLConnection conn = null;
            try {
                if (TrackingConfig.isDebug()) {
                    Log.d(TrackingConfig.logTag, "request: https://tracking.example" + requestType.getPath() + ", Params: " + params);
                }
                URL url = new URL("https://tracking.example" + requestType.getPath());
                conn = (HttpURLConnection) url.openConnection();
                // Waits at most 15 seconds to connect and 10 seconds for each read; after that an
                // IOException ends the attempt with false.
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // The whole body is written and the stream is closed before getResponseCode, which
                // completes the request and reads the status.
                writer.write(params);

                writer.flush();
                writer.close();
                os.close();

                StringBuilder answerBuilder = new StringBuilder();

                // answer is used only for logging. It stays null if an exception occurs before
                // this point.
                answer = "code: " + conn.getResponseCode() + ", text: ";
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;
                    while ((line = br.readLine()) != null) {
                        answerBuilder.append(line);
                    }
                    br.close();
                    answer += answerBuilder.toString();
                    successfullySent = true;
                } else {
                    // A status with no body has no error stream.
                    InputStream errorStream = conn.getErrorStream();
                    if (errorStream != null) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
                        String line;
                        while ((line = br.readLine()) != null) {
                            answerBuilder.append(line);
                        }
                        br.close();
                    }
                    answer += answerBuilder.toString();
                    Log.e(TrackingConfig.logTag, answer);
                    //Successfully sent, even if error
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                        successfullySent = true;
                    } else {
                        successfullySent = false;
                    }
                }
                conn.connect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            if (TrackingConfig.isDebug()) {
                Log.d(TrackingConfig.logTag, requestType.getPath() + " answer: " + answer);
            }
        }
        return successfullySent;
    }


    /**
     * Each type carries the URL path appended to the host; INSTALL posts to /track.
     */
    public enum RequestType {
        INSTALL("/track");

        String path;

        RequestType(String path) {
            this.path = path;
        }

        /**
         * Joins package_name, device_id and each extra as key=value pairs separated by '&'. Values
         * are URL-encoded, while extra keys are appended as given. Example: extras {src: "a b"}
         * give package_name=...&device_id=...&src=a+b. A failure on either of the first two pairs
         * skips only that pair. An UnsupportedEncodingException on an extra stops the loop and
         * returns what was built so far.
         */
        private String encodeParams(Context context, Map<String, String> extra) {
            StringBuilder builder = new StringBuilder();
            try {
                try {
                    builder.append("package_name=" + URLEncoder.encode(context.getPackageName(), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    builder.append("&device_id=" + URLEncoder.encode(Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (extra != null && !extra.isEmpty()) {
                    for (String k : extra.keySet()) {
                        builder.append("&" + k + "=" + URLEncoder.encode(extra.get(k), "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return builder.toString();
        }

        public String getPath() {
            return path;
        }

        /**
         * Only a type whose path equals INSTALL's gets an encoded body; for any other type the
         * result is null.
         */
        public String buildParams(Context context, Map<String, String> extra) {
            String params = null;
            if (INSTALL.getPath().equals(path)) {
                params = encodeParams(context, extra);
            }
            if (TrackingConfig.isDebug()) {
                Log.d(TrackingConfig.logTag, "PARAMS: " + params);
            }
            return params;
        }
    }
}
