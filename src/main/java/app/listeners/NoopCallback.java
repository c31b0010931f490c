package app.listeners;

/**
 * A shared, stateless callback instance for handlers that need no reaction.
 */
public final class NoopCallback implements g.g.a.c0.f1 {

    public static final NoopCallback instance = new NoopCallback();
}
