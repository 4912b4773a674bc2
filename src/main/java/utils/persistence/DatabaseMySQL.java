package utils.persistence;

public class DatabaseMySQL extends Database {

    public DatabaseMySQL(String nomeDB, String user, String password) {
        super(nomeDB, user, password);
        driver = "com.mysql.jdbc.Driver";
        url = "jdbc:mysql://";
    }

    @Override
    public String getURL() {
        return url+getNomeDB();
    }
}
