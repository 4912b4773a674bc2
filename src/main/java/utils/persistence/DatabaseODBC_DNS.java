/*
 * Same bridge driver and URL form as DatabaseODBC: nomeDB follows jdbc:odbc: and names the data
 * source.
 */
package utils.persistence;

public class DatabaseODBC_DNS extends Database {

    public DatabaseODBC_DNS(String nomeDB, String user, String password) {
        super(nomeDB, user, password);
        driver = "sun.jdbc.odbc.JdbcOdbcDriver";
        url = "jdbc:odbc:";
    }

    @Override
    public String getURL() {
        return url+getNomeDB();
    }
}
