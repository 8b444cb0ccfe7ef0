/*
 * Runs HomeScreenPrinter through JUnitCore from a plain main method, prints each failure's stack
 * trace, and exits with 0 on success or 1 otherwise.
 */
package incredible.apps.amazing.cube.pro;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Opens Home in Robolectric and prints what its screen shows: mvn -q test-compile exec:java */
public class StartHome {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(HomeScreenPrinter.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
