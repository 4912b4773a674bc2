/*
 * Runs Example.main with System.out redirected into a UTF-8 buffer, then checks the printed text
 * for the file read-back line, the zip path and the query rows in name order.
 */
package utils.example;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ExampleTest {

    @Test
    public void examplePrintsItsResults() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush and UTF-8 keep "città" readable when the buffer is decoded below; the finally
        // block restores the console even if main throws.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            Example.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buffer.toString("UTF-8");
        assertTrue(printed, printed.contains("Letto dal file: Ciao, città!"));
        assertTrue(printed, printed.contains("Zip creato: target/esempio.zip"));
        assertTrue(printed, printed.contains("Citta: Milano\nCitta: Roma"));
    }
}
