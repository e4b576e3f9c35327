/*
 * Eagerly created single instance with no state and no other members.
 */
package app.singletons;

import org.jetbrains.annotations.NotNull;

public final class Defaults {

	@NotNull
	public static final Defaults instance = new Defaults();
}
