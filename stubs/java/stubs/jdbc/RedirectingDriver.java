/*
 * STAND-IN, not a real driver: the base of the stand-in JDBC drivers under stubs/. Each subclass
 * turns the URL of a driver that can't be had here into the URL of a served driver (H2,
 * UCanAccess), and the connection is handed on to that driver through DriverManager.
 */
package stubs.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class RedirectingDriver implements Driver {

    /**
     * Returns the served driver's URL for url, or null when url is not this driver's.
     */
    protected abstract String redirect(String url);

    public Connection connect(String url, Properties info) throws SQLException {
        String target = redirect(url);
        return target == null ? null : DriverManager.getConnection(target, info);
    }

    public boolean acceptsURL(String url) {
        return redirect(url) != null;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
