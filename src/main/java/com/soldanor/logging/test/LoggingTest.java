/*
 * A JUnit 3 test that writes one message at each of five levels through Log, passing the test
 * instance as the source; main runs its suite with the text runner.
 */
package com.soldanor.logging.test;

import com.soldanor.logging.Log;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class LoggingTest extends TestCase
{
   // constructors
   public LoggingTest() {}

   public LoggingTest( String name ) { super( name ); }

   protected void setUp()
   {
      // empty
   }

   // tests
   public static Test suite()
   {
      TestSuite suite = new TestSuite();

      // The anonymous subclass overrides runTest to call loggingTest directly, so the name passed
      // here only labels the test in results.
      suite.addTest( new LoggingTest( "loggingTest" ) {
         protected void runTest()
         { loggingTest(); }
      });

      return suite;
   }

   public void loggingTest()
   {
      System.out.println( "---------loggingTest()--------------" );

      Log.debug(this, "debug test");
      Log.warn(this, "warn test");
      Log.info(this, "info test");
      Log.error(this, "error test");
      Log.fatal(this, "fatal test");
   }

   public static void main (String[] args)
   {
      System.out.println("running junit logging test");
      TestRunner.run (suite());
   }

}
