/*
 * Receives rows from Database.eseguiQuery(query, consumer), which calls consume synchronously
 * inside its read loop before fetching the next row. Each call gets a new array of column values
 * as strings, in column order.
 */
package utils.persistence;

/**
 * Database.eseguiQuery(query, consumer) permette di eseguire la query 
 * utilizzando la codifica record by record tramite il QueryConsumer.
 * 
 * La callback consume(index, record) ottiene un record alla volta e il numero dell'indice corrente.
 * 
 * Parametro index del primo record uguale a 0
 * 
 * Il metodo eseguiQuery(query) consuma tutto in Vector di record.
 * 
 * Il metodo eseguiQuery(query, consumer) permette la semplificazione dell'uso 
 * di DB di grossa mole nel caso sia opportuno evitare il Vector e procedere
 * in modo streaming.
 */

public interface QueryConsumer {
    public void consume(int index, String[] record);
}
