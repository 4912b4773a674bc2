/*
 * Declares the callbacks that Problema drives during a backtracking search. These are an ordered
 * series of choice points walked forward and back, an ordered range of choices for each point, a
 * constraint check with assign and unassign, and output of solutions and messages. Points and
 * choices are compared with equals.
 */
package utils.pattern.backtracking;

/**
 * Classe disegnata per modellare il contesto di un problema nell'applicazione del pattern Backtracking
 */
public interface Contesto<P, S> extends Cloneable
{
    public P primoPuntoDiScelta();                  // Fornisce il primo punto di scelta
    public P prossimoPuntoDiScelta(P punto);        // Fornisce il prossimo punto di scelta
    /**
     * Problema treats an assignment that succeeds at the point equal to this one as a complete
     * solution.
     */
    public P ultimoPuntoDiScelta();                 // Fornisce l'ultimo punto di scelta
    public S primaScelta(P punto);                  // Fornisce la prima scelta per il punto
    public S prossimaScelta(P punto);               // Fornisce la prossima scelta per il punto
    public S ultimaScelta(P punto);                 // Fornisce l'ultima scelta per il punto
    public boolean assegnabile(S scelta, P punto);  // E' possibile assegnare la scelta al punto
    public void assegna(S scelta, P punto);         // Assegna la scelta al punto
    public void deassegna(S scelta, P punto);       // Deassegna la scelta al punto
    public P precedentePuntoDiScelta(P punto);      // Fornisce il punto di scelta precedente a quello dato
    /**
     * Used when stepping back; it must return the choice now assigned to that point, because
     * Problema unassigns it next.
     */
    public S ultimaSceltaAssegnataA(P punto);       // Fornisce l'ultima scelta assegnata al punto dato
    public void scriviSoluzione();                  // Scrive la soluzione del problema una volta trovata
    public void scriviSoluzione(long tempo);        // Scrive la soluzione del problema una volta trovata + tempo impiegato per trovarla
    /**
     * Compared with == after each solution, so a value below 1 never matches and the search runs
     * until every choice is used up.
     */
    public int maxSoluzioni();                      // Restituisce il numero di soluzioni desiderate al problema
    public void inviaIndicazione(String indicazione);
    public void inviaIndicazioneInizio(String indicazione);
    public void inviaIndicazioneFine(String indicazione);
}
