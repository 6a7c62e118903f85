/*
 * Sender data a row reads: its id, name and avatar path.
 */
package com.calroria.messagelist.commons.models;

/**
 * The sender of a message.
 */
public interface IUser {

    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
