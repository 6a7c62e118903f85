// Stand-in for the EaseMob SDK's EMCursorResult: one page of results and where the next page starts.
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {

    private final List<T> data;
    private final String cursor;

    public EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public List<T> getData() {
        return data;
    }

    public String getCursor() {
        return cursor;
    }
}
