// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.ws.types;

/** Invokes a URL: the action's implementation. */
public class URLActionType
{
	private String _registryPath;
	private boolean _executeOnClient;
	private UrlRequestType _request;
	private UrlType _url;

	public void setRegistryPath(String registryPath)
	{
		_registryPath = registryPath;
	}

	public void setExecuteOnClient(boolean executeOnClient)
	{
		_executeOnClient = executeOnClient;
	}

	public void setRequest(UrlRequestType request)
	{
		_request = request;
	}

	public UrlType getUrl()
	{
		return _url;
	}

	public void setUrl(UrlType url)
	{
		_url = url;
	}
}
