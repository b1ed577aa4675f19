/*
 * Routes log calls to java.util.logging loggers, each call addressed either by an object, whose
 * runtime class name is used, or by a category string. The loggers are created on first use and
 * cached in a map keyed by that name. Each level method calls the cached logger directly. When
 * none is cached, the call on the null entry throws NullPointerException, the catch block
 * registers a logger through a private helper, and the method calls itself again. The five methods
 * map to JDK levels: warn to FINE, info to INFO, debug to FINEST, error to WARNING and fatal to
 * SEVERE. Any other exception is dropped silently.
 */
package com.soldanor.logging.jdklog;

import com.soldanor.logging.AbstractBaseLogger;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * This Class represents a concrete implementation for the Java Default logger
 */

public class JdkLogger extends AbstractBaseLogger
{
    /**
     * Raw map from a class name or category to its Logger. Class names and categories share one
     * key space, so a category spelled like a class name, such as "java.lang.String", reuses that
     * class's entry. The shown code only ever adds entries.
     */
    private HashMap loggers= new HashMap();

    /**
     * Messages sent through warn go to Logger.fine, so under the JDK's default INFO threshold they
     * are filtered out unless the logger or a parent is set to FINE or lower.
     */
    @Override
    public void warn(Object data, String message)
    {
        // On the first call with, say, an ArrayList, get returns null, casting null succeeds, and
        // calling fine on it throws the NullPointerException handled below.
        try
        {
            ((Logger) loggers.get(data.getClass().getName())).fine(message);    
        }catch(NullPointerException npe){
            // This check keeps the recursion bounded: once an entry exists, a NullPointerException
            // from any other cause is swallowed rather than retried. A null data argument makes
            // getClass throw again here, and that exception reaches the caller.
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                // The retry finds the logger just stored, so the method recurses at most one
                // level.
                warn(data,message);
            }    
        }
        catch (Exception ex)
        {
        }
        
    }

    /**
     * The throwable is joined after "|" through its toString, so only its class and message are
     * logged, not its stack trace, and a null e prints as "null".
     */
    @Override
    public void warn(Object data, String message, Throwable e)
    {
        try{
            ((Logger) loggers.get(data.getClass().getName())).fine(message + "|" + e);
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                warn(data,message,e);
            }    
        }
        catch (Exception ex){
        }

    }


    /**
     * Category variants key the map by the string itself, so category "db" is served by
     * Logger.getLogger("db").
     */
    @Override
    public void warn(String category, String message)
    {
        try{
            ((Logger) loggers.get(category)).fine(message);
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                // This takes the same register-then-retry path as the object variants, with the
                // category string standing in for the class name.
                setNewCategoryToLog(category);
                warn(category,message);
            }    
        }
        catch (Exception ex){
        }
    }
    
    @Override
    public void warn(String category, String message, Throwable e){
        try{
            ((Logger) loggers.get(category)).fine(message + "|" + e);            
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                warn(category,message,e);
            }    
        }catch (Exception ex){
        }       
    }
    
    /**
     * info is the only level whose JDK method has the same name.
     */
    @Override
    public void info(Object data, String message){
        try{
            ((Logger) loggers.get(data.getClass().getName())).info(message);    
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                info(data,message);
            }    
        }
        catch (Exception ex){
        }
    }
    
    @Override
    public void info(Object data, String message, Throwable e){
        try{
            ((Logger) loggers.get(data.getClass().getName())).info(message + "|" + e);    
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                info(data,message,e);
            }    
        }
        catch (Exception ex){
        }
        
    }

    @Override
    public void info(String category, String message){
        try{
            ((Logger) loggers.get(category)).info(message);        
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                info(category,message);
            }    
        }
        catch (Exception ex){
        }
    }

    @Override
    public void info(String category, String message,Throwable e){
        try{
            ((Logger) loggers.get(category)).info(message + "|" + e);                    
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                info(category,message,e);
            }    
        }
        catch (Exception ex){
        }
    }        

    /**
     * debug logs at FINEST, two standard levels below warn's FINE, with FINER in between.
     */
    @Override
    public void debug(Object data, String message){
        try{
            ((Logger) loggers.get(data.getClass().getName())).finest(message);    
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                debug(data,message);
            }    
        }
        catch (Exception ex){
        }
    }

    @Override
    public void debug(Object data, String message, Throwable e){
        try{
            ((Logger) loggers.get(data.getClass().getName())).finest(message + "|" + e);    
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                debug(data,message,e);
            }    
        }
        catch (Exception ex){
        }
    }

    @Override
    public void debug(String category, String message){
        try{
            ((Logger) loggers.get(category)).finest(message);    
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                debug(category,message);
            }    
        }
        catch (Exception ex){
        }
    }

    @Override
    public void debug(String category, String message,Throwable e){
        try{
            ((Logger) loggers.get(category)).finest(message + "|" + e);    
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                debug(category,message,e);
            }    
        }
        catch (Exception ex){
        }
    }   
    
    /**
     * error logs at WARNING rather than SEVERE, because SEVERE is kept for fatal.
     */
    @Override
    public void error(Object data, String message){
        try{
            ((Logger) loggers.get(data.getClass().getName())).warning(message);    
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                error(data,message);
            }    
        }
        catch (Exception ex){
        }
    }        
    
    @Override
    public void error(Object data, String message, Throwable e){
        try{
            ((Logger) loggers.get(data.getClass().getName())).warning(message + "|" + e);    
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                error(data,message,e);
            }    
        }
        catch (Exception ex){
        }
        
    }
    
    @Override
    public void error(String category, String message){
        try{
            ((Logger) loggers.get(category)).warning(message);    
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                error(category,message);
            }    
        }
        catch (Exception ex){
        }
    }
    
    @Override
    public void error(String category, String message,Throwable e){
        try{
            ((Logger) loggers.get(category)).warning(message + "|" + e);    
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                error(category,message,e);
            }    
        }
        catch (Exception ex){
        }
    }            
    
    /**
     * fatal is the only level mapped to SEVERE, the highest standard JDK level.
     */
    @Override
    public void fatal(Object data, String message){
        try{
            ((Logger) loggers.get(data.getClass().getName())).severe(message);    
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                fatal(data,message);
            }    
        }
        catch (Exception ex){
        }
    }    
    
    @Override
    public void fatal(Object data, String message, Throwable e){
        try{
            ((Logger) loggers.get(data.getClass().getName())).severe(message + "|" + e);
        }catch(NullPointerException npe){
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                fatal(data,message,e);
            }
        }
        catch (Exception ex){
        }
    }

    @Override
    public void fatal(String category, String message){
        try{
            ((Logger) loggers.get(category)).severe(message);    
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                fatal(category,message);
            }
        }
        catch (Exception ex){
        }
    }

    @Override
    public void fatal(String category, String message,Throwable e){
        try{
            ((Logger) loggers.get(category)).severe(message + "|" + e);    
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                fatal(category,message,e);
            }
        }
        catch (Exception ex){
        }
    }
    
    /**
     * Keeping the Logger in this map holds a strong reference, which the JDK requires so that a
     * named logger and its configured level are not garbage-collected.
     */
    private void setNewClassToLog(Object data){
        loggers.put(data.getClass().getName(),Logger.getLogger(data.getClass().getName()));
    }
    
    /**
     * This is called only from catch blocks, after a lookup for the category has returned null.
     */
    private void setNewCategoryToLog(String category){
        loggers.put(category,Logger.getLogger(category));
    }
    
}
