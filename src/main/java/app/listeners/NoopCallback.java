/*
 * A single shared user info update handler that adds no behavior of its own.
 */
package app.listeners;

import app.channel.ChatClient;

public final class NoopCallback implements ChatClient.UserInfoUpdateHandler {

    public static final NoopCallback instance = new NoopCallback();
}
