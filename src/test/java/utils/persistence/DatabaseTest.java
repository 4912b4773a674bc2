/*
 * Runs one create, insert and read cycle against each database wrapper, giving each one the
 * auto-increment key syntax its SQL dialect needs, and checks that connection and SQL failures
 * surface as the wrapper's own exceptions. The Sybase case starts an H2 TCP server on a free port
 * and stops it afterwards. The MySQL and PostgreSQL cases reach the server named by HOST. The only
 * state the tests share is the connection settings, read once when the class loads, and a
 * temporary folder that is made fresh for each test.
 */
package utils.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.h2.tools.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.persistence.exception.DatabaseConnectionException;
import utils.persistence.exception.DatabaseExecutionQueryException;
import utils.persistence.exception.DatabaseUpdateException;

/**
 * MySQL (MariaDB) and PostgreSQL run against local servers: host, user and password come from the
 * system properties utils.db.host, utils.db.user, utils.db.password (or UTILS_DB_HOST, ...), with
 * localhost, utils and utils as defaults; the database is utils_test.
 */
public class DatabaseTest {

    /**
     * Read once at class load through leggi, so changing the property later in the run has no
     * effect.
     */
    private static final String HOST = leggi("host", "localhost");
    private static final String USER = leggi("user", "utils");
    private static final String PASSWORD = leggi("password", "utils");

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the Access file
     * path in odbcFile never points at a file left over from an earlier run.
     */
    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    @Test
    public void odbc() throws Exception {
        ciclo(new DatabaseODBC("odbc", "sa", ""), "INT AUTO_INCREMENT");
    }

    @Test
    public void odbcDns() throws Exception {
        ciclo(new DatabaseODBC_DNS("odbc_dns", "sa", ""), "INT AUTO_INCREMENT");
    }

    @Test
    public void odbcFile() throws Exception {
        // COUNTER is the auto-number column type for the Access file, and the user and password
        // are passed as null.
        ciclo(new DatabaseODBC_File(new File(cartella.getRoot(), "dati.accdb").getPath(), null, null), "COUNTER");
    }

    /**
     * Nothing ever creates the subfolder "assente", so opening a file inside it must fail with
     * DatabaseConnectionException.
     */
    @Test(expected = DatabaseConnectionException.class)
    public void odbcFileInCartellaAssente() throws Exception {
        new DatabaseODBC_File(new File(cartella.getRoot(), "assente/dati.accdb").getPath(), null, null).connetti();
    }

    @Test
    public void sybase() throws Exception {
        String porta;
        // Binding port 0 lets the operating system pick a free port, and try-with-resources
        // releases it before H2 binds it.
        try (ServerSocket libera = new ServerSocket(0)) {
            porta = String.valueOf(libera.getLocalPort());
        }
        // -ifNotExists lets a remote client create a database that does not exist yet, so the
        // wrapper can open "sybase" without any setup step.
        Server server = Server.createTcpServer("-tcpPort", porta, "-ifNotExists").start();
        try {
            ciclo(new DatabaseSybase("localhost", porta, "sybase", "sa", ""), "INT AUTO_INCREMENT");
        } finally {
            // The server is stopped in finally, so the port is freed even when the cycle fails an
            // assertion.
            server.stop();
        }
    }

    @Test
    public void mysql() throws Exception {
        // The MySQL wrapper takes host/database with no leading slashes.
        ciclo(new DatabaseMySQL(HOST + "/utils_test", USER, PASSWORD), "INT AUTO_INCREMENT");
    }

    @Test
    public void postgresql() throws Exception {
        // The PostgreSQL wrapper expects the "//" prefix before the host.
        ciclo(new DatabasePostgreSQL("//" + HOST + "/utils_test", USER, PASSWORD), "SERIAL");
    }

    @Test(expected = DatabaseConnectionException.class)
    public void passwordErrata() throws Exception {
        // A wrong password for an existing user must surface as DatabaseConnectionException, not
        // as a false return.
        new DatabasePostgreSQL("//" + HOST + "/utils_test", USER, "sbagliata").connetti();
    }

    @Test
    public void sqlErrato() throws Exception {
        Database db = new DatabaseODBC("errori", "sa", "");
        db.connetti();
        try {
            db.eseguiQuery("SELECT nome FROM assente");
            fail();
        } catch (DatabaseExecutionQueryException e) {
            // After a failed query, getErrore keeps a non-empty message for the caller.
            assertFalse(db.getErrore().isEmpty());
        }
        try {
            db.eseguiAggiornamento("DELETE FROM assente");
            fail();
        } catch (DatabaseUpdateException e) {
            // The engine reports the unquoted table name in upper case, so the check looks for
            // ASSENTE rather than assente.
            assertTrue(db.getErrore().contains("ASSENTE"));
        }
        db.disconnetti();
    }

    /**
     * Connects, creates the table citta with the given key type, inserts two rows, reads them
     * back in both query forms, inserts a third through the generated-key statement, disconnects.
     */
    private static void ciclo(Database db, String tipoChiave) throws Exception {
        assertTrue(db.connetti());
        // Dropping first lets reruns against a persistent server start from an empty table.
        db.eseguiAggiornamento("DROP TABLE IF EXISTS citta");
        db.eseguiAggiornamento("CREATE TABLE citta (id " + tipoChiave + " PRIMARY KEY, nome VARCHAR(40))");
        // eseguiAggiornamento returns the affected row count, which is 1 for each single-row
        // insert.
        assertEquals(1, db.eseguiAggiornamento("INSERT INTO citta (nome) VALUES ('Roma')"));
        assertEquals(1, db.eseguiAggiornamento("INSERT INTO citta (nome) VALUES ('Milano')"));

        // Each element of the raw Vector is a String[] with one entry per selected column.
        Vector righe = db.eseguiQuery("SELECT nome FROM citta ORDER BY id");
        assertEquals(2, righe.size());
        assertArrayEquals(new String[] {"Roma"}, (String[]) righe.get(0));
        assertArrayEquals(new String[] {"Milano"}, (String[]) righe.get(1));

        List<String> lette = new ArrayList<String>();
        // The callback form returns null and passes each row with a zero-based index instead; for
        // example, the first call gets 0 and {"Roma"} and adds "0Roma".
        assertNull(db.eseguiQuery("SELECT nome FROM citta ORDER BY id", (indice, record) -> lette.add(indice + record[0])));
        assertEquals(Arrays.asList("0Roma", "1Milano"), lette);

        PreparedStatement inserimento = db.getPreparedStatementAutoGenKeys("INSERT INTO citta (nome) VALUES (?)");
        inserimento.setString(1, "Napoli");
        // Returns the key that the database generated for the new row.
        long chiave = db.eseguiPreparedStatementConResultSetKeys(inserimento);
        righe = db.eseguiQuery("SELECT id, nome FROM citta ORDER BY id");
        // In id order Napoli is the third row, and its id, read back as a String, must equal the
        // returned key.
        assertArrayEquals(new String[] {String.valueOf(chiave), "Napoli"}, (String[]) righe.get(2));

        db.disconnetti();
        // Both the wrapper's own flag and the underlying JDBC Connection must report closed.
        assertFalse(db.isConnesso());
        assertTrue(db.getDb().isClosed());
    }

    private static String leggi(String nome, String predefinito) {
        // Looks up utils.db.<nome> first and falls back to UTILS_DB_<NOME>; for "host" that means
        // utils.db.host, then UTILS_DB_HOST, then "localhost".
        String valore = System.getProperty("utils.db." + nome, System.getenv("UTILS_DB_" + nome.toUpperCase()));
        return valore != null ? valore : predefinito;
    }
}
