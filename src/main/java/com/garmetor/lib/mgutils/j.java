/*
 * Log collector that only holds a reference to its i logger.
 */
package com.garmetor.lib.mgutils;

import com.mob.commons.logcollector.LogsCollector;

class j extends LogsCollector {
	final i a;
	
	j(i logger) {
		this.a = logger;
	}
}
