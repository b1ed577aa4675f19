package com.soldanor.logging.test;

import com.soldanor.logging.Log;

public class TestNewLogger
{
   public static void main(String[] args)
   {
      // Loads the working directory's log.properties and registers its loggers.
      Log.setConfigFilePath(".");
      TestNewLogger test = new TestNewLogger();
      // Each level is logged with this instance as the source object.
      Log.debug(test, "debug");
      Log.warn(test, "warn");
      Log.error(test, "error");
      Log.info(test, "info");
      Log.fatal(test, "fatal");
      
   }
   
   
}
