/*
 * Holds seven fixed int identifiers in a static array, in set order.
 */
package app.res;

public abstract class ResourceAttrs {

	public static final int[] attrIds;

	static {
		attrIds = new int[]{ 2130903102, 2130903138, 2130903181, 2130903519, 2130903520, 2130904150, 2130904202 };
	}
}
