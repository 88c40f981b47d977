// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.config.types;

/** An account of the host's configuration: the key of its credential in the credential store. */
public class AccountType
{
	private String _credentialkey;

	public String getCredentialkey()
	{
		return _credentialkey;
	}

	public void setCredentialkey(String credentialkey)
	{
		_credentialkey = credentialkey;
	}
}
