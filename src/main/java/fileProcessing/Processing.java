package fileProcessing;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Names the versions of a configuration file in the data folder. Versions are numbered before the
 * extension: core-r1.confg, core-r1_1.confg, core-r1_2.confg...
 */
public class Processing {

	/**
	 * With newVersion true, returns the name for the next download: the name itself while neither
	 * it nor a version exists, else the number after the highest existing one. With newVersion
	 * false, returns the newest existing version, or the name itself when there is none. Any
	 * version's name stands for the whole family. A null path means the working folder.
	 */
	public static String getNewVersion(String filename, String path, boolean newVersion) {
		int dot = filename.lastIndexOf('.');
		String ext = dot > 0 ? filename.substring(dot) : "";
		String base = filename.substring(0, filename.length() - ext.length()).replaceFirst("_[0-9]+$", "");
		Pattern family = Pattern.compile(Pattern.quote(base) + "(_([0-9]{1,9}))?" + Pattern.quote(ext));

		int newest = -1;
		String[] names = new File(path, filename).getAbsoluteFile().getParentFile().list();
		if (names != null) {
			for (String name: names) {
				Matcher m = family.matcher(name);
				if (m.matches()) {
					newest = Math.max(newest, m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
				}
			}
		}
		if (newest < 0) {
			return filename;
		}
		int version = newVersion ? newest + 1 : newest;
		return base + (version == 0 ? "" : "_" + version) + ext;
	}
}
