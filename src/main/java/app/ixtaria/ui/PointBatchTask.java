/*
 * Callable that expands each input point into every whole-step point within a disk of radius 14
 * around it. It returns all of them in one HashSet, where repeats from overlapping disks collapse.
 */
package app.ixtaria.ui;

import android.graphics.PointF;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public final class PointBatchTask implements Callable {
    public final Set<PointF> points;
    public final int radius;

    public PointBatchTask(Set set) {
        this.points = set;
        this.radius = 14;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        HashSet hashSet = new HashSet();
        for (PointF pointF : points) {
            float x = pointF.x;
            float y = pointF.y;
            // Only offsets from -14 to 0 on each axis are walked; the four adds below mirror that
            // quarter into the full disk.
            for (float f = x - radius; f <= x; f++) {
                for (float f2 = y - radius; f2 <= y; f2++) {
                    float f3 = f - x;
                    float f4 = f2 - y;
                    // Example: offset (-14, 0) passes because 196 ≤ 196, which adds x-14 and x+14
                    // on row y; the two copies of each point collapse in the set.
                    if ((f4 * f4) + (f3 * f3) <= radius * radius) {
                        float f5 = x - f3;
                        float f6 = y - f4;
                        hashSet.add(new PointF(f, f2));
                        hashSet.add(new PointF(f, f6));
                        hashSet.add(new PointF(f5, f2));
                        hashSet.add(new PointF(f5, f6));
                    }
                }
            }
        }
        return hashSet;
    }
}
