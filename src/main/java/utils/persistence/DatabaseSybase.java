/*
 * Connects through the driver class set here, building a host-based URL that needs host and port
 * in addition to the database name.
 */
package utils.persistence;

public class DatabaseSybase extends Database {

    // Costruttore
    public DatabaseSybase(String host, String port, String nomeDB, String user, String password) {
        super(nomeDB, user, password);
        this.host = host;
        this.port = port;
        driver = "com.sybase.jdbc.SybDriver";
        url = "jdbc:sybase:Tds:";
    }

    /**
     * Costruisce l'url a partire dai dati specificati
     * @return url
     */
    @Override
    public String getURL() {
        // Example: host "h", port "5000", nomeDB "db" gives jdbc:sybase:Tds:h:5000?ServiceName=db.
        return url+host+":"+port+"?ServiceName="+getNomeDB();
    }

}
