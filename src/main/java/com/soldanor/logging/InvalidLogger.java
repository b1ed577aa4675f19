/*
 * Prints a line of the form "date | source class name: message" to standard output; the class
 * implements no interface.
 */
package com.soldanor.logging;

/**
 * writes messages to stdout.
 */
public class InvalidLogger {

	public InvalidLogger() {
	}

	/**
	 * prints msg to screen
	 */
	public void printMessage(Object source, String msg) {
	  StringBuffer msgWithData = new StringBuffer();
		msgWithData.append(new java.util.Date().toString());
		msgWithData.append(" | ");
		msgWithData.append(source.getClass().getName());
		msgWithData.append(": ");
		msgWithData.append(msg);
		System.out.println(msgWithData.toString());
	}

}
