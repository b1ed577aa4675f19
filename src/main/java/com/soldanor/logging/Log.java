/*
 * Gives callers static entry points that each fetch the LogObserver singleton and forward their
 * arguments unchanged. The class keeps no state. LogObserver starts with no observers, so calls
 * made before setConfigFilePath or another registration reach an empty list and do nothing.
 */
package com.soldanor.logging;

public final class Log {

	/**
	 * Overload choice happens at compile time: Log.warn("x", "y") takes the String overload, while
	 * Log.warn((Object) "x", "y") takes this one and is logged under java.lang.String.
	 */
	public static final void warn(Object source, String msg) {
		LogObserver.getInstance().warn(source, msg);
	}

	public static final void warn(Object source, String msg, Throwable t) {
		LogObserver.getInstance().warn(source, msg, t);
	}

	/**
	 * The category string goes through to each logger as given and is used both for category
	 * filtering and in the printed line.
	 */
	public static final void warn(String category, String msg) {
		LogObserver.getInstance().warn(category, msg);
	}

	public static final void warn(String category, String msg, Throwable t) {
		LogObserver.getInstance().warn(category, msg, t);
	}

	public static final void info(Object source, String msg) {
		LogObserver.getInstance().info(source, msg);
	}

	public static final void info(Object source, String msg, Throwable t) {
		LogObserver.getInstance().info(source, msg, t);
	}

	public static final void info(String category, String msg) {
		LogObserver.getInstance().info(category, msg);
	}

	public static final void info(String category, String msg, Throwable t) {
		LogObserver.getInstance().info(category, msg, t);
	}

	public static final void debug(Object source, String msg) {
		LogObserver.getInstance().debug(source, msg);
	}

	public static final void debug(Object source, String msg, Throwable t) {
		LogObserver.getInstance().debug(source, msg, t);
	}

	public static final void debug(String category, String msg) {
		LogObserver.getInstance().debug(category, msg);
	}

	public static final void debug(String category, String msg, Throwable t) {
		LogObserver.getInstance().debug(category, msg, t);
	}

	public static final void error(Object source, String msg) {
		LogObserver.getInstance().error(source, msg);
	}

	public static final void error(Object source, String msg, Throwable t) {
		LogObserver.getInstance().error(source, msg, t);
	}

	public static final void error(String category, String msg) {
		LogObserver.getInstance().error(category, msg);
	}

	public static final void error(String category, String msg, Throwable t) {
		LogObserver.getInstance().error(category, msg, t);
	}

	public static final void fatal(Object source, String msg) {
		LogObserver.getInstance().fatal(source, msg);
	}

	public static final void fatal(Object source, String msg, Throwable t) {
		LogObserver.getInstance().fatal(source, msg, t);
	}

	public static final void fatal(String category, String msg) {
		LogObserver.getInstance().fatal(category, msg);
	}

	public static final void fatal(String category, String msg, Throwable t) {
		LogObserver.getInstance().fatal(category, msg, t);
	}

	/**
	 * Loads log.properties from this directory, falling back to the working directory, then
	 * creates and registers the listed loggers. Each call adds the loggers its file lists; those
	 * registered by earlier calls stay, once each.
	 */
	public static final void setConfigFilePath(String configFilePath) {
		// The call runs synchronously: the factory loads properties and creates loggers first,
		// then the observer walks the factory's list and registers them.
		LogObserver.getInstance().setConfigFilePath(configFilePath);
	}

}
