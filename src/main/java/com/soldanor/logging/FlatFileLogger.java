package com.soldanor.logging;

/**
 * writes logs to flat file. minimal error handling.
 */
public class FlatFileLogger extends BaseLogger {
	/**
	 * Opened lazily. It stays null until the first write fails and checkOutputStream runs.
	 */
	protected java.io.PrintWriter outputStream = null;

	public FlatFileLogger() {
	}

	/**
	 * writes msg to the log file
	 */
	public void printMessage(Object source, String msg) {
		writeToFileOutputStream(appendClassAndDateAndMessage(source, msg).toString());
	}

	/**
	 * writes msg and stack trace to the log file
	 */
	public void printMessage(Object source, String msg, Throwable t) {
		writeToFileOutputStream(appendClassAndDateAndMessage(source, msg).toString());
		// If the file could not be opened, the trace is dropped like the message.
		if (outputStream != null) {
			t.printStackTrace(outputStream);
			outputStream.flush();
		}
	}

	/**
	 * writes msg to the log file
	 */
	public void printMessage(String category, String msg) {
		writeToFileOutputStream(appendClassAndDateAndMessage(category, msg).toString());
	}

	/**
	 * writes msg and stack trace to the log file
	 */
	public void printMessage(String category, String msg, Throwable t) {
		writeToFileOutputStream(appendClassAndDateAndMessage(category, msg).toString());
		// If the file could not be opened, the trace is dropped like the message.
		if (outputStream != null) {
			t.printStackTrace(outputStream);
			outputStream.flush();
		}
	}

	/**
	 * writes string to output stream. opens the stream and retries if the write fails.
	 */
	final protected void writeToFileOutputStream(String msg) {
		// The first write on a null stream throws NullPointerException, and that is what triggers
		// opening the file.
		try {
			outputStream.write(msg + "\n");
			outputStream.flush();
		}
		catch (Exception e) {
			checkOutputStream();
			try {
				// If opening failed, the message is dropped silently.
				outputStream.write(msg + "\n");
				outputStream.flush();
			}
			catch (Exception f) {}
		}
	}

	/**
	 * checks to see if outputstream is already setup, if not
	 * sets it up.
	 */
	protected boolean checkOutputStream() {
		if (outputStream != null) { //do we have one??
			return true;
		}

      try { //get output stream..
			// "outputfilename" names the file. If the property is missing, the exception is caught
			// and false is returned. Without append mode an existing file is truncated.
			outputStream = new java.io.PrintWriter(
				new java.io.FileOutputStream(
					getProperties().getProperty("outputfilename")));
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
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
		msgWithData.append(category);
		msgWithData.append(": ");
		msgWithData.append(msg);
		return msgWithData;
	}
}
