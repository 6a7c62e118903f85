/*
 * Holds the three IUser values fixed at construction. Each getter returns its final field as
 * given, null included, so a list row reads the id, name and avatar path without any lookup.
 */
package com.fenrezo.acn.im.data.model;

import com.calroria.messagelist.commons.models.IUser;

/**
 * The user a cached message of the older IM service is shown as.
 */
public class DefaultUser implements IUser {
    private final String id;
    private final String displayName;
    private final String avatarFilePath;

    public DefaultUser(String id, String displayName, String avatarFilePath) {
        this.id = id;
        this.displayName = displayName;
        this.avatarFilePath = avatarFilePath;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAvatarFilePath() {
        return avatarFilePath;
    }
}
