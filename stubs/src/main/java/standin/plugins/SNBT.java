// Stand-in for NBT-API's text form of tags (SNBT): prints compounds, lists and values, and reads that text back.
package standin.plugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class SNBT {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private static final Pattern INT = Pattern.compile("[-+]?[0-9]+");
    private static final Pattern BYTE = Pattern.compile("[-+]?[0-9]+[bB]");
    private static final Pattern SHORT = Pattern.compile("[-+]?[0-9]+[sS]");
    private static final Pattern LONG = Pattern.compile("[-+]?[0-9]+[lL]");
    private static final String DECIMAL = "[-+]?(?:[0-9]+\\.?[0-9]*|\\.[0-9]+)(?:[eE][-+]?[0-9]+)?";
    private static final Pattern FLOAT = Pattern.compile(DECIMAL + "[fF]");
    private static final Pattern DOUBLE = Pattern.compile(DECIMAL + "[dD]");
    private static final Pattern PLAIN_DOUBLE =
            Pattern.compile("[-+]?(?:[0-9]+\\.[0-9]*|\\.[0-9]+|[0-9]+(?=[eE]))(?:[eE][-+]?[0-9]+)?");

    private SNBT() {
    }

    /** The SNBT text of a tag value: compound, list, array, string or number. */
    public static String format(Object value) {
        StringBuilder out = new StringBuilder();
        append(out, value);
        return out.toString();
    }

    /** Reads SNBT text whose top level is a compound. */
    public static MemoryNBTCompound parseCompound(String text) {
        if (text == null) {
            throw new IllegalArgumentException("No SNBT text to parse");
        }
        Reader reader = new Reader(text);
        reader.skipSpace();
        if (reader.peek() != '{') {
            throw reader.error("Expected '{'");
        }
        MemoryNBTCompound compound = reader.readCompound();
        reader.skipSpace();
        if (!reader.atEnd()) {
            throw reader.error("Unexpected text after the compound");
        }
        return compound;
    }

    static Object copyValue(Object value) {
        if (value instanceof MemoryNBTCompound compound) {
            return compound.copy();
        } else if (value instanceof MemoryNBTList list) {
            return list.copy();
        } else if (value instanceof int[] ints) {
            return ints.clone();
        } else if (value instanceof byte[] bytes) {
            return bytes.clone();
        } else if (value instanceof long[] longs) {
            return longs.clone();
        }
        return value;
    }

    private static void append(StringBuilder out, Object value) {
        if (value instanceof MemoryNBTCompound compound) {
            out.append('{');
            Iterator<Map.Entry<String, Object>> entries = compound.tags().entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Object> entry = entries.next();
                if (PLAIN_KEY.matcher(entry.getKey()).matches()) {
                    out.append(entry.getKey());
                } else {
                    appendQuoted(out, entry.getKey());
                }
                out.append(':');
                append(out, entry.getValue());
                if (entries.hasNext()) {
                    out.append(',');
                }
            }
            out.append('}');
        } else if (value instanceof MemoryNBTList list) {
            out.append('[');
            List<Object> elements = list.elements();
            for (int i = 0; i < elements.size(); i++) {
                if (i > 0) {
                    out.append(',');
                }
                append(out, elements.get(i));
            }
            out.append(']');
        } else if (value instanceof int[] ints) {
            out.append("[I;");
            for (int i = 0; i < ints.length; i++) {
                out.append(i > 0 ? "," : "").append(ints[i]);
            }
            out.append(']');
        } else if (value instanceof byte[] bytes) {
            out.append("[B;");
            for (int i = 0; i < bytes.length; i++) {
                // Byte array elements get a lowercase b here, where Minecraft's SNBT writer
                // suffixes them with an uppercase B; readArray accepts both.
                out.append(i > 0 ? "," : "").append(bytes[i]).append('b');
            }
            out.append(']');
        } else if (value instanceof long[] longs) {
            out.append("[L;");
            for (int i = 0; i < longs.length; i++) {
                out.append(i > 0 ? "," : "").append(longs[i]).append('L');
            }
            out.append(']');
        } else if (value instanceof String text) {
            appendQuoted(out, text);
        } else if (value instanceof Byte) {
            out.append(value).append('b');
        } else if (value instanceof Short) {
            out.append(value).append('s');
        } else if (value instanceof Long) {
            out.append(value).append('L');
        } else if (value instanceof Float) {
            out.append(value).append('f');
        } else if (value instanceof Double) {
            out.append(value).append('d');
        } else if (value instanceof Integer) {
            out.append(value);
        } else {
            throw new IllegalArgumentException("Not a tag value: " + value);
        }
    }

    /**
     * Always uses double quotes and escapes inner double quotes, while Minecraft's SNBT writer
     * switches to single quotes when a double quote comes before any single quote.
     */
    private static void appendQuoted(StringBuilder out, String text) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\');
            }
            out.append(c);
        }
        out.append('"');
    }

    /** A value written without quotes: a number with its type suffix, true/false as a byte, else a string. */
    private static Object plainValue(String token) {
        try {
            if (token.equals("true")) {
                return (byte) 1;
            } else if (token.equals("false")) {
                return (byte) 0;
            } else if (INT.matcher(token).matches()) {
                return Integer.parseInt(token);
            } else if (BYTE.matcher(token).matches()) {
                return Byte.parseByte(withoutSuffix(token));
            } else if (SHORT.matcher(token).matches()) {
                return Short.parseShort(withoutSuffix(token));
            } else if (LONG.matcher(token).matches()) {
                return Long.parseLong(withoutSuffix(token));
            } else if (FLOAT.matcher(token).matches()) {
                return Float.parseFloat(withoutSuffix(token));
            } else if (DOUBLE.matcher(token).matches()) {
                return Double.parseDouble(withoutSuffix(token));
            } else if (PLAIN_DOUBLE.matcher(token).matches()) {
                return Double.parseDouble(token);
            }
        } catch (NumberFormatException outOfRange) {
            return token;
        }
        return token;
    }

    private static boolean isPlainChar(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9'
                || c == '.' || c == '_' || c == '+' || c == '-';
    }

    private static String withoutSuffix(String token) {
        return token.substring(0, token.length() - 1);
    }

    private static final class Reader {
        private final String text;
        private int pos;

        Reader(String text) {
            this.text = text;
        }

        boolean atEnd() {
            return pos >= text.length();
        }

        char peek() {
            return atEnd() ? '\0' : text.charAt(pos);
        }

        void skipSpace() {
            while (!atEnd() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        void expect(char c) {
            skipSpace();
            if (peek() != c) {
                throw error("Expected '" + c + "'");
            }
            pos++;
        }

        IllegalArgumentException error(String message) {
            return new IllegalArgumentException(message + " at position " + pos + " of SNBT: " + text);
        }

        Object readValue() {
            skipSpace();
            char c = peek();
            if (c == '{') {
                return readCompound();
            } else if (c == '[') {
                return readListOrArray();
            } else if (c == '"' || c == '\'') {
                return readQuoted();
            }
            return plainValue(readPlain());
        }

        MemoryNBTCompound readCompound() {
            expect('{');
            MemoryNBTCompound compound = new MemoryNBTCompound();
            skipSpace();
            if (peek() == '}') {
                pos++;
                return compound;
            }
            while (true) {
                skipSpace();
                String key = peek() == '"' || peek() == '\'' ? readQuoted() : readPlain();
                expect(':');
                compound.tags().put(key, readValue());
                skipSpace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect('}');
                    return compound;
                }
            }
        }

        Object readListOrArray() {
            expect('[');
            if (pos + 1 < text.length() && text.charAt(pos + 1) == ';' && "IBL".indexOf(text.charAt(pos)) >= 0) {
                char kind = text.charAt(pos);
                pos += 2;
                return readArray(kind);
            }
            MemoryNBTList list = new MemoryNBTList();
            skipSpace();
            if (peek() == ']') {
                pos++;
                return list;
            }
            while (true) {
                list.elements().add(readValue());
                skipSpace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect(']');
                    return list;
                }
            }
        }

        Object readArray(char kind) {
            List<Number> numbers = new ArrayList<>();
            skipSpace();
            if (peek() == ']') {
                pos++;
            } else {
                while (true) {
                    skipSpace();
                    Object value = plainValue(readPlain());
                    boolean fits = switch (kind) {
                        case 'I' -> value instanceof Integer;
                        case 'B' -> value instanceof Byte || value instanceof Integer i && i == i.byteValue();
                        default -> value instanceof Long || value instanceof Integer;
                    };
                    if (!fits) {
                        throw error("Not an element of a [" + kind + ";] array: " + value);
                    }
                    numbers.add((Number) value);
                    skipSpace();
                    if (peek() == ',') {
                        pos++;
                    } else {
                        expect(']');
                        break;
                    }
                }
            }
            if (kind == 'I') {
                return numbers.stream().mapToInt(Number::intValue).toArray();
            } else if (kind == 'L') {
                return numbers.stream().mapToLong(Number::longValue).toArray();
            }
            byte[] bytes = new byte[numbers.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = numbers.get(i).byteValue();
            }
            return bytes;
        }

        String readQuoted() {
            char quote = text.charAt(pos++);
            StringBuilder out = new StringBuilder();
            while (!atEnd()) {
                char c = text.charAt(pos++);
                if (c == '\\' && !atEnd()) {
                    out.append(text.charAt(pos++));
                } else if (c == quote) {
                    return out.toString();
                } else {
                    out.append(c);
                }
            }
            throw error("Unterminated string");
        }

        String readPlain() {
            int start = pos;
            while (!atEnd() && isPlainChar(text.charAt(pos))) {
                pos++;
            }
            if (start == pos) {
                throw error("Expected a value");
            }
            return text.substring(start, pos);
        }
    }
}
