package service.connection.ipc;

/**
 * Marker type of ToStringHelper's second constructor parameter; it carries nothing.
 */
public final class ToStringHelperToken {
}
