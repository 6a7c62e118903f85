// Stand-in for Antipyretic ExtraInjector: fills a screen's fields from its launch intent through the generated <Host>_Binder.
package cn.bingod.antipyretic.library;

public final class ExtraInjector {

    private ExtraInjector() {
    }

    public static void inject(Object host) {
        AntipyreticInjector.inject(host);
    }
}
