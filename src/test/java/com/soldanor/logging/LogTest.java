/*
 * Drives the logging front end the way a program would, through Log's static calls. Each test
 * writes a log.properties into a temporary folder with config, points Log at that folder, logs,
 * and then checks one of three things: the logger list that LogFactory hands back, standard output
 * captured by stdout, or the file a logger wrote. The logger list is live and outlives each test,
 * so tests note its size first and assert only on growth. For the same reason, they count how
 * often their own message text appears.
 */
package com.soldanor.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldanor.logging.jdklog.JdkLogger;
import com.soldanor.logging.test.TestNewLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs as a caller runs them, through Log. LogFactory and LogObserver keep what earlier tests
 * registered, so each test looks for its own messages.
 */
public class LogTest {
	/**
	 * Gives each test fresh folders and files, deleted afterwards, so config folders and log files
	 * never collide between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs r with System.out swapped for an autoflushing in-memory buffer and returns what was
	 * printed, decoded with the platform charset. The finally restores the old stream even when r
	 * throws, so a failing test leaves no later output captured.
	 */
	static String stdout(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			r.run();
		}
		finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	static int occurrences(String text, String part) {
		// part is a regular expression, which is why callers escape the pipe as "\\|". The limit
		// of -1 keeps trailing empty strings, so a match at the very end still counts: "a|b|"
		// split on "\\|" gives three pieces, so it counts 3 - 1 = 2 matches.
		return text.split(part, -1).length - 1;
	}

	private String config(String lines) throws Exception {
		File dir = tmp.newFolder();
		Files.write(new File(dir, "log.properties").toPath(), lines.getBytes("ISO-8859-1"));
		// Returns the folder rather than the file, because setConfigFilePath is given a directory
		// to look in.
		return dir.getPath();
	}

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void configFileCreatesListedLoggersInOrderSkippingNonLoggers() throws Exception {
		// The list mixes two real loggers with a class that does not exist and one that fails
		// validation. The test expects only JdkLogger and StdoutLogger to be appended, in the
		// listed order.
		final String dir = config("loggerclass=com.soldanor.logging.jdklog.JdkLogger, no.such.Class,"
				+ " com.soldanor.logging.InvalidLogger, com.soldanor.logging.StdoutLogger\nlevel=0\n");
		// This is the live Vector, so size checks made after the calls see the loggers they added.
		Vector loggers = LogFactory.getInstance().getLoggers();
		int before = loggers.size();

		String out = stdout(() -> {
			Log.setConfigFilePath(dir);
			Log.info(this, "config-reached");
		});

		assertEquals(before + 2, loggers.size());
		assertTrue(loggers.get(before) instanceof JdkLogger);
		assertTrue(loggers.get(before + 1) instanceof StdoutLogger);
		// Every StdoutLogger registered so far prints the message, including those from earlier
		// tests. So the expected count is the number of StdoutLoggers in the list, not one.
		int stdoutLoggers = 0;
		for (Object logger : loggers) {
			if (logger instanceof StdoutLogger) stdoutLoggers++;
		}
		assertEquals(stdoutLoggers, occurrences(out, "\\| com.soldanor.logging.LogTest: config-reached"));
	}

	@Test
	public void folderWithoutLogPropertiesAndInitFactoryLoadTheWorkingDirectoryFile() throws Exception {
		Vector loggers = LogFactory.getInstance().getLoggers();
		int before = loggers.size();

		// The new folder holds no log.properties, yet one StdoutLogger is expected to be appended;
		// the test name credits the file in the working directory.
		Log.setConfigFilePath(tmp.newFolder().getPath());
		assertEquals(before + 1, loggers.size());
		assertTrue(loggers.lastElement() instanceof StdoutLogger);

		// A second load is expected to append another StdoutLogger rather than reuse the first.
		LogFactory.getInstance().initFactory();
		assertEquals(before + 2, loggers.size());
		assertTrue(loggers.lastElement() instanceof StdoutLogger);
	}

	@Test
	public void secondConfigAddsItsLoggersWithoutRepeatingTheFirstOnes() throws Exception {
		final String a = config("loggerclass=com.soldanor.logging.StdoutLogger\nlevel=0\n");
		File log = tmp.newFile("b.log");
		Files.write(log.toPath(), "kept\n".getBytes("UTF-8"));
		final String b = config("loggerclass=com.soldanor.logging.FlatFileAppendLogger\nlevel=0\noutputfilename="
				+ log.getPath() + "\n");

		String out = stdout(() -> {
			Log.setConfigFilePath(a);
			Log.info(this, "before-b");
			Log.setConfigFilePath(b);
			Log.info(this, "after-b");
		});

		assertTrue(occurrences(out, "before-b") > 0);
		// after-b must reach stdout exactly as often as before-b, which shows that loading b did
		// not register a's StdoutLogger again.
		assertEquals(occurrences(out, "before-b"), occurrences(out, "after-b"));
		String file = read(log);
		assertTrue(file.startsWith("kept\n"));
		// Exactly once: before-b was logged before b was loaded, so the appended file holds only
		// after-b after the kept line.
		assertEquals(1, occurrences(file, "\\| com.soldanor.logging.LogTest: after-b\n"));
	}

