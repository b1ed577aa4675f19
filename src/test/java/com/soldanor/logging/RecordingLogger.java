package com.soldanor.logging;

import java.util.ArrayList;
import java.util.List;

/**
 * A caller's own Logger for the tests: keeps "name: message" for each message that passes.
 */
public class RecordingLogger extends BaseLogger {
	public final List<String> lines = new ArrayList<String>();

	public void printMessage(Object source, String msg) {
		lines.add(source.getClass().getName() + ": " + msg);
	}

	public void printMessage(Object source, String msg, Throwable t) {
		lines.add(source.getClass().getName() + ": " + msg + "|" + t.getMessage());
	}

	public void printMessage(String category, String msg) {
		lines.add(category + ": " + msg);
	}

	public void printMessage(String category, String msg, Throwable t) {
		lines.add(category + ": " + msg + "|" + t.getMessage());
	}
}
