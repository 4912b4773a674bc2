/*
 * Runs a backtracking search over a Contesto, either on its own thread through start or directly
 * through risolvi. The loop walks choice points forward while assignments succeed and reports a
 * solution at the last point. When a point has no choices left, it steps back to earlier points
 * until one still has an untried choice. The search stops when the first point is exhausted, when
 * maxSoluzioni is reached, or when blocca is called. Contesto holds all the search state; this
 * class keeps only the cursor, the solution count and the stop flag.
 */
package utils.pattern.backtracking;

/**
 * Classe che implementa il pattern Backtracking
 * Problema e' un thread per dare la possibilita' al backtracking di terminare il calcolo delle soluzioni anche da altre classi.
 * Il Contesto c contiene tutte le informazioni per risolvere il problema e comunicare con l'esterno
 */
public class Problema<P, S> extends Thread
{
    /**
     * The no-argument constructor leaves this null, so it must be assigned before risolvi runs.
     */
    protected Contesto<P, S> c = null;
    protected int soluzioni_trovate = 0;
    /**
     * Written by blocca, possibly from another thread, and read at the top of each loop pass and
     * by the inner backtracking loop.
     */
    protected volatile boolean interrompi = false;

    public Problema()
    {
    }

    public Problema(Contesto<P, S> c)
    {
        this.c = c;
    }

    @Override
    public void run()
    {
        // The search runs on this thread only when start is used; calling run or risolvi directly
        // blocks the caller.
        risolvi();
    }

    /**
     * Reports start and end messages through the context; an end message is sent whether the
     * search finishes, hits the limit or is stopped.
     */
    public void risolvi()
    {
        // Puntatori
        P ps = c.primoPuntoDiScelta();  // P = punto di scelta
        S s = c.primaScelta(ps);        // S = possibile scelta

        // Variabili di stato
        boolean backtrack = false;      // Indica quando e' necessario operare il backtracking
        boolean fine = false;           // Indica se siamo alla fine del problema

        // Variabile di output per calcolo tempo
        long tempo = System.nanoTime();

        // Messaggio di informazione
        c.inviaIndicazioneInizio("Risoluzione problema in corso ...");
        
        // Each pass either tries the current choice at the current point or, when backtrack or
        // interrompi is set, unwinds; the only exit is the break below.
        while(true)
        {
            if (!backtrack && !interrompi)
            {
                if (c.assegnabile(s, ps))  // Assegnazione della scelta al punto
                {
                    c.assegna(s, ps);
                    // Only a successful assignment at the last point counts as a solution, so
                    // every earlier point already holds an assigned choice.
                    if (ps.equals(c.ultimoPuntoDiScelta())) // Casistica soluzione a portata di mano
                    {
                        // Inviamo al consumer la soluzione con l'informazione di tempo
                        c.scriviSoluzione(System.nanoTime()-tempo);
                        // Restarting the clock makes each reported time cover only the search
                        // since the previous solution.
                        tempo = System.nanoTime(); // Reset tempo

                        soluzioni_trovate ++;
                        
                        // Controlliamo che la quantita' desiderata sia stata raggiunta e nel caso interrompiamo
                        if (c.maxSoluzioni() == soluzioni_trovate)
                        {
                            // The next pass enters the backtracking branch, skips its inner loop
                            // and breaks, so the final solution stays assigned in the context.
                            interrompi = true; // Interrompo
                            continue;
                        }

                        // Without this, the next choice would be tried while the solution's choice
                        // is still assigned to the last point.
                        c.deassegna(s, ps); // Backtrack automatico onde evitare di reiterare nuovamente la soluzione
            
                        if (!s.equals(c.ultimaScelta(ps)))  // Posso provare a fare backtracking
                        {
                            s = c.prossimaScelta(ps);
                        }
                        else                                // Devo per forza fare backtracking
                        {
                            backtrack = true;
                        }
            
                    }
                    else    // Caso in cui bisogna fare altre scelte su altri punti
                    {
                        // Advancing always restarts the choice range at the new point's first
                        // choice.
                        ps = c.prossimoPuntoDiScelta(ps);
                        s = c.primaScelta(ps);
                    }
                }
                else    // Scarto l'assegnazione e provo con la prossima scelta
                {
                    // Once the last choice has been rejected, the point has nothing left to try.
                    if (!s.equals(c.ultimaScelta(ps))) // Caso in cui posso scegliere
                    {
                        s = c.prossimaScelta(ps);
                    }
                    else    // Devo per forza fare backtrack
                    {
                        backtrack = true;
                    }
                }
            }
            else    // Backtracking
            {
                // If the exhausted point is the first one, there is nothing to step back to and
                // the search ends.
                fine = ps.equals(c.primoPuntoDiScelta());
                // Example: the points are A, B, C and C is exhausted. The loop moves to B,
                // unassigns its choice, and picks B's next choice if B has one. Otherwise it moves
                // to A; if A is also at its last choice, fine is set.
                while(backtrack && !fine && !interrompi)
                {
                    ps = c.precedentePuntoDiScelta(ps);  // Torno indietro col punto di scelta
                    s = c.ultimaSceltaAssegnataA(ps);    // Prendo l'ultima scelta assegnata a quel punto
                    c.deassegna(s, ps);                  // Deassegno la scelta            

                    // Finding an untried choice clears backtrack, so the outer loop resumes the
                    // forward search at this earlier point.
                    if (!s.equals(c.ultimaScelta(ps)))   // Caso in cui ho ancora scelte su cui fare backtracking
                    {
                        s = c.prossimaScelta(ps);
                        backtrack = false;
                    }
                    else if (ps.equals(c.primoPuntoDiScelta())) // Fine -> Caso in cui sono al primo punto e all'ultima scelta
                                                                // In questo caso, anche se non ho attivato il backtracking
                                                                // devo terminare comunque il ciclo per terminare il tentativo
                                                                // di soddisfacimento di vincoli
                    {
                        fine = true;
                    }
                }

                // When backtrack was cleared, neither flag is set and the outer loop continues.
                if (fine || interrompi)    // Procedure di fine risoluzione problema
                {
                    break;
                }
            }
        }
        

        // The count covers solutions reported before stopping, including one that reached
        // maxSoluzioni.
        if (soluzioni_trovate == 0)
        {
            c.inviaIndicazioneFine("Risoluzione problema terminato : Nessuna soluzione trovata");
        }
        else
        {
            c.inviaIndicazioneFine("Risoluzione problema terminato : "+soluzioni_trovate+" soluzioni");
        }
    }

    /**
     * Interrompe il backtracking
     */
    public void blocca()
    {
        // Takes effect only at the next loop check, so an assignment or constraint check already
        // running is completed first.
        interrompi = true;
    }
}
