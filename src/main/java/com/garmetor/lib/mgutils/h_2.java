/*
 * Registry of a instances keyed by short name, filled on the first lookup. Filling imports
 * com.mob.mobapi.apis.* and reflectively instantiates each listed name. The constructor also
 * builds a logger through i.a().
 */
package com.garmetor.lib.mgutils;

import com.mob.tools.utils.ReflectHelper;

import java.util.HashMap;

public class h_2 {
	private HashMap<String, a> a;
	
	public h_2() {
		a = new HashMap<String, a>();
		i.a();
	}
	
	public a a(String clsName) {
		synchronized (a) {
			// An empty map triggers a load, so after a failed import every later lookup tries
			// again. Unknown names return null.
			if (a.size() <= 0) {
				b();
			}
			
			a result = a.get(clsName);
			return result;
		}
	}
	
	private void b() {
		String[] classes = {
				"Weather",
				"Cook",
				"Postcode",
				"Mobile",
				"Station",
				"IDCard",
				"Environment",
				"IPStore",
				"Ucache",
				"MobileLucky",
				"BankCard",
				"Calendar",
				"LaoHuangLi",
				"Health",
				"Marriage",
				"History",
				"Dream",
				"Idiom",
				"Dictionary",
				"Horoscope",
				"OilPrice",
				"Lottery",
				"WxArticle",
				"BoxOffice",
				"Gold",
				"Exchange",
				"GlobalStock",
				"UserCenter",
				"Sliver",
				"DomesticMetal",
				"IKToken",
				"TrainTickets",
				"Flight",
				"TiKu",
				"Car",
				"FootballLeague"
		};

		try {
			ReflectHelper.importClass("com.mob.mobapi.apis.*");
		}catch(Throwable t){
			//some error happened, API will not be triggered correctly
			i.b().w(t);
			// Leaves the map empty.
			return;
		}

		try {
			for (String cls : classes) {
				// A name whose instance comes back null is skipped. A thrown exception ends the
				// whole loop, keeping the entries already added.
				Object api = ReflectHelper.newInstance(cls, new Object[]{});
				if (api != null) {
					a.put(cls, (a) api);
				}
			}
		} catch(Throwable t) {
			//some error happened, some API will not be triggered correctly
			i.b().w(t);
		}
	}
}
