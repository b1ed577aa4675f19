/*
 * Sends log calls to Apache Log4J loggers, looked up by an object's runtime class name or by a
 * category string and cached in a map on first use. Each level method calls the cached logger. A
 * missing entry shows up as a NullPointerException, after which a logger is registered and the
 * method calls itself once more. Levels pass through under the same names, and a throwable goes to
 * Log4J as a separate argument rather than being appended to the message. Configuration comes from
 * setProperties, and any other exception raised in a logging call is swallowed.
 */
package com.soldanor.logging.log4j;

import com.soldanor.logging.AbstractBaseLogger;

import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * This Class represents a concrete implementation for the Apache Log4J
 */

public class Log4JLogger extends AbstractBaseLogger{
    /**
     * Raw map from a class name or category to its Log4J Logger. Both kinds of key share it, so a
     * category equal to a class name reuses that class's logger. Entries are only ever added.
     */
    private HashMap loggers= new HashMap();
    
    /**
     * No setup happens here: loggers are resolved lazily, and Log4J keeps whatever configuration
     * it already has until setProperties is called.
     */
    public Log4JLogger(){
    }
    
    /**
     * PropertyConfigurator configures Log4J's global logger repository, not this instance. The
     * settings therefore also reach loggers obtained elsewhere and those already cached in the
     * map.
     */
    @Override
    public void setProperties(Properties prop){
    	// log4j reads its own log4j.* keys, such as log4j.rootLogger and log4j.appender.*
    	PropertyConfigurator.configure(prop);
    }

    /**
     * Unlike the JDK variant, warn here logs at Log4J's own WARN level.
     */
    @Override
    public void warn(Object data, String message){
        // On the first call for a class, get returns null, and invoking warn on the null cast
        // throws the NullPointerException caught below.
        try{
            ((Logger) loggers.get(data.getClass().getName())).warn(message);    
        }catch(NullPointerException npe){
            // The null check keeps the method from retrying forever: once the entry exists, a
            // later NullPointerException is dropped. A null data argument makes getClass throw
            // again inside the catch, and that exception reaches the caller.
            if(loggers.get(data.getClass().getName())==null){
                setNewClassToLog(data);
                // The retry finds the freshly stored logger, so recursion stops after one level.
                warn(data,message);
            }    
        }
        catch (Exception ex){
        }

    }
    
    /**
     * Passing e as its own argument lets Log4J appenders render the full stack trace, depending on
     * their layout, instead of only the toString text.
     */
    @Override
    public void warn(Object data, String message, Throwable e){
        try{
            ((Logger) loggers.get(data.getClass().getName())).warn(message,e);    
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
     * Category variants use the string itself as the key, so "db" is served by
     * Logger.getLogger("db").
     */
    @Override
    public void warn(String category, String message){
        try{
            ((Logger) loggers.get(category)).warn(message);
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                // This follows the same register-then-retry path as the object variants, keyed by
                // the category instead of a class name.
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
            ((Logger) loggers.get(category)).warn(message,e);            
        }catch(NullPointerException npe){
            if(loggers.get(category)==null){
                setNewCategoryToLog(category);
                warn(category,message,e);
            }    
        }catch (Exception ex){
        }       
    }
    
    /**
     * The info level maps one to one, and so do the other four.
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
            ((Logger) loggers.get(data.getClass().getName())).info(message,e);    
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
            ((Logger) loggers.get(category)).info(message,e);                    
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
     * debug output appears only where the logger's effective level is DEBUG or lower, for example
     * with log4j.rootLogger set to DEBUG in setProperties.
     */
    @Override
    public void debug(Object data, String message){
        try{
            ((Logger) loggers.get(data.getClass().getName())).debug(message);    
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
            ((Logger) loggers.get(data.getClass().getName())).debug(message,e);    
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
            ((Logger) loggers.get(category)).debug(message);    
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
            ((Logger) loggers.get(category)).debug(message,e);    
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
     * error logs at Log4J ERROR, one level above WARN.
     */
    @Override
    public void error(Object data, String message){
        try{
            ((Logger) loggers.get(data.getClass().getName())).error(message);    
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
            ((Logger) loggers.get(data.getClass().getName())).error(message,e);    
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
            ((Logger) loggers.get(category)).error(message);    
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
            ((Logger) loggers.get(category)).error(message,e);    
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
     * fatal uses FATAL, the highest standard Log4J level, so it passes any threshold except OFF.
     */
    @Override
    public void fatal(Object data, String message){
        try{
            ((Logger) loggers.get(data.getClass().getName())).fatal(message);    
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
            ((Logger) loggers.get(data.getClass().getName())).fatal(message,e);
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
            ((Logger) loggers.get(category)).fatal(message);    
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
            ((Logger) loggers.get(category)).fatal(message,e);    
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
     * Logger.getLogger returns the repository's logger for that name and creates it on first
     * request. The cached object is therefore the same one other code obtains by that name.
     */
    private void setNewClassToLog(Object data){
        loggers.put(data.getClass().getName(),Logger.getLogger(data.getClass().getName()));
    }
    
    /**
     * This is called only after a lookup for the category has returned null, so an existing entry
     * is never replaced.
     */
    private void setNewCategoryToLog(String category){
        loggers.put(category,Logger.getLogger(category));
    }
}// EOC
