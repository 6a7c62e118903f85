package com.oblabex.renter.util;

import com.oblabex.renter.base.UserSession;

/**
 * The older screens' names for the app's storage keys and folders, as the session keeps them.
 */
public class ConstantsOld {

    /** Prefix of the keys the forms keep their drafts under. */
    public static final String PREFERENCE_KEY = UserSession.CACHE_PREFIX;

    /** The app's picture folder under external storage, ending with a separator. */
    public static final String PICTURE_STORAGE_PATH = UserSession.IMAGE_DIR;
}
