/*
 * Callbacks the list uses to show images; each method fills the given view from the string it is
 * given.
 */
package com.calroria.messagelist.commons;

import android.widget.ImageView;

/**
 * Loads the pictures of a message list: avatars, photo messages, video covers and room cards.
 */
public interface ImageLoader {

    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);

    void loadRoomCardPic(ImageView imageView, String url);
}
