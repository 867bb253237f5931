/*
 * Transliterates Tamil-script text into Latin letters, then uppercases the first letter of each
 * word. convert runs one long chain of String.replaceAll calls, each turning a Tamil character or
 * character sequence into a fixed run of ASCII letters, and passes the result to capitalize, which
 * walks the string with a regex matcher. Both methods are static and keep no state between calls.
 * The mapping is lossy: several different source letters produce the same Latin spelling, such as
 * naa or la, so the output cannot be turned back into the original text.
 */
package sam.songbook.jebathottam;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declares no fields, so the result of each method depends only on its argument.
 */
public class TanglishHelper {

    /**
     * Returns text with each rule's Tamil sequence replaced by its Latin spelling, then passed
     * through capitalize. String.replaceAll reads its first argument as a regex, but every pattern
     * here is made of plain characters and no replacement holds $ or a backslash, so each call is
     * a literal substitution of all occurrences. Every replacement is ASCII, so no later rule can
     * match text an earlier one produced. Characters that no rule matches, such as digits, spaces,
     * punctuation and line breaks, pass through unchanged. An empty string returns empty, and null
     * fails with a NullPointerException at the first call.
     */
    public static String convert(String text) {
        String tanglish = text
                .replaceAll("\u0b85", "a").replaceAll("\u0b86", "aa").replaceAll("\u0b87", "i")
                .replaceAll("\u0b88", "ii").replaceAll("\u0b89", "u").replaceAll("\u0b8a", "uu")
                .replaceAll("\u0b8e", "e").replaceAll("\u0b8f", "ee").replaceAll("\u0b90", "ai")
                .replaceAll("\u0b92", "o").replaceAll("\u0b93", "oo").replaceAll("\u0b94", "ow")
                .replaceAll("\u0b83", "q")
                // The precomposed au sign becomes the two-part form that the rules below match.
                .replaceAll("\u0bcc", "\u0bc6\u0bd7")
                .replaceAll("\u0b95\u0bbe", "kaa").replaceAll("\u0b95\u0bbf", "ki").replaceAll("\u0b95\u0bc0", "kii")
                .replaceAll("\u0b95\u0bc1", "ku").replaceAll("\u0b95\u0bc2", "kuu").replaceAll("\u0b95\u0bca", "ko")
                .replaceAll("\u0b95\u0bcb", "koa").replaceAll("\u0b95\u0bc7", "kae").replaceAll("\u0b95\u0bc8", "kai")
                .replaceAll("\u0b95\u0bc6\u0bd7", "kow").replaceAll("\u0b95\u0bc6", "ke").replaceAll("\u0b95\u0bcd", "k")
                .replaceAll("\u0b95", "ka")
                .replaceAll("\u0b99\u0bbe", "ngaa").replaceAll("\u0b99\u0bbf", "ngi").replaceAll("\u0b99\u0bc0", "ngii")
                .replaceAll("\u0b99\u0bc1", "ngu").replaceAll("\u0b99\u0bc2", "nguu").replaceAll("\u0b99\u0bca", "ngo")
                .replaceAll("\u0b99\u0bcb", "ngoa")
                .replaceAll("\u0b99\u0bc7", "ngae").replaceAll("\u0b99\u0bc8", "ngai").replaceAll("\u0b99\u0bc6\u0bd7", "ngow")
                .replaceAll("\u0b99\u0bc6", "ngo").replaceAll("\u0b99\u0bcd", "ng")
                .replaceAll("\u0b99", "nga")
                .replaceAll("\u0b9a\u0bbe", "saa").replaceAll("\u0b9a\u0bbf", "si").replaceAll("\u0b9a\u0bc0", "sii")
                .replaceAll("\u0b9a\u0bc1", "su").replaceAll("\u0b9a\u0bc2", "suu").replaceAll("\u0b9a\u0bca", "so")
                .replaceAll("\u0b9a\u0bcb", "soa").replaceAll("\u0b9a\u0bc7", "sae").replaceAll("\u0b9a\u0bc8", "sai")
                .replaceAll("\u0b9a\u0bc6\u0bd7", "sow").replaceAll("\u0b9a\u0bc6", "se").replaceAll("\u0b9a\u0bcd", "s")
                .replaceAll("\u0b9a", "sa")
                .replaceAll("\u0b9e\u0bbe", "gnaa").replaceAll("\u0b9e\u0bbf", "gni").replaceAll("\u0b9e\u0bc0", "gnii")
                .replaceAll("\u0b9e\u0bc1", "gnu").replaceAll("\u0b9e\u0bc2", "gnuu").replaceAll("\u0b9e\u0bca", "gno")
                .replaceAll("\u0b9e\u0bcb", "gnoa").replaceAll("\u0b9e\u0bc7", "gnae").replaceAll("\u0b9e\u0bc8", "gnai")
                .replaceAll("\u0b9e\u0bc6\u0bd7", "gnow").replaceAll("\u0b9e\u0bc6", "gne").replaceAll("\u0b9e\u0bcd", "gn")
                .replaceAll("\u0b9e", "gna")
                .replaceAll("\u0b9f\u0bbe", "daa").replaceAll("\u0b9f\u0bbf", "di").replaceAll("\u0b9f\u0bc0", "dii")
                .replaceAll("\u0b9f\u0bc1", "du").replaceAll("\u0b9f\u0bc2", "duu").replaceAll("\u0b9f\u0bca", "do")
                .replaceAll("\u0b9f\u0bcb", "doa").replaceAll("\u0b9f\u0bc7", "dae").replaceAll("\u0b9f\u0bc8", "dai")
                .replaceAll("\u0b9f\u0bc6\u0bd7", "dow").replaceAll("\u0b9f\u0bc6", "de").replaceAll("\u0b9f\u0bcd", "d")
                .replaceAll("\u0b9f", "da")
                .replaceAll("\u0ba3\u0bbe", "naa").replaceAll("\u0ba3\u0bbf", "ni").replaceAll("\u0ba3\u0bc0", "nee")
                .replaceAll("\u0ba3\u0bc1", "nu").replaceAll("\u0ba3\u0bc2", "nuu").replaceAll("\u0ba3\u0bca", "no")
                .replaceAll("\u0ba3\u0bcb", "noa").replaceAll("\u0ba3\u0bc7", "nae").replaceAll("\u0ba3\u0bc8", "nai")
                .replaceAll("\u0ba3\u0bc6\u0bd7", "now").replaceAll("\u0ba3\u0bc6", "ne").replaceAll("\u0ba3\u0bcd", "nn")
                .replaceAll("\u0ba3", "na")
                .replaceAll("\u0ba4\u0bbe", "thaa").replaceAll("\u0ba4\u0bbf", "thi").replaceAll("\u0ba4\u0bc0", "thii")
                .replaceAll("\u0ba4\u0bc1", "thu").replaceAll("\u0ba4\u0bc2", "thuu").replaceAll("\u0ba4\u0bca", "tho")
                .replaceAll("\u0ba4\u0bcb", "thoa").replaceAll("\u0ba4\u0bc7", "thae").replaceAll("\u0ba4\u0bc8", "thai")
                .replaceAll("\u0ba4\u0bc6\u0bd7", "thow").replaceAll("\u0ba4\u0bc6", "the").replaceAll("\u0ba4\u0bcd", "th")
                .replaceAll("\u0ba4", "tha")
                .replaceAll("\u0ba8\u0bbe", "naa").replaceAll("\u0ba8\u0bbf", "ni").replaceAll("\u0ba8\u0bc0", "nee")
                .replaceAll("\u0ba8\u0bc1", "nu").replaceAll("\u0ba8\u0bc2", "nuu").replaceAll("\u0ba8\u0bca", "no")
                .replaceAll("\u0ba8\u0bcb", "noa").replaceAll("\u0ba8\u0bc7", "nae").replaceAll("\u0ba8\u0bc8", "nai")
                .replaceAll("\u0ba8\u0bc6\u0bd7", "now").replaceAll("\u0ba8\u0bc6", "ne").replaceAll("\u0ba8\u0bcd", "n")
                .replaceAll("\u0ba8", "na")
                .replaceAll("\u0baa\u0bbe", "paa").replaceAll("\u0baa\u0bbf", "pi").replaceAll("\u0baa\u0bc0", "pii")
                .replaceAll("\u0baa\u0bc1", "pu").replaceAll("\u0baa\u0bc2", "puu").replaceAll("\u0baa\u0bca", "po")
                .replaceAll("\u0baa\u0bcb", "poa").replaceAll("\u0baa\u0bc7", "pae").replaceAll("\u0baa\u0bc8", "pai")
                .replaceAll("\u0baa\u0bc6\u0bd7", "pow").replaceAll("\u0baa\u0bc6", "pe").replaceAll("\u0baa\u0bcd", "p")
                .replaceAll("\u0baa", "pa")
                .replaceAll("\u0bae\u0bbe", "maa").replaceAll("\u0bae\u0bbf", "mi").replaceAll("\u0bae\u0bc0", "mii")
                .replaceAll("\u0bae\u0bc1", "mu").replaceAll("\u0bae\u0bc2", "muu").replaceAll("\u0bae\u0bca", "mo")
                .replaceAll("\u0bae\u0bcb", "moa").replaceAll("\u0bae\u0bc7", "mae").replaceAll("\u0bae\u0bc8", "mai")
                .replaceAll("\u0bae\u0bc6\u0bd7", "mow").replaceAll("\u0bae\u0bc6", "me").replaceAll("\u0bae\u0bcd", "m")
                .replaceAll("\u0bae", "ma")
                .replaceAll("\u0baf\u0bbe", "yaa").replaceAll("\u0baf\u0bbf", "yi").replaceAll("\u0baf\u0bc0", "yii")
                .replaceAll("\u0baf\u0bc1", "yu").replaceAll("\u0baf\u0bc2", "yuu").replaceAll("\u0baf\u0bca", "yo")
                .replaceAll("\u0baf\u0bcb", "yoa").replaceAll("\u0baf\u0bc7", "yae").replaceAll("\u0baf\u0bc8", "yai")
                .replaceAll("\u0baf\u0bc6\u0bd7", "yow").replaceAll("\u0baf\u0bc6", "ye").replaceAll("\u0baf\u0bcd", "y")
                .replaceAll("\u0baf", "ya")
                .replaceAll("\u0bb0\u0bbe", "raa").replaceAll("\u0bb0\u0bbf", "ri").replaceAll("\u0bb0\u0bc0", "rii")
                .replaceAll("\u0bb0\u0bc1", "ru").replaceAll("\u0bb0\u0bc2", "ruu").replaceAll("\u0bb0\u0bca", "ro")
                .replaceAll("\u0bb0\u0bcb", "roa").replaceAll("\u0bb0\u0bc7", "rae").replaceAll("\u0bb0\u0bc8", "rai")
                .replaceAll("\u0bb0\u0bc6\u0bd7", "row").replaceAll("\u0bb0\u0bc6", "re").replaceAll("\u0bb0\u0bcd", "r")
                .replaceAll("\u0bb0", "ra")
                .replaceAll("\u0bb2\u0bbe", "laa").replaceAll("\u0bb2\u0bbf", "li").replaceAll("\u0bb2\u0bc0", "lii")
                .replaceAll("\u0bb2\u0bc1", "lu").replaceAll("\u0bb2\u0bc2", "luu").replaceAll("\u0bb2\u0bca", "lo")
                .replaceAll("\u0bb2\u0bcb", "loa").replaceAll("\u0bb2\u0bc7", "lae").replaceAll("\u0bb2\u0bc8", "lai")
                .replaceAll("\u0bb2\u0bc6\u0bd7", "low").replaceAll("\u0bb2\u0bc6", "le").replaceAll("\u0bb2\u0bcd", "l")
                .replaceAll("\u0bb2", "la")
                .replaceAll("\u0bb5\u0bbe", "vaa").replaceAll("\u0bb5\u0bbf", "vi").replaceAll("\u0bb5\u0bc0", "vii")
                .replaceAll("\u0bb5\u0bc1", "vu").replaceAll("\u0bb5\u0bc2", "vuu").replaceAll("\u0bb5\u0bca", "vo")
                .replaceAll("\u0bb5\u0bcb", "voa").replaceAll("\u0bb5\u0bc7", "vae").replaceAll("\u0bb5\u0bc8", "vai")
                .replaceAll("\u0bb5\u0bc6\u0bd7", "vow").replaceAll("\u0bb5\u0bc6", "ve").replaceAll("\u0bb5\u0bcd", "v")
                .replaceAll("\u0bb5", "va")
                .replaceAll("\u0bb4\u0bbe", "zaa").replaceAll("\u0bb4\u0bbf", "zi").replaceAll("\u0bb4\u0bc0", "zii")
                .replaceAll("\u0bb4\u0bc1", "zu").replaceAll("\u0bb4\u0bc2", "zuu").replaceAll("\u0bb4\u0bca", "zo")
                .replaceAll("\u0bb4\u0bcb", "zoa").replaceAll("\u0bb4\u0bc7", "zae").replaceAll("\u0bb4\u0bc8", "zai")
                .replaceAll("\u0bb4\u0bc6\u0bd7", "zow").replaceAll("\u0bb4\u0bc6", "ze").replaceAll("\u0bb4\u0bcd", "z")
                .replaceAll("\u0bb4", "za")
                .replaceAll("\u0bb3\u0bbe", "laa").replaceAll("\u0bb3\u0bbf", "li").replaceAll("\u0bb3\u0bc0", "lii")
                .replaceAll("\u0bb3\u0bc1", "lu").replaceAll("\u0bb3\u0bc2", "luu").replaceAll("\u0bb3\u0bca", "lo")
                .replaceAll("\u0bb3\u0bcb", "loa").replaceAll("\u0bb3\u0bc7", "lae").replaceAll("\u0bb3\u0bc8", "lai")
                .replaceAll("\u0bb3\u0bc6\u0bd7", "low").replaceAll("\u0bb3\u0bc6", "le").replaceAll("\u0bb3\u0bcd", "l")
                .replaceAll("\u0bb3", "la")
                .replaceAll("\u0bb1\u0bbe", "raa").replaceAll("\u0bb1\u0bbf", "ri").replaceAll("\u0bb1\u0bc0", "rii")
                .replaceAll("\u0bb1\u0bc1", "ru").replaceAll("\u0bb1\u0bc2", "ruu").replaceAll("\u0bb1\u0bca", "ro")
                .replaceAll("\u0bb1\u0bcb", "roa").replaceAll("\u0bb1\u0bc7", "rae").replaceAll("\u0bb1\u0bc8", "rai")
                .replaceAll("\u0bb1\u0bc6\u0bd7", "row").replaceAll("\u0bb1\u0bc6", "re").replaceAll("\u0bb1\u0bcd", "r")
                .replaceAll("\u0bb1", "ra")
                .replaceAll("\u0ba9\u0bbe", "naa").replaceAll("\u0ba9\u0bbf", "ni").replaceAll("\u0ba9\u0bc0", "nii")
                .replaceAll("\u0ba9\u0bc1", "nu").replaceAll("\u0ba9\u0bc2", "nuu").replaceAll("\u0ba9\u0bca", "no")
                .replaceAll("\u0ba9\u0bcb", "noa").replaceAll("\u0ba9\u0bc7", "nae").replaceAll("\u0ba9\u0bc8", "nai")
                .replaceAll("\u0ba9\u0bc6\u0bd7", "now").replaceAll("\u0ba9\u0bc6", "ne").replaceAll("\u0ba9\u0bcd", "n")
                .replaceAll("\u0ba9", "na")
                .replaceAll("\u0b9c\u0bbe", "jaa").replaceAll("\u0b9c\u0bbf", "ji").replaceAll("\u0b9c\u0bc0", "jii")
                .replaceAll("\u0b9c\u0bc1", "ju").replaceAll("\u0b9c\u0bc2", "juu").replaceAll("\u0b9c\u0bca", "jo")
                .replaceAll("\u0b9c\u0bcb", "joa").replaceAll("\u0b9c\u0bc7", "jae").replaceAll("\u0b9c\u0bc8", "jai")
                .replaceAll("\u0b9c\u0bc6\u0bd7", "jow").replaceAll("\u0b9c\u0bc6", "je").replaceAll("\u0b9c\u0bcd", "j")
                .replaceAll("\u0b9c", "ja")
                .replaceAll("\u0bb7\u0bbe", "shaa").replaceAll("\u0bb7\u0bbf", "shi").replaceAll("\u0bb7\u0bc0", "shii")
                .replaceAll("\u0bb7\u0bc1", "shu").replaceAll("\u0bb7\u0bc2", "shuu").replaceAll("\u0bb7\u0bca", "sho")
                .replaceAll("\u0bb7\u0bcb", "shoa").replaceAll("\u0bb7\u0bc7", "shae").replaceAll("\u0bb7\u0bc8", "shai")
                .replaceAll("\u0bb7\u0bc6\u0bd7", "show").replaceAll("\u0bb7\u0bc6", "she").replaceAll("\u0bb7\u0bcd", "sh")
                .replaceAll("\u0bb7", "sha")
                .replaceAll("\u0bb8\u0bbe", "saa").replaceAll("\u0bb8\u0bbf", "si").replaceAll("\u0bb8\u0bc0", "sii")
                .replaceAll("\u0bb8\u0bc1", "su").replaceAll("\u0bb8\u0bc2", "suu").replaceAll("\u0bb8\u0bca", "so")
                .replaceAll("\u0bb8\u0bcb", "soa").replaceAll("\u0bb8\u0bc7", "sae").replaceAll("\u0bb8\u0bc8", "sai")
                .replaceAll("\u0bb8\u0bc6\u0bd7", "sow").replaceAll("\u0bb8\u0bc6", "se").replaceAll("\u0bb8\u0bcd", "s")
                .replaceAll("\u0bb8", "sa")
                .replaceAll("\u0bb9\u0bbe", "haa").replaceAll("\u0bb9\u0bbf", "hi").replaceAll("\u0bb9\u0bc0", "hii")
                .replaceAll("\u0bb9\u0bc1", "hu").replaceAll("\u0bb9\u0bc2", "huu").replaceAll("\u0bb9\u0bca", "ho")
                .replaceAll("\u0bb9\u0bcb", "hoa").replaceAll("\u0bb9\u0bc7", "hae").replaceAll("\u0bb9\u0bc8", "hai")
                .replaceAll("\u0bb9\u0bc6\u0bd7", "how").replaceAll("\u0bb9\u0bc6", "he").replaceAll("\u0bb9\u0bcd", "h")
                .replaceAll("\u0bb9", "ha")
                .replaceAll("\u0b95\u0bcd\u0bb7\u0bbe", "kshaa").replaceAll("\u0b95\u0bcd\u0bb7\u0bbf", "kshi").replaceAll("\u0b95\u0bcd\u0bb7\u0bc0", "kshii")
                .replaceAll("\u0b95\u0bcd\u0bb7\u0bc1", "kshu").replaceAll("\u0b95\u0bcd\u0bb7\u0bc2", "kshuu").replaceAll("\u0b95\u0bcd\u0bb7\u0bca", "ksho")
                .replaceAll("\u0b95\u0bcd\u0bb7\u0bcb", "kshoa").replaceAll("\u0b95\u0bcd\u0bb7\u0bc7", "kshae").replaceAll("\u0b95\u0bcd\u0bb7\u0bc8", "kshai")
                .replaceAll("\u0b95\u0bcd\u0bb7\u0bc6\u0bd7", "kshow").replaceAll("\u0b95\u0bcd\u0bb7\u0bc6", "kshe").replaceAll("\u0b95\u0bcd\u0bb7", "ksh")
                .replaceAll("\u0b95\u0bcd\u0bb7", "ksha");
        // Capitalization runs only after all the rules, so it sees Latin word starts; a converted
        // line reading "en raajaa" comes back as "En Raajaa".
        return capitalize(tanglish);
    }

