package com.garmetor.sdk.mgupgrade.callback;

public interface CommitClickListener {
    void onCommitClick();
}
