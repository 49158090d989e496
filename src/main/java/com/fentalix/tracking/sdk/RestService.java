/*
 * Drains a process-wide queue of tracking requests on the IntentService worker thread. enqueue
 * adds requests from any thread, and each started intent sends every queued request in order,
 * storing any that fail in the event database. The running flag is true only while a drain is in
 * progress.
 */
package com.fentalix.tracking.sdk;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CopyOnWriteArrayList;

public class RestService extends IntentService {
    public static boolean running = false;

    public RestService() {
        super("RestService");
    }

    private static final CopyOnWriteArrayList<TrackingRequest> pendingRequests = new CopyOnWriteArrayList<TrackingRequest>();

    @Override
    protected void onHandleIntent(Intent intent) {
        running = true;
        EventDatabase eventDatabase = new EventDatabase(this);
        SQLiteDatabase dataBase = eventDatabase.getWritableDatabase();

        while (!pendingRequests.isEmpty()) {
            // Requests that could not be sent are stored in the database
            if (!pendingRequests.get(0).send(this)) {
                pendingRequests.get(0).saveEvent(dataBase);
            }
            // The head is removed only after it has been sent or saved, so a request is never
            // dropped before it is handled.
            pendingRequests.remove(0);
        }
        running = false;
        dataBase.close();
    }

    public static void enqueue(TrackingRequest request) {
        pendingRequests.add(request);
    }
}
