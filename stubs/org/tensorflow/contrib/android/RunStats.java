/* Stand-in for TensorFlow's RunStats: run options asking for run metadata, and the metadata of the last run. */
package org.tensorflow.contrib.android;

/** Keeps the metadata of the last run. */
public class RunStats {
    /** Run options that ask for run metadata. */
    public static byte[] h = new byte[0];
    /** The last run's metadata. */
    public byte[] b;

    public RunStats() {
    }

    /** Adds a run's metadata. */
    public void a(byte[] metadata) {
        b = metadata;
    }
}
