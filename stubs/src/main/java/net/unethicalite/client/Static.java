// Stand-in for the client: where the static API finds the client.
package net.unethicalite.client;

import net.runelite.api.Client;

public final class Static {
	private static Client client;

	private Static() {
	}

	public static Client getClient() {
		return client;
	}

	public static void setClient(Client client) {
		Static.client = client;
	}
}
