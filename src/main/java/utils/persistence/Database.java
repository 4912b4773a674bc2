/*
 * Wraps JDBC access behind a connect, execute, disconnect sequence. Subclasses choose a driver
 * class name and URL prefix in their constructor and build the connection URL in getURL. connetti
 * must succeed before any execute method, since each of them works on the db connection it opens.
 * Failures are logged and turned into the package's own exceptions; the query and update methods
 * also store the error message in errore.
 */
package utils.persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import utils.persistence.exception.DatabaseConnectionException;
import utils.persistence.exception.DatabaseDisconnectionException;
import utils.persistence.exception.DatabaseExecutionQueryException;
import utils.persistence.exception.DatabaseUpdateException;

public abstract class Database {
    // Attributi accessibili nelle sottoclassi
    protected String host;     // e.g. localhost
    /**
     * Read only by subclasses that build a host-based URL.
     */
    protected String port;     // e.g. 1433
    protected String parametri; // e.g. ?USERNAME=SA&PASSWORD=xyz
    protected String nomeDB;
    protected String user;
    protected String password;
    /**
     * Loaded by class name in connetti; each subclass constructor sets its own value.
     */
    protected String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
    /**
     * Prefix that subclasses combine with the database name in getURL.
     */
    protected String url = "jdbc:odbc:";
    
    // Connessione al database
    protected Connection db;
    
    // Tiene l'ultimo errore
    protected String errore;
    /**
     * Set only by connetti and disconnetti, so it does not detect a connection lost later.
     */
    protected boolean connesso;

    protected Database(String nomeDB, String user, String password) {
        this.nomeDB = nomeDB;
        this.user = user;
        this.password = password;

        connesso = false;
        errore = "";
    }
    
    /**
     * Called by connetti to get the full connection string.
     */
    public abstract String getURL(); // Ottiene l'URL (implementato a parte)

    /**
     * Metodo di connessione al database con controllo dell'esito (boolean)
     * @return  connesso
     */
    public boolean connetti()
        throws DatabaseConnectionException
    {
        
        // Clearing first leaves the flag false if this attempt throws.
        setConnesso(false);
        try {

            // Loading the class lets older drivers register with DriverManager before
            // getConnection is called.
            Class.forName(getDriver()).newInstance();
            // With a null user the URL alone is used, so credentials must then be part of the URL.
            if (getUser()!=null)
                db = DriverManager.getConnection(getURL(), getUser(), getPassword());
            else
                db = DriverManager.getConnection(getURL());
        } catch (Exception e) {
            // Unlike the query methods, this path does not set errore.
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore di connessione al database", e);
            throw new DatabaseConnectionException();
        }

        setConnesso(true);
        return connesso;
    }
    
    /**
     * Esegue una query su un database e torna il risultato in un vettore di stringa
     * @param query
     * @return
     */
    public Vector eseguiQuery(String query)
        throws DatabaseExecutionQueryException        
    {
        Vector v = null;        // Puntatore al vettore di righe con ResultSet
        int colonne = 0;        // Numero di colonne totali della query
        Statement stmt;         // Statement d'esecuzione
        ResultSet rs;           // ResultSet della query
        ResultSetMetaData rsmd; // Info sul resultset della query

        try {
            // If connetti was never called, db is null. The resulting NullPointerException is
            // caught below and thrown as DatabaseExecutionQueryException.
            stmt = getDb().createStatement();
            rs = stmt.executeQuery(query);
            
            v = new Vector();
            
            // Ottieni il numero di colonne della query
            rsmd=rs.getMetaData();
            // Fixes the length of every row array.
            colonne = rsmd.getColumnCount();
            
            // Leggi i campi
            while (rs.next())
            {   
                String[] record = new String[colonne]; 
                
                // JDBC columns are numbered from 1: with 3 columns, record[0], record[1] and
                // record[2] come from columns 1, 2 and 3.
                for (int i=0;i<colonne;i++)
                    record[i] = rs.getString(i+1); // int from 1 to n
                
                v.add(record.clone()); // Aggiungi il record al Vector
            }

            // Chiudi il resultset e lo statement
            rs.close();
            stmt.close();
            
        } catch(Exception e) {
            // The message is kept for getErrore, while the exception thrown carries no cause.
            setErrore(e.getMessage());
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore nell'update dei dati", e);
            throw new DatabaseExecutionQueryException();
        }

        return v;
    }

    
    /**
     * Esegue una query su un database e chiama un queryconsumer
     * @param query
     * @param consumer
     * @return
     */
    public Vector eseguiQuery(String query, QueryConsumer consumer)
        throws DatabaseExecutionQueryException        
    {
        Vector v = null;        // Resta null: i record vanno al consumer
        int colonne = 0;        // Numero di colonne totali della query
        Statement stmt;         // Statement d'esecuzione
        ResultSet rs;           // ResultSet della query
        ResultSetMetaData rsmd; // Info sul resultset della query

        try {
            stmt = getDb().createStatement();
            rs = stmt.executeQuery(query);
            
            // Ottieni il numero di colonne della query
            rsmd=rs.getMetaData();
            colonne = rsmd.getColumnCount();
            
            // First row gets index 0, the next 1, and so on, one per row read.
            int index = 0;
            // Leggi i campi
            while (rs.next())
            {   
                String[] record = new String[colonne]; 
                
                for (int i=0;i<colonne;i++)
                    record[i] = rs.getString(i+1); // int from 1 to n
                
                // Called inside the read loop; an exception thrown here is caught below and
                // reported as a query failure.
                consumer.consume(index++, record);
            }

            // Chiudi il resultset e lo statement
            rs.close();
            stmt.close();
            
        } catch(Exception e) {
            setErrore(e.getMessage());
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore nell'update dei dati", e);
            throw new DatabaseExecutionQueryException();
        }

        return v;
    }
    
