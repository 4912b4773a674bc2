/*
 * Stores typed values by name in a ParameterAbstract, copies them into a second instance and reads
 * them back with the typed getters, then checks what missing names and null values return before
 * and after setting defaults.
 */
package utils.pattern;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import utils.pattern.parameter.ParameterAbstract;

public class ParameterAbstractTest {

    @Test
    public void gettersReadWhatTheSettersStored() {
        ParameterAbstract p = new ParameterAbstract();
        p.setParameterInteger("i", 5);
        p.setParameterBoolean("b", true);
        p.setParameterFloat("f", 1.5f);
        p.setParameterDouble("d", 2.25d);
        p.setParameter("s", "testo");

        ParameterAbstract copia = new ParameterAbstract();
        // Copies from p into copia, so every read below goes through the copy.
        p.copyParameters(copia);
        assertEquals(Integer.valueOf(5), copia.getParameterInteger("i"));
        assertEquals(Boolean.TRUE, copia.getParameterBoolean("b"));
        assertEquals(Float.valueOf(1.5f), copia.getParameterFloat("f"));
        assertEquals(Double.valueOf(2.25d), copia.getParameterDouble("d"));
        assertEquals("testo", copia.getParameterString("s"));
    }

    @Test
    public void missingOrNullNamesGiveTheDefaults() {
        ParameterAbstract p = new ParameterAbstract();
        p.setParameter("nullo", null);
        // Before setDefaultValues, a null value and a missing name both read as zero.
        assertEquals(Float.valueOf(0f), p.getParameterFloat("nullo"));
        assertEquals(Double.valueOf(0d), p.getParameterDouble("manca"));

        // Defaults are given in the order integer, boolean, float, double, string; afterwards a
        // null value and a missing name both return them.
        p.setDefaultValues(7, true, 3.5f, 4.75d, "vuoto");
        assertEquals(Integer.valueOf(7), p.getParameterInteger("manca"));
        assertEquals(Boolean.TRUE, p.getParameterBoolean("manca"));
        assertEquals(Float.valueOf(3.5f), p.getParameterFloat("nullo"));
        assertEquals(Double.valueOf(4.75d), p.getParameterDouble("manca"));
        assertEquals("vuoto", p.getParameterString("manca"));
    }
}
