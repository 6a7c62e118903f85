/*
 * Builds a navigation request that carries an optional group name, group type and unread count,
 * each under the key MsgTypeListActivityBinder reads.
 */
package com.oblabex.renter.message.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class MsgTypeListRoute {
    public static Builder builder() {
        return new Builder();
    }
    public static class Builder extends ActivityNavigator.ActivityBuilder<Builder> {
        Builder() {
            super("/x_39");
        }
        /**
         * Each setter returns the builder so calls can be chained; an argument that is never set
         * stays absent, and the binder then keeps the activity's own value.
         */
        public Builder setGroupName(String str) {
            this.arg("groupName",str );
            return this;
        }
        public Builder setGroupType(int i) {
            this.arg("groupType",i );
            return this;
        }
        public Builder setUnread(int i) {
            this.arg("unread",i );
            return this;
        }
    }
}
