/*
 * Holds one picked file's path, fixed at creation, and a type set later; getType gives null until
 * setType is called.
 */
package com.calroria.chatinput.model;

/**
 * A picked file to send: its path and whether it is an image or a video.
 */
public class FileItem {

    public enum Type {
        Image,
        Video
    }

    private final String filePath;
    private Type type;

    public FileItem(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
