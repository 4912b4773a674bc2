/*
 * Helpers that reverse text, split it on a separator into at most a given number of parts, pad a
 * split to an exact count, and join parts back together. Every split goes through the
 * four-argument splitInX, which scans left to right with indexOf and lets the last part keep the
 * unsplit remainder. The reverse variants reverse the text but not the separator, split it, then
 * reverse each part and the order of the parts, so the limit applies from the right end.
 * splitInExactX pads that result with empty strings, and mergeStrings joins with a separator.
 */
package utils.strings;

import java.util.ArrayList;

/**
 * Classe per svolgere operazioni con stringhe.
 */
public class Strings {
    
    /**
     * Ritorna l'inverso della stringa inserita.
     * @param s indica la stringa iniziale.
     * @return <code>String</code>.
     */
    public static String reverse(String s) {
        if(s == null) {
            return null;
        } if(s.length() == 0) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(s);
            return buffer.reverse().toString();
        }
    }
    
    /**
     * Ritorna il buffer con l'inverso della stringa inserita.
     * @param s indica la stringa iniziale.
     * @return <code>StringBuffer</code>.
     */
    public static StringBuffer reverseBuffer(String s) {
        // Every input except null gives a fresh buffer, so callers may modify the result freely.
        if(s == null) {
            return null;
        } if(s.length() == 0) {
            return new StringBuffer("");
        } else {
            StringBuffer buffer = new StringBuffer(s);
            return buffer.reverse();
        }
    }
    
    /**
     * Ritorna il buffer con l'inverso della stringa inserita.
     * @param s indica la stringa iniziale.
     * @return <code>StringBuffer</code>.
     */
    public static StringBuffer reverseBuffer(StringBuffer s) {
        // Reverses a copy, so the caller's buffer is left as it was.
        if(s == null) {
            return null;
        } if(s.length() == 0) {
            return new StringBuffer("");
        } else {
            StringBuffer buffer = new StringBuffer(s);
            return buffer.reverse();
        }
    }
    
    /**
     * Suddivide la stringa inserita per separatore in X parti e ritorna in
     * un'array di Stringhe tutte le parti.
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @param parti indica il numero di parti in cui dividere la stringa.
     *
     * Il parametro reverse indica la possibilita' di partire dall' ultimo
     * separatore, per poi salire velocemente verso il primo, ma non per questo,
     * sara' piu' veloce il procedimento.
     * Quindi sara' l'equivalente del contrario, come
     * una prima reverse della stringa, e un nuovo splitInX e poi una reverse di
     * ogni string dell'array ritornato finale.
     * @return <code>String[]</code>.
     */
    public static String[] splitInX(String stringa, String separatore, int parti, boolean reverse) {
        // A null separator becomes a single space; a null text then returns null.
        if(separatore == null) {
            separatore = " ";
        }
        if(stringa == null) {
            return null;
        }
        StringBuffer stringa_temp = null;
        if(reverse) {
            stringa_temp = reverseBuffer(stringa);
            separatore = reverse(separatore);
        } else {
            stringa_temp = new StringBuffer(stringa);
        }
        // The parts are collected in a list because their number is known only after scanning.
        ArrayList list = new ArrayList();
        int index = stringa_temp.indexOf(separatore);
        if(index != -1) { //almeno un separatore
            index = 0;
            int index_end = -1;
            boolean terminato = false;
            for( int i=0; i<parti; i++) {
                // index_end is -1 only on the first pass, which keeps index at 0; later passes
                // start just past the previous separator.
                if(index_end == -1) {
                    index_end++;
                } else {
                    index = index_end + separatore.length();
                }                
                index_end = stringa_temp.indexOf(separatore, index);
                // Running out of separators before the limit makes the rest the final part, so
                // "a,b," with a limit of 5 gives a, b and an empty last part.
                if(index_end == -1) {
                    list.add(stringa_temp.substring(index));
                    terminato = true;
                    break;
                }
                list.add(stringa_temp.substring(index, index_end));
            }
            // When the limit is reached with text left after the last separator found, that
            // remainder is joined onto the last part: "a,b,c,d" with limit 2 first collects a and
            // b, then b becomes "b,c,d".
            if(!terminato && index_end + separatore.length() <= stringa_temp.length()) {
                String ultima = list.get(list.size()-1) +
                        separatore +
                        stringa_temp.substring(index_end + separatore.length());
                list.remove(list.size()-1);
                list.add(ultima);
            }
        } else {
            // Without a separator there is one part, the whole text, which is reversed back below
            // when reverse is set.
            list.add(stringa_temp.toString());
        }        
        String[] ris = new String[ list.size() ];
        for( int i=0; i<list.size(); i++ ) {
            // Reversed parts are reversed back and stored from the end, so "a.b.c" split in 2 from
            // the right gives "a.b" and "c".
            if(reverse) { //c'e' bisogno delle reverse.
                ris[list.size() - 1 - i] = reverse( (String) list.get(i) );
            } else { //non c'e' bisogno, basta assegnar le cose
                ris[i] = (String) list.get(i);
            }
        }
        return ris;
    }
    
    /**
     * Suddivide la stringa inserita per separatore in parti e ritorna in
     * un'array di Stringhe tutte le parti.
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @return <code>String[]</code>.
     */
    public static String[] split(String stringa, String separatore) {
        // For a non-empty separator, length()+2 exceeds the number of parts this text can give, so
        // the limit never cuts the split short.
        return splitInX(stringa, separatore, stringa.length() + 2);
    }
    
    /**
     * Suddivide la stringa inserita per separatore in 2 parti e ritorna in
     * un'array di Stringhe tutte le parti.
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @return <code>String[]</code>.
     */
    public static String[] splitIn2(String stringa, String separatore) {
        // Splits at the first separator only: "k=v=w" with "=" gives "k" and "v=w".
        return splitInX(stringa, separatore, 2);
    }
    
    /**
     * Suddivide la stringa inserita per separatore in X parti e ritorna in
     * un'array di Stringhe tutte le parti.
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @param parti indica il numero di parti in cui dividere la stringa.
     * @return <code>String[]</code>.
     */
    public static String[] splitInX(String stringa, String separatore, int parti) {
        return splitInX(stringa, separatore, parti, false);
    }
    
    /**
     * Suddivide la stringa inserita per separatore cominciando dalla fine
     * e ritorna in un'array di Stringhe tutte le parti.
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @return <code>String[]</code>.
     */
    public static String[] reverse_split(String stringa, String separatore) {
        // Uses the same unlimited count as split but works from the right; for a one-character
        // separator the parts match those of split.
        return splitInX(stringa, separatore, stringa.length() + 2, true);
    }
    
    /**
     * Suddivide la stringa inserita per separatore cominciando da destra
     * e facendo prima la stringa reverse e poi rifacendo di nuovo la reverse
     * di ogni stringa dell'array e ritorna in un'array di Stringhe tutte le parti.
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @return <code>String[]</code>.
     */
    public static String[] reverse_splitIn2(String stringa, String separatore) {
        // Splits at the last separator only: "k=v=w" with "=" gives "k=v" and "w".
        return splitInX(stringa, separatore, 2, true);
    }
    
    /**
     * Suddivide la stringa inserita per separatore cominciando da destra
     * e facendo prima la stringa reverse e poi rifacendo di nuovo la reverse
     * di ogni stringa dell'array e ritorna in un'array di Stringhe tutte le parti.
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @param parti indica il numero di parti in cui dividere la stringa.
     * @return <code>String[]</code>.
     */
    public static String[] reverse_splitInX(String stringa, String separatore, int parti) {
        return splitInX(stringa, separatore, parti, true);
    }
        
    /**
     * Suddivide la stringa inserita per separatore in X parti e ritorna in
     * un'array di Stringhe tutte le parti
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @param parti indica il numero di parti in cui dividere la stringa.
     *
     * Il parametro reverse indica la possibilita' di partire dall' ultimo
     * separatore, per poi salire velocemente verso il primo, ma non per questo,
     * sara' piu' veloce il procedimento.
     * Quindi sara' l'equivalente del contrario, come
     * una prima reverse della stringa, e un nuovo splitInX e poi una reverse di
     * ogni string dell'array ritornato finale.
     * Inoltre aggiunge parti vuote se le parti ottenute alla fine sono di meno
     * rispetto alle parti che si voleva avere dalla suddivisione, aggiunge in
     * fondo all'array a destra.
     * @return <code>String[]</code>.
     */
    public static String[] splitInExactX(String stringa, String separatore, int parti, boolean reverse) {
        if(separatore == null) {
            separatore = " ";
        }
        if(stringa == null) {
            return null;
        } else {
            String[] ris = null;
            // The reverse flag picks reverse_splitInX or splitInX with the same limit, so the
            // result has at most parti elements.
            if(reverse) {
                ris = reverse_splitInX(stringa, separatore, parti);
            } else {
                ris = splitInX(stringa, separatore, parti);
            }
            // Short results are copied into an array of exactly parti slots with "" in the rest,
            // on the right even for reverse: splitInExactX("a,b", ",", 4) gives a, b, "", "".
            if( ris.length < parti ) { //e' necessario allungare l'array di Stringhe...
                String[] ris_ext = new String[parti];
                int i;
                for( i=0; i<ris.length; i++) {
                    ris_ext[i] = ris[i];
                }
                //scrivo le parti "" all'array.
                for( ; i<ris_ext.length; i++) {
                    ris_ext[i] = "";
                }
                return ris_ext;
            } else {
                return ris;
            }
        }
    }
    
    /**
     * Suddivide la stringa inserita per separatore in X parti e ritorna in
     * un'array di Stringhe tutte le parti
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @param parti indica il numero di parti in cui dividere la stringa.
     * @return <code>String[]</code>.
     */
    public static String[] splitInExactX(String stringa, String separatore, int parti) {
        return splitInExactX(stringa, separatore, parti, false);
    }
    
    /**
     * Suddivide la stringa inserita per separatore in X parti e ritorna in
     * un'array di Stringhe tutte le parti
     * @param stringa indica la stringa originale.
     * @param separatore indica il separatore.
     * @param parti indica il numero di parti in cui dividere la stringa.
     * @return <code>String[]</code>.
     */
    public static String[] reverse_splitInExactX(String stringa, String separatore, int parti) {
        return splitInExactX(stringa, separatore, parti, true);
    }
    
    /**
     * Riunisce in una stringa tutte le strings dell'array inserito, con una stringa separatrice.
     * @param stringhe indica l'array di stringhe.
     * @param separatore indica il separatore.
     * @return <code>String</code>.
     */
    public static String mergeStrings(String[] stringhe, String separatore) {
        // A null separator becomes a space. The separator goes only between elements, so {"a","b"}
        // with "-" gives "a-b", an empty array gives "", and a null element is appended as the
        // text null.
        if(separatore == null) {
            separatore = " ";
        }
        StringBuffer risultato = new StringBuffer();        
        for( int i=0; i<stringhe.length; i++ ) {
            risultato.append( stringhe[i] );
            if(i < stringhe.length-1){
                    risultato.append( separatore );
            }
        }
        return risultato.toString();
    }
    
}
