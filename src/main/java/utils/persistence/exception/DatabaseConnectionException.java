/*
 * Checked exception with no message or cause, so it carries information only through its type.
 */
package utils.persistence.exception;

public class DatabaseConnectionException extends Exception {

    public DatabaseConnectionException() {
    }
}
