package tsou.project.mltonglu.ui;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
