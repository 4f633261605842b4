// Stand-in for the client: the base of every config interface.
package net.runelite.client.config;

public interface Config {
}
