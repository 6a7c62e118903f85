/*
 * Fixed description the adapter uses to build rows for one registered view type.
 */
package com.calroria.messagelist.messages;

/**
 * A message type the screen adds to the list: its view type, item layout, side, and the holder class built
 * with (View, boolean isSender).
 */
public class CustomMsgConfig {
    private final int viewType;
    private final int resourceId;
    /**
     * Passed to the holder as its isSender argument.
     */
    private final boolean isSender;
    /**
     * The class needs a public constructor taking (View, boolean), since the adapter finds it with
     * getConstructor; otherwise building the row throws.
     */
    private final Class<? extends BaseMessageViewHolder> clazz;

    public CustomMsgConfig(int viewType, int resourceId, boolean isSender, Class<? extends BaseMessageViewHolder> clazz) {
        this.viewType = viewType;
        this.resourceId = resourceId;
        this.isSender = isSender;
        this.clazz = clazz;
    }

    public int getViewType() {
        return viewType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean getIsSender() {
        return isSender;
    }

    public Class<? extends BaseMessageViewHolder> getClazz() {
        return clazz;
    }
}
