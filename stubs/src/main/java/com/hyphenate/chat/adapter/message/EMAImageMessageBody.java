// Stand-in for the EaseMob SDK's internal EMAImageMessageBody.
package com.hyphenate.chat.adapter.message;

/**
 * Keeps only the local and thumbnail paths.
 */
public class EMAImageMessageBody extends EMAFileMessageBody {

    private final String thumbnailPath;

    public EMAImageMessageBody(String localPath, String thumbnailPath) {
        super(localPath);
        this.thumbnailPath = thumbnailPath;
    }

    public String thumbnailLocalPath() {
        return thumbnailPath;
    }
}
