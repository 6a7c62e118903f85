// Stand-in for MobAPI's API: one of the SDK's data services, as MobAPI.getAPI hands it out.
package com.mob.mobapi;

public interface API {
}
