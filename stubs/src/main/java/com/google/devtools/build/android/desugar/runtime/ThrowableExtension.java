// Stand-in for the desugar runtime's ThrowableExtension (a class the Android desugar step adds to a build; no library holds it).
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        // Here this always calls the plain printStackTrace. The desugar runtime does so only where
        // the platform supports suppressed exceptions; elsewhere it also prints the suppressed
        // exceptions it recorded itself.
        throwable.printStackTrace();
    }
}
