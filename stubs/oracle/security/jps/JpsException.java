// Stand-in for Oracle Platform Security's JpsException: only what the plug-in calls.
package oracle.security.jps;

public class JpsException extends Exception
{
}
