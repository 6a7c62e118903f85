// Stand-in for MobCommons' LogsCollector: the SDK's log upload, which sends nothing here.
package com.mob.commons.logcollector;

public class LogsCollector {
}
