package pl.dorvanex.android.ipolak;

public class MathUtil {
	public static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	public static double convertPartialDistanceToKm(double result) {
		// kilometers arc
		double dist = Math.acos(result) * 6371; 
		return dist;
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
		String result = "(" + coslat + "*coslat*(coslng*" + coslng
				+ "+sinlng*" + sinlng + ")+" + sinlat + "*sinlat)";
		return result;
	}
	
	
	
}
