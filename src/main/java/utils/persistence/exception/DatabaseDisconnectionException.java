/*
 * Checked exception without message or cause; any method that throws it must declare it.
 */
package utils.persistence.exception;

public class DatabaseDisconnectionException extends Exception {

    public DatabaseDisconnectionException() {
    }
}
