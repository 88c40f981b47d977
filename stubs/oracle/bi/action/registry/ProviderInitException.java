// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.registry;

public class ProviderInitException extends Exception
{
}
