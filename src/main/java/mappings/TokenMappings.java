package mappings;

import com.squareup.moshi.JsonReader;

/** Which kind of value DynamicJsonAdapter reads for each JsonReader.Token, by ordinal (0: none). */
public final class TokenMappings {
    public static final int[] kinds = new int[JsonReader.Token.values().length];

    static {
        kinds[JsonReader.Token.BEGIN_ARRAY.ordinal()] = 1;
        kinds[JsonReader.Token.BEGIN_OBJECT.ordinal()] = 2;
        kinds[JsonReader.Token.STRING.ordinal()] = 3;
        kinds[JsonReader.Token.NUMBER.ordinal()] = 4;
        kinds[JsonReader.Token.BOOLEAN.ordinal()] = 5;
        kinds[JsonReader.Token.NULL.ordinal()] = 6;
    }

    private TokenMappings() {}
}
