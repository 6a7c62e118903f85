// Stand-in for MobAPI's APICallback: a service's answer (the result map) or its failure, with the action asked.
package com.mob.mobapi;

import java.util.Map;

public interface APICallback {
    void onSuccess(API api, int action, Map<String, Object> result);

    void onError(API api, int action, Throwable details);
}
