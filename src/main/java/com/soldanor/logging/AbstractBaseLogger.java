/*
 * Holds the filter settings every logger shares and decides whether a message passes them.
 * setProperties reads a severity threshold from "level", a keyword filter from "keywords" and
 * "usekeywords", and a category filter from "categories" and "usecategories". Subclasses then ask
 * getSeverityLevelChosen and checkForCategoriesAndKeywords before printing. Matching is by
 * substring: a message passes a filter when any configured entry appears anywhere in the scanned
 * text. Until setProperties runs, the threshold is 0 and both filters are off, so every message
 * passes.
 */
package com.soldanor.logging;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Stuff common to all Loggers and children.
 * Handles properties, severity level, keywords and categories.
 */
public abstract class AbstractBaseLogger implements Logger {
	/**
	 * Threshold compared by subclasses against a message's level; the default 0 lets through every
	 * level BaseLogger uses (0 to 4).
	 */
	private int severityLevelChosen = 0;
	/**
	 * When both this flag and usecategories are false, checkForCategoriesAndKeywords lets every
	 * message through.
	 */
	private boolean usekeywords = false;
	/**
	 * The raw comma-separated string is kept so a later setProperties that only turns usekeywords
	 * on can still build the list from it.
	 */
	private String keywords = "";
	private boolean usecategories = false;
	private String categories = "";
	private final String DELIMITER = ",";
	/**
	 * Rebuilt from the current names by each setProperties call that sets them up, so names from
	 * an earlier call no longer match.
	 */
	private Vector keywordList = new Vector();
	/**
	 * Built only when the "usecategories" property is present and true in the same setProperties
	 * call.
	 */
	private Vector categoriesList = new Vector();

	/**
	 * Stays null until setProperties runs; subclasses read further keys from it through
	 * getProperties.
	 */
	private java.util.Properties props = null;

	public abstract void warn(Object source, String msg);
	public abstract void warn(Object source, String msg, Throwable t);
	public abstract void warn(String category, String msg);
	public abstract void warn(String category, String msg, Throwable t);

	public abstract void info(Object source, String msg);
	public abstract void info(Object source, String msg, Throwable t);
	public abstract void info(String category, String msg);
	public abstract void info(String category, String msg, Throwable t);

	public abstract void debug(Object source, String msg);
	public abstract void debug(Object source, String msg, Throwable t);
	public abstract void debug(String category, String msg);
	public abstract void debug(String category, String msg, Throwable t);

	public abstract void error(Object source, String msg);
	public abstract void error(Object source, String msg, Throwable t);
	public abstract void error(String category, String msg);
	public abstract void error(String category, String msg, Throwable t);

	public abstract void fatal(Object source, String msg);
	public abstract void fatal(Object source, String msg, Throwable t);
	public abstract void fatal(String category, String msg);
	public abstract void fatal(String category, String msg, Throwable t);

	/**
	 * A null argument clears the stored properties but keeps the level and filters set by earlier
	 * calls.
	 */
	public void setProperties(java.util.Properties newProps) {
		props = newProps;

		if (props != null) {
			setSeverityLevelRelatedProperty(props);
			setAllKeywordRelatedProperties(props);
			setAllcategoryRelatedProperties(props);
		}
	}

	protected java.util.Properties getProperties() {
		return props;
	}

	final protected void setSeverityLevelChosen(int newSeverityLevelChosen) {
		severityLevelChosen = newSeverityLevelChosen;
	}

	private void setKeywords(String newKeywords) {
		keywords = newKeywords;
	}


	private String getKeywords() {
		return keywords;
	}

	private void setUsekeywords(boolean newUsekeywords) {
		usekeywords = newUsekeywords;
	}

	private boolean getUsekeywords() {
		return usekeywords;
	}

	private void setCategories(String newCategories) {
		categories = newCategories;
	}

	private String getCategories() {
		return categories;
	}

	private void setUsecategories(boolean newUsecategories) {
		usecategories = newUsecategories;
	}

	private boolean getUsecategories() {
		return usecategories;
	}


	private void setupCategoriesList(String unbrokenCategoryNames) {
		// Cleared first so the list holds only the names from this string.
		categoriesList.clear();
		breakCharacterDelimitedStringIntoVectorList(categoriesList,	unbrokenCategoryNames);
	}


