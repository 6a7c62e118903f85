package com.garmetor.router.binding;

import com.garmetor.router.binder.RouterBinder;

/**
 * The same binder as {@link RouterBinder}, under the name some generated classes implement.
 */
public interface BundleBinder extends RouterBinder {
}
