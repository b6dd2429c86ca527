/*
 * Tests whether an integer point lies inside a polygon given as parallel x and y vertex arrays, by
 * counting how many polygon edges a horizontal ray from the point crosses.
 */
package pl.dorvanex.android.ipolak;

public class MinimymPolygon {
	private int[] polyX;
	private int[] polyY;
	private int polySides;
	
	public MinimymPolygon(int[] px, int[] py, int ps) {
	  polyX = px;
	  polyY = py;
	  polySides = ps;        
	}
	
	// znajdowanie punktu w poligonie (parzystosc przeciec krawedzi)
	public boolean contains(int x, int y) {
		// j starts at the last vertex, so the first edge checked is the one that closes the
		// polygon.
		int	i, j=polySides-1 ;
		boolean oddNodes=false;

		  for (i=0; i< polySides;i++) {
		    // An edge counts if one end is below y and the other at or above it, and it crosses
		    // left of x. The test ensures the edge's two y values differ, so the division never
		    // has a zero divisor. For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5),
		    // only the edge crossing at x=0 counts, so the result is true.
		    if ((polyY[i]< y && polyY[j]>=y
		    ||  polyY[j]< y && polyY[i]>=y)
		    &&  (polyX[i]+ (double) (y-polyY[i])/(polyY[j]-polyY[i])*(polyX[j]-polyX[i])<x)) {
		      oddNodes=!oddNodes;
		    }
		    j=i;
		  }
		  return oddNodes;
		}
}
