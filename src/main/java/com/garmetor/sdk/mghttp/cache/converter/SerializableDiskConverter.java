package com.garmetor.sdk.mghttp.cache.converter;

/**
 * Disk cache converter that keeps entries as serialized objects; MGSimpleHttp takes it with
 * setCacheDiskConverter.
 */
public class SerializableDiskConverter {
}
