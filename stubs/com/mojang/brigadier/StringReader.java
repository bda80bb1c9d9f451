// Stand-in for Brigadier: reads a command line word by word.
package com.mojang.brigadier;

import java.util.function.Function;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) skip();
        return string.substring(start, cursor);
    }

    /**
     * A word, or anything between double quotes.
     */
    public String readString() throws CommandSyntaxException {
        // Brigadier also accepts single quotes and backslash escapes; this stub reads only double
        // quotes, unescaped.
        if (!canRead() || peek() != '"') return readUnquotedString();
        skip();
        int start = cursor;
        while (canRead() && peek() != '"') skip();
        if (!canRead()) throw error("Unclosed quoted string");
        skip();
        return string.substring(start, cursor - 1);
    }

    public int readInt() throws CommandSyntaxException {
        return readNumber("integer", Integer::parseInt);
    }

    public long readLong() throws CommandSyntaxException {
        return readNumber("long", Long::parseLong);
    }

    private <T> T readNumber(String kind, Function<String, T> parser) throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '-' || peek() == '.')) skip();
        if (cursor == start) throw error("Expected " + kind);
        String number = string.substring(start, cursor);
        try {
            return parser.apply(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw error("Invalid " + kind + " '" + number + "'");
        }
    }

    public CommandSyntaxException error(String message) {
        // Brigadier prefixes "..." to this context once the cursor passes ten; this stub never
        // does.
        return new CommandSyntaxException(message + " at position " + cursor + ": "
                + string.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]");
    }
}
