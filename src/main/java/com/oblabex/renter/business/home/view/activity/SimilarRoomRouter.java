/*
 * Builds navigation to "/room/similar", carrying a room id and a source type as string arguments.
 */
package com.oblabex.renter.business.home.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class SimilarRoomRouter {
    public static SimilarRoomRouter.SimilarRoomRouterBuilder newBuilder() {
        return new SimilarRoomRouter.SimilarRoomRouterBuilder();
    }

    public static class SimilarRoomRouterBuilder extends ActivityBuilder<SimilarRoomRouter.SimilarRoomRouterBuilder> {

        SimilarRoomRouterBuilder () {
            super("/room/similar");
        }

        /**
         * Both setters store their string under a fixed key, "roomId" or "sourceType", and return
         * this builder so calls can be chained in any order.
         */
        public SimilarRoomRouter.SimilarRoomRouterBuilder setRoomId(String roomId) {
            super.arg("roomId", roomId);
            return this;
        }

        public SimilarRoomRouter.SimilarRoomRouterBuilder setSourceType(String sourceType) {
            super.arg("sourceType", sourceType);
            return this;
        }

    }
}
