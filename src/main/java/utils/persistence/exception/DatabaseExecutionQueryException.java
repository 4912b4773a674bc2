/*
 * Plain checked exception that carries no message or cause and is told apart from others only by
 * its type.
 */
package utils.persistence.exception;

public class DatabaseExecutionQueryException extends Exception {

    public DatabaseExecutionQueryException() {
    }
}
