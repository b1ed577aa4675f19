package com.soldanor.logging;

/**
 * anything that implements logger must have these methods.
 * log.properties is passed to logger. customize
 * your own log with it.
 */
public interface Logger {
	/**
	 * A String category passed through a Logger reference reaches the (String category, ...)
	 * overloads, so it is printed and filtered under its own name.
	 */
	public void warn(Object source, String msg);
	public void warn(Object source, String msg, Throwable t);
	public void warn(String category, String msg);
	public void warn(String category, String msg, Throwable t);

	public void info(Object source, String msg);
	public void info(Object source, String msg, Throwable t);
	public void info(String category, String msg);
	public void info(String category, String msg, Throwable t);

	public void debug(Object source, String msg);
	public void debug(Object source, String msg, Throwable t);
	public void debug(String category, String msg);
	public void debug(String category, String msg, Throwable t);

	public void error(Object source, String msg);
	public void error(Object source, String msg, Throwable t);
	public void error(String category, String msg);
	public void error(String category, String msg, Throwable t);

	public void fatal(Object source, String msg);
	public void fatal(Object source, String msg, Throwable t);
	public void fatal(String category, String msg);
	public void fatal(String category, String msg, Throwable t);

	/**
	 * LogFactory calls this once, right after construction and before registration, passing its
	 * shared Properties.
	 */
	public void setProperties(java.util.Properties newProps);
}
