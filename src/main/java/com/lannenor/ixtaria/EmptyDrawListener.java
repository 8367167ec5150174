/*
 * The brush view's default listener, which discards a finished stroke's points, so a stroke can
 * end before any listener is set.
 */
package com.lannenor.ixtaria;

import android.graphics.PointF;

import java.util.Set;

public final class EmptyDrawListener implements COM_IMPETUS_CustomBrush.OnDrawFinishedListener {
    @Override
    public void onDrawFinished(Set<PointF> touchPoints) {
    }
}
