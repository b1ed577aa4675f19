/*
 * Checks that an object implements Logger, through a lazily created shared instance. validate
 * turns the outcome into a boolean, printing the stack trace on failure, while validateLoggerClass
 * throws InvalidLoggerClassException carrying the object's class.
 */
package com.soldanor.logging.validator;

import com.soldanor.logging.Logger;
import com.soldanor.logging.exception.InvalidLoggerClassException;

public class LogValidator
{
   private static LogValidator instance = null;

   public static LogValidator getInstance()
   {
      if(instance == null)
      {
         instance = new LogValidator();
      }
      return instance;
   }
   
   public final boolean validate( Object aObject )
   {  
      // Null is rejected here because validateLoggerClass would call getClass on it.
      if (aObject == null)
      {
         return false;
      }
      else
      {
         try
         {
            validateLoggerClass(aObject);
            
            return true;
         }
         catch (InvalidLoggerClassException e)
         {
            e.printStackTrace();

            return false;
         }
      }
   }
   
   public final void validateLoggerClass(Object aObject)
      throws InvalidLoggerClassException
   {
      if (aObject instanceof Logger)
      {
            // good
      }
      else
      {
         throw new InvalidLoggerClassException(aObject.getClass());
      }   
   }
}
