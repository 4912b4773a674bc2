/*
 * Opens a database file through ODBC with a connection string that names the ODBC driver and the
 * file path. Here the driver field holds a connection-string fragment rather than a class name.
 * For that reason, connetti is overridden: it loads no class, builds its own string and does not
 * call getURL.
 */
package utils.persistence;

import java.sql.DriverManager;
import java.util.logging.Level;
import java.util.logging.Logger;

import utils.persistence.exception.DatabaseConnectionException;

/**
 * ODBC con driver diretto sul file del database, senza configurare una sorgente dati ODBC
 */
public class DatabaseODBC_File extends Database {

    public DatabaseODBC_File(String nomeDB, String user, String password) {
        super(nomeDB, user, password);
        // Inserted into the URL by connetti, never loaded by class name.
        driver = "Driver={Microsoft Access Driver (*.mdb, *.accdb)};";
        url = "jdbc:odbc:";
    }

    /**
     * Metodo di connessione al database con controllo dell'esito (boolean)
     * @return  connesso
     */
    @Override
    public boolean connetti()
        throws DatabaseConnectionException
    {
        
        setConnesso(false);
        try {
            // Example: with nomeDB "dati.mdb" this gives jdbc:odbc: followed by the driver
            // fragment, then DBQ=dati.mdb.
            String myDB = url+driver+"DBQ="+ nomeDB;
            // A user takes priority; a password alone is passed with a null user, and with neither
            // the string is used alone.
            if (getUser()!=null)
                db = DriverManager.getConnection(myDB, getUser(), getPassword());
            else if (getPassword()!=null)
                db = DriverManager.getConnection(myDB, null, getPassword());
            else
                db = DriverManager.getConnection(myDB);
        } catch (Exception e) {
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore di connessione al database", e);
            throw new DatabaseConnectionException();
        }

        setConnesso(true);
        return connesso;
    }


    @Override
    public String getURL() {
        return url+getNomeDB();
    }
}
