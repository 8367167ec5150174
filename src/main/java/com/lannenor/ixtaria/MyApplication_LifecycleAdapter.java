/*
 * Dispatches process lifecycle events to MyApplication by hand; only ON_START is routed, and it
 * goes to onMoveToForeground.
 */
package com.lannenor.ixtaria;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication app;

    public MyApplication_LifecycleAdapter(MyApplication app) {
        this.app= app;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger= logger != null;
        // No ON_ANY observer exists, so the catch-all pass does nothing.
        if (onAny) {
            return;
        }
        // On ON_START, approveCall returns false if this method already ran in this dispatch, so
        // it is not called twice.
        if (event == Lifecycle.Event.ON_START) {
            // Call the observer method only once per logger
            if (hasLogger && !logger.approveCall("onMoveToForeground", 1)) {
                return;
            }
            app.onMoveToForeground();
        }
    }
}
