/*
 * Pins down by example how Strings, AStringTokenizer and StringFilter behave at the edges: empty
 * input, empty pieces between delimiters, and a single mark that serves as both start and end.
 * Several StringFilter methods take a StringBuffer, so the tests check both the returned value and
 * what is left in the buffer, because the extract calls remove the text they return. The tests
 * share no state, only literals.
 */
package utils.strings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StringsTest {

    /**
     * Drains the tokenizer through hasNext and next, so each assertion compares the full sequence
     * of pieces.
     */
    private static List<String> tokens(String testo, String delimitatore) {
        AStringTokenizer ast = new AStringTokenizer(testo, delimitatore);
        List<String> pezzi = new ArrayList<>();
        while (ast.hasNext()) {
            pezzi.add(ast.next());
        }
        return pezzi;
    }

    @Test
    public void splitsReverseAndMerge() {
        assertEquals("cba", Strings.reverse("abc"));
        assertEquals("", Strings.reverse(""));
        // Empty pieces are kept: ",," yields "" between b and c.
        assertArrayEquals(new String[] {"a", "b", "", "c"}, Strings.split("a,b,,c", ","));
        // Empty input yields one empty piece, not an empty array.
        assertArrayEquals(new String[] {""}, Strings.split("", ","));
        // splitIn2 cuts at the first delimiter and reverse_splitIn2 at the last; "k=v=w" gives k
        // and v=w, or k=v and w.
        assertArrayEquals(new String[] {"k", "v=w"}, Strings.splitIn2("k=v=w", "="));
        assertArrayEquals(new String[] {"k=v", "w"}, Strings.reverse_splitIn2("k=v=w", "="));
        // The dot is matched literally, and the pieces still come back in left-to-right order.
        assertArrayEquals(new String[] {"a", "b", "c"}, Strings.reverse_split("a.b.c", "."));
        assertArrayEquals(new String[] {"a, b", "c"}, Strings.reverse_splitIn2("a, b, c", ", "));
        // Pads with "" up to exactly 4 pieces; with a null delimiter the split is on spaces, and
        // the last piece keeps the rest, as in "b c".
        assertArrayEquals(new String[] {"a", "b", "", ""}, Strings.splitInExactX("a,b", ",", 4));
        assertArrayEquals(new String[] {"a", "b", ""}, Strings.reverse_splitInExactX("a b", null, 3));
        assertArrayEquals(new String[] {"a", "b c"}, Strings.splitInExactX("a b c", null, 2));
        assertEquals("a-b", Strings.mergeStrings(new String[] {"a", "b"}, "-"));
        // An empty array merges to "", with no delimiter.
        assertEquals("", Strings.mergeStrings(new String[0], "-"));
    }

    @Test
    public void tokenizerGivesEveryPieceIncludingEmptyOnes() {
        assertEquals(Arrays.asList("a", "b", "c"), tokens("a,b,c", ","));
        // A trailing delimiter yields a trailing empty token, so "a,,b," gives four pieces.
        assertEquals(Arrays.asList("a", "", "b", ""), tokens("a,,b,", ","));
        // A multi-character delimiter is matched whole, so "::" produces no empty piece.
        assertEquals(Arrays.asList("a", "b"), tokens("a::b", "::"));
        assertEquals(Arrays.asList("abc"), tokens("abc", ","));
        // Empty text still yields one empty token.
        assertEquals(Arrays.asList(""), tokens("", ","));
    }

    @Test
    public void filtersOnTagsCaseAndFileNames() {
        // Only the first "-" is replaced; when the tag opens the string it is dropped without the
        // replacement, so "-a-" gives "a-".
        assertEquals("a+b-", StringFilter.deleteTagOnce("a-b-", "-", "+"));
        assertEquals("a-", StringFilter.deleteTagOnce("-a-", "-", "+"));
        assertEquals("ab", StringFilter.deleteTagAllOccurences(new StringBuffer("a--b"), "-").toString());
        assertEquals("", StringFilter.deleteTagAllOccurences(new StringBuffer(), "-").toString());
        // UpperCase lowers every character after the first, while LowerCase changes only the first
        // character.
        assertEquals("Hello", StringFilter.formatTextOnlyFirstCharUpperCase("hELLO"));
        assertEquals("hELLO", StringFilter.formatTextOnlyFirstCharLowerCase("Hello"));
        assertEquals("", StringFilter.formatTextOnlyFirstCharUpperCase(""));
        // Each word gets a capital first letter and lower-case rest, and the double space is kept.
        assertEquals("Hello  World", StringFilter.formatTextEveryFirstCharUpperCase("hello  wORLD"));
        assertEquals("", StringFilter.formatTextEveryFirstCharUpperCase(""));
        // For example, "/a:b/" becomes "a_b".
        assertEquals("a_b", StringFilter.filterForbiddenCharForFile("/a:b/"));
        assertEquals("", StringFilter.filterForbiddenCharForFile(""));
    }

    @Test
    public void sectionsBetweenMarkers() {
        // With false the markers stay in the result; with true only the inner text is returned.
        assertEquals("[ab]", StringFilter.cutOutBetweenString(new StringBuffer("x[ab]y"), "[", "]", false).toString());
        assertEquals("ab", StringFilter.cutOutBetweenString(new StringBuffer("x[ab]y"), "[", "]", true).toString());
        // When the end marker is missing the result is null.
        assertNull(StringFilter.cutOutBetweenString(new StringBuffer("x[ab"), "[", "]", false));

        StringBuffer buffer = new StringBuffer("<a><b>");
        // Returns the inner text and removes everything up to and including the end marker from
        // the buffer, leaving "<b>".
        assertEquals("a", StringFilter.extractBetweenString(buffer, "<", ">", true));
        assertEquals("<b>", buffer.toString());
        buffer = new StringBuffer("(a)(b)");
        // Pairs the first start with the last end, so "(a)(b)" gives "a)(b" and empties the
        // buffer.
        assertEquals("a)(b", StringFilter.extractBetweenStringLastIndexOf(buffer, "(", ")", true));
        assertEquals("", buffer.toString());

        assertEquals("hi", StringFilter.deleteHtmlTags(new StringBuffer("<b>hi</b>")).toString());
        // An unclosed "<" stays as plain text.
        assertEquals("a<b", StringFilter.deleteHtmlTags(new StringBuffer("a<b")).toString());
        // Removes only the first section, markers included; deleteAllSectionsByDelimiter removes
        // every section.
        assertEquals("ab[y]c", StringFilter.deleteSectionByDelimiter(new StringBuffer("a[x]b[y]c"), "[", "]").toString());
        assertEquals("abc", StringFilter.deleteAllSectionsByDelimiter(new StringBuffer("a[x]b[y]c"), "[", "]").toString());
        // Sections come back with their markers, and an empty buffer gives an empty list.
        assertEquals(Arrays.asList("[a]", "[b]"), StringFilter.extractSectionsByDelimiter(new StringBuffer("x[a]y[b]"), "[", "]"));
        assertEquals(Arrays.asList("[abc]"), StringFilter.extractSectionsByDelimiter(new StringBuffer("[abc]"), "[", "]"));
        assertEquals(Arrays.asList(), StringFilter.extractSectionsByDelimiter(new StringBuffer(""), "[", "]"));

        // Lo stesso segno come inizio e fine.
        assertEquals("ab", StringFilter.cutOutBetweenString(new StringBuffer("x'ab'y"), "'", "'", true).toString());
        // The end mark is searched after the start mark, so "x'ab'y" yields "ab" and leaves "y".
        buffer = new StringBuffer("x'ab'y");
        assertEquals("ab", StringFilter.extractBetweenString(buffer, "'", "'", true));
        assertEquals("y", buffer.toString());
        // A lone quote has no matching end, so the result is null.
        assertNull(StringFilter.extractBetweenStringLastIndexOf(new StringBuffer("x'ab"), "'", "'", true));
        // Quotes pair up in order, so 'x' and 'y' are removed and "ab" remains.
        assertEquals("ab", StringFilter.deleteAllSectionsByDelimiter(new StringBuffer("a'x'b'y'"), "'", "'").toString());
        // The space between the two sections is not part of either section.
        assertEquals(Arrays.asList("'a'", "'b'"), StringFilter.extractSectionsByDelimiter(new StringBuffer("'a' 'b'"), "'", "'"));
    }
}
