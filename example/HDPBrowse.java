// Plays the host's part (the Action Framework) for the Hyperion directory provider: configures an HDPRegistry,
// walks its tree and prints each node, with each action's URL and assignments.
// java -cp target/classes HDPBrowse <location-url> <user> <password>

import oracle.bi.action.config.types.AccountType;
import oracle.bi.action.location.Location;
import oracle.bi.action.registry.ActionTargetNode;
import oracle.bi.action.registry.ChildNodeException;
import oracle.bi.action.registry.ContainerNode;
import oracle.bi.action.registry.Node;
import oracle.bi.action.registry.RegistryInfo;
import oracle.bi.action.registry.epm.HDPRegistry;
import oracle.bi.action.security.AccountResolver;
import oracle.bi.action.ws.types.ActionType;
import oracle.bi.action.ws.types.AssignType;
import oracle.bi.action.ws.types.StringAssign;
import oracle.security.jps.service.credstore.PasswordCredential;

public class HDPBrowse
{
	public static void main(String[] args) throws Exception
	{
		HDPRegistry registry = new HDPRegistry();
		// The registry name must equal the one the account is registered under below, because the
		// account is looked up by registry name when children are fetched. args[0] is the URL of
		// the directory to browse.
		registry.setRegistryInfo(new RegistryInfo("Hyperion", new Location(args[0])));
		AccountType account = new AccountType();
		// The credential key only links the account to the credential stored under the same key
		// next. That credential is user args[1] with password args[2].
		account.setCredentialkey("hyperion.account");
		AccountResolver.setAccount("Hyperion", account);
		AccountResolver.setCredentials("hyperion.account", new PasswordCredential(args[1], args[2].toCharArray()));
		// Account and credential are set before startup, so they are in place before any browsing.
		registry.startup();
		try
		{
			// Walks depth first from the root node, which prints without indent.
			print(registry, registry.getRegistryNode(), 0);
		}
		catch (ChildNodeException exc)
		{
			// Exits with status 1 so that a failed listing shows in the exit status.
			System.out.println(exc);
			System.exit(1);
		}
		registry.shutdown();
	}

	/**
	 * Prints the node's name at two spaces per level, so depth 2 gives four spaces. A container is
	 * then expanded with one discoverChildren call and its children are printed one level deeper.
	 * An action node gets its URL and assignments. Any other kind of node prints only its name.
	 */
	private static void print(HDPRegistry registry, Node node, int depth) throws Exception
	{
		String indent = "  ".repeat(depth);
		System.out.println(indent + node.getName());
		if (node instanceof ContainerNode)
		{
			for (Node child : registry.discoverChildren((ContainerNode)node))
				print(registry, child, depth + 1);
		}
		else if (node instanceof ActionTargetNode)
		{
			ActionType action = ((ActionTargetNode)node).getActionDefinition();
			System.out.println(indent + "  url: " + action.getImplementation().getUrl().getValue());
			// Each assignment is taken as a StringAssign and printed with its first value, such as
			// module=fr.
			for (AssignType assign : action.getAssignments().getAssign())
				System.out.println(indent + "  " + assign.getName() + "=" + ((StringAssign)assign).getValue().get(0));
		}
	}
}
