/*
 * Splits a string on a delimiter of any length and hands out the pieces one at a time. hasNext and
 * next share the cursor fields inizio and fine, and numtok only marks whether the first piece has
 * already been taken.
 */
package utils.strings;

public class AStringTokenizer {
    String stringa;
    String delimitatore;
    int inizio=0,fine=0;
    int maxindex;
    int numtok=0;
    
    public AStringTokenizer(String stringa,String delimitatore) {
        this.stringa=stringa;
        this.delimitatore=delimitatore;
        maxindex=stringa.length();
        
    }
    
    public boolean hasNext() {
        // Before the first call to next, every input reports a piece, so an empty string yields
        // one empty token.
        if(numtok==0) {
            if(stringa.length()!=0) {
                return true;
            } else {
                if(stringa.indexOf(delimitatore)==-1) {
                    return true;
                }
            }
            
        }
        
        
        // fine is -1 once the last piece has been returned; starting the search at fine-1 still
        // finds a delimiter sitting at fine.
        if(fine==-1) {
            return false;
        } else {
            if(stringa.indexOf(delimitatore, fine-1)==-1) {
                return false;
            } else {
                return true;
            }
        }
        
    }
    
    public String next() {
        if(numtok==0) {
            numtok++;
            if(stringa.indexOf(delimitatore)==-1) { 
                //se l'indexOf è -1, significa che non ci sono separatori
                //e quindi si ritorna la stessa stringa
                return stringa;
            } else {
                return stringa.substring(inizio,stringa.indexOf(delimitatore));
            }
        } else  {
            // Trace for "a,b,c" with ",": the first call returns a, then inizio=2 and fine=3 give
            // b, then inizio=4 and fine=-1 give the remainder, c.
            inizio=stringa.indexOf(delimitatore,fine)+delimitatore.length();
            fine=stringa.indexOf(delimitatore,inizio);
            if(fine!=maxindex && fine!=-1) {
                return stringa.substring(inizio,fine);
            } else {
                return stringa.substring(inizio);
            }
        }
        
    }
    
}
