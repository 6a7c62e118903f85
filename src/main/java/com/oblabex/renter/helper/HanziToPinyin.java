/*
 * Tokenises a string in one pass. Each Han character becomes its own PINYIN token, transliterated
 * by ICU. Consecutive non-Han characters gather in a buffer that is flushed as one token when a
 * Han character arrives, when the character class changes or when the input ends. A lazily created
 * shared instance holds the one transliterator.
 */
package com.oblabex.renter.helper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * pinyin in capitals without tones ("北" gives "BEI"); runs of other characters stay as they are.
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;

    /**
     * The compound ICU rule turns Han into accented Latin and then strips the accents to ASCII,
     * which gives pinyin without tones.
     */
    private final Transliterator toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** The text as given. */
        public String source;
        /** The pinyin of a PINYIN token, else the source. */
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        StringBuilder other = new StringBuilder();
        int otherType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // The script is checked per char, so a character outside the Basic Multilingual Plane
            // arrives as two surrogate chars, is not HAN, and lands in an UNKNOWN run.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                if (other.length() > 0) {
                    tokens.add(new Token(otherType, other.toString(), other.toString()));
                    other.setLength(0);
                }
                String pinyin = toPinyin.transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
            } else {
                // Example: "a1,é" gives one LATIN token "a1," and then one UNKNOWN token "é",
                // because é is 0xE9.
                int type = c < 0x80 ? Token.LATIN : Token.UNKNOWN;
                if (other.length() > 0 && type != otherType) {
                    tokens.add(new Token(otherType, other.toString(), other.toString()));
                    other.setLength(0);
                }
                otherType = type;
                other.append(c);
            }
        }
        if (other.length() > 0) {
            tokens.add(new Token(otherType, other.toString(), other.toString()));
        }
        return tokens;
    }
}
