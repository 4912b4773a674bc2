/*
 * String filters built on indexOf and substring: removing or replacing tags, changing letter case,
 * replacing or dropping characters forbidden in file names, and cutting, extracting or deleting
 * spans between a start marker and an end marker. Most methods work on a copy of their input.
 * extractBetweenString and extractBetweenStringLastIndexOf also delete the consumed front from the
 * caller's buffer, which extractSectionsByDelimiter uses to step through its own copy. The
 * repeated removals apply a single-removal helper until the text stops changing.
 */
package utils.strings;

import java.util.ArrayList;

/**
 * Classe di filtri per stringhe.
 */
public class StringFilter {

    /**
     * Cancella il tag indicato, al massimo una volta.
     * @param input stringa di input da elaborare
     * @param tag tag da rimuovere al massimo una volta
     * @param delimiterReplacer se si vuole sostituire il tag con un'altro
     * carattere
     * @return la stringa senza il tag.
     */
    public static String deleteTagOnce(String input, String tag, String delimiterReplacer) {
        if (input == null) {
            return null;
        }
        if (tag == null) {
            return input;
        }
        if (delimiterReplacer == null) {
            delimiterReplacer = "";
        }
        String stringa = new String(input);

        // Only the first match changes: deleteTagOnce("a-b-", "-", "+") gives "a+b-", and an empty
        // tag matches at 0 and removes nothing.
        int i = stringa.indexOf(tag);

        if (i == -1) {
            return stringa;
        } else {
            // se trovo il tag a 0 elimino solo il tag, senza sostituirlo
            if (i != 0) {

                stringa = stringa.substring(0, i) + delimiterReplacer + stringa.substring(i + tag.length());
            } else {
                stringa = stringa.substring(tag.length());
            }
        }
        return stringa;
    }

    public static String deleteTagOnce(String input, String tag) {
        return deleteTagOnce(input, tag, "");
    }

    /**
     * Same rules as the String form; the result is a new buffer except when tag is null, in which
     * case the caller's own buffer comes back.
     */
    public static StringBuffer deleteTagOnce(StringBuffer input, String tag, String delimiterReplacer) {
        if (input == null) {
            return null;
        }
        if (tag == null) {
            return input;
        }
        if (delimiterReplacer == null) {
            delimiterReplacer = "";
        }
        StringBuffer stringa = new StringBuffer(input);
        int i = stringa.indexOf(tag);

        if (i == -1) {
            return stringa;
        } else {
            // se trovo il tag a 0 elimino solo il tag, senza sostituirlo
            if (i != 0) {
                stringa = new StringBuffer(stringa.substring(0, i) + delimiterReplacer + stringa.substring(i + tag.length()));
            } else {
                stringa = new StringBuffer(stringa.substring(tag.length()));
            }
        }
        return stringa;
    }

    public static StringBuffer deleteTagOnce(StringBuffer input, String tag) {
        return deleteTagOnce(input, tag, "");
    }

    public static StringBuffer deleteTagAllOccurences(StringBuffer input, String tag, String delimiterReplacer) {
        // input must be non-null; empty input returns a fresh empty buffer.
        if (input.length() == 0) {
            return new StringBuffer();
        }
        StringBuffer result = new StringBuffer(input.toString());
        String oldResult = result.toString();

        // Each pass removes one match and rescans from the start, stopping once a pass changes
        // nothing: "a--b" with "-" becomes "a-b", then "ab", then stops.
        while (true) {
            result = deleteTagOnce(result, tag, delimiterReplacer);
            String newResult = result.toString();

            if (oldResult.equals(newResult)) {
                return result;
            } else {
                oldResult = newResult;
            }
        }
    }

    public static StringBuffer deleteTagAllOccurences(StringBuffer input, String tag) {
        return deleteTagAllOccurences(input, tag, "");
    }

    /**
     * Formatta il testo con il primo carattere maiuscolo e tutti gli altri
     * minuscoli.
     * @param input testo da formattare
     * @return testo formattato.
     */
    public static String formatTextOnlyFirstCharUpperCase(String input) {
        // "hELLO" gives "Hello"; a single character is only upper-cased, and the empty string
        // stays empty.
        if (input == null) {
            return null;
        }
        String temp = new String(input);

        if (temp.length() <= 1) {
            return temp.toUpperCase();
        } else {
            return temp.substring(0, 1).toUpperCase() + temp.substring(1).toLowerCase();
        }
    }

