package gui;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * File system view whose only root is one folder: a file chooser built on it opens there, and
 * neither its Up button, its Home button nor a typed path leads out of it.
 */
public class SingleRootFileSystemView extends FileSystemView {
	private File root;

	public SingleRootFileSystemView(File root) {
		this.root = root.getAbsoluteFile();
	}

	@Override
	public File createNewFolder(File containingDir) throws IOException {
		return FileSystemView.getFileSystemView().createNewFolder(containingDir);
	}

	@Override
	public File[] getRoots() {
		return new File[] {root};
	}

	@Override
	public File getHomeDirectory() {
		return root;
	}

	@Override
	public File getDefaultDirectory() {
		return root;
	}

	/**
	 * The root, and any folder outside it, has the root as its parent.
	 */
	@Override
	public File getParentDirectory(File dir) {
		File parent = dir == null ? null : dir.getAbsoluteFile().getParentFile();
		return isInside(parent) ? parent : root;
	}

	@Override
	public Boolean isTraversable(File f) {
		return Boolean.valueOf(isInside(f) && f.isDirectory());
	}

	private boolean isInside(File f) {
		return f != null && f.getAbsoluteFile().toPath().normalize().startsWith(root.toPath().normalize());
	}
}
