/*
 * Checks the rules beneath the jobs by calling loggers and LogValidator directly, without Log or
 * the shared registry. Each test therefore starts from fresh instances, and the logger helper sets
 * their properties. The rules covered are the StdoutLogger line format, the level threshold, how
 * keyword and category filters combine, a FlatFileLogger with no output file, and which objects
 * the validator accepts.
 */
package com.soldanor.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soldanor.logging.exception.InvalidLoggerClassException;
import com.soldanor.logging.validator.LogValidator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/**
 * The rules the jobs rest on, called on the loggers directly.
 */
public class LoggerRulesTest {

	private RecordingLogger logger(String... keysAndValues) {
		RecordingLogger logger = new RecordingLogger();
		Properties props = new Properties();
		// Reads the arguments as key, value pairs, so callers must pass an even count.
		for (int x = 0; x < keysAndValues.length; x += 2) {
			props.setProperty(keysAndValues[x], keysAndValues[x + 1]);
		}
		logger.setProperties(props);
		return logger;
	}

	@Test
	public void stdoutLoggerPrintsDateClassAndMessageAndTheTrace() {
		final StdoutLogger logger = new StdoutLogger();
		PrintStream oldErr = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// System.err is swapped as well because the trace goes there rather than to stdout; the
		// finally restores it.
		System.setErr(new PrintStream(err, true));
		String out;
		try {
			out = LogTest.stdout(() -> {
				logger.debug(this, "m");
				logger.warn(this, "m");
				logger.info(this, "m");
				logger.error(this, "m");
				logger.fatal(this, "m", new RuntimeException("stdout-trace"));
			});
		}
		finally {
			System.setErr(oldErr);
		}

		// One line is a Date.toString-style timestamp, " | ", the class name, ": m" and any line
		// break (\R). Exactly five lines are expected, since the trace never reaches stdout.
		String line = "\\w{3} \\w{3} \\d{2} \\d{2}:\\d{2}:\\d{2} \\S+ \\d{4} \\| com.soldanor.logging.LoggerRulesTest: m\\R";
		assertTrue(out, out.matches("(" + line + "){5}"));
		assertTrue(err.toString().startsWith("java.lang.RuntimeException: stdout-trace"));
	}

	@Test
	public void levelIsAThresholdAndANonIntegerLevelKeepsTheOldOne() {
		RecordingLogger logger = logger("level", "2");
		logger.debug("c", "debug");
		logger.warn("c", "warn");
		logger.info("c", "info");
		logger.error("c", "error");
		logger.fatal("c", "fatal");
		// With level 2, debug and warn are dropped while info, error and fatal pass, so warn ranks
		// below info.
		assertEquals(Arrays.asList("c: info", "c: error", "c: fatal"), logger.lines);

		Properties notANumber = new Properties();
		notANumber.setProperty("level", "high");
		// "high" is not an integer, so the level is expected to stay 2 and warn is still dropped.
		logger.setProperties(notANumber);
		logger.warn("c", "still dropped");
		assertEquals(3, logger.lines.size());
	}

	@Test
	public void keywordAndCategoryFiltersPassOnEitherMatch() {
		// The spaces around the commas are expected to be ignored, and "err" matches inside "an
		// error", so keywords match as parts of the message.
		RecordingLogger keywords = logger("usekeywords", "true", "keywords", " err , disk ");
		keywords.info(new Object(), "an error");
		keywords.info(new Object(), "all fine");
		assertEquals(Arrays.asList("java.lang.Object: an error"), keywords.lines);

		RecordingLogger categories = logger("usecategories", "true", "categories", "com.soldanor");
		categories.info(this, "ours");
		categories.info(new Object(), "theirs");
		assertEquals(Arrays.asList("com.soldanor.logging.LoggerRulesTest: ours"), categories.lines);

		// With both filters on, a message passes if either one matches: "disk full" by keyword,
		// this test's "fine" by category. The Object's "fine" fails both.
		RecordingLogger both = logger("usekeywords", "true", "keywords", "disk",
				"usecategories", "true", "categories", "com.soldanor");
		both.info(new Object(), "disk full");
		both.info(this, "fine");
		both.info(new Object(), "fine");
		assertEquals(Arrays.asList("java.lang.Object: disk full", "com.soldanor.logging.LoggerRulesTest: fine"),
				both.lines);

		// Both flags are false, so no filtering applies even though keywords are set.
		RecordingLogger neither = logger("usekeywords", "false", "usecategories", "false", "keywords", "disk");
		neither.info(new Object(), "fine");
		assertEquals(1, neither.lines.size());
	}

	@Test
	public void flatFileLoggerWithoutOutputFileNameDropsTheMessageAndTrace() {
		FlatFileLogger logger = new FlatFileLogger();
		// There is no outputfilename, so the test passes as long as neither call throws.
		logger.setProperties(new Properties());
		logger.info(this, "nowhere");
		logger.error(this, "nowhere", new RuntimeException("no file"));
	}

	@Test
	public void validatorAcceptsOnlyLoggers() throws Exception {
		LogValidator validator = LogValidator.getInstance();
		assertTrue(validator.validate(new StdoutLogger()));
		// null is expected to return false rather than throw.
		assertFalse(validator.validate(null));
		assertFalse(validator.validate(new InvalidLogger()));
		try {
			// validateLoggerClass throws instead of returning false, and its message holds the
			// class's toString, "class com.soldanor.logging.InvalidLogger".
			validator.validateLoggerClass(new InvalidLogger());
			fail();
		}
		catch (InvalidLoggerClassException e) {
			assertEquals("Invalid Logger Class: class com.soldanor.logging.InvalidLogger", e.getMessage());
		}
	}
}
