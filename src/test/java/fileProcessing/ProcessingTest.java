/*
 * Calls Processing.getNewVersion in a fresh temporary folder for each test, asking for both the
 * next free name and the newest existing version. The folder holds no file, one file, or several
 * numbered versions, and the last test passes a null path.
 */
package fileProcessing;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessingTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String next(String name) {
		return Processing.getNewVersion(name, tmp.getRoot().getPath(), true);
	}

	private String newest(String name) {
		return Processing.getNewVersion(name, tmp.getRoot().getPath(), false);
	}

	@Test
	public void withNothingThereBothGiveTheNameItself() {
		assertEquals("core-r1.confg", next("core-r1.confg"));
		assertEquals("core-r1.confg", newest("core-r1.confg"));
	}

	@Test
	public void anExistingFileGetsTheFirstVersionNumber() throws Exception {
		tmp.newFile("core-r1.confg");
		// core-r10.confg starts with core-r1 but is not core-r1 plus an _N suffix, so the family
		// pattern skips it and the next name stays _1 rather than _11.
		tmp.newFile("core-r10.confg");
		assertEquals("core-r1_1.confg", next("core-r1.confg"));
		assertEquals("core-r1.confg", newest("core-r1.confg"));
	}

	@Test
	public void severalVersionsGiveTheNextAndTheNewestWhicheverVersionIsAsked() throws Exception {
		tmp.newFile("core-r1.confg");
		tmp.newFile("core-r1_1.confg");
		tmp.newFile("core-r1_2.confg");
		// _x is not digits, so it is not part of the family; the highest number is 2, giving _3
		// next and _2 newest whether the base, an existing version or a missing version is asked.
		tmp.newFile("core-r1_x.confg");
		for (String asked: new String[] {"core-r1.confg", "core-r1_1.confg", "core-r1_3.confg"}) {
			assertEquals("core-r1_3.confg", next(asked));
			assertEquals("core-r1_2.confg", newest(asked));
		}
	}

	@Test
	public void aNullPathMeansTheWorkingFolder() {
		// Maven runs the tests in the project's folder, beside pom.xml.
		assertEquals("pom_1.xml", Processing.getNewVersion("pom.xml", null, true));
	}
}
