/*
 * Stand-in for the query side of the app's GraphQL service (R.string.url_base_cbc + "graphql"): reads the
 * query text the app posts (GraphQlRequest and its subclasses), with its aliases, arguments, fragments
 * and inline fragments, and shapes an answer from JSON values by the selection sets. Only what the app's
 * queries use: no variables, no directives, no mutations.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StandInGraphQl {

    /** One field of a selection set, a fragment spread (spread != null) or an inline fragment (onType != null). */
    static final class Field {
        String alias;
        String name;
        final Map<String, String> arguments = new LinkedHashMap<>();
        List<Field> selections;
        String spread;
        String onType;
    }

    /** A parsed query: the root fields of its operation and its named fragments. */
    static final class Query {
        final List<Field> fields = new ArrayList<>();
        final Map<String, List<Field>> fragments = new HashMap<>();
    }

    private final List<String> tokens = new ArrayList<>();
    private int position;

    private StandInGraphQl(String text) {
        tokenize(text);
    }

    static Query parse(String text) {
        StandInGraphQl parser = new StandInGraphQl(text);
        Query query = new Query();
        while (parser.position < parser.tokens.size()) {
            String token = parser.next();
            if (token.equals("query")) {
                if (!parser.peek().equals("{")) {
                    parser.next();
                }
                parser.expect("{");
                query.fields.addAll(parser.selectionSet());
            } else if (token.equals("{")) {
                query.fields.addAll(parser.selectionSet());
            } else if (token.equals("fragment")) {
                String name = parser.next();
                parser.expect("on");
                // The fragment's type condition is read and dropped, so its fields apply to any
                // object it is spread into, unlike GraphQL, which applies them only to objects of
                // that type.
                parser.next();
                parser.expect("{");
                query.fragments.put(name, parser.selectionSet());
            }
        }
        return query;
    }

    /**
     * Shapes value by the selections: objects keep the selected fields under their aliases (absent ones
     * as null), lists are shaped item by item, scalars pass as they are.
     */
    static JsonElement shape(JsonElement value, List<Field> selections, Query query) {
        if (value == null || value.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (selections == null || value.isJsonPrimitive()) {
            return value;
        }
        if (value.isJsonArray()) {
            JsonArray result = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) {
                result.add(shape(item, selections, query));
            }
            return result;
        }
        JsonObject object = value.getAsJsonObject();
        JsonObject result = new JsonObject();
        shapeInto(object, selections, query, result);
        return result;
    }

    private static void shapeInto(JsonObject object, List<Field> selections, Query query, JsonObject result) {
        for (Field field : selections) {
            if (field.spread != null) {
                List<Field> fragment = query.fragments.get(field.spread);
                // A spread of an undefined fragment is skipped here, where GraphQL rejects the
                // whole document.
                if (fragment != null) {
                    shapeInto(object, fragment, query, result);
                }
            } else if (field.onType != null) {
                JsonElement typeName = object.get("__typename");
                // With no __typename in the value, every inline fragment applies, whereas GraphQL
                // applies one only when the object's type matches.
                if (typeName == null || typeName.getAsString().equals(field.onType)) {
                    shapeInto(object, field.selections, query, result);
                }
            } else {
                result.add(field.alias, shape(object.get(field.name), field.selections, query));
            }
        }
    }

    private List<Field> selectionSet() {
        List<Field> fields = new ArrayList<>();
        // a query may end without its closing brace (GraphQlRequest.toRequestString without a fragment)
        while (position < tokens.size() && !peek().equals("}")) {
            String token = next();
            Field field = new Field();
            if (token.equals("...")) {
                if (peek().equals("on")) {
                    next();
                    field.onType = next();
                    expect("{");
                    field.selections = selectionSet();
                } else {
                    field.spread = next();
                }
                fields.add(field);
                continue;
            }
            field.alias = token;
            field.name = token;
            if (peek().equals(":")) {
                next();
                field.name = next();
            }
            if (peek().equals("(")) {
                next();
                while (position < tokens.size() && !peek().equals(")")) {
                    String argument = next();
                    expect(":");
                    field.arguments.put(argument, next());
                }
                next();
            }
            if (peek().equals("{")) {
                next();
                field.selections = selectionSet();
            }
            fields.add(field);
        }
        if (position < tokens.size()) {
            next();
        }
        return fields;
    }

    private String peek() {
        return position < tokens.size() ? tokens.get(position) : "";
    }

    private String next() {
        return position < tokens.size() ? tokens.get(position++) : "";
    }

    private void expect(String token) {
        if (!next().equals(token)) {
            throw new IllegalArgumentException("Syntax error: expected " + token + " at token " + position);
        }
    }

    private void tokenize(String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // A # comment is not skipped here as GraphQL skips it; its words become tokens.
            if (Character.isWhitespace(c) || c == ',') {
                i++;
            } else if (text.startsWith("...", i)) {
                tokens.add("...");
                i += 3;
            } else if ("{}():".indexOf(c) >= 0) {
                tokens.add(String.valueOf(c));
                i++;
            } else if (c == '"') {
                // A string ends at the next quote, so the escape sequences and block strings that
                // GraphQL allows are not read.
                int end = text.indexOf('"', i + 1);
                if (end < 0) {
                    throw new IllegalArgumentException("Syntax error: unterminated string");
                }
                tokens.add(text.substring(i + 1, end));
                i = end + 1;
            } else {
                int start = i;
                while (i < text.length() && !Character.isWhitespace(text.charAt(i))
                        && "{}():,\"".indexOf(text.charAt(i)) < 0) {
                    i++;
                }
                tokens.add(text.substring(start, i));
            }
        }
    }
}
