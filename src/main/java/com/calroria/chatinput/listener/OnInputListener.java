package com.calroria.chatinput.listener;

/**
 * What the chat input bar asks of its screen.
 */
public interface OnInputListener {

    /** Sends the typed text; true when it was sent, so the field is cleared. */
    boolean onSendTextMessage(CharSequence input);

    /** The menu below the input was opened (true) or closed; true when handled. */
    boolean switchMenuMode(boolean isOpen);
}