    /**
     * Formatta il testo con il primo carattere minuscolo e tutti gli altri
     * maiuscoli.
     * @param input testo da formattare
     * @return testo formattato.
     */
    public static String formatTextOnlyFirstCharLowerCase(String input) {
        // Mirror of the rule above: "Hello" gives "hELLO".
        if (input == null) {
            return null;
        }
        String temp = new String(input);

        if (temp.length() <= 1) {
            return temp.toLowerCase();
        } else {
            return temp.substring(0, 1).toLowerCase() + temp.substring(1).toUpperCase();
        }
    }

    /**
     * A null delimiter means underscore. Each forbidden character is dropped when it sits at
     * either end and replaced by the delimiter when it sits inside, so "/a:b/" gives "a_b".
     */
    public static String filterForbiddenCharForFile(String input, String delimitatore) {
        if (input == null) {
            return null;
        }
        String output = new String(input);

        if (delimitatore == null) {
            delimitatore = "_";
        }
        char[] del_vietati = {'\\', '/', ':', '*', '?', '\"', '<', '>'};

        for (int i = 0; i < del_vietati.length; i++) {
            int in = output.indexOf(del_vietati[i] + "");
            if (in != -1) {
                int length = output.length();

                if (in == 0) {
                    output = output.substring(1);
                    // i-- makes the loop test the same character again after every change, so all
                    // its occurrences are handled before the next character.
                    i--;
                } else if (in == length - 1) {
                    output = output.substring(0, length - 1);
                    i--;
                } else {
                    output = output.substring(0, in) + delimitatore + output.substring(in + 1);
                    i--;
                }
            }
        }
        return output;
    }

    public static String filterForbiddenCharForFile(String input) {
        return filterForbiddenCharForFile(input, "_");
    }

    public static String formatTextEveryFirstCharUpperCase(String input) {
        return formatTextEveryFirstCharUpperCase(input, " ");
    }

    public static String formatTextEveryFirstCharUpperCase(String input, String delimitatore) {
        // A null or empty delimiter falls back to upper-casing only the first letter of the whole
        // text.
        if (delimitatore == null || delimitatore.length() == 0) {
            return formatTextOnlyFirstCharUpperCase(input);
        }

        AStringTokenizer ast = new AStringTokenizer(input, delimitatore);
        String ris = "";

        // Pieces are rejoined with the same delimiter, so "hello  wORLD" gives "Hello  World"; the
        // empty piece between the two spaces is kept, which is why mod_solo_ini returns empty
        // input unchanged.
        while (ast.hasNext()) {
            ris += mod_solo_ini(ast.next());
            if (ast.hasNext()) {
                ris += delimitatore;
            }
        }

        return ris;
    }

    private static String mod_solo_ini(String input) {
        if (input.length() == 0) {
            return input;
        } else if (input.length() == 1) {
            input = input.toUpperCase();
            return input;
        } else {
            input = input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
            return input;
        }
    }

    /**
     * Keeps the text from the first start marker through the first end marker found from there:
     * "x[ab]y" with "[" and "]" gives "[ab]", or "ab" when delete_margins is true. If either
     * marker is missing, it returns null.
     */
    public static StringBuffer cutOutBetweenString(StringBuffer input, String start, String end, boolean delete_margins) {
        StringBuffer temp = new StringBuffer(input.toString());
        int centrale_start = temp.indexOf(start);

        if (centrale_start == -1) {
            return null;
        }

        int centrale_fine = temp.indexOf(end, centrale_start + start.length());

        if (centrale_fine == -1) {
            return null;
        }

        // The tail is cut first so that centrale_start still indexes the same characters when the
        // head is cut.
        temp = temp.delete(centrale_fine + (delete_margins ? 0 : end.length()), temp.length());
        temp = temp.delete(0, centrale_start + (delete_margins ? start.length() : 0));

        return temp;
    }

    /**
     * Also deletes the front of the caller's buffer up to the end marker, plus the marker itself
     * when delete_margins is true, so repeated calls walk through the text. With buffer "<a><b>",
     * "<", ">" and false it returns "<a>" and leaves "><b>"; with true it returns "a" and leaves
     * "<b>".
     */
    public static String extractBetweenString(StringBuffer input, String start, String end, boolean delete_margins) {
        int centrale_start = input.indexOf(start);

        if (centrale_start == -1) {
            return null;
        }

        int centrale_fine = input.indexOf(end, centrale_start + start.length());

        if (centrale_fine == -1) {
            return null;
        }

        String result = input.substring(centrale_start + (delete_margins ? start.length() : 0), centrale_fine + (delete_margins ? 0 : end.length()));
        input = input.delete(0, centrale_fine + (delete_margins ? end.length() : 0));
        return result;
    }