    /**
     * Uppercases the first word character after each word boundary and leaves every other
     * character as it is. It works on any input, not only converted text. For example, "hello
     * world-wide" becomes "Hello World-Wide" because the hyphen starts a new boundary, and "it's"
     * becomes "It'S" for the same reason at the apostrophe. Digits and underscores match too, but
     * toUpperCase leaves them unchanged.
     */
    public static String capitalize(String text) {
        // StringBuffer is used because Matcher.appendReplacement and appendTail take a
        // StringBuffer on older Java and Android APIs.
        StringBuffer sb = new StringBuffer();
        // The pattern is compiled on every call. \b\w matches a single word character at a
        // boundary, and within a run of letters that is only the first one, since there is no
        // boundary between two word characters. The {1} repeats the group exactly once and changes
        // nothing, so group 1 is that single character.
        Matcher m = Pattern.compile("\\b(\\w){1}").matcher(text);
        // Each find resumes after the previous match, so every word start is visited once, from
        // left to right.
        while (m.find()) {
            // appendReplacement copies the text between the previous match and this one into sb,
            // then appends the uppercased character in place of the match. The replacement is
            // parsed for $ group references and backslashes, but an uppercased word character is a
            // letter, digit or underscore, so neither can occur.
            m.appendReplacement(sb, m.group(1).toUpperCase());
        }
        // Copies everything after the last match, or the whole text when nothing matched. Without
        // it the rest of the string after the last word start would be lost, so "hello" would
        // shrink to "H".
        m.appendTail(sb);

        return sb.toString();
    }
}
