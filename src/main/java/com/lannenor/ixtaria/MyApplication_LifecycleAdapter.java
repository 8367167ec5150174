package com.lannenor.ixtaria;

import androidx.lifecycle.d_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.n_2;

import java.util.Map;

/**
 * Forwards lifecycle events to MyApplication; only ON_START is handled.
 */
public class MyApplication_LifecycleAdapter implements d_2 {
    public final MyApplication app;

    public MyApplication_LifecycleAdapter(MyApplication app) {
        this.app= app;
    }

    @Override
    public void a(e_2.a_2 event, boolean onAny, n_2 logger) {
        boolean hasLogger= logger != null;
        // Catch-all dispatches are ignored, so only the specific ON_START event reaches
        // onMoveToForeground.
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Call the observer method only once per logger
                Integer calledMask = (Integer) ((Map) logger.g).get("onMoveToForeground");
                int mask = calledMask != null ? calledMask : 0;
                // Bit 1 records the call. With mask 0 it becomes 1 and the call runs; with mask 1
                // the call is skipped.
                boolean alreadyCalled = (mask & 1) != 0;
                ((Map) logger.g).put("onMoveToForeground", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            app.onMoveToForeground();
        }
    }
}
