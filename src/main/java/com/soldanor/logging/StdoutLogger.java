/*
 * Prints each message that passes BaseLogger's checks to standard output as "date | name:
 * message", where name is the source's class name or the category string. The overloads with a
 * Throwable also print its stack trace.
 */
package com.soldanor.logging;

/**
 * writes logs to stdout.
 */
public class StdoutLogger extends BaseLogger {

	public StdoutLogger() {
	}

	/**
	 * prints msg to screen
	 */
	public void printMessage(Object source, String msg) {
		System.out.println(appendClassAndDateAndMessage(source, msg).toString());
	}

	/**
	 * prints msg to screen
	 */
	public void printMessage(Object source, String msg, Throwable t) {
		System.out.println(appendClassAndDateAndMessage(source, msg).toString());
		// printStackTrace() writes to standard error, so the trace and the message line go to
		// different streams.
		t.printStackTrace();
	}

	/**
	 * prints msg to screen
	 */
	public void printMessage(String category, String msg) {
		System.out.println(appendClassAndDateAndMessage(category, msg).toString());
	}

	/**
	 * prints msg to screen
	 */
	public void printMessage(String category, String msg, Throwable t) {
		System.out.println(appendClassAndDateAndMessage(category, msg).toString());
		t.printStackTrace();
	}

	protected StringBuffer appendClassAndDateAndMessage(Object sourceObj, String msg) {
		StringBuffer msgWithData = new StringBuffer();
		msgWithData.append(new java.util.Date().toString());
		msgWithData.append(" | ");
		msgWithData.append(sourceObj.getClass().getName());
		msgWithData.append(": ");
		msgWithData.append(msg);
		return msgWithData;
	}

	protected StringBuffer appendClassAndDateAndMessage(String category, String msg) {
		StringBuffer msgWithData = new StringBuffer();
		msgWithData.append(new java.util.Date().toString());
		msgWithData.append(" | ");
		// The category is printed exactly as given; a null category appears as "null".
		msgWithData.append(category);
		msgWithData.append(": ");
		msgWithData.append(msg);
		return msgWithData;
	}

}
