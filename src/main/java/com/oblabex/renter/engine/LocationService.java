/*
 * Provides one process-wide location facade that forwards start, stop, status and listener calls
 * to a pluggable LocationProvider. It also defines the listener, error and result types that
 * providers report. setProvider must be called before any other instance method, because each of
 * them dereferences the provider without a null check. MyLocation keeps the same point in two
 * coordinate systems and converts whichever pair is set into the other.
 */
package com.oblabex.renter.engine;

import com.oblabex.core.Logger;

import java.io.Serializable;

/**
 * 定位服务
 */

public class LocationService {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null; the private
	 * constructor keeps this the only instance.
	 */
	private static LocationService instance = new LocationService();

	public static LocationService getInstance() {
		return instance;
	}

	private LocationProvider locationProvider;
	private LocationService() {

	}

	/**
	 * Replaces any previous provider; the service keeps no listener list of its own, so listeners
	 * added earlier stay registered on the old provider.
	 */
	public void setProvider(LocationProvider provider) {
		locationProvider = provider;
	}

	public void start() {
		Logger.log("LocationService","location start");
		locationProvider.start();
	}

	public void stop() {
		Logger.log("LocationService","location stop");
		locationProvider.stop();
	}

	public boolean isStarted() {
		return locationProvider.isStarted();
	}

	/**
	 * Returns this so addListener and removeListener calls can be chained.
	 */
	public LocationService addListener(LocationListener listener) {
		locationProvider.addListener(listener);
		return this;
	}

	public LocationService removeListener(LocationListener listener) {
		locationProvider.removeListener(listener);
		return this;
	}

	public interface LocationProvider {

		void start();

		void addListener(LocationListener listener);

		void stop();

		void removeListener(LocationListener listener);

		boolean isStarted();
	}

	public static class LocationError {
		public int code;
		public String message;

		public LocationError() {

		}

		public LocationError(int code, String message) {
			this.code = code;
			this.message = message;
		}
	}

	public interface LocationListener {
		void onLocated(MyLocation result);

		void onLocationError(LocationError error);
	}

	public static class MyLocation implements Serializable {
		public String cityCode;
		public String city;
		public String district;
		public String address;
		public String street;
		public String streetNumber;

		private double bdlat;
		private double bdlng;
		private double AMaplat;
		private double AMaplng;

		/**
		 * Stores the given pair as the bd coordinates and derives the AMap pair through
		 * CoordinateConverter2, whose result is read as latitude at index 0 and longitude at index
		 * 1.
		 */
		public void setBDLoc(double latitude, double lng) {
			bdlat = latitude;
			bdlng = lng;
			double[] loc = CoordinateConverter2.bdToAMap(bdlat, bdlng);
			AMaplat = loc[0];
			AMaplng = loc[1];
		}

		/**
		 * Stores the AMap pair and derives the bd pair from it; the bdlng value assigned first is
		 * overwritten by the conversion result.
		 */
		public void setAMapLoc(double latitude, double lng) {
			AMaplat = latitude;
			AMaplng = lng;
			bdlng = lng;
			double[] loc = CoordinateConverter2.aMapToBd(latitude, lng);
			bdlat = loc[0];
			bdlng = loc[1];
		}

		public double getBDlat() {
			return bdlat;
		}

		public double getBDlng() {
			return bdlng;
		}

		public double getAMaplat() {
			return AMaplat;
		}

		public double getAMaplng() {
			return AMaplng;
		}
	}
}
