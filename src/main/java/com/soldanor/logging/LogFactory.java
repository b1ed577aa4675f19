/*
 * Lazily created singleton that reads log.properties and turns each class name in its
 * comma-separated "loggerclass" value into a logger. Each name is instantiated by reflection and
 * checked by LogValidator. Each logger that passes receives the factory's single Properties object
 * and joins the loggers list. LogObserver reads that list afterwards. Properties.load adds or
 * overwrites keys and never removes them, so repeated loads accumulate settings in the same
 * object.
 */
package com.soldanor.logging;

import com.soldanor.logging.exception.InvalidLoggerClassException;
import com.soldanor.logging.validator.LogValidator;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * loads loggers and install them with properties
 */
public final class LogFactory {
	private final String DELIMITER = ",";
	private static LogFactory instance = null;
	/**
	 * Every logger gets this same object; later loads change values seen through getProperties,
	 * but a logger's level and filters change only when setProperties runs again.
	 */
	private java.util.Properties props = new java.util.Properties();
	private final String PROPERTIESFILENAME = "log.properties";
	private final String BACKUPPROPERTIESFILENAME = "log.properties";
	private String logfile = null;
	/**
	 * Grows with each successful load and is never emptied.
	 */
	private Vector loggers = new Vector();

	/**
	 * singleton support for factory.
	 */
	public static LogFactory getInstance() {
		if (instance == null) {
			instance = new LogFactory();
		}

		return instance;
	}

	public void initFactory() {
		// Loggers are built only after a file has loaded; with no readable file nothing changes.
		if (loadProperties()) {
			makeLoggerClasses();
		}
	}

	public void initFactory(String configFilePath) {
		if (loadProperties(configFilePath)) {
			makeLoggerClasses();
		}
	}

	final private boolean loadLoggerClass(String classname) {
		if (classname == null) return false;

		try {
			// Needs a public no-argument constructor; a missing class or a failing constructor
			// lands in the catch below.
			Object obj = Class.forName(classname).newInstance();

			// A rejected object is dropped and reported only through the false return.
			if (LogValidator.getInstance().validate(obj) == false) return false;

			Logger validClass = (Logger)obj;
			// Properties are set before the logger joins the list, so it is configured by the time
			// LogObserver can register it.
			setLoggerProperties(validClass);
			getLoggers().add(validClass);

			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("LogFactory: loadLoggerClass() - could not load logger class: " + classname);
			return false;

		}
	}


	final private void validateLoggerClass(Object obj)
			throws InvalidLoggerClassException {
		if (! (obj instanceof Logger)) {
			throw new InvalidLoggerClassException(obj.getClass());
		}
	}

	/**
	 * loads properties from current dir. you'll need this.
	 */
	final public boolean loadProperties() {

		// Resolved against the working directory; try-with-resources closes the stream on success
		// and on failure.
		try (java.io.FileInputStream in = new java.io.FileInputStream(PROPERTIESFILENAME)) {
			props.load(in);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		try (java.io.FileInputStream in = new java.io.FileInputStream(BACKUPPROPERTIESFILENAME)) {
			props.load(in);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * load properties from configFilePath directory (you supplied)
	 * or current dir (fallback backup).
	 */
	final public boolean loadProperties(String configFilePath) {
		//try loading props from filepath you supply
		// The path is joined with the platform separator: "/etc/app" gives
		// "/etc/app/log.properties" on Unix. A null path gives "null/log.properties", which
		// fails and falls back.
		try (java.io.FileInputStream in = new java.io.FileInputStream(configFilePath + java.io.File.separator + PROPERTIESFILENAME)) {
			// Reached only if the file under the given directory opened; a read error here also
			// falls back to the working directory.
			props.load(in);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// load from DEFAULT LOCATION (current dir).
		try (java.io.FileInputStream in = new java.io.FileInputStream(BACKUPPROPERTIESFILENAME)) {
			props.load(in);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	final private void setLoggerProperties(Logger logger) {
		if (logger != null) {
			logger.setProperties(props);
		}
	}

	private void makeLoggerClasses() {
		// A file without "loggerclass" loads no loggers.
		if ((props == null) || (props.getProperty("loggerclass") == null)) return;

		StringTokenizer loggerList = new StringTokenizer(
				props.getProperty("loggerclass"), DELIMITER);

		while (loggerList.hasMoreTokens()) {
			// Names are trimmed, so "a.B, c.D" loads both; a name that fails is reported and the
			// loop continues with the rest.
			loadLoggerClass(loggerList.nextToken().trim());
		}
	}

	protected Vector getLoggers() {
		return loggers;
	}

	final public void setConfigFilePath(String configFilePath) {
		// Loads from the given directory and builds the listed loggers, without registering them
		// with LogObserver.
		initFactory(configFilePath);
	}

	public void setLogfile(String newLogfile) {
		logfile = newLogfile;
	}

	public String getLogfile() {
		return logfile;
	}

}