    public static String extractBetweenStringLastIndexOf(StringBuffer input, String start, String end, boolean delete_margins) {
        int centrale_start = input.indexOf(start);

        if (centrale_start == -1) {
            return null;
        }

        int centrale_fine = -1;
        int start_index = centrale_start + start.length();

        // Each match moves the search one character past it until indexOf fails, so the last end
        // marker wins: "(a)(b)" with "(", ")" and true returns "a)(b" and empties the buffer.
        while (true) {
            int new_fine = input.indexOf(end, start_index);
            if (new_fine == -1) {
                if (centrale_fine == -1) {
                    return null;
                } else {
                    String result = input.substring(centrale_start + (delete_margins ? start.length() : 0), centrale_fine + (delete_margins ? 0 : end.length()));
                    input = input.delete(0, centrale_fine + (delete_margins ? end.length() : 0));
                    return result;
                }
            }
            centrale_fine = new_fine;
            start_index = new_fine + 1;
        }
    }

    public static StringBuffer deleteHtmlTags(StringBuffer input) {
        return deleteHtmlTags(input, true);
    }

    /**
     * The public call passes start true, so only the first call copies the input; each recursion
     * then deletes the first complete <...> pair from that copy in place. "<b>hi</b>" gives "hi",
     * while a "<" with no later ">" stops the work, so "a<b" stays unchanged.
     */
    private static StringBuffer deleteHtmlTags(StringBuffer input, boolean start) {
        StringBuffer temp;
        if (start) {
            temp = new StringBuffer(input);
        } else {
            temp = input;
        }
        int centrale_start = temp.indexOf("<");

        if (centrale_start == -1) {
            return temp;
        }

        int centrale_fine = temp.indexOf(">", centrale_start);

        if (centrale_fine == -1) {
            return temp;
        }

        temp = temp.delete(centrale_start, centrale_fine + 1);

        return deleteHtmlTags(temp, false);
    }

    /**
     * Passes start_loop false so the helper edits the copy in place, removing one marked section,
     * markers included, per pass until the length stops changing; "a[x]b[y]c" gives "abc".
     */
    public static StringBuffer deleteAllSectionsByDelimiter(StringBuffer input, String start, String end) {
        StringBuffer result = new StringBuffer(input.toString());
        int count = result.length();

        while (true) {
            deleteSectionByDelimiter(result, start, end, false);
            if (result.length() == count) {
                return result;
            } else {
                count = result.length();
            }
        }
    }

    /**
     * Removes only the first section, into a new buffer; if a marker is missing, the caller's own
     * buffer is returned rather than a copy.
     */
    public static StringBuffer deleteSectionByDelimiter(StringBuffer input, String start, String end) {
        return deleteSectionByDelimiter(input, start, end, true);
    }

    private static StringBuffer deleteSectionByDelimiter(StringBuffer input, String start, String end, boolean start_loop) {
        StringBuffer temp;
        if (start_loop) {
            temp = new StringBuffer(input);
        } else {
            temp = input;
        }
        int centrale_start = temp.indexOf(start);

        if (centrale_start == -1) {
            return input;
        }

        int centrale_fine = temp.indexOf(end, centrale_start + start.length());

        if (centrale_fine == -1) {
            return input;
        }

        temp = temp.delete(centrale_start, centrale_fine + end.length());

        return temp;
    }

    public static ArrayList<String> extractSectionsByDelimiter(StringBuffer input, String start, String end) {
        StringBuffer temp = new StringBuffer(input.toString());
        ArrayList<String> result = new ArrayList<String>();
        String string = null;
        int length = temp.length();

        // extractBetweenString trims the copy after each match and leaves the end marker at its
        // front, which is then deleted so that it cannot start the next section when start and end
        // are the same marker. The loop ends on a null or empty span, or when a match no longer
        // shortens the copy.
        while (true) {
            string = extractBetweenString(temp, start, end, false);
            if (string == null || string.length() == 0 || temp.length() == length) {
                return result;
            } else {
                result.add(string);
                temp.delete(0, end.length());
                length = temp.length();
            }
        }
    }
}
