/*
 * Handler base that holds the application context weakly. It passes each message to the subclass's
 * handleAdMessage only while that context is still reachable.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {

    private final WeakReference<Context> contextRef;

    public WeakHandler(Context context) {
        // The application context is stored, so an Activity passed in is not the object being
        // referenced.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        handleAdMessage(msg);
    }

    public abstract void handleAdMessage(Message msg);
}
