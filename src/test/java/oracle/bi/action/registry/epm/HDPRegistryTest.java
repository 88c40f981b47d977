/*
 * Tests HDPRegistry against a local directory service that serves a temporary folder tree over
 * HTTP and is started once for the class on a free port. Setup builds the tree and registers
 * accounts in AccountResolver under the registry names Hyperion, Wrong and Unstored. Each test
 * therefore picks right, wrong or missing credentials just by the name it gives a new registry.
 * Most tests walk the tree through browse, which expands containers from the root by name. The
 * error tests call HDPFolderRef directly and check the prefix of the RemoteServiceException
 * message.
 */
package oracle.bi.action.registry.epm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import hyperion.DirectoryService;
import oracle.bi.action.config.types.AccountType;
import oracle.bi.action.invoke.RemoteServiceException;
import oracle.bi.action.location.Location;
import oracle.bi.action.registry.ChildNodeException;
import oracle.bi.action.registry.ContainerNode;
import oracle.bi.action.registry.Node;
import oracle.bi.action.registry.RegistryInfo;
import oracle.bi.action.security.AccountResolver;
import oracle.bi.action.util.RegistryPath;
import oracle.bi.action.ws.types.ActionType;
import oracle.bi.action.ws.types.AssignType;
import oracle.bi.action.ws.types.ParameterType;
import oracle.bi.action.ws.types.StringAssign;
import oracle.security.jps.service.credstore.PasswordCredential;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HDPRegistryTest
{
	/**
	 * The folder is created before startService runs and removed after the class, so every test
	 * sees the same tree.
	 */
	@ClassRule
	public static TemporaryFolder tree = new TemporaryFolder();
	private static HttpServer service;
	private static String location;

	@BeforeClass
	public static void startService() throws Exception
	{
		// Builds Finance/Reports/Monthly. Each line Name=URL of a file is one action of that
		// resource.
		File reports = tree.newFolder("Finance", "Reports");
		Files.writeString(new File(reports, "Monthly").toPath(), "View=http://bi.test/view?report=monthly\n");
		// Open's URL carries an sso_token and an empty mode, which the token and parameter tests
		// rely on.
		Files.writeString(tree.newFile("Plan").toPath(),
			"Open=http://bi.test/open?module=fr&sso_token=t1&mode=\nPrint=http://bi.test/print?doc=Q1\n");
		Files.writeString(tree.newFile("Broken").toPath(), "Bad=notaurl\n");
		// Port 0 lets the system choose a free port, which is read back from the server's address
		// to build location.
		service = DirectoryService.start(tree.getRoot().toPath(), 0, "admin", "secret");
		location = "http://localhost:" + service.getAddress().getPort() + "/browse?path=/";
		account("Hyperion", "hdp.key");
		AccountResolver.setCredentials("hdp.key", new PasswordCredential("admin", "secret".toCharArray()));
		account("Wrong", "hdp.wrong");
		AccountResolver.setCredentials("hdp.wrong", new PasswordCredential("admin", "guess".toCharArray()));
		// Unstored gets an account but no credential under its key.
		account("Unstored", "hdp.none");
	}

	@AfterClass
	public static void stopService()
	{
		service.stop(0);
	}

	private static void account(String registryName, String credentialKey)
	{
		AccountType account = new AccountType();
		account.setCredentialkey(credentialKey);
		AccountResolver.setAccount(registryName, account);
	}

	/**
	 * The name picks the account. All registries share the one location.
	 */
	private static HDPRegistry registry(String name) throws Exception
	{
		HDPRegistry registry = new HDPRegistry();
		registry.setRegistryInfo(new RegistryInfo(name, new Location(location)));
		return registry;
	}

	private static List<String> names(Node[] nodes)
	{
		List<String> names = new ArrayList<String>();
		for (Node node : nodes)
			names.add(node.getName());
		return names;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException when no node has the name, since indexOf then gives
	 * -1.
	 */
	private static Node child(Node[] nodes, String name)
	{
		return nodes[names(nodes).indexOf(name)];
	}

	/**
	 * With no names, returns the root's children. browse(r, "Finance", "Reports") expands the
	 * root, then Finance, then Reports, giving [Monthly]. A name that belongs to an action node
	 * fails the cast.
	 */
	private static Node[] browse(HDPRegistry registry, String... path) throws Exception
	{
		Node[] nodes = registry.discoverChildren(registry.getRegistryNode());
		for (String name : path)
			nodes = registry.discoverChildren((ContainerNode)child(nodes, name));
		return nodes;
	}

	@Test
	public void rootListsEachFolderAndResource() throws Exception
	{
		Node[] nodes = browse(registry("Hyperion"));
		// Broken's only action link is no URL, so it is left out
		assertEquals(Arrays.asList("Finance", "Plan"), names(nodes));
		// Folders and resources are both containers, told apart by the object behind them.
		assertTrue(((ContainerNode)nodes[0]).getUnderlyingObject() instanceof HDPFolderRef);
		assertTrue(((ContainerNode)nodes[1]).getUnderlyingObject() instanceof HDPResourceRef);
	}

	@Test
	public void nestedFolderExpandsThroughItsLink() throws Exception
	{
		assertEquals(Arrays.asList("Monthly"), names(browse(registry("Hyperion"), "Finance", "Reports")));
	}

	@Test
	public void resourceActionsAreActionNodesWithoutToken() throws Exception
	{
		// Plan's two lines give two action nodes.
		Node[] actions = browse(registry("Hyperion"), "Plan");
		assertEquals(2, actions.length);
		for (Node action : actions)
		{
			String url = ((HyperionComponentActionNode)action).getActionDefinition().getImplementation().getUrl().getValue();
			assertFalse(url, url.contains("sso_token"));
		}
	}

	@Test
	public void actionDefinitionTokenizesParameters() throws Exception
	{
		ActionType action = ((HyperionComponentActionNode)child(browse(registry("Hyperion"), "Plan"), "Open")).getActionDefinition();
		assertEquals("http://bi.test/open?module=@{module}&mode=@{mode}", action.getImplementation().getUrl().getValue());
		List<String> parameters = new ArrayList<String>();
		for (ParameterType parameter : action.getParameters().getParameter())
			parameters.add(parameter.getName());
		assertEquals(Arrays.asList("module", "mode"), parameters);
		List<AssignType> assigns = action.getAssignments().getAssign();
		assertEquals(1, assigns.size());
		assertEquals("module", assigns.get(0).getName());
		assertEquals(Arrays.asList("fr"), ((StringAssign)assigns.get(0)).getValue());
	}

	@Test(expected = ChildNodeException.class)
	public void wrongPasswordMakesServiceUnavailable() throws Exception
	{
		// The service answers 401 for the wrong password, and browsing then throws.
		browse(registry("Wrong"));
	}

	/**
	 * Expands a folder at url under a path whose registry name picks the account, and returns the
	 * message of the RemoteServiceException raised. Fails the test if none is raised.
	 */
	private static String errorOf(String url, String registryName) throws Exception
	{
		try
		{
			new HDPFolderRef("\\", "EXPAND", new Location(url)).getChildrenFromHyperionServer(new RegistryPath(null, registryName));
		}
		catch (RemoteServiceException exc)
		{
			return exc.getMessage();
		}
		fail("no error");
		// Not reached, since fail throws, but the compiler needs a return.
		return null;
	}

	@Test
	public void missingAccountOrCredentialIsConfigError() throws Exception
	{
		// Unknown has no account at all. Unstored has an account whose key hdp.none holds no
		// credential, and the message names that key.
		assertTrue(errorOf(location, "Unknown").startsWith("hdpconfigerror"));
		assertTrue(errorOf(location, "Unstored").startsWith("hdpconfigerror: hdp.none"));
	}

	@Test
	public void unreachableOrNonXmlAnswerIsReported() throws Exception
	{
		int port;
		// The socket is closed once its port is known, leaving a loopback port that nothing
		// listens on.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			port = socket.getLocalPort();
		}
		assertTrue(errorOf("http://localhost:" + port + "/browse?path=/", "Hyperion").startsWith("hdpreaderror"));
		HttpServer notXml = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		notXml.createContext("/", exchange ->
		{
			// Answers 200 with seven bytes of plain text, so the request succeeds but parsing
			// fails.
			exchange.sendResponseHeaders(200, 7);
			exchange.getResponseBody().write("not xml".getBytes());
			exchange.close();
		});
		notXml.start();
		try
		{
			assertTrue(errorOf("http://localhost:" + notXml.getAddress().getPort() + "/", "Hyperion").startsWith("hdpsaxerror"));
		}
		finally
		{
			// Stopped in finally so that a failed assertion does not leave the server running.
			notXml.stop(0);
		}
	}

	@Test
	public void removeUrlParamKeepsOtherParameters()
	{
		HDPResource resource = new HDPResourceRef("r");
		// Removes the parameter from the middle or the end together with its & separator, and
		// leaves a URL without it unchanged.
		assertEquals("http://h/p?a=1&b=2", resource.removeUrlParam("http://h/p?a=1&sso_token=t&b=2", "sso_token"));
		assertEquals("http://h/p?a=1", resource.removeUrlParam("http://h/p?a=1&sso_token=t", "sso_token"));
		assertEquals("http://h/p?a=1", resource.removeUrlParam("http://h/p?a=1", "sso_token"));
	}
}
