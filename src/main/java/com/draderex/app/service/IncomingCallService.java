package com.draderex.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The incoming-call service of a support agent's device. The call screen stops it once it rings,
 * accepts or rejects the call itself, so that only one of them alerts the agent.
 */
public class IncomingCallService extends Service {

    /** Stops the service if it is running; nothing happens when it is not. */
    public static void stop(Context context) {
        context.stopService(new Intent(context, IncomingCallService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
