/*
 * Connects through the PostgreSQL JDBC driver; getURL appends nomeDB to the jdbc:postgresql:
 * prefix.
 */
package utils.persistence;

public class DatabasePostgreSQL extends Database {

    public DatabasePostgreSQL(String nomeDB, String user, String password) {
        super(nomeDB, user, password);
        driver = "org.postgresql.Driver";
        url = "jdbc:postgresql:";
    }

    @Override
    public String getURL() {
        return url+getNomeDB();
    }
}
