// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.logging;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Hands on to java.util.logging. */
public class ActionFrameworkLogger
{
	private static final ActionFrameworkLogger CONTEXT_LOGGER = new ActionFrameworkLogger();
	private final Logger _logger = Logger.getLogger("oracle.bi.action");

	public static ActionFrameworkLogger getContextLogger()
	{
		return CONTEXT_LOGGER;
	}

	public void logSystemException(Throwable exc, Level level, Class<?> source, String method, String messageKey, String[] args)
	{
		_logger.logp(level, source.getName(), method, messageKey + " " + Arrays.toString(args), exc);
	}

	public void logMessage(Level level, Class<?> source, String method, String message)
	{
		_logger.logp(level, source.getName(), method, message);
	}

	public void logActionFrameworkException(Exception exc, Level level)
	{
		_logger.log(level, exc.getMessage(), exc);
	}
}
