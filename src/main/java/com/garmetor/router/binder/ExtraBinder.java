package com.garmetor.router.binder;

/**
 * The same binder as {@link RouterBinder}, under the name some generated classes implement.
 */
public interface ExtraBinder extends RouterBinder {
}