	@Test
	public void flatFileLoggerTruncatesAndHoldsEachMessageAndTraceRightAfterTheCall() throws Exception {
		File log = tmp.newFile("out.log");
		Files.write(log.toPath(), "earlier run\n".getBytes("UTF-8"));
		Log.setConfigFilePath(config("loggerclass=com.soldanor.logging.FlatFileLogger\nlevel=0\noutputfilename="
				+ log.getPath() + "\n"));

		Log.info(this, "only line");
		// The file is read right after the call, without closing anything, so the line is expected
		// to be written out already.
		String file = read(log);
		assertFalse(file.contains("earlier run"));
		assertTrue(file.endsWith(" | com.soldanor.logging.LogTest: only line\n"));

		Log.error(this, "boom", new RuntimeException("flat-trace"));
		// The stack trace is expected to follow the message line directly, with its first frame
		// starting with a tab and "at ".
		assertTrue(read(log).contains("com.soldanor.logging.LogTest: boom\njava.lang.RuntimeException: flat-trace\n\tat "));
	}

	@Test
	public void log4jLoggerIsConfiguredFromLogProperties() throws Exception {
		File log = new File(tmp.getRoot(), "log4j.log");
		// The log4j.* keys sit in the same log.properties as loggerclass and configure a file
		// appender that uses the "%p %c %m%n" pattern.
		Log.setConfigFilePath(config("loggerclass=com.soldanor.logging.log4j.Log4JLogger\nlevel=0\n"
				+ "log4j.rootLogger=DEBUG, F\n"
				+ "log4j.appender.F=org.apache.log4j.FileAppender\n"
				+ "log4j.appender.F.File=" + log.getPath() + "\n"
				+ "log4j.appender.F.layout=org.apache.log4j.PatternLayout\n"
				+ "log4j.appender.F.layout.ConversionPattern=%p %c %m%n\n"));

		Log.debug(this, "l4j-debug");
		Log.info(this, "l4j-info");
		Log.warn(this, "l4j-warn");
		Log.error(this, "l4j-error", new RuntimeException("l4j-cause"));
		Log.fatal(this, "l4j-fatal");

		String file = read(log);
		// ERROR is checked separately because its line is followed by the exception text.
		for (String level : new String[] {"DEBUG", "INFO", "WARN", "FATAL"}) {
			assertTrue(file.contains(level + " com.soldanor.logging.LogTest l4j-" + level.toLowerCase() + "\n"));
		}
		assertTrue(file.contains("ERROR com.soldanor.logging.LogTest l4j-error\njava.lang.RuntimeException: l4j-cause\n"));
	}

	@Test
	public void jdkLoggerWritesToTheLoggerNamedAfterTheSource() throws Exception {
		final List<String> records = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord r) { records.add(r.getLevel() + " " + r.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		// The handler is attached to the JDK logger named after the source's class. Level.ALL lets
		// FINEST through, and turning off parent handlers keeps records off the console.
		java.util.logging.Logger jdk = java.util.logging.Logger.getLogger(LogTest.class.getName());
		jdk.setLevel(Level.ALL);
		jdk.setUseParentHandlers(false);
		jdk.addHandler(handler);
		try {
			Log.setConfigFilePath(config("loggerclass=com.soldanor.logging.jdklog.JdkLogger\nlevel=0\n"));
			Log.debug(this, "jdk-debug");
			Log.warn(this, "jdk-warn");
			Log.info(this, "jdk-info");
			Log.error(this, "jdk-error", new RuntimeException("jdk-cause"));
			Log.fatal(this, "jdk-fatal");
		}
		finally {
			// JDK loggers are global and outlive the test, so the handler is removed even when a
			// call fails.
			jdk.removeHandler(handler);
			jdk.setUseParentHandlers(true);
		}

		// The expected mapping is debug to FINEST, warn to FINE, info to INFO, error to WARNING
		// with "|" and the exception appended, and fatal to SEVERE. containsAll tolerates extra or
		// repeated records from JdkLoggers registered by other tests.
		assertTrue(records.containsAll(Arrays.asList("FINEST jdk-debug", "FINE jdk-warn", "INFO jdk-info",
				"WARNING jdk-error|java.lang.RuntimeException: jdk-cause", "SEVERE jdk-fatal")));
	}

	@Test
	public void ownLoggerRegisteredThroughLogObserverReceivesLogCalls() {
		RecordingLogger mine = new RecordingLogger();
		LogObserver.getInstance().registerNewLogObserver(mine);

		Log.error(this, "mine", new RuntimeException("own-cause"));

		// Exactly one entry, with the throwable's message after "|".
		assertEquals(Arrays.asList("com.soldanor.logging.LogTest: mine|own-cause"), mine.lines);
	}

	@Test
	public void categoryReachesLoggersUnderItsOwnNameAndCategoryFilterMatchesIt() {
		RecordingLogger mine = new RecordingLogger();
		Properties props = new Properties();
		props.setProperty("usecategories", "true");
		props.setProperty("categories", "db");
		mine.setProperties(props);
		LogObserver.getInstance().registerNewLogObserver(mine);

		// The String source acts as a category and is expected to pass the "db" filter under its
		// own name, while the class name LogTest does not match and "not-db" is dropped.
		Log.warn("db.pool", "pool-low");
		Log.info(this, "not-db");

		assertEquals(Arrays.asList("db.pool: pool-low"), mine.lines);
	}

	@Test
	public void exampleProgramPrintsItsFiveMessages() {
		Vector loggers = LogFactory.getInstance().getLoggers();
		int before = loggers.size();

		String out = stdout(() -> TestNewLogger.main(new String[0]));

		// The example program is expected to register exactly one logger and print all five levels
		// through it to standard output.
		assertEquals(before + 1, loggers.size());
		for (String level : new String[] {"debug", "warn", "error", "info", "fatal"}) {
			assertTrue(out.contains(" | com.soldanor.logging.test.TestNewLogger: " + level + "\n"));
		}
	}
}