	private void setupKeywordList(String unbrokenKeywordNames) {
		keywordList.clear();
		breakCharacterDelimitedStringIntoVectorList(keywordList, unbrokenKeywordNames);
	}


	protected int getSeverityLevelChosen() {
		return severityLevelChosen;
	}

	/**
	 * Each token is trimmed and StringTokenizer skips empty ones, so "a, b,,c" adds a, b and c; a
	 * blank token such as the space in "a, ,b" trims to an empty entry, which areKeywordsInText
	 * finds in any text.
	 */
	private void breakCharacterDelimitedStringIntoVectorList(Vector listToAddTo, String unbrokenNames) {
		if ((listToAddTo == null) || (unbrokenNames == null)) return;

		StringTokenizer nameList = new StringTokenizer(unbrokenNames, DELIMITER);

      while (nameList.hasMoreTokens()) {
			listToAddTo.add(nameList.nextToken().trim());
		}
	}

	/**
	 * Case-sensitive substring search over the trimmed text: the entry "time" matches "timeout
	 * occurred". An empty list returns false without touching the text, so a null text throws only
	 * when the list has entries.
	 */
	private boolean areKeywordsInText(Vector keywordsToScanFor, String textToScanFor) {
		Enumeration en = keywordsToScanFor.elements();

		while (en.hasMoreElements()) {
			if (textToScanFor.trim().indexOf(((String)en.nextElement())
					.trim()) != -1) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Any entry found inside the name matches, not just a prefix: "logging" matches
	 * "com.soldanor.logging.X".
	 */
	protected boolean isClassnameInCategoryList(String className) {
		return areKeywordsInText(categoriesList, className);
	}

	protected boolean areKeywordsInMessage(String message) {
		return areKeywordsInText(keywordList, message);
	}

	/**
	 * With both filters on, passing either one suffices. A filter that is on but has an empty list
	 * never matches, so with only that filter on every message is dropped.
	 */
	protected boolean checkForCategoriesAndKeywords(String className, String message) {
		if ((getUsekeywords() == false) && (getUsecategories() == false)) return true;

		if ((getUsekeywords() == true) && areKeywordsInMessage(message)) return true;

		if ((getUsecategories() == true) && isClassnameInCategoryList(className)) return true;

		return false;
	}

	/**
    * Sets level to log stuff. if debug then you get all levels of stuff.
    * if fatal, you get just fatals.
    */
	protected void setSeverityLevelRelatedProperty(java.util.Properties props) {
		// A missing "level" keeps the threshold from the previous call.
		if (props.getProperty("level") == null) return;

      try {
			// A non-numeric value such as "high" throws NumberFormatException, which is printed,
			// and the old threshold stays.
			setSeverityLevelChosen(
				new Integer(props.getProperty("level")).intValue());
			}
		catch (Exception e) {
			System.out.println("AbstractBaseLogger: setSeverityLevelRelatedProperty - " + e);
		}

	}

	final private void setAllKeywordRelatedProperties(java.util.Properties props) {
		if (props == null) return;

		if (props.getProperty("keywords") != null) {
			setKeywords(props.getProperty("keywords"));
		}

	   if (props.getProperty("usekeywords") != null) {
		   // Boolean(String) is true only for "true" in any case; every other value turns the
		   // filter off.
		   setUsekeywords(new Boolean(props.getProperty("usekeywords")).booleanValue());
		}

		// Runs whenever the flag ends up true, even when this call set neither key, so the list is
		// rebuilt from the last stored string.
		if (getUsekeywords()) {
			setupKeywordList(getKeywords());
		}
	}

	final private void setAllcategoryRelatedProperties(java.util.Properties props) {
		if (props == null) return;

		if (props.getProperty("categories") != null) {
			setCategories(props.getProperty("categories"));
		}

		if (props.getProperty("usecategories") != null) {
			// The list is refreshed only when "usecategories" appears in this call; a call that
			// changes only "categories" updates the string but leaves the list as it was.
			setUsecategories(new Boolean(props.getProperty("usecategories")).booleanValue());

			if (getUsecategories()) setupCategoriesList(getCategories());
		}
	}

}
