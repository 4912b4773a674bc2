/*
 * Connects through the JDBC-ODBC bridge driver; getURL appends nomeDB to jdbc:odbc:, so nomeDB
 * names the data source.
 */
package utils.persistence;

public class DatabaseODBC extends Database {

    public DatabaseODBC(String nomeDB, String user, String password) {
        super(nomeDB, user, password);
        driver = "sun.jdbc.odbc.JdbcOdbcDriver";
        url = "jdbc:odbc:";
    }

    @Override
    public String getURL() {
        return url+getNomeDB();
    }
}
