/*
 * Turns each of the twenty level methods into a threshold and filter check followed by a
 * printMessage call that a subclass implements. A message passes when its level number is at least
 * the configured threshold: with threshold 3, error and fatal print while debug, warn and info are
 * dropped. The Object overloads filter on the source's class name, the String overloads on the
 * category string itself. Keyword filtering always scans the message text.
 */
package com.soldanor.logging;

/**
 * Stuff common to all Loggers and children.
 * Filters messages by severity level, keywords and categories
 * before handing them to printMessage.
 * Levels: debug 0, warn 1, info 2, error 3, fatal 4.
 */
public abstract class BaseLogger extends AbstractBaseLogger {

	/**
	 * Called only after a message has passed every check; subclasses choose the format and
	 * destination.
	 */
	public abstract void printMessage(Object source, String msg);
	public abstract void printMessage(Object source, String msg, Throwable t);
	public abstract void printMessage(String category, String msg);
	public abstract void printMessage(String category, String msg, Throwable t);


	public BaseLogger() {
	}

	public void warn(Object source, String msg) {
		// Warn ranks below info here, so a threshold of 2 drops warn but keeps info.
		if (checkAllConditions(source, msg, 1)) printMessage(source, msg);
	}

	public void warn(Object source, String msg, Throwable t) {
		if (checkAllConditions(source, msg, 1)) printMessage(source, msg, t);
	}

	/**
	 * A String category, also through the Logger interface, is filtered and printed as given.
	 */
	public void warn(String category, String msg) {
		if (checkAllConditions(category, msg, 1)) printMessage(category, msg);
	}

	public void warn(String category, String msg, Throwable t) {
		if (checkAllConditions(category, msg, 1)) printMessage(category, msg, t);
	}

	public void info(Object source, String msg) {
		if (checkAllConditions(source, msg, 2)) printMessage(source, msg);
	}

	public void info(Object source, String msg, Throwable t) {
		if (checkAllConditions(source, msg, 2)) printMessage(source, msg, t);
	}

	public void info(String category, String msg) {
		if (checkAllConditions(category, msg, 2)) printMessage(category, msg);
	}

	public void info(String category, String msg, Throwable t) {
		if (checkAllConditions(category, msg, 2)) printMessage(category, msg, t);
	}

	public void debug(Object source, String msg) {
		// Level 0 means debug prints only while the threshold is 0 or below.
		if (checkAllConditions(source, msg, 0)) printMessage(source, msg);
	}

	public void debug(Object source, String msg, Throwable t) {
		if (checkAllConditions(source, msg, 0)) printMessage(source, msg, t);
	}

	public void debug(String category, String msg) {
		if (checkAllConditions(category, msg, 0)) printMessage(category, msg);
	}

	public void debug(String category, String msg, Throwable t) {
		if (checkAllConditions(category, msg, 0)) printMessage(category, msg, t);
	}

	public void error(Object source, String msg) {
		if (checkAllConditions(source, msg, 3)) printMessage(source, msg);
	}

	public void error(Object source, String msg, Throwable t) {
		if (checkAllConditions(source, msg, 3)) printMessage(source, msg, t);
	}

	public void error(String category, String msg) {
		if (checkAllConditions(category, msg, 3)) printMessage(category, msg);
	}

	public void error(String category, String msg, Throwable t) {
		if (checkAllConditions(category, msg, 3)) printMessage(category, msg, t);
	}

	public void fatal(Object source, String msg) {
		// Level 4 passes for any threshold up to 4; a threshold of 5 or more silences every level.
		if (checkAllConditions(source, msg, 4)) printMessage(source, msg);
	}

	public void fatal(Object source, String msg, Throwable t) {
		if (checkAllConditions(source, msg, 4)) printMessage(source, msg, t);
	}

	public void fatal(String category, String msg) {
		if (checkAllConditions(category, msg, 4)) printMessage(category, msg);
	}

	public void fatal(String category, String msg, Throwable t) {
		if (checkAllConditions(category, msg, 4)) printMessage(category, msg, t);
	}

	/**
	 * The source's fully qualified class name is what the category filter scans. Entry "com.soldanor"
	 * matches "com.soldanor.logging.X". Because of the short-circuit, a null source throws only when
	 * the level check passes.
	 */
	private boolean checkAllConditions(Object source, String msg, int levelLogging) {
		if	((levelLogging >= getSeverityLevelChosen()) &&
				(checkForCategoriesAndKeywords(source.getClass().getName(), msg))) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * A null category is scanned as null text, so it throws only when a category list with entries
	 * is reached.
	 */
	private boolean checkAllConditions(String category, String msg, int levelLogging) {
		if	((levelLogging >= getSeverityLevelChosen()) &&
				(checkForCategoriesAndKeywords(category, msg))) {
			return true;
		}
		else {
			return false;
		}
	}

}
