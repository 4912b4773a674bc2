/*
 * Solves N queens through Problema's backtracking by implementing Contesto: rows are the choice
 * points and columns the choices. The tests check that a limit of one stops after the first
 * solution and leaves it on the board, that no limit finds the four 6x6 solutions once each and
 * reports none for 3x3, and that blocca, called from another thread, ends a running search.
 */
package utils.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import utils.pattern.backtracking.Contesto;
import utils.pattern.backtracking.Problema;

public class ProblemaTest {

    /** N regine: i punti sono le righe, le scelte le colonne. */
    private static class Regine implements Contesto<Integer, Integer> {
        /**
         * n is the board size; max is what maxSoluzioni returns, with 0 used here for searches
         * without a limit.
         */
        final int n;
        final int max;
        /**
         * colonna[r] is the column of the queen on row r, or -1 while the row is empty;
         * corrente[r] is the column currently being tried on that row.
         */
        final int[] colonna;
        final int[] corrente;
        final List<int[]> soluzioni = new ArrayList<>();
        String fine;

        Regine(int n, int max) {
            this.n = n;
            this.max = max;
            colonna = new int[n];
            corrente = new int[n];
            Arrays.fill(colonna, -1);
        }

        public Integer primoPuntoDiScelta() { return 0; }
        public Integer prossimoPuntoDiScelta(Integer punto) { return punto + 1; }
        public Integer ultimoPuntoDiScelta() { return n - 1; }
        public Integer precedentePuntoDiScelta(Integer punto) { return punto - 1; }
        /**
         * primaScelta resets the row's counter to 0 and prossimaScelta advances it by one, up to
         * ultimaScelta.
         */
        public Integer primaScelta(Integer punto) { return corrente[punto] = 0; }
        public Integer prossimaScelta(Integer punto) { return ++corrente[punto]; }
        public Integer ultimaScelta(Integer punto) { return n - 1; }
        /**
         * Gives -1 for a row with no queen.
         */
        public Integer ultimaSceltaAssegnataA(Integer punto) { return colonna[punto]; }

        /**
         * A column is allowed if no other placed queen shares it or a diagonal: a queen at row 0,
         * column 1 blocks row 2, column 3, since |1-3| equals |2-0|.
         */
        public boolean assegnabile(Integer scelta, Integer punto) {
            for (int r = 0; r < n; r++) {
                int c = colonna[r];
                if (r != punto && c >= 0 && (c == scelta || Math.abs(c - scelta) == Math.abs(punto - r))) {
                    return false;
                }
            }
            return true;
        }

        public void assegna(Integer scelta, Integer punto) { colonna[punto] = scelta; }
        public void deassegna(Integer scelta, Integer punto) { colonna[punto] = -1; }
        /**
         * Cloned because colonna keeps changing as the search goes on.
         */
        public void scriviSoluzione() { soluzioni.add(colonna.clone()); }
        public void scriviSoluzione(long tempo) { scriviSoluzione(); }
        public int maxSoluzioni() { return max; }
        public void inviaIndicazione(String indicazione) { }
        public void inviaIndicazioneInizio(String indicazione) { }
        public void inviaIndicazioneFine(String indicazione) { fine = indicazione; }

        /**
         * Checks every pair of rows; an empty earlier row fails through s[q] < 0 and an empty last
         * row through the final test.
         */
        boolean valida(int[] s) {
            for (int r = 0; r < n; r++) {
                for (int q = 0; q < r; q++) {
                    if (s[q] < 0 || s[q] == s[r] || Math.abs(s[q] - s[r]) == r - q) {
                        return false;
                    }
                }
            }
            return s[n - 1] >= 0;
        }
    }

    @Test
    public void findsOneValidSolutionAndKeepsItAssigned() {
        Regine r = new Regine(6, 1);
        new Problema<>(r).risolvi();
        assertEquals(1, r.soluzioni.size());
        assertTrue(r.valida(r.soluzioni.get(0)));
        // After stopping at the limit the board still holds the solution just written.
        assertTrue(r.valida(r.colonna));
        assertTrue(r.fine.endsWith(": 1 soluzioni"));
    }

    @Test
    public void withoutALimitFindsEverySolutionOnceOrReportsNone() {
        Regine r = new Regine(6, 0);
        new Problema<>(r).risolvi();
        // A 6x6 board has four solutions, and counting distinct ones shows none was written twice.
        assertEquals(4, r.soluzioni.size());
        assertEquals(4, r.soluzioni.stream().map(Arrays::toString).distinct().count());
        for (int[] soluzione : r.soluzioni) {
            assertTrue(r.valida(soluzione));
        }

        // Three queens on a 3x3 board have no solution.
        Regine tre = new Regine(3, 0);
        new Problema<>(tre).risolvi();
        assertTrue(tre.soluzioni.isEmpty());
        assertTrue(tre.fine.endsWith("Nessuna soluzione trovata"));
    }

    @Test
    public void bloccaFromAnotherThreadEndsTheSearch() throws Exception {
        CountDownLatch trovata = new CountDownLatch(1);
        CountDownLatch bloccato = new CountDownLatch(1);
        // The first solution signals the test and then holds the search thread inside
        // scriviSoluzione until the test releases it.
        Regine r = new Regine(6, 0) {
            @Override
            public void scriviSoluzione() {
                super.scriviSoluzione();
                trovata.countDown();
                try {
                    bloccato.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        Problema<Integer, Integer> p = new Problema<>(r);
        p.start();
        assertTrue(trovata.await(10, TimeUnit.SECONDS));
        // blocca is called while the search is paused, so after release it must end with only the
        // one solution.
        p.blocca();
        bloccato.countDown();
        p.join(10000);
        assertFalse(p.isAlive());
        assertEquals(1, r.soluzioni.size());
        assertTrue(r.fine.endsWith(": 1 soluzioni"));
    }
}
