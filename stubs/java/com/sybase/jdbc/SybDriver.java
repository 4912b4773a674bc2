/*
 * STAND-IN for the Sybase jConnect driver, which no registry serves. jdbc:sybase:Tds:host:port
 * ?ServiceName=db connects to the H2 TCP server listening at host:port, in-memory database db.
 */
package com.sybase.jdbc;

import java.sql.DriverManager;
import java.sql.SQLException;

import stubs.jdbc.RedirectingDriver;

public class SybDriver extends RedirectingDriver {

    private static final String PREFIX = "jdbc:sybase:Tds:";
    private static final String SERVICE = "?ServiceName=";

    static {
        try {
            DriverManager.registerDriver(new SybDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    @Override
    protected String redirect(String url) {
        if (url == null || !url.startsWith(PREFIX) || !url.contains(SERVICE)) {
            return null;
        }
        String hostPort = url.substring(PREFIX.length(), url.indexOf(SERVICE));
        String db = url.substring(url.indexOf(SERVICE) + SERVICE.length());
        return "jdbc:h2:tcp://" + hostPort + "/mem:" + db + ";DB_CLOSE_DELAY=-1";
    }
}
