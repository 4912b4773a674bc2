/*
 * Checked exception with only a no-argument constructor, so it carries no detail text.
 */
package utils.persistence.exception;

public class DatabaseUpdateException extends Exception {

    public DatabaseUpdateException() {
    }
}
