/*
 * Declares an empty final class with no fields or methods.
 */
package service.connection.ipc;

public final class Constants {
}
