package pl.dorvanex.android.ipolak.util;

import android.graphics.PointF;

public class MathUtil {
	public static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	public static double convertPartialDistanceToKm(double result) {
		// kilometers arc
		return Math.acos(result) * 6371;
	}

	/**
	 * 
	 * Creating a query template for the cosine of the angular distance
	 * between the given point and the coslat, sinlat, coslng, sinlng columns
	 * @param latPex
	 * @param longPex
	 * @return SQL expression to be converted with convertPartialDistanceToKm
	 */
	public static String buildDistanceQuery(double latPex, double longPex) {
		double coslat = Math.cos(deg2rad(latPex)); 
		double sinlat = Math.sin(deg2rad(latPex));
		double coslng = Math.cos(deg2rad(longPex)); 
		double sinlng = Math.sin(deg2rad(longPex));
		// Expands cos(lat1)cos(lat2)cos(lng1-lng2) + sin(lat1)sin(lat2), using cos(a-b) = cos a
		// cos b + sin a sin b, against the precomputed coslat, sinlat, coslng and sinlng columns.
		return "(" + coslat + "*coslat*(coslng*" + coslng
				+ "+sinlng*" + sinlng + ")+" + sinlat + "*sinlat)";
	}

	/**
	 * The point reached from the given one (latitude in x, longitude in y) after range meters
	 * along bearing degrees clockwise from north, on a sphere of the Earth's mean radius.
	 */
	public static PointF calculateDerivedPosition(PointF point, double range, double bearing) {
		double angularDistance = range / 6371000;
		double latitude = deg2rad(point.x);
		double longitude = deg2rad(point.y);
		double trueCourse = deg2rad(bearing);

		double lat = Math.asin(Math.sin(latitude) * Math.cos(angularDistance)
				+ Math.cos(latitude) * Math.sin(angularDistance) * Math.cos(trueCourse));
		double lon = longitude + Math.atan2(Math.sin(trueCourse) * Math.sin(angularDistance) * Math.cos(latitude),
				Math.cos(angularDistance) - Math.sin(latitude) * Math.sin(lat));
		lon = (lon + 3 * Math.PI) % (2 * Math.PI) - Math.PI;

		return new PointF((float) Math.toDegrees(lat), (float) Math.toDegrees(lon));
	}

	/**
	 * Great-circle distance in meters between two points given in degrees.
	 */
	public static double getDistanceInMeters(double lat1, double lng1, double lat2, double lng2) {
		double result = Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(lng1 - lng2))
				+ Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2));
		return convertPartialDistanceToKm(Math.min(1, result)) * 1000;
	}
}
