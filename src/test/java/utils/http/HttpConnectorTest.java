/*
 * Tests HttpConnector against an HttpServer on a free loopback port. /eco echoes the method with
 * the raw query or body it got, followed by a Latin-1 line; /file serves 3000 fixed bytes; /errore
 * answers 500. The tests check how parameters are encoded for each charset, that already encoded
 * values pass untouched, that a download writes the exact bytes, and which phase a
 * ConnectionException reports on each failure.
 */
package utils.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HttpConnectorTest {

    /**
     * Filled once in avviaServer with i*7 cut to a byte, so index 40 holds 280 & 0xFF = 24 and the
     * pattern spans many byte values.
     */
    private static final byte[] CONTENUTO = new byte[3000];
    private static HttpServer server;
    private static String sito;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Sends status and length before writing the body, then closes the exchange to end the reply.
     */
    private static void rispondi(HttpExchange ex, int stato, byte[] corpo) throws java.io.IOException {
        ex.sendResponseHeaders(stato, corpo.length);
        ex.getResponseBody().write(corpo);
        ex.close();
    }

    @BeforeClass
    public static void avviaServer() throws Exception {
        for (int i = 0; i < CONTENUTO.length; i++)
            CONTENUTO[i] = (byte) (i * 7);
        // Port 0 lets the system pick a free port, read back below to build sito.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Replies with the method and the raw query or body it received, then a Latin-1 line.
        server.createContext("/eco", ex -> {
            // For GET the raw query keeps percent escapes as sent; for POST the body is read as
            // ASCII, which encoded parameters are expected to be.
            String ricevuto = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
                    : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
            rispondi(ex, 200, (ex.getRequestMethod() + " " + ricevuto + "\nperché").getBytes(StandardCharsets.ISO_8859_1));
        });
        server.createContext("/file", ex -> rispondi(ex, 200, CONTENUTO));
        server.createContext("/errore", ex -> rispondi(ex, 500, new byte[0]));
        server.start();
        sito = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void fermaServer() {
        server.stop(0);
    }

    private static List<Parameter> parametri() {
        // The values test a space, a reserved ampersand and a non-ASCII letter.
        return Arrays.asList(new Parameter("s", "pippo pluto"), new Parameter("t", "a&b"), new Parameter("u", "è"));
    }

    @Test
    public void getCodificaIValoriEDecodificaLaRisposta() throws Exception {
        // In ISO-8859-1 the space becomes "+", "&" becomes "%26" and "è" the single byte "%E8";
        // the Latin-1 reply decodes to "perché" and gets a trailing newline.
        assertEquals("GET s=pippo+pluto&t=a%26b&u=%E8\nperché\n",
                HttpConnector.getGetResult(sito + "/eco", parametri(), "ISO-8859-1", "ISO-8859-1").toString());
    }

    @Test
    public void postCodificaIValoriEDecodificaLaRisposta() throws Exception {
        // The same body encoded in UTF-8 turns "è" into two bytes, "%C3%A8".
        assertEquals("POST s=pippo+pluto&t=a%26b&u=%C3%A8\nperché\n",
                HttpConnector.getPostResult(sito + "/eco", parametri(), "UTF-8", "ISO-8859-1").toString());
    }

    @Test
    public void parametriGiaCodificatiVannoComeSono() throws Exception {
        // Values already percent-encoded; encoding them again would turn each "%" into "%25".
        List<Parameter> codificati = Arrays.asList(new Parameter("a", "x%20y"), new Parameter("b", "%C3%A8"));
        assertTrue(HttpConnector.getGetResultWithEncodedParameter(sito + "/eco", codificati).toString()
                .startsWith("GET a=x%20y&b=%C3%A8\n"));
        assertTrue(HttpConnector.getPostResultWithEncodedParameter(sito + "/eco", codificati).toString()
                .startsWith("POST a=x%20y&b=%C3%A8\n"));
    }

    @Test
    public void downloadFileScriveIByteRicevuti() throws Exception {
        File file = new File(dir.getRoot(), "scaricato.bin");
        // No parameters are sent, so the file must hold exactly the bytes /file served.
        HttpConnector.downloadFile(sito + "/file", null, "UTF-8", file.getPath());
        assertArrayEquals(CONTENUTO, Files.readAllBytes(file.toPath()));
    }

    private interface Richiesta {
        void esegui() throws Exception;
    }

    /**
     * Passes only if the call throws ConnectionException with the given phase; no exception fails,
     * and any other exception propagates.
     */
    private static void fallisceIn(String fase, Richiesta richiesta) throws Exception {
        try {
            richiesta.esegui();
            fail("attesa ConnectionException");
        } catch (ConnectionException ex) {
            assertEquals(fase, ex.getFase());
        }
    }

    @Test
    public void connessioneRifiutataOErroreHttpDannoConnectionException() throws Exception {
        int porta;
        // A port taken and released at once was just free, so connecting to it is refused.
        try (ServerSocket libera = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            porta = libera.getLocalPort();
        }
        String chiuso = "http://localhost:" + porta + "/eco";
        File file = new File(dir.getRoot(), "mai.bin");
        fallisceIn("Creazione canale di lettura", () -> HttpConnector.getGetResult(chiuso, parametri()));
        // POST reports the refusal already while sending parameters, GET and download when opening
        // the reader.
        fallisceIn("Invio parametri", () -> HttpConnector.getPostResult(chiuso, parametri()));
        fallisceIn("Creazione canale di lettura", () -> HttpConnector.downloadFile(chiuso, null, "UTF-8", file.getPath()));
        // A 500 status is reported at the reader phase too, for both GET and POST.
        fallisceIn("Creazione canale di lettura", () -> HttpConnector.getGetResult(sito + "/errore"));
        fallisceIn("Creazione canale di lettura", () -> HttpConnector.getPostResult(sito + "/errore"));
        // The refused download leaves no file behind.
        assertFalse(file.exists());
        String senzaCartella = new File(dir.getRoot(), "manca/file.bin").getPath();
        // The server answers, but the missing parent folder makes writing fail.
        fallisceIn("Scrittura file", () -> HttpConnector.downloadFile(sito + "/file", null, "UTF-8", senzaCartella));
    }
}
