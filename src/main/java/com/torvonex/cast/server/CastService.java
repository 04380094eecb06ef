package com.torvonex.cast.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppContext;
import unnamed.ServerManager;

/**
 * Runs the local streaming server while casting: start() has it listening (on a free port) before
 * it returns, stop() closes it.
 */
public class CastService extends Service {

    public static void start(Context context) {
        if (ServerManager.instance == null) {
            // The manager is made once. Later starts reuse it, since stop() leaves
            // ServerManager.instance in place.
            ServerManager.instance = new ServerManager(0);
        } else {
            ServerManager.instance.ensureStarted();
        }
        if (context != null) {
            // The server is set up before this, so it runs even when no context is given.
            context.startService(new Intent(context, CastService.class));
        }
    }

    public static void stop() {
        ServerManager manager = ServerManager.instance;
        // Only the server is stopped; the manager object stays for the next start.
        if (manager != null && manager.server != null) {
            manager.server.stop();
        }
        Context context = AppContext.applicationContext;
        if (context != null) {
            context.stopService(new Intent(context, CastService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
