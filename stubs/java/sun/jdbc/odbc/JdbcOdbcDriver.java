/*
 * STAND-IN for the JDBC-ODBC bridge, which Java 8 dropped and no registry serves. jdbc:odbc:NAME
 * opens the H2 in-memory database NAME (kept while the JVM runs); jdbc:odbc:Driver={Microsoft
 * Access Driver (*.mdb, *.accdb)};DBQ=path opens the Access file at path through UCanAccess,
 * creating it when missing.
 */
package sun.jdbc.odbc;

import java.sql.DriverManager;
import java.sql.SQLException;

import stubs.jdbc.RedirectingDriver;

public class JdbcOdbcDriver extends RedirectingDriver {

    private static final String PREFIX = "jdbc:odbc:";
    private static final String ACCESS = "Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ=";

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    @Override
    protected String redirect(String url) {
        if (url == null || !url.startsWith(PREFIX)) {
            return null;
        }
        String source = url.substring(PREFIX.length());
        if (source.startsWith(ACCESS)) {
            return "jdbc:ucanaccess://" + source.substring(ACCESS.length()) + ";newDatabaseVersion=V2010";
        }
        return "jdbc:h2:mem:" + source + ";DB_CLOSE_DELAY=-1";
    }
}
