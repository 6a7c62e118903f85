// Stand-in for the EaseMob SDK's internal file message body: a local file and its length.
package com.hyphenate.chat.adapter.message;

public abstract class EMAFileMessageBody extends EMAMessageBody {

    private final String localPath;
    private long fileLength;

    protected EMAFileMessageBody(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalUrl() {
        return localPath;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getFileLength() {
        return fileLength;
    }
}
