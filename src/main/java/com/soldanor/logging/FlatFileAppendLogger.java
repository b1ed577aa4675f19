package com.soldanor.logging;

/**
 * writes logs to flat file. minimal error handling.
 * does not overwrite existing log. appends to same logFile...
 */
public class FlatFileAppendLogger extends FlatFileLogger {

	public FlatFileAppendLogger() {

	}

	/**
	 * checks to see if outputstream is already setup, if not
	 * sets it up in append mode.
	 */
	protected boolean checkOutputStream() {
		if (outputStream != null) { //do we have one??
			return true;
		}

      // The true flag opens the file in append mode, so existing content survives restarts. On
      // failure the trace is printed, false is returned and outputStream stays null.
      try { //get output stream..
			outputStream = new java.io.PrintWriter(
				new java.io.FileOutputStream(
					getProperties().getProperty("outputfilename"), true));
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


}
