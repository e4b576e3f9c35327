/*
 * Holds a static array of ten fixed int identifiers, kept in order.
 */
package app.zoom;

public abstract class ZoomStyleable {

	public static final int[] attrIds;

	static {
		attrIds = new int[]{ 2130904493, 2130904494, 2130904495, 2130904496, 2130904497, 2130904498, 2130904499, 2130904500, 2130904501, 2130904502 };
	}
}
