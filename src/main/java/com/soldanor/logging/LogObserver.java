package com.soldanor.logging;

import com.soldanor.logging.validator.LogValidator;

import java.util.Vector;

/**
 * put/insert log observers with a Logger interface.
 * forwards log messages to each observer logger. Note:
 * Log class is sugar coating an interface to this.
 */
public final class LogObserver {
	/**
	 * Created lazily. observers starts empty, so messages sent before initLogObserver go nowhere.
	 */
	private static LogObserver instance = null;
	private Vector observers = new Vector();

	/**
	 * singleton support. all hail the class.
	 */
	public static LogObserver getInstance() {
		if (instance == null) {
			instance = new LogObserver();
		}

		return instance;
	}

	/**
	 * init LogObserver. register all Loggers loaded by LogFactory
	 * with the home team... us.
	 */
	public void initLogObserver() {

		// Walks the whole factory list on every call. A logger already registered is skipped by
		// registerNewLogObserver.
		for (int x = 0; x < LogFactory.getInstance().getLoggers().size(); x++) {

			// A failing entry is skipped so the remaining loggers still register.
			try {
				registerNewLogObserver(
					(Logger)LogFactory.getInstance().getLoggers().elementAt(x));
			}
			catch (Exception e) {
				//already validated. so if barfs here. . . got bigger problems.
			}
		}
	}

	/**
	 * this is cool. you can install/register your own custom Loggers as long as
	 * they interface to our Logger interface. makes you part of our club.
	 */
	public void registerNewLogObserver(Logger newLogger) {
		// A logger the validator rejects, or one already registered, is dropped without any
		// signal to the caller.
		if ((LogValidator.getInstance().validate(newLogger) == true) && !observers.contains(newLogger)) {
			observers.add(newLogger);
		}
	}

	/**
	 * forwards message to observers, let em barf up a lung. not our problem.
	 */
	final public void warn(Object source, String msg) {

		// Observers are called in registration order. An exception from one ends the loop and
		// reaches the caller, so later observers miss that message.
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).warn(source, msg);
		}
	}

	final public void warn(Object source, String msg, Throwable t) {

		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).warn(source, msg, t);
		}
	}

	/**
	 * Binds to Logger.warn(String, String), so a BaseLogger filters and prints the category as
	 * given.
	 */
	final public void warn(String category, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).warn(category, msg);
		}
	}

	final public void warn(String category, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).warn(category, msg, t);
		}
	}

	final public void info(Object source, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).info(source, msg);
		}
	}

	final public void info(Object source, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).info(source, msg, t);
		}
	}

	final public void info(String category, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).info(category, msg);
		}
	}

	final public void info(String category, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).info(category, msg, t);
		}
	}

	final public void debug(Object source, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).debug(source, msg);
		}
	}

	final public void debug(Object source, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).debug(source, msg, t);
		}
	}

	final public void debug(String category, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).debug(category, msg);
		}
	}

	final public void debug(String category, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).debug(category, msg, t);
		}
	}

	final public void error(Object source, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).error(source, msg);
		}
	}

	final public void error(Object source, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).error(source, msg, t);
		}
	}

	final public void error(String category, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).error(category, msg);
		}
	}

	final public void error(String category, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).error(category, msg, t);
		}
	}

	final public void fatal(Object source, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).fatal(source, msg);
		}
	}

	final public void fatal(Object source, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).fatal(source, msg, t);
		}
	}

	final public void fatal(String category, String msg) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).fatal(category, msg);
		}
	}

	final public void fatal(String category, String msg, Throwable t) {
		for (int x = 0; x < observers.size(); x++) {
			((Logger)observers.elementAt(x)).fatal(category, msg, t);
		}
	}

	/**
	 * The order matters: the factory must load its loggers before initLogObserver copies them from
	 * its list.
	 */
	final public void setConfigFilePath(String configFilePath) {
		LogFactory.getInstance().setConfigFilePath(configFilePath);

		initLogObserver();
	}

}
