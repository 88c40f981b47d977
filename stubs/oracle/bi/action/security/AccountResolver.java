// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.security;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.bi.action.config.types.AccountType;
import oracle.bi.action.invoke.ConfigException;
import oracle.bi.action.util.RegistryPath;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.PasswordCredential;

/** The accounts configured for each registry, and the credential store that holds their credentials. */
public class AccountResolver
{
	private static final Map<String, AccountType> ACCOUNTS = new ConcurrentHashMap<String, AccountType>();
	private static final Map<String, PasswordCredential> CREDENTIALS = new ConcurrentHashMap<String, PasswordCredential>();

	public static void setAccount(String registryName, AccountType account)
	{
		ACCOUNTS.put(registryName, account);
	}

	public static void setCredentials(String credentialKey, PasswordCredential credential)
	{
		CREDENTIALS.put(credentialKey, credential);
	}

	/** The account of the registry that the path lies in. */
	public static AccountType getAccount(RegistryPath path) throws ConfigException
	{
		AccountType account = ACCOUNTS.get(path.getRegistryName());
		if (account == null)
			throw new ConfigException("No account configured for registry " + path.getRegistryName());
		return account;
	}

	/** The credential stored under the key, or null. */
	public static PasswordCredential getCredentials(String credentialKey) throws JpsException
	{
		return CREDENTIALS.get(credentialKey);
	}
}