    /**
     * Esegue un aggiornamento sul database
     * @param query
     * @return  numero
     */
    public int eseguiAggiornamento(String query)
        throws DatabaseUpdateException
    {
        int numero = -1; // Numero di righe aggiornate
        Statement stmt;  // Statement d'esecuzione

        try {
            // Only SQLException is caught here, so a null db makes the NullPointerException reach
            // the caller directly.
            stmt = getDb().createStatement();
            // JDBC returns the affected row count, or 0 for statements that return nothing.
            numero = stmt.executeUpdate(query);
            stmt.close();
        } catch (SQLException e) {
            setErrore(e.getMessage());
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore nell'aggiornamento dei dati", e);
            throw new DatabaseUpdateException();
        }

        return numero;
    }

    /**
     * Disconnette dal database con controllo esito
     */
    public void disconnetti()
        throws DatabaseDisconnectionException
    {

        try {

            // If close fails, connesso remains true.
            getDb().close();
            setConnesso(false);

        } catch (Exception e) {
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore nella disconnessione dal database", e);

            throw new DatabaseDisconnectionException();
        }

    }
    
        
    /**
     * Crea un prepared statement dato il sql
     * @param sql
     * @return
     */
    public PreparedStatement getPreparedStatement(String sql)
        throws SQLException
    {
        // Callers bind parameters themselves, then pass the statement to one of the
        // eseguiPreparedStatement methods.
        return getDb().prepareStatement(sql);
    }

    /**
     * Prepared statement con chiavi autogenerate da restituire
     * @param sql
     * @return
     */
    public PreparedStatement getPreparedStatementAutoGenKeys(String sql)
        throws SQLException
    {
        // Required for eseguiPreparedStatementConResultSetKeys, which reads the keys this flag
        // makes available.
        return getDb().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
    }

    public int eseguiPreparedStatement(PreparedStatement statement)
        throws DatabaseUpdateException
    {
        int numero = -1; // Numero di righe aggiornate

        try {

            numero = statement.executeUpdate();
            // The statement is closed after running, so it cannot be executed again.
            statement.close();
        } catch (SQLException e) {
            setErrore(e.getMessage());
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore nell'aggiornamento dei dati", e);
            throw new DatabaseUpdateException();
        }

        return numero;

    }

    public long eseguiPreparedStatementConResultSetKeys(PreparedStatement statement)
        throws DatabaseUpdateException
    {
        long chiave = -1; // Chiave generata dall'inserimento

        try {

            statement.executeUpdate();
            ResultSet result = statement.getGeneratedKeys();
            // With no generated key, next returns false and getLong throws SQLException, which
            // surfaces as DatabaseUpdateException.
            result.next();
            // Only the first key of the first row is returned; any other keys are ignored.
            chiave = result.getLong(1); // Prima colonna delle chiavi generate
            statement.close();

        } catch (SQLException e) {
            setErrore(e.getMessage());
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore nell'aggiornamento dei dati", e);
            throw new DatabaseUpdateException();
        }

        return chiave;        
    }

    public ResultSet eseguiPreparedStatementConResultSet(PreparedStatement statement)
        throws DatabaseUpdateException
    {
        ResultSet result; // ResultSet della query

        try {

            // The statement and result set stay open; the caller must read the rows and close
            // them.
            result = statement.executeQuery();
        } catch (SQLException e) {
            setErrore(e.getMessage());
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, "Errore nell'aggiornamento dei dati", e);
            throw new DatabaseUpdateException();
        }
        return result;
    }    
    // Getter e setter
    public boolean isConnesso() {
        // Reflects only the last connetti or disconnetti call.
        return connesso;
    }

    public String getErrore() {
        // Empty until a query or update fails; afterwards it keeps the latest failure message.
        return errore;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getParametri() {
        return parametri;
    }

    public void setParametri(String parametri) {
        this.parametri = parametri;
    }

    public String getNomeDB() {
        return nomeDB;
    }

    public void setNomeDB(String nomeDB) {
        this.nomeDB = nomeDB;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Connection getDb() {
        // Null until connetti succeeds or setDb is called.
        return db;
    }

    public void setDb(Connection db) {
        this.db = db;
    }

    public void setErrore(String errore) {
        this.errore = errore;
    }

    public void setConnesso(boolean connesso) {
        this.connesso = connesso;
    }
}
